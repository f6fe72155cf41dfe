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
 * Binds Activity_TaskDetail's views and its onClick ids (kept as the numbers the activity names), and undoes both in
 * unbind().
 */
public class Activity_TaskDetail_ViewBinding implements Unbinder {
	private static final int[] CLICK_IDS = {
		2131297804, 2131296934, 2131297220, 2131297253, 2131297189, 2131297190, 2131297195, 2131297254,
		2131297256, 2131297233, 2131297208, 2131297209, 2131297211, 2131297142, 2131297245, 2131297246,
		2131297916, 2131297231, 2131297143, 2131296539, 2131296526, 2131296546, 2131296530, 2131296523,
		2131296524
	};

	private Activity_TaskDetail target;

	private final View[] clickViews = new View[CLICK_IDS.length];

	@UiThread
	public Activity_TaskDetail_ViewBinding(Activity_TaskDetail target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public Activity_TaskDetail_ViewBinding(final Activity_TaskDetail target, View source) {
		this.target = target;

		target.appointmentsContainer = Utils.findRequiredViewAsType(source, R.id.appointment_list_container, "field 'appointmentsContainer'", LinearLayout.class);
		target.appointmentRv = Utils.findRequiredViewAsType(source, R.id.task_detail_appointment_rv, "field 'appointmentRv'", MyRecyclerView.class);
		target.statusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'statusBar'", View.class);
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

		DebouncingOnClickListener click = new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		};
		for (int i = 0; i < CLICK_IDS.length; i++) {
			clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
			clickViews[i].setOnClickListener(click);
		}
	}

	@Override
	@CallSuper
	public void unbind() {
		Activity_TaskDetail target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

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

		for (int i = 0; i < clickViews.length; i++) {
			clickViews[i].setOnClickListener(null);
			clickViews[i] = null;
		}
	}
}
