/*
 * Screen for following up a showroom traffic record or a typed phone number: it looks up any
 * existing lead, the customer's appointments and tag counts for that number, then decides what the
 * Next button does. A phone number comes either from the intent extra or from the input field.
 * When it is valid, judgeLeadByPhone, loadAppointments and loadLeadTags each fire a request, and
 * their callbacks fill the lead, appointment and tag sections. Two fields carry state into
 * onClick: toBeFollowedData, set once from the intent, and leadDetail, set by showLeadDetail and
 * cleared whenever the input stops being 11 characters. onClick combines the two to choose between
 * creating a lead, linking the traffic record to an existing lead, opening that lead, or applying
 * for lead arbitration.
 */
package com.jallara.crm.jlrcrm.ui.follow_traffic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.adapter.task.AppointmentBlockAdapter;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.Activity_BaseMetaData;
import com.jallara.crm.jlrcrm.bean.LeadsTag;
import com.jallara.crm.jlrcrm.entity.appointment.AppointmentListData;
import com.jallara.crm.jlrcrm.entity.appointment.AppointmentListResponse;
import com.jallara.crm.jlrcrm.entity.follow_traffic.Entity_ToBeFollowedData;
import com.jallara.crm.jlrcrm.entity.leads.Entity_LeadDetail;
import com.jallara.crm.jlrcrm.ui.appointment.ActivityViewAppointmentDetail;
import com.jallara.crm.jlrcrm.ui.leads.Activity_CreateLead;
import com.jallara.crm.jlrcrm.ui.leads.Activity_LeadsDetail;
import com.jallara.crm.jlrcrm.ui.main.Activity_Main;
import com.jallara.crm.jlrcrm.util.ActivityStack;
import com.jallara.crm.jlrcrm.util.SoftInputAdjuster;
import com.jallara.crm.jlrcrm.util.StatusBarUtil;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.view.EditTextDel;
import com.jallara.crm.jlrcrm.view.MyScrollView;
import com.jallara.crm.jlrcrm.view.dialog.CommonInfoDialog;
import com.jallara.crm.jlrcrm.view.dialog.InfoDialog;

import app.endpoint.SalesToolkitConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

