/*
 * Shows the follow-up task history of one lead in a pull-to-refresh list, and opens a task's
 * detail when a row is tapped. The lead id comes from the fragment arguments. Every refresh runs
 * loadHistory, whether it comes from a pull, the first load in onCreateView or a call to refresh.
 * loadHistory fetches the whole history for that id and replaces the adapter's rows. The view
 * fields exist only between onCreateView and onDestroyView, where the unbinder clears them.
 */
package com.jallara.crm.jlrcrm.ui.leads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.adapter.lead.Adapter_TaskRecordList;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseFragment;
import com.jallara.crm.jlrcrm.entity.tasks.Entity_TaskData;
import com.jallara.crm.jlrcrm.ui.task.Activity_TaskDetail;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.CallbackRefreshHelper;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.GcXRefreshMode;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PageLoadListener;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.view.MyXRefreshView;
import com.jallara.crm.jlrcrm.view.scrollablelayoutlib.ScrollableLayout2;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

public class Fragment_TaskRecordList extends BaseFragment implements ScrollableLayout2.ScrollableChild {

    @BindView(R.id.rv_TaskRecordList)
    MyRecyclerView rvTaskRecordList;
    @BindView(R.id.xRefreshView)
    MyXRefreshView xRefreshView;
    @BindView(R.id.li_Empty)
    LinearLayout li_Empty;

    private String leadId;
    private Adapter_TaskRecordList adapter;
    /**
     * Held so onDestroyView can release the view fields bound in onCreateView.
     */
    Unbinder unbinder;

    private CallbackRefreshHelper refreshHelper;

    /**
     * Hands the recycler to ScrollableLayout2 as this child's scrolling view.
     */
    @Override
    public View getScrollableView() {
        return rvTaskRecordList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = LayoutInflater.from(activity).inflate(R.layout.fragment_task_record, null);
        unbinder = ButterKnife.bind(this, root);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults to an empty string when the key is missing; with no arguments at all,
            // leadId stays null and is appended to the request path as it is.
            leadId = bundle.getString("leadId", "");
        }

        rvTaskRecordList.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new Adapter_TaskRecordList(new ArrayList<>());
        rvTaskRecordList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Entity_TaskData data = Fragment_TaskRecordList.this.adapter.getItem(position);
                if (data == null)
                    return;

                // Uses request code 1; the activity is passed as the caller, so the result goes to
                // the host activity.
                Activity_TaskDetail.startForResult(activity, data.getId(), 1);
            }
        });

        // Only top refresh is enabled; the callback ignores pageIndex and pageSize, because the
        // history is loaded in one request.
        refreshHelper = new CallbackRefreshHelper(xRefreshView, GcXRefreshMode.TopRefresh, activity);
        refreshHelper.setCallback(new PageLoadListener() {
            @Override
            public void onPageLoad(XRefreshView view, GcXRefreshMode type, int pageIndex, int pageSize) {
                loadHistory();
            }
        });
        // Loads the history as soon as the view is created.
        refreshHelper.startRefresh();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Lets a host reload the history through the same flow a pull uses.
     */
    public void refresh() {
        refreshHelper.startRefresh();
    }

    private void loadHistory() {
        TreeMap<String, Object> param = new TreeMap<>();
        HttpRequestHelper.getWithParams("https://crm-api.example", "/3rd-party/leads/battleup/lead-follow-up/v1/history/" + leadId, param, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) throws Exception {
                // json.get throws when "data" is absent; a JSON null skips parsing, but the empty
                // view and stopRefresh still run.
                if (json.get("data") != JSONObject.NULL) {
                    ArrayList<Entity_TaskData> list = ApiClient.parseArrayField(json, "data", Entity_TaskData.class);
                    // setNewData replaces the rows rather than appending to them; a null parse
                    // result keeps the previous rows.
                    if (list != null)
                        adapter.setNewData(list);
                }
                li_Empty.setVisibility(adapter.getItemCount() > 0 ? View.INVISIBLE : View.VISIBLE);
                refreshHelper.stopRefresh();
            }

            @Override
            public void onFailure(String code, String msg) throws Exception {
                // A failure keeps the rows already shown and displays the server message.
                refreshHelper.stopRefresh();
                ToastUtil.showShortToast(activity, msg);
            }
        });
    }
}
