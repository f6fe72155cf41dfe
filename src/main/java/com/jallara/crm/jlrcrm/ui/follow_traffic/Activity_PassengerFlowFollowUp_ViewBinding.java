/*
 * Wires the passenger-flow follow-up activity's view fields to views found by id under a root
 * view, and tears that wiring down again. Both constructors end in the two-argument one, which
 * fills every field. For the title-bar left button and the next button it also installs click
 * listeners that forward to the activity's onClick. Those two views are kept here so unbind can
 * detach their listeners after nulling the fields. unbind works only once and throws on a second
 * call.
 */
package com.jallara.crm.jlrcrm.ui.follow_traffic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.view.EditTextDel;
import com.jallara.crm.jlrcrm.view.MyScrollView;

public class Activity_PassengerFlowFollowUp_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set in the constructor and cleared first thing in unbind, so a null
   * value here means the bindings are already gone.
   */
  private Activity_PassengerFlowFollowUp target;

  /**
   * Held apart from the activity's own field so unbind can still reach the view and remove its
   * listener after that field is nulled.
   */
  private View viewTitlelayoutLeftBtn;

  private View viewTvNext;

  @UiThread
  public Activity_PassengerFlowFollowUp_ViewBinding(Activity_PassengerFlowFollowUp target) {
    // Searches the whole window from its decor view, so this form works only once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_PassengerFlowFollowUp_ViewBinding(final Activity_PassengerFlowFollowUp target,
      View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // findRequiredView throws instead of returning null when the id is absent. The description
    // names both the field and the handler, so the error reports everything that depended on this
    // view.
    view = Utils.findRequiredView(source, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn' and method 'onClick'");
    // castView checks the view already found against TextView before assigning it, so the lookup
    // is not repeated.
    target.titlelayoutLeftBtn = Utils.castView(view, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn'", TextView.class);
    viewTitlelayoutLeftBtn = view;
    // The debouncing listener drops taps that arrive before the previous one has been released on
    // the main thread. The same onClick receives both this view and tv_Next and must tell them
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // For fields without a click handler, findRequiredViewAsType does the lookup and the type
    // check in one call.
    target.titlelayoutTitleTv = Utils.findRequiredViewAsType(source, R.id.titlelayout_title_tv, "field 'titlelayoutTitleTv'", TextView.class);
    target.titlelayoutFuncBtn1 = Utils.findRequiredViewAsType(source, R.id.titlelayout_func_btn1, "field 'titlelayoutFuncBtn1'", TextView.class);
    target.titlelayoutFuncBtn = Utils.findRequiredViewAsType(source, R.id.titlelayout_func_btn, "field 'titlelayoutFuncBtn'", TextView.class);
    target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", LinearLayout.class);
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_Phone, "field 'cetPhone'", EditTextDel.class);
    target.tvLeadName = Utils.findRequiredViewAsType(source, R.id.tv_LeadName, "field 'tvLeadName'", TextView.class);
    target.tvLeadGrade = Utils.findRequiredViewAsType(source, R.id.tv_LeadGrade, "field 'tvLeadGrade'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_Type, "field 'tvType'", TextView.class);
    target.tvOwnerInfo = Utils.findRequiredViewAsType(source, R.id.tv_OwnerInfo, "field 'tvOwnerInfo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_Status, "field 'tvStatus'", TextView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", LinearLayout.class);
    target.liLeadInfo = Utils.findRequiredViewAsType(source, R.id.li_LeadInfo, "field 'liLeadInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_Next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_Next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", MyScrollView.class);
    target.liAppointmentInfo = Utils.findRequiredViewAsType(source, R.id.li_Appointment_Info, "field 'liAppointmentInfo'", LinearLayout.class);
    // Only the RecyclerView itself is bound here; its layout manager and adapter are left to the
    // activity.
    target.passengerFlowAppointmentRV = Utils.findRequiredViewAsType(source, R.id.passenger_flow_appointment_rv, "field 'passengerFlowAppointmentRV'", RecyclerView.class);
    target.leadTagView = Utils.findRequiredViewAsType(source, R.id.create_lead_user_tag_info, "field 'leadTagView'", ConstraintLayout.class);
    target.recentVisitsCountView = Utils.findRequiredViewAsType(source, R.id.create_lead_user_tag_recent_visits_count, "field 'recentVisitsCountView'", TextView.class);
    target.recentTestDriveCountView = Utils.findRequiredViewAsType(source, R.id.create_lead_user_tag_recent_test_drive_count, "field 'recentTestDriveCountView'", TextView.class);
    target.ownedCarCountView = Utils.findRequiredViewAsType(source, R.id.create_lead_user_tag_owned_car_count, "field 'ownedCarCountView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_PassengerFlowFollowUp target = this.target;
    // Reading and clearing target before anything else makes a second unbind throw rather than
    // null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.titlelayoutLeftBtn = null;
    target.titlelayoutTitleTv = null;
    target.titlelayoutFuncBtn1 = null;
    target.titlelayoutFuncBtn = null;
    target.titlelayout = null;
    target.cetPhone = null;
    target.tvLeadName = null;
    target.tvLeadGrade = null;
    target.tvType = null;
    target.tvOwnerInfo = null;
    target.tvStatus = null;
    target.mainView = null;
    target.liLeadInfo = null;
    target.tvNext = null;
    target.scrollview = null;
    target.liAppointmentInfo = null;
    target.passengerFlowAppointmentRV = null;
    target.leadTagView = null;
    target.recentVisitsCountView = null;
    target.recentTestDriveCountView = null;
    target.ownedCarCountView = null;

    // Listeners are removed last, through the kept views, so these views stop referring back to
    // the activity through the anonymous listeners.
    viewTitlelayoutLeftBtn.setOnClickListener(null);
    viewTitlelayoutLeftBtn = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
