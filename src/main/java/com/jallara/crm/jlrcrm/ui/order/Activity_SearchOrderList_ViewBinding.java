/*
 * Binds the search screen's list, refresh view and keyword box to the fields of
 * Activity_SearchOrderList, and sends debounced clicks on the close view to its click method.
 * unbind may run only once; it nulls the fields and detaches the close listener.
 */
package com.jallara.crm.jlrcrm.ui.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.view.EditTextDel;
import com.jallara.crm.jlrcrm.view.MyXRefreshView;

public class Activity_SearchOrderList_ViewBinding implements Unbinder {
  private Activity_SearchOrderList target;

  private View viewClose;

  @UiThread
  public Activity_SearchOrderList_ViewBinding(Activity_SearchOrderList target) {
    // Defaults the lookup root to the window's decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_SearchOrderList_ViewBinding(final Activity_SearchOrderList target, View source) {
    this.target = target;

    View view;
    target.rv_OrderList = Utils.findRequiredViewAsType(source, R.id.rv_OrderList, "field 'rv_OrderList'", RecyclerView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", MyXRefreshView.class);
    target.et_keywords = Utils.findRequiredViewAsType(source, R.id.et_keywords, "field 'et_keywords'", EditTextDel.class);
    // The close view has no field on the target; viewClose is its only reference and is kept so
    // that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.close, "method 'click'");
    viewClose = view;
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
    Activity_SearchOrderList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_OrderList = null;
    target.xRefreshView = null;
    target.et_keywords = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
