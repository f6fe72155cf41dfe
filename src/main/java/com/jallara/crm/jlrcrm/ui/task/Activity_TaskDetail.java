/*
 * Shows one follow-up task, lets the user follow it up, and submits the result. onCreate reads the
 * task id from the intent and calls reloadTaskDetail, whose response passes through bindTaskDetail
 * into the rows and the taskDetail field; tasks with subject 1 and a phone also load their
 * appointments. Pressing the follow button calls setEditMode(true), which builds a fresh
 * leadFollowData and then fetches the lead's follow-up detail to replace it. The inherited picker
 * callbacks write both the row text and leadFollowData, and submitFollowUp builds its form from
 * leadFollowData, taskDetail and row text. A successful submit reloads the task, which leaves edit
 * mode.
 */
package com.jallara.crm.jlrcrm.ui.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amazonaws.util.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.adapter.task.Adapter_TaskFollowList;
import com.jallara.crm.jlrcrm.adapter.task.AppointmentBlockAdapter;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.Activity_BaseMetaData;
import com.jallara.crm.jlrcrm.entity.activity.Entity_Activity;
import com.jallara.crm.jlrcrm.entity.appointment.AppointmentListData;
import com.jallara.crm.jlrcrm.entity.appointment.AppointmentListResponse;
import com.jallara.crm.jlrcrm.entity.car_config.Entity_CarData;
import com.jallara.crm.jlrcrm.entity.leads.Entity_LeadFollowData;
import com.jallara.crm.jlrcrm.entity.meta_data.meta.Entity_Children;
import com.jallara.crm.jlrcrm.entity.tasks.Entity_TaskDetail;
import com.jallara.crm.jlrcrm.event.EventMessage;
import com.jallara.crm.jlrcrm.ui.appointment.ActivityViewAppointmentDetail;
import com.jallara.crm.jlrcrm.ui.leads.Activity_LeadsDetail;
import com.jallara.crm.jlrcrm.util.CommonUtils;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.view.dialog.CallDialog;
import com.jallara.crm.jlrcrm.view.dialog.Dialog_ChooseTime;
import com.jallara.crm.jlrcrm.view.dialog.FollowUpTaskDialog;
import com.jallara.crm.jlrcrm.widget.LongView;

import app.endpoint.SalesToolkitConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * carType1First, carType2First, carType3First, activity, logger and the picker and progress
 * methods used below are not declared here and come from Activity_BaseMetaData. The on...Picked
 * overrides call super first and then copy the pick into a row and, for most picks, into
 * leadFollowData.
 */
public class Activity_TaskDetail extends Activity_BaseMetaData {

    /**
     * Hidden or shown by loadAppointments and showAppointmentList. Only a non-empty appointment
     * list makes it visible.
     */
    @BindView(R.id.appointment_list_container)
    LinearLayout appointmentsContainer;

    @BindView(R.id.task_detail_appointment_rv)
    MyRecyclerView appointmentRv;

