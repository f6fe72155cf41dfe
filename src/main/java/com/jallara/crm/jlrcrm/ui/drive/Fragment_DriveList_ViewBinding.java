/*
 * Binds Fragment_DriveList's list, refresh view and empty placeholder to views found by id under
 * the fragment's root view, and clears them again in unbind, which may run only once.
 */
package com.jallara.crm.jlrcrm.ui.drive;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.view.MyXRefreshView;

public class Fragment_DriveList_ViewBinding implements Unbinder {
  private Fragment_DriveList target;

  @UiThread
  public Fragment_DriveList_ViewBinding(Fragment_DriveList target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has a different type.
    target.rvTestDriveList = Utils.findRequiredViewAsType(source, R.id.rv_TestDriveList, "field 'rvTestDriveList'", MyRecyclerView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", MyXRefreshView.class);
    target.li_Empty = Utils.findRequiredViewAsType(source, R.id.li_Empty, "field 'li_Empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_DriveList target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTestDriveList = null;
    target.xRefreshView = null;
    target.li_Empty = null;
  }
}
