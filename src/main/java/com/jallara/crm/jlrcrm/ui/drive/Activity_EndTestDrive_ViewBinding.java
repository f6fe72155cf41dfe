/*
 * Connects the end-test-drive screen's fields to views by id and routes its two clickable views to
 * the screen's onClick. The constructor finds each view in the source hierarchy and stores it on
 * the target. It also keeps the back button and end button views so their listeners can be removed
 * later. unbind clears every field and both listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package com.jallara.crm.jlrcrm.ui.drive;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallara.crm.jlrcrm.R;

public class Activity_EndTestDrive_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private Activity_EndTestDrive target;

  /**
   * titleLeftBtnView and endView are kept only so unbind can detach their listeners after the
   * target's fields are nulled.
   */
  private View titleLeftBtnView;

  private View endView;

  @UiThread
  public Activity_EndTestDrive_ViewBinding(Activity_EndTestDrive target) {
    // Binding against an activity searches its whole decor view, so each id must exist somewhere
    // in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_EndTestDrive_ViewBinding(final Activity_EndTestDrive target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting this description if the id is missing; castView
    // then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn' and method 'onClick'");
    target.titlelayoutLeftBtn = Utils.castView(view, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn'", TextView.class);
    titleLeftBtnView = view;
    // Clicks pass through the debouncing listener before reaching onClick, which tells the back
    // and end buttons apart by view id. The activity applies its own 3000 ms filter to the end
    // button on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in one call, so the layout must provide each
    // id with a matching type.
    target.titlelayoutTitleTv = Utils.findRequiredViewAsType(source, R.id.titlelayout_title_tv, "field 'titlelayoutTitleTv'", TextView.class);
    target.titlelayoutFuncBtn1 = Utils.findRequiredViewAsType(source, R.id.titlelayout_func_btn1, "field 'titlelayoutFuncBtn1'", TextView.class);
    target.titlelayoutFuncBtn = Utils.findRequiredViewAsType(source, R.id.titlelayout_func_btn, "field 'titlelayoutFuncBtn'", TextView.class);
    target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", LinearLayout.class);
    target.carImg = Utils.findRequiredViewAsType(source, R.id.car_img, "field 'carImg'", ImageView.class);
    target.Name = Utils.findRequiredViewAsType(source, R.id.Name, "field 'Name'", TextView.class);
    target.LicensePlate = Utils.findRequiredViewAsType(source, R.id.LicensePlate, "field 'LicensePlate'", TextView.class);
    target.DriveTotalMile = Utils.findRequiredViewAsType(source, R.id.TotalMile, "field 'DriveTotalMile'", TextView.class);
    target.TestDriveSpecialist = Utils.findRequiredViewAsType(source, R.id.TestDriveSpecialist, "field 'TestDriveSpecialist'", TextView.class);
    target.StartMile = Utils.findRequiredViewAsType(source, R.id.StartMile, "field 'StartMile'", TextView.class);
    target.EndMile = Utils.findRequiredViewAsType(source, R.id.EndMile, "field 'EndMile'", TextView.class);
    target.RealDate = Utils.findRequiredViewAsType(source, R.id.RealDate, "field 'RealDate'", TextView.class);
    target.RealStartTime = Utils.findRequiredViewAsType(source, R.id.RealStartTime, "field 'RealStartTime'", TextView.class);
    target.RealFinishTime = Utils.findRequiredViewAsType(source, R.id.RealFinishTime, "field 'RealFinishTime'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", LinearLayout.class);
    target.qrcodeTwo = Utils.findRequiredViewAsType(source, R.id.qrcode_two, "field 'qrcodeTwo'", ImageView.class);
    target.qrcodeTwoLayout = Utils.findRequiredViewAsType(source, R.id.qrcode_two_layout, "field 'qrcodeTwoLayout'", LinearLayout.class);
    // The end button is bound the same way as the back button, and its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.end, "field 'end' and method 'onClick'");
    target.end = Utils.castView(view, R.id.end, "field 'end'", Button.class);
    endView = view;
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
    Activity_EndTestDrive target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references to the layout; any later access to
    // them gets null.
    target.titlelayoutLeftBtn = null;
    target.titlelayoutTitleTv = null;
    target.titlelayoutFuncBtn1 = null;
    target.titlelayoutFuncBtn = null;
    target.titlelayout = null;
    target.carImg = null;
    target.Name = null;
    target.LicensePlate = null;
    target.DriveTotalMile = null;
    target.TestDriveSpecialist = null;
    target.StartMile = null;
    target.EndMile = null;
    target.RealDate = null;
    target.RealStartTime = null;
    target.RealFinishTime = null;
    target.layout = null;
    target.image = null;
    target.date = null;
    target.dateLayout = null;
    target.qrcodeTwo = null;
    target.qrcodeTwoLayout = null;
    target.end = null;

    // Listeners are removed through the saved views rather than the target's fields, because those
    // fields were just nulled.
    titleLeftBtnView.setOnClickListener(null);
    titleLeftBtnView = null;
    endView.setOnClickListener(null);
    endView = null;
  }
}
