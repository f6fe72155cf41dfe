/*
 * Binds the review list layout's views into the activity's fields and sends clicks on the three
 * title-bar buttons to the activity's single onClick, which switches on the view id. Every lookup
 * is required, so a missing id or a wrong view type fails while the activity binds. The three
 * clickable views are also kept in this object so that unbind can detach their listeners after
 * clearing the activity's fields.
 */
package com.jallara.crm.jlrcrm.ui.review;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.view.MyXRefreshView;

public class Activity_ReviewLeadList_ViewBinding implements Unbinder {
  private Activity_ReviewLeadList target;

  private View leftBtnView;

  private View funcBtn1View;

  private View funcBtnView;

  @UiThread
  public Activity_ReviewLeadList_ViewBinding(Activity_ReviewLeadList target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_ReviewLeadList_ViewBinding(final Activity_ReviewLeadList target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // The view is fetched untyped first and kept, so unbind can remove its listener, then cast to
    // the field's type.
    view = Utils.findRequiredView(source, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn' and method 'onClick'");
    target.titlelayoutLeftBtn = Utils.castView(view, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn'", TextView.class);
    leftBtnView = view;
    // ButterKnife's debouncing listener ignores further clicks on debounced views until its
    // re-enable task runs on the main thread. This stops a double tap from, for example, finishing
    // the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlelayoutTitleTv = Utils.findRequiredViewAsType(source, R.id.titlelayout_title_tv, "field 'titlelayoutTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlelayout_func_btn1, "field 'titlelayoutFuncBtn1' and method 'onClick'");
    target.titlelayoutFuncBtn1 = Utils.castView(view, R.id.titlelayout_func_btn1, "field 'titlelayoutFuncBtn1'", TextView.class);
    funcBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlelayout_func_btn, "field 'titlelayoutFuncBtn' and method 'onClick'");
    target.titlelayoutFuncBtn = Utils.castView(view, R.id.titlelayout_func_btn, "field 'titlelayoutFuncBtn'", TextView.class);
    funcBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", LinearLayout.class);
    target.rvReviewList = Utils.findRequiredViewAsType(source, R.id.rv_ReviewList, "field 'rvReviewList'", RecyclerView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", MyXRefreshView.class);
    target.li_Empty = Utils.findRequiredViewAsType(source, R.id.li_Empty, "field 'li_Empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_ReviewLeadList target = this.target;
    // A second unbind throws. Clearing target first marks this binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.titlelayoutLeftBtn = null;
    target.titlelayoutTitleTv = null;
    target.titlelayoutFuncBtn1 = null;
    target.titlelayoutFuncBtn = null;
    target.titlelayout = null;
    target.rvReviewList = null;
    target.xRefreshView = null;
    target.li_Empty = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer hold a reference to it.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    funcBtn1View.setOnClickListener(null);
    funcBtn1View = null;
    funcBtnView.setOnClickListener(null);
    funcBtnView = null;
  }
}
