/*
 * Wires the protocol upload screen's views and clicks for ButterKnife. The constructor finds each
 * required view under the root, casts it, and assigns it to the activity's field. It also installs
 * debouncing listeners on four views, all of which call the activity's onClick. unbind clears the
 * activity's fields, then removes those four listeners through private references kept for that
 * purpose.
 */
package com.jallara.crm.jlrcrm.ui.drive;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallara.crm.jlrcrm.R;

public class Activity_TestDriveBaseUploadProtocol_ViewBinding implements Unbinder {
  private Activity_TestDriveBaseUploadProtocol target;

  private View viewTitlelayoutLeftBtn;

  private View viewBtnCancel;

  private View viewBtnNext;

  private View viewLiUploadDriveProtocol;

  @UiThread
  public Activity_TestDriveBaseUploadProtocol_ViewBinding(
      Activity_TestDriveBaseUploadProtocol target) {
    // The root is the window's decor view, so this constructor needs setContentView to have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_TestDriveBaseUploadProtocol_ViewBinding(
      final Activity_TestDriveBaseUploadProtocol target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id throws IllegalStateException with the quoted
    // description at bind time.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn' and method 'onClick'");
    target.titlelayoutLeftBtn = Utils.castView(view, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn'", TextView.class);
    viewTitlelayoutLeftBtn = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable runs, so one
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlelayoutTitleTv = Utils.findRequiredViewAsType(source, R.id.titlelayout_title_tv, "field 'titlelayoutTitleTv'", TextView.class);
    target.titlelayoutFuncBtn1 = Utils.findRequiredViewAsType(source, R.id.titlelayout_func_btn1, "field 'titlelayoutFuncBtn1'", TextView.class);
    target.titlelayoutFuncBtn = Utils.findRequiredViewAsType(source, R.id.titlelayout_func_btn, "field 'titlelayoutFuncBtn'", TextView.class);
    target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", LinearLayout.class);
    target.ivStep = Utils.findRequiredViewAsType(source, R.id.iv_Step, "field 'ivStep'", ImageView.class);
    target.tvStepName = Utils.findRequiredViewAsType(source, R.id.tv_StepName, "field 'tvStepName'", TextView.class);
    // These two views only show the preview and the hint, so no listener is attached to them.
    target.ivDriveProtocol = Utils.findRequiredViewAsType(source, R.id.iv_DriveProtocol, "field 'ivDriveProtocol'", ImageView.class);
    target.tvDriveProtocol = Utils.findRequiredViewAsType(source, R.id.tv_DriveProtocol, "field 'tvDriveProtocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_Cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_Cancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_Next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is bound only for its click. The activity has no field for it, so the private
    // reference is the only handle unbind has for removing its listener.
    view = Utils.findRequiredView(source, R.id.li_UploadDriveProtocol, "method 'onClick'");
    viewLiUploadDriveProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_TestDriveBaseUploadProtocol target = this.target;
    if (target == null) {
      // Calling unbind twice throws rather than running against fields that are already null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first means this binding no longer holds the activity.
    this.target = null;

    target.statusBar = null;
    target.titlelayoutLeftBtn = null;
    target.titlelayoutTitleTv = null;
    target.titlelayoutFuncBtn1 = null;
    target.titlelayoutFuncBtn = null;
    target.titlelayout = null;
    target.ivStep = null;
    target.tvStepName = null;
    target.ivDriveProtocol = null;
    target.tvDriveProtocol = null;
    target.btnCancel = null;
    target.btnNext = null;

    // Listeners are removed through the saved views because the activity's fields are already
    // null. The upload area can be reached only this way.
    viewTitlelayoutLeftBtn.setOnClickListener(null);
    viewTitlelayoutLeftBtn = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewLiUploadDriveProtocol.setOnClickListener(null);
    viewLiUploadDriveProtocol = null;
  }
}
