/*
 * Wires the ID card upload screen's views and clicks for ButterKnife, which creates this binding
 * on bind and releases it through unbind. The two-argument constructor finds each annotated view
 * under the given root and assigns it to the activity's field. On the five clickable views it
 * installs a debouncing listener that calls the activity's onClick. Each of those views is also
 * kept in a private field, so unbind can detach its listener after it clears the activity's
 * fields.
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

public class Activity_TestDriveBaseUploadCard_ViewBinding implements Unbinder {
  private Activity_TestDriveBaseUploadCard target;

  /**
   * Kept only so unbind can remove the click listener; the four similar fields below serve the
   * same purpose.
   */
  private View viewTitlelayoutLeftBtn;

  private View viewLiUploadDriverId;

  private View viewBtnCancel;

  private View viewLiUploadIdCard;

  private View viewBtnNext;

  @UiThread
  public Activity_TestDriveBaseUploadCard_ViewBinding(Activity_TestDriveBaseUploadCard target) {
    // Uses the window's decor view as the root, so lookups cover the whole layout; setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_TestDriveBaseUploadCard_ViewBinding(final Activity_TestDriveBaseUploadCard target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the quoted description when the id is
    // absent. A layout missing any of these ids therefore fails at bind time rather than leaving a
    // field null.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn' and method 'onClick'");
    // castView checks the view's type and throws with this description on a mismatch. The same
    // view object is both the field value and the click source.
    target.titlelayoutLeftBtn = Utils.castView(view, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn'", TextView.class);
    viewTitlelayoutLeftBtn = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // fast double tap reaches onClick once. All five listeners forward to the same onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are found and cast in a single call.
    target.titlelayoutTitleTv = Utils.findRequiredViewAsType(source, R.id.titlelayout_title_tv, "field 'titlelayoutTitleTv'", TextView.class);
    target.titlelayoutFuncBtn1 = Utils.findRequiredViewAsType(source, R.id.titlelayout_func_btn1, "field 'titlelayoutFuncBtn1'", TextView.class);
    target.titlelayoutFuncBtn = Utils.findRequiredViewAsType(source, R.id.titlelayout_func_btn, "field 'titlelayoutFuncBtn'", TextView.class);
    target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", LinearLayout.class);
    target.ivStep = Utils.findRequiredViewAsType(source, R.id.iv_Step, "field 'ivStep'", ImageView.class);
    target.tvStepName = Utils.findRequiredViewAsType(source, R.id.tv_StepName, "field 'tvStepName'", TextView.class);
    target.ivIdCard = Utils.findRequiredViewAsType(source, R.id.iv_IdCard, "field 'ivIdCard'", ImageView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_IdCard, "field 'tvIdCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.li_UploadIdCard, "field 'liUploadIdCard' and method 'onClick'");
    target.liUploadIdCard = Utils.castView(view, R.id.li_UploadIdCard, "field 'liUploadIdCard'", FrameLayout.class);
    viewLiUploadIdCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivDriverIdCard = Utils.findRequiredViewAsType(source, R.id.iv_DriverIdCard, "field 'ivDriverIdCard'", ImageView.class);
    target.tvDriverIdCard = Utils.findRequiredViewAsType(source, R.id.tv_DriverIdCard, "field 'tvDriverIdCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.li_UploadDriverId, "field 'liUploadDriverId' and method 'onClick'");
    target.liUploadDriverId = Utils.castView(view, R.id.li_UploadDriverId, "field 'liUploadDriverId'", FrameLayout.class);
    viewLiUploadDriverId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_TestDriveBaseUploadCard target = this.target;
    // A second unbind throws instead of running against fields that are already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target reference is dropped first, so this binding stops holding the activity.
    this.target = null;

    target.statusBar = null;
    target.titlelayoutLeftBtn = null;
    target.titlelayoutTitleTv = null;
    target.titlelayoutFuncBtn1 = null;
    target.titlelayoutFuncBtn = null;
    target.titlelayout = null;
    target.ivStep = null;
    target.tvStepName = null;
    target.ivIdCard = null;
    target.tvIdCard = null;
    target.liUploadIdCard = null;
    target.ivDriverIdCard = null;
    target.tvDriverIdCard = null;
    target.liUploadDriverId = null;
    target.btnCancel = null;
    target.btnNext = null;

    // Listeners are removed through the saved views because the activity's fields were nulled just
    // above. This releases the anonymous listeners that capture target.
    viewTitlelayoutLeftBtn.setOnClickListener(null);
    viewTitlelayoutLeftBtn = null;
    viewLiUploadIdCard.setOnClickListener(null);
    viewLiUploadIdCard = null;
    viewLiUploadDriverId.setOnClickListener(null);
    viewLiUploadDriverId = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
