/*
 * Shows a paged list of leads, filtered by a status passed in at launch and by criteria chosen in
 * a filter dialog. PagedRefreshHelper's page listener is the only caller of requestLeadList, which
 * builds a sorted parameter map from the current filter fields, posts it, and hands the parsed
 * page back to the helper. The filter fields are shared state: the dialog's confirm callback
 * overwrites all of them together, and each later request reads them. Tapping a lead opens the
 * detail screen with request code 1. refreshHelper.stopLoading is called at the end of onCreate,
 * after filter confirmation, and when that detail screen returns RESULT_OK.
 */
package com.jallara.crm.jlrcrm.ui.leads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.adapter.lead.Adapter_SearchLeadList;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.Activity_BaseMetaData;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.entity.leads.Entity_LeadData;
import com.jallara.crm.jlrcrm.entity.leads.Entity_LeadList;
import com.jallara.crm.jlrcrm.util.SoftInputAdjuster;
import com.jallara.crm.jlrcrm.util.StatusBarUtil;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.GcXRefreshMode;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PageLoadListener;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PagedRefreshHelper;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.view.MyXRefreshView;
import com.jallara.crm.jlrcrm.view.dialog.LeadFilterDialog;

import app.endpoint.SalesToolkitConfig;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

public class Activity_LeadsList extends Activity_BaseMetaData {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null until then.
     */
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
    @BindView(R.id.xRefreshView)
    MyXRefreshView xRefreshView;
    @BindView(R.id.rv_LeadList)
    MyRecyclerView rvLeadList;
    @BindView(R.id.xScrollView)
    XScrollView xScrollView;

    /**
     * The list starts empty; the same adapter is given to both the RecyclerView and the refresh
     * helper, so the helper supplies the rows.
     */
    private Adapter_SearchLeadList adapter;
    private LeadFilterDialog filterDialog;
    /**
     * Created in onCreate; the item, result and dialog callbacks all use it and so assume onCreate
     * has finished.
     */
    private PagedRefreshHelper refreshHelper;

    //筛选条件
    protected String createStartDate;
    /**
     * A null or empty value means that condition is left out of the request; the dialog's confirm
     * callback replaces all of these fields in one pass.
     */
    protected String createEndDate;
    protected SimpleBean subjectBean;
    protected SimpleBean gradeBean;
    protected String keyword;
    protected SimpleBean modelBean;
    /**
     * When this is null, the status given at launch is sent in its place.
     */
    protected SimpleBean statusBean;
    protected SimpleBean channelOneBean;
    protected SimpleBean channelTwoBean;
    protected SimpleBean channelThreeBean;
    protected SimpleBean isArrivalBean;
    protected String firstInviteStartDate;
    protected String firstInviteEndDate;
    protected SimpleBean isTestDriveBean;
    protected String param;
    protected String campaignCode;

    //启动时传入的线索状态
    private int status;

    public static void start(Context context, int status) {
        Intent intent = new Intent(context, Activity_LeadsList.class);
        // The key "status" must match the key that onCreate reads with getIntExtra.
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // Code 1 is the one passed to launchForResult on item click; non-OK results and other
            // codes are ignored.
            if (requestCode == 1) {
                refreshHelper.stopLoading();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setDarkStatusBarIcon(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leads_list);
        // Must come before any use of the bound fields below, because they are null until bind
        // runs.
        ButterKnife.bind(this);
        SoftInputAdjuster.attach(activity);

        titlelayoutTitleTv.setText("线索");
        titlelayoutLeftBtn.setText("返回");
        titlelayoutFuncBtn1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_title_search, 0, 0, 0);
        titlelayoutFuncBtn1.setVisibility(View.VISIBLE);
        titlelayoutFuncBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_filter, 0, 0, 0);
        titlelayoutFuncBtn.setVisibility(View.VISIBLE);

        // Read once here and used by every later request that has no status chosen in the dialog.
        status = getIntent().getIntExtra("status", 0);

