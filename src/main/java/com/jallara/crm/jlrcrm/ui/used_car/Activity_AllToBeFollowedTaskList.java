/*
 * Shows a paged, pull-to-refresh list of used-car follow-up tasks and opens a task's detail screen
 * when a row is tapped. PagedRefreshHelper drives the paging: each page it asks for reaches
 * requestTaskPage through the PageLoadListener. That method posts a form with the page number, a
 * page size of 20 and whichever filter fields are set, then hands the parsed list back to the
 * helper. The filter fields are shared state: the filter dialog's confirm callback writes them and
 * every page request reads them. The activity calls refreshHelper.stopLoading() at the end of
 * onCreate, after a filter confirm, and after a RESULT_OK from a child screen.
 */
package com.jallara.crm.jlrcrm.ui.used_car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.adapter.used_car.Adapter_UsedCarTaskList;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.Activity_BaseMetaData;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.entity.used_car.Entity_UsedCarData;
import com.jallara.crm.jlrcrm.entity.used_car.Entity_UsedCarList;
import com.jallara.crm.jlrcrm.util.StatusBarUtil;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.GcXRefreshMode;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PageLoadListener;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PagedRefreshHelper;
import com.jallara.crm.jlrcrm.view.MyXRefreshView;
import com.jallara.crm.jlrcrm.view.dialog.UsedCarTaskFilterDialog;
import app.endpoint.SalesToolkitConfig;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 全部待跟进二手车任务列表页面
 */
public class Activity_AllToBeFollowedTaskList extends Activity_BaseMetaData {

    /**
     * Assigned by the generated Activity_AllToBeFollowedTaskList_ViewBinding, so these views are
     * null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.titlelayout_left_btn)
    TextView titlelayoutLeftBtn;
    @BindView(R.id.titlelayout_title_tv)
    TextView titlelayoutTitleTv;
    @BindView(R.id.titlelayout_func_btn1)
    TextView titlelayoutFuncBtn1;
    @BindView(R.id.titlelayout_func_btn)
    TextView titlelayoutFuncBtn;
    @BindView(R.id.titlelayout)
    LinearLayout titlelayout;
    @BindView(R.id.rv_TaskList)
    RecyclerView rvTaskList;
    @BindView(R.id.xRefreshView)
    MyXRefreshView xRefreshView;

    /**
     * Starts with an empty list; rows arrive only through refreshHelper.onDataLoaded, and item
     * taps read rows back from it by position.
     */
    private Adapter_UsedCarTaskList adapter;
    /**
     * Created on the first filter tap and reused on later taps, so its confirm listener is
     * attached once.
     */
    private UsedCarTaskFilterDialog filterDialog;
    /**
     * Raw type; it is built in onCreate after the adapter, and every refresh start, stop and data
     * hand-off in this class goes through it.
     */
    private PagedRefreshHelper refreshHelper;

    // 任务状态
    private int status;
    // 负责人id
    private long ownerId;

    // 筛选项
    protected String startPlanTime;
    /**
     * Together with startPlanTime, these hold the last confirmed filter; the confirm callback
     * overwrites all nine at once with whatever the dialog passes.
     */
    protected String planTime;
    /**
     * SimpleBean filters are sent by their id field only, and only when the bean is non-null.
     */
    protected SimpleBean grade;
    protected String searchKeyword;
    protected String customerName;
    protected SimpleBean modelCode;
    protected SimpleBean sourceChannelOne;
    protected SimpleBean sourceChannelTwo;
    protected SimpleBean sourceChannelThree;

