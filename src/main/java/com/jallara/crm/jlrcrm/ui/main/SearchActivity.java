/*
 * Runs a keyword search screen in two modes held by searchType. In the combined mode (null), a
 * submitted keyword starts one SearchThread and three HTTP requests. The SearchThread fetches
 * opportunity, account, activity, derivative and knowledge previews, and the HTTP requests fetch
 * leads, orders and tasks. Each answer calls renderResults, which rebuilds the page from all eight
 * list fields. A preview's more row switches to one of the five SearchThread categories, which
 * then pages through onRefresh and onLoadMore while SearchSuccessTask stores the lists and pageNo.
 * The lead, order and task more rows instead pass the keyword to their own search screens and
 * close this one.
 */
package com.jallara.crm.jlrcrm.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.adapter.lead.Adapter_SearchLeadList;
import com.jallara.crm.jlrcrm.adapter.order.Adapter_OrderList;
import com.jallara.crm.jlrcrm.adapter.task.Adapter_TaskList;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.bean.Account;
import com.jallara.crm.jlrcrm.bean.ActivityBean;
import com.jallara.crm.jlrcrm.bean.Brand;
import com.jallara.crm.jlrcrm.bean.KnowledgeBean;
import com.jallara.crm.jlrcrm.bean.Leads;
import com.jallara.crm.jlrcrm.entity.leads.Entity_LeadData;
import com.jallara.crm.jlrcrm.entity.leads.Entity_LeadList;
import com.jallara.crm.jlrcrm.entity.order.Entity_Order;
import com.jallara.crm.jlrcrm.entity.order.Entity_OrderList;
import com.jallara.crm.jlrcrm.entity.tasks.Entity_TaskData;
import com.jallara.crm.jlrcrm.entity.tasks.Entity_TaskList;
import com.jallara.crm.jlrcrm.ui.account.AccountDetailActivity;
import com.jallara.crm.jlrcrm.ui.knowledge.TinyWindowPlayActivity;
import com.jallara.crm.jlrcrm.ui.leads.Activity_LeadsDetail;
import com.jallara.crm.jlrcrm.ui.leads.Activity_SearchLead;
import com.jallara.crm.jlrcrm.ui.order.Activity_OrderDetail;
import com.jallara.crm.jlrcrm.ui.order.Activity_SearchOrderList;
import com.jallara.crm.jlrcrm.ui.pdf.PdfViewerActivity;
import com.jallara.crm.jlrcrm.ui.task.Activity_SearchTaskList;
import com.jallara.crm.jlrcrm.ui.task.Activity_TaskDetail;
import com.jallara.crm.jlrcrm.ui.web.WebActivity;
import com.jallara.crm.jlrcrm.util.KeyboardUtil;
import com.jallara.crm.jlrcrm.util.SharedPreferencesHelper;
import com.jallara.crm.jlrcrm.util.StatHelper;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.util.net.ImageLoader;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;

