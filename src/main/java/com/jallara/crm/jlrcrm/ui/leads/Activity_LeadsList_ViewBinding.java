/*
 * Attaches the leads list screen's views to fields on an Activity_LeadsList and sends clicks on
 * its three title-bar buttons to the activity's onClick, then undoes all of it in unbind. The
 * constructor looks up each id under a root view. It fails at once if a view is missing or has the
 * wrong type, and it keeps its own reference to each clickable view. unbind may run only once: it
 * nulls the target first, so a second call throws, and it detaches the listeners through the kept
 * references.
 */
package com.jallara.crm.jlrcrm.ui.leads;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XScrollView;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.view.MyXRefreshView;

public class Activity_LeadsList_ViewBinding implements Unbinder {
  private Activity_LeadsList target;

  /**
   * Kept apart from the target's field so unbind can still remove the click listener after that
   * field has been nulled.
   */
  private View titlelayoutLeftBtnView;

  private View titlelayoutFuncBtn1View;

  private View titlelayoutFuncBtnView;

  @UiThread
  public Activity_LeadsList_ViewBinding(Activity_LeadsList target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_LeadsList_ViewBinding(final Activity_LeadsList target, View source) {
    this.target = target;

    target.rvLeadList = Utils.findRequiredViewAsType(source, R.id.rv_LeadList, "field 'rvLeadList'", MyRecyclerView.class);
    target.xScrollView = Utils.findRequiredViewAsType(source, R.id.xScrollView, "field 'xScrollView'", XScrollView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", MyXRefreshView.class);
    View view;
    // Throws IllegalStateException, naming the field and the method, when the id is absent,
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn' and method 'onClick'");
    // castView fails with a message naming the field if the view found is not a TextView.
    target.titlelayoutLeftBtn = Utils.castView(view, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn'", TextView.class);
    titlelayoutLeftBtnView = view;
    // The debouncing listener drops a click that arrives while another click is still being
    // handled, then forwards it to the target's onClick, which must tell the buttons apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlelayoutTitleTv = Utils.findRequiredViewAsType(source, R.id.titlelayout_title_tv, "field 'titlelayoutTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlelayout_func_btn1, "field 'titlelayoutFuncBtn1' and method 'onClick'");
    target.titlelayoutFuncBtn1 = Utils.castView(view, R.id.titlelayout_func_btn1, "field 'titlelayoutFuncBtn1'", TextView.class);
    titlelayoutFuncBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlelayout_func_btn, "field 'titlelayoutFuncBtn' and method 'onClick'");
    target.titlelayoutFuncBtn = Utils.castView(view, R.id.titlelayout_func_btn, "field 'titlelayoutFuncBtn'", TextView.class);
    titlelayoutFuncBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_LeadsList target = this.target;
    // Guards against a second unbind; the target reference is cleared before the fields, so a
    // repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLeadList = null;
    target.xScrollView = null;
    target.xRefreshView = null;
    target.titlelayoutLeftBtn = null;
    target.titlelayoutTitleTv = null;
    target.titlelayoutFuncBtn1 = null;
    target.titlelayoutFuncBtn = null;
    target.titlelayout = null;

    // Removing the listener releases the anonymous class that captures the activity.
    titlelayoutLeftBtnView.setOnClickListener(null);
    titlelayoutLeftBtnView = null;
    titlelayoutFuncBtn1View.setOnClickListener(null);
    titlelayoutFuncBtn1View = null;
    titlelayoutFuncBtnView.setOnClickListener(null);
    titlelayoutFuncBtnView = null;
  }
}
