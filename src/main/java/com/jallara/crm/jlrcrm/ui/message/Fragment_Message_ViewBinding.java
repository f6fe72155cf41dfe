/*
 * Fills the three view fields of Fragment_Message from its inflated layout and clears them again.
 * The constructor finds each view by id and casts it, throwing when a view is missing or of
 * another class; unbind nulls those fields and the stored target.
 */
package com.jallara.crm.jlrcrm.ui.message;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.view.MyXRefreshView;

public class Fragment_Message_ViewBinding implements Unbinder {
  private Fragment_Message target;

  @UiThread
  public Fragment_Message_ViewBinding(Fragment_Message target, View source) {
    this.target = target;

    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", MyXRefreshView.class);
    target.rvMessageList = Utils.findRequiredViewAsType(source, R.id.rv_MessageList, "field 'rvMessageList'", RecyclerView.class);
    target.li_Empty = Utils.findRequiredViewAsType(source, R.id.li_Empty, "field 'li_Empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Message target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.xRefreshView = null;
    target.rvMessageList = null;
    target.li_Empty = null;
  }
}
