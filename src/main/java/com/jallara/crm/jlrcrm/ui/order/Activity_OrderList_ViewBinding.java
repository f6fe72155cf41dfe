/*
 * Binds the order list screen's views to the fields of an Activity_OrderList and routes clicks on
 * seven views to its click method. The constructor looks up each view by id in the source tree,
 * casts it to the field's type and stores it on the target. For each clickable view it also keeps
 * a private reference. All seven listeners are debounced and pass the clicked view to
 * target.click, so that method must tell the views apart by id. unbind may run only once: it nulls
 * the target's fields and detaches every listener through the private references.
 */
package com.jallara.crm.jlrcrm.ui.order;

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

public class Activity_OrderList_ViewBinding implements Unbinder {
  private Activity_OrderList target;

  /**
   * Each private View field holds one clickable view so that unbind can remove its listener, even
   * for tv_ToChangeSelected, which has no field on the target.
   */
  private View viewAllOrderChangeSelected;

  private View viewFilter;

  private View viewOrderChangeOwner;

  private View viewToChangeSelected;

  private View viewTitleFuncBtn1;

  private View viewTitleLeftBtn;

  private View viewTitleFuncBtn;

  @UiThread
  public Activity_OrderList_ViewBinding(Activity_OrderList target) {
    // With no source given, lookups search the activity window's decor view, so the layout must be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_OrderList_ViewBinding(final Activity_OrderList target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the quoted field when the id is absent or the
    // view is of another type.
    target.rv_TopOrderList = Utils.findRequiredViewAsType(source, R.id.rv_TopOrderList, "field 'rv_TopOrderList'", MyRecyclerView.class);
    target.rv_OrderList = Utils.findRequiredViewAsType(source, R.id.rv_OrderList, "field 'rv_OrderList'", MyRecyclerView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", MyXRefreshView.class);
    // The view is found once as a plain View and then cast for the field, because the same
    // instance also gets the click listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.titlelayout_left_btn, "field 'titlelayout_left_btn' and method 'click'");
    target.titlelayout_left_btn = Utils.castView(view, R.id.titlelayout_left_btn, "field 'titlelayout_left_btn'", TextView.class);
    viewTitleLeftBtn = view;
    // The debouncing listener drops a click that arrives before it re-enables itself on the main
    // thread, so a rapid double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter, "field 'filter' and method 'click'");
    target.filter = Utils.castView(view, R.id.filter, "field 'filter'", TextView.class);
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.titlelayout_title_tv = Utils.findRequiredViewAsType(source, R.id.titlelayout_title_tv, "field 'titlelayout_title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlelayout_func_btn1, "field 'titlelayout_func_btn1' and method 'click'");
    target.titlelayout_func_btn1 = Utils.castView(view, R.id.titlelayout_func_btn1, "field 'titlelayout_func_btn1'", TextView.class);
    viewTitleFuncBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlelayout_func_btn, "field 'titlelayout_func_btn' and method 'click'");
    target.titlelayout_func_btn = Utils.castView(view, R.id.titlelayout_func_btn, "field 'titlelayout_func_btn'", TextView.class);
    viewTitleFuncBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ll_EmptyView = Utils.findRequiredViewAsType(source, R.id.ll_EmptyView, "field 'll_EmptyView'", LinearLayout.class);
    target.xScrollView = Utils.findRequiredViewAsType(source, R.id.xScrollView, "field 'xScrollView'", XScrollView.class);
    target.ll_AllOrderListTitle = Utils.findRequiredViewAsType(source, R.id.ll_AllOrderListTitle, "field 'll_AllOrderListTitle'", LinearLayout.class);
    target.ll_SelectOrderMenu = Utils.findRequiredViewAsType(source, R.id.ll_SelectOrderMenu, "field 'll_SelectOrderMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_AllOrderChangeSelected, "field 'tv_AllOrderChangeSelected' and method 'click'");
    target.tv_AllOrderChangeSelected = Utils.castView(view, R.id.tv_AllOrderChangeSelected, "field 'tv_AllOrderChangeSelected'", TextView.class);
    viewAllOrderChangeSelected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_OrderChangeOwner, "field 'tv_OrderChangeOwner' and method 'click'");
    target.tv_OrderChangeOwner = Utils.castView(view, R.id.tv_OrderChangeOwner, "field 'tv_OrderChangeOwner'", TextView.class);
    viewOrderChangeOwner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This view is only a click target: the target gets no field for it, so it is kept only in
    // viewToChangeSelected.
    view = Utils.findRequiredView(source, R.id.tv_ToChangeSelected, "method 'click'");
    viewToChangeSelected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_OrderList target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the activity drop its view references once the bindings are
    // released.
    target.rv_TopOrderList = null;
    target.rv_OrderList = null;
    target.xRefreshView = null;
    target.titlelayout_left_btn = null;
    target.filter = null;
    target.titlelayout_title_tv = null;
    target.titlelayout_func_btn1 = null;
    target.titlelayout_func_btn = null;
    target.ll_EmptyView = null;
    target.xScrollView = null;
    target.ll_AllOrderListTitle = null;
    target.ll_SelectOrderMenu = null;
    target.tv_AllOrderChangeSelected = null;
    target.tv_OrderChangeOwner = null;

    // Listeners are removed before the references are dropped. These fields are set only in the
    // constructor, so each call here relies on that constructor having run to the end.
    viewTitleLeftBtn.setOnClickListener(null);
    viewTitleLeftBtn = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewTitleFuncBtn1.setOnClickListener(null);
    viewTitleFuncBtn1 = null;
    viewTitleFuncBtn.setOnClickListener(null);
    viewTitleFuncBtn = null;
    viewAllOrderChangeSelected.setOnClickListener(null);
    viewAllOrderChangeSelected = null;
    viewOrderChangeOwner.setOnClickListener(null);
    viewOrderChangeOwner = null;
    viewToChangeSelected.setOnClickListener(null);
    viewToChangeSelected = null;
  }
}
