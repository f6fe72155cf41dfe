/*
 * Wires Activity_TaskDetail to its layout. The constructor looks up each bound view under a root
 * view and assigns it straight into the activity's own fields. It then attaches a debounced click
 * listener to each view found by a numeric id, and every listener forwards to target.onClick.
 * Lookups run eagerly in the order written, so the first view that is missing or has the wrong
 * type aborts construction. The click views are also kept in this object's fields because unbind
 * needs them to detach the listeners, and unbind may run only once.
 */
package com.jallara.crm.jlrcrm.ui.task;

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
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.widget.LongView;

/**
 * Binds Activity_TaskDetail's @BindView fields and routes its @OnClick views to target.onClick; unbind
 * clears them.
 */
public class Activity_TaskDetail_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind; a null value here is what makes a
   * second unbind call fail.
   */
  private Activity_TaskDetail target;

  /**
   * Each of these fields holds one view that received a click listener and is named after the
   * numeric id it was found by. They are read only in unbind, which clears each view's listener
   * and then the field.
   */
  private View view2131297804;
  private View view2131296934;
  private View view2131297220;
  private View view2131297253;
  private View view2131297189;
  private View view2131297190;
  private View view2131297195;
  private View view2131297254;
  private View view2131297256;
  private View view2131297233;
  private View view2131297208;
  private View view2131297209;
  private View view2131297211;
  private View view2131297142;
  private View view2131297245;
  private View view2131297246;
  private View view2131297916;
  private View view2131297231;
  private View view2131297143;
  private View view2131296539;
  private View view2131296526;
  private View view2131296546;
  private View view2131296530;
  private View view2131296523;
  private View view2131296524;

  /**
   * Both constructors touch views, so they must run on the main thread.
   */
  @UiThread
  public Activity_TaskDetail_ViewBinding(Activity_TaskDetail target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window rather than under one content view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root that every lookup searches; an id outside its subtree counts as missing.
   */
  @UiThread
  public Activity_TaskDetail_ViewBinding(final Activity_TaskDetail target, View source) {
    this.target = target;

    // Scratch reference reused for each click view before it is copied into that view's own field.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
    // isn't found under source or the view isn't of the given class. Fields assigned before the
    // failing line stay set on the activity.
    target.appointmentsContainer = Utils.findRequiredViewAsType(source, R.id.appointment_list_container, "field 'appointmentsContainer'", LinearLayout.class);
    target.appointmentRv = Utils.findRequiredViewAsType(source, R.id.task_detail_appointment_rv, "field 'appointmentRv'", MyRecyclerView.class);
    // statusBar is bound as a plain View, so no type check is made for it.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.titlelayoutLeftBtn = Utils.findRequiredViewAsType(source, R.id.titlelayout_left_btn, "field 'titlelayoutLeftBtn'", TextView.class);
    target.titlelayoutTitleTv = Utils.findRequiredViewAsType(source, R.id.titlelayout_title_tv, "field 'titlelayoutTitleTv'", TextView.class);
    target.titlelayoutFuncBtn = Utils.findRequiredViewAsType(source, R.id.titlelayout_func_btn, "field 'titlelayoutFuncBtn'", TextView.class);
    target.titlelayoutFuncBtn1 = Utils.findRequiredViewAsType(source, R.id.titlelayout_func_btn1, "field 'titlelayoutFuncBtn1'", TextView.class);
    target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", LinearLayout.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_Subject, "field 'tvSubject'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_Gender, "field 'tvGender'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_Grade, "field 'tvGrade'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_Phone, "field 'ivPhone'", ImageView.class);
    // The LongView rows are cast-checked against LongView; changing the widget in the layout for
    // any of these ids makes construction fail here.
    target.lvLeadPhone = Utils.findRequiredViewAsType(source, R.id.lv_LeadPhone, "field 'lvLeadPhone'", LongView.class);
    target.lvSubject = Utils.findRequiredViewAsType(source, R.id.lv_Subject, "field 'lvSubject'", LongView.class);
    target.lvFollowType = Utils.findRequiredViewAsType(source, R.id.lv_FollowType, "field 'lvFollowType'", LongView.class);
    target.lvTaskCallResult = Utils.findRequiredViewAsType(source, R.id.lv_TaskCallResult, "field 'lvTaskCallResult'", LongView.class);
    target.lvTaskStatus = Utils.findRequiredViewAsType(source, R.id.lv_TaskStatus, "field 'lvTaskStatus'", LongView.class);
    target.lvPriority = Utils.findRequiredViewAsType(source, R.id.lv_Priority, "field 'lvPriority'", LongView.class);
    target.lvFollowRemark = Utils.findRequiredViewAsType(source, R.id.lv_FollowRemark, "field 'lvFollowRemark'", LongView.class);
    target.lvFollowUpResult = Utils.findRequiredViewAsType(source, R.id.lv_FollowUpResult, "field 'lvFollowUpResult'", LongView.class);
    target.lvInvalidReason = Utils.findRequiredViewAsType(source, R.id.lv_InvalidReason, "field 'lvInvalidReason'", LongView.class);
    target.lvLeadCarBrand = Utils.findRequiredViewAsType(source, R.id.lv_LeadCarBrand, "field 'lvLeadCarBrand'", LongView.class);
    target.lvLeadCarModel = Utils.findRequiredViewAsType(source, R.id.lv_LeadCarModel, "field 'lvLeadCarModel'", LongView.class);
    target.lvLeadCarSeries = Utils.findRequiredViewAsType(source, R.id.lv_LeadCarSeries, "field 'lvLeadCarSeries'", LongView.class);
    target.lvLeadCarYear = Utils.findRequiredViewAsType(source, R.id.lv_LeadCarYear, "field 'lvLeadCarYear'", LongView.class);
    target.lvActivityName = Utils.findRequiredViewAsType(source, R.id.lv_ActivityName, "field 'lvActivityName'", LongView.class);
    target.lvReserveDate = Utils.findRequiredViewAsType(source, R.id.lv_ReserveDate, "field 'lvReserveDate'", LongView.class);
    target.lvReserveTime = Utils.findRequiredViewAsType(source, R.id.lv_ReserveTime, "field 'lvReserveTime'", LongView.class);
    target.lvPlanCompleteTime = Utils.findRequiredViewAsType(source, R.id.lv_PlanCompleteTime, "field 'lvPlanCompleteTime'", LongView.class);
    target.lvActuallyCompleteTime = Utils.findRequiredViewAsType(source, R.id.lv_ActuallyCompleteTime, "field 'lvActuallyCompleteTime'", LongView.class);
    target.lvCreateName = Utils.findRequiredViewAsType(source, R.id.lv_CreateName, "field 'lvCreateName'", LongView.class);
    target.lvAssigneeName = Utils.findRequiredViewAsType(source, R.id.lv_AssigneeName, "field 'lvAssigneeName'", LongView.class);
    target.lvLastUpdateName = Utils.findRequiredViewAsType(source, R.id.lv_LastUpdateName, "field 'lvLastUpdateName'", LongView.class);
    // Views bound only as fields get no listener from this class unless their id is also among the
    // click ids below.
    target.btnFollowTask = Utils.findRequiredViewAsType(source, R.id.btn_FollowTask, "field 'btnFollowTask'", Button.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_Save, "field 'btnSave'", Button.class);
    target.btnApprovalNo = Utils.findRequiredViewAsType(source, R.id.btn_Approval_No, "field 'btnApprovalNo'", Button.class);
    target.btnApprovalYes = Utils.findRequiredViewAsType(source, R.id.btn_Approval_Yes, "field 'btnApprovalYes'", Button.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_Phone, "field 'tvPhone'", TextView.class);
    target.liBaseInfo = Utils.findRequiredViewAsType(source, R.id.li_BaseInfo, "field 'liBaseInfo'", LinearLayout.class);
    target.tvMoreBaseInfo = Utils.findRequiredViewAsType(source, R.id.tv_MoreBaseInfo, "field 'tvMoreBaseInfo'", TextView.class);
    target.liFollowUpInfo = Utils.findRequiredViewAsType(source, R.id.li_FollowUpInfo, "field 'liFollowUpInfo'", LinearLayout.class);
    target.liTimeInfo = Utils.findRequiredViewAsType(source, R.id.li_TimeInfo, "field 'liTimeInfo'", LinearLayout.class);
    target.liSystemInfo = Utils.findRequiredViewAsType(source, R.id.li_SystemInfo, "field 'liSystemInfo'", LinearLayout.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_Complete, "field 'btnComplete'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_Cancel, "field 'btnCancel'", Button.class);
    target.li_Bottom = Utils.findRequiredViewAsType(source, R.id.li_Bottom, "field 'li_Bottom'", LinearLayout.class);
    target.tvFollowRemark = Utils.findRequiredViewAsType(source, R.id.tv_FollowRemark, "field 'tvFollowRemark'", TextView.class);
    target.rvTaskFollow = Utils.findRequiredViewAsType(source, R.id.rv_TaskFollow, "field 'rvTaskFollow'", MyRecyclerView.class);
    // Click bindings start here. Each one finds the view by literal id, fails with the "method
    // 'onClick'" description if it is absent, stores the view for unbind, and installs its
    // listener.
    view = Utils.findRequiredView(source, 2131297804, "method 'onClick'");
    view2131297804 = view;
    // ButterKnife's DebouncingOnClickListener drops any click from any such listener that arrives
    // before the re-enable posted by the previously accepted click has run on the main thread. Two
    // quick taps on different click views therefore don't both reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so the activity's single onClick has to branch on its id. The
        // listener captures the constructor's final target parameter, not this.target, so nulling
        // the field in unbind does not stop it; only removing the listener does.
        target.onClick(p0);
      }
    });
    // The local view is reassigned for each click binding, and only the field keeps each view; the
    // listener itself reads p0, never view.
    view = Utils.findRequiredView(source, 2131296934, "method 'onClick'");
    view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297220, "method 'onClick'");
    view2131297220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297253, "method 'onClick'");
    view2131297253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297189, "method 'onClick'");
    view2131297189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297190, "method 'onClick'");
    view2131297190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297195, "method 'onClick'");
    view2131297195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297254, "method 'onClick'");
    view2131297254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297256, "method 'onClick'");
    view2131297256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297233, "method 'onClick'");
    view2131297233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A missing id here aborts the constructor after the earlier listeners are already installed
    // on their views.
    view = Utils.findRequiredView(source, 2131297208, "method 'onClick'");
    view2131297208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297209, "method 'onClick'");
    view2131297209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297211, "method 'onClick'");
    view2131297211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297142, "method 'onClick'");
    view2131297142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297245, "method 'onClick'");
    view2131297245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297246, "method 'onClick'");
    view2131297246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297916, "method 'onClick'");
    view2131297916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297231, "method 'onClick'");
    view2131297231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297143, "method 'onClick'");
    view2131297143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296539, "method 'onClick'");
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296526, "method 'onClick'");
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296546, "method 'onClick'");
    view2131296546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296530, "method 'onClick'");
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296523, "method 'onClick'");
    view2131296523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last click binding. Adding a click view needs a new field, a lookup and listener here, and
    // the matching listener removal in unbind, or unbind would leave that listener attached.
    view = Utils.findRequiredView(source, 2131296524, "method 'onClick'");
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Any subclass override has to call this. It detaches the activity from this binding, nulls the
   * activity's view fields, then strips the listeners, so neither the activity nor the views keep
   * references to each other through this binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be nulled at once while the rest of the method still writes
    // to the activity.
    Activity_TaskDetail target = this.target;
    // A second unbind call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads any of these fields gets null, so it must not touch
    // these views once unbind has run.
    target.appointmentsContainer = null;
    target.appointmentRv = null;
    target.statusBar = null;
    target.titlelayoutLeftBtn = null;
    target.titlelayoutTitleTv = null;
    target.titlelayoutFuncBtn = null;
    target.titlelayoutFuncBtn1 = null;
    target.titlelayout = null;
    target.tvSubject = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvGrade = null;
    target.ivPhone = null;
    target.lvLeadPhone = null;
    target.lvSubject = null;
    target.lvFollowType = null;
    target.lvTaskCallResult = null;
    target.lvTaskStatus = null;
    target.lvPriority = null;
    target.lvFollowRemark = null;
    target.lvFollowUpResult = null;
    target.lvInvalidReason = null;
    target.lvLeadCarBrand = null;
    target.lvLeadCarModel = null;
    target.lvLeadCarSeries = null;
    target.lvLeadCarYear = null;
    target.lvActivityName = null;
    target.lvReserveDate = null;
    target.lvReserveTime = null;
    target.lvPlanCompleteTime = null;
    target.lvActuallyCompleteTime = null;
    target.lvCreateName = null;
    target.lvAssigneeName = null;
    target.lvLastUpdateName = null;
    target.btnFollowTask = null;
    target.btnSave = null;
    target.btnApprovalNo = null;
    target.btnApprovalYes = null;
    target.tvPhone = null;
    target.liBaseInfo = null;
    target.tvMoreBaseInfo = null;
    target.liFollowUpInfo = null;
    target.liTimeInfo = null;
    target.liSystemInfo = null;
    target.btnComplete = null;
    target.btnCancel = null;
    target.li_Bottom = null;
    target.tvFollowRemark = null;
    target.rvTaskFollow = null;

    // Each stored click view is dereferenced without a null check, which holds because the
    // constructor sets every one before it can return.
    view2131297804.setOnClickListener(null);
    view2131297804 = null;
    // Clearing the listener releases the anonymous listener, and with it the activity reference
    // the listener captured.
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
    view2131297220.setOnClickListener(null);
    view2131297220 = null;
    view2131297253.setOnClickListener(null);
    view2131297253 = null;
    view2131297189.setOnClickListener(null);
    view2131297189 = null;
    view2131297190.setOnClickListener(null);
    view2131297190 = null;
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131297254.setOnClickListener(null);
    view2131297254 = null;
    view2131297256.setOnClickListener(null);
    view2131297256 = null;
    view2131297233.setOnClickListener(null);
    view2131297233 = null;
    view2131297208.setOnClickListener(null);
    view2131297208 = null;
    view2131297209.setOnClickListener(null);
    view2131297209 = null;
    view2131297211.setOnClickListener(null);
    view2131297211 = null;
    view2131297142.setOnClickListener(null);
    view2131297142 = null;
    view2131297245.setOnClickListener(null);
    view2131297245 = null;
    view2131297246.setOnClickListener(null);
    view2131297246 = null;
    view2131297916.setOnClickListener(null);
    view2131297916 = null;
    view2131297231.setOnClickListener(null);
    view2131297231 = null;
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
  }
}
