/*
 * Lets the user search used-car follow-up tasks by a typed keyword and shows the matches in a
 * paged list. Half a second after onCreate the soft keyboard is requested for the search box.
 * Pressing the keyboard's search action stores a non-empty keyword and calls
 * refreshHelper.stopLoading(). Each page the helper asks for reaches fetchPage, which posts the
 * page number, a size of 20 and the keyword to the same endpoint the full task list uses. Tapping
 * a row opens the task detail screen, and the close button finishes with RESULT_OK.
 */
package com.jallara.crm.jlrcrm.ui.used_car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.jallara.crm.jlrcrm.adapter.used_car.Adapter_UsedCarTaskList;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.entity.used_car.Entity_UsedCarData;
import com.jallara.crm.jlrcrm.entity.used_car.Entity_UsedCarList;
import com.jallara.crm.jlrcrm.util.StatusBarUtil;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.KeyboardUtil;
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

/**
 * 所有待跟进二手车任务搜索结果页面
 */
public class Activity_SearchAllToBeFollowedTask extends BaseActivity {

    @BindView(R.id.tv_Close)
    TextView tvClose;
    @BindView(R.id.et_Keywords)
    EditTextDel etKeywords;
    @BindView(R.id.rv_LeadList)
    MyRecyclerView rvReviewList;
    @BindView(R.id.xRefreshView)
    MyXRefreshView xRefreshView;
    @BindView(R.id.xScrollView)
    XScrollView xScrollView;

    /**
     * Starts with an empty list; rows arrive only through refreshHelper.onDataLoaded.
     */
    private Adapter_UsedCarTaskList adapter;
    private PagedRefreshHelper refreshHelper;

    // 关键字
    private String keyword;
    // 任务状态
    private int status;
    // 负责人id
    private long ownerId;

    /**
     * A plain start gets no result back; the list screen uses startForResult instead, so the close
     * result reaches it.
     */
    public static void start(Context context, int status, long ownerId) {
        Intent starter = new Intent(context, Activity_SearchAllToBeFollowedTask.class);
        starter.putExtra("status", status);
        starter.putExtra("ownerId", ownerId);
        context.startActivity(starter);
    }

    /**
     * requestCode goes straight to startActivityForResult, so the caller chooses the code its
     * onActivityResult will see.
     */
    public static void startForResult(Activity activity, int status, long ownerId, int requestCode) {
        Intent starter = new Intent(activity, Activity_SearchAllToBeFollowedTask.class);
        starter.putExtra("status", status);
        starter.putExtra("ownerId", ownerId);
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all_to_be_followed_task);
        ButterKnife.bind(this);
        StatusBarUtil.setDarkStatusBarIcon(this);

        // Both default to 0 when the extra is missing.
        status = getIntent().getIntExtra("status", 0);
        ownerId = getIntent().getLongExtra("ownerId", 0);

        rvReviewList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter_UsedCarTaskList(new ArrayList<Entity_UsedCarData>());
        rvReviewList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The typed adapter field is read instead of the raw listener parameter to get an
                // Entity_UsedCarData.
                Entity_UsedCarData data = Activity_SearchAllToBeFollowedTask.this.adapter.getItem(position);
                if (data != null) {
                    // Opens the detail screen with the task id as a String under request code 1.
                    startActivityForResult(new Intent(activity, Activity_UsedCarTaskDetail.class)
                            .putExtra("taskId", "" + data.getId()), 1);
                }
            }
        });

        etKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false for any other action leaves
                // it to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String k = v.getText().toString();
                    // An empty box keeps the previous keyword and starts nothing; returning true
                    // still consumes the key press.
                    if (TextUtils.isEmpty(k)) {
                        ToastUtil.showShortToast(activity, "请输入客户名称或手机号搜索任务");
                        return true;
                    } else {
                        keyword = k;
                    }
                    // The keyboard is hidden before loading starts, using the editor's window
                    // token.
                    KeyboardUtil.hideKeyboard(activity, v.getWindowToken());
                    // Reached only after a non-empty keyword has been stored.
                    refreshHelper.stopLoading();
                    return true;
                }
                return false;
            }
        });

        // Built after the editor listener is set; that is safe because a search action cannot fire
        // on the main thread before onCreate returns.
        refreshHelper = new PagedRefreshHelper<>(xRefreshView, this, adapter);
        refreshHelper.setPageListener(new PageLoadListener() {
            @Override
            public void onPageLoad(XRefreshView xRefreshView, GcXRefreshMode mode, int pageNo, int pageSize) {
                fetchPage(pageNo);
            }
        });

        // The handler never reads the message code 100; any message arriving after the 500 ms
        // delay shows the keyboard.
        keyboardHandler.sendEmptyMessageDelayed(100, 500);
    }

    // 延时弹出软键盘
    private Handler keyboardHandler = new Handler() {
        // The field initializer runs before onCreate, so the handler exists when the delayed
        // message is queued; etKeywords is read only when the message arrives, after binding.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            KeyboardUtil.showKeyboard(activity, etKeywords);
        }
    };

    /**
     * 请求数据
     */
    private void fetchPage(int pageNo) {
        // Page number, a fixed size of 20 and the keyword.
        TreeMap<String, Object> params = new TreeMap<>();
        // The size stays 20 whatever pageSize the helper passes, and param carries the last stored
        // keyword.
        params.put("pageNo", pageNo);
        params.put("pageSize", 20);
        params.put("param", keyword);

        HttpRequestHelper.postForm("https://crm-api.example", "/3rd-party/leads/battleup/used-car/v1/page",
                params, new ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject data) throws Exception {
                        // A JSON null data field hands nothing to the helper, but stopRefresh
                        // below still ends the indicator.
                        if (data.get("data") != JSONObject.NULL) {
                            Entity_UsedCarList result = ApiClient.parseJsonObject(data.getJSONObject("data"), Entity_UsedCarList.class);
                            refreshHelper.onDataLoaded(result.getList(), result);
                        }
                        refreshHelper.stopRefresh();
                    }

                    @Override
                    public void onFailure(String code, String msg) throws Exception {
                        // The indicator is stopped before the failure message is shown.
                        refreshHelper.stopRefresh();
                        ToastUtil.showShortToast(activity, msg);
                    }
                });
    }

    @OnClick(R.id.tv_Close)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_Close:
                // RESULT_OK lets a caller that used startForResult, such as the task list with
                // code 1, run its RESULT_OK branch.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

}
