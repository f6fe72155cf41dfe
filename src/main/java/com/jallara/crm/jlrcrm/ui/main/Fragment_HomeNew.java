/*
 * Builds the home screen for the signed-in user and fills it with server data. Views are bound
 * from one layout, and buildHomeLayout attaches a subset of them to mainLayout according to the
 * user's "Home" permission module and role level; the same pass records the module names in
 * homeModules. loadHomeData sends those names in a background request and fills the notice
 * marquee, the video and media carousels and the brand car pager from the reply. Counts reach the
 * screen through the LeadFormBase callbacks, which read role and totals from static
 * SalesToolkitConfig state. onResume, and the role-switch event with code 205, trigger the
 * reloads, and the inner adapters read menuItems, taskList, selectedBrand and selectedTab when
 * they draw.
 */
package com.jallara.crm.jlrcrm.ui.main;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.LeadFormBase;
import com.jallara.crm.jlrcrm.bean.ActivityBean;
import com.jallara.crm.jlrcrm.bean.Brand;
import com.jallara.crm.jlrcrm.bean.ShareBean;
import com.jallara.crm.jlrcrm.bean.User;
import com.jallara.crm.jlrcrm.entity.home.Entity_HomeInfo;
import com.jallara.crm.jlrcrm.entity.home.Entity_TaskData;
import com.jallara.crm.jlrcrm.entity.order.Entity_OrderList;
import com.jallara.crm.jlrcrm.entity.order.n_level.Entity_NLevelOrderList;
import com.jallara.crm.jlrcrm.entity.user.Entity_DealerData;
import com.jallara.crm.jlrcrm.entity.user.Entity_RoleData;
import com.jallara.crm.jlrcrm.event.EventMessage;
import com.jallara.crm.jlrcrm.model.CommonRespBody;
import com.jallara.crm.jlrcrm.model.LmsraappClient;
import com.jallara.crm.jlrcrm.ui.account.AccountListActivity;
import com.jallara.crm.jlrcrm.ui.activity.ActivitylistActivity;
import com.jallara.crm.jlrcrm.ui.activity.MedialistActivity;
import com.jallara.crm.jlrcrm.ui.activity.TechlistActivity;
import com.jallara.crm.jlrcrm.ui.appointment.ActivityAppointmentList;
import com.jallara.crm.jlrcrm.ui.calculator.CalculatorActivity;
import com.jallara.crm.jlrcrm.ui.calendar.Activity_Calendar;
import com.jallara.crm.jlrcrm.ui.calendar.AppointmentCalendarActivity;
import com.jallara.crm.jlrcrm.ui.carcompare.CarTabActivity;
import com.jallara.crm.jlrcrm.ui.consult.MyConsultlistActivity;
import com.jallara.crm.jlrcrm.ui.drive.Activity_TestDriveManager;
import com.jallara.crm.jlrcrm.ui.follow_traffic.Activity_ToBeFollowedPassengerFlowList;
import com.jallara.crm.jlrcrm.ui.leads.Activity_LeadsList;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.ui.message.Activity_MessageList;
import com.jallara.crm.jlrcrm.ui.order.Activity_NLevelOrderOrLostList;
import com.jallara.crm.jlrcrm.ui.order.Activity_OrderList;
import com.jallara.crm.jlrcrm.ui.review.Activity_ReviewLeadList;
import com.jallara.crm.jlrcrm.ui.setting.Activity_Setting;
import com.jallara.crm.jlrcrm.ui.task.Activity_TaskList;
import com.jallara.crm.jlrcrm.ui.used_car.Activity_AllToBeFollowedTaskList;
import com.jallara.crm.jlrcrm.ui.web.ACCWebActivity;
import com.jallara.crm.jlrcrm.ui.web.WebActivity;
import com.jallara.crm.jlrcrm.util.SharedPreferencesHelper;
import com.jallara.crm.jlrcrm.util.CryptoUtils;
import com.jallara.crm.jlrcrm.util.StatHelper;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.util.net.ImageLoader;
import com.jallara.crm.jlrcrm.view.MyGridView;
import com.jallara.crm.jlrcrm.view.MyListView;
import com.jallara.crm.jlrcrm.view.MyScrollView;
import com.jallara.crm.jlrcrm.view.PointIndicateView;
import com.jallara.crm.jlrcrm.view.RoundImageView;
import com.jallara.crm.jlrcrm.view.dialog.SwitchRoleDialog;
import com.nineoldandroids.view.ViewHelper;