    /**
     * Puts status and ownerId under the same keys onCreate reads back; a missing extra reads back
     * as 0.
     */
    public static void start(Context context, int status, long ownerId) {
        Intent starter = new Intent(context, Activity_AllToBeFollowedTaskList.class);
        starter.putExtra("status", status);
        starter.putExtra("ownerId", ownerId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_to_be_followed_task_list);
        // Binding must follow setContentView, because the generated binding looks the views up in
        // the window's decor view.
        ButterKnife.bind(this);
        StatusBarUtil.setDarkStatusBarIcon(this);

        titlelayoutTitleTv.setText("全部待跟进任务");
        titlelayoutLeftBtn.setText("返回");
        // Only the left drawable slot is set on each button, so both title buttons show just an
        // icon, and both are made visible explicitly.
        titlelayoutFuncBtn1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_title_search, 0, 0, 0);
        titlelayoutFuncBtn1.setVisibility(View.VISIBLE);
        titlelayoutFuncBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_filter, 0, 0, 0);
        titlelayoutFuncBtn.setVisibility(View.VISIBLE);

        // Both default to 0 when the activity is started without these extras; this screen only
        // passes them on to the search screen.
        status = getIntent().getIntExtra("status", 0);
        ownerId = getIntent().getLongExtra("ownerId", 0);

        rvTaskList.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new Adapter_UsedCarTaskList(new ArrayList<>());
        rvTaskList.setAdapter(adapter);
        // The listener's adapter parameter is the raw BaseQuickAdapter, so the typed field is read
        // instead to get an Entity_UsedCarData.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Entity_UsedCarData data = Activity_AllToBeFollowedTaskList.this.adapter.getItem(position);
                if (data != null) {
                    // The id is sent as a String (id 42 becomes "42") under request code 1, a code
                    // this screen also uses when it opens the search screen.
                    startActivityForResult(new Intent(activity, Activity_UsedCarTaskDetail.class)
                            .putExtra("taskId", "" + data.getId()), 1);
                }
            }
        });

        // The helper takes the refresh view, context and adapter; the page listener is set before
        // any load, so that every page request reaches requestTaskPage.
        refreshHelper = new PagedRefreshHelper<>(xRefreshView, activity, adapter);
        refreshHelper.setPageListener(new PageLoadListener() {
            @Override
            public void onPageLoad(XRefreshView xRefreshView, GcXRefreshMode mode, int pageNo, int pageSize) {
                // Only pageNo is used here; requestTaskPage fixes the size at 20 rather than using
                // the pageSize the helper passes.
                requestTaskPage(pageNo);
            }
        });
        // Called last, once the listener is in place; the same call follows a filter confirm and a
        // RESULT_OK child result.
        refreshHelper.stopLoading();
    }

    /**
     * 请求任务列表数据
     */
    private void requestTaskPage(int pageNo) {
        // TreeMap keeps the keys sorted, so the form fields are always added in alphabetical order
        // whatever order the puts run in.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", 20);
        // TextUtils.isEmpty treats null and "" alike, so an empty date string leaves the key out,
        // just like an unset one.
        if (!TextUtils.isEmpty(startPlanTime)) params.put("startPlanTime", startPlanTime);
        if (!TextUtils.isEmpty(planTime)) params.put("planTime", planTime);
        // A null bean leaves its key out entirely rather than sending an empty value.
        if (grade != null) params.put("grade", grade.id);
        if (modelCode != null) params.put("modelCode", modelCode.id);
        if (sourceChannelOne != null) params.put("sourceChannelOne", sourceChannelOne.id);
        if (sourceChannelTwo != null) params.put("sourceChannelTwo", sourceChannelTwo.id);
        if (sourceChannelThree != null) params.put("sourceChannelThree", sourceChannelThree.id);

        // Posts to the same paged endpoint the search screen uses; both callback branches end with
        // stopRefresh, so the indicator never stays spinning.
        HttpRequestHelper.postForm("https://crm-api.example", "/3rd-party/leads/battleup/used-car/v1/page",
                params, new ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject data) throws Exception {
                        // A JSON null data field hands nothing to the helper, so no rows are
                        // added, but stopRefresh below still runs.
                        if (data.get("data") != JSONObject.NULL) {
                            Entity_UsedCarList result = ApiClient.parseJsonObject(data.getJSONObject("data"), Entity_UsedCarList.class);
                            // The helper receives both the row list and the full parsed page
                            // object.
                            refreshHelper.onDataLoaded(result.getList(), result);
                        }
                        refreshHelper.stopRefresh();
                    }

                    @Override
                    public void onFailure(String code, String msg) throws Exception {
                        // The indicator is stopped before the toast, and msg is shown exactly as
                        // the callback delivers it.
                        refreshHelper.stopRefresh();
                        ToastUtil.showShortToast(activity, msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results act; a back-press from a child screen returns RESULT_CANCELED by
        // default and changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 1 covers both the detail screen and the search screen; closing
                // search with its close button sets RESULT_OK and lands here.
                case 1:
                    // 重新加载当前列表数据
                    refreshHelper.stopLoading();
                    break;
            }
        }
    }

    /**
     * These ids must match the three views the generated binding gives debouncing listeners that
     * forward to this method.
     */
    @OnClick({R.id.titlelayout_left_btn, R.id.titlelayout_func_btn1, R.id.titlelayout_func_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlelayout_left_btn:
                finish();
                break;
            case R.id.titlelayout_func_btn1:
                // Passes on the status and ownerId this screen received, with request code 1, so
                // search's RESULT_OK close comes back to onActivityResult.
                Activity_SearchAllToBeFollowedTask.startForResult(activity, status, ownerId, 1);
                break;
            case R.id.titlelayout_func_btn:
                showFilterDialog();
                break;
        }
    }

    /**
     * 显示筛选弹窗
     */
    private void showFilterDialog() {
        // Created lazily; because the listener is attached only here, later opens reuse the same
        // dialog and callback.
        if (filterDialog == null) {
            filterDialog = new UsedCarTaskFilterDialog(activity);
            filterDialog.setListener(new UsedCarTaskFilterDialog.FilterConfirmListener() {
                @Override
                public void onFilterConfirm(String startPlanTime, String planTime, SimpleBean grade, String searchKeyword, String customerName, SimpleBean modelCode, SimpleBean sourceChannelOne, SimpleBean sourceChannelTwo, SimpleBean sourceChannelThree) {
                    // The fields are replaced, not merged: a value the dialog passes as null
                    // clears the earlier filter.
                    Activity_AllToBeFollowedTaskList.this.startPlanTime = startPlanTime;
                    Activity_AllToBeFollowedTaskList.this.planTime = planTime;
                    Activity_AllToBeFollowedTaskList.this.grade = grade;
                    Activity_AllToBeFollowedTaskList.this.searchKeyword = searchKeyword;
                    Activity_AllToBeFollowedTaskList.this.customerName = customerName;
                    Activity_AllToBeFollowedTaskList.this.modelCode = modelCode;
                    Activity_AllToBeFollowedTaskList.this.sourceChannelOne = sourceChannelOne;
                    Activity_AllToBeFollowedTaskList.this.sourceChannelTwo = sourceChannelTwo;
                    Activity_AllToBeFollowedTaskList.this.sourceChannelThree = sourceChannelThree;
                    // Filtering reloads the list from page 1.
                    refreshHelper.stopLoading();
                }
            });
        }
        filterDialog.show();
        // Options are pushed after show() on every open: grade options come from buildMetaOptions
        // with the "lead_level" key, and the source, model and channel options from static
        // SalesToolkitConfig fields.
        filterDialog.setItems(
                buildMetaOptions("lead_level"),
                SalesToolkitConfig.sourceOptions,
                SalesToolkitConfig.modelOptions,
                SalesToolkitConfig.channelOptions
        );
    }

}
