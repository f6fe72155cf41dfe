/*
 * Shows the paged test drives of one lead and opens the detail screen for a tapped row.
 * onCreateView builds the list and hands paging to PagedRefreshHelper, which calls loadPage with
 * the page number it wants. loadPage posts leadId, page number and a fixed page size of 20, passes
 * the parsed rows back to the helper, then updates the empty view and stops the refresh. The
 * recycler view is also given to the scrollable parent layout through getScrollableView.
 */
package com.jallara.crm.jlrcrm.ui.leads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.andview.refreshview.XRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.adapter.lead.Adapter_TestDriveList;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseFragment;
import com.jallara.crm.jlrcrm.entity.test_drives.Entity_TestDriveData;
import com.jallara.crm.jlrcrm.entity.test_drives.Entity_TestDriveList;
import com.jallara.crm.jlrcrm.ui.drive.Activity_TestDriveDetail;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.GcXRefreshMode;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PageLoadListener;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PagedRefreshHelper;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.view.MyXRefreshView;
import com.jallara.crm.jlrcrm.view.scrollablelayoutlib.ScrollableLayout2;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Paged test drives of one lead, taken from the "leadId" argument. Each row opens the detail
 * screen.
 */
public class Fragment_TestDriveList extends BaseFragment implements ScrollableLayout2.ScrollableChild {

    /**
     * Also the view handed to the scrollable parent; it stays null until onCreateView has run.
     */
    private MyRecyclerView rvTestDriveList;
    private LinearLayout li_Empty;
    /**
     * Read once from the arguments; it stays null when no arguments bundle is set, and is then
     * sent unchanged as the leadId request parameter.
     */
    private String leadId;
    /**
     * Created in onCreateView; reloadData checks it for null because the host may call it before
     * the view exists.
     */
    private PagedRefreshHelper refreshHelper;
    private Adapter_TestDriveList adapter;

    @Override
    public View getScrollableView() {
        return rvTestDriveList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_drive_list, null);
        rvTestDriveList = rootView.findViewById(R.id.rv_TestDriveList);
        MyXRefreshView xRefreshView = rootView.findViewById(R.id.xRefreshView);
        li_Empty = rootView.findViewById(R.id.li_Empty);

        if (getArguments() != null) {
            // An absent key gives an empty string rather than null.
            leadId = getArguments().getString("leadId", "");
        }

        rvTestDriveList.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new Adapter_TestDriveList(new ArrayList<Entity_TestDriveData>());
        rvTestDriveList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's own parameter is also named adapter, so the outer field is
                // reached through Fragment_TestDriveList.this; a null item ends the click without
                // opening anything.
                Entity_TestDriveData testDriveData = Fragment_TestDriveList.this.adapter.getItem(position);
                if (testDriveData == null) {
                    return;
                }
                // Opens the detail screen for the tapped row with request code 1.
                Activity_TestDriveDetail.startForResult(activity, testDriveData, 1);
            }
        });

        // The helper owns the paging state: it decides which page to request and feeds loaded rows
        // into the adapter.
        refreshHelper = new PagedRefreshHelper<>(xRefreshView, activity, adapter);
        refreshHelper.setPageListener(new PageLoadListener() {
            @Override
            public void onPageLoad(XRefreshView refreshView, GcXRefreshMode mode, int page, int pageSize) {
                // Only the page number is used; the page size sent to the server is fixed at 20
                // inside loadPage.
                loadPage(page);
            }
        });
        // Starts the first page load as soon as the view is built.
        refreshHelper.startRefresh();
        return rootView;
    }

    /**
     * Lets the host reload the list, for example when its tab is selected again.
     */
    public void reloadData() {
        if (refreshHelper != null) {
            refreshHelper.startRefresh();
        }
    }

    /**
     * Posts one page request; the server's data object is parsed into a list entity, and both its
     * rows and the whole entity go to the helper.
     */
    private void loadPage(int page) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("leadId", leadId);
        params.put("pageNo", page);
        params.put("pageSize", 20);
        HttpRequestHelper.postForm("https://api.example", "/3rd-party/leads/battleup/test-drives/v1/page", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject data) throws Exception {
                // When data is JSON null, nothing is appended, but the empty view and refresh
                // state below are still updated.
                if (data.get("data") != JSONObject.NULL) {
                    Entity_TestDriveList testDriveList = ApiClient.parseJsonObject(data.getJSONObject("data"), Entity_TestDriveList.class);
                    refreshHelper.onDataLoaded(testDriveList.getList(), testDriveList);
                }
                // This runs after onDataLoaded, so the count includes the rows just added; an
                // empty list shows li_Empty, and otherwise it is made invisible but keeps its
                // space.
                li_Empty.setVisibility(adapter.getItemCount() > 0 ? View.INVISIBLE : View.VISIBLE);
                refreshHelper.stopRefresh();
            }

            @Override
            public void onFailure(String errorCode, String message) throws Exception {
                // Ends the refresh before showing the server's message, so the list can be pulled
                // again.
                refreshHelper.stopRefresh();
                ToastUtil.showShortToast(activity, message);
            }
        });
    }
}
