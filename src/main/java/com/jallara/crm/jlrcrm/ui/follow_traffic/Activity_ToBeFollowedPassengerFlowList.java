/*
 * Shows the dealer's showroom traffic entries that still await follow-up, fetched as one unpaged
 * list, and lets the user follow up, give up, record a leave time, edit, create or search them.
 * onCreate binds the views, builds the adapter and wires its row and button clicks, then hands
 * list loading to a CallbackRefreshHelper whose page callback calls loadList. Each write request
 * (leave time, lost reason) shows a progress dialog and sends a PUT form; on code "0" it refreshes
 * either through loadList or through the refresh helper. Successful returns from the follow-up and
 * search screens, and event-bus code 109, make the same refresh-helper call that onCreate ends
 * with.
 */
package com.jallara.crm.jlrcrm.ui.follow_traffic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.adapter.traffic.Adapter_FollowTrafficList;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.entity.follow_traffic.Entity_ToBeFollowedData;
import com.jallara.crm.jlrcrm.event.EventMessage;
import com.jallara.crm.jlrcrm.util.SoftInputAdjuster;
import com.jallara.crm.jlrcrm.util.StatusBarUtil;
import com.jallara.crm.jlrcrm.util.DateUtil2;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.GcXRefreshMode;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.CallbackRefreshHelper;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PageLoadListener;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.view.MyXRefreshView;
import com.jallara.crm.jlrcrm.view.dialog.DisableReasonDialog;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TreeMap;

