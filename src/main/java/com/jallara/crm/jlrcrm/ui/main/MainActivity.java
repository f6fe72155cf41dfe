/*
 * Builds the main screen's bottom tab row from the signed-in user's permission modules and swaps
 * the Home and Calendar fragments inside one container as tabs are clicked. initTabs fills both
 * the tab row and the fragments list, and tabForFragment finds a tab again from a fragment
 * position by counting only tabs that have a listener. onCreate and onNewIntent use it to turn an
 * "index" extra into a simulated tab click. switchFragment shows one fragment and hides the
 * others. Back presses go through a two-press exit guard, and every resume starts a background
 * version check that may show a forced-update dialog.
 */
package com.jallara.crm.jlrcrm.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.Activity_BaseMetaData;
import com.jallara.crm.jlrcrm.base.BaseFragment;
import com.jallara.crm.jlrcrm.bean.User;
import com.jallara.crm.jlrcrm.model.CommonRespBody;
import com.jallara.crm.jlrcrm.ui.calendar.CalendarFragment;
import com.jallara.crm.jlrcrm.updateapp.CheckUpdateUtils;
import com.jallara.crm.jlrcrm.util.ActivityStack;
import com.jallara.crm.jlrcrm.util.AppInfoUtil;
import com.jallara.crm.jlrcrm.util.BusyFlag;
import com.jallara.crm.jlrcrm.util.StatHelper;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.view.dialog.InfoDialog;

import app.endpoint.SalesToolkitConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Main screen. A tab view is added for every permission module, but a fragment is added only for
 * Home and Calendar. Each listener passes the index of its own fragment to switchFragment.
 */
public class MainActivity extends Activity_BaseMetaData implements View.OnClickListener {
    /**
     * Arms the two-press exit: the first back press starts it, and a back press while it is busy
     * exits the app.
     */
    private BusyFlag backPressGuard;

    /**
     * Fragments in the order their tabs were added; switchFragment and the "index" extra both use
     * a position in this list, not a module position.
     */
    private List<BaseFragment> fragments;
    private int currentIndex;
    /**
     * Keeps checkForUpdate from opening a second forced-update dialog while one is still open; the
     * dialog's dismiss listener clears it.
     */
    private boolean updateDialogShown;

