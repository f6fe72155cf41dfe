/*
 * Shows one sales lead, identified by the "leadId" intent extra, and lets the user edit it, follow
 * it up, mark it defeated, distribute or transfer it, book a test drive or start an order.
 * onCreate reads the extras and calls loadLeadDetail. The first successful load builds the
 * four-tab pager through setupTabs, and every load refreshes the header and calls
 * updateButtonStates. The loaded leadDetail is shared by nearly every method, and the visibility
 * of the Save, Cancel and Complete buttons doubles as the record of whether edit or follow-up mode
 * is active. Server actions report back either by finishing with RESULT_OK or by an EventBus
 * message that triggers a reload.
 */
package com.jallara.crm.jlrcrm.ui.leads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.endpoint.SalesToolkitConfig;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.Activity_BaseMetaData;
import com.jallara.crm.jlrcrm.entity.leads.Entity_LeadDetail;
import com.jallara.crm.jlrcrm.entity.leads.Entity_LeadFollowData;
import com.jallara.crm.jlrcrm.entity.meta_data.fail.Entity_FailReasonOne;
import com.jallara.crm.jlrcrm.entity.meta_data.fail.Entity_FailReasonTwo;
import com.jallara.crm.jlrcrm.entity.test_drives.Entity_TestDriveData;
import com.jallara.crm.jlrcrm.entity.user.Entity_PeopleData;
import com.jallara.crm.jlrcrm.event.EventMessage;
import com.jallara.crm.jlrcrm.ui.drive.Activity_TestDriveStepMerge;
import com.jallara.crm.jlrcrm.ui.order.Activity_CreateOrder;
import com.jallara.crm.jlrcrm.util.SoftInputAdjuster;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.view.FragmentListAdapter;
import com.jallara.crm.jlrcrm.view.dialog.AssignmentDialog;
import com.jallara.crm.jlrcrm.view.dialog.CallDialog;
import com.jallara.crm.jlrcrm.view.dialog.FailReasonDialog;
import com.jallara.crm.jlrcrm.view.dialog.TransferPeopleDialog;
import com.jallara.crm.jlrcrm.view.scrollablelayoutlib.ScrollableLayout;
import com.jallara.crm.jlrcrm.view.scrollablelayoutlib.ScrollableLayout2.ScrollableChild;
import com.jallara.crm.jlrcrm.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_LeadsDetail extends Activity_BaseMetaData implements View.OnClickListener {
    /**
     * The views below are injected by ButterKnife.bind in onCreate. Until then they are null, so
     * nothing may touch them earlier.
     */
    @BindView(R.id.account_layout)
    LinearLayout accountLayout;
    @BindView(R.id.iv_Account)
    ImageView ivAccount;
    @BindView(R.id.tv_Name)
    TextView tvName;
    @BindView(R.id.tv_Level)
    TextView tvLevel;
    @BindView(R.id.tv_Sex)
    TextView tvSex;
    @BindView(R.id.tv_Mobile)
    TextView tvMobile;
    @BindView(R.id.iv_Collect)
    ImageView ivCollect;
    @BindView(R.id.iv_Phone)
    ImageView ivPhone;
    @BindView(R.id.action_layout)
    LinearLayout actionLayout;
    @BindView(R.id.btn_Edit)
    Button btnEdit;
    @BindView(R.id.btn_FollowUp)
    Button btnFollowUp;
    @BindView(R.id.btn_TestDrive)
    Button btnTestDrive;
    @BindView(R.id.btn_CreateOrder)
    Button btnCreateOrder;
    @BindView(R.id.btn_Defeat)
    Button btnDefeat;
    @BindView(R.id.btn_Save)
    Button btnSave;
    @BindView(R.id.btn_Cancel)
    Button btnCancel;
    @BindView(R.id.btn_Complete)
    Button btnComplete;
    @BindView(R.id.tab1)
    RadioButton tab1;
    @BindView(R.id.tab2)
    RadioButton tab2;
    @BindView(R.id.tab3)
    RadioButton tab3;
    @BindView(R.id.tab4)
    RadioButton tab4;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.header_view)
    LinearLayout headerView;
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

    /**
     * The four tab fragments are created only in setupTabs, which runs after the first successful
     * detail load. onResume and loadLeadDetail therefore null-check them before refreshing.
     */
    private Fragment_LeadInfo leadInfoFragment;
    private Fragment_TaskRecordList taskRecordFragment;
    private Fragment_TestDriveList testDriveFragment;
    private AppointmentRecordFragment contactFragment;

    /**
     * Gate for showAccountLayout. While it is false, a scroll end leaves the account layout
     * untouched.
     */
    private boolean accountLayoutEnabled = false;
    /**
     * Set at the end of the first onResume. It keeps that first resume, and any load before it,
     * from refreshing the info tab that setupTabs has just created.
     */
    private boolean resumedOnce = false;
    /**
     * True after FollowUp is pressed and false after Edit or Cancel. updateButtonStates reads it
     * to decide whether Complete shows on tab 0.
     */
    private boolean followUpMode = false;
    /**
     * Guards setupTabs so the pager is built once, even though loadLeadDetail runs again on
     * events, on tab switches and after actions.
     */
    private boolean detailLoaded = false;
    /**
     * The tab that was current when edit or follow-up mode began. Leaving the mode returns to it
     * and uses it to pick whether Defeat or FollowUp reappears.
     */
    private int editTabIndex = 0;
    /**
     * Taken from the "showTab" extra (default 0) and applied 500 ms after the tabs are built.
     */
    private int initialTab = 0;
    /**
     * The three dialogs are built lazily on first use and then reused, so their listeners are
     * attached only once.
     */
    private FailReasonDialog failReasonDialog;
    private TransferPeopleDialog transferDialog;
    private AssignmentDialog peopleDialog;
    private String leadId;
    /**
     * Posted by showAccountLayout to hide the account layout again after its delay.
     */
    private final Runnable hideAccountRunnable = new Runnable() {
        @Override
        public void run() {
            if (accountLayout != null) {
                accountLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 使用ScrollableLayout需要将当前页面设置为其helper的当前滚动子view
     */
    private void setupTabs() {
        // Needs leadDetail to be non-null, because every fragment argument below is read from it;
        // loadLeadDetail calls this only after a successful parse.
        radiogroup.setVisibility(View.VISIBLE);
        ArrayList<Fragment> list = new ArrayList<>();

        // The order in which fragments are added fixes tab indexes 0 to 3. The radio switch,
        // onPageSelected, updateButtonStates and onResume all rely on that order.
        leadInfoFragment = new Fragment_LeadInfo();
        Bundle leadInfoArgs = new Bundle();
        leadInfoArgs.putString("leadId", leadDetail.getLeadId());
        leadInfoFragment.setArguments(leadInfoArgs);
        list.add(leadInfoFragment);

        taskRecordFragment = new Fragment_TaskRecordList();
        Bundle taskArgs = new Bundle();
        taskArgs.putString("leadId", leadDetail.getLeadId());
        taskRecordFragment.setArguments(taskArgs);
        list.add(taskRecordFragment);

        testDriveFragment = new Fragment_TestDriveList();
        Bundle testDriveArgs = new Bundle();
        testDriveArgs.putString("leadId", leadDetail.getLeadId());
        testDriveFragment.setArguments(testDriveArgs);
        list.add(testDriveFragment);

        // Unlike the other three tabs, this fragment is keyed by the lead's phone number and owner
        // id rather than the lead id.
        contactFragment = new AppointmentRecordFragment();
        Bundle contactArgs = new Bundle();
        contactArgs.putString("phone_number", leadDetail.getPhone());
        // The owner id is passed as its string form.
        contactArgs.putString("owner_id", String.valueOf(leadDetail.getOwnerId()));

        contactFragment.setArguments(contactArgs);
        list.add(contactFragment);

        ScrollableLayout scrollLayout = findViewById(R.id.scrollableLayout);
        // The cast requires every page fragment to implement ScrollableChild. A page that does not
        // would throw ClassCastException here or when it is selected.
        scrollLayout.getHelper().setCurrentScrollableContainer((ScrollableChild) list.get(0));
        // With four pages a limit of 3 keeps every page alive, so refresh calls on tabs that are
        // not on screen reach fragments that still exist.
        viewpager.setOffscreenPageLimit(list.size() - 1);

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Radio buttons are expected at even child positions of the group, so page 2 maps
                // to child 4.
                RadioButton radioButton = (RadioButton) radiogroup.getChildAt(position * 2);
                // Checking the button fires onCheckedChanged. That call selects the same page
                // again, refreshes the tab's fragment and updates the buttons, so a swipe reloads
                // data just as a tap does.
                radioButton.setChecked(true);
                scrollLayout.getHelper().setCurrentScrollableContainer((ScrollableChild) list.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // Each case shows its page, reloads that fragment's data and re-evaluates the
                // buttons. For tabs 2 to 4, updateButtonStates(true) also reloads the lead detail.
                switch (checkId) {
                    case R.id.tab1:
                        viewpager.setCurrentItem(0);
                        // A visible Cancel button means edit or follow-up mode is active. The info
                        // tab is not reloaded then, so fields being typed into are not replaced.
                        if (btnCancel.getVisibility() != View.VISIBLE) {
                            leadInfoFragment.refresh();
                        }
                        updateButtonStates(true);
                        break;
                    case R.id.tab2:
                        viewpager.setCurrentItem(1);
                        taskRecordFragment.refresh();
                        updateButtonStates(true);
                        break;
                    case R.id.tab3:
                        viewpager.setCurrentItem(2);
                        testDriveFragment.reloadData();
                        updateButtonStates(true);
                        break;
                    case R.id.tab4:
                        viewpager.setCurrentItem(3);
                        contactFragment.refreshAppointments();
                        updateButtonStates(true);
                        break;
                }
            }
        });
        // The adapter is attached after both listeners are in place, so the first page selection
        // is already wired to the radio group.
        viewpager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), list));

        scrollLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
            }

            @Override
            public void onScrollEnd() {
                // At the end of each scroll the account layout is briefly shown, provided
                // accountLayoutEnabled is set.
                showAccountLayout();
            }
        });

        // 延迟切换到打开时指定的tab
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Selecting a nonzero tab here runs onPageSelected, which checks the matching
                // radio button and so refreshes that tab as well.
                viewpager.setCurrentItem(initialTab, true);
            }
        }, 500);
    }

    private void submitDefeat(String levelOneId, String levelTwoId, String remark) {
        // Returns without a request when no detail has loaded, because the lead id for the path
        // comes from leadDetail.
        if (leadDetail == null) {
            return;
        }

        // Both reason ids and the remark go out as form fields, and the lead id goes in the path.
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("levelOneReason", levelOneId);
        param.put("levelTwoReason", levelTwoId);
        param.put("remark", remark);

        showProgress();
        HttpRequestHelper.putForm("https://api.crm.example", "/3rd-party/leads/battleup/lead/fail/" + leadDetail.getLeadId(),
                param, new ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject resultJsonObject) throws Exception {
                        dismissProgress();
                        // The server's "code" field equal to "0" means success. Any other value
                        // shows the server's "msg" text instead.
                        if (resultJsonObject.getString("code").equals("0")) {
                            ToastUtil.showShortToast(activity, "提交成功");
                            // Event 111 is caught by this activity's own eventBus method, which
                            // reloads the detail so status-based buttons reflect the defeat.
                            EventBus.getDefault().post(new EventMessage(111));
                        } else {
                            ToastUtil.showShortToast(activity, resultJsonObject.getString("msg"));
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
     * Used only when the lead's isAutoHome flag is 1. It asks the server for a number to dial and
     * falls back to the lead's stored phone.
     */
    private void requestAutoHomePhone(String leadId) {
        showProgress();
        HttpRequestHelper.getWithParams("https://api.crm.example",
                "/3rd-party/leads/battleup/lead/v1/auto_home/leadsGenTelX/" + leadId,
                new TreeMap<>(),
                new ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject resultJsonObject) throws Exception {
                        dismissProgress();
                        try {
                            // A non-empty "data" string is dialled. When it is empty the stored
                            // phone is used, and a toast appears only if that is null too.
                            String phoneNumber = resultJsonObject.getString("data");
                            if (!TextUtils.isEmpty(phoneNumber)) {
                                if (!TextUtils.isEmpty(phoneNumber)) {
                                    CallDialog callDialog = new CallDialog(activity, phoneNumber);
                                    callDialog.show();
                                }
                            } else {
                                if (leadDetail != null && leadDetail.getPhone() != null) {
                                    CallDialog callDialog = new CallDialog(activity, leadDetail.getPhone());
                                    callDialog.show();
                                } else {
                                    ToastUtil.showShortToast(activity, "暂无客户联系电话");
                                }
                            }
                        } catch (JSONException ignored) {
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
     * Fetches the lead by the intent's leadId. It runs from onCreate, from event codes 110 to 114,
     * and from tab switches to tabs 2 to 4.
     */
    private void loadLeadDetail() {
        HttpRequestHelper.getWithParams("https://api.crm.example", "/3rd-party/leads/battleup/lead/v1/" + leadId, new TreeMap<>(),
                new ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject resultJsonObject) throws Exception {
                        dismissProgress();

                        // A response without a "data" object returns early. An earlier leadDetail
                        // then stays in place, and on the first load no tabs are built.
                        if (resultJsonObject.optJSONObject("data") == null) {
                            return;
                        }

                        leadDetail = ApiClient.parseJsonObject(resultJsonObject.getJSONObject("data"),
                                Entity_LeadDetail.class);
                        if (leadDetail != null) {
                            tvName.setText((leadDetail.getName() != null) ? leadDetail.getName() : "");
                            tvLevel.setText(leadDetail.getGradeName());
                            // A null or empty grade name leaves the level badge INVISIBLE, so it
                            // keeps its space in the header rather than collapsing.
                            tvLevel.setVisibility((leadDetail.getGradeName() == null || leadDetail.getGradeName().isEmpty()) ? View.INVISIBLE : View.VISIBLE);
                            tvMobile.setText(leadDetail.getPhone());

                            // Tabs are built on the first successful load only. Later loads just
                            // refresh the header and buttons.
                            if (!detailLoaded) {
                                setupTabs();
                            }
                            detailLoaded = true;

                            //根据角色和线索状态显示转移/分配按钮
                            boolean button = (SalesToolkitConfig.getRoleLevel() == 1 ||
                                    SalesToolkitConfig.getRoleLevel() == 2 ||
                                    SalesToolkitConfig.getRoleLevel() == 3) &&
                                    (leadDetail.getStatus() != 7 &&
                                            leadDetail.getStatus() != 4 &&
                                            leadDetail.getStatus() != 5 &&
                                            leadDetail.getStatus() != 9 &&
                                            leadDetail.getStatus() != 10 &&
                                            leadDetail.getStatus() != 11 &&
                                            leadDetail.getStatus() != 12);
                            // The set of statuses that hides this button matches the one that
                            // hides actionLayout in updateButtonStates. Roles outside levels 1 to
                            // 3 never see it.
                            titlelayoutFuncBtn.setVisibility(button ? View.VISIBLE : View.GONE);
                            // Passing false keeps updateButtonStates from calling loadLeadDetail.
                            // Otherwise a load made while tabs 2 to 4 are showing would request
                            // itself again without end.
                            updateButtonStates(false);

                            // This repeats onResume's rule, so a reload after any resume also
                            // refreshes the info tab, but only when it is showing and no edit is
                            // in progress.
                            if (resumedOnce && viewpager.getCurrentItem() == 0 && btnCancel.getVisibility() != View.VISIBLE) {
                                if (leadInfoFragment != null) {
                                    leadInfoFragment.refresh();
                                }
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

    @Deprecated
    private void loadFollowUpDetail() {
        HttpRequestHelper.getWithParams("https://api.crm.example", "/3rd-party/leads/battleup/lead-follow-up/v1/detail/" + leadId, new TreeMap<>(),
                new ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject resultJsonObject) throws Exception {
                        dismissProgress();

                        if (resultJsonObject.optJSONObject("data") == null) {
                            return;
                        }

                        Entity_LeadFollowData leadFollowData = ApiClient.parseJsonObject(resultJsonObject.getJSONObject("data"),
                                Entity_LeadFollowData.class);
                        if (leadFollowData != null) {
                            leadInfoFragment.fillFollowData(leadFollowData);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) throws Exception {
                        dismissProgress();
                        ToastUtil.showShortToast(activity, msg);
                    }
                });
    }

    private void distributeLead(String leadId, String userId, String fullName) {
        // The single lead id is sent as a one-element "leadIds" list, together with the chosen
        // owner's id and name.
        TreeMap<String, Object> param = new TreeMap<>();
        List<String> leadIds = new ArrayList<>();
        leadIds.add(leadId);
        param.put("leadIds", leadIds);
        param.put("ownerId", userId);
        param.put("ownerName", fullName);

        showProgress();

        HttpRequestHelper.postForm("https://api.crm.example", "/3rd-party/leads/battleup/lead/distribute",
                param, new ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject resultJsonObject) throws Exception {
                        dismissProgress();

                        if (resultJsonObject.getString("code").equals("0")) {
                            ToastUtil.showShortToast(activity, "提交成功");
                            // On success the activity closes with RESULT_OK, so a caller that used
                            // launchForResult can refresh its list.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.showShortToast(activity, resultJsonObject.getString("msg"));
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
     * Same request shape as distributeLead, plus "updateBy", which callers fill with the current
     * user's id.
     */
    private void transferLead(String leadId, String userId, String fullName, long updateBy) {
        TreeMap<String, Object> param = new TreeMap<>();
        List<String> leadIds = new ArrayList<>();
        leadIds.add(leadId);
        param.put("leadIds", leadIds);
        param.put("ownerId", userId);
        param.put("ownerName", fullName);
        param.put("updateBy", updateBy);

        showProgress();

        HttpRequestHelper.postForm("https://api.crm.example", "/3rd-party/leads/battleup/lead/transfer",
                param, new ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject resultJsonObject) throws Exception {
                        dismissProgress();

                        if (resultJsonObject.getString("code").equals("0")) {
                            ToastUtil.showShortToast(activity, "提交成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.showShortToast(activity, resultJsonObject.getString("msg"));
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) throws Exception {
                        dismissProgress();

                        ToastUtil.showShortToast(activity, msg);
                    }
                });
    }

    public static void launch(Context context, String leadId) {
        Intent intent = new Intent(context, Activity_LeadsDetail.class);
        intent.putExtra("leadId", leadId);
        context.startActivity(intent);
    }

    /**
     * tabIndex becomes initialTab and should lie between 0 and 3, the pager's page range.
     */
    public static void launchWithTab(Context context, String leadId, int tabIndex) {
        Intent intent = new Intent(context, Activity_LeadsDetail.class);
        intent.putExtra("leadId", leadId);
        intent.putExtra("showTab", tabIndex);
        context.startActivity(intent);
    }

    /**
     * Gives no tab extra, so the screen opens on tab 0. The result is RESULT_OK after back,
     * distribute or transfer.
     */
    public static void launchForResult(Activity activity, String leadId, int requestCode) {
        Intent intent = new Intent(activity, Activity_LeadsDetail.class);
        intent.putExtra("leadId", leadId);
        activity.startActivityForResult(intent, requestCode);
    }

    private void showAccountLayout() {
        if (accountLayoutEnabled) {
            accountLayout.setVisibility(View.VISIBLE);
            // Removing any pending hide before reposting restarts the countdown. With scroll ends
            // at 0 s and 2 s, the layout hides at 5 s rather than at 3 s.
            handler.removeCallbacks(hideAccountRunnable);
            handler.postDelayed(hideAccountRunnable, 3000L);
        }
    }

    /**
     * Sets visibility from the current tab and the mode, then enabled state from the lead's
     * status. It dereferences leadDetail throughout, so it must run after a successful load.
     */
    private void updateButtonStates(boolean reloadDetail) {
        int currentTab = viewpager.getCurrentItem();
        // The mode is inferred from the buttons themselves: both Save and Cancel visible counts as
        // editing.
        boolean editing = btnSave.getVisibility() == View.VISIBLE && btnCancel.getVisibility() == View.VISIBLE;

        switch (currentTab) {
            case 0:
                btnEdit.setVisibility(editing ? View.GONE : View.VISIBLE);
                btnDefeat.setVisibility(editing ? View.GONE : View.VISIBLE);
                btnTestDrive.setVisibility(editing ? View.GONE : View.VISIBLE);
                btnCreateOrder.setVisibility(editing ? View.GONE : View.VISIBLE);
                btnCancel.setVisibility(editing ? View.VISIBLE : View.GONE);
                btnSave.setVisibility(editing ? View.VISIBLE : View.GONE);
                // Complete appears on tab 0 only in follow-up mode begun from another tab.
                // FollowUp stays hidden on tab 0 in both states.
                btnComplete.setVisibility(editing && editTabIndex != 0 && followUpMode ? View.VISIBLE : View.GONE);
                btnFollowUp.setVisibility(editing ? View.GONE : View.GONE);
                break;
            case 1:
            case 2:
            case 3:
                btnEdit.setVisibility(editing ? View.GONE : View.VISIBLE);
                // On tabs 2 to 4 Defeat shows only while editing and FollowUp only while not, the
                // reverse of tab 0 for Defeat.
                btnDefeat.setVisibility(editing ? View.VISIBLE : View.GONE);
                btnTestDrive.setVisibility(editing ? View.GONE : View.VISIBLE);
                btnCreateOrder.setVisibility(editing ? View.GONE : View.VISIBLE);
                btnCancel.setVisibility(editing ? View.VISIBLE : View.GONE);
                btnSave.setVisibility(editing ? View.VISIBLE : View.GONE);
                btnComplete.setVisibility(editing ? View.VISIBLE : View.GONE);
                btnFollowUp.setVisibility(editing ? View.GONE : View.VISIBLE);
                if (reloadDetail) {
                    loadLeadDetail();
                }
                break;
        }

        //根据线索状态设置按钮可用
        boolean leadsStatus = leadDetail.getStatus() != 7 &&
                leadDetail.getStatus() != 4 &&
                leadDetail.getStatus() != 5;
        btnEdit.setEnabled(leadsStatus &&
                leadDetail.getStatus() != 11 &&
                leadDetail.getStatus() != 12);
        btnDefeat.setEnabled(leadsStatus);
        btnTestDrive.setEnabled(leadsStatus && leadDetail.getStatus() != 12);
        btnCreateOrder.setEnabled(leadsStatus &&
                leadDetail.getStatus() != 9 &&
                leadDetail.getStatus() != 10 &&
                leadDetail.getStatus() != 11 &&
                leadDetail.getStatus() != 12);
        btnCancel.setEnabled(leadsStatus);
        btnSave.setEnabled(leadsStatus);
        btnComplete.setEnabled(leadsStatus);
        btnFollowUp.setEnabled(leadsStatus &&
                leadDetail.getStatus() != 9 &&
                leadDetail.getStatus() != 11 &&
                leadDetail.getStatus() != 12);

        // findMetaChild is looked up and its remark checked for null or emptiness before any
        // equals call. A subject or status of 0 skips the lookup entirely.
        if (leadDetail.getSubject() != 0 && leadDetail.getStatus() != 0
                && findMetaChild("task_subject", leadDetail.getSubject()) != null
                && findMetaChild("lead_status", leadDetail.getStatus()) != null
                && !TextUtils.isEmpty(findMetaChild("task_subject", leadDetail.getSubject()).getRemark())
                && !TextUtils.isEmpty(findMetaChild("lead_status", leadDetail.getStatus()).getRemark())) {
            // FollowUp is disabled when the subject's remark and the status's remark both match
            // these two fixed texts, even if the status checks above allowed it.
            if (findMetaChild("task_subject", leadDetail.getSubject()).getRemark().equals("车辆交付") &&
                    findMetaChild("lead_status", leadDetail.getStatus()).getRemark().equals("已交车")) {
                btnFollowUp.setEnabled(false);
            }
        }


        // The whole action bar hides for the same status set that hides the transfer button in
        // loadLeadDetail. Both lists must be kept in step.
        actionLayout.setVisibility(leadDetail.getStatus() == 7
                || leadDetail.getStatus() == 4
                || leadDetail.getStatus() == 5
                || leadDetail.getStatus() == 9
                || leadDetail.getStatus() == 10
                || leadDetail.getStatus() == 11
                || leadDetail.getStatus() == 12 ? View.GONE : View.VISIBLE);
    }

    private void showPeopleDialog(List<Entity_PeopleData> people) {
        if (peopleDialog == null) {
            // Built once. Later calls only replace the candidate list before showing it again.
            peopleDialog = new AssignmentDialog(activity, null, null);
            peopleDialog.setListener(new AssignmentDialog.OnAssignListener() {
                @Override
                public void onAssign(Entity_PeopleData entity_peopleData) {
                    // A selection is ignored when no lead has loaded or no person was chosen.
                    // Otherwise the lead is distributed to that person.
                    if (leadDetail != null) {
                        if (entity_peopleData != null) {
                            distributeLead(leadDetail.getLeadId(), entity_peopleData.getUserId(),
                                    entity_peopleData.getFullName());
                        }
                    }
                }
            });
        }

        peopleDialog.setPeople(people);
        peopleDialog.show();
    }

    private void showTransferDialog(List<Entity_PeopleData> people) {
        if (transferDialog == null) {
            // The candidate list is handed over only when this dialog is first built. Later calls
            // reopen the same dialog.
            transferDialog = new TransferPeopleDialog(activity, null, null, people);
            transferDialog.setListener(new TransferPeopleDialog.OnPeopleSelectedListener() {
                @Override
                public void onPeopleSelected(Entity_PeopleData entity_peopleData) {
                    if (leadDetail != null) {
                        if (entity_peopleData != null) {
                            // The current user's id is sent as updateBy alongside the chosen new
                            // owner.
                            transferLead(leadDetail.getLeadId(), entity_peopleData.getUserId(),
                                    entity_peopleData.getFullName(), SalesToolkitConfig.currentUser.getUserId());
                        }
                    }
                }
            });
        }

        transferDialog.show();
    }

    public void setEditMode(boolean editMode) {
        // Edit mode leaves only Save and Cancel, moves to the info tab, and then locks the tabs so
        // the user cannot leave it mid-edit.
        if (editMode) {
            btnCancel.setVisibility(View.VISIBLE);
            btnSave.setVisibility(View.VISIBLE);
            btnComplete.setVisibility(View.GONE);
            btnCreateOrder.setVisibility(View.GONE);
            btnFollowUp.setVisibility(View.GONE);
            btnTestDrive.setVisibility(View.GONE);
            btnEdit.setVisibility(View.GONE);
            btnDefeat.setVisibility(View.GONE);
            viewpager.setCurrentItem(0);
        } else {
            btnEdit.setVisibility(View.VISIBLE);
            // On leaving, Defeat returns only if editing began on tab 0, and FollowUp only if it
            // began elsewhere. The pager then goes back to that tab.
            btnDefeat.setVisibility(editTabIndex == 0 ? View.VISIBLE : View.GONE);
            btnTestDrive.setVisibility(View.VISIBLE);
            btnCreateOrder.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.GONE);
            btnSave.setVisibility(View.GONE);
            btnComplete.setVisibility(View.GONE);
            btnFollowUp.setVisibility(editTabIndex != 0 ? View.VISIBLE : View.GONE);
            viewpager.setCurrentItem(editTabIndex);
        }

        leadInfoFragment.setReadOnly(editMode);

        // Hiding the radio group, disabling tabs 2 to 4 and turning off swiping together confine
        // the user to tab 0.
        radiogroup.setVisibility(editMode ? View.GONE : View.VISIBLE);
        tab2.setEnabled(!editMode);
        tab3.setEnabled(!editMode);
        tab4.setEnabled(!editMode);
        viewpager.setCanScroll(!editMode);
    }

    public void setFollowUpMode(boolean followUpMode) {
        // Mirrors setEditMode but also shows Complete. onClick later reads that visibility to tell
        // a follow-up save from a lead save.
        if (followUpMode) {
            btnCancel.setVisibility(View.VISIBLE);
            btnSave.setVisibility(View.VISIBLE);
            btnComplete.setVisibility(View.VISIBLE);
            btnCreateOrder.setVisibility(View.GONE);
            btnFollowUp.setVisibility(View.GONE);
            btnTestDrive.setVisibility(View.GONE);
            btnEdit.setVisibility(View.GONE);
            btnDefeat.setVisibility(View.GONE);
            viewpager.setCurrentItem(0);
        } else {
            btnEdit.setVisibility(View.VISIBLE);
            btnDefeat.setVisibility(editTabIndex == 0 ? View.VISIBLE : View.GONE);
            btnTestDrive.setVisibility(View.VISIBLE);
            btnCreateOrder.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.GONE);
            btnSave.setVisibility(View.GONE);
            btnComplete.setVisibility(View.GONE);
            btnFollowUp.setVisibility(editTabIndex != 0 ? View.VISIBLE : View.GONE);
            viewpager.setCurrentItem(editTabIndex);
        }

        // The info fragment switches into or out of its follow-up layout in step with the buttons.
        leadInfoFragment.setViewMode(followUpMode);

        radiogroup.setVisibility(followUpMode ? View.GONE : View.VISIBLE);
        tab2.setEnabled(!followUpMode);
        tab3.setEnabled(!followUpMode);
        tab4.setEnabled(!followUpMode);
        viewpager.setCanScroll(!followUpMode);
    }

    public void fetchTransferCandidates(Activity activity) {
        List<String> belongs = new ArrayList<>();
        // The request carries the current role's code as a one-element list, together with a fixed
        // request type.
        belongs.add(SalesToolkitConfig.roleData.getCode());

        TreeMap<String, Object> param = new TreeMap<>();

        param.put("reqType", "CONSULTANT_LEADS_TRANSFER");
        param.put("roleCodes", belongs);

        HttpRequestHelper.postForm("https://api.crm.example", "/3rd-party/leads/battleup/lead/v1/vacation/user/page", param,
                new ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        dismissProgress();
                        List<Entity_PeopleData> people = ApiClient.parseArrayField(object, "data", Entity_PeopleData.class);
                        if (people != null && people.size() > 0) {
                            // Role level 1 gets the transfer dialog, and levels 2 and 3 get the
                            // distribute dialog. Any other level, or an empty or missing list,
                            // shows nothing.
                            if (SalesToolkitConfig.getRoleLevel() == 1) {
                                showTransferDialog(people);
                            } else if (SalesToolkitConfig.getRoleLevel() == 2 ||
                                    SalesToolkitConfig.getRoleLevel() == 3) {
                                showPeopleDialog(people);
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
     * Needs leadDetail to be loaded; the onClick caller checks that first. The step screen opens
     * after any successful reply.
     */
    public void openTestDriveStep(Activity activity) {
        showProgress();
        HttpRequestHelper.getWithParams("https://api.crm.example",
                "/3rd-party/leads/battleup/test-drives/v1/reservation/" + leadDetail.getLeadId(),
                new TreeMap<>(),
                new ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        dismissProgress();
                        List<Entity_TestDriveData> driveRecords = ApiClient.parseArrayField(object,
                                "data",
                                Entity_TestDriveData.class);
                        // The first reservation's id is written into the shared leadDetail as its
                        // follow-up id. With no reservations, whatever id it already held is
                        // passed on.
                        if (driveRecords != null && driveRecords.size() > 0) {
                            leadDetail.setFollowupId(driveRecords.get(0).getId());
                        }

                        Activity_TestDriveStepMerge.start(activity, leadDetail);
                    }

                    @Override
                    public void onFailure(String code, String msg) throws Exception {
                        dismissProgress();
                        ToastUtil.showShortToast(activity, msg);
                    }
                });
    }

    /**
     * Null until the first successful load and replaced on every reload. Most methods read it, and
     * several dereference it without a check.
     */
    private Entity_LeadDetail leadDetail;


    /**
     * Codes 110 to 114 reload the lead, including the 111 this class posts after a defeat. Other
     * codes are ignored.
     */
    @Subscribe
    public void eventBus(EventMessage event) {
        // Subscribers use EventBus's default posting-thread delivery, and loadLeadDetail's
        // callback touches views, so these events should be posted from the main thread.
        switch (event.getCode()) {
            case 110:
            case 111:
            case 112:
            case 113:
            case 114:
                loadLeadDetail();
                break;
        }
    }

    @Override
    @OnClick({R.id.iv_Phone, R.id.titlelayout_left_btn, R.id.titlelayout_func_btn,
            R.id.btn_Edit, R.id.btn_FollowUp, R.id.btn_TestDrive, R.id.btn_CreateOrder, R.id.btn_Defeat,
            R.id.btn_Save, R.id.btn_Cancel, R.id.btn_Complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlelayout_left_btn:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.iv_Phone:
                if (leadDetail == null) {
                    return;
                }
                // Leads flagged 1 get their number from the server. Others dial the stored phone
                // if it is present.
                if (leadDetail.getIsAutoHome() == 1) {
                    requestAutoHomePhone(leadDetail.getLeadId());
                } else {
                    if (leadDetail != null && leadDetail.getPhone() != null) {
                        CallDialog callDialog = new CallDialog(activity, leadDetail.getPhone());
                        callDialog.show();
                    }
                }
                break;
            case R.id.btn_Edit:
                if (leadDetail == null) {
                    return;
                }
                // Status 8 is refused here with a toast even though updateButtonStates leaves Edit
                // enabled for it.
                if (leadDetail.getStatus() == 8) {
                    ToastUtil.showShortToast(activity, "当前线索状态无法编辑线索");
                    return;
                }
                // The current tab is remembered before setEditMode jumps to tab 0, so Cancel can
                // return to it.
                editTabIndex = viewpager.getCurrentItem();
                followUpMode = false;
                setEditMode(true);
                break;
            case R.id.btn_FollowUp:
                editTabIndex = viewpager.getCurrentItem();
                followUpMode = true;
                setFollowUpMode(true);
                break;
            case R.id.btn_TestDrive:
                if (leadDetail == null) {
                    return;
                }
                openTestDriveStep(activity);
                break;
            case R.id.btn_CreateOrder:
                if (leadDetail == null) {
                    return;
                }
                Activity_CreateOrder.startFromLead(this, leadDetail);
                break;
            case R.id.btn_Defeat:
                if (failReasonDialog == null) {
                    failReasonDialog = new FailReasonDialog(activity, null, null);
                    failReasonDialog.setListener(new FailReasonDialog.OnFailReasonSubmitListener() {
                        @Override
                        public void onSubmit(String remark, Entity_FailReasonOne reasonOneId,
                                             Entity_FailReasonTwo reasonTwoId) {
                            // The dialog supplies both reason levels, and only their ids are
                            // submitted.
                            submitDefeat(reasonOneId.getId(), reasonTwoId.getId(), remark);
                        }
                    });
                }
                failReasonDialog.show();
                break;
            case R.id.btn_Save:
                // A visible Complete means follow-up mode, so Save stores the follow-up with
                // argument 1. Otherwise it saves the lead fields.
                if (btnComplete.getVisibility() == View.VISIBLE) {
                    leadInfoFragment.saveFollowUp(1);
                } else {
                    leadInfoFragment.saveLead();
                }
                break;
            case R.id.btn_Cancel:
                boolean isFollowUp = false;
                // followUpMode is cleared first. Complete's visibility then decides which mode is
                // being left, because both modes share Cancel.
                followUpMode = isFollowUp;
                if (btnComplete.getVisibility() == View.VISIBLE) {
                    setFollowUpMode(false);
                } else {
                    setEditMode(false);
                }
                break;
            case R.id.btn_Complete:
                // Complete stores the follow-up with argument 2, in contrast to Save's 1.
                leadInfoFragment.saveFollowUp(2);
                break;
            case R.id.titlelayout_func_btn:
                fetchTransferCandidates(activity);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound views would not be found.
        setContentView(R.layout.activity_leads_detail);

        ButterKnife.bind(this);
        // Registration pairs with the unregister in onDestroy, so this activity receives reload
        // events only while it exists.
        EventBus.getDefault().register(this);
        SoftInputAdjuster.attach(activity);

        titlelayout.setBackgroundColor(Color.TRANSPARENT);
        titlelayoutTitleTv.setText("线索详情");
        titlelayoutLeftBtn.setText("线索");
        titlelayoutTitleTv.setTextColor(Color.WHITE);
        titlelayoutLeftBtn.setTextColor(Color.WHITE);
        titlelayoutLeftBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back1, 0, 0, 0);
        titlelayoutFuncBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_lead_transfer, 0, 0, 0);
        // Role level 1 sees the function button as a transfer, and all other levels see it as an
        // assignment, matching the dialog chosen in fetchTransferCandidates.
        titlelayoutFuncBtn.setText(SalesToolkitConfig.getRoleLevel() == 1 ? "转移" : "分配");
        titlelayoutFuncBtn.setTextColor(Color.WHITE);

        // Both extras are read before loadLeadDetail, because the request path is built from
        // leadId.
        leadId = getIntent().getStringExtra("leadId");
        initialTab = getIntent().getIntExtra("showTab", 0);

        loadLeadDetail();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity and
        // stops the bus from keeping it referenced.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first resume follows onCreate directly and skips this refresh. Later resumes reload
        // the info tab unless an edit is in progress.
        if (resumedOnce && viewpager.getCurrentItem() == 0 && btnCancel.getVisibility() != View.VISIBLE) {
            if (leadInfoFragment != null) {
                leadInfoFragment.refresh();
            }
        }
        // Set after the check above, so only resumes after the first one refresh tab 0.
        resumedOnce = true;

        // Whichever of tabs 2 to 4 is showing is reloaded on every resume. The null checks cover a
        // resume before the first detail load has built the tabs.
        if (viewpager.getCurrentItem() == 1) {
            if (taskRecordFragment != null) {
                taskRecordFragment.refresh();
            }
        }
        if (viewpager.getCurrentItem() == 2) {
            if (testDriveFragment != null) {
                testDriveFragment.reloadData();
            }
        }
        if (viewpager.getCurrentItem() == 3) {
            if (contactFragment != null) {
                contactFragment.refreshAppointments();
            }
        }
    }
}
