/*
 * Lets a user create a showroom passenger-traffic record, or view, edit and close an existing one;
 * startCreate and startEdit choose the mode through intent extras that onCreate reads. In create
 * mode, an 11-digit phone triggers three lookups (appointments, lead judge, lead tags), and each
 * callback drops replies that no longer match the phone field. In detail mode, loadTrafficDetail
 * fills the form, isEditable decides which rows unlock, and confirm becomes a leave action running
 * through the time picker, onDatePicked and updateLeaveTime. Pickers store a code in each row's
 * tag and a label on its right side, and the submit methods read the tags back.
 */
package com.jallara.crm.jlrcrm.ui.follow_traffic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amazonaws.util.DateUtils;
import com.amazonaws.util.json.JsonUtils;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.adapter.task.AppointmentBlockAdapter;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.Activity_BaseMetaData;
import com.jallara.crm.jlrcrm.bean.LeadsTag;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.entity.appointment.AppointmentListData;
import com.jallara.crm.jlrcrm.entity.appointment.AppointmentListResponse;
import com.jallara.crm.jlrcrm.entity.car_config.Entity_CarData;
import com.jallara.crm.jlrcrm.entity.follow_traffic.Entity_TrafficDetail;
import com.jallara.crm.jlrcrm.entity.follow_traffic.Entity_TrafficFollowUp;
import com.jallara.crm.jlrcrm.entity.follow_traffic.Entity_TrafficLeadRes;
import com.jallara.crm.jlrcrm.entity.follow_traffic.Entity_TrafficRes;
import com.jallara.crm.jlrcrm.entity.leads.Entity_LeadDetail;
import com.jallara.crm.jlrcrm.entity.meta_data.meta.Entity_Children;
import com.jallara.crm.jlrcrm.entity.user.Entity_PeopleData;
import com.jallara.crm.jlrcrm.event.EventMessage;
import com.jallara.crm.jlrcrm.util.CommonUtils;
import com.jallara.crm.jlrcrm.util.SoftInputAdjuster;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.view.dialog.SingleChooseDialog;
import com.jallara.crm.jlrcrm.widget.LongView;

