/*
 * Searches leads by a keyword typed into the box or passed in the launch intent, and shows the
 * matches in a paged pull-to-refresh list. A search action stores the text in keywords and asks
 * PagedRefreshHelper to refresh. The helper then calls loadPage with a page index; loadPage posts
 * the keyword and dealer filters and hands the parsed page back to the helper. keywords is state
 * shared by the editor listener, the intent path and every page request, so it must be set before
 * startRefresh. Tapping a result opens that lead's detail screen.
 */
package com.jallara.crm.jlrcrm.ui.leads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.entity.leads.Entity_LeadData;
import com.jallara.crm.jlrcrm.entity.leads.Entity_LeadList;
import com.jallara.crm.jlrcrm.util.KeyboardUtil;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.GcXRefreshMode;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PageLoadListener;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PagedRefreshHelper;
import com.jallara.crm.jlrcrm.view.EditTextDel;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.view.MyXRefreshView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

import app.endpoint.SalesToolkitConfig;

public class Activity_SearchLead extends BaseActivity {

    @BindView(R.id.et_Keywords)
    EditTextDel etKeywords;
    @BindView(R.id.tv_Close)
    TextView tvClose;
    @BindView(R.id.rv_LeadList)
    MyRecyclerView rvLeadList;
    @BindView(R.id.xScrollView)
    XScrollView xScrollView;
    @BindView(R.id.xRefreshView)
    MyXRefreshView xRefreshView;
    @BindView(R.id.li_Empty)
    LinearLayout li_Empty;

    private Adapter_SearchLeadList adapter;
    /**
     * Stays null until a search runs; each later page request reuses the last value, so paging
     * continues the same query.
     */
    private String keywords;

    private PagedRefreshHelper refreshHelper;

    /**
     * The extra is added only when search is non-null; onCreate starts a search only if the extra
     * is also non-empty.
     */
    public static void start(Context context, String search) {
        Intent intent = new Intent(context, Activity_SearchLead.class);
        if (search != null)
            intent.putExtra("keywords", search);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_Close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_Close:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_lead);
        ButterKnife.bind(this);

        rvLeadList.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; rows arrive through the refresh helper after each page load.
        adapter = new Adapter_SearchLeadList(new ArrayList<>());
        rvLeadList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item from the adapter field rather than the callback argument; the
                // null check skips taps where no item exists.
                Entity_LeadData data = Activity_SearchLead.this.adapter.getItem(position);
                if (data == null)
                    return;
                Activity_LeadsDetail.launch(activity, data.getLeadId());
            }
        });

        etKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // 当按了搜索之后关闭软键盘
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = v.getText().toString();
                    // An empty query shows a toast and returns true, so the action is consumed
                    // without sending a request.
                    if (TextUtils.isEmpty(search)) {
                        ToastUtil.showShortToast(activity, "请输入客户名称或手机号搜索线索");
                        return true;
                    }

                    keywords = search;

                    KeyboardUtil.hideKeyboard(activity, v.getWindowToken());
                    // keywords is assigned before this call, so the page load it triggers uses the
                    // new text.
                    refreshHelper.startRefresh();
                    return true;
                }
                // Other editor actions are not consumed and fall through to the default handling.
                return false;
            }
        });

        // Must be built before the intent check below, because that path calls startRefresh right
        // away.
        refreshHelper = new PagedRefreshHelper<>(xRefreshView, this, adapter);
        refreshHelper.setPageListener(new PageLoadListener() {
            @Override
            public void onPageLoad(XRefreshView view, GcXRefreshMode type, int pageIndex, int pageSize) {
                loadPage(pageIndex);
            }
        });
        // The keyboard is shown 500 ms after creation on the main looper; the handler ignores the
        // message code and always shows it.
        handler3.sendEmptyMessageDelayed(100, 500);

        String search = getIntent().getStringExtra("keywords");
        if (!TextUtils.isEmpty(search)) {
            keywords = search;
            etKeywords.setEdtText(search);
            refreshHelper.startRefresh();
        }
    }

    private final Handler handler3 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //显示键盘
            KeyboardUtil.showKeyboard(activity, etKeywords);
        }
    };

    private void loadPage(int pageIndex) {
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("pageNo", pageIndex);
        // Page size is fixed at 20; the pageSize the helper passes is ignored.
        param.put("pageSize", 20);
        // dealerCode comes from global config, so dealerData must be set before any search runs.
        param.put("dealerCode", SalesToolkitConfig.dealerData.getCode());
        param.put("param", keywords);
        //角色级别不为2时只查自己的线索
        if (SalesToolkitConfig.getRoleLevel() != 2) {
            param.put("ownerId", SalesToolkitConfig.currentUser.getUserId());
        }

        HttpRequestHelper.postForm("https://crm-api.example", "/3rd-party/leads/battleup/lead/v1/page", param, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) throws Exception {
                // json.get throws when "data" is absent. A JSON null leaves the list unchanged,
                // but the empty view and stopRefresh still run.
                if (json.get("data") != JSONObject.NULL) {
                    JSONObject data = json.getJSONObject("data");
                    Entity_LeadList list = ApiClient.parseJsonObject(data, Entity_LeadList.class);
                    // The whole page object is passed along with its rows, so the helper can read
                    // paging details beyond the list.
                    refreshHelper.onDataLoaded(list.getList(), list);
                }
                // Example: a search with no matches leaves 0 items, so the empty view becomes
                // VISIBLE; with rows it becomes INVISIBLE, which keeps its layout space.
                li_Empty.setVisibility(adapter.getItemCount() > 0 ? View.INVISIBLE : View.VISIBLE);
                refreshHelper.stopRefresh();
            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure the refresh indicator still stops, the list keeps its previous rows,
                // and the server message is shown.
                refreshHelper.stopRefresh();
                ToastUtil.showShortToast(activity, msg);
            }
        });
    }
}