    /**
     * Starts as an empty list, so hasPendingAppointment returns false before any appointment
     * request has answered. loadAppointments replaces it.
     */
    private List<AppointmentListData> appointments = new ArrayList<>();
    /**
     * Built once in onCreate and reused. showAppointmentList swaps its data rather than creating a
     * new adapter.
     */
    private AppointmentBlockAdapter appointmentAdapter;

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.titlelayout_left_btn)
    TextView titlelayoutLeftBtn;
    @BindView(R.id.titlelayout_title_tv)
    TextView titlelayoutTitleTv;
    @BindView(R.id.titlelayout_func_btn)
    TextView titlelayoutFuncBtn;
    @BindView(R.id.titlelayout_func_btn1)
    TextView titlelayoutFuncBtn1;
    @BindView(R.id.titlelayout)
    LinearLayout titlelayout;
    @BindView(R.id.tv_Subject)
    TextView tvSubject;
    @BindView(R.id.tv_Name)
    TextView tvName;
    @BindView(R.id.tv_Gender)
    TextView tvGender;
    @BindView(R.id.tv_Grade)
    TextView tvGrade;
    @BindView(R.id.iv_Phone)
    ImageView ivPhone;
    @BindView(R.id.lv_LeadPhone)
    LongView lvLeadPhone;
    @BindView(R.id.lv_Subject)
    LongView lvSubject;
    @BindView(R.id.lv_FollowType)
    LongView lvFollowType;
    @BindView(R.id.lv_TaskCallResult)
    LongView lvTaskCallResult;
    @BindView(R.id.lv_TaskStatus)
    LongView lvTaskStatus;
    @BindView(R.id.lv_Priority)
    LongView lvPriority;
    @BindView(R.id.lv_FollowRemark)
    LongView lvFollowRemark;
    @BindView(R.id.lv_FollowUpResult)
    LongView lvFollowUpResult;
    @BindView(R.id.lv_InvalidReason)
    LongView lvInvalidReason;
    @BindView(R.id.lv_LeadCarBrand)
    LongView lvLeadCarBrand;
    @BindView(R.id.lv_LeadCarModel)
    LongView lvLeadCarModel;
    @BindView(R.id.lv_LeadCarSeries)
    LongView lvLeadCarSeries;
    @BindView(R.id.lv_LeadCarYear)
    LongView lvLeadCarYear;
    @BindView(R.id.lv_ActivityName)
    LongView lvActivityName;
    @BindView(R.id.lv_ReserveDate)
    LongView lvReserveDate;
    @BindView(R.id.lv_ReserveTime)
    LongView lvReserveTime;
    @BindView(R.id.lv_PlanCompleteTime)
    LongView lvPlanCompleteTime;
    @BindView(R.id.lv_ActuallyCompleteTime)
    LongView lvActuallyCompleteTime;
    @BindView(R.id.lv_CreateName)
    LongView lvCreateName;
    @BindView(R.id.lv_AssigneeName)
    LongView lvAssigneeName;
    @BindView(R.id.lv_LastUpdateName)
    LongView lvLastUpdateName;
    @BindView(R.id.btn_FollowTask)
    Button btnFollowTask;
    @BindView(R.id.btn_Save)
    Button btnSave;
    @BindView(R.id.btn_Approval_No)
    Button btnApprovalNo;
    @BindView(R.id.btn_Approval_Yes)
    Button btnApprovalYes;
    @BindView(R.id.tv_Phone)
    TextView tvPhone;

    @BindView(R.id.li_BaseInfo)
    LinearLayout liBaseInfo;
    @BindView(R.id.tv_MoreBaseInfo)
    TextView tvMoreBaseInfo;
    @BindView(R.id.li_FollowUpInfo)
    LinearLayout liFollowUpInfo;
    @BindView(R.id.li_TimeInfo)
    LinearLayout liTimeInfo;
    @BindView(R.id.li_SystemInfo)
    LinearLayout liSystemInfo;
    @BindView(R.id.btn_Complete)
    Button btnComplete;
    @BindView(R.id.btn_Cancel)
    Button btnCancel;
    @BindView(R.id.li_Bottom)
    LinearLayout li_Bottom;
    @BindView(R.id.tv_FollowRemark)
    TextView tvFollowRemark;
    @BindView(R.id.rv_TaskFollow)
    MyRecyclerView rvTaskFollow;

    /**
     * Read from the "taskId" extra that start and startForResult put on the intent.
     * reloadTaskDetail appends it to the request path.
     */
    private String taskId;
    /**
     * Assigned only in bindTaskDetail, so it stays null until the first detail response arrives.
     * setEditMode and submitFollowUp read it without a null check.
     */
    private Entity_TaskDetail taskDetail;
    private Dialog_ChooseTime chooseTimeDialog;
    /**
     * Cached between shows. It is set back to null whenever leadFollowData gets a new instance or
     * a submit succeeds, so the next show builds a dialog bound to the current instance.
     */
    private FollowUpTaskDialog leadFollowDialog;
    /**
     * Null until edit mode is first entered. The Save and Complete buttons are GONE outside edit
     * mode, and setEditMode(true) creates this object before its request goes out.
     */
    private Entity_LeadFollowData leadFollowData;
    private Adapter_TaskFollowList taskFollowAdapter;

    /**
     * Switches the screen between viewing and editing. Every call recomputes whether the follow
     * button is enabled from taskDetail, so taskDetail must already be bound. bindTaskDetail calls
     * this with false at the end of each reload.
     */
    private void setEditMode(boolean isEdit) {
        // In edit mode the follow button is swapped for Cancel, Save and Complete. Outside it only
        // the follow button shows, which keeps onFollowUpAction unreachable while leadFollowData
        // may still be null.
        btnFollowTask.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        btnCancel.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        btnSave.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        btnComplete.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        // The follow button is disabled when the task status is any of 4, 5, 7, 9, 11 or 12. Any
        // other status, including 0, leaves it enabled unless the check below disables it.
        boolean canFollow = taskDetail.getStatus() != 7 && taskDetail.getStatus() != 4 &&
                taskDetail.getStatus() != 5 && taskDetail.getStatus() != 9 &&
                taskDetail.getStatus() != 11 && taskDetail.getStatus() != 12;
        btnFollowTask.setEnabled(canFollow);

        // A vehicle delivery task whose lead is already delivered cannot be followed up
        if (taskDetail.getSubject() != 0 && taskDetail.getStatus() != 0
                && findMetaChild("task_subject", taskDetail.getSubject()) != null
                && findMetaChild("lead_status", taskDetail.getStatus()) != null
                && !TextUtils.isEmpty(findMetaChild("task_subject", taskDetail.getSubject()).getRemark())
                && !TextUtils.isEmpty(findMetaChild("lead_status", taskDetail.getStatus()).getRemark())
                && findMetaChild("task_subject", taskDetail.getSubject()).getRemark().equals("车辆交付")
                && findMetaChild("lead_status", taskDetail.getStatus()).getRemark().equals("已交车")
        ) {
            btnFollowTask.setEnabled(false);
        }

        // These rows only accept taps while editing. setRightEnable is additionally toggled on the
        // rows whose right-hand text is typed or picked directly. The task status and lead phone
        // rows are not switched here.
        lvSubject.setEnabled(isEdit);
        lvFollowType.setEnabled(isEdit);
        lvTaskCallResult.setEnabled(isEdit);
        lvFollowUpResult.setEnabled(isEdit); lvFollowUpResult.setRightEnable(isEdit);
        lvInvalidReason.setEnabled(isEdit); lvInvalidReason.setRightEnable(isEdit);

        lvPriority.setEnabled(isEdit);
        lvFollowRemark.setEnabled(isEdit); lvFollowRemark.setRightEnable(isEdit);

        lvLeadCarBrand.setEnabled(isEdit);
        lvLeadCarModel.setEnabled(isEdit);
        lvLeadCarYear.setEnabled(isEdit);
        lvLeadCarSeries.setEnabled(isEdit);

        lvActivityName.setEnabled(isEdit);
        lvPlanCompleteTime.setEnabled(isEdit);
        lvActuallyCompleteTime.setEnabled(isEdit);
        lvReserveDate.setEnabled(isEdit); lvReserveDate.setRightEnable(isEdit);
        lvReserveTime.setEnabled(isEdit); lvReserveTime.setRightEnable(isEdit);

        if(isEdit) {
            // A fresh instance replaces any earlier picks, so cancelling and re-entering edit mode
            // starts again from the task's subject and follow type, the values the rows show. If
            // the detail request returns no data, this instance is what gets submitted.
            leadFollowData = new Entity_LeadFollowData();
            leadFollowData.setSubject(taskDetail.getSubject());
            leadFollowData.setFollowType(taskDetail.getFollowType());
            leadFollowData.setFollowTypeName(taskDetail.getFollowTypeName());
            leadFollowDialog = null;
            // The detail request runs after the fresh instance is in place. If it returns data,
            // that object replaces this one and the dialog cache is dropped again.
            loadLeadFollowDetail();
        }
    }

    /**
     * Status 1 saves the follow-up and status 2 completes it. Each status posts to its own path.
     * Validation stops at the first empty required field, shows a toast and returns without any
     * request.
     */
    private void submitFollowUp(int status) {
        // Completing requires subject, follow type, task status, brand, model and year to be shown
        // in their rows. When the picked subject is 1, it also requires a follow-up result, and an
        // invalid reason when that result is 11.
        if(status == 2) {
            if(TextUtils.isEmpty(lvSubject.getRightEditText())) {
                ToastUtil.showShortToast(activity, "请选择任务主题");
                return;
            } else if(TextUtils.isEmpty(lvFollowType.getRightEditText())) {
                ToastUtil.showShortToast(activity, "请选择跟进方式");
                return;
            } else if(leadFollowData.getSubject() == 1) {
                if(TextUtils.isEmpty(lvFollowUpResult.getRightEditText())) {
                    ToastUtil.showShortToast(activity, "请选择跟进结果");
                    return;
                } else if(leadFollowData.getFollowupResult() == 11 && TextUtils.isEmpty(lvInvalidReason.getRightEditText())) {
                    ToastUtil.showShortToast(activity, "请选择无效原因");
                    return;
                }
            }

            if(TextUtils.isEmpty(lvTaskStatus.getRightEditText())) {
                ToastUtil.showShortToast(activity, "请选择任务状态");
                return;
            } else if(TextUtils.isEmpty(lvLeadCarBrand.getRightEditText())) {
                ToastUtil.showShortToast(activity, "请选择线索品牌");
                return;
            } else if(TextUtils.isEmpty(lvLeadCarModel.getRightEditText())) {
                ToastUtil.showShortToast(activity, "请选择线索车型");
                return;
            } else if(TextUtils.isEmpty(lvLeadCarYear.getRightEditText())) {
                ToastUtil.showShortToast(activity, "请选择线索年款");
                return;
            }

            // Subject 1 with follow-up result 11 closes without a next task. Every other
            // completion needs a next subject, next owner id and name, and next planned time in
            // leadFollowData. These are not shown as rows and can only be filled by the dialog
            // that receives the same object.
            if(!(leadFollowData.getSubject() == 1 && leadFollowData.getFollowupResult() == 11)) {
                if(leadFollowData.getNextSubject() == 0) {
                    ToastUtil.showShortToast(activity, "请选择下次任务主题");
                    return;
                } else if(CommonUtils.isEmpty2(leadFollowData.getNextOwnerId()) || CommonUtils.isEmpty2(leadFollowData.getNextOwnerName())) {
                    ToastUtil.showShortToast(activity, "请选择下次任务跟进人");
                    return;
                } else if(CommonUtils.isEmpty2(leadFollowData.getNextPlanTime())) {
                    ToastUtil.showShortToast(activity, "请选择下次任务计划完成时间");
                    return;
                }
            }
        } else if(status == 1) {
            if(TextUtils.isEmpty(lvFollowType.getRightEditText())) {
                ToastUtil.showShortToast(activity, "请选择跟进方式");
                return;
            }
        }

        // Brand, model, year and campaign use the value picked into leadFollowData and fall back
        // to the task's own value when the pick is null or empty. For example, an untouched brand
        // sends taskDetail's brand code. Config code and name have no fallback.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("brandCode", !TextUtils.isEmpty(leadFollowData.getBrandCode()) ? leadFollowData.getBrandCode() : taskDetail.getBrandCode());
        params.put("brandName", !TextUtils.isEmpty(leadFollowData.getBrandName()) ? leadFollowData.getBrandName() : taskDetail.getBrandName());
        params.put("modelCode", !TextUtils.isEmpty(leadFollowData.getModelCode()) ? leadFollowData.getModelCode() : taskDetail.getModelCode());
        params.put("modelName", !TextUtils.isEmpty(leadFollowData.getModelName()) ? leadFollowData.getModelName() : taskDetail.getModelName());
        params.put("modelYear", !TextUtils.isEmpty(leadFollowData.getModelYear()) ? leadFollowData.getModelYear() : taskDetail.getModelYear());

        params.put("configCode", leadFollowData.getConfigCode());
        params.put("configName", leadFollowData.getConfigName());

        params.put("campaignCode", !TextUtils.isEmpty(leadFollowData.getCampaignCode()) ? leadFollowData.getCampaignCode() : taskDetail.getCampaignCode());
        params.put("campaignName", !TextUtils.isEmpty(leadFollowData.getCampaignName()) ? leadFollowData.getCampaignName() : taskDetail.getCampaignName());
        params.put("dealerCode", SalesToolkitConfig.dealerData.getCode());

        // The subject sent comes from taskDetail, while id, follow type and results come from
        // leadFollowData. Remark, plan time and appointment date and slot are read from the row
        // text, so whatever a row shows is what is submitted.
        params.put("id", leadFollowData.getId());
        params.put("leadId", taskDetail.getLeadId());
        params.put("subject", taskDetail.getSubject());
        params.put("status", status);
        params.put("remark", lvFollowRemark.getRightEditText());
        params.put("planTime", lvPlanCompleteTime.getRightEditText());

        params.put("followType", leadFollowData.getFollowType());
        params.put("followTypeName", leadFollowData.getFollowTypeName());
        params.put("appointmentDate", lvReserveDate.getRightEditText());
        params.put("appointmentTimeSlot", lvReserveTime.getRightEditText());

        if(leadFollowData.getSubject() == 1) {
            params.put("taskFollowupResult", leadFollowData.getTaskFollowupResult());
            params.put("followupResult", leadFollowData.getFollowupResult());
        }

        // Only completion stamps the current device time as the complete time and sends the
        // next-task fields.
        if(status == 2) {
            params.put("completeTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));

            params.put("nextCampaignCode", leadFollowData.getNextCampaignCode());
            params.put("nextCampaignName", leadFollowData.getNextCampaignName());
            params.put("nextSubject", leadFollowData.getNextSubject());
            params.put("nextOwnerId", leadFollowData.getNextOwnerId());
            params.put("nextOwnerName", leadFollowData.getNextOwnerName());
            params.put("nextPlanTime", leadFollowData.getNextPlanTime());
            params.put("nextRemark", leadFollowData.getNextRemark());
            params.put("nextAppointmentDate", leadFollowData.getNextAppointmentDate());
            params.put("nextAppointmentTimeSlot", leadFollowData.getNextAppointmentTimeSlot());
        }

        showProgress();

        HttpRequestHelper.postForm("https://api.crm.example", status == 1 ? "/3rd-party/leads/battleup/lead-follow-up/v1/save" : "/3rd-party/leads/battleup/lead-follow-up/v2", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject rawRes) throws Exception {
                dismissProgress();
                // A success response must carry code "0" and a data value that is empty or "{}".
                // Any other data text is shown as a toast and nothing reloads, so the screen stays
                // in edit mode. getString throws if either key is missing.
                if(rawRes.getString("code").equals("0")) {
                    String data = rawRes.getString("data").toString();
                    if(TextUtils.isEmpty(data) || data.equals("{}")) {
                        ToastUtil.showShortToast(activity, "跟进成功");
                        // Passing true hides the bottom bar after this reload. The reload also
                        // ends in setEditMode(false), which leaves edit mode.
                        reloadTaskDetail(true);
                        leadFollowDialog = null;
                    } else {
                        ToastUtil.showShortToast(activity, data);
                    }
                } else {
                    ToastUtil.showShortToast(activity, rawRes.getString("msg"));
                }
            }

            @Override
            public void onFail(String code, String message) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity, message);
            }
        });
    }

    /**
     * Requests the appointments booked under the task's phone. reloadTaskDetail calls this only
     * for subject 1 tasks whose phone is non-empty.
     */
    private void loadAppointments() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("appointmentPhone", taskDetail.getPhone());
        HttpRequestHelper.postForm(
                "https://api.crm.example",
                "/3rd-party/leads/appointment/page",
                params,
                new ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject rawRes) throws Exception {
                        logger.info("getAppointmentList onComplete, rawRes = " + rawRes);
                        if (rawRes != null && rawRes.optJSONObject("data") != null) {
                            AppointmentListResponse temp = ApiClient.parseJsonObject(rawRes.getJSONObject("data"), AppointmentListResponse.class);
                            if (temp != null && temp.getList() != null && !temp.getList().isEmpty()) {
                                // A non-empty result replaces the list. An empty result clears the
                                // list, which hasPendingAppointment reads, and hides the block. A
                                // missing data object or a failed request leaves both untouched.
                                appointments = temp.getList();
                                logger.info("getAppointmentList onComplete, appointments = " + appointments);
                                showAppointmentList(appointments);
                            } else {
                                appointments = new ArrayList<>();
                                appointmentsContainer.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFail(String code, String message) {
                        logger.error("getAppointmentList onFail, code = " + code + ", message = " + message);
                    }
                }
        );
    }

    /**
     * Asks the server for a number to dial for this lead and offers it in a CallDialog. An empty
     * answer falls back to the task's stored phone, and if that is null a toast is shown.
     */
    private void callCustomerPhone(final String leadId) {
        showProgress();
        HttpRequestHelper.getWithParams("https://api.crm.example", "/3rd-party/leads/battleup/lead/v1/auto_home/leadsGenTelX/" + leadId, new TreeMap<String, Object>(), new ApiCallback() {
            @Override
            public void onSuccess(JSONObject rawRes) throws Exception {
                dismissProgress();
                // getString throws JSONException when the response has no data key. The catch then
                // swallows it, so neither a dialog nor a toast appears.
                String phoneNumber = "";
                try {
                    phoneNumber = rawRes.getString("data");
                    if(!TextUtils.isEmpty(phoneNumber) ) {
                        if(!TextUtils.isEmpty(phoneNumber)) {
                            new CallDialog(activity, phoneNumber).show();
                        }
                    } else {
                        if(taskDetail != null && taskDetail.getPhone() != null) {
                            new CallDialog(activity, taskDetail.getPhone()).show();
                        } else {
                            ToastUtil.showShortToast(activity, "暂无客户联系电话");
                        }
                    }
                } catch (JSONException e) {

                }
            }

            @Override
            public void onFail(String code, String message) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity, message);
            }
        });
    }

    /**
     * Fetches the task by taskId and binds it. useRes is only forwarded to bindTaskDetail, where
     * true hides the bottom bar. Every caller passes false except the successful submit. A
     * response without a data object changes nothing on screen.
     */
    private void reloadTaskDetail(final boolean useRes) {
        showProgress();
        HttpRequestHelper.getWithParams("https://api.crm.example", "/3rd-party/leads/battleup/lead-follow-up/v1/" + taskId, new TreeMap<String, Object>(), new ApiCallback() {
            @Override
            public void onSuccess(JSONObject rawRes) throws Exception {
                dismissProgress();
                if(rawRes.optJSONObject("data") != null) {
                    Entity_TaskDetail temp = ApiClient.parseJsonObject(rawRes.getJSONObject("data"), Entity_TaskDetail.class);
                    if(temp != null) {
                        bindTaskDetail(temp, useRes);

                        // The subject and phone are taken from the fresh response rather than the
                        // field. Appointments are not requested for other subjects, and the
                        // previous list is kept as it was.
                        if (temp.getSubject() == 1 && !TextUtils.isEmpty(temp.getPhone())) {
                            loadAppointments();
                        }
                    }
                }
            }

            @Override
            public void onFail(String code, String message) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity, message);
            }
        });
    }

    /**
     * Loads the lead's current follow-up record and makes it the edit target. Every row it touches
     * is refilled from that record, and null values become empty text.
     */
    private void loadLeadFollowDetail() {
        showProgress();
        HttpRequestHelper.getWithParams("https://api.crm.example", "/3rd-party/leads/battleup/lead-follow-up/v1/detail/" + taskDetail.getLeadId(), new TreeMap<String, Object>(), new ApiCallback() {
            @Override
            public void onSuccess(JSONObject rawRes) throws Exception {
                dismissProgress();
                if(rawRes.optJSONObject("data") != null) {
                    Entity_LeadFollowData temp = ApiClient.parseJsonObject(rawRes.getJSONObject("data"), Entity_LeadFollowData.class);
                    if(temp != null) {
                        // Replacing the object means picks made before the response arrived are
                        // lost. Dropping the cached dialog makes the next show bind to this
                        // instance.
                        leadFollowData = temp;
                        leadFollowDialog = null;
                        lvSubject.setRightMess(temp.getSubjectName() != null ? leadFollowData.getSubjectName() : "");
                        lvTaskStatus.setRightMess(temp.getStatusName() != null ? leadFollowData.getStatusName() : "");
                        lvFollowRemark.setRightMess(temp.getRemark() != null ? leadFollowData.getRemark() : "");
                        lvPlanCompleteTime.setRightMess(temp.getPlanTime() != null ? leadFollowData.getPlanTime() : "");
                        lvActuallyCompleteTime.setRightMess(temp.getCompleteTime() != null ? leadFollowData.getCompleteTime() : "");
                        lvFollowType.setRightMess(temp.getFollowTypeName() != null ? leadFollowData.getFollowTypeName() : "");
                        // The call result row shows the record's status name here, while
                        // bindTaskDetail fills the same row from the task's lead status.
                        lvTaskCallResult.setRightMess(temp.getStatusName() != null ? leadFollowData.getStatusName() : "");
                        lvFollowUpResult.setRightMess(temp.getFollowupResultName() != null ? temp.getFollowupResultName() : "");
                        lvInvalidReason.setRightMess(temp.getTaskFollowupResultName() != null ? temp.getTaskFollowupResultName() : "");

                        // The follow-up result and invalid reason rows only apply to subject 1.
                        // Their visibility follows the loaded record's subject.
                        lvFollowUpResult.setVisibility(temp.getSubject() == 1 ? View.VISIBLE : View.GONE);
                        lvInvalidReason.setVisibility(temp.getSubject() == 1 ? View.VISIBLE : View.GONE);

                        lvReserveDate.setRightMess(temp.getAppointmentDate() != null ? leadFollowData.getAppointmentDate() : "");
                        lvReserveTime.setRightMess(temp.getAppointmentTimeSlot() != null ? leadFollowData.getAppointmentTimeSlot() : "");

                        lvLeadCarBrand.setRightMess(temp.getBrandName() != null ? leadFollowData.getBrandName() : "");
                        lvLeadCarModel.setRightMess(temp.getModelName() != null ? leadFollowData.getModelName() : "");
                        lvLeadCarYear.setRightMess(temp.getModelYear() != null ? leadFollowData.getModelYear() : "");
                        lvLeadCarSeries.setRightMess(temp.getConfigName() != null ? leadFollowData.getConfigName() : "");

                        // Seeding the picker parents from the record lets the model and year
                        // pickers open without the user re-picking the brand. A name or code that
                        // is empty leaves the previous parent in place.
                        if(!TextUtils.isEmpty(temp.getBrandName()) && !TextUtils.isEmpty(temp.getBrandCode())) {
                            carType1First = new Entity_CarData(temp.getBrandName(), temp.getBrandCode());
                        }
                        if(!TextUtils.isEmpty(temp.getModelName()) && !TextUtils.isEmpty(temp.getModelCode())) {
                            carType2First = new Entity_CarData(temp.getModelName(), temp.getModelCode());
                        }
                    }
                } else {
                    // With no data object, leadFollowData stays the fresh instance from
                    // setEditMode. Only the status row gets a fixed text.
                    lvTaskStatus.setRightMess("未完成");
                }
            }

            @Override
            public void onFail(String code, String message) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity, message);
            }
        });
    }

    /**
     * Completing is blocked while any loaded appointment has status 1. An empty list, including
     * one never loaded, gives false.
     */
    private boolean hasPendingAppointment() {
        for (AppointmentListData item : appointments) {
            if(item.getStatus() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only taps on the child view with id task_appointment_id open the appointment detail, passing
     * its appointment number and "ALL". Taps on other children do nothing.
     */
    private void onAppointmentChildClick(BaseQuickAdapter adapter, View view, int position) {
        AppointmentListData entity = (AppointmentListData) adapter.getItem(position);

        if (view.getId() == R.id.task_appointment_id) {
            ActivityViewAppointmentDetail.AppointmentDetailLauncher.start(activity, entity.getAppointmentNo(), "ALL");
        }
    }

    /**
     * Puts the id under the "taskId" key that onCreate reads. Without it, taskId is null and the
     * detail request path ends without an id.
     */
    public static void start(Context context, String taskId) {
        Intent intent = new Intent(context, Activity_TaskDetail.class);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }

    /**
     * Same extra as start. The back button in onClick sets RESULT_OK before finishing, so the
     * caller always sees OK on that path.
     */
    public static void startForResult(android.app.Activity activity, String taskId, int requestCode) {
        Intent intent = new Intent(activity, Activity_TaskDetail.class);
        intent.putExtra("taskId", taskId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * carLevel "1" to "4" map to brand, model, year and series. Each level writes its row and
     * leadFollowData. The year row and modelYear take the pick's code rather than its name. Any
     * other level changes no fields here.
     */
    @Override
    protected void onCarPicked(Entity_CarData carData, String carLevel, int tag) {
        super.onCarPicked(carData, carLevel, tag);
        if(carLevel.equals("1")) {
            lvLeadCarBrand.setRightMess(carData.getTypeName());
            leadFollowData.setBrandName(carData.getTypeName());
            leadFollowData.setBrandCode(carData.getTypeCode());
        } else if(carLevel.equals("2")) {
            lvLeadCarModel.setRightMess(carData.getTypeName());
            leadFollowData.setModelName(carData.getTypeName());
            leadFollowData.setModelCode(carData.getTypeCode());
        } else if(carLevel.equals("3")) {
            lvLeadCarYear.setRightMess(carData.getTypeCode());
            leadFollowData.setModelYear(carData.getTypeCode());
        } else if(carLevel.equals("4")) {
            lvLeadCarSeries.setRightMess(carData.getTypeName());
            leadFollowData.setConfigName(carData.getTypeName());
            leadFollowData.setConfigCode(carData.getTypeCode());
        }

        // Runs after the new value is stored, so a change higher in the chain empties the choices
        // that depended on the old parent.
        clearDependentCarFields(carLevel, tag);
    }

    /**
     * Level 1 clears model and year, and level 2 clears only year. For example, picking a new
     * model (level 2) fails the level == 1 test but passes level <= 2, so the model is kept and
     * the year is emptied. Levels 3 and 4 clear nothing, and the series is never cleared here. A
     * carLevel that is not a number makes parseInt throw.
     */
    private void clearDependentCarFields(String carLevel, int tag) {
        int level = Integer.parseInt(carLevel);
        if(level == 1) {
            lvLeadCarModel.setRightMess("");
            leadFollowData.setModelCode("");
            leadFollowData.setModelName("");
        }
        if(level <= 2) {
            lvLeadCarYear.setRightMess("");
            leadFollowData.setModelYear("");
        }
    }

    @Override
    protected void onDatePicked(Date date, int tag) {
        super.onDatePicked(date, tag);
        // Tag 0 is the planned completion day and tag 1 the actual completion time with seconds.
        // Tag 2 only updates the reservation date row, which submitFollowUp reads directly. Other
        // tags are ignored.
        switch (tag) {
            case 0:
                lvPlanCompleteTime.setRightMess(new SimpleDateFormat("yyyy-MM-dd").format(date));
                leadFollowData.setPlanTime(new SimpleDateFormat("yyyy-MM-dd").format(date));
                break;
            case 1:
                lvActuallyCompleteTime.setRightMess(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
                leadFollowData.setCompleteTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
                break;
            case 2:
                lvReserveDate.setRightMess(new SimpleDateFormat("yyyy-MM-dd").format(date));
                break;
        }
    }

    /**
     * The name goes to the row and leadFollowData, and the campaign code only to leadFollowData,
     * where submitFollowUp prefers it over the task's campaign.
     */
    @Override
    protected void onActivityPicked(Entity_Activity entityActivity, int tag) {
        super.onActivityPicked(entityActivity, tag);
        lvActivityName.setRightMess(entityActivity.getName());
        leadFollowData.setCampaignName(entityActivity.getName());
        leadFollowData.setCampaignCode(entityActivity.getCampaignCode());
    }

    @Override
    protected void onMetaChildPicked(Entity_Children childMeta, String metaName, int tag) {
        super.onMetaChildPicked(childMeta, metaName, tag);

        // These meta names are handled by super alone and change nothing on this screen.
        if(metaName.equals("preferred_contact_information")
                || metaName.equals("purchase_time") || metaName.equals("salutation")
                || metaName.equals("accept_privacy") || metaName.equals("buy_car_type")
                || metaName.equals("budget")|| metaName.equals("lead_status")
                || metaName.equals("task_status") || metaName.equals("industry")
                || metaName.equals("marital_status") || metaName.equals("children_number")
                || metaName.equals("favorite_type_of_in_store_activity") ) {
            return;
        }

        // Task status, subject, follow type, follow-up result and invalid reason are written to
        // leadFollowData as well as the row. Call result and priority only change row text and are
        // not submitted.
        if(metaName.equals("dealer_ob_task_status")) {
            lvTaskStatus.setRightMess(childMeta.getRemark());
            leadFollowData.setStatus(childMeta.getMetaCode());
        } else if(metaName.equals("dealer_ob_task_result")) {
            lvTaskCallResult.setRightMess(childMeta.getRemark());
        } else if(metaName.equals("task_subject")) {
            lvSubject.setRightMess(childMeta.getRemark());
            leadFollowData.setSubject(childMeta.getMetaCode());
        } else if(metaName.equals("followup_type")) {
            lvFollowType.setRightMess(childMeta.getRemark());
            leadFollowData.setFollowType(childMeta.getMetaCode());
            leadFollowData.setFollowTypeName(childMeta.getRemark());
        } else if(metaName.equals("test_drive_type")) {

        } else if(metaName.equals("lead_level")) {
            lvPriority.setRightMess(childMeta.getRemark());
        } else if(metaName.equals("followup_result")) {
            lvFollowUpResult.setRightMess(childMeta.getRemark());
            leadFollowData.setFollowupResult(childMeta.getMetaCode());
        } else if(metaName.equals("dealer_ob_task_invalid reason")) {
            lvInvalidReason.setRightMess(childMeta.getRemark());
            leadFollowData.setTaskFollowupResult(childMeta.getMetaCode());
        }
    }

    /**
     * The switch matches on R.id constants. A view reaches this handler only if its id is among
     * the annotation's values.
     */
    @OnClick({2131297804, 2131296934, 2131297220, 2131297253, 2131297189, 2131297190, 2131297195, 2131297254,
            2131297256, 2131297233, 2131297208, 2131297209, 2131297211, 2131297142, 2131297245, 2131297246, 2131297916,
            2131297231, 2131297143, 2131296539, 2131296526, 2131296546, 2131296530, 2131296523, 2131296524})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlelayout_left_btn:
                // Returning OK lets a caller that used startForResult refresh its list.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btn_FollowTask:
                setEditMode(true);
                break;
            case R.id.btn_Save:
                // Save goes straight to submitFollowUp(1). Complete first checks for pending
                // appointments.
                onFollowUpAction(1);
                break;
            case R.id.btn_Cancel:
                setEditMode(false);
                break;
            case R.id.btn_Complete:
                if (hasPendingAppointment()) {
                    ToastUtil.showShortToast(this, "存在待确认的预约，请先完成确认");
                } else {
                    onFollowUpAction(2);
                }
                break;
            case R.id.lv_PlanCompleteTime:
                // The earliest allowed day is the expected handover date when the task has one,
                // and otherwise today shifted by the inherited day offset for the task's grade.
                // The latest is today with its time of day removed.
                Calendar min, max;

                if (CommonUtils.isEmpty2(taskDetail.getExpectedHandoverDate())) {
                    min = getCalendarAfterDays(getDayOffset(taskDetail.getGrade()));
                } else {
                    min = Calendar.getInstance();
                    // Only the first ten characters, the yyyy-MM-dd part, are parsed, so a stored
                    // value with a time still works. A shorter string makes substring throw.
                    min.setTime(DateUtils.parse("yyyy-MM-dd", taskDetail.getExpectedHandoverDate().substring(0, 10)));
                }

                max = Calendar.getInstance();
                max.setTime(DateUtils.parse("yyyy-MM-dd", DateUtils.format("yyyy-MM-dd", new Date())));

                // If today is already past the earliest day, the range is empty and a toast
                // replaces the picker. Equal days pass the check.
                if(max.after(min)) {
                    ToastUtil.showShortToast(activity, "已过预计交车时间");
                    return;
                }
                showTimePicker(0, 0, max, min);

                break;
            case R.id.lv_ActivityName:
                loadActivityPage(activity, 0, SalesToolkitConfig.dealerData.getCode());
                break;
            case R.id.lv_ReserveDate:
                // Tag 2 routes the picked date to the reservation date row in onDatePicked.
                showYearMonthPicker(0, 2);
                break;
            case R.id.lv_ReserveTime:
                showChooseTimeDialog();
                break;
            case R.id.lv_FollowType:
                // Every meta picker here uses tag 0. The result is told apart by metaName in
                // onMetaChildPicked.
                showMetaPicker("meta", "followup_type", 0);
                break;
            case R.id.lv_FollowUpResult:
                showMetaPicker("meta", "followup_result", 0);
                break;
            case R.id.lv_TaskCallResult:
                showMetaPicker("meta", "dealer_ob_task_result", 0);
                break;
            case R.id.lv_Priority:
                showMetaPicker("meta", "lead_level", 0);
                break;
            case R.id.lv_InvalidReason:
                showMetaPicker("meta", "dealer_ob_task_invalid reason", 0);
                break;
            case R.id.iv_Phone:
                // When getIsAutoHome() returns 1, the number comes from the server through
                // callCustomerPhone. Otherwise the stored phone is dialled directly. Nothing
                // happens when taskDetail or its phone is null.
                if (taskDetail != null && taskDetail.getIsAutoHome() == 1) {
                    callCustomerPhone(taskDetail.getLeadId());
                } else {
                    if(taskDetail != null && taskDetail.getPhone() != null) {
                        new CallDialog(activity, taskDetail.getPhone()).show();
                    }
                }
                break;
            case R.id.tv_MoreBaseInfo:
                // The selected state means collapsed: the activity and reservation rows are hidden
                // and the label offers to expand again. Each tap flips it.
                tvMoreBaseInfo.setSelected(!tvMoreBaseInfo.isSelected());
                tvMoreBaseInfo.setText(tvMoreBaseInfo.isSelected() ? "展开更多信息" : "收起更多信息");
                lvActivityName.setVisibility(tvMoreBaseInfo.isSelected() ? View.GONE : View.VISIBLE);
                lvReserveDate.setVisibility(tvMoreBaseInfo.isSelected() ? View.GONE : View.VISIBLE);
                lvReserveTime.setVisibility(tvMoreBaseInfo.isSelected() ? View.GONE : View.VISIBLE);
                break;
            case R.id.lv_LeadCarBrand:
                // Brand is the top of the chain and needs no parent. Model and year require the
                // parents already picked, which onCarPicked and the detail loaders store.
                loadCarConfig("1", "", "", "", "", 1);
                break;
            case R.id.lv_LeadCarModel:
                if(carType1First == null) {
                    ToastUtil.showShortToast(activity, "请先选择线索品牌");
                    return;
                }
                loadCarConfig("2", carType1First.getTypeCode(), "", "", "", 1);
                break;
            case R.id.lv_LeadCarYear:
                if(carType2First == null) {
                    ToastUtil.showShortToast(activity, "请先选择线索车型");
                    return;
                }
                loadCarConfig("3", carType1First.getTypeCode(), carType2First.getTypeCode(), "", "", 1);
                break;
            case R.id.lv_LeadCarSeries:
                if(carType3First == null) {
                    ToastUtil.showShortToast(activity, "请先选择线索年款");
                    return;
                }
                loadCarConfig("4", carType1First.getTypeCode(), carType2First.getTypeCode(), carType3First.getTypeCode(), "", 1);
                break;
            case R.id.lv_LeadPhone:
                if(taskDetail != null && !TextUtils.isEmpty(taskDetail.getLeadId())) {
                    // Request code 1 matches the check in onActivityResult, which reloads the task
                    // when the lead screen returns OK.
                    Activity_LeadsDetail.launchForResult(activity, taskDetail.getLeadId(), 1);
                }
                break;
        }
    }

    /**
     * Type 1 saves at once. Completing with subject 1 and follow-up result 11 submits directly.
     * Every other completion opens the follow-up dialog, which asks for the next-task fields
     * before submitting with status 2.
     */
    public void onFollowUpAction(int type) {
        if(type == 1) {
            submitFollowUp(1);
        } else {
            if(leadFollowData.getSubject() == 1 && leadFollowData.getFollowupResult() == 11) {
                submitFollowUp(2);
            } else {
                showLeadFollowDialog();
            }
        }
    }

    /**
     * The parameter shadows the field of the same name. Callers pass the field itself.
     */
    private void showAppointmentList(List<AppointmentListData> appointments) {
        appointmentsContainer.setVisibility(View.VISIBLE);
        appointmentAdapter.replaceData(appointments);
    }

    /**
     * The field must be assigned before setEditMode runs at the end, because that call reads it.
     * Null values are shown as empty text, except the task status name, which is passed through
     * unchanged.
     */
    private void bindTaskDetail(Entity_TaskDetail taskDetail, boolean useRes) {
        this.taskDetail = taskDetail;
        tvSubject.setText(taskDetail.getSubjectName() != null ? taskDetail.getSubjectName() : "");
        tvName.setText(taskDetail.getName() != null ? taskDetail.getName() : "");
        tvGender.setText("");
        tvGrade.setText(taskDetail.getGradeName() != null ? taskDetail.getGradeName() : "");
        lvLeadPhone.setRightMess(taskDetail.getPhone() != null ? taskDetail.getPhone() : ""); lvLeadPhone.refreshRightStyle();
        lvSubject.setRightMess(taskDetail.getSubjectName() != null ? taskDetail.getSubjectName() : "");
        lvFollowType.setRightMess(taskDetail.getFollowTypeName() != null ? taskDetail.getFollowTypeName() : "");
        lvTaskCallResult.setRightMess(taskDetail.getLeadStatus() != null ? taskDetail.getLeadStatus() : "");
        lvTaskStatus.setRightMess(taskDetail.getTaskStatusName());
        lvPriority.setRightMess(taskDetail.getGradeName() != null ? taskDetail.getGradeName() : "");
        lvFollowRemark.setRightMess(taskDetail.getRemark() != null ? taskDetail.getRemark() : "");

        lvFollowUpResult.setRightMess(taskDetail.getFollowupResultName() != null ? taskDetail.getFollowupResultName() : "");
        lvInvalidReason.setRightMess(taskDetail.getTaskFollowupResultName() != null ? taskDetail.getTaskFollowupResultName() : "");

        lvFollowUpResult.setVisibility(taskDetail.getSubject() == 1 ? View.VISIBLE : View.GONE);
        lvInvalidReason.setVisibility(taskDetail.getSubject() == 1 ? View.VISIBLE : View.GONE);

        lvLeadCarBrand.setRightMess(taskDetail.getBrandName() != null ? taskDetail.getBrandName() : "");
        lvLeadCarModel.setRightMess(taskDetail.getModelName() != null ? taskDetail.getModelName() : "");
        lvLeadCarYear.setRightMess(taskDetail.getModelYear() != null ? taskDetail.getModelYear() : "");

        if(!TextUtils.isEmpty(taskDetail.getBrandName()) && !TextUtils.isEmpty(taskDetail.getBrandCode())) {
            carType1First = new Entity_CarData(taskDetail.getBrandName(), taskDetail.getBrandCode());
        }
        if(!TextUtils.isEmpty(taskDetail.getModelName()) && !TextUtils.isEmpty(taskDetail.getModelCode())) {
            carType2First = new Entity_CarData(taskDetail.getModelName(), taskDetail.getModelCode());
        }

        lvActivityName.setRightMess(taskDetail.getCampaignName() != null ? taskDetail.getCampaignName() : "");
        lvReserveDate.setRightMess(taskDetail.getAppointmentDate() != null ? taskDetail.getAppointmentDate() : "");
        lvReserveTime.setRightMess(taskDetail.getAppointmentTimeSlot() != null ? taskDetail.getAppointmentTimeSlot() : "");

        lvPlanCompleteTime.setRightMess(taskDetail.getPlanTime() != null ? taskDetail.getPlanTime() : "");
        lvActuallyCompleteTime.setRightMess(taskDetail.getCompleteTime() != null ? taskDetail.getCompleteTime() : "");

        lvCreateName.setRightMess(taskDetail.getCreateByName() != null ? taskDetail.getCreateByName() : "");
        lvAssigneeName.setRightMess(taskDetail.getOwnerName() != null ? taskDetail.getOwnerName() : "");
        lvLastUpdateName.setRightMess(taskDetail.getUpdateByName() != null ? taskDetail.getUpdateByName() : "");
        // The follow history is replaced only by a non-empty list, so a task with no recent
        // entries keeps whatever the adapter showed before.
        if(taskDetail.getLastThreeFollowUpRes() != null && taskDetail.getLastThreeFollowUpRes().size() > 0) {
            taskFollowAdapter.setNewData(taskDetail.getLastThreeFollowUpRes());
        }

        // The bottom bar is hidden when the task status is 2 or right after a successful submit.
        // INVISIBLE keeps its space in the layout.
        li_Bottom.setVisibility(taskDetail.getStatus() == 2 || useRes ? View.INVISIBLE : View.VISIBLE);
        setEditMode(false);
    }

    /**
     * Built on first use and reused, so the listener is set once. A pick writes start and end
     * joined by a hyphen into the row, for example "09:00" and "10:00" become "09:00-10:00".
     * submitFollowUp sends that text as the time slot.
     */
    private void showChooseTimeDialog() {
        if(chooseTimeDialog == null) {
            chooseTimeDialog = new Dialog_ChooseTime(activity);
            chooseTimeDialog.setListener(new Dialog_ChooseTime.TimeSelectListener() {
                @Override
                public void onTimeSelected(String bookStartTime, String bookEndTime) {
                    Log.d("sssss","bookStartTime:"+bookStartTime+"-bookEndTime:"+bookEndTime);
                    lvReserveTime.setRightMess(bookStartTime + "-" + bookEndTime);
                }
            });
        }
        chooseTimeDialog.show();
    }

    private void showLeadFollowDialog() {
        // The grade is copied on every show. The dialog itself is built once with the
        // leadFollowData instance current at that moment and reused until a successful submit or
        // a new leadFollowData instance drops it.
        leadFollowData.setGrade(taskDetail.getGrade());
        if(leadFollowDialog == null) {
            leadFollowDialog = new FollowUpTaskDialog(activity, null, null, leadFollowData);
            leadFollowDialog.setListener(new FollowUpTaskDialog.FollowUpSaveListener() {
                @Override
                public void onFollowUpSaved(Entity_LeadFollowData data) {
                    // The data argument is not read. submitFollowUp(2) takes its values from
                    // leadFollowData and the rows.
                    submitFollowUp(2);
                }
            });
        }
        leadFollowDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasks_detail);
        // Views must be bound before the title styling and adapters below touch them.
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        titlelayoutTitleTv.setText("任务详情");
        titlelayoutLeftBtn.setText("任务");
        titlelayout.setBackgroundColor(Color.TRANSPARENT);
        titlelayoutTitleTv.setTextColor(Color.WHITE);
        titlelayoutLeftBtn.setTextColor(Color.WHITE);
        titlelayoutLeftBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back1, 0, 0, 0);

        taskId = getIntent().getStringExtra("taskId");

        rvTaskFollow.setLayoutManager(new LinearLayoutManager(activity));
        taskFollowAdapter = new Adapter_TaskFollowList(new ArrayList<>());
        rvTaskFollow.setAdapter(taskFollowAdapter);

        // Appointment block setup
        appointmentRv.setLayoutManager(new LinearLayoutManager(activity));
        Activity_TaskDetail detail = this;
        appointmentAdapter = new AppointmentBlockAdapter(new ArrayList<>());
        // The listener forwards child clicks to onAppointmentChildClick.
        appointmentAdapter.setOnItemChildClickListener((adapter, view, position) -> detail.onAppointmentChildClick(adapter, view, position));
        appointmentRv.setAdapter(appointmentAdapter);

        // The first load passes false, so the bottom bar shows unless the task's status is 2.
        reloadTaskDetail(false);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void eventBus(EventMessage message) {
        switch (message.getCode()) {
            case 115:
                reloadTaskDetail(false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with an OK result reloads. That request is the lead detail screen
        // opened from the lead phone row.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                reloadTaskDetail(false);
            }
        }
    }

}
