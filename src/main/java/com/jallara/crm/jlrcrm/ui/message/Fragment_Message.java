/*
 * Shows a paged, pull-to-refresh list of notices of one notice type and turns a tap on a notice
 * into navigation to another screen. onCreateView reads the type from the fragment arguments,
 * builds an empty adapter, and hands it with the refresh view to a PagedRefreshHelper whose page
 * callback is the only caller of loadNotices. loadNotices requests one page of 20 for the current
 * type and passes the parsed page to the helper, which owns the adapter's contents. A tap first
 * reports an unread notice as read, then chooses a target screen from the notice's skip type,
 * taking the record id for detail screens from the JSON in its skip URL.
 */
package com.jallara.crm.jlrcrm.ui.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.adapter.message.Adapter_MessageList;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseFragment;
import com.jallara.crm.jlrcrm.entity.message.Entity_MessageData;
import com.jallara.crm.jlrcrm.entity.message.Entity_MessageJson;
import com.jallara.crm.jlrcrm.entity.message.Entity_MessageList;
import com.jallara.crm.jlrcrm.ui.follow_traffic.Activity_ToBeFollowedPassengerFlowList;
import com.jallara.crm.jlrcrm.ui.leads.Activity_LeadsDetail;
import com.jallara.crm.jlrcrm.ui.leads.Activity_LeadsList;
import com.jallara.crm.jlrcrm.ui.order.Activity_OrderDetail;
import com.jallara.crm.jlrcrm.ui.order.Activity_OrderList;
import com.jallara.crm.jlrcrm.ui.review.Activity_ReviewLeadList;
import com.jallara.crm.jlrcrm.ui.task.Activity_TaskDetail;
import com.jallara.crm.jlrcrm.ui.task.Activity_TaskList;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.GcXRefreshMode;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PagedRefreshHelper;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PageLoadListener;
import com.jallara.crm.jlrcrm.view.MyXRefreshView;

import app.endpoint.SalesToolkitConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

public class Fragment_Message extends BaseFragment {

    @BindView(R.id.xRefreshView)
    MyXRefreshView xRefreshView;
    @BindView(R.id.rv_MessageList)
    RecyclerView rvMessageList;
    @BindView(R.id.li_Empty)
    LinearLayout li_Empty;
    /**
     * Set by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which nulls the
     * three view fields, so they hold views only between those two callbacks.
     */
    Unbinder unbinder;

