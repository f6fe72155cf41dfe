/*
 * Binds the task-history fragment's recycler, refresh view and empty view to its fields from the
 * inflated root, throwing if any id is missing or has the wrong type, and clears them in unbind.
 * It sets no click listeners, so unbind only nulls the fields.
 */
package com.jallara.crm.jlrcrm.ui.leads;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.view.MyXRefreshView;

public class Fragment_TaskRecordList_ViewBinding implements Unbinder {
  /**
   * Null marks bindings already released; unbind checks it to refuse a second call.
   */
  private Fragment_TaskRecordList target;

  @UiThread
  public Fragment_TaskRecordList_ViewBinding(Fragment_TaskRecordList target, View source) {
    this.target = target;

    // Each lookup searches the fragment's inflated root, not the activity window.
    target.rvTaskRecordList = Utils.findRequiredViewAsType(source, R.id.rv_TaskRecordList, "field 'rvTaskRecordList'", MyRecyclerView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", MyXRefreshView.class);
    target.li_Empty = Utils.findRequiredViewAsType(source, R.id.li_Empty, "field 'li_Empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_TaskRecordList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTaskRecordList = null;
    target.xRefreshView = null;
    target.li_Empty = null;
  }
}