    /**
     * Returns the tab view whose listener selects the fragment at the given index, or null.
     */
    private View tabForFragment(int index) {
        RadioGroup tabs = findViewById(R.id.main_bars);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            // Only tabs with a listener are counted, and because && short-circuits, the
            // post-decrement runs only for them. Example: modules Home, Report, Calendar with
            // index 1: child 0 has a listener, 1 == 0 fails and index drops to 0; child 1 has none
            // and is skipped; child 2 has one, 0 == 0 holds, and the Calendar tab is returned.
            if (tab.hasOnClickListeners() && index-- == 0) {
                return tab;
            }
        }
        // Reached when index is negative or at least the number of listener-bearing tabs, for
        // example when initTabs returned early and built no tabs.
        return null;
    }

    private void handleBackPress() {
        // The first press only shows the toast and arms the guard; exiting needs a second press
        // while the guard is still busy.
        if (backPressGuard.isBusy()) {
            //退出程序
            if (ActivityStack.getInstance().getActivities() == null || ActivityStack.getInstance().getActivities().size() == 0) {
                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                ActivityStack.getInstance().exitApp();
            }
        } else {
            //提示
            ToastUtil.showShortToast(getApplicationContext(), "再按一次退出程序");
            backPressGuard.startBusy();
        }
    }

    /**
     * 切换tab时，清除所有checked状态
     */
    private void clearTabChecks() {
        // RadioGroup keeps only RadioButton children mutually exclusive, and these tabs are
        // CheckBoxes, so single selection is kept by hand: every tab is unchecked before the
        // clicked one is checked.
        RadioGroup radioGroup = findViewById(R.id.main_bars);
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            // Every child of main_bars must be a CheckBox, which holds for tabs inflated by
            // initTabs; any other child would make this cast throw.
            CheckBox chk = (CheckBox) radioGroup.getChildAt(i);
            chk.setChecked(false);
        }
    }

    //检查app更新情况
    private void checkForUpdate() {
        // The version request is a blocking network call, so it runs on a new thread. Any failure,
        // such as a missing "items" array or an empty one that leaves data null, is caught below
        // and only logged, and no dialog appears.
        new Thread() {
            @Override
            public void run() {
                try {
                    CommonRespBody commonRespBody_ = ApiClient.getLmsraappClient().checkVersionGet(AppInfoUtil.getVersionName(activity), "Android");
                    JSONObject object = new JSONObject(commonRespBody_.getResp());
                    JSONArray items = object.optJSONArray("items");
                    JSONObject data = items.optJSONObject(0);
                    data.optString("Version");
                    String url = data.optString("PkgUrl");//安装包地址
                    // Only the value "1" brings up the dialog; any other value, or a missing key,
                    // shows nothing.
                    String forceUpdate = data.optString("ForceUpdate");
                    String description = data.optString("Description");

                    // The dialog is built inside a Runnable posted to handler rather than on this
                    // worker thread, and updateDialogShown is read and set there too.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if ("1".equals(forceUpdate) && !updateDialogShown) {
                                updateDialogShown = true;
                                //更新
                                InfoDialog dialog = new InfoDialog(activity, "升级提示",
                                        description, "退出", "立即更新", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //exit app
                                        ActivityStack.getInstance().exitApp();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //download the new version
                                        try {
                                            // If startUpdate throws, the download toast is skipped
                                            // and the error toast is shown instead.
                                            CheckUpdateUtils.startUpdate(activity,url);
                                            Toast.makeText(activity,"正在下载新版本...",Toast.LENGTH_LONG).show();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Toast.makeText(activity,"下载地址错误，请联系管理员",Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                // Not dismissable, so the user has to choose between exiting and
                                // updating.
                                dialog.setDismissable(false);
                                // Clearing the flag on dismiss lets a later resume show the dialog
                                // again.
                                dialog.setOnDismissListener(d -> updateDialogShown = false);
                                dialog.show();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.start();


    }

    /**
     * 切换到指定页
     */
    private synchronized void switchFragment(int targetIndex) {
        // All show and hide changes go into one transaction and are applied by a single commit.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            BaseFragment fragment = fragments.get(i);
            // A fragment is added to main_fl only on its first selection; later switches just
            // toggle visibility, so each fragment keeps its view and state. A targetIndex with no
            // fragment hides every added fragment and shows none.
            if (i == targetIndex) {
                if (!fragment.isAdded()) {
                    transaction.add(R.id.main_fl, fragment);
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

    /**
     * 根据权限显示相应的项目
     */
    private void initTabs() {
        // The list is recreated and the tab row emptied on each call, so list positions and tabs
        // stay in step.
        fragments = new ArrayList<>();

        RadioGroup tabs = (RadioGroup) findViewById(R.id.main_bars);
        tabs.removeAllViews();
        // Width 0 with weight 1 gives every tab an equal share of the row; the same params object
        // is shared by all tabs.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;

        User.Pset pset = SalesToolkitConfig.userInfo.pset;
        // Returning here leaves no tabs and an empty fragments list. onCreate then clamps the
        // index to 0, and tabForFragment finds no tab to click.
        if (pset == null) {
            return;
        }
        List<User.PsetBean> modules = pset.modules;
        if (modules == null) {
            return;
        }
        int size = modules.size();
        for (int i = 0; i < size; i++) {
            User.PsetBean psetBean = SalesToolkitConfig.userInfo.pset.modules.get(i);
            final View tab = LayoutInflater.from(activity).inflate(R.layout.main_tab_item, null);
            tab.setLayoutParams(params);
            CheckBox tabText = (CheckBox) tab;
            tabText.setText(psetBean.Label);
            tabs.addView(tab);

            // Modules other than Home and Calendar get a labelled tab but no listener and no
            // fragment, so a click on them does nothing and tabForFragment skips them.
            if ("Home".equals(psetBean.Name)) {
                //首页
                fragments.add(new Fragment_Home());
                tabText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_home_selector, 0, 0);
                // Taken right after the add, so it is this fragment's position in fragments.
                // Example: modules Report, Calendar, Home give Calendar index 0 and Home index 1.
                final int finalI = fragments.size() - 1;
                tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentIndex = finalI;

                        StatHelper.trackEvent(activity, "hphpButton", "首页首页按钮");
                        clearTabChecks();
                        ((CheckBox) tab).setChecked(true);
                        switchFragment(finalI);
                    }
                });
            } else if ("Calendar".equals(psetBean.Name)) {
                //日历
                fragments.add(new CalendarFragment());
                tabText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_calendar_selector, 0, 0);
                final int finalI1 = fragments.size() - 1;
                tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentIndex = finalI1;

                        StatHelper.trackEvent(activity, "hpCalendarButton", "首页日历按钮");
                        clearTabChecks();
                        ((CheckBox) tab).setChecked(true);
                        switchFragment(finalI1);
                    }
                });
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Maps fixed tab ids to fixed indices 0 to 3, which do not follow the permission-driven
        // order used by initTabs; each trackEvent call runs only when the user has the matching
        // module.
        switch (v.getId()) {
            case R.id.tab1:
                currentIndex = 0;//首页
                if (SalesToolkitConfig.userInfo.contains("Home")) {
                    StatHelper.trackEvent(activity, "hphpButton", "首页首页按钮");
                }
                switchFragment(0);
                break;
            case R.id.tab2:
                currentIndex = 1;//日历
                if (SalesToolkitConfig.userInfo.contains("Calendar")) {
                    StatHelper.trackEvent(activity, "hpCalendarButton", "首页日历按钮");
                }
                switchFragment(1);
                break;
            // These ids only record an event; no page is switched.
            case R.id.tab3:
            case R.id.tab6:
                //添加线索
                StatHelper.trackEvent(activity, "hpLeadsCreationButton", "首页线索创建按钮");
                break;
            case R.id.tab4:
                currentIndex = 2;//报表
                if (SalesToolkitConfig.userInfo.contains("Report")) {
                    StatHelper.trackEvent(activity, "hpReportButton", "首页报表按钮");
                }
                switchFragment(2);
                break;
            case R.id.tab5:
                currentIndex = 3;//知识库
                if (SalesToolkitConfig.userInfo.contains("Knowledge")) {
                    StatHelper.trackEvent(activity, "hpKnowledgeCenterButton", "首页知识库按钮");
                }
                switchFragment(3);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        backPressGuard = new BusyFlag();

        initTabs();

        // The extra is a position in fragments and is reset to 0 when it falls outside 0 to size -
        // 1; with an empty list, any value becomes 0.
        currentIndex = getIntent().getIntExtra("index", 0);
        if (currentIndex >= fragments.size() || currentIndex < 0) {
            currentIndex = 0;
        }
        View startTab = tabForFragment(currentIndex);
        if (startTab != null) {
            // performClick runs the tab's own listener, so checking, event tracking and
            // switchFragment happen just as for a user tap.
            startTab.performClick();//模拟点击tab
        }

        SalesToolkitConfig.getSecondaryBrandList();
        SalesToolkitConfig.getProvinceList();
        SalesToolkitConfig.getActivityList();
        SalesToolkitConfig.getReason();
        SalesToolkitConfig.getMetaList();
        SalesToolkitConfig.getMetaEightList();
        SalesToolkitConfig.getCachedToken();
        SalesToolkitConfig.getMetaElevenList();
        SalesToolkitConfig.preloadConfigData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // super.onKeyDown is not called for back, so handleBackPress alone decides whether the
            // app exits.
            handleBackPress();

            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses the fragments built in onCreate, clamps the extra the same way and clicks the
        // matching tab even if it is already selected.
        int index = intent.getIntExtra("index", 0);
        if (index >= fragments.size() || index < 0) {
            index = 0;
        }
        View tab = tabForFragment(index);
        if (tab != null) {
            tab.performClick();//模拟点击tab
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen queries the version again;
        // updateDialogShown keeps an open forced-update dialog from being duplicated.
        checkForUpdate();
    }
}