    private Adapter_MessageList messageAdapter;
    /**
     * Sent as the noticeType query parameter of every list request; set from the arguments in
     * onCreateView and replaced by setNoticeType.
     */
    private int noticeType;
    /**
     * Created in onCreateView; setNoticeType uses it directly, so it must not be called before the
     * view exists.
     */
    private PagedRefreshHelper refreshHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With arguments lacking the key the type becomes 100; with no arguments at all it
            // keeps the int default of 0.
            noticeType = bundle.getInt("noticeType", 100);
        }
        rvMessageList.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts empty; rows appear only after the helper receives a loaded page.
        messageAdapter = new Adapter_MessageList(new ArrayList<Entity_MessageData>());
        rvMessageList.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Entity_MessageData item = messageAdapter.getItem(position);
                // A position with no backing item makes the tap do nothing.
                if (item == null) return;
                // A hasRead of 0 counts as unread; the read request is fired and navigation goes
                // ahead without waiting for its reply.
                if (item.getHasRead() == 0) {
                    markNoticeRead(item);
                }
                // Notices with an empty skip type are only marked read and open no screen.
                if (!TextUtils.isEmpty(item.getAppSkipType())) {
                    String appSkipType = item.getAppSkipType();
                    Entity_MessageJson skipJson = parseSkipJson(item);
                    Log.i("adazx", "getAppSkipType：" + appSkipType + "Param:" + (skipJson != null ? skipJson.getParam() : null));
                    // Each matched case opens a screen and then finishes the host activity; a skip
                    // type matching no case opens nothing and leaves the activity open.
                    switch (item.getAppSkipType()) {
                        case "L_001":
                            long dealerCode = 0;
                            // dealerCode stays 0 for role level 2; any other level passes the
                            // current user's id, e.g. level 1 with user id 42 gives 42.
                            if (SalesToolkitConfig.getRoleLevel() != 2) {
                                dealerCode = SalesToolkitConfig.currentUser.getUserId();
                            }
                            Activity_TaskList.startWithStatus(activity, 0, dealerCode);
                            activity.finish();
                            break;
                        case "L_002":
                            // Cases that need a record id return before navigating or finishing
                            // when the notice has no skip URL.
                            if (parseSkipJson(item) == null) return;
                            Activity_TaskDetail.start(activity, parseSkipJson(item).getParam());
                            activity.finish();
                            break;
                        case "L_003":
                            Activity_LeadsList.start(activity, 0);
                            activity.finish();
                            break;
                        case "L_004":
                            Activity_ReviewLeadList.start(activity, 0);
                            activity.finish();
                            break;
                        case "L_005":
                            if (parseSkipJson(item) == null) return;
                            Activity_LeadsDetail.launch(activity, parseSkipJson(item).getParam());
                            activity.finish();
                            break;
                        case "L_006":
                            Activity_ToBeFollowedPassengerFlowList.start(activity);
                            activity.finish();
                            break;
                        case "O_002":
                            Activity_OrderList.launch(activity);
                            activity.finish();
                            break;
                        case "O_003":
                            if (parseSkipJson(item) == null) return;
                            Activity_OrderDetail.start(activity, parseSkipJson(item).getParam());
                            activity.finish();
                            break;
                        // O_001 and O_003 open the same order detail screen with the same param.
                        case "O_001":
                            if (parseSkipJson(item) == null) return;
                            Activity_OrderDetail.start(activity, parseSkipJson(item).getParam());
                            activity.finish();
                            break;
                    }
                }
            }
        });
        // The helper receives the refresh view and the adapter; on each page request it calls the
        // listener below with the page number it tracks.
        refreshHelper = new PagedRefreshHelper<>(xRefreshView, activity, messageAdapter);

        refreshHelper.setPageListener(new PageLoadListener() {
            @Override
            public void onPageLoad(XRefreshView refreshView, GcXRefreshMode refreshMode, int currentPage, int itemCount) {
                // Only the page number is used; refresh mode and item count stay with the helper.
                loadNotices(currentPage);
            }
        });
        // Called here once the listener is in place, and again by setNoticeType after a type
        // change.
        refreshHelper.stopLoading();
        return view;
    }

    /**
     * The query is built in a TreeMap, so parameters are ordered by key: current, noticeType,
     * size.
     */
    private void loadNotices(final int currentPage) {
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("current", currentPage);
        map.put("size", 20);
        map.put("noticeType", noticeType);
        HttpRequestHelper.getWithParams("https://api.crm.example", "/task/v1/notice/list", map, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject data) throws Exception {
                dismissProgress();
                // A JSON null data field skips parsing, but the empty-state check and stopRefresh
                // below still run.
                if (data.get("data") != JSONObject.NULL) {
                    Entity_MessageList messageList = ApiClient.parseJsonObject(data.getJSONObject("data"), Entity_MessageList.class);
                    if (messageList != null) {
                        // Both the item list and the whole page object go to the helper, which
                        // adds the items to the adapter.
                        refreshHelper.onDataLoaded(messageList.getList(), messageList);
                    }
                }
                // li_Empty is null after onDestroyView, so a reply arriving later skips this step;
                // INVISIBLE keeps the view's layout space while hiding it.
                if (li_Empty != null) {
                    li_Empty.setVisibility(messageAdapter.getItemCount() > 0 ? View.INVISIBLE : View.VISIBLE);
                }
                refreshHelper.stopRefresh();
            }

            @Override
            public void onError(String errorCode, String errorMsg) throws Exception {
                // On failure the adapter keeps its current rows and the empty view is left as it
                // was.
                refreshHelper.stopRefresh();
                ToastUtil.showShortToast(activity, errorMsg);
            }
        });
    }

    /**
     * Removes every backslash from appSkipUrl before Gson parses it, so a value such as {\"k\":1}
     * becomes {"k":1}; returns null when appSkipUrl is null or empty.
     */
    private Entity_MessageJson parseSkipJson(Entity_MessageData item) {
        if (!TextUtils.isEmpty(item.getAppSkipUrl())) {
            String json = item.getAppSkipUrl().replace("\\", "");
            Gson gson = new Gson();
            return gson.fromJson(json, Entity_MessageJson.class);
        }
        return null;
    }

    /**
     * Sends the notice id, converted to a string, as a one-element list under the key id in a form
     * PUT.
     */
    private void markNoticeRead(Entity_MessageData item) {
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        List<String> idlist = new ArrayList<>();
        idlist.add(item.getId() + "");
        map.put("id", idlist);
        HttpRequestHelper.putForm("https://api.crm.example", "/task/v1/notice/read", map, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject data) throws Exception {
                dismissProgress();
                // A reply whose code is anything but the string 0 shows its msg as a toast; the
                // list row is not updated here.
                if (!data.getString("code").equals("0")) {
                    ToastUtil.showShortToast(activity, data.getString("msg"));
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity, errorMsg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding twice throws IllegalStateException from the binding, so this must run once per
        // onCreateView.
        unbinder.unbind();
    }

    /**
     * 切换消息类型并重新加载
     *
     * @param noticeType 消息类型
     */
    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
        // The new type is used by every request made after this assignment.
        refreshHelper.stopLoading();
    }
}
