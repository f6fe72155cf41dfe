/*
 * Binds an Activity_TestDriveStepMerge's view fields to views found by id in its layout, and sends
 * clicks from ten of those views to the activity's single onClick(View) method. The constructor
 * looks up each view, checks its type and stores it on the activity. It also keeps its own
 * reference to every clickable view so that unbind can later detach their listeners. unbind clears
 * the activity's fields and those listeners, and it may run only once, after which this binding
 * cannot be reused.
 */
package com.jallara.crm.jlrcrm.ui.drive;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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

public class Activity_TestDriveStepMerge_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private Activity_TestDriveStepMerge target;

  /**
   * The clickable views are held here rather than read back from the activity, so unbind can
   * remove their listeners after the activity's fields are nulled. liUploadDriveProtocolView has
   * no matching activity field at all.
   */
  private View titlelayoutLeftBtnView;

  private View lvTestDriveCarBrandView;

  private View lvTestDriveCarModelView;

  private View lvTestDriveTypeView;

  private View lvTestDriveCarNumberView;

  private View liUploadIdCardView;

  private View liUploadDriverIdView;

  private View btnCancelView;

  private View btnDriveView;

  private View liUploadDriveProtocolView;

  /**
   * Starts the search from the window's decor view, so any view id anywhere in the activity's
   * window can be found.
   */
  @UiThread
  public Activity_TestDriveStepMerge_ViewBinding(Activity_TestDriveStepMerge target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_TestDriveStepMerge_ViewBinding(final Activity_TestDriveStepMerge target,
      View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // missing from source. A layout change that drops a view therefore fails here, not later as a
    // null field.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    View view;
    view = Utils.findRequiredView(source, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn' and method 'onClick'");
    // castView checks that the found view is a TextView and throws with the field name if it is
    // not. The untyped view is kept so its listener can be removed later.
    target.titlelayoutLeftBtn = Utils.castView(view, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn'", TextView.class);
    titlelayoutLeftBtnView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the current one has been
    // handled, so a double tap does not run onClick twice. Each view passes itself as p0, so
    // onClick must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titlelayoutTitleTv = Utils.findRequiredViewAsType(source, R.id.titlelayout_title_tv, "field 'titlelayoutTitleTv'", TextView.class);
    target.titlelayoutFuncBtn1 = Utils.findRequiredViewAsType(source, R.id.titlelayout_func_btn1, "field 'titlelayoutFuncBtn1'", TextView.class);
    target.titlelayoutFuncBtn = Utils.findRequiredViewAsType(source, R.id.titlelayout_func_btn, "field 'titlelayoutFuncBtn'", TextView.class);
    target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lv_TestDriveCarBrand, "field 'lvTestDriveCarBrand' and method 'onClick'");
    target.lvTestDriveCarBrand = Utils.castView(view, R.id.lv_TestDriveCarBrand, "field 'lvTestDriveCarBrand'", LongView.class);
    lvTestDriveCarBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_TestDriveCarModel, "field 'lvTestDriveCarModel' and method 'onClick'");
    target.lvTestDriveCarModel = Utils.castView(view, R.id.lv_TestDriveCarModel, "field 'lvTestDriveCarModel'", LongView.class);
    lvTestDriveCarModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_TestDriveType, "field 'lvTestDriveType' and method 'onClick'");
    target.lvTestDriveType = Utils.castView(view, R.id.lv_TestDriveType, "field 'lvTestDriveType'", LongView.class);
    lvTestDriveTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Total miles is bound but gets no click handler, unlike the neighbouring LongView rows.
    target.lvTestDriveTotalMiles = Utils.findRequiredViewAsType(source, R.id.lv_TestDriveTotalMiles, "field 'lvTestDriveTotalMiles'", LongView.class);
    view = Utils.findRequiredView(source, R.id.lv_TestDriveCarNumber, "field 'lvTestDriveCarNumber' and method 'onClick'");
    target.lvTestDriveCarNumber = Utils.castView(view, R.id.lv_TestDriveCarNumber, "field 'lvTestDriveCarNumber'", LongView.class);
    lvTestDriveCarNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivIdCard = Utils.findRequiredViewAsType(source, R.id.iv_IdCard, "field 'ivIdCard'", ImageView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_IdCard, "field 'tvIdCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.li_UploadIdCard, "field 'liUploadIdCard' and method 'onClick'");
    target.liUploadIdCard = Utils.castView(view, R.id.li_UploadIdCard, "field 'liUploadIdCard'", FrameLayout.class);
    liUploadIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDriverIdCard = Utils.findRequiredViewAsType(source, R.id.iv_DriverIdCard, "field 'ivDriverIdCard'", ImageView.class);
    target.tvDriverIdCard = Utils.findRequiredViewAsType(source, R.id.tv_DriverIdCard, "field 'tvDriverIdCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.li_UploadDriverId, "field 'liUploadDriverId' and method 'onClick'");
    target.liUploadDriverId = Utils.castView(view, R.id.li_UploadDriverId, "field 'liUploadDriverId'", FrameLayout.class);
    liUploadDriverIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDriveProtocol = Utils.findRequiredViewAsType(source, R.id.iv_DriveProtocol, "field 'ivDriveProtocol'", ImageView.class);
    target.tvDriveProtocol = Utils.findRequiredViewAsType(source, R.id.tv_DriveProtocol, "field 'tvDriveProtocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_Cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_Cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Drive, "field 'btnDrive' and method 'onClick'");
    target.btnDrive = Utils.castView(view, R.id.btn_Drive, "field 'btnDrive'", Button.class);
    btnDriveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is wired only for clicks and no activity field is assigned, so unbind clears its
    // listener but has no field to null.
    view = Utils.findRequiredView(source, R.id.li_UploadDriveProtocol, "method 'onClick'");
    liUploadDriveProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_TestDriveStepMerge target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.titlelayoutLeftBtn = null;
    target.titlelayoutTitleTv = null;
    target.titlelayoutFuncBtn1 = null;
    target.titlelayoutFuncBtn = null;
    target.titlelayout = null;
    target.lvTestDriveCarBrand = null;
    target.lvTestDriveCarModel = null;
    target.lvTestDriveType = null;
    target.lvTestDriveTotalMiles = null;
    target.lvTestDriveCarNumber = null;
    target.ivIdCard = null;
    target.tvIdCard = null;
    target.liUploadIdCard = null;
    target.ivDriverIdCard = null;
    target.tvDriverIdCard = null;
    target.liUploadDriverId = null;
    target.ivDriveProtocol = null;
    target.tvDriveProtocol = null;
    target.btnCancel = null;
    target.btnDrive = null;

    // Listeners are removed through the locally held views because the activity's matching fields
    // were just cleared. This also drops each anonymous listener's reference to the activity.
    titlelayoutLeftBtnView.setOnClickListener(null);
    titlelayoutLeftBtnView = null;
    lvTestDriveCarBrandView.setOnClickListener(null);
    lvTestDriveCarBrandView = null;
    lvTestDriveCarModelView.setOnClickListener(null);
    lvTestDriveCarModelView = null;
    lvTestDriveTypeView.setOnClickListener(null);
    lvTestDriveTypeView = null;
    lvTestDriveCarNumberView.setOnClickListener(null);
    lvTestDriveCarNumberView = null;
    liUploadIdCardView.setOnClickListener(null);
    liUploadIdCardView = null;
    liUploadDriverIdView.setOnClickListener(null);
    liUploadDriverIdView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnDriveView.setOnClickListener(null);
    btnDriveView = null;
    liUploadDriveProtocolView.setOnClickListener(null);
    liUploadDriveProtocolView = null;
  }
}
