/*
 * The search keyword arrives either as an intent extra or from the keyboard's search action. Both
 * paths store it in the keywords field and call startRefresh on the paged helper. The helper's
 * page listener then calls loadTasks with the page position, and loadTasks posts the request and
 * feeds the result back through onDataLoaded and stopRefresh. handler6 brings up the keyboard
 * shortly after the screen opens, and the close button returns RESULT_OK.
 */
package com.jallara.crm.jlrcrm.ui.task;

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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.adapter.task.Adapter_TaskList;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.entity.tasks.Entity_TaskData;
import com.jallara.crm.jlrcrm.entity.tasks.Entity_TaskList;
import com.jallara.crm.jlrcrm.util.KeyboardUtil;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.GcXRefreshMode;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PagedRefreshHelper;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PageLoadListener;
import com.jallara.crm.jlrcrm.view.EditTextDel;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.view.MyXRefreshView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

import app.endpoint.SalesToolkitConfig;

/**
 * Searches follow-up tasks by keyword, with paged loading through PagedRefreshHelper.
 */
public class Activity_SearchTaskList extends BaseActivity {

    /**
     * These views are filled in by ButterKnife.bind in onCreate and stay null before that call.
     */
    @BindView(R.id.et_Keywords)
    EditTextDel etKeywords;
    @BindView(R.id.tv_Close)
    TextView tvClose;
    @BindView(R.id.rv_TaskList)
    MyRecyclerView rvTaskList;
    @BindView(R.id.xScrollView)
    XScrollView xScrollView;
    @BindView(R.id.xRefreshView)
    MyXRefreshView xRefreshView;

    private Adapter_TaskList adapter;
    /**
     * Shared between the search action and loadTasks and read when each request is built, so
     * load-more uses the most recent search term.
     */
    private String keywords;
    private PagedRefreshHelper xRefreshHelper;

    /**
     * Bound to the main looper; any message shows the keyboard for the keyword field, whatever its
     * what value.
     */
    private final Handler handler6 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            KeyboardUtil.showKeyboard(activity, etKeywords);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_task_list);
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);

        rvTaskList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter_TaskList(new ArrayList<>());
        rvTaskList.setAdapter(adapter);
        /*列表项点击事件*/
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // A null item is ignored rather than opening a detail screen without an id.
                Entity_TaskData taskData = adapter.getItem(position);
                if (null == taskData)
                    return;
                // The detail screen is opened for a result with request code 1.
                Activity_TaskDetail.startForResult(activity, taskData.getId(), 1);
            }
        });

        etKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keywords = v.getText().toString();
                    // Empty input only shows a toast, so the previous keywords and results stay.
                    if (TextUtils.isEmpty(keywords)) {
                        ToastUtil.showShortToast(activity, "请输入客户名称或手机号搜索任务");
                        return true;
                    }
                    Activity_SearchTaskList.this.keywords = keywords;
                    KeyboardUtil.hideKeyboard(activity, v.getWindowToken());
                    // The keyboard is hidden before the refresh, and the refresh then asks
                    // loadTasks for the first page.
                    xRefreshHelper.startRefresh();
                    return true;
                }
                return false;
            }
        });

        // The helper is created after the editor listener is set, but before the intent-keyword
        // path below, which calls startRefresh on it right away.
        xRefreshHelper = new PagedRefreshHelper<>(xRefreshView, this, adapter);
        xRefreshHelper.setPageListener(new PageLoadListener() {
            @Override
            public void onPageLoad(XRefreshView view, GcXRefreshMode mode, int position, int limit) {
                loadTasks(position);
            }
        });
        // The keyboard appears 500 ms after creation, because handler6 ignores the message code it
        // receives.
        handler6.sendEmptyMessageDelayed(100, 500);

        //获取搜索的任务关键字
        String keywords = getIntent().getStringExtra("keywords");
        if (!TextUtils.isEmpty(keywords)) {
            // A keyword passed by the caller fills the field and starts a search at once; without
            // one the screen waits for input.
            this.keywords = keywords;
            etKeywords.setEdtText(keywords);
            xRefreshHelper.startRefresh();
        }
    }

    @OnClick(R.id.tv_Close)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_Close:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    public static void start(Context context, String keywords) {
        Intent intent = new Intent(context, Activity_SearchTaskList.class);
        // A null keyword leaves the extra out, so onCreate opens with an empty search.
        if (null != keywords) {
            intent.putExtra("keywords", keywords);
        }
        context.startActivity(intent);
    }


    private void loadTasks(int position) {

        // A TreeMap keeps the form parameters sorted by key.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("pageNo", position);
        // The page size is fixed at 20 here; the limit given to onPageLoad is not used.
        params.put("pageSize", 20);
        params.put("param", keywords);
        // Unless the role level is 2, the search is limited to the current user's tasks by adding
        // ownerId.
        if (SalesToolkitConfig.getRoleLevel() != 2) {
            params.put("ownerId", SalesToolkitConfig.currentUser.getUserId());
        }
        HttpRequestHelper.postForm("https://sales-api.example",
                "/3rd-party/leads/battleup/lead-follow-up/v1/page", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) throws Exception {

                // A JSON null "data" skips onDataLoaded and only stops the refresh, so the list
                // keeps its previous contents.
                if (response.get("data") != JSONObject.NULL) {
                    JSONObject jsonObject = response.getJSONObject("data");

                    Entity_TaskList taskList = ApiClient.parseJsonObject(jsonObject, Entity_TaskList.class);
                    xRefreshHelper.onDataLoaded(taskList.getList(), taskList);
                }
                // stopRefresh runs after the data is handed over on success, and on failure before
                // the toast.
                xRefreshHelper.stopRefresh();
            }

            @Override
            public void onFailure(String code, String message) throws Exception {
                xRefreshHelper.stopRefresh();
                ToastUtil.showShortToast(activity, message);
            }

        });

    }
}
