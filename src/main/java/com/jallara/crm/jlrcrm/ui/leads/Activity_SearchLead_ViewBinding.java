/*
 * Attaches the search screen's views to fields on an Activity_SearchLead, wires only the close
 * label to the activity's onClick, and undoes both in unbind. Each lookup under the root view
 * throws if an id is missing or has the wrong type. The close view is held separately so its
 * listener can be removed after the target's fields are cleared.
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
import com.jallara.crm.jlrcrm.view.EditTextDel;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.view.MyXRefreshView;

public class Activity_SearchLead_ViewBinding implements Unbinder {
  private Activity_SearchLead target;

  /**
   * Separate reference so unbind can detach the listener once the target's tvClose is already
   * null.
   */
  private View tvCloseView;

  @UiThread
  public Activity_SearchLead_ViewBinding(Activity_SearchLead target) {
    // Searching from the decor view covers the whole window's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_SearchLead_ViewBinding(final Activity_SearchLead target, View source) {
    this.target = target;

    target.etKeywords = Utils.findRequiredViewAsType(source, R.id.et_Keywords, "field 'etKeywords'", EditTextDel.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_Close, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tv_Close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    // Debounced clicks go to onClick, which finishes the activity for tv_Close.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvLeadList = Utils.findRequiredViewAsType(source, R.id.rv_LeadList, "field 'rvLeadList'", MyRecyclerView.class);
    target.xScrollView = Utils.findRequiredViewAsType(source, R.id.xScrollView, "field 'xScrollView'", XScrollView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", MyXRefreshView.class);
    target.li_Empty = Utils.findRequiredViewAsType(source, R.id.li_Empty, "field 'li_Empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_SearchLead target = this.target;
    // A second unbind throws here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeywords = null;
    target.tvClose = null;
    target.rvLeadList = null;
    target.xScrollView = null;
    target.xRefreshView = null;
    target.li_Empty = null;

    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
