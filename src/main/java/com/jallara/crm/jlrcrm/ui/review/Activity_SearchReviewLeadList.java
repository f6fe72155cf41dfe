/*
 * Shows a keyword search over leads awaiting approval and lets the reviewer approve or reject each
 * one. onCreate wires the list adapter, the keyboard search action and a PagedRefreshHelper whose
 * page callback runs loadPage. loadPage posts the stored keyword, bizType and dealer code, then
 * feeds the parsed page back into the helper. Approve and reject buttons in each row reach
 * submitApproval; a rejection first goes through a shared dialog that reads the chosen lead from
 * rejectItem. After a successful submit the helper is told to stop loading, just as after a new
 * search.
 */
package com.jallara.crm.jlrcrm.ui.review;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.adapter.review.Adapter_ReviewLeadList;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.entity.review.Entity_ReviewData;
import com.jallara.crm.jlrcrm.entity.review.Entity_ReviewList;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.KeyboardUtil;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.GcXRefreshMode;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PagedRefreshHelper;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PageLoadListener;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.view.EditTextDel;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.view.MyXRefreshView;
import com.jallara.crm.jlrcrm.view.dialog.RefuseDefeatDialog;

import app.endpoint.SalesToolkitConfig;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

public class Activity_SearchReviewLeadList extends BaseActivity {
    @BindView(R.id.et_Keywords)EditTextDel etKeywords;
    @BindView(R.id.tv_Close)TextView tvClose;
    @BindView(R.id.rv_ReviewList)MyRecyclerView rvReviewList;
    @BindView(R.id.xScrollView)XScrollView xScrollView;
    @BindView(R.id.xRefreshView)MyXRefreshView xRefreshView;

    /**
     * Read from the launch intent, 0 when the extra is absent, and sent as a filter with every
     * page request.
     */
    private int bizType;
    /**
     * Null until the first non-empty search; loadPage sends it as the param value exactly as
     * typed.
     */
    private String keyword;
    private PagedRefreshHelper refreshHelper;
    private RefuseDefeatDialog rejectDialog;
    /**
     * Lead that the reject dialog's confirm button acts on. Each showRejectDialog call overwrites
     * it, so confirming always applies to the most recently tapped row.
     */
    private Entity_ReviewData rejectItem;

    private Adapter_ReviewLeadList adapter;