import app.endpoint.SalesToolkitConfig;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_CreatePassengerFlow extends Activity_BaseMetaData {
    
    /**
     * Shared by parseLocal, formatLocal and isEditable, so server time strings, picker results and
     * the leave time sent back all use one text form.
     */
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.titlelayout)
    LinearLayout titlelayout;
    @BindView(R.id.titlelayout_left_btn)
    TextView titlelayoutLeftBtn;
    @BindView(R.id.titlelayout_title_tv)
    TextView titlelayoutTitleTv;
    @BindView(R.id.titlelayout_func_btn)
    TextView titlelayoutFuncBtn;
    @BindView(R.id.titlelayout_func_btn1)
    TextView titlelayoutFuncBtn1;
    @BindView(R.id.lv_id)
    LongView lvId;
    @BindView(R.id.lv_dealerCode)
    LongView lvDealerCode;
    @BindView(R.id.lv_dealerName)
    LongView lvDealerName;
    /**
     * Like the other picker rows, this one keeps the chosen code in its tag and the label via
     * setRightMess; the request bodies are built from the tag.
     */
    @BindView(R.id.lv_type)
    LongView lvType;
    @BindView(R.id.lv_channelObject)
    LongView lvChannelObject;
    @BindView(R.id.lv_num)
    LongView lvNum;
    @BindView(R.id.lv_name)
    LongView lvName;
    @BindView(R.id.lv_salutation)
    LongView lvSalutation;
    @BindView(R.id.lv_phone)
    LongView lvPhone;

    @BindView(R.id.lv_ownerId)
    LongView lvOwnerId;
    @BindView(R.id.lv_brandCode)
    LongView lvBrandCode;
    @BindView(R.id.lv_modelCode)
    LongView lvModelCode;
    @BindView(R.id.lv_createBy)
    LongView lvCreateBy;
    @BindView(R.id.lv_arrivalTime)
    LongView lvArrivalTime;
    @BindView(R.id.lv_leaveTime)
    LongView lvLeaveTime;
    @BindView(R.id.lv_remark)
    LongView lvRemark;
    /**
     * In create mode it submits the new record; in detail mode fillTrafficDetail relabels it as
     * the leave button, or hides it once a leave time exists.
     */
    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.lv_followedResult)
    LongView lvFollowedResult;
    @BindView(R.id.lv_lostReason)
    LongView lvLostReason;

    /**
     * Hidden in create mode until fillLeadDetail finds a lead, and hidden again whenever the phone
     * is no longer eleven digits.
     */
    @BindView(R.id.layout_lead)
    public LinearLayout leadContainer;

    @BindView(R.id.lv_leadId)
    LongView lvLeadId;
    @BindView(R.id.lv_firstArrivalTime)
    LongView lvFirstArrivalTime;
    @BindView(R.id.lv_againArrivalTime)
    LongView lvAgainArrivalTime;


    @BindView(R.id.lv_recent_test_drive_count_title)
    LongView recentTestDriveCountView;

    @BindView(R.id.lv_recent_visits_count)
    LongView recentVisitsCountView;

    @BindView(R.id.lv_owned_car_count)
    LongView ownedCarCountView;

    /**
     * Visible only after fillLeadTag receives a non-null tag object.
     */
    @BindView(R.id.create_flow_user_tag)
    LinearLayout leadTagView;

    /**
     * Shown by showAppointments; hidden on an empty list or a phone that is not eleven digits.
     */
    @BindView(R.id.passenger_flow_appointments)
    LinearLayout appointmentsContainer;

    @BindView(R.id.passenger_flow_appointment_rv)
    MyRecyclerView appointmentRv;

    /**
     * Created empty in onCreate; showAppointments replaces its whole data set on each successful
     * lookup.
     */
    private AppointmentBlockAdapter appointmentAdapter;


    /**
     * Shown only when isEditable passes; its click runs editTraffic.
     */
    @BindView(R.id.save_edit)
    Button saveEditButton;

    /**
     * Empty in create mode; in detail mode it ends the detail, edit and leave-time request paths,
     * and onClick checks it to choose what confirm does.
     */
    private String trafficId;


    /**
     * Sends the picked leave time as a local-time string with a PUT. On success it hides confirm
     * and shows the string read back from params, so the shown text is exactly what was sent.
     * Reached only from onDatePicked after the arrival-time check.
     */
    private void updateLeaveTime(Date leaveTime) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("leaveTime", formatLocal(leaveTime));
        showProgress();
        HttpRequestHelper.putForm("https://crm-api.example", "/3rd-party/leads/collection/dealer/showroom-traffics/updateLeaveTime/" + trafficId, params, new ApiCallback() {
            @Override
            public void onComplete(JSONObject jsonObject) throws Exception {
                dismissProgress();
                String code = jsonObject.getString("code");
                // Any code other than "0" counts as a failure, and the server's msg is shown;
                // onFail handles failures the helper reports itself.
                if (code.equals("0")) {
                    ToastUtil.showShortToast(activity, "操作成功");
                    confirm.setVisibility(View.GONE);
                    lvLeaveTime.setRightMess((String) params.get("leaveTime"));
                } else {
                    ToastUtil.showShortToast(activity, jsonObject.getString("msg"));
                }
            }

            @Override
            public void onFail(String code, String msg) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity, msg);
            }
        });
    }

    /**
     * POSTs a new record built from the picker tags and text inputs. It does no checks of its own,
     * so onClick must validate type, count, name, salutation and owner before calling it. Channel,
     * owner, brand and model go out as JSON strings from buildChannelJson, and only when their tag
     * is set.
     */
    private void createTraffic() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("type", lvType.getTag());
        // The channel is tested only for null, while owner, brand and model below use isNotEmpty.
        if(lvChannelObject.getTag()!=null) {
            params.put("channelObject", buildChannelJson((String) lvChannelObject.getTag(),lvChannelObject.getRightMess()));
        }
        params.put("num", lvNum.getRightEditText());
        params.put("name", lvName.getRightEditText());
        params.put("salutation", lvSalutation.getTag());
        params.put("phone", lvPhone.getRightEditText());
        if (CommonUtils.isNotEmpty(lvOwnerId.getTag())) {
            params.put("ownerObject", buildChannelJson((String) lvOwnerId.getTag(),lvOwnerId.getRightMess()));
        }
        if (CommonUtils.isNotEmpty(lvBrandCode.getTag())) {
            params.put("brandObject", buildChannelJson((String) lvBrandCode.getTag(),lvBrandCode.getRightMess()));
        }
        if(CommonUtils.isNotEmpty(lvModelCode.getTag())) {
            params.put("modelObject", buildChannelJson((String) lvModelCode.getTag(),lvModelCode.getRightMess()));
        }
        params.put("remark", lvRemark.getRightEditText());

        showProgress();
        HttpRequestHelper.postForm("https://crm-api.example", "/3rd-party/leads/collection/dealer/showroom-traffics/v1", params, new ApiCallback() {
            @Override
            public void onComplete(JSONObject jsonObject) throws Exception {
                dismissProgress();
                String code = jsonObject.getString("code");
                if (code.equals("0")) {
                    ToastUtil.showShortToast(activity, "创建成功");
                    // On success it notifies EventBus subscribers, sets RESULT_OK and closes; on
                    // failure the form stays open so the user can retry.
                    EventBus.getDefault().post(new EventMessage(109));
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showShortToast(activity, jsonObject.getString("msg"));
                }
            }

            @Override
            public void onFail(String code, String msg) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity, msg);
            }
        });
    }
    /**
     * Same checks and body fields as the create path, minus the phone, sent with PUT to the path
     * ending in trafficId. Only the save-edit button calls it, and fillTrafficDetail shows that
     * button only when isEditable is true.
     */
    private void editTraffic() {
        if (lvType.getTag() == null) {
            ToastUtil.showShortToast(activity, "请选择客流类型");
            return;
        }
        if (TextUtils.isEmpty(lvNum.getRightEditText())) {
            ToastUtil.showShortToast(activity, "请输入客流人数");
            return;
        }
        if (TextUtils.isEmpty(lvName.getRightEditText())) {
            ToastUtil.showShortToast(activity, "请输入客户姓名");
            return;
        }
        if (TextUtils.isEmpty(lvSalutation.getRightEditText())) {
            ToastUtil.showShortToast(activity, "请选择称谓");
            return;
        }
        if (lvOwnerId.getTag()==null) {
            ToastUtil.showShortToast(activity, "请选择跟进顾问");
            return;
        }

        TreeMap<String, Object> params = new TreeMap<>();
        //必填
        params.put("type", lvType.getTag());
        //非必填
        if(lvChannelObject.getTag()!=null) {
            params.put("channelObject", buildChannelJson((String) lvChannelObject.getTag(),lvChannelObject.getRightMess()));
        }
        //必填
        params.put("num", lvNum.getRightEditText());
        params.put("name", lvName.getRightEditText());
        params.put("salutation", lvSalutation.getTag());
        //非必填
        if (CommonUtils.isNotEmpty(lvOwnerId.getTag())) {
            // toString rather than a cast, so the tag works whatever object fillTrafficDetail
            // stored from trafficRes.getOwnerId().
            params.put("ownerObject", buildChannelJson(lvOwnerId.getTag().toString(),lvOwnerId.getRightMess()));
        }
        if (CommonUtils.isNotEmpty(lvBrandCode.getTag())) {
            params.put("brandObject", buildChannelJson((String) lvBrandCode.getTag(),lvBrandCode.getRightMess()));
        }
        if(CommonUtils.isNotEmpty(lvModelCode.getTag())) {
            params.put("modelObject", buildChannelJson((String) lvModelCode.getTag(),lvModelCode.getRightMess()));
        }
        params.put("remark", lvRemark.getRightEditText());

        showProgress();
        HttpRequestHelper.putForm("https://crm-api.example", "/3rd-party/leads/collection/dealer/showroom-traffics/" + trafficId, params, new ApiCallback() {
            @Override
            public void onComplete(JSONObject jsonObject) throws Exception {
                dismissProgress();
                String code = jsonObject.getString("code");
                if (code.equals("0")) {
                    ToastUtil.showShortToast(activity, "编辑成功");
                    EventBus.getDefault().post(new EventMessage(109));
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showShortToast(activity, jsonObject.getString("msg"));
                }
            }

            @Override
            public void onFail(String code, String msg) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity, msg);
            }
        });
    }

    /**
     * Looks up appointments booked under the given phone. No progress dialog is shown, so it can
     * run next to loadLeadJudge and loadLeadsTags without holding the screen.
     */
    private void loadAppointments(String phone) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("appointmentPhone", phone);

        HttpRequestHelper.postForm(
                "https://crm-api.example",
                "/3rd-party/leads/appointment/page",
                params,
                new ApiCallback() {
                    @Override
                    public void onComplete(JSONObject jsonObject) throws Exception {
                        logger.debug("getAppointmentList onComplete, rawRes = " + jsonObject);

                        // The phone field may change while the request is in flight. For example,
                        // a user types one 11-digit number, then edits a digit: the first reply
                        // arrives, no longer matches the field, and is dropped instead of showing
                        // another customer's appointments.
                        if (!TextUtils.equals(phone, lvPhone.getRightEditText())) {
                            return;
                        }

                        // A reply without data leaves the container as it was; only an empty or
                        // missing list below hides it.
                        if (jsonObject == null || jsonObject.optJSONObject("data") == null) {
                            return;
                        }

                        AppointmentListResponse appointmentListResponse = ApiClient.parseJsonObject(jsonObject.getJSONObject("data"), AppointmentListResponse.class);

                        if (appointmentListResponse == null || appointmentListResponse.getList() == null || appointmentListResponse.getList().isEmpty()) {
                            appointmentsContainer.setVisibility(View.GONE);
                            return;
                        }

                        List<AppointmentListData> appointments = appointmentListResponse.getList();
                        logger.debug("getAppointmentList onComplete, appointments = " + appointments);

                        showAppointments(appointments);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        logger.error("getAppointmentList onFail, code = " + code + ", message = " + msg);
                    }
                }
                );
    }

    /**
     * Detail-mode load. After the form is filled, it chains the appointment lookup with the stored
     * phone, so that lookup starts only once the phone is known.
     */
    private void loadTrafficDetail() {
        TreeMap<String, Object> params = new TreeMap<>();
        showProgress();
        HttpRequestHelper.getWithParams("https://crm-api.example", "/3rd-party/leads/collection/dealer/showroom-traffics/v1/" + trafficId, params, new ApiCallback() {

            @Override
            public void onComplete(JSONObject jsonObject) throws Exception {
                dismissProgress();
                logger.debug("jsonObject:"+jsonObject.toString());
                // Entities are parsed from the data object, because code and msg sit in the outer
                // envelope.
                if (jsonObject.optJSONObject("data") != null) {
                    //处理实体类时候传data里面的对应字段 而data外层是code，msg这些
                    Entity_TrafficDetail Detail = ApiClient.parseJsonObject(jsonObject.getJSONObject("data"), Entity_TrafficDetail.class);
                    if (Detail != null) {
                        fillTrafficDetail(Detail);

                        Entity_TrafficRes showroomTrafficRes = Detail.getShowroomTrafficRes();
                        if (showroomTrafficRes != null && !TextUtils.isEmpty(showroomTrafficRes.getPhone())) {
                            loadAppointments(showroomTrafficRes.getPhone());
                        }
                    }
                }
            }

            @Override
            public void onFail(String code, String msg) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity, msg);
                logger.debug("message:"+msg);
            }
        });
    }

    /**
     * Asks whether the phone belongs to an existing lead and, if so, prefills the form through
     * fillLeadDetail.
     */
    private void loadLeadJudge(String phone) {
        TreeMap<String, Object> params = new TreeMap<>();
        showProgress();
        HttpRequestHelper.getWithParams("https://crm-api.example", "/3rd-party/leads/battleup/lead/judge/" + phone, params, new ApiCallback() {
            @Override
            public void onComplete(JSONObject jsonObject) throws Exception {
                // Progress is dismissed before the stale check, so the dialog closes even when the
                // reply is dropped.
                dismissProgress();
                if (!TextUtils.equals(phone, lvPhone.getRightEditText())) {
                    return;
                }
                if (jsonObject.optJSONObject("data") != null) {
                    Entity_LeadDetail Detail = ApiClient.parseJsonObject(jsonObject.getJSONObject("data"), Entity_LeadDetail.class);
                    if (Detail != null) {
                        fillLeadDetail(Detail);
                    }
                }
            }
            @Override
            public void onFail(String code, String msg) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity, msg);
            }
        });

    }

    /**
     * Fetches visit, test-drive and owned-car counts for the phone and shows them through
     * fillLeadTag.
     */
    private void loadLeadsTags(String mobile) {
        TreeMap<String, Object> params = new TreeMap<>();
        HttpRequestHelper.getWithParams(
                "https://crm-api.example",
                "/3rd-party/leads/cdp/getLeadsTags/" + mobile,
                params,
                new ApiCallback() {
                    @Override
                    public void onComplete(JSONObject jsonObject) throws Exception {
                        logger.debug("getLeadsTags onComplete, rawRes = " + jsonObject);

                        if (!TextUtils.equals(mobile, lvPhone.getRightEditText())) {
                            return;
                        }

                        // Unlike the appointment lookup, this one also requires code "0". A failed
                        // or stale reply leaves the tag panel as it was, while onFail only logs.
                        if (!jsonObject.optString("code").equals("0") || jsonObject.optJSONObject("data") == null) {
                            return;
                        }

                        LeadsTag leadsTag = ApiClient.parseJsonObject(jsonObject.getJSONObject("data"), LeadsTag.class);
                        fillLeadTag(leadsTag);
                    }

                    @Override
                    public void onFail(String code, String msg) throws Exception {
                        logger.error("getLeadsTags onFail, code = " + code + ", message = " + msg);
                    }
                }
        );
    }

    /**
     * Builds a code/name JSON object string with a trailing space. For example, code "A1" and name
     * "Sedan" give {"code":"A1","name":"Sedan"} followed by a space. The values are placed in the
     * text as they are.
     */
    private String buildChannelJson(String code, String name) {
        return String.format("{\"code\":\"%s\",\"name\":\"%s\"} ", code, name);
    }

    /**
     * Reads the text as wall-clock time in the device's default zone. Text that does not match
     * DATE_TIME_PATTERN makes LocalDateTime.parse throw DateTimeParseException.
     */
    private static Date parseLocal(String text) {
        return Date.from(LocalDateTime.parse(text, DateTimeFormatter.ofPattern(DATE_TIME_PATTERN)).atZone(ZoneId.systemDefault()).toInstant());
    }

    /**
     * Works in the opposite direction from parseLocal, with the same pattern and default zone, so
     * a picked Date shows as the same local wall-clock time.
     */
    private static String formatLocal(Date date) {
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime().format(DateTimeFormatter.ofPattern(DATE_TIME_PATTERN));
    }

    /**
     * 判断是否可编辑
     * @param detail 客流详情
     * @return 是否可编辑
     */
    private boolean isEditable(Entity_TrafficDetail detail) {
        // Both the traffic record and its follow-up record must be present; if either is missing,
        // the detail is read-only.
        if (detail == null || detail.getShowroomTrafficRes() == null || detail.getShowroomTrafficFollowupRes() == null) {
            return false;
        }

        Entity_TrafficRes trafficRes = detail.getShowroomTrafficRes();
        String arrivalTimeStr = trafficRes.getArrivalTime(); //到店
        // Expects the arrival time in DATE_TIME_PATTERN. Its date is compared with today's date in
        // the device zone, so a record locks once local midnight passes.
        LocalDateTime arrivalTime = LocalDateTime.parse(arrivalTimeStr, DateTimeFormatter.ofPattern(DATE_TIME_PATTERN));
        boolean isToday = arrivalTime.toLocalDate().equals(LocalDate.now());
        boolean isNotLeft = TextUtils.isEmpty(trafficRes.getLeaveTime()); // 还未离店

        // Requires a follow-up result of exactly 1; any other value keeps the form read-only.
        boolean isFollowedUp = detail.getShowroomTrafficFollowupRes().getFollowedResult() == 1;

        // All three must hold. For example, arrived today, result 1 and no leave time give true;
        // recording a leave time through updateLeaveTime makes it false on the next load.
        return isToday && isFollowedUp && isNotLeft;
    }

    /**
     * Target of the method reference set at the end of onCreate.
     */
    private void onSaveEditClick(View v) {
        editTraffic();
    }


    /**
     * Create mode is flagged with isCreate=true and no trafficId, which onCreate reads to unlock
     * inputs and hide the rows meant for existing records.
     */
    public static void startCreate(Context activity) {
        Intent intent = new Intent(activity, Activity_CreatePassengerFlow.class);
        intent.putExtra("isCreate", true);
        activity.startActivity(intent);
    }

    /**
     * Passes only trafficId, so isCreate defaults to false and onCreate locks the inputs until
     * fillTrafficDetail decides whether they can be edited.
     */
    public static void startEdit(Context activity, String trafficId) {
        Intent intent = new Intent(activity, Activity_CreatePassengerFlow.class);
        intent.putExtra("trafficId", trafficId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_passenger_flow);
        // Binding has to come first; every @BindView field used below is null until then.
        ButterKnife.bind(this);

        SoftInputAdjuster.attach(activity);

        titlelayout.setBackgroundColor(Color.TRANSPARENT);
        titlelayoutLeftBtn.setText("返回");
        titlelayoutTitleTv.setTextColor(Color.WHITE);
        titlelayoutLeftBtn.setTextColor(Color.WHITE);
        titlelayoutLeftBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back1, 0, 0, 0);

        boolean isCreate = getIntent().getBooleanExtra("isCreate", false);

        // hidden holds GONE in create mode and VISIBLE otherwise. The rows below carry data from
        // an existing record that a new one does not have yet.
        int hidden = isCreate ? View.GONE : View.VISIBLE;
        lvId.setVisibility(hidden);
        lvDealerCode.setVisibility(hidden);
        lvDealerName.setVisibility(hidden);
        lvCreateBy.setVisibility(hidden);
        lvArrivalTime.setVisibility(hidden);
        lvLeaveTime.setVisibility(hidden);
        findViewById(R.id.layout_followup).setVisibility(hidden);
        leadContainer.setVisibility(hidden);

        // Inputs start enabled only in create mode. In detail mode, fillTrafficDetail re-enables
        // all but the phone when isEditable passes.
        lvType.setEnabled(isCreate);
        lvType.setRightEnable(isCreate);
        lvChannelObject.setEnabled(isCreate);
        lvChannelObject.setRightEnable(isCreate);
        lvNum.setEnabled(isCreate);
        lvNum.setRightEnable(isCreate);
        lvName.setEnabled(isCreate);
        lvName.setRightEnable(isCreate);
        lvSalutation.setEnabled(isCreate);
        lvSalutation.setRightEnable(isCreate);
        lvPhone.setEnabled(isCreate);
        lvPhone.setRightEnable(isCreate);
        // The phone watcher is added only in create mode, so filling the phone from a loaded
        // record never starts the lookups.
        if (isCreate) {
            lvPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String input = s.toString();

                    // Anything but exactly eleven digits hides the three lookup panels. For
                    // example, ten digits hides them, and the eleventh starts all three requests.
                    // Every edit that lands on eleven digits sends new requests, and the stale
                    // checks drop older replies.
                    if (input.length() != 11 || !input.matches("\\d{11}")) {
                        leadContainer.setVisibility(View.GONE);
                        appointmentsContainer.setVisibility(View.GONE);
                        leadTagView.setVisibility(View.GONE);
                        return;
                    }

                    loadAppointments(input);
                    loadLeadJudge(input);
                    loadLeadsTags(input);
                }
            });

        }
        lvOwnerId.setEnabled(isCreate);
        lvOwnerId.setRightEnable(isCreate);

        lvBrandCode.setEnabled(isCreate);
        lvBrandCode.setRightEnable(isCreate);
        lvModelCode.setEnabled(isCreate);
        lvModelCode.setRightEnable(isCreate);
        lvRemark.setEnabled(isCreate);
        lvRemark.setRightEnable(isCreate);

        // The adapter starts empty and is attached before any lookup can call showAppointments.
        appointmentAdapter = new AppointmentBlockAdapter(new ArrayList<>());
        appointmentRv.setLayoutManager(new LinearLayoutManager(this));
        appointmentRv.setAdapter(appointmentAdapter);



        // A non-empty trafficId selects detail mode and loads the record. Otherwise the title is
        // set for creation and the count defaults to 1.
        trafficId = getIntent().getStringExtra("trafficId");
        if (CommonUtils.isNotEmpty(trafficId)) {
            titlelayoutTitleTv.setText("客流详情");
            loadTrafficDetail();
        } else {
            titlelayoutTitleTv.setText("创建客流");
            lvNum.setRightMess("1");
        }

        saveEditButton.setOnClickListener(this::onSaveEditClick);
    }

    /**
     * Makes the container visible before swapping in the list, because an earlier empty result may
     * have hidden it.
     */
    private void showAppointments(List<AppointmentListData> appointments) {
        appointmentsContainer.setVisibility(View.VISIBLE);
        appointmentAdapter.replaceData(appointments);
    }

    /**
     * Handles the picker rows, the back button and confirm. Car and meta pickers report back
     * through onCarPicked and onMetaChildPicked; the channel and owner pickers set their rows in
     * their own dialog callbacks.
     */
    @OnClick({R.id.lv_brandCode, R.id.lv_modelCode, R.id.titlelayout_left_btn, R.id.lv_salutation, R.id.lv_ownerId, R.id.lv_type, R.id.confirm, R.id.lv_channelObject})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lv_brandCode:
                loadCarConfig("1", "", "", "", "", 1);
                break;
            case R.id.lv_modelCode:
                if (lvBrandCode.getTag() == null) {
                    ToastUtil.showShortToast(activity, "请先选择品牌");
                    return;
                }
                // The model lookup takes the chosen brand code from the brand tag, so a brand has
                // to be picked first.
                loadCarConfig("2", String.valueOf(lvBrandCode.getTag()), "", "", "", 1);
                break;
            case R.id.lv_salutation:
                // The "salutation" and "showroom_traffic_type" keys are the same strings
                // onMetaChildPicked branches on.
                showMetaPicker("meta", "salutation", 0);
                break;
            case R.id.lv_channelObject:
                // Channels are fetched for the chosen type code (see showChannelPicker), so a type
                // is required first.
                if (lvType.getTag() == null) {
                    ToastUtil.showShortToast(activity, "请先选择客流类型");
                } else {
                    showChannelPicker();
                }
                break;
            case R.id.lv_type:
                showMetaPicker("meta", "showroom_traffic_type", 0);
                break;
            case R.id.lv_ownerId:
                showOwnerPicker();
                break;
            case R.id.confirm:
                // With a trafficId, confirm acts as the leave button, and the picker runs from the
                // arrival time to the end of the arrival day. substring(0, 10) keeps the
                // yyyy-MM-dd part of the arrival text, and appending " 23:59:59" gives the last
                // second of that day.
                if (CommonUtils.isNotEmpty(trafficId)) {
                    Calendar maxDate = Calendar.getInstance();
                    maxDate.setTime(parseLocal(lvArrivalTime.getRightMess().substring(0, 10) + " 23:59:59"));

                    Calendar minDate = Calendar.getInstance();
                    minDate.setTime(parseLocal(lvArrivalTime.getRightMess()));

                    showTimePicker(2, 1, minDate, maxDate);
                } else {
                    // The create path validates here because createTraffic does not; these checks
                    // match the ones at the top of editTraffic.
                    if (lvType.getTag() == null) {
                        ToastUtil.showShortToast(activity, "请选择客流类型");
                        return;
                    }
                    if (TextUtils.isEmpty(lvNum.getRightEditText())) {
                        ToastUtil.showShortToast(activity, "请输入客流人数");
                        return;
                    }
                    if (TextUtils.isEmpty(lvName.getRightEditText())) {
                        ToastUtil.showShortToast(activity, "请输入客户姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(lvSalutation.getRightEditText())) {
                        ToastUtil.showShortToast(activity, "请选择称谓");
                        return;
                    }
                    if (lvOwnerId.getTag()==null) {
                        ToastUtil.showShortToast(activity, "请选择跟进顾问");
                        return;
                    }

                    createTraffic();
                }
                break;
            case R.id.titlelayout_left_btn:
                finish();
                break;
        }
    }

    /**
     * Fetches third-level source channels for the chosen type and flattens each data item's
     * channelList into one choice list. For example, two items holding 2 and 3 channels give 5
     * choices in order. getJSONArray requires the data array and every channelList to be present.
     */
    private void showChannelPicker() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("code", lvType.getTag());
        HttpRequestHelper.getWithParams("https://crm-api.example","/3rd-party/leads/collection/dealer/showroom-traffics/sourceChannelThree", params, new ApiCallback() {

            @Override
            public void onComplete(JSONObject jsonObject) throws Exception {
                List<SimpleBean> channelsList = new ArrayList<>();

                JSONArray dataArray = jsonObject.getJSONArray("data");
                if (dataArray.length() > 0) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject item = dataArray.getJSONObject(i);
                        JSONArray channelList = item.getJSONArray("channelList");
                        if (channelList.length() > 0) {
                            for (int j = 0; j < channelList.length(); j++) {
                                JSONObject channelItem = channelList.getJSONObject(j);
                                String code = channelItem.getString("code");
                                String name = channelItem.getString("name");
                                channelsList.add(new SimpleBean(code, name));
                            }
                        }
                    }
                }

                // With no channels, a toast is shown and the current channel stays as it was.
                if (channelsList.isEmpty()) {
                    ToastUtil.showShortToast(activity, "未获取到来源渠道三级数据");
                } else {
                    new SingleChooseDialog(activity, channelsList, new SingleChooseDialog.OnItemChosenListener() {
                        @Override
                        public void onItemChosen(SimpleBean simpleBean) {
                            // The chosen id becomes the tag sent as the channel code, and the name
                            // is the shown label.
                            lvChannelObject.setTag(simpleBean.id);
                            lvChannelObject.setRightMess(simpleBean.name);
                        }
                    }).show();
                }
            }
            @Override
            public void onFail(String code, String msg) throws Exception {
                ToastUtil.showShortToast(activity, msg);
            }
        });
    }

    /**
     * Lists users for the role from SalesToolkitConfig.roleData and lets one be picked as owner. A
     * missing or empty list closes the progress dialog and opens no picker.
     */
    private void showOwnerPicker() {
        showProgress();
        List<String> roleCodes = new ArrayList<>();
        roleCodes.add(SalesToolkitConfig.roleData.getCode());

        TreeMap<String, Object> params = new TreeMap<>();
        params.put("roleCodes", roleCodes);
        HttpRequestHelper.postForm("https://crm-api.example","/3rd-party/leads/battleup/lead/v1/vacation/user/page", params, new ApiCallback() {

            @Override
            public void onComplete(JSONObject jsonObject) {
                dismissProgress();
                if (jsonObject.optJSONArray("data") != null) {
                    List<Entity_PeopleData> dataList = ApiClient.parseArrayField(jsonObject, "data", Entity_PeopleData.class);
                    if (dataList != null && dataList.size() > 0) {
                        List<SimpleBean> followerList = new ArrayList<>();
                        for (Entity_PeopleData item : dataList) {
                            // Each choice keeps the user id, the full name and the whole record.
                            followerList.add(new SimpleBean(item.getUserId(), item.getFullName(), item));
                        }

                        new SingleChooseDialog(activity, followerList, simpleBean -> applyOwner(simpleBean)).show();
                    }
                }
            }

            // Writes the id into the owner tag and the name into the label; createTraffic and
            // editTraffic read both back.
            private void applyOwner(SimpleBean simpleBean) {
                lvOwnerId.setTag(simpleBean.id);
                lvOwnerId.setRightMess(simpleBean.name);
            }

            @Override
            public void onFail(String code, String msg) {
                dismissProgress();
                ToastUtil.showShortToast(activity, msg);
            }
        });
    }

    /**
     * Mode "1" is a brand pick and mode "2" a model pick.
     */
    @Override
    protected void onCarPicked(Entity_CarData data, String mode, int position) {
        super.onCarPicked(data, mode, position);
        if (mode.equals("1")){
            // Picking a different brand clears the model, because the model list depends on the
            // brand; Objects.equals also copes with a null tag. Picking the same brand again keeps
            // the model.
            if(!Objects.equals(data.getTypeCode(), lvBrandCode.getTag())) {
                lvModelCode.setRightMess("");
                lvModelCode.setTag(null);
            }
            lvBrandCode.setRightMess(data.getTypeName());
            lvBrandCode.setTag(data.getTypeCode());
        }else if(mode.equals("2")){
            lvModelCode.setRightMess(data.getTypeName());
            lvModelCode.setTag(data.getTypeCode());
        }
    }

    /**
     * Only mode 1 is handled. The picked time must not be before arrival: with arrival at 10:30, a
     * pick of 10:00 shows an error, while 10:30 passes because before is strict.
     */
    @Override
    protected void onDatePicked(Date time, int mode) {
        super.onDatePicked(time, mode);
        if (mode == 1) {
            Date arrivalTime = parseLocal(lvArrivalTime.getRightMess());
            if (time.before(arrivalTime)) {
                ToastUtil.showShortToast(activity, "离店时间不能早于到店时间");
            } else {
                updateLeaveTime(time);
            }
        }
    }

    /**
     * Each picked meta child puts its remark on the row as the label and its metaCode in the tag,
     * keyed by the mode string.
     */
    @Override
    protected void onMetaChildPicked(Entity_Children child, String mode, int position) {
        super.onMetaChildPicked(child, mode, position);
        if (mode.equals("salutation")) {
            lvSalutation.setRightMess(child.getRemark());
            lvSalutation.setTag(child.getMetaCode());
        } else if (mode.equals("showroom_traffic_type")) {
            lvType.setRightMess(child.getRemark());
            lvType.setTag(child.getMetaCode());
        }
    }

    //填充从线索获取的信息
    private void fillLeadDetail (Entity_LeadDetail detail) {
        // Lead values overwrite the brand, model, owner and name already on the form. Appending ""
        // turns the owner id into a String, so the (String) casts in createTraffic work on it.
        if (detail != null) {
            lvLeadId.setRightMess(detail.getLeadId());
            lvFirstArrivalTime.setRightMess(detail.getFirstArrivalTime());
            lvAgainArrivalTime.setRightMess(detail.getAgainArrivalTime());
            lvBrandCode.setTag(detail.getBrandCode());
            lvBrandCode.setRightMess(detail.getBrandName());
            lvModelCode.setTag(detail.getModelCode());
            lvModelCode.setRightMess(detail.getModelName());
            lvOwnerId.setTag(detail.getOwnerId()+"");
            lvOwnerId.setRightMess(detail.getOwnerName());
            lvName.setRightMess(detail.getName());
            // With no matching salutation, the one already chosen stays as it was.
            Entity_Children  grade = findMetaChild("salutation", detail.getSalutation());
            if (grade != null) {
                lvSalutation.setRightMess(grade.getRemark());
                lvSalutation.setTag(grade.getMetaCode());
            }
            // The lead section is shown only when a lead came back.
            leadContainer.setVisibility(View.VISIBLE);
        }
    }

    private void fillTrafficDetail (Entity_TrafficDetail detail) {
        if (detail != null) {
            // isEditable is computed once and applied to each editable row; the phone is never
            // unlocked here.
            if(detail.getShowroomTrafficRes() != null){
                Entity_TrafficRes trafficRes = detail.getShowroomTrafficRes();
                boolean editable = isEditable(detail);

                lvId.setRightMess(trafficRes.getId());
                lvDealerCode.setRightMess(trafficRes.getDealerCode());
                lvDealerName.setRightMess(trafficRes.getDealerName());
                lvType.setTag(trafficRes.getType());
                lvType.setRightMess(trafficRes.getTypeName());
                lvType.setEnabled(editable);
                lvType.setRightEnable(editable);
                // Channel and owner arrive as JSON strings split by jsonToMap; when empty, the
                // rows keep whatever they held.
                if(CommonUtils.isNotEmpty(trafficRes.getChannelObject())) {
                    Map<String, String> channelMap = JsonUtils.jsonToMap(trafficRes.getChannelObject());
                    lvChannelObject.setTag(channelMap.get("code"));
                    lvChannelObject.setRightMess(channelMap.get("name"));
                }
                lvChannelObject.setEnabled(editable);
                lvChannelObject.setRightEnable(editable);
                lvNum.setRightMess(String.valueOf(trafficRes.getNum()));
                lvNum.setEnabled(editable);
                lvNum.setRightEnable(editable);
                lvName.setRightMess(trafficRes.getName());
                lvName.setEnabled(editable);
                lvName.setRightEnable(editable);
                Entity_Children  salutation = findMetaChild("salutation", trafficRes.getSalutation());

                if (salutation != null) {
                    lvSalutation.setRightMess(salutation.getRemark());
                    lvSalutation.setTag(salutation.getMetaCode());
                }
                lvSalutation.setEnabled(editable);
                lvSalutation.setRightEnable(editable);
                lvPhone.setRightMess(trafficRes.getPhone());
                if (CommonUtils.isNotEmpty(trafficRes.getOwnerObject())) {
                    Map<String, String> ownerMap = JsonUtils.jsonToMap(trafficRes.getOwnerObject());
                    // The owner tag comes from getOwnerId, and only the label comes from the owner
                    // JSON.
                    lvOwnerId.setTag(trafficRes.getOwnerId());
                    lvOwnerId.setRightMess(ownerMap.get("name"));
                }
                lvOwnerId.setEnabled(editable);
                lvOwnerId.setRightEnable(editable);
                lvBrandCode.setTag(trafficRes.getBrandCode());
                lvBrandCode.setRightMess(trafficRes.getBrandName());
                lvBrandCode.setEnabled(editable);
                lvBrandCode.setRightEnable(editable);
                lvModelCode.setTag(trafficRes.getModelCode());
                lvModelCode.setRightMess(trafficRes.getModelName());
                lvModelCode.setEnabled(editable);
                lvModelCode.setRightEnable(editable);
                lvCreateBy.setRightMess(trafficRes.getCreateByName());
                lvArrivalTime.setRightMess(trafficRes.getArrivalTime());
                lvLeaveTime.setRightMess(trafficRes.getLeaveTime());
                // A record that has already left has nothing to close, so confirm disappears;
                // otherwise it is relabelled as the leave action.
                if (CommonUtils.isNotEmpty(trafficRes.getLeaveTime())) {
                    confirm.setVisibility(View.GONE);
                } else {
                    confirm.setText("离店");
                }
                lvRemark.setRightMess(trafficRes.getRemark());
                lvRemark.setEnabled(editable);
                lvRemark.setRightEnable(editable);

                // Save-edit follows the same isEditable result as the row locks.
                saveEditButton.setVisibility(editable ? View.VISIBLE : View.GONE);
            }
            // The follow-up result and lost reason are display-only and are never sent back.
            if(detail.getShowroomTrafficFollowupRes() != null){
                Entity_TrafficFollowUp followUp = detail.getShowroomTrafficFollowupRes();
                lvFollowedResult.setRightMess(followUp.getFollowResultName());
                lvLostReason.setRightMess(followUp.getLostReason());

            }
            // Lead ids and arrival times stored with the traffic record fill the lead section that
            // onCreate made visible in detail mode.
            if(detail.getShowroomTrafficLeadRes() != null){
                Entity_TrafficLeadRes trafficLead= detail.getShowroomTrafficLeadRes();
                lvLeadId.setRightMess(trafficLead.getLeadId());
                lvFirstArrivalTime.setRightMess(trafficLead.getFirstArrivalTime());
                lvAgainArrivalTime.setRightMess(trafficLead.getAgainArrivalTime());
            }
        }
    }

    /**
     * A null tag object hides the panel; otherwise it shows the three counts as returned.
     */
    private void fillLeadTag(LeadsTag leadsTag) {
        if (leadsTag != null) {
            leadTagView.setVisibility(View.VISIBLE);
            recentVisitsCountView.setRightMess(leadsTag.getRecent30DaysVisitCount());
            recentTestDriveCountView.setRightMess(leadsTag.getRecent30DriveCount());
            ownedCarCountView.setRightMess(leadsTag.getVehiclesOwnedCount());
        } else {
            leadTagView.setVisibility(View.GONE);
        }
    }

}
