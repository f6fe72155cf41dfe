/*
 * Runs the app's main screen: it builds the bottom navigation from the module list in
 * SalesToolkitConfig.userInfo.pset, keeps the tab fragments in one container and switches them by
 * show/hide, and checks the server for unhandled orders and tasks that must be dealt with.
 * onCreate binds views and registers on EventBus, then builds the tabs. It selects the start tab
 * by simulating a click on its view, and 500 ms later it preloads configuration and starts the
 * order check. loadOrderStatistic falls through to loadTaskList when no unhandled orders are
 * reported, and both post a reusable OrderProcessDialog. The check runs again from onResume, from
 * EventBus code 205 and from activity result 1379.
 */
package com.jallara.crm.jlrcrm.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.Activity_BaseMetaData;
import com.jallara.crm.jlrcrm.base.BaseFragment;
import com.jallara.crm.jlrcrm.bean.User;
import com.jallara.crm.jlrcrm.entity.home.Entity_JaguarOrderStatistic;
import com.jallara.crm.jlrcrm.entity.home.Entity_TaskCenterList;
import com.jallara.crm.jlrcrm.event.EventMessage;
import com.jallara.crm.jlrcrm.ui.calendar.CalendarFragment;
import com.jallara.crm.jlrcrm.ui.follow_traffic.Activity_PassengerFlowFollowUp;
import com.jallara.crm.jlrcrm.ui.knowledge.KnowledgeHomeFragment;
import com.jallara.crm.jlrcrm.ui.leads.Activity_LeadsList;
import com.jallara.crm.jlrcrm.ui.order.Activity_OrderList;
import com.jallara.crm.jlrcrm.ui.web.ACCWebActivity;
import com.jallara.crm.jlrcrm.util.ActivityStack;
import com.jallara.crm.jlrcrm.util.BusyFlag;
import com.jallara.crm.jlrcrm.util.StatHelper;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.view.dialog.CommonInfoDialog;
import com.jallara.crm.jlrcrm.view.dialog.OrderProcessDialog;