import colorLib.ColorHelper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class Activity_ToBeFollowedPassengerFlowList extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the rows shown in rvPassengerList; loadList replaces its data, and its item count
     * decides whether the empty view shows.
     */
    private Adapter_FollowTrafficList adapter;
    /**
     * Holds the most recent give-up dialog; showGiveUpInput replaces it on each call.
     */
    private DisableReasonDialog inputDialog;
    @BindView(R.id.li_Empty)
     LinearLayout li_Empty;
    /**
     * Created in onCreate after the views are bound, and every later refresh path goes through it,
     * so nothing may use it before onCreate runs.
     */
    private CallbackRefreshHelper refreshHelper;
    @BindView(R.id.rv_PassengerList)
     MyRecyclerView rvPassengerList;
    @BindView(R.id.titlelayout)
     LinearLayout titlelayout;
    @BindView(R.id.titlelayout_func_btn)
     TextView titlelayoutFuncBtn;
    @BindView(R.id.titlelayout_left_btn)
     TextView titlelayoutLeftBtn;
    @BindView(R.id.titlelayout_title_tv)
     TextView titlelayoutTitleTv;
    @BindView(R.id.xRefreshView)
     MyXRefreshView xRefreshView;

    /**
     * Sends the picked leave time for one traffic entry and reloads the list when the server
     * returns code "0"; any other code, or a failure, shows the server's message instead.
     */
    private void updateLeaveTime(String id, Date date) {
        TreeMap<String, Object> param = new TreeMap<>();
        // The Date becomes an Instant rendered in the device's default zone as yyyy-MM-dd
        // HH:mm:ss, so the server gets the wall-clock time the user picked.
        param.put("leaveTime", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault()).format(Instant.ofEpochMilli(date.getTime())));
        showProgress();
        HttpRequestHelper.putForm("https://service.example", "/3rd-party/leads/collection/dealer/showroom-traffics/updateLeaveTime/" + id, param, new ApiCallback() {
            @Override
            public void onSuccess(final JSONObject jsonObj) throws Exception {
                Activity_ToBeFollowedPassengerFlowList.this.dismissProgress();
                // Success is the string "0" in code; any other value carries its reason in msg.
                if (jsonObj.getString("code").equals("0")) {
                    ToastUtil.showShortToast(Activity_ToBeFollowedPassengerFlowList.this.activity, "操作成功");
                     Activity_ToBeFollowedPassengerFlowList parent = Activity_ToBeFollowedPassengerFlowList.this;
                    // Reloads the list directly so the saved leave time shows at once.
                    parent.loadList();
                    return;
                }
                ToastUtil.showShortToast(Activity_ToBeFollowedPassengerFlowList.this.activity, jsonObj.getString("msg"));
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) throws Exception {
                Activity_ToBeFollowedPassengerFlowList.this.dismissProgress();
                ToastUtil.showShortToast(Activity_ToBeFollowedPassengerFlowList.this.activity, errorMsg);
            }
        });
    }

    /**
     * Marks a traffic entry as given up: the id goes in the path and the typed reason in the
     * lostReason form field. On code "0" it calls the refresh helper's stopLoading, the same call
     * onCreate makes once the page callback is set.
     */
    private void submitLostReason(String salesLeadId, String reason) {
        showProgress();
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("lostReason", reason);
        HttpRequestHelper.putForm("https://service.example", "/3rd-party/leads/collection/dealer/showroom-traffics/v1/" + salesLeadId, param, new ApiCallback() {
            @Override
            public void onSuccess(final JSONObject jsonObj) throws Exception {
                // dismissProgress runs first in both outcomes so the dialog from showProgress is
                // always closed.
                Activity_ToBeFollowedPassengerFlowList.this.dismissProgress();
                if (jsonObj.getString("code").equals("0")) {
                    ToastUtil.showShortToast(Activity_ToBeFollowedPassengerFlowList.this.activity, "客流已放弃");
                    Activity_ToBeFollowedPassengerFlowList.this.refreshHelper.stopLoading();
                    return;
                }
                ToastUtil.showShortToast(Activity_ToBeFollowedPassengerFlowList.this.activity, jsonObj.getString("msg"));
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) throws Exception {
                Activity_ToBeFollowedPassengerFlowList.this.dismissProgress();
                ToastUtil.showShortToast(Activity_ToBeFollowedPassengerFlowList.this.activity, errorMsg);
            }
        });
    }

    /**
     * Fetches the whole list with an empty parameter map. Success replaces the adapter data only
     * when data is present and parses to a list, so a null data field leaves the current rows on
     * screen.
     */
    private void loadList() {
        TreeMap<String, Object> param = new TreeMap<>();
        HttpRequestHelper.getWithParams("https://service.example", "/3rd-party/leads/collection/dealer/showroom-traffics/v1/traffics-list", param, new ApiCallback() {
            @Override
            public void onSuccess(final JSONObject jsonObj) throws Exception {
                ArrayList<Entity_ToBeFollowedData> datas;
                if (jsonObj.get("data") != JSONObject.NULL && (datas = ApiClient.parseArrayField(jsonObj, "data", Entity_ToBeFollowedData.class)) != null) {
                    Activity_ToBeFollowedPassengerFlowList.this.adapter.setNewData(datas);
                }
                // The empty view shows only when the adapter has no rows; INVISIBLE keeps its
                // layout space while hidden.
                Activity_ToBeFollowedPassengerFlowList.this.li_Empty.setVisibility(Activity_ToBeFollowedPassengerFlowList.this.adapter.getItemCount() > 0 ? View.INVISIBLE : View.VISIBLE);
                // Ends the refresh whether or not the rows were replaced.
                Activity_ToBeFollowedPassengerFlowList.this.refreshHelper.stopRefresh();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) throws Exception {
                // A failure also ends the refresh before the error text is shown.
                Activity_ToBeFollowedPassengerFlowList.this.refreshHelper.stopRefresh();
                ToastUtil.showShortToast(Activity_ToBeFollowedPassengerFlowList.this.activity, errorMsg);
            }
        });
    }

    public static void start(Context context) {
         Intent intent = new Intent(context, Activity_ToBeFollowedPassengerFlowList.class);
        context.startActivity(intent);
    }

    /**
     * Event-bus handler, live between register in onCreate and unregister in onDestroy; only code
     * 109 refreshes the list, and every other code is ignored.
     */
    @Subscribe
    public void eventBus( EventMessage message) {
        switch (message.getCode()) {
            case 109:
                this.refreshHelper.stopLoading();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onActivityResult( int requestCode,  int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            switch (requestCode) {
                case 1:
                    this.refreshHelper.stopLoading();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Reached through the generated binding from the back, search and create buttons.
     */
    @Override
    @OnClick({R.id.titlelayout_left_btn, R.id.titlelayout_func_btn, R.id.tv_create})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlelayout_func_btn:
                // The search screen reports back to onActivityResult under request code 1.
                Activity_SearchPassengerFlow.startForResult(this.activity, 1);
                return;
            case R.id.titlelayout_left_btn:
                // Reports RESULT_OK to the caller before closing.
                setResult(-1);
                finish();
                return;
            case R.id.tv_create:
                Activity_CreatePassengerFlow.startCreate(this);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setDarkStatusBarIcon(this);
        setContentView(R.layout.activity_passenger_flow_list);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; without it, event code 109 never reaches eventBus.
        EventBus.getDefault().register(this);
        SoftInputAdjuster.attach(this.activity);
        this.titlelayoutTitleTv.setText("客流清单");
        this.titlelayoutLeftBtn.setText("返回");
        this.titlelayoutFuncBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_title_search, 0, 0, 0);
        this.titlelayoutFuncBtn.setVisibility(View.VISIBLE);
        this.rvPassengerList.setLayoutManager(new LinearLayoutManager(this.activity));
        // Starts empty; rows arrive only through loadList.
        this.adapter = new Adapter_FollowTrafficList(new ArrayList());
        this.rvPassengerList.setAdapter(this.adapter);
        this.adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter,  View view,  int position) {
                // Looks up the row at the clicked position and ignores clicks whose position has
                // no item.
                final Entity_ToBeFollowedData item = Activity_ToBeFollowedPassengerFlowList.this.adapter.getItem(position);
                if (item == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.followup:
                        // Request code 1 makes a successful follow-up return refresh the list in
                        // onActivityResult.
                        Activity_PassengerFlowFollowUp.startForResult(Activity_ToBeFollowedPassengerFlowList.this.activity, item, 1);
                        return;
                    case R.id.giveup:
                        Activity_ToBeFollowedPassengerFlowList.this.showGiveUpInput(item.getId() + "");
                        return;
                    case R.id.leave:
                        // The leave time is picked against this row's arrival time; see
                        // showLeaveTimePicker.
                        Activity_ToBeFollowedPassengerFlowList.this.showLeaveTimePicker(item);
                        return;
                    default:
                        return;
                }
            }
        });
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter,  View view,  int position) {
                Entity_ToBeFollowedData item = Activity_ToBeFollowedPassengerFlowList.this.adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Tapping the row body opens the entry for editing by id, separate from the
                // follow-up, give-up and leave buttons inside the row.
                Activity_CreatePassengerFlow.startEdit(Activity_ToBeFollowedPassengerFlowList.this.activity, String.valueOf(item.getId()));
            }
        });
        // TopRefresh mode means the helper drives pull-down refresh only; the page callback
        // ignores the page numbers and always reloads the full list.
        this.refreshHelper = new CallbackRefreshHelper(this.xRefreshView, GcXRefreshMode.TopRefresh, this.activity);
        this.refreshHelper.setCallback(new PageLoadListener() {
            @Override
            public void onPageLoad(XRefreshView xRefreshView,  GcXRefreshMode mode, int currentPage, int prevPage) {
                Activity_ToBeFollowedPassengerFlowList.this.loadList();
            }
        });
        // Called last, after the page callback is set.
        this.refreshHelper.stopLoading();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event is delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Opens the reason dialog for one entry. Its submit listener casts the view it receives to
     * EditText, so the dialog must pass its text field to that listener.
     */
    private void showGiveUpInput(final String salesLeadId) {
        this.inputDialog = new DisableReasonDialog(this.activity, null, new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                String reason = ((EditText) v).getText().toString();
                Activity_ToBeFollowedPassengerFlowList.this.submitLostReason(salesLeadId, reason);
            }
        });
        this.inputDialog.show();
    }

    /**
     * Opens a picker for year, month, day, hour and minute (seconds hidden) that starts at the
     * arrival time and cannot go below it. For an arrival at 14:30:00, substring(0, 10) keeps the
     * yyyy-MM-dd part, so the range ends at 23:59:59 the same day.
     */
    private void showLeaveTimePicker( final Entity_ToBeFollowedData baseInfo) {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(DateUtil2.parseDate(baseInfo.getArrivalTime(), "yyyy-MM-dd HH:mm:ss"));
        // the leave time can be picked from the arrival time up to the end of that day
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(DateUtil2.parseDate(baseInfo.getArrivalTime().substring(0, 10) + " 23:59:59", "yyyy-MM-dd HH:mm:ss"));
        // The picked date goes to checkLeaveTime with the same pattern used to parse arrivalTime.
        new com.bigkoo.pickerview.builder.TimePickerBuilder(this.activity, (date, view) -> checkLeaveTime(baseInfo, "yyyy-MM-dd HH:mm:ss", date, view)).setType(new boolean[]{true, true, true, true, true, false}).setCancelColor(ColorHelper.getColor(R.color.green)).setSubmitColor(ColorHelper.getColor(R.color.green)).setTextColorCenter(ColorHelper.getColor(R.color.black66)).setTitleText("选择日期").setCancelText("取消").setSubmitText("确定").setRangDate(selectedDate, endDate).setDate(selectedDate).build().show();
    }

    /**
     * Rejects a pick earlier than arrival with a toast and sends nothing; an equal or later time
     * is sent through updateLeaveTime.
     */
    private void checkLeaveTime(Entity_ToBeFollowedData baseInfo, String dateFormat, Date timePicked, View view) {
        Date arrivalTime = DateUtil2.parseDate(baseInfo.getArrivalTime(), dateFormat);
        if (timePicked.before(arrivalTime)) {
            ToastUtil.showShortToast(this.activity, "离店时间不能早于到店时间");
            return;
        }
        updateLeaveTime(String.valueOf(baseInfo.getId()), timePicked);
    }
}
