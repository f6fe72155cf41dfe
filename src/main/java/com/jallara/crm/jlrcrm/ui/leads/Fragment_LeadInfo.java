/*
 * Shows and edits one sales lead: onCreateView loads it by id, fillLeadDetail copies the parsed
 * Entity_LeadDetail into dozens of LongView rows, pickers inherited from LeadFormBase write edits
 * back through the on...Picked overrides, and saveLead sends the form. The lead's current
 * follow-up task is a second flow: setViewMode(true) installs a fresh Entity_LeadFollowData and
 * loads it, and saveFollowUp routes a save to the test-drive, invite or generic follow-up endpoint
 * by task subject. leadDetail and followData are the shared state, and the submits read those
 * records together with row text. Every request shows the server message as a toast when it fails.
 */
package com.jallara.crm.jlrcrm.ui.leads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.adapter.lead.Adapter_RelateOrderList;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.LeadFormBase;
import com.jallara.crm.jlrcrm.bean.ShareBean;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.entity.activity.Entity_Activity;
import com.jallara.crm.jlrcrm.entity.car_config.Entity_CarData;
import com.jallara.crm.jlrcrm.entity.leads.Entity_LeadDetail;
import com.jallara.crm.jlrcrm.entity.leads.Entity_LeadFollowData;
import com.jallara.crm.jlrcrm.entity.leads.Entity_OrderData;
import com.jallara.crm.jlrcrm.entity.meta_data.area.Entity_Area;
import com.jallara.crm.jlrcrm.entity.meta_data.area.Entity_City;
import com.jallara.crm.jlrcrm.entity.meta_data.area.Entity_Province;
import com.jallara.crm.jlrcrm.entity.meta_data.channel.Entity_ChannelOne;
import com.jallara.crm.jlrcrm.entity.meta_data.channel.Entity_ChannelThree;
import com.jallara.crm.jlrcrm.entity.meta_data.channel.Entity_ChannelTwo;
import com.jallara.crm.jlrcrm.entity.meta_data.meta.Entity_Children;
import com.jallara.crm.jlrcrm.event.EventMessage;
import com.jallara.crm.jlrcrm.ui.order.Activity_OrderDetail;
import com.jallara.crm.jlrcrm.ui.web.WebActivity;
import com.jallara.crm.jlrcrm.util.CommonUtils;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.view.dialog.CallDialog;
import com.jallara.crm.jlrcrm.view.dialog.Dialog_ChooseTime;
import com.jallara.crm.jlrcrm.view.dialog.FollowUpTaskDialog;
import com.jallara.crm.jlrcrm.view.scrollablelayoutlib.ScrollableLayout2;
import com.jallara.crm.jlrcrm.widget.LongView;

import app.endpoint.SalesToolkitConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Layouts built on ScrollableLayout2 ask this fragment for its inner ScrollView through
 * getScrollableView. Besides its own fields it reads and writes fields inherited from its base
 * class, such as firstCarType1 to firstCarType4, secondCarType1 to secondCarType4, thirdCarType1,
 * thirdCarType2, city and activity.
 */
public class Fragment_LeadInfo extends LeadFormBase implements ScrollableLayout2.ScrollableChild {


    @BindView(R.id.lv_LeadName)
    LongView lvLeadName;
    @BindView(R.id.lv_Gender)
    LongView lvGender;
    /**
     * Shown only when the loaded lead's isAutoHome flag is 1; its click listener, set in
     * fillLeadDetail, fetches a link for the lead's media id and opens it.
     */
    @BindView(R.id.lv_CustomerPortrait)
    LongView lvCustomerPortrait;
    /**
     * Its right-hand text doubles as state: it holds either the fetched number or the placeholder
     * 点击获取, and the click listener compares against that placeholder to choose between calling the
     * number and fetching it.
     */
    @BindView(R.id.lv_VerticalWisdom)
    LongView lvVerticalWisdom;
    @BindView(R.id.lv_DormancyDate)
    LongView lvDormancyDate;
    @BindView(R.id.lv_BuyCarBudget)
    LongView lvBuyCarBudget;
    @BindView(R.id.lv_LeadGrade)
    LongView lvLeadGrade;
    @BindView(R.id.lv_AttendanceTimes)
    LongView lvAttendanceTimes;
    @BindView(R.id.lv_Age)
    LongView lvAge;
    @BindView(R.id.lv_Industry)
    LongView lvIndustry;
    @BindView(R.id.lv_MarriedStatus)
    LongView lvMarriedStatus;
    @BindView(R.id.lv_PurchaseCarTime)
    LongView lvPurchaseCarTime;
    @BindView(R.id.lv_PurchaseCarType)
    LongView lvPurchaseCarType;
    @BindView(R.id.lv_IsBigCustomer)
    LongView lvIsBigCustomer;
    @BindView(R.id.lv_LeadCarBrand)
    LongView lvLeadCarBrand;
    @BindView(R.id.lv_LeadCardModel)
    LongView lvLeadCardModel;
    @BindView(R.id.lv_LeadCardYear)
    LongView lvLeadCardYear;
    @BindView(R.id.lv_LeadCardSeries)
    LongView lvLeadCardSeries;
    @BindView(R.id.lv_PriorityContact)
    LongView lvPriorityContact;
    @BindView(R.id.lv_SourceChannelLevelOne)
    LongView lvSourceChannelLevelOne;
    @BindView(R.id.lv_SourceChannelLevelTwo)
    LongView lvSourceChannelLevelTwo;
    @BindView(R.id.lv_SourceChannelLevelThree)
    LongView lvSourceChannelLevelThree;
    @BindView(R.id.lv_BirthDay)
    LongView lvBirthDay;
    @BindView(R.id.lv_EducationLevel)
    LongView lvEducationLevel;
    @BindView(R.id.lv_LikeSportsType)
    LongView lvLikeSportsType;
    @BindView(R.id.lv_ConsiderSameBrand)
    LongView lvConsiderSameBrand;
    @BindView(R.id.lv_BoutiqueDerivatives)
    LongView lvBoutiqueDerivatives;
    @BindView(R.id.lv_Province)
    LongView lvProvince;
    @BindView(R.id.lv_PurchaseCarPurpose)
    LongView lvPurchaseCarPurpose;
    @BindView(R.id.lv_ChildrenSituation)
    LongView lvChildrenSituation;
    @BindView(R.id.lv_LikeActivityType)
    LongView lvLikeActivityType;
    @BindView(R.id.lv_PurchaseDecider)
    LongView lvPurchaseDecider;
    @BindView(R.id.lv_IsParallelImport)
    LongView lvIsParallelImport;
    @BindView(R.id.lv_LeadStatus)
    LongView lvLeadStatus;
    @BindView(R.id.lv_Subject)
    LongView lvSubject;
    @BindView(R.id.lv_LastUpdateName)
    LongView lvLastUpdateName;
    @BindView(R.id.lv_NotFollowUpDays)
    LongView lvNotFollowUpDays;
    @BindView(R.id.lv_FirstFollowedTime)
    LongView lvFirstFollowedTime;
    @BindView(R.id.lv_VisitTimes)
    LongView lvVisitTimes;
    @BindView(R.id.lv_FirstArrivalTime)
    LongView lvFirstArrivalTime;
    @BindView(R.id.lv_LastFollowedTime)
    LongView lvLastFollowedTime;
    @BindView(R.id.lv_TestDriveTimes)
    LongView lvTestDriveTimes;
    @BindView(R.id.lv_LastTestDriveTime)
    LongView lvLastTestDriveTime;
    @BindView(R.id.lv_LeadCardExterior)
    LongView lvLeadCardExterior;
    @BindView(R.id.lv_LeadCardInterior)
    LongView lvLeadCardInterior;
    @BindView(R.id.lv_FamilyCarNum)
    LongView lvFamilyCarNum;
    @BindView(R.id.lv_IsHibernate)
    LongView lvIsHibernate;
    @BindView(R.id.lv_InformationSource)
    LongView lvInformationSource;
    @BindView(R.id.lv_PurchasedCarBrand)
    LongView lvPurchasedCarBrand;
    @BindView(R.id.lv_PurchasedCarType)
    LongView lvPurchasedCarType;
    @BindView(R.id.lv_LastArrivalTime)
    LongView lvLastArrivalTime;
    @BindView(R.id.lv_LastActivityTime)
    LongView lvLastActivityTime;
    @BindView(R.id.lv_LastActivityName)
    LongView lvLastActivityName;
    @BindView(R.id.lv_ActivityName)
    LongView lvActivityName;
    @BindView(R.id.lv_LeadRemark)
    LongView lvLeadRemark;
    @BindView(R.id.lv_OwnerName)
    LongView lvOwnerName;
    @BindView(R.id.lv_CreateName)
    LongView lvCreateName;
    @BindView(R.id.lv_LeadCreateTime)
    LongView lvLeadCreateTime;
    @BindView(R.id.lv_TaskSubject)
    LongView lvTaskSubject;
    @BindView(R.id.lv_PlanCompleteTime)
    LongView lvPlanCompleteTime;
    @BindView(R.id.lv_FollowUpWay)
    LongView lvFollowUpWay;
    @BindView(R.id.lv_ActuallyCompleteTime)
    LongView lvActuallyCompleteTime;
    @BindView(R.id.lv_FollowUpResult)
    LongView lvFollowUpResult;
    @BindView(R.id.lv_InvalidReason)
    LongView lvInvalidReason;
    @BindView(R.id.lv_TaskStatus)
    LongView lvTaskStatus;
    @BindView(R.id.lv_FollowLeadBrand)
    LongView lvFollowLeadBrand;
    @BindView(R.id.lv_FollowLeadModel)
    LongView lvFollowLeadModel;
    @BindView(R.id.lv_FollowLeadYear)
    LongView lvFollowLeadYear;
    @BindView(R.id.lv_FollowLeadSeries)
    LongView lvFollowLeadSeries;
    @BindView(R.id.lv_WechatId)
    LongView lvWechatId;
    @BindView(R.id.lv_Email)
    LongView lvEmail;
    @BindView(R.id.lv_PostalCode)
    LongView lvPostalCode;
    @BindView(R.id.lv_City)
    LongView lvCity;
    @BindView(R.id.lv_Address)
    LongView lvAddress;
    @BindView(R.id.lv_TaskCallResult)
    LongView lvTaskCallResult;
    /**
     * A plain EditText, unlike the LongView rows; fillFollowData fills it from the follow-up
     * record's remark, and all three follow-up submit methods send its trimmed text as remark.
     */
    @BindView(R.id.et_FollowRemark)
    EditText etFollowRemark;
    @BindView(R.id.lv_TestDriveCarBrand)
    LongView lvTestDriveCarBrand;
    @BindView(R.id.lv_TestDriveCarModel)
    LongView lvTestDriveCarModel;
    @BindView(R.id.lv_TestDriveType)
    LongView lvTestDriveType;
    @BindView(R.id.lv_TestDriverName)
    LongView lvTestDriverName;
    @BindView(R.id.lv_ShopActivityName)
    LongView lvShopActivityName;
    @BindView(R.id.lv_ReserveTime)
    LongView lvReserveTime;
    @BindView(R.id.lv_TaskPlanCompleteTime)
    LongView lvTaskPlanCompleteTime;
    @BindView(R.id.lv_ReserveDate)
    LongView lvReserveDate;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    /**
     * Visible only while isVinRequired holds for the lead's purchase type, and saveLead checks and
     * sends its text only under that same condition.
     */
    @BindView(R.id.lv_Vin)
    LongView lvVin;

    /**
     * Lists the lead's related orders through relateOrderAdapter; its container liOrder is hidden
     * when the list is empty.
     */
    @BindView(R.id.rv_RelateOrder)
    MyRecyclerView rvRelateOrder;

    /**
     * Returned by ButterKnife.bind in onCreateView and used once in onDestroyView to release the
     * bound views.
     */
    Unbinder unbinder;
    /**
     * updateTaskVisibility, setReadOnly and setViewMode each set these section containers
     * directly, so whichever runs last decides what shows; the setReadOnly(false) call at the end
     * of fillLeadDetail resets them after every load.
     */
    @BindView(R.id.li_FollowUpInfo)
    LinearLayout liFollowUpInfo;
    @BindView(R.id.li_LeadInfo)
    LinearLayout liLeadInfo;
    @BindView(R.id.li_FollowTypeInfo)
    LinearLayout liFollowTypeInfo;
    @BindView(R.id.li_CustomerInfo)
    LinearLayout liCustomerInfo;
    @BindView(R.id.li_TimeInfo)
    LinearLayout liTimeInfo;
    @BindView(R.id.li_SystemInfo)
    LinearLayout liSystemInfo;
    @BindView(R.id.li_BaseInfo)
    LinearLayout liBaseInfo;
    /**
     * The two more-info toggles keep their open or closed state in View.isSelected, which onClick
     * reads to show or hide their rows.
     */
    @BindView(R.id.tv_MoreCustomerInfo)
    TextView tvMoreCustomerInfo;
    @BindView(R.id.tv_MoreLeadInfo)
    TextView tvMoreLeadInfo;
    /**
     * Built on first use in showFollowDialog around the followData of that moment. fillFollowData
     * and each successful submit set it to null, so the next show builds a dialog around the
     * current record.
     */
    private FollowUpTaskDialog followUpDialog;
    /**
     * Built once on first use and kept for the fragment's lifetime, so a single listener feeds
     * every reservation time pick into lvReserveTime.
     */
    private Dialog_ChooseTime chooseTimeDialog;
    /**
     * Wraps the related-order list; setReadOnly and setViewMode only change its visibility when
     * the lead has at least one order.
     */
    @BindView(R.id.li_Order)
    LinearLayout liOrder;

