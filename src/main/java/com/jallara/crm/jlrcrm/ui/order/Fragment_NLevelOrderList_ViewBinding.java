/*
 * Binds the refresh view, the list and the empty view from a fragment's inflated layout to
 * Fragment_NLevelOrderList fields, with no click bindings. unbind may run only once: it nulls all
 * three fields and throws on a repeat.
 */
package com.jallara.crm.jlrcrm.ui.order;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.view.MyXRefreshView;

public class Fragment_NLevelOrderList_ViewBinding implements Unbinder {
  private Fragment_NLevelOrderList target;

  /**
   * The fragment passes its inflated root as source; each required lookup fails if the id is
   * missing or the view has another type.
   */
  @UiThread
  public Fragment_NLevelOrderList_ViewBinding(Fragment_NLevelOrderList target, View source) {
    this.target = target;

    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", MyXRefreshView.class);
    target.rv_OrderList = Utils.findRequiredViewAsType(source, R.id.rv_OrderList, "field 'rv_OrderList'", RecyclerView.class);
    target.li_Empty = Utils.findRequiredViewAsType(source, R.id.li_Empty, "field 'li_Empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_NLevelOrderList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRefreshView = null;
    target.rv_OrderList = null;
    target.li_Empty = null;
  }
}
