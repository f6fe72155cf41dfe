/*
 * Connects Activity_TestDriveDetail's annotated fields to views in its layout and routes clicks
 * back to it. The constructor looks up each field's view by id under source. Utils fails the
 * binding when a view is missing or has the wrong type. For the eight clickable views the
 * constructor keeps its own reference and installs a DebouncingOnClickListener that forwards to
 * target.onClick. unbind reverses this: it nulls every bound field on the target and removes those
 * listeners, and it may run only once.
 */
package com.jallara.crm.jlrcrm.ui.drive;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.widget.LongView;

public class Activity_TestDriveDetail_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null and uses that null to detect a second call.
   */
  private Activity_TestDriveDetail target;

  /**
   * Kept only for views that get a click listener, so unbind can still detach those listeners
   * after it has nulled the target's fields.
   */
  private View titlelayoutLeftBtnView;
  private View ivPhoneView;
  private View btnConfirmView;
  private View btnCancelView;
  private View btnSaveView;
  private View btnCancelTestDriveView;
  private View btnEditView;
  private View btnNextView;

  /**
   * Searches from the activity window's decor view, so the content view must already be set;
   * onCreate calls setContentView before ButterKnife.bind(this).
   */
  @UiThread
  public Activity_TestDriveDetail_ViewBinding(Activity_TestDriveDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_TestDriveDetail_ViewBinding(final Activity_TestDriveDetail target, View source) {
    this.target = target;

    View view;
    // statusBar has no click handler and is declared as a plain View, so it is looked up without a
    // cast.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // The description names both the field and the method, so a failure message for a missing view
    // points to both uses.
    view = Utils.findRequiredView(source, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn' and method 'onClick'");
    // The lookup and the cast are separate steps here because the same uncast View is also stored
    // in titlelayoutLeftBtnView and given a listener.
    target.titlelayoutLeftBtn = Utils.castView(view, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn'", TextView.class);
    titlelayoutLeftBtnView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on a previous one, so a
    // rapid double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    // Views without handlers are found and cast in a single call.
    target.titlelayoutTitleTv = Utils.findRequiredViewAsType(source, R.id.titlelayout_title_tv, "field 'titlelayoutTitleTv'", TextView.class);
    target.titlelayoutFuncBtn1 = Utils.findRequiredViewAsType(source, R.id.titlelayout_func_btn1, "field 'titlelayoutFuncBtn1'", TextView.class);
    target.titlelayoutFuncBtn = Utils.findRequiredViewAsType(source, R.id.titlelayout_func_btn, "field 'titlelayoutFuncBtn'", TextView.class);
    target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", LinearLayout.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_Account, "field 'tvAccount'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_Mobile, "field 'tvMobile'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", TextView.class);
    // The phone icon follows the same pattern as the back button: it is looked up, cast, stored,
    // and given a forwarding listener.
    view = Utils.findRequiredView(source, R.id.iv_Phone, "field 'ivPhone' and method 'onClick'");
    target.ivPhone = Utils.castView(view, R.id.iv_Phone, "field 'ivPhone'", ImageView.class);
    ivPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These rows are cast to LongView, so a layout that uses a different class for any of these
    // ids fails at this point.
    target.lvTestDriveStatus = Utils.findRequiredViewAsType(source, R.id.lv_TestDriveStatus, "field 'lvTestDriveStatus'", LongView.class);
    target.lvTestDriveCarBrand = Utils.findRequiredViewAsType(source, R.id.lv_TestDriveCarBrand, "field 'lvTestDriveCarBrand'", LongView.class);
    target.lvTestDriveCarModel = Utils.findRequiredViewAsType(source, R.id.lv_TestDriveCarModel, "field 'lvTestDriveCarModel'", LongView.class);
    target.lvTestDriveType = Utils.findRequiredViewAsType(source, R.id.lv_TestDriveType, "field 'lvTestDriveType'", LongView.class);
    target.lvTestDriveReserveTime = Utils.findRequiredViewAsType(source, R.id.lv_TestDriveReserveTime, "field 'lvTestDriveReserveTime'", LongView.class);
    target.lvTestDriveStartTime = Utils.findRequiredViewAsType(source, R.id.lv_TestDriveStartTime, "field 'lvTestDriveStartTime'", LongView.class);
    target.lvTestDriveEndTime = Utils.findRequiredViewAsType(source, R.id.lv_TestDriveEndTime, "field 'lvTestDriveEndTime'", LongView.class);
    target.lvTestDriveMile = Utils.findRequiredViewAsType(source, R.id.lv_TestDriveMile, "field 'lvTestDriveMile'", LongView.class);
    target.lvSaleName = Utils.findRequiredViewAsType(source, R.id.lv_SaleName, "field 'lvSaleName'", LongView.class);
    target.lvTestDriverName = Utils.findRequiredViewAsType(source, R.id.lv_TestDriverName, "field 'lvTestDriverName'", LongView.class);
    target.lvTestDriveFeedBack = Utils.findRequiredViewAsType(source, R.id.lv_TestDriveFeedBack, "field 'lvTestDriveFeedBack'", LongView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_Remark, "field 'etRemark'", EditText.class);
    target.ivRouteUrl = Utils.findRequiredViewAsType(source, R.id.iv_RouteUrl, "field 'ivRouteUrl'", ImageView.class);
    target.liRouteUrl = Utils.findRequiredViewAsType(source, R.id.li_RouteUrl, "field 'liRouteUrl'", LinearLayout.class);
    // Each of the six action buttons gets its own forwarding listener, and all six end in the same
    // onClick method.
    view = Utils.findRequiredView(source, R.id.btn_Confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_Confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_Cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_Save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_CancelTestDrive, "field 'btnCancelTestDrive' and method 'onClick'");
    target.btnCancelTestDrive = Utils.castView(view, R.id.btn_CancelTestDrive, "field 'btnCancelTestDrive'", Button.class);
    btnCancelTestDriveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Edit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btn_Edit, "field 'btnEdit'", Button.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_Next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two action containers are bound last and get no listener.
    target.liAction1 = Utils.findRequiredViewAsType(source, R.id.li_Action_1, "field 'liAction1'", LinearLayout.class);
    target.liAction = Utils.findRequiredViewAsType(source, R.id.li_Action, "field 'liAction'", LinearLayout.class);
  }

  /**
   * May run only once; a second call finds target already null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    Activity_TestDriveDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes below, so a repeated call is caught by the check above
    // rather than partway through.
    this.target = null;

    // Releases the activity's references to every bound view.
    target.statusBar = null;
    target.titlelayoutLeftBtn = null;
    target.titlelayoutTitleTv = null;
    target.titlelayoutFuncBtn1 = null;
    target.titlelayoutFuncBtn = null;
    target.titlelayout = null;
    target.tvAccount = null;
    target.tvMobile = null;
    target.tvName = null;
    target.ivPhone = null;
    target.lvTestDriveStatus = null;
    target.lvTestDriveCarBrand = null;
    target.lvTestDriveCarModel = null;
    target.lvTestDriveType = null;
    target.lvTestDriveReserveTime = null;
    target.lvTestDriveStartTime = null;
    target.lvTestDriveEndTime = null;
    target.lvTestDriveMile = null;
    target.lvSaleName = null;
    target.lvTestDriverName = null;
    target.lvTestDriveFeedBack = null;
    target.etRemark = null;
    target.ivRouteUrl = null;
    target.liRouteUrl = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.btnSave = null;
    target.btnCancelTestDrive = null;
    target.btnEdit = null;
    target.btnNext = null;
    target.liAction1 = null;
    target.liAction = null;

    // Each anonymous listener captures target, so detaching the listeners also removes that path
    // from the views back to the activity; the stored references are then dropped.
    titlelayoutLeftBtnView.setOnClickListener(null);
    titlelayoutLeftBtnView = null;
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnCancelTestDriveView.setOnClickListener(null);
    btnCancelTestDriveView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