import app.endpoint.SalesToolkitConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * The OnClickListener implementation serves only the close button; every other click goes through
 * an anonymous listener.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Sent as the page size only when a category is chosen. SearchSuccessTask compares a page's
     * row count with it to decide whether another page may exist.
     */
    int pageSize=20;
    /**
     * SearchSuccessTask sets this to 1 after a refresh and adds one per appended page.
     * loadData(false) asks for pageNo+1, so the counter moves only after a page has actually
     * arrived.
     */
    int pageNo = 1;
    /**
     * Null means the combined search. The more rows set it to "opportunity", "account",
     * "activity", "derivative" or "knowledge". SearchThread branches on these exact names and also
     * forwards them as the server's type filter, so the names must stay in step with it.
     */
    String searchType;
    /**
     * These five hold SearchThread results as stored by SearchSuccessTask. A refresh replaces each
     * of them, and a category search leaves all but its own null. A load more appends to each one
     * that is not null.
     */
    List<Leads> leadList;
    List<Account> accountList;
    List<Brand.NameplateBean> derivativeList;
    List<ActivityBean> activityList;
    List<KnowledgeBean> knowledgeList;

    /**
     * These three are filled only by the combined-mode request callbacks and are set to null when
     * a category is chosen, which drops their sections from renderResults.
     */
    private List<Entity_LeadData> leadDataList;
    private List<Entity_Order> orderList;
    private List<Entity_TaskData> taskList;

    /**
     * Holds the last submitted non-empty text. Every request sends it, and the lead, order and
     * task more rows pass it on. It changes only on a new submission, so paging and category
     * switches keep searching the same text.
     */
    String keyword="";
    @Override
    protected void onRefresh() {
        // Reloads page 1 in whatever mode searchType holds. In the combined mode this also
        // re-sends the lead, order and task requests.
        loadData(true);
    }

    @Override
    protected void onLoadMore() {
        // Asks for page pageNo+1. After combined results SearchSuccessTask turns load more off,
        // since their count of 0 never equals pageSize.
        loadData(false);
    }
    /**
     * Starts one SearchThread for page 1 or the next page. The new page number is committed to
     * pageNo only when its results arrive, so a failed load more leaves pageNo and the lists
     * unchanged.
     */
    private void loadData(boolean refresh)
    {
        // lead, order and task results are only fetched for the combined search
        if(searchType==null) {
            // These three requests are asynchronous; each redraws the results when it answers
            // while the combined view is still shown.
            requestLeads();
            requestOrders();
            requestTasks();
        }else {
            // Clearing these removes the lead, order and task sections from the category view on
            // its next render.
            leadDataList=null;
            orderList=null;
            taskList=null;
        }

        int page;
        // Example: with pageNo 2, a load more asks for page 3, and SearchSuccessTask moves pageNo
        // to 3 once that page succeeds.
        if(refresh){
            page=1;
        }else{
            page=pageNo+1;
        }
        // The thread reads keyword and searchType from this activity when it runs, and posts its
        // outcome back through the handler.
        SearchThread t=new SearchThread(this,page,refresh);
        t.start();
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.close){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);
        // The caller's hint is used only by user type "0"; for any other type it is replaced just
        // below.
        if(getIntent().getStringExtra("search_hint")!=null) {
            ((EditText) findViewById(R.id.keywords)).setHint(getIntent().getStringExtra("search_hint"));
        }
        setRefreshViewById(R.id.scrollview);

        findViewById(R.id.close).setOnClickListener(SearchActivity.this);
        final EditText keywordsInput = (EditText)findViewById(R.id.keywords);
        // User type "0" keeps the caller's or layout's hint, and any other type gets a fixed hint.
        // The empty-input toast below follows the same split.
        if(!"0".equals(SalesToolkitConfig.userInfo.type)) {
            keywordsInput.setHint("你想要的车型/活动等");
        }
        // Only the keyboard's search action submits. Other actions return false, so the EditText
        // handles them in its default way.
        keywordsInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    String key = keywordsInput.getText().toString();
                    // Empty input only shows a prompt and consumes the action; keyword and the
                    // current results stay as they were.
                    if(TextUtils.isEmpty(key)){
                        if(!"0".equals(SalesToolkitConfig.userInfo.type)) {
                            ToastUtil.showShortToast(activity, "请输入你想要的车型/活动等");
                        }else{
                            ToastUtil.showShortToast(activity, "请输入你想要的线索/任务/车型/活动等");
                        }
                        return true;
                    }
                    keyword = key;
                    KeyboardUtil.hideKeyboard(activity, keywordsInput.getWindowToken());
                    // Every new submission returns to the combined mode, even from a category
                    // view, and starts again at page 1.
                    searchType=null;
                    showProgress();
                    loadData(true);
                    return true;
                }
                return false;
            }
        });
        // Posted through the handler with a 500 ms delay, so the keyboard is requested after
        // onCreate has returned.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboard(activity, keywordsInput);
            }
        },500);
    }

    /**
     * Fetches the first page of matching leads for the combined view by posting a form to the lead
     * page endpoint, and stores the rows in leadDataList.
     */
    private void requestLeads(){
        TreeMap<String,Object> params=new TreeMap<>();
        params.put("pageNo",1);
        // This private method is called only from loadData's combined branch, where searchType is
        // null, so the page size sent is 3. That matches the three-row threshold for the more row
        // in renderResults.
        params.put("pageSize",searchType!=null&&searchType.equals("lead")?10:3);
        params.put("dealerCode", SalesToolkitConfig.dealerData.getCode());
        params.put("param",keyword);
        // Users whose role level is not 2 are limited to their own records through ownerId; role
        // level 2 searches without an owner filter.
        if(SalesToolkitConfig.getRoleLevel()!=2){
            params.put("ownerId", SalesToolkitConfig.currentUser.getUserId());
        }
        HttpRequestHelper.postForm("https://ss-api.example", "/3rd-party/leads/battleup/lead/v1/page", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject result) throws Exception {
                // A JSON null data field drops the answer, leaving leadDataList with whatever it
                // held before.
                if(result.get("data")!=JSONObject.NULL&&searchType==null){
                    Entity_LeadList data=ApiClient.parseJsonObject(result.getJSONObject("data"), Entity_LeadList.class);
                    // A body that parses without a list yields an empty list, which renderResults
                    // treats as no section.
                    leadDataList=new ArrayList<>();
                    if(data!=null&&data.getList()!=null)
                        leadDataList =data.getList();
                    // Because renderResults redraws everything, the lead block keeps its fixed
                    // place after the five SearchThread sections, whatever order the requests
                    // finish in.
                    renderResults();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // A failure only shows the server's message; the other two requests and the
                // SearchThread result are unaffected.
                ToastUtil.showShortToast(activity,errorMsg);
            }
        });
    }
    /**
     * Same pattern as requestLeads, but sent through getWithParams with the keyword as
     * customerNameRdss, with no owner or dealer filter. The rows are stored in orderList.
     */
    private void requestOrders(){
        TreeMap<String,Object> params=new TreeMap<>();
        params.put("pageNo",1);
        params.put("pageSize",searchType!=null&&searchType.equals("order")?10:3);
        params.put("customerNameRdss",keyword);
        HttpRequestHelper.getWithParams("https://ss-api.example", "/order-admin/v1/orders", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject result) throws Exception {
                if(result.get("data")!=JSONObject.NULL&&searchType==null){
                    Entity_OrderList data=ApiClient.parseJsonObject(result.getJSONObject("data"), Entity_OrderList.class);
                    orderList=new ArrayList<>();
                    if(data!=null&&data.getList()!=null)
                        orderList =data.getList();
                    renderResults();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) throws Exception {
                ToastUtil.showShortToast(activity,errorMsg);
            }
        });
    }
    /**
     * Same form request and role-level owner filter as requestLeads, sent to the follow-up page
     * endpoint without dealerCode. The rows are stored in taskList.
     */
    private void requestTasks(){
        TreeMap<String,Object> params=new TreeMap<>();
        params.put("pageNo",1);
        params.put("pageSize",searchType!=null&&searchType.equals("task")?10:3);
        params.put("param",keyword);
        if(SalesToolkitConfig.getRoleLevel()!=2){
            params.put("ownerId", SalesToolkitConfig.currentUser.getUserId());
        }
        HttpRequestHelper.postForm("https://ss-api.example", "/3rd-party/leads/battleup/lead-follow-up/v1/page", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject result) throws Exception {
                if(result.get("data")!=JSONObject.NULL&&searchType==null){
                    Entity_TaskList data=ApiClient.parseJsonObject(result.getJSONObject("data"), Entity_TaskList.class);
                    taskList=new ArrayList<>();
                    if(data!=null&&data.getList()!=null)
                        taskList =data.getList();
                    renderResults();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) throws Exception {
                ToastUtil.showShortToast(activity,errorMsg);
            }
        });
    }
    /**
     * Rebuilds main_layout from the eight list fields in a fixed order. The five SearchThread
     * categories come first as ListView sections, then leads, orders and tasks as RecyclerView
     * sections. A null or empty list adds no section. It runs after every SearchThread result and
     * every combined-mode request answer, so each call must be able to replace the whole page.
     */
    void renderResults(){
        final LinearLayout layout=(LinearLayout) findViewById(R.id.main_layout);
        // Clearing first keeps repeated calls from stacking duplicate sections.
        layout.removeAllViews();

        if(leadList!=null&&!leadList.isEmpty()){
            final View inflateView = LayoutInflater.from(activity).inflate(R.layout.search_item,null);
            layout.addView(inflateView);
            TextView title=(TextView)inflateView.findViewById(R.id.title);
            title.setText("线索");
            ((TextView)inflateView.findViewById(R.id.more_tv)).setText("更多线索");
            ListView listView=(ListView)inflateView.findViewById(R.id.listview);
            LeadsAdapter adapter=new LeadsAdapter(leadList);
            listView.setAdapter(adapter);
            // The more row shows only in the combined view with a full preview. Three or more rows
            // show it, two hide it, and any category view hides it.
            if(leadList.size()>=3 && searchType == null) {
                inflateView.findViewById(R.id.more_layout).setVisibility(View.VISIBLE);
                inflateView.findViewById(R.id.more_line).setVisibility(View.VISIBLE);
            }else{
                inflateView.findViewById(R.id.more_layout).setVisibility(View.GONE);
                inflateView.findViewById(R.id.more_line).setVisibility(View.GONE);
            }
            // Tapping more keeps just this section on screen, with its more row hidden, while
            // SearchThread loads page 1 of the category with pageSize. SearchSuccessTask then
            // replaces the lists, and renderResults rebuilds the page with the category's rows.
            inflateView.findViewById(R.id.more_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inflateView.findViewById(R.id.more_layout).setVisibility(View.GONE);
                    inflateView.findViewById(R.id.more_line).setVisibility(View.GONE);
                    layout.removeAllViews();
                    layout.addView(inflateView);
                    // SearchThread checks this exact value and sends it as the type filter.
                    searchType = "opportunity";
                    showProgress();
                    loadData(true);
                }
            });
        }
        // Same section pattern for accounts; its more row switches to the "account" category.
        if(accountList!=null&&!accountList.isEmpty()){
            final View inflateView = LayoutInflater.from(activity).inflate(R.layout.search_item ,null);
            layout.addView(inflateView);
            TextView title=(TextView)inflateView.findViewById(R.id.title);
            title.setText("客户概要");
            ((TextView)inflateView.findViewById(R.id.more_tv)).setText("更多客户概要");
            ListView listView=(ListView)inflateView.findViewById(R.id.listview);
            AccountAdapter adapter=new AccountAdapter(accountList);
            listView.setAdapter(adapter);
            if(accountList.size()>=3 && searchType == null) {
                inflateView.findViewById(R.id.more_layout).setVisibility(View.VISIBLE);
                inflateView.findViewById(R.id.more_line).setVisibility(View.VISIBLE);
            }else{
                inflateView.findViewById(R.id.more_layout).setVisibility(View.GONE);
                inflateView.findViewById(R.id.more_line).setVisibility(View.GONE);
            }
            inflateView.findViewById(R.id.more_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inflateView.findViewById(R.id.more_layout).setVisibility(View.GONE);
                    inflateView.findViewById(R.id.more_line).setVisibility(View.GONE);
                    layout.removeAllViews();
                    layout.addView(inflateView);
                    searchType = "account";
                    showProgress();
                    loadData(true);
                }
            });
        }

        // Same pattern for activities, switching to "activity".
        if(activityList!=null&&!activityList.isEmpty()){
            final View inflateView = LayoutInflater.from(activity).inflate(R.layout.search_item ,null);
            layout.addView(inflateView);
            TextView title=(TextView)inflateView.findViewById(R.id.title);
            title.setText("活动");
            ((TextView)inflateView.findViewById(R.id.more_tv)).setText("更多活动");
            ListView listView=(ListView)inflateView.findViewById(R.id.listview);
            ActivityAdapter adapter=new ActivityAdapter(activityList);
            listView.setAdapter(adapter);
            if(activityList.size()>=3 && searchType == null) {
                inflateView.findViewById(R.id.more_layout).setVisibility(View.VISIBLE);
                inflateView.findViewById(R.id.more_line).setVisibility(View.VISIBLE);
            }else{
                inflateView.findViewById(R.id.more_layout).setVisibility(View.GONE);
                inflateView.findViewById(R.id.more_line).setVisibility(View.GONE);
            }
            inflateView.findViewById(R.id.more_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inflateView.findViewById(R.id.more_layout).setVisibility(View.GONE);
                    inflateView.findViewById(R.id.more_line).setVisibility(View.GONE);
                    layout.removeAllViews();
                    layout.addView(inflateView);
                    searchType = "activity";
                    showProgress();
                    loadData(true);
                }
            });
        }

        // Same pattern for derivatives, switching to "derivative".
        if(derivativeList!=null&&!derivativeList.isEmpty()){
            final View inflateView = LayoutInflater.from(activity).inflate(R.layout.search_item ,null);
            layout.addView(inflateView);
            TextView title=(TextView)inflateView.findViewById(R.id.title);
            title.setText("车型");
            ((TextView)inflateView.findViewById(R.id.more_tv)).setText("更多车型");
            ListView listView=(ListView)inflateView.findViewById(R.id.listview);
            DerivativeAdapter adapter=new DerivativeAdapter(derivativeList);
            listView.setAdapter(adapter);
            if(derivativeList.size()>=3 && searchType == null) {
                inflateView.findViewById(R.id.more_layout).setVisibility(View.VISIBLE);
                inflateView.findViewById(R.id.more_line).setVisibility(View.VISIBLE);
            }else{
                inflateView.findViewById(R.id.more_layout).setVisibility(View.GONE);
                inflateView.findViewById(R.id.more_line).setVisibility(View.GONE);
            }
            inflateView.findViewById(R.id.more_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inflateView.findViewById(R.id.more_layout).setVisibility(View.GONE);
                    inflateView.findViewById(R.id.more_line).setVisibility(View.GONE);
                    layout.removeAllViews();
                    layout.addView(inflateView);
                    searchType = "derivative";
                    showProgress();
                    loadData(true);
                }
            });
        }

        // Same pattern for knowledge articles, switching to "knowledge".
        if(knowledgeList!=null&&!knowledgeList.isEmpty()){
            final View inflateView = LayoutInflater.from(activity).inflate(R.layout.search_item ,null);
            layout.addView(inflateView);
            TextView title=(TextView)inflateView.findViewById(R.id.title);
            title.setText("知识库文章");
            ((TextView)inflateView.findViewById(R.id.more_tv)).setText("更多知识库文章");
            ListView listView=(ListView)inflateView.findViewById(R.id.listview);
            KnowledgeviewAdapter adapter=new KnowledgeviewAdapter(knowledgeList);
            listView.setAdapter(adapter);
            if(knowledgeList.size()>=3 && searchType == null) {
                inflateView.findViewById(R.id.more_layout).setVisibility(View.VISIBLE);
                inflateView.findViewById(R.id.more_line).setVisibility(View.VISIBLE);
            }else{
                inflateView.findViewById(R.id.more_layout).setVisibility(View.GONE);
                inflateView.findViewById(R.id.more_line).setVisibility(View.GONE);
            }
            inflateView.findViewById(R.id.more_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inflateView.findViewById(R.id.more_layout).setVisibility(View.GONE);
                    inflateView.findViewById(R.id.more_line).setVisibility(View.GONE);
                    layout.removeAllViews();
                    layout.addView(inflateView);
                    searchType = "knowledge";
                    showProgress();
                    loadData(true);
                }
            });
        }
        // The lead, order and task sections use RecyclerViews with their own adapters. Their more
        // rows leave this screen instead of changing searchType.
        if(leadDataList!=null&&!leadDataList.isEmpty()){
            final View inflateView = LayoutInflater.from(activity).inflate(R.layout.search_lead_or_order_item,null);
            layout.addView(inflateView);
            TextView title=(TextView)inflateView.findViewById(R.id.title);
            title.setText("线索");
            ((TextView)inflateView.findViewById(R.id.more_tv)).setText("更多线索");
            RecyclerView rvList =(MyRecyclerView) inflateView.findViewById(R.id.rvList);
            // Each section gets its own LinearLayoutManager; a RecyclerView lays out no rows
            // without one.
            rvList.setLayoutManager(new LinearLayoutManager(activity));
            final Adapter_SearchLeadList leadAdapter=new Adapter_SearchLeadList(leadDataList);
            rvList.setAdapter(leadAdapter);
            leadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Entity_LeadData item= (Entity_LeadData) leadAdapter.getItem(position);
                    // A position without an item is ignored.
                    if(item==null)
                        return;
                    // Opens lead detail by lead id, using request code 1.
                    Activity_LeadsDetail.launchForResult(activity, item.getLeadId(),1);
                }
            });
            if(leadDataList.size()>=3 && searchType == null) {
                inflateView.findViewById(R.id.more_layout).setVisibility(View.VISIBLE);
                inflateView.findViewById(R.id.more_line).setVisibility(View.VISIBLE);
            }else{
                inflateView.findViewById(R.id.more_layout).setVisibility(View.GONE);
                inflateView.findViewById(R.id.more_line).setVisibility(View.GONE);
            }
            inflateView.findViewById(R.id.more_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the keyword to the dedicated lead search and finishes this screen, so
                    // it is removed from the back stack.
                    Activity_SearchLead.start(activity, keyword);
                    finish();
                }
            });
        }
        if(orderList!=null&&!orderList.isEmpty()){
            final View inflateView = LayoutInflater.from(activity).inflate(R.layout.search_lead_or_order_item,null);
            layout.addView(inflateView);
            TextView title=(TextView)inflateView.findViewById(R.id.title);
            title.setText("订单");
            ((TextView)inflateView.findViewById(R.id.more_tv)).setText("更多订单");
            RecyclerView rvList =(MyRecyclerView) inflateView.findViewById(R.id.rvList);
            rvList.setLayoutManager(new LinearLayoutManager(activity));
            final Adapter_OrderList orderAdapter=new Adapter_OrderList(orderList);
            rvList.setAdapter(orderAdapter);
            orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Entity_Order item= (Entity_Order) orderAdapter.getItem(position);
                    if(item==null)
                        return;
                    // Opens order detail by order number.
                    Activity_OrderDetail.start(activity, item.getOrderNo());
                }
            });
            if(orderList.size()>=3 && searchType == null) {
                inflateView.findViewById(R.id.more_layout).setVisibility(View.VISIBLE);
                inflateView.findViewById(R.id.more_line).setVisibility(View.VISIBLE);
            }else{
                inflateView.findViewById(R.id.more_layout).setVisibility(View.GONE);
                inflateView.findViewById(R.id.more_line).setVisibility(View.GONE);
            }
            inflateView.findViewById(R.id.more_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same hand-off as the lead section, into the order search.
                    Activity_SearchOrderList.start(activity, keyword);
                    finish();
                }
            });
        }
        if(taskList!=null&&!taskList.isEmpty()){
            final View inflateView = LayoutInflater.from(activity).inflate(R.layout.search_lead_or_order_item,null);
            layout.addView(inflateView);
            TextView title=(TextView)inflateView.findViewById(R.id.title);
            title.setText("跟进任务");
            ((TextView)inflateView.findViewById(R.id.more_tv)).setText("更多跟进任务");
            RecyclerView rvList =(MyRecyclerView) inflateView.findViewById(R.id.rvList);
            rvList.setLayoutManager(new LinearLayoutManager(activity));
            final Adapter_TaskList taskAdapter =new Adapter_TaskList(taskList);
            rvList.setAdapter(taskAdapter);
            taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Entity_TaskData item= (Entity_TaskData) taskAdapter.getItem(position);
                    if(item==null)
                        return;
                    // Opens task detail by task id.
                    Activity_TaskDetail.start(activity, item.getId());
                }
            });
            if(taskList.size()>=3 && searchType == null) {
                inflateView.findViewById(R.id.more_layout).setVisibility(View.VISIBLE);
                inflateView.findViewById(R.id.more_line).setVisibility(View.VISIBLE);
            }else{
                inflateView.findViewById(R.id.more_layout).setVisibility(View.GONE);
                inflateView.findViewById(R.id.more_line).setVisibility(View.GONE);
            }
            inflateView.findViewById(R.id.more_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same hand-off as the lead section, into the task search.
                    Activity_SearchTaskList.start(activity, keyword);
                    finish();
                }
            });
        }
    }

    /**
     * Lists knowledge articles with title and publish date; a tap opens the article according to
     * its type.
     */
    public class KnowledgeviewAdapter extends BaseAdapter {
        List<KnowledgeBean> list;
        public KnowledgeviewAdapter(List<KnowledgeBean> list){
            this.list=list;
        }
        @Override
        public int getCount() {
            return list==null?0:list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, so the text and the click listener are set again on every call and
            // always refer to this position's item.
            if (convertView==null){
                convertView= LayoutInflater.from(activity).inflate(R.layout.search_knowledge_list_item,null);
            }
            final KnowledgeBean item=list.get(position);
            ((TextView)convertView.findViewById(R.id.name)).setText(item.title );
            ((TextView) convertView.findViewById(R.id.price)).setText("发布时间: " + item.date);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A "file" item opens the PDF viewer, and a "video" item opens the player with
                    // url, title and cover. Both do so only when detail_url is non-empty. An "h5"
                    // item opens the web page without that check, and any other type ignores the
                    // tap.
                    if("file".equals(item.type)) {
                        if (!TextUtils.isEmpty(item.detail_url)){
                            PdfViewerActivity.showPdfFromUrl(activity,item.detail_url);
                        }
                    }else if("video".equals(item.type)) {
                        if (!TextUtils.isEmpty(item.detail_url)) {
                            startActivity(new Intent(activity, TinyWindowPlayActivity.class)
                                    .putExtra("url",item.detail_url).putExtra("title",item.title).putExtra("cover_url",item.cover_url));
                        }
                    }else if("h5".equals(item.type)){
                        startActivity(new Intent(activity, WebActivity.class)
                                .putExtra("title","品牌故事").putExtra("url",item.detail_url));
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * Lists derivatives with label, price and a banner-style cover image; a tap opens detail_url
     * in WebActivity.
     */
    public class DerivativeAdapter extends BaseAdapter {
        List<Brand.NameplateBean> list;
        public DerivativeAdapter(List<Brand.NameplateBean> list){
            this.list=list;
        }
        @Override
        public int getCount() {
            return list==null?0:list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView==null){
                convertView= LayoutInflater.from(activity).inflate(R.layout.search_activity_list_item,null);
            }
            final Brand.NameplateBean item=list.get(position);
            ((TextView)convertView.findViewById(R.id.name)).setText(item.label);
            ((TextView) convertView.findViewById(R.id.price)).setText(item.price);
            ImageLoader.loadBanner(activity, ((ImageView) convertView.findViewById(R.id.image)), item.cover_url);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before the detail page opens, the stored "Brand_Json" preference is
                    // overwritten with an empty string.
                    SharedPreferencesHelper sp=new SharedPreferencesHelper(activity);
                    sp.putString2("Brand_Json", "");
                    startActivity(new Intent(activity, WebActivity.class).putExtra("url", item.detail_url ).putExtra("title", "车款详情"));
                }
            });
            return convertView;
        }
    }

    /**
     * Reuses the derivative row layout, putting the activity's date into the price field. The
     * cover is loaded with rounded corners whose radius is the p5 dimension in pixels. A tap opens
     * detail_url with the item's share value as an extra.
     */
    public class ActivityAdapter extends BaseAdapter {
        List<ActivityBean> list;
        public ActivityAdapter(List<ActivityBean> list){
            this.list=list;
        }
        @Override
        public int getCount() {
            return list==null?0:list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView==null){
                convertView= LayoutInflater.from(activity).inflate(R.layout.search_activity_list_item,null);
            }
            final ActivityBean item=list.get(position);
            ((TextView)convertView.findViewById(R.id.name)).setText(item.title);
            ((TextView) convertView.findViewById(R.id.price)).setText( item.date);
            int dimen = getResources().getDimensionPixelOffset(R.dimen.p5);
            ImageLoader.loadRounded(activity, ((ImageView) convertView.findViewById(R.id.image)), item.cover_url, dimen);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(activity, WebActivity.class).putExtra("url", item.detail_url ).putExtra("title", "活动详情").putExtra("share",item.share));
                }
            });
            return convertView;
        }
    }


    /**
     * Lists accounts with name, status, grade and mobile number. A tap stores the account through
     * Account.saveAccounts, records a view event, then opens AccountDetailActivity with the
     * account as an extra.
     */
    public class AccountAdapter extends BaseAdapter {
        List<Account> list;
        public AccountAdapter(List<Account> list){
            this.list=list;
        }
        @Override
        public int getCount() {
            return list==null?0:list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView==null){
                convertView= LayoutInflater.from(activity).inflate(R.layout.search_account_list_item,null);
            }
            final Account item=list.get(position);
            ((TextView)convertView.findViewById(R.id.name)).setText(item.Name);
            ((TextView)convertView.findViewById(R.id.status)).setText(item.getStatusStr());

            String level=item.getLeadGradeStr();
            // Visibility is set in both branches because a reused row may still show the previous
            // account's grade.
            if(!TextUtils.isEmpty(level)){
                ((TextView)convertView.findViewById(R.id.level)).setText(level);
                convertView.findViewById(R.id.level).setVisibility(View.VISIBLE);
            }else{
                convertView.findViewById(R.id.level).setVisibility(View.GONE);
            }
            ((TextView) convertView.findViewById(R.id.label)).setText(item.PersonMobilePhone);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Account.saveAccounts(activity,item);
                    StatHelper.trackEvent(activity,"dpCentralCustomerView","客户概要详情");
                    startActivity(new Intent(activity, AccountDetailActivity.class)
                            .putExtra("account", item));

                }
            });
            return convertView;
        }
    }


    /**
     * Lists opportunity results with account, stage and grade. The label joins Name,
     * CentralDealerLeads and OwnerName with " · ", and the grade is hidden when empty, as in the
     * account rows.
     */
    public class LeadsAdapter extends BaseAdapter {
        List<Leads> list;
        public LeadsAdapter(List<Leads> list){
            this.list=list;
        }
        @Override
        public int getCount() {
            return list==null?0:list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView==null){
                convertView= LayoutInflater.from(activity).inflate(R.layout.search_leads_list_item,null);
            }
            final Leads item=list.get(position);
            ((TextView)convertView.findViewById(R.id.name)).setText(item.Account);
            ((TextView)convertView.findViewById(R.id.status)).setText(item.StageName);
            String level=item.getLeadGradeStr();
            if(!TextUtils.isEmpty(level)){
                ((TextView)convertView.findViewById(R.id.level)).setText(level);
                convertView.findViewById(R.id.level).setVisibility(View.VISIBLE);
            }else{
                convertView.findViewById(R.id.level).setVisibility(View.GONE);
            }
            ((TextView) convertView.findViewById(R.id.label)).setText(item.Name + " · "+item.CentralDealerLeads + " · "+item.OwnerName);


            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The lead is saved before its detail screen opens, and that screen receives
                    // only the lead's Id.
                    Leads.saveLeads(activity,item);
                    startActivity(new Intent(activity, Activity_LeadsDetail.class)
                            .putExtra("leadId", item.Id));
                }
            });
            return convertView;
        }
    }

}