import app.endpoint.SalesToolkitConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class Activity_Main extends Activity_BaseMetaData {

    @BindView(R.id.fl_Content)
    FrameLayout flContent;
    @BindView(R.id.tab1)
    RadioButton tab1;
    @BindView(R.id.tab2)
    RadioButton tab2;
    @BindView(R.id.tab3)
    RadioButton tab3;
    @BindView(R.id.tab4)
    RadioButton tab4;
    @BindView(R.id.tab5)
    RadioButton tab5;
    @BindView(R.id.main_bars)
    RadioGroup mainBars;
    @BindView(R.id.rl_Bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tab6)
    Button tab6;
    private List<BaseFragment> tabFragments;//存储底部导航对应的Fragments
    /**
     * Filled in step with tabFragments at the end of each initTabs pass, so index i here is the
     * clickable view for fragment i; views that only launch another screen are not stored.
     */
    private List<View> tabViews;//与tabFragments一一对应的Tab视图
    private int currentTabIndex = 0;//当前选中的Tab

    /**
     * Two-press exit: the first back press only marks it busy, and a press while it is busy exits.
     */
    private BusyFlag exitHandler;
    /**
     * Written from the server counts before each dialog is built. It feeds setLogoutVisible, and
     * onActivityResult reads it to decide whether to re-check orders.
     */
    private boolean noUnhandledOrders = false;
    /**
     * Built on first need and then reused. Later checks only call showDialog again, so the
     * statistic and tip text stay those of the first creation.
     */
    private OrderProcessDialog orderDialog;
    private OrderProcessDialog taskDialog;
    /**
     * While true, loadTaskList returns at once. It is set after each show and overwritten by the
     * dialog's confirmed result, so a false result lets the next check show the task dialog again.
     */
    private boolean taskPopupShown = false;

    /**
     * Fetches order statistics with no query parameters. It shows the order dialog when the
     * unhandled count is positive; otherwise it hands over to loadTaskList, so the task dialog is
     * only considered when no order dialog is due.
     */
    private void loadOrderStatistic() {
        HttpRequestHelper.getWithParams("https://api.example", "/order-admin/v1/orders/statistic", new TreeMap<>(), new ApiCallback() {

            @Override
            public void onSuccess(JSONObject json) throws Exception {
                // optJSONObject is checked first so a missing or non-object "data" ends quietly
                // instead of getJSONObject throwing inside the callback.
                if (json.optJSONObject("data") == null) return;
                JSONObject data = json.getJSONObject("data");
                Entity_JaguarOrderStatistic statistic = ApiClient.parseJsonObject(data, Entity_JaguarOrderStatistic.class);
                if (statistic != null && statistic.getUnhandledCount() > 0) {
                    String popMsg = statistic.getPopMsg();
                    noUnhandledOrders = statistic.getUnhandledCount() > 0 ? false : true;
                    // Dialog work is posted to activity.handler instead of running inside the
                    // network callback.
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (orderDialog == null) {
                                orderDialog = new OrderProcessDialog();
                                orderDialog.setStatistic(statistic);
                                orderDialog.setOrderType("JAGUAR_ORDER");
                                orderDialog.setListener(new OrderProcessDialog.OnProcessResultListener() {
                                    // The order dialog's result is ignored, unlike the task
                                    // dialog, whose result drives taskPopupShown.
                                    @Override
                                    public void onResult(Boolean ignore) {
                                    }
                                });
                                orderDialog.setOutCancel(false).setBackgroundRes(R.drawable.normal_dialog).setTipText(popMsg).setLogoutVisible(noUnhandledOrders);
                            }
                            orderDialog.showDialog(Activity_Main.this);
                        }
                    });
                } else {
                    loadTaskList();
                }
            }

            @Override
            public void onFailure(String errorint, String msg) throws Exception {
                // On failure any progress indicator is dismissed and a short "network error, try
                // again later" toast is shown; no retry is scheduled.
                dismissProgress();
                ToastUtil.showShortToast(activity, "网络异常，请稍后重试");
            }
        });
    }

    private void loadTaskList() {
        if (taskPopupShown) {
            return;
        }
        // Both filters are sent with value 1 as form fields of a POST. TreeMap keeps the keys in
        // sorted order.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("taskStatus", 1);
        params.put("taskStrongRemind", 1);
        HttpRequestHelper.postForm("https://api.example", "/task/v1/module/tasks/list", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) throws Exception {
                if (json.optJSONObject("data") == null) return;
                JSONObject data = json.getJSONObject("data");
                Entity_TaskCenterList list = ApiClient.parseJsonObject(data, Entity_TaskCenterList.class);
                if (list == null) return;
                if (list.getTotalNum() > 0) {
                    // The default tip covers unhandled N-level orders; users with role level 2 get
                    // the text about pending defeated orders instead.
                    String tip = "当前有N级订单未处理，请前往处理!";
                    if (SalesToolkitConfig.getRoleLevel() == 2) {
                        tip = "当前有待处理的战败订单，请前往处理！";
                    }
                    noUnhandledOrders = list.getTotalNum() > 0 ? false : true;
                    String popMsg = tip;
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (taskDialog == null) {
                                taskDialog = new OrderProcessDialog();
                                taskDialog.setOrderType("N_LEVEL_ORDER");
                                taskDialog.setListener(new OrderProcessDialog.OnProcessResultListener() {
                                    @Override
                                    public void onResult(Boolean confirmed) {
                                        taskPopupShown = confirmed;
                                    }
                                });
                                taskDialog.setOutCancel(false).setBackgroundRes(R.drawable.normal_dialog).setTipText(popMsg).setLogoutVisible(noUnhandledOrders);

                            }
                            taskDialog.showDialog(Activity_Main.this);
                            // Set right after showing, so a second check that arrives before the
                            // dialog reports a result is blocked by the guard at the top.
                            taskPopupShown = true;
                        }
                    });
                }
            }

            @Override
            public void onFailure(String errorint, String msg) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * Used by tab items that open a screen instead of a fragment. Unchecking the box stops such an
     * item from looking selected after the tap.
     */
    private void onLeadsClick(View view, View content) {
        CheckBox cb = (CheckBox) view;
        cb.setChecked(false);
        StatHelper.trackEvent(activity, "hpLeads", "首页线索");
        Intent intent = new Intent(activity, Activity_LeadsList.class);
        startActivity(intent);
    }

    private void onOrderClick(View view, View content) {
        CheckBox cb = (CheckBox) view;
        cb.setChecked(false);
        StatHelper.trackEvent(activity, "hpOrder", "订单");
        Activity_OrderList.launch(activity);
    }

    private void onH5OrderClick(View view, View content) {
        CheckBox cb = (CheckBox) view;
        cb.setChecked(false);
        long currTimeMillis = System.currentTimeMillis();
        // The web order page host depends on SalesToolkitConfig.isProduction.
        String orderH5Base = SalesToolkitConfig.isProduction ? "https://order-static.example" : "https://order-test-static.example";
        // The same currTimeMillis value is sent as timeStamp and passed to buildSign, so the two
        // must come from one read.
        String url = String.format("%s/#/place-order?uid=%s&name=%s&roleKey=%s&timeStamp=%s&sign=%s", orderH5Base,
                SalesToolkitConfig.currentUser.getUserId(),
                Uri.encode(SalesToolkitConfig.currentUser.getFullName()),
                SalesToolkitConfig.userInfo.profile,
                currTimeMillis,
                Fragment_HomeNew.buildSign(currTimeMillis));

        logger.debug("小程序订单：" + url);
        startActivity(new Intent(activity, ACCWebActivity.class)
                .putExtra("url", url)
                .putExtra("title", "小程序订单")
        );
    }

    /**
     * 切换Fragment
     */
    private synchronized void switchFragment(int tabIndex) {
        // The selected fragment is added to fl_Content on its first use and then shown, and every
        // other added fragment is hidden. Fragments are never removed, so each keeps its state
        // between switches. commit() schedules the change instead of running it at once.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabFragments.size(); i++) {
            Fragment fragment = tabFragments.get(i);
            if (i == tabIndex) {
                if (!fragment.isAdded()) {
                    transaction.add(R.id.fl_Content, fragment);
                }
                transaction.show(fragment);
            } else {
                if (fragment.isAdded()) {
                    transaction.hide(fragment);
                }
            }
        }
        transaction.commit();
    }

    //初始化Bottom-Tabs
    private void initTabs() {
        tabFragments = new ArrayList<>();
        tabViews = new ArrayList<>();
        // Clearing the bar first means that every module in the list produces exactly one child
        // view, plus any spacers added below.
        mainBars.removeAllViews();
        // Width 0 with weight 1 gives every item, spacers included, an equal share of the bar. One
        // params object is shared by all of them.
        RadioGroup.LayoutParams rlp = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        rlp.weight = 1;
        // With no pset or module list the method returns with both lists empty, and onCreate then
        // skips the initial tab click.
        if (SalesToolkitConfig.userInfo.pset == null) {
            return;
        }
        if (SalesToolkitConfig.userInfo.pset.modules == null) {
            return;
        }
        int total = SalesToolkitConfig.userInfo.pset.modules.size();
        for (int i = 0; i < total; i++) {
            User.PsetBean psetBean = SalesToolkitConfig.userInfo.pset.modules.get(i);
            // Inflated with no parent, so the layout params are set by hand. The layout's root
            // must be a CheckBox, because both this method and uncheckAllTabs cast every bar child
            // to one.
            View view = LayoutInflater.from(activity).inflate(R.layout.main_tab_item, null);
            view.setLayoutParams(rlp);
            CheckBox cb = (CheckBox) view;
            cb.setText(psetBean.Label);
            mainBars.addView(view);

            if ("Home".equals(psetBean.Name)) {
                //首页
                tabFragments.add(new Fragment_HomeNew());
                cb.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_home_selector, 0, 0);
                // The index is captured now, when the fragment has just been appended, so the
                // click listener later shows that same fragment.
                int position = tabFragments.size() - 1;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentTabIndex = position;
                        StatHelper.trackEvent(activity, "hphpButton", "首页首页按钮");
                        uncheckAllTabs();
                        cb.setChecked(true);
                        switchFragment(position);
                    }
                });
            } else if ("Calendar".equals(psetBean.Name)) {
                tabFragments.add(new CalendarFragment());
                cb.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_calendar_selector, 0, 0);
                int position = tabFragments.size() - 1;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentTabIndex = position;
                        StatHelper.trackEvent(activity, "hpCalendarButton", "首页日历按钮");
                        uncheckAllTabs();
                        cb.setChecked(true);
                        switchFragment(position);
                    }
                });
            } else if ("AskList".equals(psetBean.Name)) {
                tabFragments.add(new CalendarFragment());
                cb.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.instalk_main_list_selector, 0, 0);
                int position = tabFragments.size() - 1;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentTabIndex = position;
                        uncheckAllTabs();
                        cb.setChecked(true);
                        switchFragment(position);
                    }
                });
            } else if ("Report".equals(psetBean.Name)) {
                // A fragment is added here, so this view is also stored in tabViews. Its click
                // only shows a one-button info dialog and unchecks itself, without switching
                // fragments.
                tabFragments.add(new CalendarFragment());
                cb.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_report_selector, 0, 0);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatHelper.trackEvent(activity, "hpReportButton", "首页报表按钮");
                        cb.setChecked(false);
                        new CommonInfoDialog(activity, null, "请前往企微端操作", "确认", "",
                                null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                    }
                });
            } else if ("Knowledge".equals(psetBean.Name)) {
                tabFragments.add(new KnowledgeHomeFragment());
                cb.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_knowledge_selector, 0, 0);
                int position = tabFragments.size() - 1;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentTabIndex = position;
                        StatHelper.trackEvent(activity, "hpKnowledgeCenterButton", "首页知识库按钮");
                        uncheckAllTabs();
                        cb.setChecked(true);
                        switchFragment(position);
                    }
                });
            }
            //线索
            else if ("Home_Lead".equals(psetBean.Name)) {
                //线索
                cb.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_lead_selector, 0, 0);
                // Lead, order and web-order items add no fragment, so the check at the end of the
                // loop keeps them out of tabViews.
                view.setOnClickListener(v -> onLeadsClick(view, v));
            } else if ("Home_Order".equals(psetBean.Name)) {
                //订单
                cb.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_order_selector, 0, 0);
                view.setOnClickListener(v -> onOrderClick(view, v));
            } else if ("Home_H5_Order".equals(psetBean.Name)) {
                cb.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_h5_order_selector, 0, 0);
                view.setOnClickListener(v -> onH5OrderClick(view, v));
            }
            // The check holds only when this pass appended a fragment, which keeps tabViews
            // aligned with tabFragments.
            if (tabViews.size() < tabFragments.size()) {
                tabViews.add(view);
            }
        }
        // Without a centre-plus entry the centre button is hidden and no spacers are added.
        if (SalesToolkitConfig.userInfo.pset.center_plus == null ||
                SalesToolkitConfig.userInfo.pset.center_plus.isEmpty()) {
            tab6.setVisibility(View.GONE);
            return;
        }
        // total counts every module, including those without fragments. Example: 3 modules get one
        // invisible spacer at the end (4 children), and the next step inserts another at index 4/2
        // = 2, giving 5 equal slots with an empty one in the middle. With 4 modules only the
        // middle spacer is added.
        if (total % 2 != 0) {
            //主tab数为奇数，添加空隙符合居中样式
            View view = LayoutInflater.from(activity).inflate(R.layout.main_tab_item, null);
            view.setLayoutParams(rlp);
            view.setVisibility(View.INVISIBLE);
            mainBars.addView(view);
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.main_tab_item, null);
        view.setLayoutParams(rlp);
        view.setVisibility(View.INVISIBLE);
        mainBars.addView(view, mainBars.getChildCount() / 2);
        tab6.setVisibility(View.VISIBLE);
        // Only the first centre-plus entry is used, and only for its label; the click always opens
        // the passenger-flow follow-up screen.
        tab6.setText(SalesToolkitConfig.userInfo.pset.center_plus.get(0).Label);
        tab6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatHelper.trackEvent(activity, "hpLeadsCreationButton", "首页线索创建按钮");
                Activity_PassengerFlowFollowUp.start(activity);
            }
        });
    }

    //处理“退出”事件
    private void handleBackPress() {
        // The exit route depends on the activity stack: if the stack holds activities they are
        // finished through exitApp, and if it is empty the process is killed.
        if (exitHandler.isBusy()) {
            if (ActivityStack.getInstance().getActivities() != null && ActivityStack.getInstance().getActivities().size() != 0) {
                ActivityStack.getInstance().exitApp();
            } else {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } else {
            ToastUtil.showShortToast(getApplicationContext(), "再按一次退出程序");
            exitHandler.startBusy();
        }
    }

    /**
     * Every child is cast, invisible spacers included; they come from the same CheckBox layout.
     */
    private void uncheckAllTabs() {
        for (int i = 0; i < mainBars.getChildCount(); i++) {
            CheckBox cb = (CheckBox) mainBars.getChildAt(i);
            cb.setChecked(false);
        }
    }

    /**
     * 监听日历控件事件
     *
     * @param date 选择的日期
     */
    @Override
    protected void onDatePicked(Date date, int method) {
        super.onDatePicked(date, method);
        // The picked date is only logged as yyyy-MM-dd after the base class handles it.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Log.d("sssss", "selectDate:" + df.format(date));
    }

    /**
     * Only message code 205 is acted on: it re-runs the order check. Every other code is ignored.
     */
    @Subscribe
    public void eventBus(EventMessage msg) {
        int type = msg.getCode();
        switch (type) {
            case 205:
                loadOrderStatistic();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1379 triggers a fresh order check, but only while noUnhandledOrders is false.
        if (requestCode == 1379) {
            if (!noUnhandledOrders) {
                loadOrderStatistic();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views must be bound before initTabs, which fills mainBars, and tabs must exist before
        // the index below is checked.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        exitHandler = new BusyFlag();
        initTabs();
        currentTabIndex = getIntent().getIntExtra("index", 0);
        // An "index" extra outside the fragment range falls back to 0. For example, index 7 with 3
        // fragments becomes 0.
        if (currentTabIndex < tabFragments.size() && currentTabIndex >= 0) {
        } else {
            currentTabIndex = 0;
        }
        if (!tabViews.isEmpty()) {
            // performClick runs the tab's own listener, which sets currentTabIndex, updates the
            // checkboxes and switches fragments.
            tabViews.get(currentTabIndex).performClick();
        }
        // The no-argument Handler uses the looper of the thread running onCreate. The server loads
        // start 500 ms later, so loadOrderStatistic here can run in addition to the call made by
        // onResume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SalesToolkitConfig.preloadUserConfig();
                SalesToolkitConfig.preloadDealerConfig();
                SalesToolkitConfig.preloadDictionaries();
                SalesToolkitConfig.preloadAreas();
                SalesToolkitConfig.preloadPermissions();
                SalesToolkitConfig.preloadLeadSources();
                SalesToolkitConfig.preloadFollowTypes();
                SalesToolkitConfig.preloadLevels();
                SalesToolkitConfig.preloadTags();
                // The order-dealer data is loaded only for role levels 1 and 2.
                if (SalesToolkitConfig.getRoleLevel() == 1 || SalesToolkitConfig.getRoleLevel() == 2) {
                    loadOrderDealer();
                }
                loadHomeInfo(activity);
                loadOrderStatistic();
                loadVacationUsers(activity, 1);
                fetchMetaData(activity, "meta");
                fetchMetaData(activity, "channel");
                loadCarTypes("2", "JAG");
                loadCarTypes("2", "LAN");
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        // Unregistering balances the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();//注意：父类方法需要执行
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For the back key the base class is skipped, so only handleBackPress reacts to it
            // here.
            handleBackPress();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);//注意：父类方法需要执行
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int newIndex = intent.getIntExtra("index", 0);
        // Same range fallback as onCreate: an out-of-range "index" selects tab 0.
        if (newIndex < tabFragments.size() && newIndex >= 0) {
        } else {
            newIndex = 0;
        }
        if (!tabViews.isEmpty()) {
            tabViews.get(newIndex).performClick();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-runs the order check each time the screen returns to the foreground.
        loadOrderStatistic();
    }

}
