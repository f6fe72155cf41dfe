/*
 * Shows a paged list of lead approval applications for the current dealer and lets the user
 * approve or reject each one. The list can optionally be limited to a bizType from the start
 * intent. PagedRefreshHelper drives the paging: its page callback calls loadLeadPage, which builds
 * a form from the filter fields and feeds the parsed page back through onDataLoaded. The filter
 * dialog writes the filter fields; the approve and reject buttons go through submitApprovalResult.
 * After a filter is confirmed, after a successful submit, and after a RESULT_OK from the lead
 * detail screen, the code calls refreshHelper.stopLoading(), the same call onCreate makes once
 * setup is done.
 */
package com.jallara.crm.jlrcrm.ui.review;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.jallara.crm.jlrcrm.adapter.review.Adapter_ReviewLeadList;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.Activity_BaseMetaData;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.entity.review.Entity_ReviewData;
import com.jallara.crm.jlrcrm.entity.review.Entity_ReviewList;
import com.jallara.crm.jlrcrm.ui.leads.Activity_LeadsDetail;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.GcXRefreshMode;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PageLoadListener;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PagedRefreshHelper;
import com.jallara.crm.jlrcrm.view.MyXRefreshView;
import com.jallara.crm.jlrcrm.view.dialog.RefuseDefeatDialog;
import com.jallara.crm.jlrcrm.view.dialog.ReviewFilterDialog;

import app.endpoint.SalesToolkitConfig;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 审批列表
 */
public class Activity_ReviewLeadList extends Activity_BaseMetaData {

    /**
     * Filled by the generated binding during ButterKnife.bind in onCreate. They stay null before
     * that call and again after unbind, and must not be private so the binding can assign them.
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
    @BindView(R.id.rv_ReviewList)
    RecyclerView rvReviewList;
    @BindView(R.id.xRefreshView)
    MyXRefreshView xRefreshView;
    @BindView(R.id.li_Empty)
    LinearLayout li_Empty;

    /**
     * Read from the intent, with 0 when the extra is absent. A value of 0 sends no bizType
     * parameter, and the same value is passed on to the search screen.
     */
    private int bizType;

    private Adapter_ReviewLeadList adapter;
    private PagedRefreshHelper refreshHelper;
    private ReviewFilterDialog filterDialog;

    /**
     * Filter state set only by the filter dialog's confirm callback. It stays in place across page
     * loads until the next confirm. A null object or an empty string leaves that parameter out of
     * the request.
     */
    protected String applyStartTime;
    protected String applyEndTime;
    protected SimpleBean leadSubject;
    protected SimpleBean leadGrade;
    protected String extraFilterOne;
    protected String extraFilterTwo;
    protected SimpleBean modelCode;
    protected SimpleBean channelOne;
    protected SimpleBean channelTwo;
    protected SimpleBean sourceChannelThree;

    private RefuseDefeatDialog rejectDialog;
    // the reject dialog is reused, so the item it acts on is kept here
    private Entity_ReviewData rejectItem;