    /**
     * onCreate posts a message here with a 500 ms delay; the message code is not inspected.
     */
    private Handler showKeyboardHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            KeyboardUtil.showKeyboard(activity,etKeywords);
        }
    };

    /**
     * The extra key must match the one onCreate reads, otherwise bizType falls back to 0.
     */
    public static void launch(Context context, int bizType){
        Intent intent = new Intent(context, Activity_SearchReviewLeadList.class);
        intent.putExtra("bizType", bizType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_review_lead_list);
        ButterKnife.bind(this);

        bizType = getIntent().getIntExtra("bizType",0);

        rvReviewList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter_ReviewLeadList(new ArrayList<Entity_ReviewData>());
        rvReviewList.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position may not map to an item, in which case the click does nothing.
                Entity_ReviewData item = getReviewAdapter().getItem(position);
                if(item == null)
                    return;
                switch (view.getId()){
                    case R.id.btn_Approval_Yes:
                        // Approval needs no reason, so result code 2 goes out with a null reason.
                        callSubmitApproval(2,null,item);
                        break;
                    case R.id.btn_Approval_No:
                        callShowRejectDialog(item);
                        break;
                }
            }
        });

        etKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    String keyword = v.getText().toString();
                    // An empty query is refused with a toast, and the action is still consumed so
                    // the editor does no default handling.
                    if(TextUtils.isEmpty(keyword)){
                        ToastUtil.showShortToast(activity, "请输入客户名称或手机号搜索线索");
                        return true;
                    }else{
                        // The keyword is stored before the helper is restarted, so the next
                        // loadPage sends the new term.
                        setKeyword(keyword);
                        KeyboardUtil.hideKeyboard(activity, v.getWindowToken());
                        getRefreshHelper().stopLoading();
                        return true;
                    }
                }
                // Other editor actions return false so the default handling still runs.
                return false;
            }
        });

        // 上拉加载
        refreshHelper = new PagedRefreshHelper<>(xRefreshView, this, adapter);
        refreshHelper.setPageListener(new PageLoadListener(){
            @Override
            public void onPageLoad(XRefreshView refreshView, GcXRefreshMode mode, int pageNo, int pageSize) {
                callLoadPage(pageNo);
            }
        });
        // Opens the keyboard about half a second after creation.
        showKeyboardHandler.sendEmptyMessageDelayed(100,500);
    }

    private void loadPage(int pageNo){
        // The TreeMap keeps the form keys sorted. pageSize is fixed at 20 here, and the pageSize
        // argument passed to onPageLoad is ignored.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("pageNo",pageNo);
        params.put("pageSize",20);
        // approvalResult 1 filters the list, while submitApproval sends 2 or 3 as the reviewer's
        // decision.
        params.put("approvalResult", 1);
        params.put("bizType", bizType);
        params.put("param", keyword);
        params.put("dealerCode", SalesToolkitConfig.dealerData.getCode());
        HttpRequestHelper.postForm("https://crm-api.example","/3rd-party/leads/battleup/lead-approval/v1/page", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject data) throws Exception {
                // A JSON null data value skips parsing and onDataLoaded, but the refresh is still
                // stopped below.
                if(data.get("data") != JSONObject.NULL) {
                    Entity_ReviewList approvalList = ApiClient.parseJsonObject(data.getJSONObject("data"),Entity_ReviewList.class);
                    getRefreshHelper().onDataLoaded(approvalList.getList(),approvalList);
                }
                // stop refresh
                getRefreshHelper().stopRefresh();
            }

            @Override
            public void onFailure(String code, String msg) throws Exception {
                // stop refresh
                getRefreshHelper().stopRefresh();
                // The server or transport message is shown as given; no data reaches the helper on
                // failure.
                ToastUtil.showShortToast(activity,msg);
            }
        });
    }

    @OnClick({R.id.tv_Close})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_Close:
                // RESULT_OK tells the caller the screen was closed through the close control,
                // whether or not anything was submitted.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    private void showRejectDialog(Entity_ReviewData item){
        // the dialog is reused, so the lead to reject is kept in a field
        rejectItem = item;
        if(rejectDialog == null){
            rejectDialog = new RefuseDefeatDialog(activity, "确认拒绝战败申请", "取消", "确定", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog passes its text input as the clicked view, hence the cast. An
                    // empty reason is submitted unchanged.
                    EditText et = (EditText) v;
                    String reason = et.getText().toString();
                    callSubmitApproval(3,reason,rejectItem);
                }
            });
        }
        rejectDialog.show();
    }

    // approval result 2 approves, 3 rejects with a remark
    private void submitApproval(int i, final String reason, final Entity_ReviewData item){
        // Every callback path below calls dismissProgress, so the indicator closes on success, on
        // a server error code and on failure.
        showProgress();

        TreeMap<String, Object> arg = new TreeMap<>();
        arg.put("applyId", item.getApplyId());
        arg.put("approvalResult", i);
        arg.put("bizType",item.getBizType());
        arg.put("leadId",item.getLeadId());
        arg.put("applyBy",item.getApplyBy());

        // A rejection sends the lead's stored failure reason and the reviewer's typed text as
        // remark; an approval sends neither.
        if(i == 3){
            arg.put("rejectReason",item.getFailureReason());
            arg.put("remark", reason);
        }

        // The item's id goes into the path, while applyId travels separately in the form body.
        HttpRequestHelper.putForm("https://crm-api.example","/3rd-party/leads/battleup/lead-approval/v1/"+item.getId(), arg, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject data) throws Exception {
                dismissProgress();
                // A delivered response may still carry a non-zero code, in which case the server
                // msg is shown instead of the success toast.
                if(data.getString("code").equals("0")){
                    ToastUtil.showShortToast(activity, "提交成功");
                    // Restarts the helper after a successful submit, as the search action does.
                    getRefreshHelper().stopLoading();
                }else{
                    ToastUtil.showShortToast(activity,data.getString("msg"));
                }
            }

            @Override
            public void onFailure(String code, String msg) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity,msg);
            }
        });
    }

    /**
     * These package-private accessors and the call wrappers below let the anonymous listeners in
     * onCreate and the reject dialog reach the activity's private members.
     */
    PagedRefreshHelper getRefreshHelper() {
        return refreshHelper;
    }

    Adapter_ReviewLeadList getReviewAdapter(){
        return adapter;
    }

    void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    void callLoadPage(int pageNo) {
        loadPage(pageNo);
    }

    void callSubmitApproval(int i, final String reason, final Entity_ReviewData item) {
        submitApproval(i,reason,item);
    }

    void callShowRejectDialog(Entity_ReviewData item) {
        showRejectDialog(item);
    }
}