        rvLeadList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter_SearchLeadList(new ArrayList<>());
        rvLeadList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The callback's own adapter parameter hides the field, so the field is reached
                // through Activity_LeadsList.this.
                Entity_LeadData item = Activity_LeadsList.this.adapter.getItem(position);
                // The guard skips the tap when the adapter returns no item for that position.
                if (item == null) {
                    return;
                }
                Activity_LeadsDetail.launchForResult(activity, item.getLeadId(), 1);
            }
        });

        // The helper takes the refresh view and adapter, and it asks for each page through the
        // listener set next.
        refreshHelper = new PagedRefreshHelper<>(xRefreshView, this, adapter);
        refreshHelper.setPageListener(new PageLoadListener() {
            @Override
            public void onPageLoad(XRefreshView xRefreshView, GcXRefreshMode mode, int page, int pageSize) {
                // The page number chosen by the helper becomes the pageNo request parameter.
                requestLeadList(page);
            }
        });

        refreshHelper.stopLoading();
    }

    @OnClick({R.id.titlelayout_left_btn, R.id.titlelayout_func_btn1, R.id.titlelayout_func_btn})
    public void onClick(View v) {
        // Only the three title-bar ids named in @OnClick reach this switch; any other id falls
        // through and does nothing.
        switch (v.getId()) {
            case R.id.titlelayout_left_btn:
                finish();
                break;

            case R.id.titlelayout_func_btn1:
                // The search screen is started with null as its second argument.
                Activity_SearchLead.start(activity, null);
                break;

            case R.id.titlelayout_func_btn:
                showFilterDialog();
                break;
        }
    }

    private void requestLeadList(int page) {
        // A TreeMap keeps the keys in alphabetical order, so parameters always come out in the
        // same order whatever order they were put in.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("pageNo", page);
        map.put("pageSize", 20);//查询分页每页大小

        //== 筛选条件
        if (SalesToolkitConfig.getRoleLevel() != 2) {
            // The owner filter is added only when the role level is anything but 2; at level 2 the
            // request has no owner restriction.
            map.put("ownerId", SalesToolkitConfig.currentUser.getUserId());
        }
        // TextUtils.isEmpty treats null and "" alike, so a cleared date field sends no parameter
        // at all.
        if (!TextUtils.isEmpty(createStartDate))
            map.put("createStartDate", createStartDate);//创建起始时间
        if (!TextUtils.isEmpty(createEndDate))
            map.put("createEndDate", createEndDate);//创建结束时间
        if (subjectBean != null) {
            // For each SimpleBean condition only its id is sent, never the whole bean.
            map.put("subject", subjectBean.id);//主题
        }
        if (gradeBean != null) {
            map.put("grade", gradeBean.id);//分级
        }
        if (modelBean != null) {
            map.put("modelCode", modelBean.id);//车型编码
        }
        if (statusBean != null) {
            // A status picked in the dialog takes precedence over the launch status; for example,
            // launched with 3 and no dialog choice, status=3 is sent.
            map.put("status", statusBean.id);//线索状态
        } else {
            map.put("status", status);//线索状态
        }
        if (channelOneBean != null) {
            map.put("channelOne", channelOneBean.id);//渠道1
        }
        if (channelTwoBean != null) {
            map.put("channelTwo", channelTwoBean.id);//渠道2
        }
        if (channelThreeBean != null) {
            map.put("channelThree", channelThreeBean.id);//渠道3
        }
        if (isArrivalBean != null) {
            map.put("isArrival", isArrivalBean.id);//是否到店
        }
        if (!TextUtils.isEmpty(firstInviteStartDate))
            map.put("firstInviteStartDate", firstInviteStartDate);//首次邀约开始时间
        if (!TextUtils.isEmpty(firstInviteEndDate))
            map.put("firstInviteEndDate", firstInviteEndDate);//首次邀约结束时间
        if (isTestDriveBean != null) {
            map.put("isTestDrive", isTestDriveBean.id);//是否试驾
        }
        if (!TextUtils.isEmpty(campaignCode))
            map.put("campaignCode", campaignCode);//活动编号
        if (!TextUtils.isEmpty(param)) {
            map.put("param", param);//搜索参数
        }
        // The dealer code is sent on every request, so SalesToolkitConfig.dealerData must be set
        // before the first page loads.
        map.put("dealerCode", SalesToolkitConfig.dealerData.getCode());//经销商编号

        HttpRequestHelper.postForm("https://api.leads.example",
                "/3rd-party/leads/battleup/lead/v1/page", map, new ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject json) throws Exception {
                        // An explicit JSON null in data skips parsing, and json.get throws if the
                        // key is missing; onSuccess declares throws Exception, so that case is not
                        // handled here.
                        if (json.get("data") != JSONObject.NULL) {
                            Entity_LeadList leadList = ApiClient.parseJsonObject(json.getJSONObject("data"), Entity_LeadList.class);
                            // The helper gets both the item list and the whole parsed page object.
                            refreshHelper.onDataLoaded(leadList.getList(), leadList);
                        }
                        // Called whether or not data was present, so the refresh indicator always
                        // stops after a successful reply.
                        refreshHelper.stopRefresh();
                    }

                    @Override
                    public void onError(String code, String msg) throws Exception {
                        // The indicator is stopped before the server's message is shown as a
                        // toast.
                        refreshHelper.stopRefresh();
                        ToastUtil.showShortToast(activity, msg);
                    }
                });
    }

    protected void showFilterDialog() {
        // The dialog is built once and reused, so its listener is registered only on first use and
        // keeps writing into this activity.
        if (filterDialog == null) {
            filterDialog = new LeadFilterDialog(activity);
            filterDialog.setListener(new LeadFilterDialog.OnFilterConfirmListener() {
                @Override
                public void onConfirm(String createStartDate, String createEndDate, SimpleBean subjectBean, SimpleBean gradeBean, String keyword, SimpleBean modelBean, SimpleBean statusBean, SimpleBean channelOneBean, SimpleBean channelTwoBean, SimpleBean channelThreeBean, SimpleBean isArrivalBean, String firstInviteStartDate, String firstInviteEndDate, SimpleBean isTestDriveBean, String param, String campaignCode) {
                    // Qualified with Activity_LeadsList.this because each parameter has the same
                    // name as the field it replaces.
                    Activity_LeadsList.this.createStartDate = createStartDate;
                    Activity_LeadsList.this.createEndDate = createEndDate;
                    Activity_LeadsList.this.subjectBean = subjectBean;
                    Activity_LeadsList.this.gradeBean = gradeBean;
                    Activity_LeadsList.this.keyword = keyword;
                    Activity_LeadsList.this.modelBean = modelBean;
                    Activity_LeadsList.this.statusBean = statusBean;
                    Activity_LeadsList.this.channelOneBean = channelOneBean;
                    Activity_LeadsList.this.channelTwoBean = channelTwoBean;
                    Activity_LeadsList.this.channelThreeBean = channelThreeBean;
                    Activity_LeadsList.this.isArrivalBean = isArrivalBean;
                    Activity_LeadsList.this.firstInviteStartDate = firstInviteStartDate;
                    Activity_LeadsList.this.firstInviteEndDate = firstInviteEndDate;
                    Activity_LeadsList.this.isTestDriveBean = isTestDriveBean;
                    Activity_LeadsList.this.param = param;
                    Activity_LeadsList.this.campaignCode = campaignCode;

                    // Runs only after all sixteen fields are stored, so every request from here on
                    // sees the complete new set of filters.
                    refreshHelper.stopLoading();
                }
            });
        }
        filterDialog.show();
        // The option lists are passed on every show, after show(), so the dialog gets the current
        // metadata and cached options each time it opens.
        filterDialog.setFilterData(buildMetaOptions("task_subject"), buildMetaOptions("lead_level"), buildMetaOptions("lead_status"), SalesToolkitConfig.cachedLeadLevelOptions, SalesToolkitConfig.cachedStatusOptions, SalesToolkitConfig.cachedSubjectOptions);
    }
}