    public static void start(Context context, int bizType) {
        Intent intent = new Intent(context, Activity_ReviewLeadList.class);
        intent.putExtra("bizType", bizType);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the launchForResult call in the item click listener. A cancelled
        // detail screen leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == 1) {
            refreshHelper.stopLoading();
        }
    }

    @OnClick({R.id.titlelayout_left_btn, R.id.titlelayout_func_btn, R.id.titlelayout_func_btn1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlelayout_left_btn:
                finish();
                break;
            case R.id.titlelayout_func_btn:
                showFilterDialog();
                break;
            case R.id.titlelayout_func_btn1:
                Activity_SearchReviewLeadList.launch(activity, bizType);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_list);
        ButterKnife.bind(this);

        titlelayoutTitleTv.setText("线索");
        titlelayoutLeftBtn.setText("返回");
        titlelayoutFuncBtn1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_title_search, 0, 0, 0);
        titlelayoutFuncBtn1.setVisibility(View.VISIBLE);
        titlelayoutFuncBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_filter, 0, 0, 0);
        titlelayoutFuncBtn.setVisibility(View.VISIBLE);

        bizType = getIntent().getIntExtra("bizType", 0);

        rvReviewList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter_ReviewLeadList(new ArrayList<>());
        rvReviewList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter field is read, not the callback parameter. A null item is
                // ignored.
                final Entity_ReviewData item = Activity_ReviewLeadList.this.adapter.getItem(position);
                if(item == null) return;

                switch (view.getId()) {
                    case R.id.btn_Approval_No:
                        //立即拒绝
                        showRejectConfirm(item);
                        break;
                    case R.id.btn_Approval_Yes:
                        //立即批准
                        submitApprovalResult(2, null, item);
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final Entity_ReviewData item = Activity_ReviewLeadList.this.adapter.getItem(position);
                if(item == null) return;

                // The lead id is turned into a string by concatenation. Request code 1 ties this
                // call to onActivityResult.
                Activity_LeadsDetail.launchForResult(activity, "" + item.getLeadId(), 1);
            }
        });

        refreshHelper = new PagedRefreshHelper<>(xRefreshView, this, adapter);
        refreshHelper.setPageListener(new PageLoadListener() {
            @Override
            public void onPageLoad(XRefreshView xRefreshView, GcXRefreshMode mode, int pageNo, int pageSize) {
                loadLeadPage(pageNo);
            }
        });

        // Called only after the page listener is set, so page requests reach loadLeadPage.
        refreshHelper.stopLoading();
    }

    private void showFilterDialog() {
        // The dialog is built once, and its listener copies every confirmed value into the
        // activity's filter fields.
        if(filterDialog == null) {
            filterDialog = new ReviewFilterDialog(activity);
            filterDialog.setListener(new ReviewFilterDialog.FilterConfirmListener() {
                @Override
                public void onConfirm(String applyStartTime,String applyEndTime,SimpleBean leadSubject, SimpleBean leadGrade, String extraOne, String extraTwo, SimpleBean modelCode, SimpleBean channelOne, SimpleBean channelTwo, SimpleBean sourceChannelThree) {
                    Activity_ReviewLeadList.this.applyStartTime = applyStartTime;
                    Activity_ReviewLeadList.this.applyEndTime = applyEndTime;
                    Activity_ReviewLeadList.this.leadSubject = leadSubject;
                    Activity_ReviewLeadList.this.leadGrade = leadGrade;
                    Activity_ReviewLeadList.this.extraFilterOne = extraOne;
                    Activity_ReviewLeadList.this.extraFilterTwo = extraTwo;

                    Activity_ReviewLeadList.this.modelCode = modelCode;
                    Activity_ReviewLeadList.this.channelOne = channelOne;
                    Activity_ReviewLeadList.this.channelTwo = channelTwo;
                    Activity_ReviewLeadList.this.sourceChannelThree = sourceChannelThree;

                    refreshHelper.stopLoading();
                }
            });
        }
        filterDialog.show();
        // Options are passed again on every opening, after show(). Two lists come from
        // buildMetaOptions and three from the SalesToolkitConfig caches.
        filterDialog.setFilterData(buildMetaOptions("task_subject"), buildMetaOptions("lead_level"), SalesToolkitConfig.cachedGradeOptions, SalesToolkitConfig.cachedStatusOptions, SalesToolkitConfig.cachedSubjectOptions);
    }

    private void showRejectConfirm(final Entity_ReviewData data) {
        // The reused dialog's listener reads rejectItem when it is clicked, so the item has to be
        // stored before show(). Otherwise a later rejection would act on the previous item.
        rejectItem = data;
        if(rejectDialog == null) {
            rejectDialog = new RefuseDefeatDialog(activity, "确认拒绝战败申请", "取消", "确定", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast relies on the dialog passing its text input as the clicked view.
                    // The text is sent as the "remark".
                    String reason = ((EditText)v).getText().toString();
                    Activity_ReviewLeadList.this.submitApprovalResult(3, reason, rejectItem);
                }
            });
        }
        rejectDialog.show();
    }

    private void loadLeadPage(int pageNo) {
        // A TreeMap keeps the form keys in sorted order. With bizType 0 and no filters, page 3
        // sends approvalResult=1, dealerCode, pageNo=3 and pageSize=20.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", 20);
        params.put("approvalResult", 1);

        if(bizType != 0) {
            params.put("bizType", bizType);
        }
        if(!TextUtils.isEmpty(applyStartTime)) {
            params.put("applyStartTime", applyStartTime);
        }
        if(!TextUtils.isEmpty(applyEndTime)) {
            params.put("applyEndTime", applyEndTime);
        }
        if(leadSubject != null) {
            params.put("leadSubject", leadSubject.id);
        }
        if(leadGrade != null) {
            params.put("grade", leadGrade.id);
        }

        if(modelCode != null) {
            params.put("modelCode", modelCode.id);
        }
        if(channelOne != null) {
            params.put("channelOne", channelOne.id);
        }
        if(channelTwo != null) {
            params.put("channelTwo", channelTwo.id);
        }
        if(sourceChannelThree != null) {
            params.put("sourceChannelThree", sourceChannelThree.id);
        }

        params.put("dealerCode", SalesToolkitConfig.dealerData.getCode());

        HttpRequestHelper.postForm("https://ss-api.example", "/3rd-party/leads/battleup/lead-approval/v1/page", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) throws Exception {
                // When "data" is JSON null the list is left as it was, but the empty view and
                // refresh state are still updated.
                if(response.get("data") != JSONObject.NULL) {
                    final Entity_ReviewList reviewList = ApiClient.parseJsonObject(response.getJSONObject("data"), Entity_ReviewList.class);
                    refreshHelper.onDataLoaded(reviewList.getList(), reviewList);
                }
                // The empty view follows the adapter's count after the merge, so it reflects all
                // rows loaded so far and not just this page. INVISIBLE keeps its space in the
                // layout.
                li_Empty.setVisibility(adapter.getItemCount() > 0 ? View.INVISIBLE : View.VISIBLE);
                refreshHelper.stopRefresh();
            }

            @Override
            public void onFailure(String error, String msg) throws Exception {
                // On failure only the refresh indicator stops. The list and the empty view keep
                // their previous state.
                refreshHelper.stopRefresh();
                ToastUtil.showShortToast(activity, msg);
            }
        });
    }

    /**
     * Sends the decision for one application, with the record id in the URL path and the
     * application's ids and applicant in the form. Result 3 also sends the item's own failure
     * reason as rejectReason and the dialog text as remark. Progress is dismissed in both
     * callbacks.
     */
    private void submitApprovalResult(final int approvalResult, final String reason, final Entity_ReviewData data) {
        showProgress();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("applyId", data.getApplyId());
        params.put("approvalResult", approvalResult);
        params.put("bizType", data.getBizType());
        params.put("leadId", data.getLeadId());
        params.put("applyBy", data.getApplyBy());

        if(approvalResult == 3) {
            params.put("rejectReason", data.getFailureReason());
            params.put("remark", reason);
        }
        HttpRequestHelper.putForm("https://ss-api.example", "/3rd-party/leads/battleup/lead-approval/v1/" + data.getId(), params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) throws Exception {
                dismissProgress();
                // Only the string code "0" counts as success. Any other code shows the server's
                // msg and leaves the list untouched.
                if(response.getString("code").equals("0")) {
                    ToastUtil.showShortToast(activity, "提交成功");
                    refreshHelper.stopLoading();
                } else {
                    ToastUtil.showShortToast(activity, response.getString("msg"));
                }
            }

            @Override
            public void onFailure(String error, String msg) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity, msg);
            }
        });
    }
}