import app.endpoint.SalesToolkitConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_HomeNew extends LeadFormBase {
    /**
     * Role codes checked with getRoleCode(). A user in this list or in salesRoles gets the
     * appointment calendar menu entry (outside levels 4 and 5) and the appointment and
     * confirmed-order panels in onHomeInfoLoaded.
     */
    private static final List<String> managerRoles = Arrays.asList("Retailer_Reception", "customer-manager", "marketing_manager",
            "sales_manager", "bdc_manager", "key_account_manager",
            "used_car_specialist", "F&I_manager", "receptionist", "dealer_gm");
    /**
     * Besides the same checks as managerRoles, these codes change the appointment panel title to
     * "我的预约" (my appointments).
     */
    private static final List<String> salesRoles = Arrays.asList("sales_consultant", "telephone_specialist", "bdc_sales_consultant");
    /**
     * Static, so it outlives this fragment. loadHomeData sets it from acc_h5_url, and the
     * Home_Menu_AccH5 cell reads it at click time, so a tap opens whatever value the most recent
     * home reply held.
     */
    public static String accH5Url = "";
    /**
     * Replaced by a new parsed list on each loadMediaReport call.
     */
    private ArrayList<ActivityBean> mediaReportList;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, after which the
     * bound view fields are cleared.
     */
    Unbinder unbinder;
    @BindView(R.id.title_bg)
    TextView titleBg;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.home_top_bg)
    ImageView homeTopBg;
    @BindView(R.id.traffic)
    TextView traffic;
    @BindView(R.id.traffic_layout)
    LinearLayout trafficLayout;
    @BindView(R.id.li_MineOverDueFollowTask)
    LinearLayout liMineOverDueFollowTask;
    @BindView(R.id.view_video_pager)
    ViewPager mVideoViewPager;
    @BindView(R.id.point_video_view)
    PointIndicateView mVideoPointIndicateView;
    @BindView(R.id.action_layout)
    LinearLayout actionLayout;
    @BindView(R.id.view_mediareport_pager)
    ViewPager mMediaReportViewPager;
    @BindView(R.id.point_mediareport_view)
    PointIndicateView mMediaReportPointIndicateView;
    @BindView(R.id.li_MineMission)
    LinearLayout liMineMission;
    @BindView(R.id.title_layout)
    FrameLayout titleLayout;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.search)
    LinearLayout search;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.scrollview)
    MyScrollView scrollview;
    @BindView(R.id.tb_line1)
    View tbLine1;
    @BindView(R.id.car_layout)
    LinearLayout carLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tb1)
    RadioButton tb1;
    @BindView(R.id.tb_line2)
    View tbLine2;
    @BindView(R.id.tb2)
    RadioButton tb2;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * The six tabs pick a lead level from 0 to 5. Each tabLine CheckBox beside them serves as that
     * tab's underline, and onTabChanged checks exactly one of them.
     */
    @BindView(R.id.tab0)
    RadioButton tab0;
    @BindView(R.id.tab_line0)
    CheckBox tabLine0;
    @BindView(R.id.tab1)
    RadioButton tab1;
    @BindView(R.id.tab_line1)
    CheckBox tabLine1;
    @BindView(R.id.tab2)
    RadioButton tab2;
    @BindView(R.id.tab_line2)
    CheckBox tabLine2;
    @BindView(R.id.tab3)
    RadioButton tab3;
    @BindView(R.id.tab_line3)
    CheckBox tabLine3;
    @BindView(R.id.tab4)
    RadioButton tab4;
    @BindView(R.id.tab_line4)
    CheckBox tabLine4;
    @BindView(R.id.tab5)
    RadioButton tab5;
    @BindView(R.id.tab_line5)
    CheckBox tabLine5;
    @BindView(R.id.tab_line_layout)
    LinearLayout tabLineLayout;
    @BindView(R.id.leads_total)
    TextView leadsTotal;
    @BindView(R.id.leads_total_layout)
    LinearLayout leadsTotalLayout;
    @BindView(R.id.leads_overdue)
    TextView leadsOverdue;
    @BindView(R.id.leads_overdue_layout)
    LinearLayout leadsOverdueLayout;
    @BindView(R.id.leads_overdue_tv)
    TextView leadsOverdueTv;
    @BindView(R.id.leads_line)
    View leadsLine;
    @BindView(R.id.leads_layout)
    LinearLayout leadsLayout;
    @BindView(R.id.hscrollview)
    HorizontalScrollView hscrollview;
    @BindView(R.id.container)
    LinearLayout container;
    /**
     * Looked up again by id in loadActivityNotice; these are the same views bound as container and
     * hscrollview.
     */
    private LinearLayout activityContainer;
    private HorizontalScrollView activityScrollView;
    /**
     * The one running notice marquee. It is cancelled before a new one starts and in
     * onDestroyView, so only one animator moves the container at a time.
     */
    private ObjectAnimator marqueeAnimator;
    /**
     * Created once in setupListAndTabs; onHomeInfoLoaded replaces taskList and notifies it.
     */
    private MyAdapter listAdapter;
    /**
     * Replaced by a new adapter each time the brand tabs change, so pages are rebuilt with the new
     * brand and button colour.
     */
    private CarPagerAdapter carPagerAdapter;
    /**
     * Set to brandList index 0 by tb1 and to index 1 by tb2; CarPagerAdapter reads it for page
     * count and content.
     */
    private Brand selectedBrand;
    private List<Brand> brandList;
    /**
     * Comma-joined names of the Home module's items in permission order, rebuilt by
     * buildHomeLayout and sent by loadHomeData. Items Home_Search, Home_Task and Home_Product give
     * "Home_Search,Home_Task,Home_Product".
     */
    private String homeModules;
    private ArrayList<ActivityBean> videoList;
    /**
     * Menu entries left after the role filters in buildHomeLayout. It is cleared at the start of
     * each rebuild and read by ActionsAdapter when cells are drawn.
     */
    private List<User.PsetBean> menuItems = new ArrayList<User.PsetBean>();
    @BindView(R.id.message)
    ImageView message;
    @BindView(R.id.head_img)
    RoundImageView headImg;
    @BindView(R.id.iv_SwitchRole)
    ImageView ivSwitchRole;
    @BindView(R.id.li_LeadTransfer)
    LinearLayout liLeadTransfer;
    @BindView(R.id.tv_LeadDTransferNum)
    TextView tvLeadDTransferNum;
    @BindView(R.id.li_ShopOverDueFollowTask)
    LinearLayout liShopOverDueFollowTask;
    @BindView(R.id.tv_ShopOverDueFollowTask)
    TextView tvShopOverDueFollowTask;
    @BindView(R.id.notice_layout)
    LinearLayout noticeLayout;
    @BindView(R.id.head_img_layout)
    LinearLayout headImgLayout;
    @BindView(R.id.li_LeadDefeat)
    LinearLayout liLeadDefeat;
    @BindView(R.id.tv_LeadDefeatNum)
    TextView tvLeadDefeatNum;
    @BindView(R.id.tv_MineFollowTaskContent)
    TextView tvMineFollowTaskContent;
    @BindView(R.id.li_ShopTodayFollowTask)
    LinearLayout liShopTodayFollowTask;
    @BindView(R.id.tv_ShopTodayFollowTask)
    TextView tvShopTodayFollowTask;
    @BindView(R.id.li_OrderDefeat)
    LinearLayout liOrderDefeat;
    @BindView(R.id.tv_OrderDefeatNum)
    TextView tvOrderDefeatNum;
    @BindView(R.id.view_mediareport_pager_layout)
    LinearLayout viewMediareportPagerLayout;
    @BindView(R.id.view_video_pager_layout)
    LinearLayout viewVideoPagerLayout;
    /**
     * Created lazily on the first switch-role tap and reused afterwards, so its listener is set
     * once.
     */
    private SwitchRoleDialog switchRoleDialog;
    @BindView(R.id.header_view)
    LinearLayout headerView;

    @BindView(R.id.li_appointment)
    LinearLayout appointmentLayout;

    @BindView(R.id.confirmedOrder_layout)
    LinearLayout confirmedOrderLayout;
    @BindView(R.id.ll_confirmed_order_count)
    LinearLayout confirmedOrderCountLayout;

    @BindView(R.id.tv_in_progress_appointment_number)
    TextView tvInProgressAppointmentNumber;
    @BindView(R.id.tv_all_appointments_number)
    TextView tvAllAppointmentNumber;
    @BindView(R.id.tv_appointment_title)
    TextView tvAppointmentTitle;
    @BindView(R.id.tv_confirmedOrderCount)
    TextView tvConfirmedOrderCount;

    @BindView(R.id.li_ShopMission)
    LinearLayout liShopMission;
    @BindView(R.id.li_MineTodayFollowTask)
    LinearLayout liMineTodayFollowTask;
    @BindView(R.id.tv_MineTodayFollowTask)
    TextView tvMineTodayFollowTask;
    @BindView(R.id.tv_MineOverDueFollowTask)
    TextView tvMineOverDueFollowTask;
    /**
     * The inflated fragment layout, kept for the findViewById lookups that run after binding.
     */
    private View rootView;
    /**
     * Lead level of the checked tab. setupListAndTabs checks tab5 while the listener is attached,
     * so this becomes 5 during view creation.
     */
    private int selectedTab = 0;
    /**
     * Task categories with a positive count, taken from homeInfo; MyAdapter draws one row per
     * entry.
     */
    private List<Entity_TaskData> taskList = new ArrayList<Entity_TaskData>();

    @BindView(R.id.li_Review)
    LinearLayout liReview;
    /**
     * Requests the first page of 20 confirmed orders and uses only the reply's total for the
     * confirmed-order badge.
     */
    private void loadConfirmedOrderCount(){
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("pageNo", 1);
        params.put("pageSize", 20);
        params.put("orderStatus", "confirmed"); // 确认
        params.put("view", true);
        params.put("startDate", "2024-09-20");
        logger.debug("orderGrading=" + params.get("orderGrading"));


        HttpRequestHelper.getWithParams("https://ss-api.example", "/order-admin/v1/orders", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject res) throws Exception {
                String recommends = res.toString();
                logger.debug("订单列表=" + recommends);
                logger.debug("订单列表111=" + res.get("data"));
                // A data key holding JSON null compares equal to JSONObject.NULL; getJSONObject
                // would throw on it, so that case leaves the badge as it was.
                if (res.get("data")!=JSONObject.NULL){
                    Entity_OrderList orderList = ApiClient.parseJsonObject(res.getJSONObject("data"), Entity_OrderList.class);
                    // Only a positive total is written, so a total of zero leaves the previous
                    // text in place.
                    if(orderList.getTotalNum()>0) {
                        tvConfirmedOrderCount.setText(orderList.getTotalNum()+"");
                    }
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                ToastUtil.showShortToast(activity, errMsg);
            }
        });
    }
    /**
     * The client call blocks, so it runs on a new plain Thread. Every view change is posted to
     * activity.handler, and all errors are reported there as well.
     */
    private void loadHomeData() {
        new Thread() {
            @Override
            public void run() {
                try {
                    LmsraappClient client = ApiClient.getLmsraappClient();
                    CommonRespBody homeGetResp = client.rdsshomeGet(SalesToolkitConfig.userInfo.auth, SalesToolkitConfig.userInfo.id, homeModules);
                    // Stores the raw reply text per user, under "homeGet" followed by the user id,
                    // so user 42 gets the key "homeGet42".
                    new SharedPreferencesHelper(activity).putString2("homeGet" + SalesToolkitConfig.userInfo.id, homeGetResp.getResp());
                    final JSONObject homeJson = new JSONObject(homeGetResp.getResp());
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Refreshes the static userInfo first, because loadHeadImage on
                                // the next line reads header_url from it.
                                SalesToolkitConfig.userInfo.prise(homeJson.optJSONObject("user_info"));
                                loadHeadImage();
                                JSONArray activityNoticeArr = homeJson.optJSONArray("act_notify");
                                loadActivityNotice(activityNoticeArr);
                                JSONArray videoArr = homeJson.optJSONArray("video_slide");
                                loadVideo(videoArr);
                                JSONArray mediaReportArr = homeJson.optJSONArray("media_slide");
                                loadMediaReport(mediaReportArr);
                                JSONObject propertyJson = homeJson.optJSONObject("np_hero");
                                // np_hero is wrapped in a CommonRespBody so that parseNamedArray
                                // can pull its "brand" array. Without np_hero, brandList keeps its
                                // earlier value.
                                if (propertyJson != null) {
                                    CommonRespBody crb = new CommonRespBody();
                                    crb.setResp(propertyJson.toString());
                                    brandList = ApiClient.parseNamedArray(crb, "brand", Brand.class);
                                }
                                // setChecked(true) on an already checked button fires no listener,
                                // so tb2 is unchecked first. The check then reruns tb2's handler,
                                // which selects brandList index 1 and builds a fresh car pager
                                // from the new data.
                                tb2.setChecked(false);
                                tb2.setChecked(true);
                                // optString gives an empty string when the key is missing.
                                accH5Url = homeJson.optString("acc_h5_url");
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                } catch (final Exception e) {
                    e.printStackTrace();
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (e instanceof ApiClientException) {
                                // An HTTP 401 opens the login screen with back=true and request
                                // code 2000. Other API errors show the server message, and any
                                // other exception shows a generic "network error, try again later"
                                // toast.
                                if (((ApiClientException) e).getStatusCode() == 401) {
                                    startActivityForResult(new Intent(activity, Activity_Login.class).putExtra("back", true), 2000);
                                } else {
                                    ToastUtil.showShortToast(activity, ApiClient.getErrorMessage((ApiClientException) e));
                                }
                            } else {
                                ToastUtil.showShortToast(activity, "网络异常，请稍后重试");
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Builds the sign parameter for the H5 order link. It concatenates user id, name, profile and
     * the timestamp as text, takes the MD5, encrypts that with AES-ECB under a fixed key and
     * URL-encodes the result. The same timestamp must also be sent as timeStamp in the link.
     * Returns null if encryption or encoding throws.
     */
    public static String buildSign(long currentTimeMillis) {
        // 生成roleKey=md5(userId+name+roleKey+timeStamp)
        String roleKey = CryptoUtils.md5(SalesToolkitConfig.userInfo.id + SalesToolkitConfig.userInfo.name + SalesToolkitConfig.userInfo.profile + currentTimeMillis);
        String liveKey = null;
        // 对生成的参数加密后进行URL编码
        try {
            liveKey = URLEncoder.encode(CryptoUtils.aesEcbEncrypt(roleKey, "SIGN_KEY_PLACEHOLDER"), "UTF-8");
            // Removes every URL-encoded line feed (%0A) the encrypted text may carry, so the sign
            // stays one unbroken query value.
            liveKey = liveKey.replace("%0A", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return liveKey;
    }

    /**
     * Rebuilds mainLayout from the first module named "Home". Each item name is added to
     * homeModules and either shows a header control or attaches its panel, in permission order.
     * Role level gates several panels, and with no pset or modules the layout is left empty.
     */
    private void buildHomeLayout() {
        // Detaches everything first. A view still held by mainLayout from an earlier build has a
        // parent, and Android's addView throws on a child that already has one.
        mainLayout.removeAllViews();
        menuItems.clear();
        boolean hideModule = false;
        // Role levels 4 and 5 get a reduced home: lead, test-drive and account menu entries are
        // dropped and the action grid is hidden.
        if (SalesToolkitConfig.getRoleLevel() == 4 || SalesToolkitConfig.getRoleLevel() == 5) {
            hideModule = true;
        }
        if (SalesToolkitConfig.userInfo.pset != null && SalesToolkitConfig.userInfo.pset.modules != null) {
            for (int i = 0; i < SalesToolkitConfig.userInfo.pset.modules.size(); i++) {
                User.PsetBean module = SalesToolkitConfig.userInfo.pset.modules.get(i);
                if ("Home".equals(module.Name)) {
                    for (int j = 0; j < module.items.size(); j++) {
                        User.PsetBean item = module.items.get(j);
                        // The first item starts the string afresh, so names from an earlier build
                        // are not carried over.
                        if (j == 0) {
                            homeModules = item.Name;
                        } else {
                            homeModules = homeModules + "," + item.Name;
                        }
                        if ("Home_Search".equals(item.Name)) {
                            search.setVisibility(View.INVISIBLE);
                        } else if ("Home_User".equals(item.Name)) {
                            headImgLayout.setVisibility(View.VISIBLE);
                        } else if ("Home_Notify".equals(item.Name)) {
                            message.setVisibility(View.VISIBLE);
                        } else if ("Home_HomeMenu".equals(item.Name)) {
                            // Two filters share one rule: Home_Menu_Account is always dropped, and
                            // Home_Menu_Traffic needs userInfo.demand_dealer. Levels 4 and 5 also
                            // drop Home_Menu_Oppty and Home_Menu_TDM. The other levels keep
                            // Home_Menu_Appointment_Calendar only for a role code in managerRoles
                            // or salesRoles. A level-4 user with Oppty, Order and Traffic, and
                            // demand_dealer false, ends with just Order.
                            mainLayout.addView(actionLayout);
                            for (User.PsetBean m : item.items) {
                                if (hideModule && !m.Name.equals("Home_Menu_Oppty") && !m.Name.equals("Home_Menu_TDM")) {
                                    if (!m.Name.equals("Home_Menu_Account")) {
                                        if ("Home_Menu_Traffic".equals(m.Name)) {
                                            if (SalesToolkitConfig.userInfo.demand_dealer) {
                                                menuItems.add(m);
                                            }
                                        } else {
                                            menuItems.add(m);
                                        }
                                    }
                                } else if (!hideModule && !m.Name.equals("Home_Menu_Account")) {
                                    if ("Home_Menu_Traffic".equals(m.Name)){
                                        if (SalesToolkitConfig.userInfo.demand_dealer) {
                                            menuItems.add(m);
                                        }
                                    }else if ("Home_Menu_Appointment_Calendar".equals(m.Name)){
                                        if (managerRoles.contains(SalesToolkitConfig.getRoleCode())||salesRoles.contains(SalesToolkitConfig.getRoleCode())) {
                                            menuItems.add(m);
                                        }
                                    }else{
                                        menuItems.add(m);
                                    }
                                }
                                // Set on every pass with the same value; for levels 4 and 5 the
                                // grid is GONE even though menuItems was filled.
                                actionLayout.setVisibility(hideModule? View.GONE : View.VISIBLE);
                            }
                            // A new adapter reads menuItems as rebuilt above.
                            setupActions();
                        } else if ("Home_ActNotify".equals(item.Name)) {
                        } else if ("Home_ActSlide".equals(item.Name)) {
                        } else if ("Home_Video".equals(item.Name)) {
                            mainLayout.addView(viewVideoPagerLayout);
                        } else if ("Home_MediaReport".equals(item.Name)) {
                            mainLayout.addView(viewMediareportPagerLayout);
                        } else if ("Home_Task".equals(item.Name)) {
                            // Levels 2 and 3 get the review, confirmed-order, appointment and shop
                            // task panels ahead of the personal task panel.
                            if (SalesToolkitConfig.getRoleLevel() == 2||SalesToolkitConfig.getRoleLevel() == 3){
                                mainLayout.addView(liReview);
                                mainLayout.addView(confirmedOrderLayout);
                                mainLayout.addView(appointmentLayout);
                                mainLayout.addView(liShopMission);
                            }
                            // Every non-zero level gets the personal task panel. For levels 4 and
                            // 5 its caption reads "all pending follow-up tasks" instead of
                            // "today's", and the overdue box is INVISIBLE, so it still keeps its
                            // space. Level 0 gets none of it.
                            if (SalesToolkitConfig.getRoleLevel() != 0) {
                                tvMineFollowTaskContent.setText(SalesToolkitConfig.getRoleLevel() == 4||SalesToolkitConfig.getRoleLevel() == 5?"全部待\n跟进任务":"今日待\n跟进任务");
                                liMineOverDueFollowTask.setVisibility(SalesToolkitConfig.getRoleLevel() == 4||SalesToolkitConfig.getRoleLevel() == 5? View.INVISIBLE : View.VISIBLE);
                                mainLayout.addView(liMineMission);
                            }
                        } else if ("Home_Product".equals(item.Name)) {
                            mainLayout.addView(carLayout);
                            mainLayout.addView(viewpager);
                        } else if ("Home_Oppty".equals(item.Name)) {
                            // The lead summary panel appears only for levels 1 to 3.
                            if (SalesToolkitConfig.getRoleLevel() == 1 || SalesToolkitConfig.getRoleLevel() == 2 || SalesToolkitConfig.getRoleLevel() == 3) {
                                mainLayout.addView(leadsLayout);
                            }
                        } else if ("Home_StatisticsIns".equals(item.Name)) {

                        }else if ("Home_Follow_Traffic".equals(item.Name)) {
                            // Level 1 gets the traffic box plus the confirmed-order and
                            // appointment panels here, while levels 2 and 3 get those panels under
                            // Home_Task.
                            if (SalesToolkitConfig.getRoleLevel() == 1) {
                                mainLayout.addView(trafficLayout);
                                mainLayout.addView(confirmedOrderLayout);
                                mainLayout.addView(appointmentLayout);
                            }

                        } else if ("Home_ActionPlan".equals(item.Name)) {

                        } else if ("Home_ActionPlan2".equals(item.Name)) {

                        }
                    }
                    // Appended after all module panels, once per build.
                    mainLayout.addView(empty);
                    // Only the first module named "Home" is used.
                    break;
                }
            }
        }
    }

    /**
     * Sets up the brand car carousel and its two tab buttons. Each button's listener unchecks the
     * other, so the pair works as a two-way toggle. The chosen tab gets the larger text size (p34
     * against p26) and its underline.
     */
    private void setupCarPager() {
        // Looked up again by the same id that was bound to this field.
        viewpager = (ViewPager) rootView.findViewById(R.id.viewpager);
        carPagerAdapter = new CarPagerAdapter(true);
        viewpager.setAdapter(carPagerAdapter);
        viewpager.setPageMargin(0);
        viewpager.setOffscreenPageLimit(2);
        viewpager.setPageTransformer(false, new ScalePageTransformer());

        // These locals shadow the bound tb1 and tb2 fields but are found by the same ids.
        RadioButton tb1 = (RadioButton) rootView.findViewById(R.id.tb1);
        RadioButton tb2 = (RadioButton) rootView.findViewById(R.id.tb2);
        tb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tb2.setChecked(false);
                    // The two tabs map to brandList indexes 0 and 1, so a non-null brandList must
                    // hold at least two brands.
                    if (brandList != null)
                        selectedBrand = brandList.get(0);
                    tb1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.p34));
                    tb2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.p26));
                    rootView.findViewById(R.id.tb_line1).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.tb_line2).setVisibility(View.INVISIBLE);
                    // tb1 builds red-button pages and tb2 green-button ones. Setting a new adapter
                    // rebuilds every page for the new brand.
                    carPagerAdapter = new CarPagerAdapter(false);
                    viewpager.setAdapter(carPagerAdapter);
                }
            }
        });
        tb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tb1.setChecked(false);
                    if (brandList != null)
                        selectedBrand = brandList.get(1);
                    tb1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.p26));
                    tb2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.p34));
                    rootView.findViewById(R.id.tb_line1).setVisibility(View.INVISIBLE);
                    rootView.findViewById(R.id.tb_line2).setVisibility(View.VISIBLE);
                    carPagerAdapter = new CarPagerAdapter(true);
                    viewpager.setAdapter(carPagerAdapter);
                }
            }
        });
    }

    private void setupListAndTabs() {
        listview.setFocusable(false);
        listAdapter = new MyAdapter();
        listview.setAdapter(listAdapter);
        leadsLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // The listener is attached before tab5 is checked, so that check runs onTabChanged, which
        // sets selectedTab to 5 and starts loadHomeInfo while the views are still being created.
        radioGroup.setOnCheckedChangeListener(Fragment_HomeNew.this::onTabChanged);
        // Assumes the sixth child of radioGroup is a RadioButton.
        RadioButton tab5 = (RadioButton) radioGroup.getChildAt(5);
        tab5.setChecked(true);
    }

    /**
     * A null array returns at once and leaves the current carousel as it is. Otherwise the parsed
     * items are tagged "MediaReport" so that AdPagerAdapter shows their titles and opens them as
     * media report pages.
     */
    private void loadMediaReport(JSONArray mediaReportArr) {
        if (mediaReportArr == null) {
            return;
        }
        if (mediaReportList == null) {
            mediaReportList = new ArrayList<ActivityBean>();
        }
        mediaReportList.clear();
        viewMediareportPagerLayout.setVisibility(View.GONE);
        mediaReportList = ApiClient.parseJsonArray(mediaReportArr, ActivityBean.class);
        for (int i = 0; i < mediaReportList.size(); i++) {
            mediaReportList.get(i).type = "MediaReport";
        }

        AdPagerAdapter adapter = new AdPagerAdapter(mediaReportList);
        mMediaReportViewPager.setAdapter(adapter);
        mMediaReportPointIndicateView.setPointDrawables(R.drawable.home_point_normal, R.drawable.home_point_selected);
        // The indicator gets the real item count, because AdPagerAdapter reports Integer.MAX_VALUE
        // once there are two or more items.
        mMediaReportPointIndicateView.bindViewPager(mMediaReportViewPager, mediaReportList.size(), 0, true, null);
        mMediaReportViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }

    /**
     * Same flow as loadMediaReport, with items tagged "Video" so that a tap opens them as video
     * pages.
     */
    private void loadVideo(JSONArray vArr) {
        if (vArr == null) {
            return;
        }
        if (videoList == null) {
            videoList = new ArrayList<ActivityBean>();
        }
        videoList.clear();
        viewVideoPagerLayout.setVisibility(View.GONE);
        videoList = ApiClient.parseJsonArray(vArr, ActivityBean.class);
        for (int i = 0; i < videoList.size(); i++) {
            videoList.get(i).type = "Video";
        }

        AdPagerAdapter adapter = new AdPagerAdapter(videoList);
        mVideoViewPager.setAdapter(adapter);
        mVideoPointIndicateView.setPointDrawables(R.drawable.home_point_normal, R.drawable.home_point_selected);
        // Bound with the real list size for the same reason as the media report indicator.
        mVideoPointIndicateView.bindViewPager(mVideoViewPager, videoList.size(), 0, true, null);
        mVideoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * The scroll listener fades in the title bar and slides the header image up. ay is the header
     * height minus the title height; with a 600 px header and a 150 px title, ay is 450, and at y
     * = 225 the alpha is 0.5 with the header moved 225 px up. The upward shift stops at 450 px.
     */
    private void initViews() {
        titleBg.setAlpha(0);

        scrollview.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(int y) {
                int homeTopBgHeight = homeTopBg.getHeight();
                int titleHeight = titleLayout.getHeight();

                float ay = homeTopBgHeight - titleHeight;
                float alpha = y / ay;
                titleBg.setAlpha(alpha);
                float ty = -y;
                if (ty < -ay) {
                    ty = -ay;
                }
                ViewHelper.setTranslationY(homeTopBg, ty);
            }
        });

        // loadHeadImage, the list and tabs (which start a home-info load), the car pager and then
        // the layout. buildHomeLayout must fill homeModules before onResume calls loadHomeData,
        // and onCreateView runs before onResume in the fragment lifecycle.
        loadHeadImage();
        setupListAndTabs();
        setupCarPager();
        buildHomeLayout();
    }

    /**
     * Clears all six underlines, checks the one for the chosen tab and stores its level. It then
     * logs the choice and reloads home info for that level; tapping tab2 sets selectedTab to 2 and
     * logs "2级" (level 2). An id outside the six tabs still reloads, with the old level.
     */
    private void onTabChanged(RadioGroup group, int checkedId) {
        tabLine0.setChecked(false);
        tabLine1.setChecked(false);
        tabLine2.setChecked(false);
        tabLine3.setChecked(false);
        tabLine4.setChecked(false);
        tabLine5.setChecked(false);
        switch (checkedId) {
            case R.id.tab0:
                tabLine0.setChecked(true);
                selectedTab = 0;
                break;
            case R.id.tab1:
                tabLine1.setChecked(true);
                selectedTab = 1;
                break;
            case R.id.tab2:
                tabLine2.setChecked(true);
                selectedTab = 2;
                break;
            case R.id.tab3:
                tabLine3.setChecked(true);
                selectedTab = 3;
                break;
            case R.id.tab4:
                tabLine4.setChecked(true);
                selectedTab = 4;
                break;
            case R.id.tab5:
                tabLine5.setChecked(true);
                selectedTab = 5;
                break;
        }
        StatHelper.trackEventWithParam(activity, "hpLeadsSummary", "首页线索总结", "线索级别", selectedTab + "级");
        loadHomeInfo(activity, selectedTab);
    }

    /**
     * Keeps only task categories whose count is above zero; entries with zero or negative counts
     * get no row.
     */
    private static boolean hasNum(Entity_TaskData t) {
        return t.getNum() > 0;
    }

    private void setupActions() {
        gridview.setAdapter(new ActionsAdapter());
    }

    /**
     * Shows activity notices as a strip of TextViews that scrolls on its own. A null array returns
     * at once and leaves the old strip running. Each text is measured and the widths are summed to
     * set the marquee's travel.
     */
    private void loadActivityNotice(JSONArray arr) {
        if (arr == null) {
            return;
        }
        activityScrollView = (HorizontalScrollView) rootView.findViewById(R.id.hscrollview);
        activityContainer = (LinearLayout) rootView.findViewById(R.id.container);
        activityContainer.removeAllViews();
        activityContainer.clearAnimation();

        // Consumes every touch, so the strip moves only by the marquee and never by hand.
        activityScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        float totalWidth = 0;
        for (int i = 0; i < arr.length(); i++) {
            JSONObject item = arr.optJSONObject(i);
            String title = item.optString("title");
            boolean isnew = item.optBoolean("isnew");
            FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            TextView tv = new TextView(activity);
            // Captured so each click listener reads its own notice from arr when tapped.
            final int index = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatHelper.trackEvent(activity, "hpActivitiesAlert", "首页活动通知");

                    JSONObject item = arr.optJSONObject(index);
                    JSONObject shareJson = item.optJSONObject("share");
                    ShareBean share = null;
                    // A share object is passed to WebActivity only when the notice has one;
                    // otherwise the extra is null.
                    if (shareJson != null) {
                        share = new ShareBean();
                        share.title = shareJson.optString("title");
                        share.desc = shareJson.optString("desc");
                        share.cover_url = shareJson.optString("cover_url");
                    }
                    startActivity(new Intent(activity, WebActivity.class).putExtra("from", "Home_Notice")
                            .putExtra("url", item.optString("detail_url"))
                            .putExtra("title", "活动详情")
                            .putExtra("share", share));
                }
            });
            int padding = getResources().getDimensionPixelSize(R.dimen.p200);
            // Every text but the last gets a p200 right gap; the last has none, so the summed
            // width ends where the last text ends.
            if (i == arr.length() - 1) {
                padding = 0;
            }
            tv.setPadding(0, 0, padding, 0);
            tv.setTextColor(Color.DKGRAY);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.p24));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setLayoutParams(lp1);
            tv.setText(title);
            if (isnew) {
                tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_isnew), null, null, null);
                tv.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.p5));
            }
            // UNSPECIFIED specs let the unattached TextView report its natural width, padding and
            // "new" icon included.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            tv.measure(w, h);
            int width = tv.getMeasuredWidth();
            totalWidth += width;
            activityContainer.addView(tv);
        }
        startMarquee(totalWidth);
    }

    /**
     * Loads the avatar from the static userInfo, so after prise in loadHomeData this shows the
     * refreshed image.
     */
    private void loadHeadImage() {
        ImageLoader.loadCachedImage(activity, headImg, SalesToolkitConfig.userInfo.header_url);
    }


    /**
     * The previous animator is cancelled first, so a width of zero (an empty notice list) leaves
     * the strip still. The container slides from the scroll view's right edge (translationX = view
     * width) until it is fully past the left edge (translationX = -width). It moves linearly at 10
     * ms per pixel and restarts forever; 1500 px of text in a 1000 px view runs from 1000 to -1500
     * over 15000 ms. Before layout getWidth returns 0, so the text then starts at the left edge.
     */
    private void startMarquee(final float width) {
        if (marqueeAnimator != null) {
            marqueeAnimator.cancel();
        }
        if (width == 0) {
            return;
        }
        int w = activityScrollView.getWidth();
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(activityContainer, "translationX", w, -width);
        mAnimator.setDuration((long) (width * 10));
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.start();
        marqueeAnimator = mAnimator;
    }

    /**
     * When dealer data arrives, the home info is reloaded for the current tab level.
     */
    @Override
    protected void onDealerLoaded(Entity_DealerData data) {
        loadHomeInfo(activity, selectedTab);
    }

    @Override
    protected void onCountLoaded(int count) {
        super.onCountLoaded(count);
        // Shows SalesToolkitConfig.retryCount; the count argument goes only to the superclass.
        tvMineTodayFollowTask.setText(SalesToolkitConfig.retryCount+"");
    }

    /**
     * Runs the superclass first, then reads the static SalesToolkitConfig.homeInfo rather than the
     * result argument. Level 1 fills the traffic box and the personal counts. Levels 2 and 3 fill
     * the shop, lead and personal counts. Appointment and confirmed-order panels appear only for
     * manager or sales role codes.
     */
    @Override
    protected void onHomeInfoLoaded(Entity_HomeInfo result) {
        super.onHomeInfoLoaded(result);
        if (SalesToolkitConfig.homeInfo != null) {
            if (SalesToolkitConfig.getRoleLevel() == 1) {
                traffic.setText("" + SalesToolkitConfig.homeInfo.getTodayFollowUpTraffic());
                tvMineTodayFollowTask.setText("" + SalesToolkitConfig.homeInfo.getTodayFollowUp());
                tvMineOverDueFollowTask.setText("" + SalesToolkitConfig.homeInfo.getTaskOverdue());
            }

            if (SalesToolkitConfig.getRoleLevel() == 2 || SalesToolkitConfig.getRoleLevel() == 3) {
                tvLeadDefeatNum.setText("" + SalesToolkitConfig.homeInfo.getLeadDefeat());
                tvLeadDTransferNum.setText("" + SalesToolkitConfig.homeInfo.getLeadChange());
                tvShopTodayFollowTask.setText("" + SalesToolkitConfig.homeInfo.getOurStoreTodayFollowUpTasks());
                tvShopOverDueFollowTask.setText("" + SalesToolkitConfig.homeInfo.getOurStoreOverdue());
                tvMineTodayFollowTask.setText("" + SalesToolkitConfig.homeInfo.getTodayFollowUp());
                tvMineOverDueFollowTask.setText("" + SalesToolkitConfig.homeInfo.getTaskOverdue());
            }

            if(managerRoles.contains(SalesToolkitConfig.getRoleCode())||salesRoles.contains(SalesToolkitConfig.getRoleCode())){
                appointmentLayout.setVisibility(View.VISIBLE);
                confirmedOrderCountLayout.setVisibility(View.VISIBLE);
                if (salesRoles.contains(SalesToolkitConfig.getRoleCode())) tvAppointmentTitle.setText("我的预约");
                // A count is written and turned green only when it is positive; zero leaves the
                // earlier text and colour.
                if(SalesToolkitConfig.homeInfo.getAppointmentUnconfirmedCount()>0) {
                    tvInProgressAppointmentNumber.setText(""+SalesToolkitConfig.homeInfo.getAppointmentUnconfirmedCount());
                    tvInProgressAppointmentNumber.setTextColor(Color.parseColor("#2C673B"));
                }
                if(SalesToolkitConfig.homeInfo.getAppointmentCurrentWeekCount()>0) {
                    tvAllAppointmentNumber.setText(""+SalesToolkitConfig.homeInfo.getAppointmentCurrentWeekCount());
                    tvAllAppointmentNumber.setTextColor(Color.parseColor("#2C673B"));
                }
            }else{
                appointmentLayout.setVisibility(View.GONE);
                confirmedOrderCountLayout.setVisibility(View.GONE);
            }

            if (SalesToolkitConfig.homeInfo.getList() != null) {
                // Drops categories without a positive count: counts 3, 0 and 5 give two rows.
                // leadsTotal shows the follow-up total, which can differ from the sum of the rows.
                taskList = SalesToolkitConfig.homeInfo.getList().stream().filter(item -> hasNum(item)).collect(Collectors.toList());
                leadsTotal.setText("" + SalesToolkitConfig.homeInfo.getFollowUpNum());
                listAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    protected void onApprovalListLoaded(Entity_NLevelOrderList result) {
        super.onApprovalListLoaded(result);
        // Shows the total size of the approval order list in the order-defeat box.
        if (SalesToolkitConfig.nLevelOrder != null) {
            tvOrderDefeatNum.setText("" + SalesToolkitConfig.nLevelOrder.getTotalNum());
        }
    }


    /**
     * With EventBus's default posting thread mode this runs on the thread that posted the event.
     * Code 205 comes from the role-switch listener in onClick. The layout is rebuilt before
     * loadHomeData so the request sends the new role's homeModules. Level 1 and 2 roles also
     * reload order dealer data.
     */
    @Subscribe
    public void eventBus(EventMessage eventMessage) {
        if (eventMessage.getCode() == 205) {
            buildHomeLayout();
            loadHomeData();
            // Only these three role codes request the confirmed-order total, here and in onResume.
            if(SalesToolkitConfig.getRoleCode().equals("sales_consultant")||SalesToolkitConfig.getRoleCode().equals("sales_manager")||SalesToolkitConfig.getRoleCode().equals("receptionist")){
                loadConfirmedOrderCount();
            }
            if (SalesToolkitConfig.currentUser != null) {
                loadHomeInfo(activity, selectedTab);
            }
            if (SalesToolkitConfig.getRoleLevel() == 1 || SalesToolkitConfig.getRoleLevel() == 2) {
                loadOrderDealer();
            }
        }
    }

    /**
     * ButterKnife routes taps on the listed ids here. The shop entries pass owner 0L where the
     * personal entries pass the current user's id.
     */
    @OnClick({R.id.search, R.id.head_img, R.id.message, R.id.iv_SwitchRole, R.id.traffic_layout,
            R.id.li_pending_follow_up_appointment, R.id.li_all_appointments, R.id.li_LeadDefeat, R.id.li_OrderDefeat,
            R.id.li_LeadTransfer, R.id.confirmedOrder_layout, R.id.li_ShopTodayFollowTask, R.id.li_ShopOverDueFollowTask,
            R.id.li_MineTodayFollowTask, R.id.li_MineOverDueFollowTask, R.id.leads_total})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirmedOrder_layout:
                Activity_OrderList.launchWithFilters(activity, null, null, "confirmed", null);
                break;
            case R.id.head_img:
                startActivity(new Intent(activity, Activity_Setting.class));
                break;
            case R.id.iv_SwitchRole:
                // Needs more than one role. The dialog is built once, and its listener stores the
                // chosen role and posts event 205, which rebuilds and reloads this screen. With
                // one role or none, a toast says there is no role to switch to.
                if (SalesToolkitConfig.currentUser.getRoles() != null && SalesToolkitConfig.currentUser.getRoles().size() > 1) {
                    if (switchRoleDialog == null) {
                        switchRoleDialog = new SwitchRoleDialog(activity, null, null);
                        switchRoleDialog.setListener(new SwitchRoleDialog.RoleSwitchedListener() {
                            @Override
                            public void onRoleSwitched(Entity_RoleData data) {
                                SalesToolkitConfig.roleData = data;
                                // 切换角色后通知首页重新加载
                                EventBus.getDefault().post(new EventMessage(205));
                            }
                        });
                    }
                    switchRoleDialog.show();
                    // Roles are set after show on each tap, so the dialog lists the user's current
                    // roles.
                    switchRoleDialog.setRoles(SalesToolkitConfig.currentUser.getRoles());
                    break;
                }
                ToastUtil.showShortToast(activity, "当前账户没有可切换的角色");
                break;
            case R.id.leads_total:
                // Each tap flips leadsTotal's selected state; the first tap marks it selected and
                // hides the task list, and the next tap shows it again.
                leadsTotal.setSelected(!leadsTotal.isSelected());
                listview.setVisibility(leadsTotal.isSelected() ? View.GONE : View.VISIBLE);
                break;
            case R.id.li_LeadDefeat:
                // Mode 1 opens lead defeat reviews; the transfer box below uses mode 2.
                Activity_ReviewLeadList.start(activity, 1);
                break;
            case R.id.li_LeadTransfer:
                Activity_ReviewLeadList.start(activity, 2);
                break;
            case R.id.li_MineOverDueFollowTask:
                Activity_TaskList.startWithStatus(activity, 3, SalesToolkitConfig.currentUser.getUserId());
                break;
            case R.id.li_MineTodayFollowTask: {
                // Today's date as yyyy-MM-dd, in the device's default time zone, is both start and
                // end of the plan-time filter. Levels 4 and 5 open the list of all pending tasks
                // instead, matching their "all pending" caption.
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
                if (SalesToolkitConfig.getRoleLevel() != 4 && SalesToolkitConfig.getRoleLevel() != 5) {
                    Activity_TaskList.startWithPlanTime(activity, 1, SalesToolkitConfig.currentUser.getUserId(), today, today);
                    break;
                }
                Activity_AllToBeFollowedTaskList.start(activity, 1, SalesToolkitConfig.currentUser.getUserId());
                break;
            }
            case R.id.li_OrderDefeat:
                Activity_NLevelOrderOrLostList.start(activity, 2);
                break;
            case R.id.li_ShopOverDueFollowTask:
                Activity_TaskList.startWithStatus(activity, 3, 0L);
                break;
            case R.id.li_ShopTodayFollowTask: {
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
                Activity_TaskList.startWithPlanTime(activity, 1, 0L, today, today);
                break;
            }
            case R.id.li_all_appointments:
                // "ALL" lists every appointment; the pending entry below passes "TBC".
                ActivityAppointmentList.start(activity, "ALL");
                break;
            case R.id.li_pending_follow_up_appointment:
                ActivityAppointmentList.start(activity, "TBC");
                break;
            case R.id.message:
                startActivity(new Intent(activity, Activity_MessageList.class));
                break;
            case R.id.search:
                startActivity(new Intent(activity, SearchActivity.class));
                break;
            case R.id.traffic_layout:
                Activity_ToBeFollowedPassengerFlowList.start(activity);
                break;
            default:
                break;
        }
    }

    /**
     * Inflates with a null parent, so the layout's root parameters are not applied. EventBus
     * registration comes before initViews, and EventBus throws if the same subscriber registers
     * twice, so it must stay paired with the unregister in onDestroyView.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_home_new, null);
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        initViews();

        return rootView;
    }


    /**
     * Cancelling the marquee stops the endless animator that drives the container. unbind runs
     * after super and clears the bound view fields, so callbacks that arrive later find them null.
     */
    @Override
    public void onDestroyView() {
        if (marqueeAnimator != null) {
            marqueeAnimator.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Every resume reloads the home data, the confirmed-order total for three role codes, and home
     * info once a current user exists. Unlike event 205, it does not rebuild the layout.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadHomeData();
        if(SalesToolkitConfig.getRoleCode().equals("sales_consultant")||SalesToolkitConfig.getRoleCode().equals("sales_manager")||SalesToolkitConfig.getRoleCode().equals("receptionist")){
            loadConfirmedOrderCount();
        }
        if (SalesToolkitConfig.currentUser != null) {
            loadHomeInfo(activity, selectedTab);
        }
    }

    /**
     * Shows at most four menu cells. With more than four entries the fourth cell becomes "更多"
     * (more) and opens the full function list, so six entries show items 0 to 2 plus More. hasMore
     * stays true once set, and buildHomeLayout makes a new adapter on every rebuild.
     */
    public class ActionsAdapter extends BaseAdapter {
        boolean hasMore;

        @Override
        public int getCount() {
            int size = menuItems == null ? 0 : menuItems.size();
            if (size > 4) {
                size = 4;
                hasMore = true;
            }
            return size;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.home_item, null);
            }

            ImageView iamge = (ImageView) view.findViewById(R.id.icon);
            // getCount() is 4 here, so the last of the four cells is the More cell.
            if (hasMore && i == getCount() - 1) {
                iamge.setImageResource(R.drawable.icon_more_new);
                ((TextView) view.findViewById(R.id.name)).setText("更多");
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StatHelper.trackEvent(activity, "hpMore", "首页更多");
                        startActivity(new Intent(activity, Activity_FunctionList.class));
                    }
                });
                return view;
            }

            final User.PsetBean item = menuItems.get(i);
            ((TextView) view.findViewById(R.id.name)).setText(item.Label);
            // The label is also stored as the cell's tag.
            view.setTag(item.Label);
            if ("Home_Menu_Oppty".equals(item.Name)) {
                iamge.setImageResource(R.drawable.icon_leads_new);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StatHelper.trackEvent(activity, "hpLeads", "首页线索");
                        startActivity(new Intent(activity, Activity_LeadsList.class));
                    }
                });
            } else if ("Home_Menu_TDM".equals(item.Name)) {
                iamge.setImageResource(R.drawable.icon_drive_new);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StatHelper.trackEvent(activity, "hpTestDriveManagement", "首页试驾管理");
                        startActivity(new Intent(activity, Activity_TestDriveManager.class));
                    }
                });
            } else if ("Home_Menu_DerDetail".equals(item.Name)) {
                iamge.setImageResource(R.drawable.icon_car_new);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StatHelper.trackEvent(activity, "hpNameplateShowcase", "首页车型展示");
                        startActivity(new Intent(activity, CarTabActivity.class).putExtra("toDetail", true));
                    }
                });
            } else if ("Home_Menu_Activity".equals(item.Name)) {
                iamge.setImageResource(R.drawable.icon_activity);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StatHelper.trackEvent(activity, "hpActivities", "首页活动");
                        startActivity(new Intent(activity, ActivitylistActivity.class));
                    }
                });
            } else if ("Home_Menu_BrandTech".equals(item.Name)) {
                iamge.setImageResource(R.drawable.icon_brand);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StatHelper.trackEvent(activity, "hpBrandTech", "首页品牌科技");
                        startActivity(new Intent(activity, TechlistActivity.class));
                    }
                });
            } else if ("Home_Menu_DerCmp".equals(item.Name)) {
                iamge.setImageResource(R.drawable.icon_compare_new);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StatHelper.trackEvent(activity, "hpNameplateCompare", "首页车型对比");
                        startActivity(new Intent(activity, CarTabActivity.class));
                    }
                });
            } else if ("Home_Menu_MediaReport".equals(item.Name)) {
                iamge.setImageResource(R.drawable.icon_media);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StatHelper.trackEvent(activity, "hpMediaReport", "首页媒体报道");
                        startActivity(new Intent(activity, MedialistActivity.class));
                    }
                });
            } else if ("Home_Menu_FSCalc".equals(item.Name)) {
                iamge.setImageResource(R.drawable.icon_calculator);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StatHelper.trackEvent(activity, "hpFinancialCalculator", "首页金融计算器");
                        startActivity(new Intent(activity, CalculatorActivity.class));
                    }
                });
            } else if ("Home_Menu_Enquiry".equals(item.Name)) {
                iamge.setImageResource(R.drawable.icon_home_consult);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StatHelper.trackEvent(activity, "hpMyQuery", "首页我的问询");
                        startActivity(new Intent(activity, MyConsultlistActivity.class));
                    }
                });
            } else if ("Home_Menu_More".equals(item.Name)) {
                iamge.setImageResource(R.drawable.icon_more_new);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StatHelper.trackEvent(activity, "hpMore", "首页更多");
                        startActivity(new Intent(activity, Activity_FunctionList.class));
                    }
                });
            } else if ("Home_Menu_TranWorkshop".equals(item.Name)) {
                iamge.setImageResource(R.drawable.icon_zhibo);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StatHelper.trackEvent(activity, "hpTransparentWorkshop", "售后服务直播间");
                        // The workshop address is read from userInfo at click time and opened as a
                        // live-room page.
                        String brand_app_workshop_url = SalesToolkitConfig.userInfo.brand_app_workshop_url;
                        startActivity(new Intent(activity, WebActivity.class).putExtra("url", brand_app_workshop_url).putExtra("title", item.Label).putExtra("isliveRoom", true));
                    }
                });
            } else if ("Home_Menu_Order".equals(item.Name)) {
                iamge.setImageResource(R.drawable.icon_order_new);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StatHelper.trackEvent(activity, "hpOrder", "订单");
                        Activity_OrderList.launch(activity);
                    }
                });
            } else if ("Home_Menu_Traffic".equals(item.Name)) {
                iamge.setImageResource(R.drawable.icon_traffic);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StatHelper.trackEvent(activity, "hpTraffic", "客流");
                        Activity_ToBeFollowedPassengerFlowList.start(activity);
                    }
                });
            } else if ("Home_Menu_AccH5".equals(item.Name)) {
                iamge.setImageResource(R.drawable.icon_dlr_factory);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StatHelper.trackEvent(activity, "hpAccH5", item.Label);
                        // accH5Url is read at click time, so the cell opens the address from the
                        // latest home reply.
                        startActivity(new Intent(activity, ACCWebActivity.class).putExtra("url", accH5Url).putExtra("title", item.Label));
                    }
                });
            } else if ("Home_Menu_Account".equals(item.Name)) {
                iamge.setImageResource(R.drawable.icon_account);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StatHelper.trackEvent(activity, "hpCentralCustomerView", "首页客户概要");
                        startActivity(new Intent(activity, AccountListActivity.class));
                    }
                });
            } else if ("Home_H5_Order".equals(item.Name)) {
                // The order link is built when the cell is bound, not when it is tapped, so its
                // timestamp and sign stay fixed until the grid draws the cell again. The query
                // carries uid, the Uri-encoded full name, roleKey (the profile), timeStamp and
                // sign; sign comes from buildSign with the same timestamp and is already
                // URL-encoded. isProduction picks the production or test site.
                iamge.setImageResource(R.drawable.icon_small_program_new);
                // 当前系统毫秒值
                long currentTimeMillis = System.currentTimeMillis();

                // 跳转链接
                String SITE_URL = SalesToolkitConfig.isProduction ?
                        "https://tpo-static.example" : "https://tpotest-static.example";

                String intHref = SITE_URL + "/#/place-order?uid=" + SalesToolkitConfig.currentUser.getUserId() +
                        "&name=" + Uri.encode(SalesToolkitConfig.currentUser.getFullName()) + "&roleKey=" + SalesToolkitConfig.userInfo.profile +
                        "&timeStamp=" + currentTimeMillis + "&sign=" + buildSign(currentTimeMillis);

                String newUrl = intHref;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        logger.debug("newUrl:" + newUrl);
                        startActivity(new Intent(activity, ACCWebActivity.class).putExtra("url", newUrl).putExtra("title", "小程序订单"));
                    }
                });
            } else if ("Home_Menu_Calendar".equals(item.Name)) {
                iamge.setImageResource(R.drawable.icon_calendar);
                view.setOnClickListener(view1 -> {
                    StatHelper.trackEvent(activity, "hpCalendarButton", "首页日历按钮");
                    startActivity(new Intent(activity, Activity_Calendar.class));
                });
            } else if ("Home_Menu_Appointment_Calendar".equals(item.Name)) {
                iamge.setImageResource(R.drawable.icon_calendar);
                view.setOnClickListener(view1 -> {
                    startActivity(new Intent(activity, AppointmentCalendarActivity.class));
                });
            }
            return view;
        }
    }

    /**
     * One row per positive task category, showing name and count, with the divider hidden on the
     * last row. A tap opens the task list filtered by the tab level current at tap time and by the
     * category type. Level 2 passes owner 0, and other levels pass the user's id.
     */
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return taskList == null ? 0 : taskList.size();
        }

        @Override
        public Object getItem(int i) {
            return taskList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.home_leads_list_item, null);
            }
            final Entity_TaskData task = taskList.get(i);

            view.findViewById(R.id.line).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            view.findViewById(R.id.line).setVisibility(i == taskList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
            // A null entry keeps whatever text the recycled row held, but the row still gets a
            // click listener.
            if (task != null) {
                ((TextView) view.findViewById(R.id.name)).setText(task.getName() == null ? "" : task.getName());
                ((TextView) view.findViewById(R.id.num)).setText("" + task.getNum());
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    long ownerId = SalesToolkitConfig.getRoleLevel() == 2 ? 0 :
                            SalesToolkitConfig.currentUser.getUserId();
                    Activity_TaskList.startWithFilter(activity, 1, selectedTab, task.getType(), ownerId);
                }
            });
            return view;
        }
    }

    /**
     * Carousel for videos, media reports and other slides. With two or more items the count is
     * Integer.MAX_VALUE and positions wrap with modulo, so with three items position 7 shows item
     * 1. With zero or one item the count is exact and there is no wrap.
     */
    public class AdPagerAdapter extends PagerAdapter {
        ArrayList<ActivityBean> items;

        public AdPagerAdapter(ArrayList<ActivityBean> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            if (items == null) {
                return 0;
            } else if (items.size() <= 1) {
                return items.size();
            } else {
                return Integer.MAX_VALUE;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new page view is inflated for every position; destroyItem removes it again.
            View view = View.inflate(activity, R.layout.home_ad_adapter, null);
            ActivityBean bean = items.get(position % items.size());
            ImageView img = (ImageView) view.findViewById(R.id.img);
            ImageLoader.loadWithPlaceholder(activity, img, bean.cover_url, R.drawable.banner_default);
            // Only video and media report slides show a title; any other type hides it.
            if ("Video".equals(bean.type) || "MediaReport".equals(bean.type)) {
                ((TextView) view.findViewById(R.id.item_title)).setText(bean.title);
                view.findViewById(R.id.item_title).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.item_title).setVisibility(View.GONE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Videos and media reports open only when detail_url is non-empty, titled
                    // "精彩视频" (featured videos) and "媒体报道" (media reports). Other slides log their
                    // share title, point the share link at the detail page and open it from
                    // Home_AD with title "详情" (details).
                    if ("Video".equals(bean.type)) {
                        if (!TextUtils.isEmpty(bean.detail_url)) {
                            startActivity(new Intent(activity, WebActivity.class).putExtra("title", "精彩视频").putExtra("url", bean.detail_url));
                        }
                    }else if ("MediaReport".equals(bean.type)) {
                        if (!TextUtils.isEmpty(bean.detail_url)) {
                            startActivity(new Intent(activity, WebActivity.class).putExtra("title", "媒体报道").putExtra("url", bean.detail_url));
                        }
                    } else {
                        String title = "";
                        if (bean.share != null) {
                            title = bean.share.title;
                            // Changes the bean itself, so later taps on the same slide share the
                            // same detail address.
                            bean.share.share_url = bean.detail_url;
                        }
                        StatHelper.trackEventWithParam(activity, "hpActivitiesCarousel", "首页活动轮播", "活动名称", title);
                        startActivity(new Intent(activity, WebActivity.class).putExtra("from", "Home_AD").putExtra("url", bean.detail_url).putExtra("share", bean.share).putExtra("title", "详情"));
                    }

                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Pages for the nameplates of selectedBrand. greenStyle picks the green or red button
     * background. getDrawableId looks up a drawable by name and falls back to car_default when the
     * lookup returns 0, meaning not found.
     */
    public class CarPagerAdapter extends PagerAdapter {
        boolean greenStyle;

        public CarPagerAdapter(boolean greenStyle) {
            this.greenStyle = greenStyle;
        }

        public int getDrawableId(String s) {
            int id = getResources().getIdentifier(s, "drawable", activity.getPackageName());
            if (id == 0) {
                id = R.drawable.car_default;
            }
            return id;
        }

        @Override
        public int getCount() {
            // Zero pages when no brand is chosen or it has no nameplates, as before home data
            // arrives.
            return selectedBrand == null || selectedBrand.nameplate == null ? 0 : selectedBrand.nameplate.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(activity).inflate(R.layout.car_list_item1, null);
            final Brand.NameplateBean cm = selectedBrand.nameplate.get(position);
            int radius = getResources().getDimensionPixelOffset(R.dimen.p10);
            String name = cm.title;
            String label = cm.description;
            ((TextView) view.findViewById(R.id.name)).setText(name);
            ((TextView) view.findViewById(R.id.label)).setText(label);
            ((TextView) view.findViewById(R.id.price)).setText("¥" + cm.price);
            ImageLoader.loadRounded(activity, (ImageView) view.findViewById(R.id.image), cm.cover_url, radius);

            view.findViewById(R.id.appointment).setBackgroundResource(greenStyle ? R.drawable.btn_detail_green : R.drawable.btn_detail_red);

            view.findViewById(R.id.appointment).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    new SharedPreferencesHelper(activity).putString2("Brand_Json", "");

                    // The logged value is the nameplate's description, not its title.
                    StatHelper.trackEventWithParam(activity, "hpNameplate", "首页产品介绍", "车型", cm.description);
                    startActivity(new Intent(activity, WebActivity.class).putExtra("from", "Home_Car").putExtra("url", cm.detail_url).putExtra("title", "车款详情"));
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Shrinks and dims pages beside the centre one and shifts them toward it. For a position p in
     * [-1, 1], vertical scale and alpha are both 0.8 + 0.2 * (1 - |p|); at p = -0.5 both are 0.9,
     * and the page moves 0.1 of its width to the right. At p = 0.5 it moves 0.1 of its width to
     * the left. Beyond one page away, scale is 0.8 and alpha is 0.
     */
    public static class ScalePageTransformer implements ViewPager.PageTransformer {

        /**
         * Smallest vertical scale, reached one page from centre and kept beyond it.
         */
        private static final float MIN_SCALE = 0.8f;
        /**
         * Alpha at exactly one page from centre; pages further out are fully transparent.
         */
        private static final float MIN_ALPHA = 0.8f;

        @Override
        public void transformPage(View view, float position) {
            if (position < -1) {
                view.setScaleY(MIN_SCALE);
                view.setAlpha(0);
            } else if (position <= 0) {
                float scale = (MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs
                        (position)));
                float alpha = MIN_ALPHA + (1 - MIN_ALPHA) * (1 - Math.abs
                        (position));
                view.setScaleY(scale);
                view.setAlpha(alpha);
                // Left-side pages (p < 0) shift right by 20% of width times |p|, closing the gap
                // toward the centre page.
                view.setTranslationX(view.getWidth() * 0.2f * Math.abs(position));
            } else if (position <= 1) {
                float scale = (MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs
                        (position)));
                float alpha = MIN_ALPHA + (1 - MIN_ALPHA) * (1 - Math.abs
                        (position));
                view.setScaleY(scale);
                view.setAlpha(alpha);
                // Right-side pages shift left by the same amount, so both neighbours lean toward
                // the centre.
                view.setTranslationX(view.getWidth() * -0.2f * Math.abs(position));
            } else { // (1,+Infinity]
                view.setScaleY(MIN_SCALE);
                view.setAlpha(0);
            }
        }
    }
}