public class Activity_PassengerFlowFollowUp extends Activity_BaseMetaData {
    /**
     * Traffic record passed under the "followedData" extra; stays null when launched through
     * start(), and its presence selects the traffic-specific branches in onClick.
     */
    private Entity_ToBeFollowedData toBeFollowedData;
    /**
     * Lead found by the last successful lookup; null means no existing lead is known, so Next goes
     * straight to lead creation.
     */
    private Entity_LeadDetail leadDetail;
    /**
     * Created in onCreate after the initial lookups are started; it starts empty and
     * showAppointments fills it.
     */
    private AppointmentBlockAdapter appointmentAdapter;
    @BindView(R.id.titlelayout_left_btn)
    TextView titlelayoutLeftBtn;
    @BindView(R.id.titlelayout_title_tv)
    TextView titlelayoutTitleTv;
    @BindView(R.id.titlelayout_func_btn)
    TextView titlelayoutFuncBtn;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.titlelayout_func_btn1)
    TextView titlelayoutFuncBtn1;
    @BindView(R.id.titlelayout)
    LinearLayout titlelayout;
    @BindView(R.id.scrollview)
    MyScrollView scrollview;
    @BindView(R.id.cet_Phone)
    EditTextDel cetPhone;
    @BindView(R.id.tv_LeadName)
    TextView tvLeadName;
    @BindView(R.id.tv_LeadGrade)
    TextView tvLeadGrade;
    @BindView(R.id.tv_Type)
    TextView tvType;
    @BindView(R.id.tv_OwnerInfo)
    TextView tvOwnerInfo;
    @BindView(R.id.tv_Status)
    TextView tvStatus;
    @BindView(R.id.tv_Next)
    TextView tvNext;
    @BindView(R.id.li_LeadInfo)
    LinearLayout liLeadInfo;
    @BindView(R.id.main_view)
    LinearLayout mainView;
    @BindView(R.id.li_Appointment_Info)
    public LinearLayout liAppointmentInfo;
    //用户标签
    @BindView(R.id.create_lead_user_tag_info)
    ConstraintLayout leadTagView;
    @BindView(R.id.create_lead_user_tag_recent_visits_count)
    TextView recentVisitsCountView;
    @BindView(R.id.create_lead_user_tag_recent_test_drive_count)
    TextView recentTestDriveCountView;
    @BindView(R.id.create_lead_user_tag_owned_car_count)
    TextView ownedCarCountView;

    @BindView(R.id.passenger_flow_appointment_rv)
    public RecyclerView passengerFlowAppointmentRV;

    /**
     * Launches with no extra, so the phone field stays editable and toBeFollowedData stays null.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, Activity_PassengerFlowFollowUp.class);
        context.startActivity(intent);
    }

    /**
     * The extra key must match the one read in onCreate, or the record is silently ignored.
     */
    public static void startWithData(Context context, Entity_ToBeFollowedData data) {
        Intent intent = new Intent(context, Activity_PassengerFlowFollowUp.class);
        intent.putExtra("followedData", data);
        context.startActivity(intent);
    }

    /**
     * The caller gets RESULT_OK after a successful link or arbitration submission; other exits set
     * no result here.
     */
    public static void startForResult(Activity activity, Entity_ToBeFollowedData data, int requestCode) {
        Intent intent = new Intent(activity, Activity_PassengerFlowFollowUp.class);
        intent.putExtra("followedData", data);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setDarkStatusBarIcon(this);
        setContentView(R.layout.activity_passenger_flow_follow_up);
        ButterKnife.bind(this);
        SoftInputAdjuster.attach(activity);

        // The left button is labelled as a home button; its click finishes every activity except
        // the main one.
        titlelayoutTitleTv.setText("创建线索");
        titlelayoutLeftBtn.setText("首页");
        titlelayoutLeftBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back1,0,0,0);
        titlelayoutLeftBtn.setTextColor(Color.WHITE);
        titlelayoutTitleTv.setTextColor(Color.WHITE);
        titlelayout.setBackgroundColor(Color.parseColor("#000000"));

        // A missing extra leaves toBeFollowedData null and the field empty for manual entry.
        Entity_ToBeFollowedData data = (Entity_ToBeFollowedData) getIntent().getSerializableExtra("followedData");
        if (data != null) {
            toBeFollowedData = data;
            // A prefilled phone is locked and greyed out, so every lookup and submission stays
            // tied to the traffic record's number.
            if (!TextUtils.isEmpty(toBeFollowedData.getPhone())) {
                cetPhone.setText(toBeFollowedData.getPhone());
                cetPhone.setEnabled(false);
                cetPhone.setTextColor(0xFF999999);

                // These lookups run directly because the TextWatcher is attached only further
                // down, so the setText above does not trigger it and no request is sent twice.
                judgeLeadByPhone();
                loadAppointments(cetPhone.getText().toString());
                loadLeadTags(toBeFollowedData.getPhone());
            }
        }

        appointmentAdapter = new AppointmentBlockAdapter(new ArrayList<AppointmentListData>());
        appointmentAdapter.setOnItemClickListener(this::onAppointmentItemClick);
        passengerFlowAppointmentRV.setLayoutManager(new LinearLayoutManager(this));
        passengerFlowAppointmentRV.setAdapter(appointmentAdapter);

        // Listener for manual input; only afterTextChanged does work.
        cetPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();
                // Each edit that leaves exactly 11 characters repeats all three lookups. Typing
                // the 11th digit triggers them, and deleting one digit falls to the else branch
                // and hides every section.
                if (phone.length() == 11) {
                    judgeLeadByPhone();
                    loadAppointments(phone);
                    loadLeadTags(phone);
                } else {
                    // Clearing leadDetail stops a lead found for an earlier number from driving
                    // the Next decision for the new input.
                    leadDetail = null;
                    liLeadInfo.setVisibility(View.GONE);
                    liAppointmentInfo.setVisibility(View.GONE);
                    leadTagView.setVisibility(View.GONE);
                }
            }
        });
    }

    //查询线索
    private void judgeLeadByPhone() {
        // The number is read from the field rather than passed in, so callers must set the field
        // first. The value must be 11 characters starting with "1"; an 11-character value starting
        // with "2" gets the second toast and sends no request.
        String content = cetPhone.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast(activity, "请输入手机号码");
            return;
        }
        if (content.length() != 11 || !content.startsWith("1")) {
            ToastUtil.showShortToast(activity, "请输入正确的手机号码");
            return;
        }
        // The progress indicator is dismissed in both callbacks, so each request path closes it.
        showProgress();
        HttpRequestHelper.getWithParams("https://api.salesapp.example", "/3rd-party/leads/battleup/lead/judge/" + content, new TreeMap<>(), new ApiCallback() {

            @Override
            public void onSuccess(JSONObject rawRes) throws Exception {
                dismissProgress();
                // A response without a "data" object shows no lead section; leadDetail is only
                // assigned through showLeadDetail.
                if (rawRes.optJSONObject("data") != null) {
                    Entity_LeadDetail detail = ApiClient.parseJsonObject(rawRes.getJSONObject("data"), Entity_LeadDetail.class);
                    if (detail != null) {
                        showLeadDetail(detail);
                    }
                }
            }

            @Override
            public void onFail(String code, String message) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(Activity_PassengerFlowFollowUp.this.activity, message);
            }
        });
    }

    // 查询预约列表
    private void loadAppointments(String phoneNumber) {
        // Same checks as judgeLeadByPhone, repeated because this method takes its number as a
        // parameter and is called from both onCreate and the watcher.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showShortToast(activity, "请输入手机号码");
            return;
        }
        if (phoneNumber.length() != 11 || !phoneNumber.startsWith("1")) {
            ToastUtil.showShortToast(activity, "请输入正确的手机号码");
            return;
        }

        // Sent as form fields with the phone as the only filter.
        TreeMap<String, Object> body = new TreeMap<String, Object>();
        body.put("appointmentPhone", phoneNumber);
        HttpRequestHelper.postForm("https://api.salesapp.example", "/3rd-party/leads/appointment/page", body, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject rawRes) throws Exception {
                logger.info("getAppointmentList onComplete, rawRes = " + rawRes);
                // A missing "data" object leaves the section as it was, while a parsed response
                // with a null or empty list hides it.
                if (rawRes != null && rawRes.optJSONObject("data") != null) {
                    AppointmentListResponse response = ApiClient.parseJsonObject(rawRes.getJSONObject("data"), AppointmentListResponse.class);
                    if (response != null && response.getList() != null && !response.getList().isEmpty()) {
                        List<AppointmentListData> appointments = response.getList();
                        logger.info("getAppointmentList onComplete, appointments = " + appointments);
                        showAppointments(appointments);
                    } else {
                        liAppointmentInfo.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(String code, String message) {
                // Failures are only logged; no toast is shown and the appointment section keeps
                // its current visibility.
                logger.error("getAppointmentList onFail, code = " + code + ", message = " + message);
            }
        });
    }

    // 根据手机号获取用户标签
    private void loadLeadTags(String phone) {
        // The phone goes straight into the path with no format check here; the callers decide when
        // it is valid.
        HttpRequestHelper.getWithParams("https://api.salesapp.example", "/3rd-party/leads/cdp/getLeadsTags/" + phone, new TreeMap<String, Object>(), new ApiCallback() {
            @Override
            public void onSuccess(JSONObject rawRes) throws Exception {
                logger.info("getLeadsTags onComplete, rawRes = " + rawRes);
                // Unlike the lead lookup, this needs a "code" of "0" as well as a "data" object
                // before anything is shown; otherwise the tag section keeps its state.
                if (rawRes.optString("code").equals("0")) {
                    if (rawRes.optJSONObject("data") != null) {
                        LeadsTag tag = ApiClient.parseJsonObject(rawRes.getJSONObject("data"), LeadsTag.class);
                        showLeadTags(tag);
                    }
                }
            }

            @Override
            public void onFail(String code, String message) throws Exception {
                logger.error("getLeadsTags onFail, code = " + code + ", message = " + message);
            }
        });
    }

    /**
     * Opens the appointment detail for the tapped row by its appointment number, with "ALL" as the
     * second argument.
     */
    private void onAppointmentItemClick(final BaseQuickAdapter adapter, View view, final int position) {
        AppointmentListData data = (AppointmentListData) adapter.getItem(position);
        ActivityViewAppointmentDetail.AppointmentDetailLauncher.start(activity, data.getAppointmentNo(), "ALL");
    }

    private void showAppointments(List<AppointmentListData> list) {
        // The section is made visible before the rows are swapped in; replaceData replaces the
        // whole list rather than appending.
        liAppointmentInfo.setVisibility(View.VISIBLE);
        appointmentAdapter.replaceData(list);
    }

    /**
     * Storing the detail in leadDetail is what lets onClick branch on status and owner. Null name,
     * owner or phone become empty strings, so an owner "A" with a null phone shows "A  ·  ". An
     * empty grade uses INVISIBLE, which keeps its space in the layout.
     */
    private void showLeadDetail(Entity_LeadDetail detail) {
        if (detail != null) {
            leadDetail = detail;
            tvLeadName.setText(leadDetail.getName() != null ? leadDetail.getName() : "");
            tvLeadGrade.setText(leadDetail.getGradeName());
            tvLeadGrade.setVisibility(TextUtils.isEmpty(leadDetail.getGradeName()) ? View.INVISIBLE : View.VISIBLE);
            tvType.setText(leadDetail.getSubjectName());
            tvOwnerInfo.setText((leadDetail.getOwnerName() != null ? leadDetail.getOwnerName() : "") + "  ·  " + (leadDetail.getPhone() != null ? leadDetail.getPhone() : ""));
            tvStatus.setText(leadDetail.getLeadStatusName());
            liLeadInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null parse result hides the tag section instead of showing stale counts.
     */
    private void showLeadTags(LeadsTag tag) {
        if (tag != null) {
            leadTagView.setVisibility(View.VISIBLE);
            recentVisitsCountView.setText(tag.getRecent30DaysVisitCount());
            recentTestDriveCountView.setText(tag.getRecent30DriveCount());
            ownedCarCountView.setText(tag.getVehiclesOwnedCount());
        } else {
            leadTagView.setVisibility(View.GONE);
        }
    }

    // 申请线索仲裁
    private void submitTransferFiled(String id, String leadId) {
        TreeMap<String, Object> requestBody = new TreeMap<String, Object>();
        requestBody.put("id", id);
        requestBody.put("leadId", leadId);
        showProgress();
        HttpRequestHelper.postForm("https://api.salesapp.example", "/3rd-party/leads/collection/dealer/showroom-traffics/v1/transfer-filed", requestBody, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject rawRes) throws Exception {
                dismissProgress();
                // On code "0" the screen closes with RESULT_OK; any other code shows the server's
                // "msg" and keeps the user here so they can retry.
                if (rawRes.getString("code").equals("0")) {
                    ToastUtil.showShortToast(activity, "提交成功");
                    setResult(RESULT_OK);
                    finish();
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
     * Links the traffic record to the caller's own existing lead, putting the record id, lead id
     * and record type in the path. On success it opens that lead's detail on tab index 1 and then
     * finishes with RESULT_OK.
     */
    private void submitRelevancy(String id, String leadId, int type) {
        showProgress();
        HttpRequestHelper.getWithParams("https://api.salesapp.example", "/3rd-party/leads/collection/dealer/showroom-traffics/v1/relevancy/" + id + "/" + leadId + "/" + type, new TreeMap<>(), new ApiCallback() {
            @Override
            public void onSuccess(JSONObject rawRes) throws Exception {
                dismissProgress();
                if (rawRes.getString("code").equals("0")) {
                    // leadDetail is read again here; onClick passed this same lead id as leadId,
                    // so both refer to one lead.
                    Activity_LeadsDetail.launchWithTab(activity, leadDetail.getLeadId(), 1);
                    setResult(RESULT_OK);
                    finish();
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
     * Arbitration request used when there is no traffic record: a PUT with an empty form body and
     * the lead id in the path.
     */
    private void submitTransferFiledAdmin(String leadId) {
        TreeMap<String, Object> requestBody = new TreeMap<String, Object>();
        showProgress();
        HttpRequestHelper.putForm("https://api.salesapp.example", "/leads/battleup-admin/leads/transfer-filed/" + leadId, requestBody, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject rawRes) throws Exception {
                dismissProgress();
                if (rawRes.getString("code").equals("0")) {
                    ToastUtil.showShortToast(activity, "提交成功");
                    setResult(RESULT_OK);
                    finish();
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

    @OnClick({R.id.titlelayout_left_btn, R.id.tv_Next})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.titlelayout_left_btn:
                ActivityStack.getInstance().finishAllExcept(Activity_Main.class);
                break;
            case R.id.tv_Next:
                // The field can hold any text when Next is tapped, because lookups only run at 11
                // characters and failed checks do not disable the button.
                String content = cetPhone.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShortToast(activity, "请输入手机号码");
                    return;
                }
                if (content.length() != 11 || !content.startsWith("1")) {
                    ToastUtil.showShortToast(activity, "请输入正确的手机号码");
                    return;
                }

                if (leadDetail != null) {
                    // For a lead with one of these listed status codes, the existing lead does not
                    // block creation, and the flow is the same as when no lead is found.
                    if (leadDetail.getStatus() == 5 || leadDetail.getStatus() == 7 || leadDetail.getStatus() == 9 || leadDetail.getStatus() == 10 || leadDetail.getStatus() == 11 || leadDetail.getStatus() == 12) {
                        if (toBeFollowedData != null) {
                            // The traffic variant passes both the record and the trimmed phone.
                            // finish() removes this screen, so Back from creation does not return
                            // here.
                            Activity_CreateLead.startWithTraffic(activity, toBeFollowedData, cetPhone.getText().toString().trim());
                            finish();
                        } else {
                            Activity_CreateLead.startWithPhone(activity, cetPhone.getText().toString().trim());
                            finish();
                        }
                    } else {
                        if (toBeFollowedData != null) {
                            // Ownership is checked against the logged-in user: the owner is asked
                            // to confirm linking, and anyone else is offered arbitration.
                            if (leadDetail.getOwnerId() == SalesToolkitConfig.currentUser.getUserId()) {
                                new InfoDialog(this, null, "确认关联已有线索？", "取消", "确认", null, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        submitRelevancy("" + toBeFollowedData.getId(), leadDetail.getLeadId(), toBeFollowedData.getType());
                                    }
                                }).show();
                            } else {
                                new CommonInfoDialog(activity, null, "您所在经销商的其他顾问正在跟进相同手机号码的线索，点击【继续】申请线索仲裁", "取消", "继续", null, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        submitTransferFiled("" + toBeFollowedData.getId(), leadDetail.getLeadId());
                                    }
                                }).show();
                            }
                        } else {
                            // Without a traffic record there is nothing to link, so the owner is
                            // offered the existing lead and anyone else the admin arbitration
                            // call.
                            if (leadDetail.getOwnerId() == SalesToolkitConfig.currentUser.getUserId()) {
                                new InfoDialog(this, null, "已有线索,是否前往查看？", "取消", "确认", null, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Activity_LeadsDetail.launch(activity, leadDetail.getLeadId());
                                        finish();
                                    }
                                }).show();
                            } else {
                                new CommonInfoDialog(activity, null, "您所在经销商的其他顾问正在跟进相同手机号码的线索，点击【继续】申请线索仲裁", "取消", "继续", null, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        submitTransferFiledAdmin(leadDetail.getLeadId());
                                    }
                                }).show();
                            }

                        }
                    }
                } else {
                    // No lead was found or the last lookup was cleared, so a new lead is created,
                    // with the traffic record attached when one exists.
                    if (toBeFollowedData != null) {
                        Activity_CreateLead.startWithTraffic(activity, toBeFollowedData, cetPhone.getText().toString().trim());
                        finish();
                    } else {
                        Activity_CreateLead.startWithPhone(activity, cetPhone.getText().toString().trim());
                        finish();
                    }
                }
                break;
        }
    }
}
