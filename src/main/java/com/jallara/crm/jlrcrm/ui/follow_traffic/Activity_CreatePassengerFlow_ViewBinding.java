/*
 * Connects Activity_CreatePassengerFlow's view fields to views from its layout and routes taps on
 * eight of them to its onClick. The constructor looks up each id in the source view and stores the
 * cast result in the target's field. Views that also take clicks are remembered in this class so
 * unbind can detach their listeners. unbind may run only once, and afterwards the target's view
 * fields are null.
 */
package com.jallara.crm.jlrcrm.ui.follow_traffic;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.widget.LongView;

public class Activity_CreatePassengerFlow_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null, which is how a second unbind is detected.
   */
  private Activity_CreatePassengerFlow target;

  /**
   * These eight views get a click listener; they are kept only so unbind can remove those
   * listeners.
   */
  private View titlelayoutLeftBtnView;
  private View lvTypeView;
  private View lvChannelObjectView;
  private View lvSalutationView;
  private View lvOwnerIdView;
  private View lvBrandCodeView;
  private View lvModelCodeView;
  private View confirmView;

  @UiThread
  public Activity_CreatePassengerFlow_ViewBinding(Activity_CreatePassengerFlow target) {
    // Uses the window's decor view as the source, so every id is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_CreatePassengerFlow_ViewBinding(final Activity_CreatePassengerFlow target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception carrying the quoted description if the id is absent
    // from the source, so a layout missing any of these views fails here rather than later through
    // a null field.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn' and method 'onClick'");
    // castView checks the found view against TextView and throws if it is another type.
    target.titlelayoutLeftBtn = Utils.castView(view, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn'", TextView.class);
    titlelayoutLeftBtnView = view;
    // DebouncingOnClickListener suppresses a rapid repeat click. Every listener forwards the
    // tapped view to the same target.onClick, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.titlelayoutTitleTv = Utils.findRequiredViewAsType(source, R.id.titlelayout_title_tv, "field 'titlelayoutTitleTv'", TextView.class);
    target.titlelayoutFuncBtn1 = Utils.findRequiredViewAsType(source, R.id.titlelayout_func_btn1, "field 'titlelayoutFuncBtn1'", TextView.class);
    target.titlelayoutFuncBtn = Utils.findRequiredViewAsType(source, R.id.titlelayout_func_btn, "field 'titlelayoutFuncBtn'", TextView.class);
    target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", LinearLayout.class);
    target.lvId = Utils.findRequiredViewAsType(source, R.id.lv_id, "field 'lvId'", LongView.class);
    target.lvDealerCode = Utils.findRequiredViewAsType(source, R.id.lv_dealerCode, "field 'lvDealerCode'", LongView.class);
    target.lvDealerName = Utils.findRequiredViewAsType(source, R.id.lv_dealerName, "field 'lvDealerName'", LongView.class);
    // Clickable rows follow one pattern: find the view, cast it to LongView, remember it, then
    // attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.lv_type, "field 'lvType' and method 'onClick'");
    target.lvType = Utils.castView(view, R.id.lv_type, "field 'lvType'", LongView.class);
    lvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_channelObject, "field 'lvChannelObject' and method 'onClick'");
    target.lvChannelObject = Utils.castView(view, R.id.lv_channelObject, "field 'lvChannelObject'", LongView.class);
    lvChannelObjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lvNum = Utils.findRequiredViewAsType(source, R.id.lv_num, "field 'lvNum'", LongView.class);
    target.lvName = Utils.findRequiredViewAsType(source, R.id.lv_name, "field 'lvName'", LongView.class);
    view = Utils.findRequiredView(source, R.id.lv_salutation, "field 'lvSalutation' and method 'onClick'");
    target.lvSalutation = Utils.castView(view, R.id.lv_salutation, "field 'lvSalutation'", LongView.class);
    lvSalutationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lvPhone = Utils.findRequiredViewAsType(source, R.id.lv_phone, "field 'lvPhone'", LongView.class);
    view = Utils.findRequiredView(source, R.id.lv_ownerId, "field 'lvOwnerId' and method 'onClick'");
    target.lvOwnerId = Utils.castView(view, R.id.lv_ownerId, "field 'lvOwnerId'", LongView.class);
    lvOwnerIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_brandCode, "field 'lvBrandCode' and method 'onClick'");
    target.lvBrandCode = Utils.castView(view, R.id.lv_brandCode, "field 'lvBrandCode'", LongView.class);
    lvBrandCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_modelCode, "field 'lvModelCode' and method 'onClick'");
    target.lvModelCode = Utils.castView(view, R.id.lv_modelCode, "field 'lvModelCode'", LongView.class);
    lvModelCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lvCreateBy = Utils.findRequiredViewAsType(source, R.id.lv_createBy, "field 'lvCreateBy'", LongView.class);
    target.lvArrivalTime = Utils.findRequiredViewAsType(source, R.id.lv_arrivalTime, "field 'lvArrivalTime'", LongView.class);
    target.lvLeaveTime = Utils.findRequiredViewAsType(source, R.id.lv_leaveTime, "field 'lvLeaveTime'", LongView.class);
    target.lvRemark = Utils.findRequiredViewAsType(source, R.id.lv_remark, "field 'lvRemark'", LongView.class);
    target.lvFollowedResult = Utils.findRequiredViewAsType(source, R.id.lv_followedResult, "field 'lvFollowedResult'", LongView.class);
    target.lvLostReason = Utils.findRequiredViewAsType(source, R.id.lv_lostReason, "field 'lvLostReason'", LongView.class);
    // leadContainer and the lead fields after it are plain lookups; only the target's fields are
    // set.
    target.leadContainer = Utils.findRequiredViewAsType(source, R.id.layout_lead, "field 'leadContainer'", LinearLayout.class);
    target.lvLeadId = Utils.findRequiredViewAsType(source, R.id.lv_leadId, "field 'lvLeadId'", LongView.class);
    target.lvFirstArrivalTime = Utils.findRequiredViewAsType(source, R.id.lv_firstArrivalTime, "field 'lvFirstArrivalTime'", LongView.class);
    target.lvAgainArrivalTime = Utils.findRequiredViewAsType(source, R.id.lv_againArrivalTime, "field 'lvAgainArrivalTime'", LongView.class);
    // confirm is cast as a Button; saveEditButton below is also a Button but gets no listener
    // here.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.appointmentsContainer = Utils.findRequiredViewAsType(source, R.id.passenger_flow_appointments, "field 'appointmentsContainer'", LinearLayout.class);
    // appointmentRv must be the project's MyRecyclerView type, or the cast check throws.
    target.appointmentRv = Utils.findRequiredViewAsType(source, R.id.passenger_flow_appointment_rv, "field 'appointmentRv'", MyRecyclerView.class);
    target.saveEditButton = Utils.findRequiredViewAsType(source, R.id.save_edit, "field 'saveEditButton'", Button.class);
    target.leadTagView = Utils.findRequiredViewAsType(source, R.id.create_flow_user_tag, "field 'leadTagView'", LinearLayout.class);
    target.recentVisitsCountView = Utils.findRequiredViewAsType(source, R.id.lv_recent_visits_count, "field 'recentVisitsCountView'", LongView.class);
    // The field name and the id can differ, as with recentTestDriveCountView and
    // lv_recent_test_drive_count_title; the lookup goes by the id.
    target.recentTestDriveCountView = Utils.findRequiredViewAsType(source, R.id.lv_recent_test_drive_count_title, "field 'recentTestDriveCountView'", LongView.class);
    target.ownedCarCountView = Utils.findRequiredViewAsType(source, R.id.lv_owned_car_count, "field 'ownedCarCountView'", LongView.class);
  }

  /**
   * Reverses the constructor: detaches the target, clears its fields, then removes the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    Activity_CreatePassengerFlow target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any later call fails the check above even if a
    // step below throws.
    this.target = null;

    // Setting the target's fields to null lets the activity drop its references to these views.
    target.statusBar = null;
    target.titlelayoutLeftBtn = null;
    target.titlelayoutTitleTv = null;
    target.titlelayoutFuncBtn1 = null;
    target.titlelayoutFuncBtn = null;
    target.titlelayout = null;
    target.lvId = null;
    target.lvDealerCode = null;
    target.lvDealerName = null;
    target.lvType = null;
    target.lvChannelObject = null;
    target.lvNum = null;
    target.lvName = null;
    target.lvSalutation = null;
    target.lvPhone = null;
    target.lvOwnerId = null;
    target.lvBrandCode = null;
    target.lvModelCode = null;
    target.lvCreateBy = null;
    target.lvArrivalTime = null;
    target.lvLeaveTime = null;
    target.lvRemark = null;
    target.lvFollowedResult = null;
    target.lvLostReason = null;
    target.leadContainer = null;
    target.lvLeadId = null;
    target.lvFirstArrivalTime = null;
    target.lvAgainArrivalTime = null;
    target.confirm = null;
    target.appointmentsContainer = null;
    target.appointmentRv = null;
    target.saveEditButton = null;
    target.leadTagView = null;
    target.recentVisitsCountView = null;
    target.recentTestDriveCountView = null;
    target.ownedCarCountView = null;

    // Each anonymous listener holds the final target, so leaving them attached would keep the
    // activity reachable through its views.
    titlelayoutLeftBtnView.setOnClickListener(null);
    titlelayoutLeftBtnView = null;
    lvTypeView.setOnClickListener(null);
    lvTypeView = null;
    lvChannelObjectView.setOnClickListener(null);
    lvChannelObjectView = null;
    lvSalutationView.setOnClickListener(null);
    lvSalutationView = null;
    lvOwnerIdView.setOnClickListener(null);
    lvOwnerIdView = null;
    lvBrandCodeView.setOnClickListener(null);
    lvBrandCodeView = null;
    lvModelCodeView.setOnClickListener(null);
    lvModelCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