    /**
     * Starts as an empty entity so setViewMode, setReadOnly, updateVinVisibility and the pickers
     * can read it before the first load. fillLeadDetail replaces it with each parsed response, and
     * the picker callbacks edit that instance in place.
     */
    private Entity_LeadDetail leadDetail = new Entity_LeadDetail();
    /**
     * Null until setViewMode(true) creates one or fillFollowData stores a loaded one.
     * saveFollowUp, the submit methods and several picker callbacks read it directly, so the
     * follow-up flow has to start with one of those two calls.
     */
    private Entity_LeadFollowData followData;
    /**
     * Read from the fragment argument leadId in onCreateView and placed in the lead and follow-up
     * request paths; it stays null when the fragment has no arguments.
     */
    private String leadId;
    /**
     * Set in onCreateView; refresh and getScrollableView treat null as meaning the view does not
     * exist yet.
     */
    private View rootView;
    private Adapter_RelateOrderList relateOrderAdapter;

    /**
     * Requests the follow-up task for leadId and passes a parsed, non-null record to
     * fillFollowData. A response with no data object, or one that parses to null, leaves the
     * follow-up rows and followData unchanged. setViewMode(true) calls this right after installing
     * an empty record.
     */
    private void loadFollowDetail() {
        String path = "/3rd-party/leads/battleup/lead-follow-up/v1/detail/" + leadId;
        // Every GET in this class sends an empty TreeMap because the id travels in the path.
        TreeMap<String, Object> params = new TreeMap<>();
        HttpRequestHelper.getWithParams("https://crm-api.example", path, params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) throws Exception {
                dismissProgress();
                // optJSONObject returns null when data is absent or is not an object, so
                // getJSONObject on the next line runs only when it will succeed.
                if (response.optJSONObject("data") != null) {
                    Entity_LeadFollowData data = ApiClient.parseJsonObject(response.getJSONObject("data"), Entity_LeadFollowData.class);
                    if (data != null) {
                        fillFollowData(data);
                    }
                }
            }

            // Both callbacks dismiss the progress indicator first; a failure only shows the server
            // message and leaves the current rows as they are.
            @Override
            public void onFailure(String code, String msg) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity, msg);
            }
        });
    }

    /**
     * Objects.equals boxes both ints and compares their values, so this holds only for purchase
     * type 3 or 4; for example 3 gives true and 2 gives false. The VIN row's visibility and the
     * VIN check in saveLead both go through here, so the two stay in step.
     */
    private boolean isVinRequired(int purchaseType) {
        return Objects.equals(purchaseType, 3) || Objects.equals(purchaseType, 4);
    }

    /**
     * Reads the purchase type already stored in leadDetail, so callers must store the type first,
     * as onMetaChildPicked does before it calls this.
     */
    private void updateVinVisibility() {
        lvVin.setVisibility(isVinRequired(leadDetail.getPurchaseType()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens url through the system chooser when any activity can handle ACTION_VIEW for it.
     * Otherwise an http or https link opens in WebActivity with a fixed title and an empty
     * ShareBean, and any other link only shows an error toast; for example, a mailto link on a
     * device with no mail handler ends at the toast.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // resolveActivity is called twice, once for the test and once for the log line, and each
        // call queries the PackageManager.
        if (null != intent.resolveActivity(context.getPackageManager())) {
            Log.d("ssss", "browser = " + intent.resolveActivity(context.getPackageManager()).getClassName());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            // startsWith is case-sensitive, so a link that begins with HTTPS in capitals takes the
            // toast branch instead of opening WebActivity.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                ShareBean shareBean = new ShareBean();
                context.startActivity(new Intent(context, WebActivity.class)
                        .putExtra("from", "Activity_LeadsDetail")
                        .putExtra("url", url)
                        .putExtra("title", "垂媒客户画像")
                        .putExtra("share", shareBean)
                );
            } else {
                ToastUtil.showShortToast(context, "链接错误或无浏览器");
            }
        }
    }

    /**
     * Fetches a link for the id placed in the path and opens it through openUrl; the portrait
     * listener in fillLeadDetail passes the lead's media id here. An empty data string opens
     * nothing and shows no message.
     */
    private void loadAutoHomeUrl(String leadId) {
        showProgress();
        String path = "/3rd-party/leads/battleup/lead/v1/auto_home/" + leadId;
        TreeMap<String, Object> params = new TreeMap<>();
        HttpRequestHelper.getWithParams("https://crm-api.example", path, params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) throws Exception {
                dismissProgress();
                try {
                    // getString throws JSONException when data is missing; that case is caught and
                    // ignored, so the user only sees the progress indicator disappear and no page
                    // opens.
                    String urlStr = response.getString("data");
                    if (!TextUtils.isEmpty(urlStr)) {
                        Log.d("ssss", "dataUrl:" + urlStr);
                        // requireContext throws IllegalStateException if the fragment has been
                        // detached by the time the response arrives.
                        openUrl(requireContext(), urlStr);
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onFailure(String code, String msg) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity, msg);
            }
        });
    }

    /**
     * Fetches the lead's number for the vertical-wisdom row, and on success always shows the row
     * with either that number or the placeholder. An empty number shows a toast and the
     * placeholder; a response without data skips the toast but still shows the placeholder,
     * because dataStr keeps its empty starting value.
     */
    private void loadVerticalWisdom(String leadId) {
        showProgress();
        String path = "/3rd-party/leads/battleup/lead/v1/auto_home/leadsGenTelX/" + leadId;
        TreeMap<String, Object> params = new TreeMap<>();
        HttpRequestHelper.getWithParams("https://crm-api.example", path, params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) throws Exception {
                dismissProgress();
                String dataStr = "";
                try {
                    dataStr = response.getString("data");
                    if (!TextUtils.isEmpty(dataStr)) {
                        Log.d("ssss", "dataStr:" + dataStr);
                    } else {
                        ToastUtil.showShortToast(activity, "暂无垂媒智慧号");
                    }
                } catch (JSONException e) {
                }
                // Putting the placeholder back keeps the click listener's check working: the next
                // tap fetches again instead of dialling the placeholder text.
                lvVerticalWisdom.setRightMess(TextUtils.isEmpty(dataStr) ? "点击获取" : dataStr);
                lvVerticalWisdom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String code, String msg) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity, msg);
            }
        });
    }

    /**
     * Fetches the lead by leadId and hands a parsed, non-null record to fillLeadDetail, which
     * replaces leadDetail and refills every row. It runs from onCreateView and from refresh.
     */
    private void loadLeadDetail() {
        showProgress();
        String path = "/3rd-party/leads/battleup/lead/v1/" + leadId;
        TreeMap<String, Object> params = new TreeMap<>();
        HttpRequestHelper.getWithParams("https://crm-api.example", path, params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) throws Exception {
                dismissProgress();
                if (response.optJSONObject("data") != null) {
                    Entity_LeadDetail data = ApiClient.parseJsonObject(response.getJSONObject("data"), Entity_LeadDetail.class);
                    if (data != null) {
                        fillLeadDetail(data);
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity, msg);
            }
        });
    }

    /**
     * Refresh
     */
    public void refresh() {
        // Only the lead detail is reloaded. The follow-up detail is reloaded by setViewMode(true).
        // Before its view exists the page loads itself in onCreateView, as the other tabs do.
        if (rootView == null) return;
        loadLeadDetail();
    }

    @Override
    protected void onAutoGradeLoaded(int level, String levelLabel) {
        // Overrides the LeadFormBase hook. After the base version runs, the label goes into the
        // grade row and the numeric level into leadDetail, so the next saveLead sends it and the
        // plan-time pickers in onClick build their date range from it.
        super.onAutoGradeLoaded(level, levelLabel);
        lvLeadGrade.setRightMess(levelLabel);
        leadDetail.setGrade(level);
    }

    /**
     * Ignores null. Otherwise it stores the record, drops the cached dialog so the next
     * showFollowDialog builds one around this record, sets which follow-up rows show for its
     * subject, and fills each row. Null fields become an empty string, except the status row,
     * which falls back to 未开始.
     */
    public void fillFollowData(Entity_LeadFollowData followData) {
        if (followData != null) {
            this.followData = followData;
            followUpDialog = null;
            updateTaskVisibility(followData.getSubject());
            lvTaskSubject.setRightMess(followData.getSubjectName() != null ? followData.getSubjectName() : "");
            lvTaskStatus.setRightMess(followData.getStatusName() != null ? followData.getStatusName() : "未开始");
            lvFollowUpResult.setRightMess(followData.getFollowupResultName() != null ? followData.getFollowupResultName() : "");
            lvInvalidReason.setRightMess(followData.getTaskFollowupResultName() != null ? followData.getTaskFollowupResultName() : "");
            lvReserveDate.setRightMess(followData.getAppointmentDate() != null ? followData.getAppointmentDate() : "");
            lvReserveTime.setRightMess(followData.getAppointmentTimeSlot() != null ? followData.getAppointmentTimeSlot() : "");
            etFollowRemark.setText(followData.getRemark() != null ? followData.getRemark() : "");
            lvPlanCompleteTime.setRightMess(followData.getPlanTime() != null ? followData.getPlanTime() : "");
            lvActuallyCompleteTime.setRightMess(followData.getCompleteTime() != null ? followData.getCompleteTime() : "");
            lvFollowUpWay.setRightMess(followData.getFollowTypeName() != null ? followData.getFollowTypeName() : "");
            // The call-result row shows the same status name as the status row.
            lvTaskCallResult.setRightMess(followData.getStatusName() != null ? followData.getStatusName() : "");
            lvTaskPlanCompleteTime.setRightMess(followData.getPlanTime() != null ? followData.getPlanTime() : "");
            lvFollowLeadBrand.setRightMess(followData.getBrandName() != null ? followData.getBrandName() : "");
            lvFollowLeadModel.setRightMess(followData.getModelName() != null ? followData.getModelName() : "");
            lvFollowLeadYear.setRightMess(followData.getModelYear() != null ? followData.getModelYear() : "");
            lvFollowLeadSeries.setRightMess(followData.getConfigName() != null ? followData.getConfigName() : "");

            // The test-drive brand and model rows reuse the follow-up record's brand and model,
            // because onCarPicked writes picks from both row groups into the same followData
            // fields.
            lvTestDriveCarBrand.setRightMess(followData.getBrandName() != null ? followData.getBrandName() : "");
            lvTestDriveCarModel.setRightMess(followData.getModelName() != null ? followData.getModelName() : "");
            // Seeds the follow-up and test-drive car chains only when both name and code are
            // present, so the lower-level pickers in onClick can open without a new brand pick; a
            // missing value leaves the earlier selection in place. The year has no separate code,
            // so its value serves as both name and code.
            if (!TextUtils.isEmpty(followData.getBrandName()) && !TextUtils.isEmpty(followData.getBrandCode())) {
                secondCarType1 = new Entity_CarData(followData.getBrandName(), followData.getBrandCode());
                thirdCarType1 = new Entity_CarData(followData.getBrandName(), followData.getBrandCode());
            }
            if (!TextUtils.isEmpty(followData.getModelName()) && !TextUtils.isEmpty(followData.getModelCode())) {
                secondCarType2 = new Entity_CarData(followData.getModelName(), followData.getModelCode());
                thirdCarType2 = new Entity_CarData(followData.getModelName(), followData.getModelCode());
            }
            if (!TextUtils.isEmpty(followData.getModelYear())) {
                secondCarType3 = new Entity_CarData(followData.getModelYear(), followData.getModelYear());
            }
            if (!TextUtils.isEmpty(followData.getConfigName()) && !TextUtils.isEmpty(followData.getConfigCode())) {
                secondCarType4 = new Entity_CarData(followData.getConfigName(), followData.getConfigCode());
            }
        }
    }

    /**
     * Routes a follow-up save by status and followData's subject; a status other than 1 or 2 does
     * nothing. Status 1 sends subject 5 to submitTestDrive, subjects 3, 9 and 13 to
     * submitTaskInvite, and every other subject to submitFollowUp. Status 2 sends subject 13 to
     * submitTaskInvite, subject 1 with follow-up result 11 straight to submitFollowUp, and
     * everything else through the follow-up dialog. followData must be non-null.
     */
    public void saveFollowUp(int status) {
        if (status == 1) {
            if (followData.getSubject() == 5) {
                submitTestDrive(1);
            } else if (followData.getSubject() != 3 && followData.getSubject() != 9 && followData.getSubject() != 13) {
                submitFollowUp(1);
            } else {
                submitTaskInvite(1);
            }
        } else if (status == 2) {
            if (followData.getSubject() == 13) {
                submitTaskInvite(2);
            } else if (followData.getSubject() == 1 && followData.getFollowupResult() == 11) {
                // Subject 1 with result 11 skips the dialog, and submitFollowUp also skips its
                // next-task checks for that same pair, so no next task is requested.
                submitFollowUp(2);
            } else {
                // The subject is passed as showFollowDialog's parameter, and that method stores it
                // back as followData's subject.
                showFollowDialog(followData.getSubject());
            }
        }
    }

    /**
     * Saves an invite-type follow-up. With status 2 it first requires the task subject, status and
     * task plan time rows, stopping with a toast at the first empty one; status 1 skips these
     * checks. The reservation rows, the plan time row and the remark are sent as their current
     * text, while names, campaign and ids come from leadDetail, followData and the current user.
     */
    private void submitTaskInvite(int status) {
        if (status == 2) {
            if (TextUtils.isEmpty(lvTaskSubject.getRightEditText())) {
                ToastUtil.showShortToast(activity, "请选择任务主题");
                return;
            }
            if (TextUtils.isEmpty(lvTaskStatus.getRightEditText())) {
                ToastUtil.showShortToast(activity, "请选择状态");
                return;
            }
            if (TextUtils.isEmpty(lvTaskPlanCompleteTime.getRightEditText())) {
                ToastUtil.showShortToast(activity, "请选择任务计划完成时间");
                return;
            }
        }
        String path = "/3rd-party/leads/battleup/lead-follow-up/v1/invite/save";
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("name", leadDetail.getName());
        params.put("phone", leadDetail.getPhone());
        // A followData subject of 0 falls back to the lead's subject; for example, a record with
        // subject 0 on a lead whose subject is 9 sends 9.
        params.put("subject", followData.getSubject() != 0 ? followData.getSubject() : leadDetail.getSubject());
        params.put("status", status);
        params.put("campaignCode", leadDetail.getCampaignCode());
        params.put("campaignName", leadDetail.getCampaignName());
        params.put("appointmentDate", lvReserveDate.getRightEditText());
        params.put("appointmentTimePeriod", lvReserveTime.getRightEditText());
        params.put("planTime", lvTaskPlanCompleteTime.getRightEditText());
        params.put("remark", etFollowRemark.getText().toString().trim());
        params.put("id", followData.getId());
        params.put("leadId", leadDetail.getLeadId());
        params.put("ownerId", SalesToolkitConfig.currentUser.getUserId());
        params.put("ownerName", SalesToolkitConfig.currentUser.getFullName());
        // Next-task fields are sent only when completing a task whose subject is not 13, and they
        // hold whatever is currently set on followData.
        if (status == 2 && followData.getSubject() != 13) {
            params.put("nextCampaignCode", followData.getNextCampaignCode());
            params.put("nextCampaignName", followData.getNextCampaignName());
            params.put("nextSubject", followData.getNextSubject());
            params.put("nextOwnerId", followData.getNextOwnerId());
            params.put("nextOwnerName", followData.getNextOwnerName());
            params.put("nextPlanTime", followData.getNextPlanTime());
            params.put("nextRemark", followData.getNextRemark());
            params.put("nextAppointmentDate", followData.getNextAppointmentDate());
            params.put("nextAppointmentTimeSlot", followData.getNextAppointmentTimeSlot());
        }
        showProgress();
        HttpRequestHelper.postForm("https://crm-api.example", path, params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) throws Exception {
                dismissProgress();
                // Code 0 means the request went through, but a non-empty data other than an empty
                // JSON object is treated as a message to show, and the page then stays in
                // follow-up mode.
                if (response.getString("code").equals("0")) {
                    String data = response.getString("data").toString();
                    if (!TextUtils.isEmpty(data) && !data.equals("{}")) {
                        ToastUtil.showShortToast(activity, data);
                    } else {
                        // On a clean success the host leaves follow-up mode and the dialog is
                        // dropped; the cast on the next line requires the host to be
                        // Activity_LeadsDetail and throws ClassCastException otherwise.
                        ToastUtil.showShortToast(activity, "保存成功");
                        ((Activity_LeadsDetail) activity).setFollowUpMode(false);
                        followUpDialog = null;
                    }
                } else {
                    ToastUtil.showShortToast(activity, response.getString("msg"));
                }
            }

            @Override
            public void onFailure(String code, String msg) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity, msg);
            }
        });
    }


    /**
     * Stores the record, fills every lead row from it and ends with setReadOnly(false). The record
     * must be non-null, because only the order block checks for null. Both click listeners read
     * Fragment_LeadInfo.this.leadDetail at tap time, so they see any later replacement, and each
     * call sets the listeners again.
     */
    private void fillLeadDetail(Entity_LeadDetail leadDetail) {
        this.leadDetail = leadDetail;
        // 相关订单
        if (leadDetail != null && leadDetail.getListRes() != null) {
            relateOrderAdapter.setNewData(this.leadDetail.getListRes());
            liOrder.setVisibility((this.leadDetail.getListRes() != null && this.leadDetail.getListRes().size() > 0) ? View.VISIBLE : View.GONE);
        }

        lvCustomerPortrait.setOnViewListener(new LongView.ViewListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(Fragment_LeadInfo.this.leadDetail.getMediaId())) {
                    loadAutoHomeUrl(Fragment_LeadInfo.this.leadDetail.getMediaId());
                } else {
                    ToastUtil.showShortToast(activity, "该客户暂无垂媒画像");
                }
            }
        });
        // Both vertical-media rows appear only when isAutoHome is exactly 1; any other value hides
        // them.
        lvCustomerPortrait.setVisibility(1 == leadDetail.getIsAutoHome() ? View.VISIBLE : View.GONE);
        lvVerticalWisdom.setRightMess(!TextUtils.isEmpty(leadDetail.getTelX()) ? leadDetail.getTelX() : "点击获取");
        lvVerticalWisdom.setVisibility(1 == leadDetail.getIsAutoHome() ? View.VISIBLE : View.GONE);
        lvVerticalWisdom.setOnViewListener(new LongView.ViewListener() {
            @Override
            public void onClick(View v) {
                // Any row text other than the placeholder is treated as a number and opens a
                // CallDialog for it; empty text or the placeholder calls loadVerticalWisdom with
                // the lead id.
                if (!TextUtils.isEmpty(lvVerticalWisdom.getRightEditText()) && !lvVerticalWisdom.getRightEditText().equals("点击获取")) {
                    new CallDialog(activity, lvVerticalWisdom.getRightEditText()).show();
                } else {
                    loadVerticalWisdom(Fragment_LeadInfo.this.leadDetail.getLeadId());

                }
            }
        });


        lvLeadName.setRightMess(leadDetail.getName() != null ? leadDetail.getName() : "");//姓名
        // Gender 2 and 3 get their salutation labels. Gender 1 and every other value, 0 included,
        // show the same default label as the starting value.
        String gender = "无";
        if (leadDetail.getGender() == 1) {
            gender = "无";
        } else if (leadDetail.getGender() == 2) {
            gender = "先生";
        } else if (leadDetail.getGender() == 3) {
            gender = "女士";
        }
        lvGender.setRightMess(gender);//称谓
        lvPurchaseCarTime.setRightMess(leadDetail.getPurchaseDate() != null ? leadDetail.getPurchaseDate() : "");//购车时间
        // A grade with no lead_level entry shows an empty row.
        lvLeadGrade.setRightMess(findMetaChild("lead_level", leadDetail.getGrade()) != null ? findMetaChild("lead_level", leadDetail.getGrade()).getRemark() : "");//线索等级
        // The purchase-type row and the VIN row's visibility change only when the type has a
        // buy_car_type entry; for a type with no entry, both keep their previous state.
        Entity_Children children = findMetaChild("buy_car_type", leadDetail.getPurchaseType());
        if (children != null) {
            lvPurchaseCarType.setRightMess(children.getRemark());//购车类型
            updateVinVisibility(); // 更新VIN码关联
        }

        lvVin.setRightMess(CommonUtils.nullToEmpty(leadDetail.getVerifyVin()));
        // Only isFleetUser 1 shows yes; 0 and any other value show no.
        lvIsBigCustomer.setRightMess(leadDetail.getIsFleetUser() == 1 ? "是" : "否");//是否是大客户
        lvLeadCarBrand.setRightMess(leadDetail.getBrandName() != null ? leadDetail.getBrandName() : "");//线索车品牌
        lvLeadCardModel.setRightMess(leadDetail.getModelName() != null ? leadDetail.getModelName() : "");//线索车车型
        lvLeadCardYear.setRightMess(leadDetail.getModelYear() != null ? leadDetail.getModelYear() : "");//线索车年款
        lvLeadCardSeries.setRightMess(leadDetail.getConfigName() != null ? leadDetail.getConfigName() : "");//线索车车系
        lvLeadCardExterior.setRightMess(leadDetail.getOutTrimName() != null ? leadDetail.getOutTrimName() : "");//线索车外饰
        lvLeadCardInterior.setRightMess(leadDetail.getTrimName() != null ? leadDetail.getTrimName() : "");//线索车内饰


        // Seeds the lead car chain the same way fillFollowData seeds the follow-up chain: a level
        // is stored only when both its name and code exist, and the year uses its value twice.
        if (!TextUtils.isEmpty(leadDetail.getBrandName()) && !TextUtils.isEmpty(leadDetail.getBrandCode())) {
            firstCarType1 = new Entity_CarData(leadDetail.getBrandName(), leadDetail.getBrandCode());
        }
        if (!TextUtils.isEmpty(leadDetail.getModelName()) && !TextUtils.isEmpty(leadDetail.getModelCode())) {
            firstCarType2 = new Entity_CarData(leadDetail.getModelName(), leadDetail.getModelCode());
        }
        if (!TextUtils.isEmpty(leadDetail.getModelYear())) {
            firstCarType3 = new Entity_CarData(leadDetail.getModelYear(), leadDetail.getModelYear());
        }
        if (!TextUtils.isEmpty(leadDetail.getConfigName()) && !TextUtils.isEmpty(leadDetail.getConfigCode())) {
            firstCarType4 = new Entity_CarData(leadDetail.getConfigName(), leadDetail.getConfigCode());
        }
        lvPriorityContact.setRightMess(leadDetail.getPreferredContactInformation());//优先联系方式
        lvInformationSource.setRightMess(leadDetail.getSourceName());//信息来源
        lvSourceChannelLevelOne.setRightMess(leadDetail.getSourceChannelOneName() != null ? leadDetail.getSourceChannelOneName() : "");//一级来源渠道
        lvSourceChannelLevelTwo.setRightMess(leadDetail.getSourceChannelTwoName() != null ? leadDetail.getSourceChannelTwoName() : "");//二级来源渠道
        lvSourceChannelLevelThree.setRightMess(leadDetail.getSourceChannelThreeName() != null ? leadDetail.getSourceChannelThreeName() : "");//三级来源渠道
        lvPurchasedCarBrand.setRightMess(leadDetail.getPurchasedBrand() != null ? leadDetail.getPurchasedBrand() : "");//已有车品牌
        lvPurchasedCarType.setRightMess(leadDetail.getPurchasedModel() != null ? leadDetail.getPurchasedModel() : "");//已有车车型
        // Three cases: 0 shows an empty row, 1 shows yes and any other value shows no. Because
        // onYesNoPicked stores 0 for any pick whose id is not 1, a lead saved that way reads back
        // as an empty row.
        lvIsParallelImport.setRightMess(leadDetail.getIsParallelImport() != 0 ? (leadDetail.getIsParallelImport() == 1 ? "是" : "否") : "");//是否平行进口
        lvActivityName.setRightMess(leadDetail.getCampaignName() != null ? leadDetail.getCampaignName() : "");//活动名称
        lvLeadRemark.setRightMess(leadDetail.getRemark() != null ? leadDetail.getRemark() : "");//线索备注

        ((LongView) activity.findViewById(R.id.lv_recent30DaysVisitCount)).setRightMess(leadDetail.getRecent30DaysVisitCount());//近30天到店次数
        ((LongView) activity.findViewById(R.id.lv_recent30DriveCount)).setRightMess(leadDetail.getRecent30DriveCount());//近30天试驾次数
        ((LongView) activity.findViewById(R.id.lv_recent30PartActivityCount)).setRightMess(leadDetail.getRecent30PartActivityCount());//近30天参加到店活动
        // These rows, like the ones set just above, are found through the activity instead of
        // bound fields, so they must exist in the activity's view tree once this view is attached;
        // otherwise findViewById returns null and the call throws. This count row is filled but
        // kept hidden, and the tag toggle in onClick keeps it hidden as well.
        activity.findViewById(R.id.lv_recent30PartActivityCount).setVisibility(View.GONE);
        ((LongView) activity.findViewById(R.id.lv_isCurrentOwner)).setRightMess(leadDetail.getIsCurrentOwner());//是否是现有车主
        ((LongView) activity.findViewById(R.id.lv_vehiclesOwnedCount)).setRightMess(leadDetail.getVehiclesOwnedCount());//拥有车辆数
        ((LongView) activity.findViewById(R.id.lv_loyalty)).setRightMess(leadDetail.getLoyalty());//迭代品牌车主
        ((LongView) activity.findViewById(R.id.lv_isBuyFinancial)).setRightMess(leadDetail.getIsBuyFinancial());//是否买过金融产品


        lvSubject.setRightMess(leadDetail.getSubjectName());//最新任务状态
        lvLeadStatus.setRightMess(leadDetail.getLeadStatusName());//线索状态
        lvLeadCreateTime.setRightMess(leadDetail.getCreateTime() != null ? leadDetail.getCreateTime() : "");//线索创建时间
        // Counts are concatenated with an empty string to make text, so a zero shows as 0 instead
        // of an empty row.
        lvTestDriveTimes.setRightMess(leadDetail.getTestDriveTimes() + "");//试驾数
        lvVisitTimes.setRightMess(leadDetail.getInviteTimes() + "");//到店数
        lvAttendanceTimes.setRightMess(leadDetail.getCampaignTimes() + "");//到店活动
        lvNotFollowUpDays.setRightMess(leadDetail.getNotFollowDay() + "");//未跟进天数
        lvFirstFollowedTime.setRightMess(leadDetail.getFirstFollowDate() != null ? leadDetail.getFirstFollowDate() : "");//首次跟进时间
        lvLastFollowedTime.setRightMess(leadDetail.getLastFollowDate() != null ? leadDetail.getLastFollowDate() : "");//最近跟进时间
        lvLastTestDriveTime.setRightMess(leadDetail.getLastTestDriveDate() != null ? leadDetail.getLastTestDriveDate() : "");//最近试驾时间
        lvFirstArrivalTime.setRightMess(leadDetail.getFirstInviteDate() != null ? leadDetail.getFirstInviteDate() : "");//首次到店时间
        lvLastArrivalTime.setRightMess(leadDetail.getLastInviteDate() != null ? leadDetail.getLastInviteDate() : "");//最近到店时间
        lvLastActivityTime.setRightMess(leadDetail.getLastCampaignDate() != null ? leadDetail.getLastCampaignDate() : "");//最近活动时间
        lvLastActivityName.setRightMess(leadDetail.getLastCampaignName() != null ? leadDetail.getLastCampaignName() : "");//最近参与活动
        lvDormancyDate.setRightMess(leadDetail.getSleepDate() != null ? leadDetail.getSleepDate() : "");//休眠日期
        lvIsHibernate.setRightMess(leadDetail.getIsSleep() == 1 ? "是" : "否");//是否休眠


        lvBuyCarBudget.setRightMess(leadDetail.getBudgetName());//购车预算
        lvBirthDay.setRightMess(leadDetail.getBirthday() != null ? leadDetail.getBirthday() : "");//出生日期
        lvAge.setRightMess(leadDetail.getAge() + "");//年龄
        lvWechatId.setRightMess(leadDetail.getWechat() != null ? leadDetail.getWechat() : "");//微信号
        lvEmail.setRightMess(leadDetail.getEmail() != null ? leadDetail.getEmail() : "");//邮箱
        lvPostalCode.setRightMess(leadDetail.getPostalCode() != null ? leadDetail.getPostalCode() : "");//邮政编码
        lvProvince.setRightMess(leadDetail.getProvinceName() != null ? leadDetail.getProvinceName() : "");//省
        lvCity.setRightMess(leadDetail.getCityName() != null ? leadDetail.getCityName() : "");//市
        lvAddress.setRightMess(leadDetail.getAddress() != null ? leadDetail.getAddress() : "");//地址
        lvPurchaseCarPurpose.setRightMess(leadDetail.getPurpose() != null ? leadDetail.getPurpose() : "");//购车用途
        // childrenNum arrives as text, and Integer.parseInt throws NumberFormatException on
        // anything that is not a plain integer. A value of 0, null or an empty string leaves the
        // children row with its previous text; for example, 2 shows the remark of children_number
        // entry 2, or an empty row when that entry does not exist.
        int childrenNum = 0;
        if (!TextUtils.isEmpty(leadDetail.getChildrenNum())) {
            childrenNum = Integer.parseInt(leadDetail.getChildrenNum());
        }
        if (childrenNum != 0) {
            Entity_Children childrenMeta = findMetaChild("children_number", childrenNum);
            lvChildrenSituation.setRightMess(childrenMeta != null && childrenMeta.getRemark() != null ? childrenMeta.getRemark() : "");//子女状况
        }
        lvFamilyCarNum.setRightMess(leadDetail.getFamilyCarNumber() + "");//家庭车辆数
        lvLikeActivityType.setRightMess(leadDetail.getFavoriteTypeName());//喜欢的活动类型
        lvPurchaseDecider.setRightMess(leadDetail.getBuyCarDecider() != null ? leadDetail.getBuyCarDecider() : "");//购车决策人
        lvIndustry.setRightMess(leadDetail.getIndustryName());//职业
        lvEducationLevel.setRightMess(leadDetail.getEducation() != null ? leadDetail.getEducation() : "");//学历
        lvLikeSportsType.setRightMess(leadDetail.getLeisure() != null ? leadDetail.getLeisure() : "");//爱好的运动
        lvMarriedStatus.setRightMess(leadDetail.getMarriedName());//婚姻情况
        lvConsiderSameBrand.setRightMess(leadDetail.getSameBrandModel() != null ? leadDetail.getSameBrandModel() : "");//优先考虑品牌
        lvBoutiqueDerivatives.setRightMess(leadDetail.getProductsDerivedFrom() != null ? leadDetail.getProductsDerivedFrom() : "");//精品衍生品
        lvLastUpdateName.setRightMess(leadDetail.getUpdateByName() != null ? leadDetail.getUpdateByName() : "");//最后更新人
        lvCreateName.setRightMess(leadDetail.getCreateByName() != null ? leadDetail.getCreateByName() : "");//创建人
        lvOwnerName.setRightMess(leadDetail.getOwnerName() != null ? leadDetail.getOwnerName() : "");//负责人

        // Every load ends with the rows disabled and the section layout reset, whatever mode the
        // page was in before.
        setReadOnly(false);
    }

    /**
     * Called by saveFollowUp for status-2 saves that need more input; the parameter holds a
     * subject, not a status.
     */
    private void showFollowDialog(int status) {
        followData.setGrade(leadDetail.getGrade());
        followData.setSubject(status);
        // The dialog is built once, with the followData instance that exists at that moment, and
        // is reused until a successful submit or a follow-up reload sets it back to null. The grade and subject set just
        // above are written to the current followData before showing.
        if (followUpDialog == null) {
            followUpDialog = new FollowUpTaskDialog(activity, null, null, followData);
            followUpDialog.setListener(new FollowUpTaskDialog.FollowUpSaveListener() {

                @Override
                public void onFollowUpSaved(Entity_LeadFollowData followData) {
                    // The record returned by the dialog replaces followData, and its subject
                    // decides the route, always with status 2: 5 goes to submitTestDrive, 3 or 9
                    // to submitTaskInvite, and anything else to submitFollowUp. Subject 13 would
                    // land in the last branch here, but saveFollowUp sends 13 to submitTaskInvite
                    // without opening the dialog.
                    Fragment_LeadInfo.this.followData = followData;
                    if (Fragment_LeadInfo.this.followData.getSubject() == 5) {
                        submitTestDrive(2);
                    } else if (Fragment_LeadInfo.this.followData.getSubject() == 3 || Fragment_LeadInfo.this.followData.getSubject() == 9) {
                        submitTaskInvite(2);
                    } else {
                        submitFollowUp(2);
                    }
                }
            });
        }
        followUpDialog.show();
    }

    /**
     * Each pick becomes start-end text in the reservation time row; for example, 09:00 and 10:00
     * become 09:00-10:00. The invite and test-drive submits send that text as
     * appointmentTimePeriod.
     */
    private void showReserveTimeDialog() {
        if (chooseTimeDialog == null) {
            chooseTimeDialog = new Dialog_ChooseTime(activity);
            chooseTimeDialog.setListener(new Dialog_ChooseTime.TimeSelectListener() {
                @Override
                public void onTimeSelected(String startTime, String endTime) {
                    Log.d("sssss", "bookStartTime:" + startTime + "-bookEndTime:" + endTime);
                    lvReserveTime.setRightMess(startTime + "-" + endTime);
                }
            });
        }
        chooseTimeDialog.show();
    }

    /**
     * Sets which follow-up rows show for a task subject. Subject 5 shows all test-drive and
     * reservation rows; 3, 9 and 13 show only the reservation date, reservation time and task plan
     * time; every other subject hides those rows and shows the time and follow-type sections
     * instead. The result and invalid-reason rows are set only in that last branch, visible for
     * subject 1, so switching to 5 keeps their previous visibility.
     */
    private void updateTaskVisibility(int taskSubject) {
        if (taskSubject == 5) {
            lvTestDriveCarBrand.setVisibility(View.VISIBLE);
            lvTestDriveCarModel.setVisibility(View.VISIBLE);
            lvTestDriveType.setVisibility(View.VISIBLE);
            lvShopActivityName.setVisibility(View.VISIBLE);
            lvReserveDate.setVisibility(View.VISIBLE);
            lvReserveTime.setVisibility(View.VISIBLE);
            lvTaskPlanCompleteTime.setVisibility(View.VISIBLE);
            liTimeInfo.setVisibility(View.GONE);
            liFollowTypeInfo.setVisibility(View.GONE);
        } else if (taskSubject == 3 || taskSubject == 9 || taskSubject == 13) {
            lvTestDriveCarBrand.setVisibility(View.GONE);
            lvTestDriveCarModel.setVisibility(View.GONE);
            lvTestDriveType.setVisibility(View.GONE);
            lvShopActivityName.setVisibility(View.GONE);
            lvReserveDate.setVisibility(View.VISIBLE);
            lvReserveTime.setVisibility(View.VISIBLE);
            lvTaskPlanCompleteTime.setVisibility(View.VISIBLE);
            liTimeInfo.setVisibility(View.GONE);
            liFollowTypeInfo.setVisibility(View.GONE);
        } else {
            lvFollowUpResult.setVisibility(taskSubject == 1 ? View.VISIBLE : View.GONE);
            lvInvalidReason.setVisibility(taskSubject == 1 ? View.VISIBLE : View.GONE);
            lvTestDriveCarBrand.setVisibility(View.GONE);
            lvTestDriveCarModel.setVisibility(View.GONE);
            lvTestDriveType.setVisibility(View.GONE);
            lvShopActivityName.setVisibility(View.GONE);
            lvReserveDate.setVisibility(View.GONE);
            lvReserveTime.setVisibility(View.GONE);
            lvTaskPlanCompleteTime.setVisibility(View.GONE);
            liTimeInfo.setVisibility(View.VISIBLE);
            liFollowTypeInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the levels below a car pick so a new brand, model or year cannot keep a child of the
     * old one. The type is parsed to an int, and each lower level is cleared when the type number
     * is smaller: 1 clears model, year, series and, for target 1, the trims; 2 clears from year
     * down; 3 clears series and trims; 4 clears only the trims; 5 and 6 clear nothing. Target 1 is
     * the lead chain, 2 the follow-up chain, and 3 only blanks the test-drive model row.
     */
    private void clearCarSelections(String carType, int target) {
        int carTypeId = Integer.parseInt(carType);
        if (carTypeId == 1) {
            if (target == 1) {
                lvLeadCardModel.setRightMess("");
                leadDetail.setModelCode("");
                leadDetail.setModelName("");
            } else if (target == 2) {
                lvFollowLeadModel.setRightMess("");
                followData.setModelCode("");
                followData.setModelName("");
            } else if (target == 3) {
                lvTestDriveCarModel.setRightMess("");
            }
        }
        if (carTypeId <= 2) {
            if (target == 1) {
                lvLeadCardYear.setRightMess("");
                leadDetail.setModelYear("");
            } else if (target == 2) {
                lvFollowLeadYear.setRightMess("");
                followData.setModelYear("");
            }
        }
        if (carTypeId <= 3) {
            if (target == 1) {
                lvLeadCardSeries.setRightMess("");
                leadDetail.setConfigCode("");
                leadDetail.setConfigName("");
            } else if (target == 2) {
                lvFollowLeadSeries.setRightMess("");
                followData.setConfigCode("");
                followData.setConfigName("");
            }
        }
        if (carTypeId <= 4 && target == 1) {
            lvLeadCardExterior.setRightMess("");
            leadDetail.setOutTrimCode("");
            leadDetail.setOutTrimName("");
            lvLeadCardInterior.setRightMess("");
            leadDetail.setTrimCode("");
            leadDetail.setTrimName("");
        }
    }

    /**
     * Saves a test-drive follow-up. With status 2 it first requires the subject, status,
     * test-drive brand, model, type and task plan time rows, stopping at the first empty one.
     * Brand, model, type and campaign come from followData, dates and remark from row text, and
     * number from the test-drive times row. Status 2 always adds the next-task fields, whatever
     * the subject.
     */
    private void submitTestDrive(int status) {
        if (status == 2) {
            if (TextUtils.isEmpty(lvTaskSubject.getRightEditText())) {
                ToastUtil.showShortToast(activity, "请选择任务主题");
                return;
            }
            if (TextUtils.isEmpty(lvTaskStatus.getRightEditText())) {
                ToastUtil.showShortToast(activity, "请选择状态");
                return;
            }
            if (TextUtils.isEmpty(lvTestDriveCarBrand.getRightEditText())) {
                ToastUtil.showShortToast(activity, "请选择试驾车品牌");
                return;
            }
            if (TextUtils.isEmpty(lvTestDriveCarModel.getRightEditText())) {
                ToastUtil.showShortToast(activity, "请选择试驾车车型");
                return;
            }
            if (TextUtils.isEmpty(lvTestDriveType.getRightEditText())) {
                ToastUtil.showShortToast(activity, "请选择试驾类型");
                return;
            }
            if (TextUtils.isEmpty(lvTaskPlanCompleteTime.getRightEditText())) {
                ToastUtil.showShortToast(activity, "请选择任务计划完成时间");
                return;
            }
        }
        String path = "/3rd-party/leads/battleup/test-drives/v1";
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("name", leadDetail.getName());
        params.put("phone", leadDetail.getPhone());
        params.put("subject", followData.getSubject() != 0 ? followData.getSubject() : leadDetail.getSubject());
        params.put("status", status);
        params.put("carBrandName", followData.getBrandName());
        params.put("carModel", followData.getModelCode());
        params.put("carModelName", followData.getModelName());
        params.put("type", followData.getType());
        params.put("campaignCode", followData.getCampaignCode());
        params.put("campaignName", followData.getCampaignName());
        // testDriveDate is the reservation date row with midnight appended, or empty when no date
        // has been picked; a row holding D is sent as D 00:00:00.
        params.put("testDriveDate", !TextUtils.isEmpty(lvReserveDate.getRightEditText()) ? lvReserveDate.getRightEditText() + " 00:00:00" : "");
        params.put("appointmentDate", lvReserveDate.getRightEditText());
        params.put("appointmentTimePeriod", lvReserveTime.getRightEditText());
        params.put("planTime", lvTaskPlanCompleteTime.getRightEditText());
        params.put("remark", etFollowRemark.getText().toString().trim());
        params.put("number", lvTestDriveTimes.getRightEditText());
        params.put("id", followData.getId());
        params.put("leadId", leadDetail.getLeadId());
        params.put("ownerId", SalesToolkitConfig.currentUser.getUserId());
        params.put("ownerName", SalesToolkitConfig.currentUser.getFullName());
        if (status == 2) {
            params.put("nextCampaignCode", followData.getNextCampaignCode());
            params.put("nextCampaignName", followData.getNextCampaignName());
            params.put("nextSubject", followData.getNextSubject());
            params.put("nextOwnerId", followData.getNextOwnerId());
            params.put("nextOwnerName", followData.getNextOwnerName());
            params.put("nextPlanTime", followData.getNextPlanTime());
            params.put("nextRemark", followData.getNextRemark());
            params.put("nextAppointmentDate", followData.getNextAppointmentDate());
            params.put("nextAppointmentTimeSlot", followData.getNextAppointmentTimeSlot());
        }
        showProgress();
        HttpRequestHelper.postForm("https://crm-api.example", path, params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) throws Exception {
                dismissProgress();
                if (response.getString("code").equals("0")) {
                    String data = response.getString("data").toString();
                    if (!TextUtils.isEmpty(data) && !data.equals("{}")) {
                        ToastUtil.showShortToast(activity, data);
                    } else {
                        // Success here posts no EventBus message; the host leaves follow-up mode
                        // and the dialog is dropped, and the cast needs the host to be
                        // Activity_LeadsDetail.
                        ToastUtil.showShortToast(activity, "创建成功");
                        ((Activity_LeadsDetail) activity).setFollowUpMode(false);
                        followUpDialog = null;
                    }
                } else {
                    ToastUtil.showShortToast(activity, response.getString("msg"));
                }
            }

            @Override
            public void onFailure(String code, String msg) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity, msg);
            }
        });
    }

    /**
     * Saves a generic follow-up. Status 2 checks, in order, the task subject, plan time and
     * follow-up way rows; then, for subject 1, the result row and, for result 11, the
     * invalid-reason row; then the follow-up brand, model and year rows; and finally the next-task
     * fields on followData. Plan time is sent from followData here, while the other two submits
     * send the task plan time row's text.
     */
    private void submitFollowUp(int status) {
        if (status == 2) {
            if (TextUtils.isEmpty(lvTaskSubject.getRightEditText())) {
                ToastUtil.showShortToast(activity, "请选择任务主题");
                return;
            }
            if (TextUtils.isEmpty(lvPlanCompleteTime.getRightEditText())) {
                ToastUtil.showShortToast(activity, "请选择计划完成时间");
                return;
            }
            if (TextUtils.isEmpty(lvFollowUpWay.getRightEditText())) {
                ToastUtil.showShortToast(activity, "请选择跟进方式");
                return;
            }
            if (followData.getSubject() == 1) {
                if (TextUtils.isEmpty(lvFollowUpResult.getRightEditText())) {
                    ToastUtil.showShortToast(activity, "请选择跟进结果");
                    return;
                }
                if (followData.getFollowupResult() == 11) {
                    if (TextUtils.isEmpty(lvInvalidReason.getRightEditText())) {
                        ToastUtil.showShortToast(activity, "请选择无效原因");
                        return;
                    }
                }
            }
            if (TextUtils.isEmpty(lvFollowLeadBrand.getRightEditText())) {
                ToastUtil.showShortToast(activity, "请选择线索品牌");
                return;
            }
            if (TextUtils.isEmpty(lvFollowLeadModel.getRightEditText())) {
                ToastUtil.showShortToast(activity, "请选择线索车型");
                return;
            }
            if (TextUtils.isEmpty(lvFollowLeadYear.getRightEditText())) {
                ToastUtil.showShortToast(activity, "请选择线索年款");
                return;
            }
            // Subject 1 with result 11 needs no next task. Every other completion needs a next
            // subject other than 0, a next owner id and name, and a next plan time, all read from
            // followData.
            if (!(followData.getSubject() == 1 && followData.getFollowupResult() == 11)) {
                if (followData.getNextSubject() == 0) {
                    ToastUtil.showShortToast(activity, "请选择下次任务主题");
                    return;
                }
                if (CommonUtils.isEmpty2(followData.getNextOwnerId()) || CommonUtils.isEmpty2(followData.getNextOwnerName())) {
                    ToastUtil.showShortToast(activity, "请选择下次任务跟进人");
                    return;
                }
                if (CommonUtils.isEmpty2(followData.getNextPlanTime())) {
                    ToastUtil.showShortToast(activity, "请选择下次任务计划完成时间");
                    return;
                }
            }
        }
        String path = "/3rd-party/leads/battleup/lead-follow-up/v2";
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("brandCode", followData.getBrandCode());
        params.put("brandName", followData.getBrandName());
        params.put("modelCode", followData.getModelCode());
        params.put("modelName", followData.getModelName());
        params.put("modelYear", followData.getModelYear());
        params.put("configCode", followData.getConfigCode());
        params.put("configName", followData.getConfigName());
        params.put("dealerCode", leadDetail.getDealerCode());

        params.put("id", followData.getId());
        params.put("leadId", leadDetail.getLeadId());
        params.put("subject", followData.getSubject() != 0 ? followData.getSubject() : leadDetail.getSubject());
        params.put("status", status);
        params.put("remark", etFollowRemark.getText().toString().trim());
        params.put("planTime", followData.getPlanTime());
        if (status == 2) {
            // completeTime is the device clock at submit time, formatted in the device's default
            // time zone, and is sent only when completing.
            params.put("completeTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
        }
        params.put("followType", followData.getFollowType());
        params.put("followTypeName", followData.getFollowTypeName());
        params.put("ownerId", SalesToolkitConfig.currentUser.getUserId());
        params.put("ownerName", SalesToolkitConfig.currentUser.getFullName());
        // Only subject 1 sends the result and invalid-reason codes, matching the rows that
        // updateTaskVisibility shows only for that subject.
        if (followData.getSubject() == 1) {
            params.put("taskFollowupResult", followData.getTaskFollowupResult());
            params.put("followupResult", followData.getFollowupResult());
        }
        // This next-task block leaves out the appointment fields that the invite and test-drive
        // submits add.
        if (status == 2) {
            params.put("nextCampaignCode", followData.getNextCampaignCode());
            params.put("nextCampaignName", followData.getNextCampaignName());
            params.put("nextSubject", followData.getNextSubject());
            params.put("nextOwnerId", followData.getNextOwnerId());
            params.put("nextOwnerName", followData.getNextOwnerName());
            params.put("nextPlanTime", followData.getNextPlanTime());
            params.put("nextRemark", followData.getNextRemark());
        }
        showProgress();
        // Status 1 posts to the fixed v1 save path; any other status posts to the v2 path held in
        // path.
        HttpRequestHelper.postForm("https://crm-api.example", status == 1 ? "/3rd-party/leads/battleup/lead-follow-up/v1/save" : path, params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) throws Exception {
                dismissProgress();
                if (response.getString("code").equals("0")) {
                    String data = response.getString("data").toString();
                    if (!TextUtils.isEmpty(data) && !data.equals("{}")) {
                        ToastUtil.showShortToast(activity, data);
                    } else {
                        // A clean success leaves follow-up mode, posts EventMessage(112) on the
                        // default EventBus, which the invite and test-drive submits do not do, and
                        // drops the dialog.
                        ToastUtil.showShortToast(activity, "跟进成功");
                        ((Activity_LeadsDetail) activity).setFollowUpMode(false);
                        EventBus.getDefault().post(new EventMessage(112));
                        followUpDialog = null;
                    }
                } else {
                    ToastUtil.showShortToast(activity, response.getString("msg"));
                }
            }

            @Override
            public void onFailure(String code, String msg) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity, msg);
            }
        });
    }

    /**
     * Applies an activity pick by mode. Mode 0 sets the lead campaign and also overwrites all
     * three source channel levels with the activity's channels 2, 3 and 4; mode 1 only relabels
     * the last-activity row; mode 2 sets the shop activity on followData. Other modes change
     * nothing. Inside this method the parameter named activity hides the fragment's activity
     * field.
     */
    @Override
    protected void onActivityPicked(Entity_Activity activity, int mode) {
        super.onActivityPicked(activity, mode);
        switch (mode) {
            case 0:
                lvActivityName.setRightMess(activity.getName());
                leadDetail.setCampaignName(activity.getName());
                leadDetail.setCampaignCode(activity.getCampaignCode());
                lvSourceChannelLevelOne.setRightMess(activity.getChannelName2());
                leadDetail.setSourceChannelOne(activity.getChannelCode2());
                leadDetail.setSourceChannelOneName(activity.getChannelName2());
                lvSourceChannelLevelTwo.setRightMess(activity.getChannelName3());
                leadDetail.setSourceChannelTwo(activity.getChannelCode3());
                leadDetail.setSourceChannelTwoName(activity.getChannelName3());
                lvSourceChannelLevelThree.setRightMess(activity.getChannelName4());
                leadDetail.setSourceChannelThree(activity.getChannelCode4());
                leadDetail.setSourceChannelThreeName(activity.getChannelName4());
                break;
            case 1:
                lvLastActivityName.setRightMess(activity.getName());
                break;
            case 2:
                lvShopActivityName.setRightMess(activity.getName());
                followData.setCampaignCode(activity.getCampaignCode());
                followData.setCampaignName(activity.getName());
                break;
        }
    }

    /**
     * Stores the picked area as the lead's city, with getCode as the id and getNameCn as the name;
     * the province is left as it is.
     */
    @Override
    protected void onAreaPicked(Entity_Area area) {
        super.onAreaPicked(area);
        lvCity.setRightMess(area.getNameCn());
        leadDetail.setCityId(area.getCode());
        leadDetail.setCityName(area.getNameCn());
    }

    /**
     * Applies a car-config pick by level string and mode, then clears the lower levels. Types 1 to
     * 4 are brand, model, year and series; mode 1 writes leadDetail, mode 2 writes followData, and
     * mode 3 writes followData's brand or model from the test-drive rows, so test-drive and
     * follow-up picks overwrite the same fields. Type 5 sets the exterior trim and any other type
     * sets the interior trim on the lead, whatever the mode.
     */
    @Override
    protected void onCarPicked(Entity_CarData car, String type, int mode) {
        super.onCarPicked(car, type, mode);
        if (type.equals("1")) {
            if (mode == 1) {
                lvLeadCarBrand.setRightMess(car.getTypeName());
                leadDetail.setBrandCode(car.getTypeCode());
                leadDetail.setBrandName(car.getTypeName());
            } else if (mode == 2) {
                lvFollowLeadBrand.setRightMess(car.getTypeName());
                followData.setBrandCode(car.getTypeCode());
                followData.setBrandName(car.getTypeName());
            } else if (mode == 3) {
                lvTestDriveCarBrand.setRightMess(car.getTypeName());
                followData.setBrandCode(car.getTypeCode());
                followData.setBrandName(car.getTypeName());
            }
        } else if (type.equals("2")) {
            if (mode == 1) {
                lvLeadCardModel.setRightMess(car.getTypeName());
                leadDetail.setModelCode(car.getTypeCode());
                leadDetail.setModelName(car.getTypeName());
            } else if (mode == 2) {
                lvFollowLeadModel.setRightMess(car.getTypeName());
                followData.setModelCode(car.getTypeCode());
                followData.setModelName(car.getTypeName());
            } else if (mode == 3) {
                lvTestDriveCarModel.setRightMess(car.getTypeName());
                followData.setModelCode(car.getTypeCode());
                followData.setModelName(car.getTypeName());
            }
        } else if (type.equals("3")) {
            if (mode == 1) {
                // A year pick carries the year in typeCode, so the code is both shown and stored.
                lvLeadCardYear.setRightMess(car.getTypeCode());
                leadDetail.setModelYear(car.getTypeCode());
            } else if (mode == 2) {
                lvFollowLeadYear.setRightMess(car.getTypeCode());
                followData.setModelYear(car.getTypeCode());
            }
        } else if (type.equals("4")) {
            if (mode == 1) {
                lvLeadCardSeries.setRightMess(car.getTypeName());
                leadDetail.setConfigCode(car.getTypeCode());
                leadDetail.setConfigName(car.getTypeName());
            } else if (mode == 2) {
                lvFollowLeadSeries.setRightMess(car.getTypeName());
                followData.setConfigCode(car.getTypeCode());
                followData.setConfigName(car.getTypeName());
            }
        } else if (type.equals("5")) {
            lvLeadCardExterior.setRightMess(car.getTypeName());
            leadDetail.setOutTrimCode(car.getTypeCode());
            leadDetail.setOutTrimName(car.getTypeName());
        } else {
            lvLeadCardInterior.setRightMess(car.getTypeName());
            leadDetail.setTrimCode(car.getTypeCode());
            leadDetail.setTrimName(car.getTypeName());
        }

        // Runs after the new value is stored, and it clears only the levels below the one just
        // picked.
        clearCarSelections(type, mode); // 清除下级车型选择
    }

    /**
     * Source channels form a three-level chain with the lead campaign below it. A level-one pick
     * empties levels two and three and the campaign, since a campaign pick in onActivityPicked
     * sets all three levels together.
     */
    @Override
    protected void onChannelOnePicked(Entity_ChannelOne channel) {
        super.onChannelOnePicked(channel);
        lvSourceChannelLevelOne.setRightMess(channel.getName());
        leadDetail.setSourceChannelOne(channel.getCode());
        leadDetail.setSourceChannelOneName(channel.getName());
        lvSourceChannelLevelTwo.setRightMess("");
        leadDetail.setSourceChannelTwo("");
        leadDetail.setSourceChannelTwoName("");
        lvSourceChannelLevelThree.setRightMess("");
        leadDetail.setSourceChannelThree("");
        leadDetail.setSourceChannelThreeName("");
        lvActivityName.setRightMess("");
        leadDetail.setCampaignName("");
        leadDetail.setCampaignCode("");
    }

    /**
     * A level-three pick keeps levels one and two and empties only the campaign.
     */
    @Override
    protected void onChannelThreePicked(Entity_ChannelThree channel) {
        super.onChannelThreePicked(channel);
        lvSourceChannelLevelThree.setRightMess(channel.getName());
        leadDetail.setSourceChannelThree(channel.getCode());
        leadDetail.setSourceChannelThreeName(channel.getName());
        lvActivityName.setRightMess("");
        leadDetail.setCampaignCode("");
        leadDetail.setCampaignName("");
    }

    /**
     * A level-two pick empties level three and the campaign.
     */
    @Override
    protected void onChannelTwoPicked(Entity_ChannelTwo channel) {
        super.onChannelTwoPicked(channel);
        lvSourceChannelLevelTwo.setRightMess(channel.getName());
        leadDetail.setSourceChannelTwo(channel.getCode());
        leadDetail.setSourceChannelTwoName(channel.getName());
        lvSourceChannelLevelThree.setRightMess("");
        leadDetail.setSourceChannelThree("");
        leadDetail.setSourceChannelThreeName("");
        lvActivityName.setRightMess("");
        leadDetail.setCampaignName("");
        leadDetail.setCampaignCode("");
    }

    /**
     * Same effect as onAreaPicked, for a city picked from the city list.
     */
    @Override
    protected void onCityPicked(Entity_City city) {
        super.onCityPicked(city);
        lvCity.setRightMess(city.getNameCn());
        leadDetail.setCityId(city.getCode());
        leadDetail.setCityName(city.getNameCn());
    }

    /**
     * Formats a picked date as yyyy-MM-dd, or with the time for mode 11, and writes it into the
     * row for that mode; modes outside 0 to 13 are ignored. Most modes only set row text. Mode 1
     * also stores the purchase date and calls loadAutoGrade, modes 10 and 11 store plan and
     * complete time on followData, and modes 12 and 13 fill rows that the invite and test-drive
     * submits read.
     */
    @Override
    protected void onDatePicked(Date date, int mode) {
        super.onDatePicked(date, mode);
        switch (mode) {
            case 0:
                lvBirthDay.setRightMess(new SimpleDateFormat("yyyy-MM-dd").format(date));
                break;
            case 1:
                // The purchase date is stored on leadDetail as well as shown, because saveLead
                // sends leadDetail's purchaseDate and not the row text.
                String purchaseTime = new SimpleDateFormat("yyyy-MM-dd").format(date);
                leadDetail.setPurchaseDate(purchaseTime);
                lvPurchaseCarTime.setRightMess(purchaseTime);
                // 获取线索等级
                loadAutoGrade(activity, purchaseTime);
                break;
            case 2:
                lvLeadCreateTime.setRightMess(new SimpleDateFormat("yyyy-MM-dd").format(date));
                break;
            case 3:
                lvFirstFollowedTime.setRightMess(new SimpleDateFormat("yyyy-MM-dd").format(date));
                break;
            case 4:
                lvLastFollowedTime.setRightMess(new SimpleDateFormat("yyyy-MM-dd").format(date));
                break;
            case 5:
                lvLastTestDriveTime.setRightMess(new SimpleDateFormat("yyyy-MM-dd").format(date));
                break;
            case 6:
                lvFirstArrivalTime.setRightMess(new SimpleDateFormat("yyyy-MM-dd").format(date));
                break;
            case 7:
                lvLastArrivalTime.setRightMess(new SimpleDateFormat("yyyy-MM-dd").format(date));
                break;
            case 8:
                lvLastActivityTime.setRightMess(new SimpleDateFormat("yyyy-MM-dd").format(date));
                break;
            case 9:
                lvDormancyDate.setRightMess(new SimpleDateFormat("yyyy-MM-dd").format(date));
                break;
            case 10:
                lvPlanCompleteTime.setRightMess(new SimpleDateFormat("yyyy-MM-dd").format(date));
                followData.setPlanTime(new SimpleDateFormat("yyyy-MM-dd").format(date));
                break;
            case 11:
                lvActuallyCompleteTime.setRightMess(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
                followData.setCompleteTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
                break;
            case 12:
                lvReserveDate.setRightMess(new SimpleDateFormat("yyyy-MM-dd").format(date));
                break;
            case 13:
                lvTaskPlanCompleteTime.setRightMess(new SimpleDateFormat("yyyy-MM-dd").format(date));
                break;
        }
    }

    /**
     * Applies a meta-data pick by dictionary key: most keys set a row's text from the entry's
     * remark and store its metaCode on leadDetail or followData. purchase_time and accept_privacy
     * do nothing, dealer_ob_task_result only sets row text, and task_subject uses type 0 for the
     * lead's subject and type 1 for the follow-up's. The key strings match the ones onClick passes
     * to showMetaPicker, including the space in the invalid-reason key.
     */
    @Override
    protected void onMetaChildPicked(Entity_Children children, String key, int type) {
        super.onMetaChildPicked(children, key, type);
        if (key.equals("lead_level")) {
            // The grade row shows getGradeLabel for the code instead of the entry's remark.
            lvLeadGrade.setRightMess(getGradeLabel(children.getMetaCode()));
            leadDetail.setGrade(children.getMetaCode());
        } else if (key.equals("preferred_contact_information")) {
            lvPriorityContact.setRightMess(children.getRemark());
            leadDetail.setPreferredContactMethod(children.getMetaCode());
        } else if (key.equals("purchase_time")) {

        } else if (key.equals("salutation")) {
            lvGender.setRightMess(children.getRemark());
            leadDetail.setGender(children.getMetaCode());
        } else if (key.equals("accept_privacy")) {

        } else if (key.equals("buy_car_type")) {
            lvPurchaseCarType.setRightMess(children.getRemark());
            leadDetail.setPurchaseType(children.getMetaCode());
            // The type is stored first because updateVinVisibility reads it back from leadDetail.
            updateVinVisibility();
        } else if (key.equals("budget")) {
            lvBuyCarBudget.setRightMess(children.getRemark());
            leadDetail.setBudget(children.getMetaCode());
        } else if (key.equals("lead_status")) {
            lvLeadStatus.setRightMess(children.getRemark());
            leadDetail.setStatus(children.getMetaCode());
        } else if (key.equals("task_status")) {
            lvSubject.setRightMess(children.getRemark());
            leadDetail.setSubject(children.getMetaCode());
        } else if (key.equals("industry")) {
            lvIndustry.setRightMess(children.getRemark());
            leadDetail.setIndustry(children.getMetaCode());
        } else if (key.equals("marital_status")) {
            lvMarriedStatus.setRightMess(children.getRemark());
            leadDetail.setMarried(children.getMetaCode());
        } else if (key.equals("children_number")) {
            lvChildrenSituation.setRightMess(children.getRemark());
            // Stored as text, which fillLeadDetail parses back with Integer.parseInt.
            leadDetail.setChildrenNum(children.getMetaCode() + "");
        } else if (key.equals("favorite_type_of_in_store_activity")) {
            lvLikeActivityType.setRightMess(children.getRemark());
            leadDetail.setFavoriteActivitiesTypes(children.getMetaCode());
        } else if (key.equals("dealer_ob_task_result")) {
            lvTaskCallResult.setRightMess(children.getRemark());
        } else if (key.equals("task_subject")) {
            if (type == 0) {
                lvSubject.setRightMess(children.getRemark());
                leadDetail.setSubject(children.getMetaCode());
            } else if (type == 1) {
                lvTaskSubject.setRightMess(children.getRemark());
                followData.setSubject(children.getMetaCode());
                // Changing the follow-up subject immediately switches which follow-up rows are
                // visible.
                updateTaskVisibility(children.getMetaCode());
            }
        } else if (key.equals("followup_type")) {
            lvFollowUpWay.setRightMess(children.getRemark());
            followData.setFollowTypeName(children.getRemark());
            followData.setFollowType(children.getMetaCode());
        } else if (key.equals("test_drive_type")) {
            lvTestDriveType.setRightMess(children.getRemark());
            followData.setType(children.getMetaCode());
        } else if (key.equals("followup_result")) {
            lvFollowUpResult.setRightMess(children.getRemark());
            followData.setFollowupResult(children.getMetaCode());
        } else if (key.equals("dealer_ob_task_invalid reason")) {
            lvInvalidReason.setRightMess(children.getRemark());
            followData.setTaskFollowupResult(children.getMetaCode());
        }
    }

    /**
     * A province pick empties the lead's city row, id and name, so a city from another province
     * cannot stay selected.
     */
    @Override
    protected void onProvincePicked(Entity_Province province) {
        super.onProvincePicked(province);
        lvProvince.setRightMess(province.getNameCn());
        leadDetail.setProvinceId(province.getCode());
        leadDetail.setProvinceName(province.getNameCn());
        lvCity.setRightMess("");
        leadDetail.setCityId("");
        leadDetail.setCityName("");
    }

    /**
     * Only an item id of exactly 1 stores 1, and any other id stores 0. Mode 1 is the fleet flag,
     * 2 parallel import and 3 sleep; other modes change nothing.
     */
    @Override
    protected void onYesNoPicked(SimpleBean item, int mode) {
        super.onYesNoPicked(item, mode);
        switch (mode) {
            case 1:
                lvIsBigCustomer.setRightMess(item.name);
                leadDetail.setIsFleetUser(item.id.equals("1") ? 1 : 0);
                break;
            case 2:
                lvIsParallelImport.setRightMess(item.name);
                leadDetail.setIsParallelImport(item.id.equals("1") ? 1 : 0);
                break;
            case 3:
                lvIsHibernate.setRightMess(item.name);
                leadDetail.setIsSleep(item.id.equals("1") ? 1 : 0);
                break;
        }
    }

    /**
     * Returns null before onCreateView; otherwise it looks up the same ScrollView that ButterKnife
     * binds to scrollview.
     */
    @Override
    public View getScrollableView() {
        if (rootView == null) {
            return null;
        }
        return (ScrollView) rootView.findViewById(R.id.scrollview);
    }

    /**
     * Sends taps on every listed row to its picker or toggle, and the picker results come back
     * through the on...Picked overrides above. Dependent pickers check the level above first and
     * show a toast instead when it is missing.
     */
    @OnClick({R.id.lv_Gender, R.id.lv_PurchaseCarTime, R.id.lv_LeadGrade, R.id.lv_PurchaseCarType,
            R.id.lv_IsBigCustomer, R.id.lv_LeadCarBrand, R.id.lv_LeadCardModel, R.id.lv_LeadCardYear,
            R.id.lv_LeadCardSeries, R.id.lv_LeadCardExterior, R.id.lv_LeadCardInterior, R.id.lv_PriorityContact,
            R.id.lv_SourceChannelLevelOne, R.id.lv_SourceChannelLevelTwo, R.id.lv_SourceChannelLevelThree,
            R.id.lv_IsParallelImport, R.id.lv_ActivityName, R.id.tv_MoreLeadInfo, R.id.lv_Subject, R.id.lv_LeadStatus,
            R.id.lv_LeadCreateTime, R.id.lv_FirstFollowedTime, R.id.lv_LastFollowedTime, R.id.lv_LastTestDriveTime,
            R.id.lv_FirstArrivalTime, R.id.lv_LastArrivalTime, R.id.lv_LastActivityTime, R.id.lv_LastActivityName,
            R.id.lv_DormancyDate, R.id.lv_IsHibernate, R.id.lv_BuyCarBudget, R.id.lv_BirthDay, R.id.lv_Province,
            R.id.lv_City, R.id.lv_PurchaseCarPurpose, R.id.lv_ChildrenSituation, R.id.lv_FamilyCarNum,
            R.id.lv_LikeActivityType, R.id.lv_Industry, R.id.lv_MarriedStatus, R.id.tv_MoreCustomerTag,
            R.id.tv_MoreCustomerInfo, R.id.lv_TaskSubject, R.id.lv_PlanCompleteTime, R.id.lv_ActuallyCompleteTime,
            R.id.lv_FollowUpWay, R.id.lv_FollowUpResult, R.id.lv_InvalidReason, R.id.lv_TaskCallResult,
            R.id.lv_FollowLeadBrand, R.id.lv_FollowLeadModel, R.id.lv_FollowLeadYear, R.id.lv_FollowLeadSeries,
            R.id.lv_TestDriveCarBrand, R.id.lv_TestDriveCarModel, R.id.lv_TestDriveType, R.id.lv_ShopActivityName,
            R.id.lv_ReserveDate, R.id.lv_ReserveTime, R.id.lv_TaskPlanCompleteTime})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lv_ChildrenSituation:
                showMetaPicker("meta", "children_number", 0);
                break;
            case R.id.lv_MarriedStatus:
                showMetaPicker("meta", "marital_status", 0);
                break;
            case R.id.lv_Industry:
                showMetaPicker("meta", "industry", 0);
                break;
            case R.id.lv_Gender:
                showMetaPicker("meta", "salutation", 0);
                break;
            case R.id.lv_PriorityContact:
                showMetaPicker("meta", "preferred_contact_information", 0);
                break;
            case R.id.lv_PurchaseCarTime:
                showStartDatePicker(0, 1);
                break;
            case R.id.lv_PurchaseCarType:
                showMetaPicker("meta", "buy_car_type", 0);
                break;
            case R.id.lv_IsBigCustomer:
                showYesNoPicker(1);
                break;
            case R.id.lv_IsParallelImport:
                showYesNoPicker(2);
                break;
            // The subject lock applies only when every lookup succeeds and the remark matches; a
            // null followData, subject 0, no task_subject entry or an empty remark all fall
            // through to the picker.
            case R.id.lv_TaskSubject:
                // 首次跟进与意向待判定的任务主题不可更改
                if (followData != null && followData.getSubject() != 0 && findMetaChild("task_subject", followData.getSubject()) != null && !TextUtils.isEmpty(findMetaChild("task_subject", followData.getSubject()).getRemark())) {
                    if (findMetaChild("task_subject", followData.getSubject()).getRemark().equals("首次跟进") ||
                            findMetaChild("task_subject", followData.getSubject()).getRemark().equals("意向待判定")) {
                        break;
                    }
                }
                showMetaPicker("meta", "task_subject", 1);
                break;
            case R.id.lv_BirthDay:
                showDateRangePicker(0, 0);
                break;
            case R.id.lv_Province:
                showAreaPicker("area", "province");
                break;
            // Opens the city list only when the inherited city field is set; otherwise it asks for
            // a province first.
            case R.id.lv_City:
                if (city == null) {
                    ToastUtil.showShortToast(activity, "请先选择省份");
                    break;
                }
                showAreaPicker("area", "city");
                break;
            case R.id.lv_LikeActivityType:
                showMetaPicker("meta", "favorite_type_of_in_store_activity", 0);
                break;
            // The lead campaign list uses mode 0 and the shop activity list uses mode 2, both with
            // the dealer code from SalesToolkitConfig.
            case R.id.lv_ActivityName:
                loadActivityList(activity, 0, SalesToolkitConfig.dealerData.getCode());
                break;
            case R.id.lv_LeadCarBrand:
                // The lead car chain uses mode 1, and each level passes the codes of all levels
                // above it; for example, a year request sends type 3 with the brand and model
                // codes.
                loadCarConfigLevel("1", "", "", "", "", 1);
                break;
            case R.id.lv_LeadCardModel:
                if (firstCarType1 == null) {
                    ToastUtil.showShortToast(activity, "请先选择线索品牌");
                    break;
                }
                loadCarConfigLevel("2", firstCarType1.getTypeCode(), "", "", "", 1);
                break;
            case R.id.lv_LeadCardYear:
                if (firstCarType2 == null) {
                    ToastUtil.showShortToast(activity, "请先选择线索车型");
                    break;
                }
                loadCarConfigLevel("3", firstCarType1.getTypeCode(), firstCarType2.getTypeCode(), "", "", 1);
                break;
            case R.id.lv_LeadCardSeries:
                if (firstCarType3 == null) {
                    ToastUtil.showShortToast(activity, "请先选择线索年款");
                    break;
                }
                loadCarConfigLevel("4", firstCarType1.getTypeCode(), firstCarType2.getTypeCode(), firstCarType3.getTypeCode(), "", 1);
                break;
            // Exterior and interior both need a series pick and differ only in the level string, 5
            // or 6, which onCarPicked maps to the two trims.
            case R.id.lv_LeadCardExterior:
                if (firstCarType4 == null) {
                    ToastUtil.showShortToast(activity, "请先选择线索车款");
                    break;
                }
                loadCarConfigLevel("5", firstCarType1.getTypeCode(), firstCarType2.getTypeCode(), firstCarType3.getTypeCode(), firstCarType4.getTypeCode(), 1);
                break;
            case R.id.lv_LeadCardInterior:
                if (firstCarType4 == null) {
                    ToastUtil.showShortToast(activity, "请先选择线索车款");
                    break;
                }
                loadCarConfigLevel("6", firstCarType1.getTypeCode(), firstCarType2.getTypeCode(), firstCarType3.getTypeCode(), firstCarType4.getTypeCode(), 1);
                break;
            case R.id.lv_BuyCarBudget:
                showMetaPicker("meta", "budget", 0);
                break;
            // The follow-up car chain is the same flow with mode 2 and the secondCarType
            // selections.
            case R.id.lv_FollowLeadBrand:
                loadCarConfigLevel("1", "", "", "", "", 2);
                break;
            case R.id.lv_FollowLeadModel:
                if (secondCarType1 == null) {
                    ToastUtil.showShortToast(activity, "请先选择线索品牌");
                    break;
                }
                loadCarConfigLevel("2", secondCarType1.getTypeCode(), "", "", "", 2);
                break;
            case R.id.lv_FollowLeadYear:
                if (secondCarType2 == null) {
                    ToastUtil.showShortToast(activity, "请先选择线索车型");
                    break;
                }
                loadCarConfigLevel("3", secondCarType1.getTypeCode(), secondCarType2.getTypeCode(), "", "", 2);
                break;
            case R.id.lv_FollowLeadSeries:
                if (secondCarType3 == null) {
                    ToastUtil.showShortToast(activity, "请先选择线索年款");
                    break;
                }
                loadCarConfigLevel("4", secondCarType1.getTypeCode(), secondCarType2.getTypeCode(), secondCarType3.getTypeCode(), "", 2);
                break;
            // leadDetail is never null here because the field starts as an empty entity. The range
            // comes from the lead's grade, so a grade change from a pick or from auto grading
            // changes it; 10 is the mode onDatePicked handles as the plan-time row.
            case R.id.lv_PlanCompleteTime:
                if (leadDetail == null)
                    return;
                showTimePicker(0, 10, Calendar.getInstance(), buildDateRange(getRangeDays(leadDetail.getGrade())));
                break;
            case R.id.lv_FollowUpWay:
                showMetaPicker("meta", "followup_type", 0);
                break;
            case R.id.lv_FollowUpResult:
                showMetaPicker("meta", "followup_result", 0);
                break;
            case R.id.lv_InvalidReason:
                showMetaPicker("meta", "dealer_ob_task_invalid reason", 0);
                break;
            case R.id.lv_TestDriveType:
                showMetaPicker("meta", "test_drive_type", 0);
                break;
            // The test-drive chain uses mode 3 and has only brand and model levels.
            case R.id.lv_TestDriveCarBrand:
                loadCarConfigLevel("1", "", "", "", "", 3);
                break;
            case R.id.lv_TestDriveCarModel:
                if (thirdCarType1 == null) {
                    ToastUtil.showShortToast(activity, "请先选择试驾车品牌");
                    break;
                }
                loadCarConfigLevel("2", thirdCarType1.getTypeCode(), "", "", "", 3);
                break;
            case R.id.lv_ShopActivityName:
                loadActivityList(activity, 2, SalesToolkitConfig.dealerData.getCode());
                break;
            // Mode 12 is the reservation-date case in onDatePicked.
            case R.id.lv_ReserveDate:
                showDateRangePicker(0, 12);
                break;
            case R.id.lv_ReserveTime:
                showReserveTimeDialog();
                break;
            case R.id.lv_TaskCallResult:
                showMetaPicker("meta", "dealer_ob_task_result", 0);
                break;
            case R.id.lv_TaskPlanCompleteTime:
                if (leadDetail == null)
                    return;
                showTimePicker(0, 13, Calendar.getInstance(), buildDateRange(getRangeDays(leadDetail.getGrade())));
                break;
            // Selected means collapsed: one tap selects the toggle, hides these rows and swaps the
            // label, and the next tap shows them again.
            case R.id.tv_MoreLeadInfo:
                tvMoreLeadInfo.setSelected(!tvMoreLeadInfo.isSelected());
                tvMoreLeadInfo.setText(!tvMoreLeadInfo.isSelected() ? "收起更多信息" : "点击查看更多");
                lvLeadCardSeries.setVisibility(tvMoreLeadInfo.isSelected() ? View.GONE : View.VISIBLE);
                lvLeadCardExterior.setVisibility(tvMoreLeadInfo.isSelected() ? View.GONE : View.VISIBLE);
                lvLeadCardInterior.setVisibility(tvMoreLeadInfo.isSelected() ? View.GONE : View.VISIBLE);
                lvPriorityContact.setVisibility(tvMoreLeadInfo.isSelected() ? View.GONE : View.VISIBLE);
                lvInformationSource.setVisibility(tvMoreLeadInfo.isSelected() ? View.GONE : View.VISIBLE);
                lvSourceChannelLevelOne.setVisibility(tvMoreLeadInfo.isSelected() ? View.GONE : View.VISIBLE);
                lvSourceChannelLevelTwo.setVisibility(tvMoreLeadInfo.isSelected() ? View.GONE : View.VISIBLE);
                lvSourceChannelLevelThree.setVisibility(tvMoreLeadInfo.isSelected() ? View.GONE : View.VISIBLE);
                lvPurchasedCarBrand.setVisibility(tvMoreLeadInfo.isSelected() ? View.GONE : View.VISIBLE);
                lvPurchasedCarType.setVisibility(tvMoreLeadInfo.isSelected() ? View.GONE : View.VISIBLE);
                lvIsParallelImport.setVisibility(tvMoreLeadInfo.isSelected() ? View.GONE : View.VISIBLE);
                lvActivityName.setVisibility(tvMoreLeadInfo.isSelected() ? View.GONE : View.VISIBLE);
                lvLeadRemark.setVisibility(tvMoreLeadInfo.isSelected() ? View.GONE : View.VISIBLE);
                break;
            // Same toggle pattern, for the extra customer rows.
            case R.id.tv_MoreCustomerInfo:
                tvMoreCustomerInfo.setSelected(!tvMoreCustomerInfo.isSelected());
                tvMoreCustomerInfo.setText(!tvMoreCustomerInfo.isSelected() ? "收起更多信息" : "点击查看更多");
                lvWechatId.setVisibility(tvMoreCustomerInfo.isSelected() ? View.GONE : View.VISIBLE);//微信号
                lvEmail.setVisibility(tvMoreCustomerInfo.isSelected() ? View.GONE : View.VISIBLE);//邮箱
                lvPostalCode.setVisibility(tvMoreCustomerInfo.isSelected() ? View.GONE : View.VISIBLE);
                lvProvince.setVisibility(tvMoreCustomerInfo.isSelected() ? View.GONE : View.VISIBLE);//省
                lvCity.setVisibility(tvMoreCustomerInfo.isSelected() ? View.GONE : View.VISIBLE);//市
                lvAddress.setVisibility(tvMoreCustomerInfo.isSelected() ? View.GONE : View.VISIBLE);//地址
                lvPurchaseCarPurpose.setVisibility(tvMoreCustomerInfo.isSelected() ? View.GONE : View.VISIBLE);//购车用途
                lvChildrenSituation.setVisibility(tvMoreCustomerInfo.isSelected() ? View.GONE : View.VISIBLE);//子女状况
                lvFamilyCarNum.setVisibility(tvMoreCustomerInfo.isSelected() ? View.GONE : View.VISIBLE);//家庭车辆数
                lvLikeActivityType.setVisibility(tvMoreCustomerInfo.isSelected() ? View.GONE : View.VISIBLE);//喜欢的活动类型
                lvPurchaseDecider.setVisibility(tvMoreCustomerInfo.isSelected() ? View.GONE : View.VISIBLE);//购车决策人
                lvIndustry.setVisibility(tvMoreCustomerInfo.isSelected() ? View.GONE : View.VISIBLE);//职业
                lvEducationLevel.setVisibility(tvMoreCustomerInfo.isSelected() ? View.GONE : View.VISIBLE);//学历
                lvLikeSportsType.setVisibility(tvMoreCustomerInfo.isSelected() ? View.GONE : View.VISIBLE);//爱好运动
                lvMarriedStatus.setVisibility(tvMoreCustomerInfo.isSelected() ? View.GONE : View.VISIBLE);//婚姻状况
                lvConsiderSameBrand.setVisibility(tvMoreCustomerInfo.isSelected() ? View.GONE : View.VISIBLE);//考虑车型
                lvBoutiqueDerivatives.setVisibility(tvMoreCustomerInfo.isSelected() ? View.GONE : View.VISIBLE);//精品衍生品
                break;
            // The tag toggle and its rows sit in the activity's view tree, so they are looked up
            // there on each tap; the 30-day activity count row stays hidden in both states.
            case R.id.tv_MoreCustomerTag:
                TextView tv_MoreCustomerTag = activity.findViewById(R.id.tv_MoreCustomerTag);
                tv_MoreCustomerTag.setSelected(!tv_MoreCustomerTag.isSelected());
                tv_MoreCustomerTag.setText(!tv_MoreCustomerTag.isSelected() ? "收起更多信息" : "点击查看更多");
                activity.findViewById(R.id.lv_recent30DaysVisitCount).setVisibility(tv_MoreCustomerTag.isSelected() ? View.GONE : View.VISIBLE);//近30天到店次数
                activity.findViewById(R.id.lv_recent30DriveCount).setVisibility(tv_MoreCustomerTag.isSelected() ? View.GONE : View.VISIBLE);//近30天试驾次数
                activity.findViewById(R.id.lv_recent30PartActivityCount).setVisibility(View.GONE);//近30天参加到店活动
                activity.findViewById(R.id.lv_isCurrentOwner).setVisibility(tv_MoreCustomerTag.isSelected() ? View.GONE : View.VISIBLE);//是否是现有车主
                activity.findViewById(R.id.lv_vehiclesOwnedCount).setVisibility(tv_MoreCustomerTag.isSelected() ? View.GONE : View.VISIBLE);//拥有车辆数
                activity.findViewById(R.id.lv_loyalty).setVisibility(tv_MoreCustomerTag.isSelected() ? View.GONE : View.VISIBLE);//迭代品牌车主
                activity.findViewById(R.id.lv_isBuyFinancial).setVisibility(tv_MoreCustomerTag.isSelected() ? View.GONE : View.VISIBLE);//是否买过金融产品
                break;
        }

    }

    /**
     * Inflates the layout through the activity's context with no parent, binds the rows, reads
     * leadId, sets up the related-order list and starts loadLeadDetail, so each new view loads the
     * lead again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_leads_detail_info_new, null);
        unbinder = ButterKnife.bind(this, rootView);

        Bundle arguments = getArguments();
        if (arguments != null) {
            leadId = arguments.getString("leadId");
        }
        rvRelateOrder.setLayoutManager(new LinearLayoutManager(activity));
        relateOrderAdapter = new Adapter_RelateOrderList(new ArrayList<>());
        rvRelateOrder.setAdapter(relateOrderAdapter);

        // A tap opens the order detail for that row's order number; rows with no order basic block
        // are ignored.
        relateOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            Entity_OrderData bean = relateOrderAdapter.getItem(position);
            if (bean == null || bean.getOrderBasicDTO() == null) return;
            Activity_OrderDetail.start(activity, bean.getOrderBasicDTO().getOrderNo());
        });
        loadLeadDetail();
        return rootView;
    }


    /**
     * Releases the ButterKnife bindings made in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * true enables the editable rows and false disables them; fillLeadDetail and a successful
     * saveLead both pass false. Portrait, vertical wisdom, grade and the three source channel rows
     * are disabled either way. Afterwards the section layout is reset so lead, follow-up, customer
     * and system info are visible and base, time and follow-type info are hidden.
     */
    public void setReadOnly(boolean readOnly) {

        lvCustomerPortrait.setEnabled(false);

        lvVerticalWisdom.setEnabled(false);

        // The name row only toggles its right-side input, while the free-text rows further down
        // get both setEnabled and setRightEnable.
        lvLeadName.setRightEnable(readOnly);//名字

        lvLeadGrade.setEnabled(false);//线索等级

        lvSourceChannelLevelOne.setEnabled(false);
        lvSourceChannelLevelTwo.setEnabled(false);
        lvSourceChannelLevelThree.setEnabled(false);
        // The campaign row is enabled only when the flag is true, the lead's source equals that
        // fixed code, and its campaign name counts as empty under CommonUtils.isEmpty2.
        lvActivityName.setEnabled(readOnly && Objects.equals(leadDetail.getSource(), "T10002") && CommonUtils.isEmpty2(leadDetail.getCampaignName()));


        liFollowUpInfo.setEnabled(false);//跟进信息

        lvGender.setEnabled(readOnly);// 性别
        lvPurchaseCarTime.setEnabled(readOnly);
        lvPurchaseCarType.setEnabled(readOnly);
        lvVin.setEnabled(readOnly);
        lvVin.setRightEnable(readOnly);
        lvIsBigCustomer.setEnabled(readOnly);

        lvLeadCarBrand.setEnabled(readOnly);//线索品牌
        lvLeadCardModel.setEnabled(readOnly);//线索车型
        lvLeadCardYear.setEnabled(readOnly);//线索的年款
        lvLeadCardSeries.setEnabled(readOnly);//线索车系

        lvLeadCardExterior.setEnabled(readOnly);//外饰
        lvLeadCardInterior.setEnabled(readOnly);//内饰

        lvPriorityContact.setEnabled(readOnly);// 优先联系方式
        lvInformationSource.setEnabled(readOnly);
        lvPurchasedCarBrand.setEnabled(readOnly);
        lvPurchasedCarType.setEnabled(readOnly);
        lvIsParallelImport.setEnabled(readOnly);
        lvLeadRemark.setEnabled(readOnly);
        lvSubject.setEnabled(readOnly);
        lvLeadStatus.setEnabled(readOnly);

        lvLeadCreateTime.setEnabled(readOnly);
        lvTestDriveTimes.setEnabled(readOnly);
        lvVisitTimes.setEnabled(readOnly);
        lvAttendanceTimes.setEnabled(readOnly);

        lvNotFollowUpDays.setEnabled(readOnly);
        lvFirstFollowedTime.setEnabled(readOnly);

        lvLastTestDriveTime.setEnabled(readOnly);
        lvFirstArrivalTime.setEnabled(readOnly);
        lvLastArrivalTime.setEnabled(readOnly);
        lvLastActivityTime.setEnabled(readOnly);
        lvLastActivityName.setEnabled(readOnly);

        lvDormancyDate.setEnabled(readOnly);
        lvIsHibernate.setEnabled(readOnly);

        lvBuyCarBudget.setEnabled(readOnly);
        lvBirthDay.setEnabled(readOnly);
        lvAge.setEnabled(readOnly);
        lvAge.setRightEnable(readOnly);
        lvWechatId.setEnabled(readOnly);
        lvWechatId.setRightEnable(readOnly);
        lvEmail.setEnabled(readOnly);
        lvEmail.setRightEnable(readOnly);
        lvPostalCode.setEnabled(readOnly);
        lvPostalCode.setRightEnable(readOnly);
        lvProvince.setEnabled(readOnly);
        lvCity.setEnabled(readOnly);
        lvAddress.setEnabled(readOnly);
        lvAddress.setRightEnable(readOnly);
        lvPurchaseCarPurpose.setEnabled(readOnly);
        lvPurchaseCarPurpose.setRightEnable(readOnly);
        lvChildrenSituation.setEnabled(readOnly);
        lvFamilyCarNum.setEnabled(readOnly);
        lvFamilyCarNum.setRightEnable(readOnly);
        lvLikeActivityType.setEnabled(readOnly);
        lvPurchaseDecider.setEnabled(readOnly);
        lvPurchaseDecider.setRightEnable(readOnly);
        lvIndustry.setEnabled(readOnly);
        lvEducationLevel.setEnabled(readOnly);
        lvEducationLevel.setRightEnable(readOnly);
        lvLikeSportsType.setEnabled(readOnly);
        lvLikeSportsType.setRightEnable(readOnly);
        lvMarriedStatus.setEnabled(readOnly);
        lvConsiderSameBrand.setEnabled(readOnly);
        lvConsiderSameBrand.setRightEnable(readOnly);
        lvBoutiqueDerivatives.setEnabled(readOnly);
        lvBoutiqueDerivatives.setRightEnable(readOnly);

        lvLastUpdateName.setEnabled(readOnly);
        lvCreateName.setEnabled(readOnly);
        lvOwnerName.setEnabled(readOnly);
        // The order block is hidden when the flag is true and shown when it is false, but only
        // when the lead has orders.
        if (leadDetail.getListRes() != null && leadDetail.getListRes().size() > 0) {
            liOrder.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        }
        // 展开收起
        liLeadInfo.setVisibility(View.VISIBLE);
        liFollowUpInfo.setVisibility(View.VISIBLE);
        liCustomerInfo.setVisibility(View.VISIBLE);
        liSystemInfo.setVisibility(View.VISIBLE);

        liBaseInfo.setVisibility(View.GONE);
        liTimeInfo.setVisibility(View.GONE);
        liFollowTypeInfo.setVisibility(View.GONE);
    }

    /**
     * Checks the required rows in order: name, salutation, purchase time, purchase type, fleet
     * flag, lead brand, model and year; the first empty one shows a toast and stops the save. It
     * then sends a form through putForm, with picked codes from leadDetail and free-text rows as
     * their current text. On code 0 it disables the rows, takes the host out of edit mode and
     * posts EventMessage(110).
     */
    public void saveLead() {
        if (TextUtils.isEmpty(lvLeadName.getRightEditText())) {//姓名
            ToastUtil.showShortToast(activity, "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(lvGender.getRightEditText())) {
            ToastUtil.showShortToast(activity, "请选择称谓");
            return;
        }
        if (TextUtils.isEmpty(lvPurchaseCarTime.getRightEditText())) {
            ToastUtil.showShortToast(activity, "请选择意向购车时间");
            return;
        }
        if (TextUtils.isEmpty(lvPurchaseCarType.getRightEditText())) {
            ToastUtil.showShortToast(activity, "请选择购车类型");
            return;
        }
        if (TextUtils.isEmpty(lvIsBigCustomer.getRightEditText())) {
            ToastUtil.showShortToast(activity, "请选择是否是大客户");
            return;
        }
        if (TextUtils.isEmpty(lvLeadCarBrand.getRightEditText())) {
            ToastUtil.showShortToast(activity, "请选择线索品牌");
            return;
        }
        if (TextUtils.isEmpty(lvLeadCardModel.getRightEditText())) {
            ToastUtil.showShortToast(activity, "请选择线索车型");
            return;
        }
        if (TextUtils.isEmpty(lvLeadCardYear.getRightEditText())) {
            ToastUtil.showShortToast(activity, "请选择线索年款");
            return;
        }

        TreeMap<String, Object> params = new TreeMap<>();
        params.put("acceptPrivacy", leadDetail.getAcceptPrivacy());
        params.put("brandCode", leadDetail.getBrandCode());
        params.put("brandName", leadDetail.getBrandName());
        params.put("budget", leadDetail.getBudget());
        params.put("campaignCode", leadDetail.getCampaignCode());
        params.put("campaignName", leadDetail.getCampaignName());

        params.put("cityId", leadDetail.getCityId());
        params.put("cityName", leadDetail.getCityName());
        params.put("configCode", leadDetail.getConfigCode());
        params.put("configName", leadDetail.getConfigName());
        params.put("followCampaignCode", leadDetail.getFollowCampaignCode());
        params.put("followRemark", leadDetail.getFollowRemark());

        //称谓
        params.put("gender", leadDetail.getGender());
        //等级
        params.put("grade", leadDetail.getGrade());

        //是否为大客户
        params.put("isFleetUser", leadDetail.getIsFleetUser());
        params.put("modelCode", leadDetail.getModelCode());
        params.put("modelName", leadDetail.getModelName());
        params.put("modelYear", leadDetail.getModelYear());
        // The name is read from the row and not from leadDetail, because the name row is edited as
        // text and nothing in this class copies it back into the record.
        params.put("name", lvLeadName.getRightEditText());//名字
        params.put("nextOwnerId", leadDetail.getNextOwnerId());
        params.put("nextOwnerName", leadDetail.getNextOwnerName());
        params.put("outTrimCode", leadDetail.getOutTrimCode());
        params.put("outTrimName", leadDetail.getOutTrimName());
        //联系电话
        params.put("phone", leadDetail.getPhone());
        params.put("planTime", leadDetail.getPlanTime());
        //联系方式
        params.put("preferredContactMethod", leadDetail.getPreferredContactMethod());
        //精品衍生品
        params.put("productsDerivedFrom", lvBoutiqueDerivatives.getRightEditText());
        //省份
        params.put("provinceId", leadDetail.getProvinceId());
        params.put("provinceName", leadDetail.getProvinceName());
        params.put("purchaseDate", leadDetail.getPurchaseDate());
        //购车类型
        params.put("purchaseType", leadDetail.getPurchaseType());
        // The VIN is checked here, after part of the map has been built; a failed check returns,
        // and the partial map is discarded.
        if (isVinRequired(leadDetail.getPurchaseType())) {
            String vinCode = lvVin.getRightEditText();
            if (TextUtils.isEmpty(vinCode)) {
                ToastUtil.showShortToast(activity, "请输入VIN码！");
                return;
            }
            CharSequence vinC = vinCode;
            // matches() needs the whole text to be exactly 17 letters or digits: 17 alphanumerics
            // pass, while 16 characters, 18 characters, or any space or dash fail.
            Pattern vinRule = Pattern.compile("[a-zA-Z0-9]{17}");
            Matcher vint = vinRule.matcher(vinC);
            if (!vint.matches()) {
                ToastUtil.showShortToast(activity, "VIN的格式不满足17位要求！");
                return;
            }
            // vin is added only for the VIN purchase types; for any other type the key is left
            // out.
            params.put("vin", vinCode);
        }
        params.put("purchasedBrand", lvPurchasedCarBrand.getRightEditText());
        params.put("purchasedModel", lvPurchasedCarType.getRightEditText());
        params.put("remark", lvLeadRemark.getRightEditText());
        params.put("sourceChannelOne", leadDetail.getSourceChannelOne());
        params.put("sourceChannelOneName", leadDetail.getSourceChannelOneName());
        params.put("sourceChannelTwo", leadDetail.getSourceChannelTwo());
        params.put("sourceChannelTwoName", leadDetail.getSourceChannelTwoName());
        params.put("sourceChannelThree", leadDetail.getSourceChannelThree());
        params.put("sourceChannelThreeName", leadDetail.getSourceChannelThreeName());
        params.put("subject", leadDetail.getSubject());
        params.put("nextSubject", leadDetail.getNextSubject());
        params.put("trimCode", leadDetail.getTrimCode());
        params.put("trimName", leadDetail.getTrimName());
        params.put("wechat", lvWechatId.getRightEditText());
        // Both the record id and leadId are sent, as the follow-up submits also do.
        params.put("id", leadDetail.getId());
        params.put("leadId", leadDetail.getLeadId());
        // The dealerCode parameter is filled from the lead's dealer code.
        params.put("dealerCode", leadDetail.getDealerCode());
        params.put("isParallelImport", leadDetail.getIsParallelImport());
        params.put("purpose", lvPurchaseCarPurpose.getRightEditText());
        params.put("address", lvAddress.getRightEditText());
        // Age, birthday and the other customer details come from row text, so the age row's text
        // is sent as typed rather than as a number.
        params.put("age", lvAge.getRightEditText());
        params.put("birthday", lvBirthDay.getRightEditText());
        params.put("buyCarDecider", lvPurchaseDecider.getRightEditText());
        params.put("childrenNum", leadDetail.getChildrenNum());
        params.put("education", lvEducationLevel.getRightEditText());
        params.put("email", lvEmail.getRightEditText());
        params.put("familyCarNumber", lvFamilyCarNum.getRightEditText());
        params.put("favoriteActivitiesTypes", leadDetail.getFavoriteActivitiesTypes());
        params.put("industry", leadDetail.getIndustry());
        params.put("leisure", lvLikeSportsType.getRightEditText());
        params.put("married", leadDetail.getMarried());
        params.put("postalCode", lvPostalCode.getRightEditText());
        params.put("sameBrandModel", lvConsiderSameBrand.getRightEditText());
        showProgress();
        HttpRequestHelper.putForm("https://crm-api.example", "/3rd-party/leads/battleup/lead/v1", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) throws Exception {
                dismissProgress();
                // A non-zero code shows the server msg and keeps edit mode on, so the user's input
                // stays in place.
                if (response.getString("code").equals("0")) {
                    ToastUtil.showShortToast(activity, "编辑成功");
                    // Here getActivity is cast to Activity_LeadsDetail, where the other callbacks
                    // cast the activity field; both need that host type.
                    setReadOnly(false);

                    ((Activity_LeadsDetail) getActivity()).setEditMode(false);
                    EventBus.getDefault().post(new EventMessage(110));
                } else {
                    ToastUtil.showShortToast(activity, response.getString("msg"));
                }
            }

            @Override
            public void onFailure(String code, String msg) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity, msg);
            }
        });
    }

    /**
     * true hides the lead, follow-up, customer and system sections and shows base, time and
     * follow-type info; false starts out doing the opposite. It then hides every test-drive and
     * reservation row and forces time and follow-type info visible in both cases. When the flag is
     * true it also installs a fresh followData and reloads it.
     */
    public void setViewMode(boolean viewModel) {
        if (leadDetail.getListRes() != null && leadDetail.getListRes().size() > 0) {
            liOrder.setVisibility(viewModel ? View.GONE : View.VISIBLE);
        }
        liLeadInfo.setVisibility(viewModel ? View.GONE : View.VISIBLE);
        liFollowUpInfo.setVisibility(viewModel ? View.GONE : View.VISIBLE);
        liCustomerInfo.setVisibility(viewModel ? View.GONE : View.VISIBLE);
        liSystemInfo.setVisibility(viewModel ? View.GONE : View.VISIBLE);
        liBaseInfo.setVisibility(viewModel ? View.VISIBLE : View.GONE);
        liTimeInfo.setVisibility(viewModel ? View.VISIBLE : View.GONE);
        liFollowTypeInfo.setVisibility(viewModel ? View.VISIBLE : View.GONE);

        lvTestDriveCarBrand.setVisibility(View.GONE);
        lvTestDriveCarModel.setVisibility(View.GONE);
        lvTestDriveType.setVisibility(View.GONE);
        lvShopActivityName.setVisibility(View.GONE);
        lvReserveDate.setVisibility(View.GONE);
        lvReserveTime.setVisibility(View.GONE);
        lvTaskPlanCompleteTime.setVisibility(View.GONE);
        // These override the false branch above: after setViewMode(false), liTimeInfo and
        // liFollowTypeInfo are still visible.
        liTimeInfo.setVisibility(View.VISIBLE);
        liFollowTypeInfo.setVisibility(View.VISIBLE);

        // Only entering with lead status 8 disables the four follow-up car rows, and nothing in
        // this class enables them again.
        if (viewModel && leadDetail.getStatus() == 8) {

            lvFollowLeadBrand.setEnabled(false);
            lvFollowLeadModel.setEnabled(false);
            lvFollowLeadYear.setEnabled(false);
            lvFollowLeadSeries.setEnabled(false);
        }
        if (viewModel){
            // A new, empty record replaces the earlier one before the request, so the follow-up
            // callbacks have a record while it is pending and any edits on the previous record are
            // dropped; the cached dialog stays until fillFollowData clears it.
            followData = new Entity_LeadFollowData();
            loadFollowDetail();
        }
    }
}
