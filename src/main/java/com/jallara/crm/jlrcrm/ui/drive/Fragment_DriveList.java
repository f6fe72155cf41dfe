/*
 * Shows a paged list of test drives, filtered by the status passed in the fragment's arguments.
 * onCreateView binds the views, sets up the adapter and its click handlers, then hands the refresh
 * view and adapter to PagedRefreshHelper. Whenever the helper asks for a page, its callback calls
 * loadPage. loadPage posts a form request and passes the parsed page back to the helper, which
 * fills the adapter. The empty placeholder is then shown or hidden from the adapter's item count,
 * and bindings are released in onDestroyView.
 */
package com.jallara.crm.jlrcrm.ui.drive;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.jallara.crm.jlrcrm.adapter.test_drive.Adapter_TestDriveList;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseFragment;
import com.jallara.crm.jlrcrm.entity.test_drives.Entity_TestDriveData;
import com.jallara.crm.jlrcrm.entity.test_drives.Entity_TestDriveList;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.GcXRefreshMode;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PageLoadListener;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PagedRefreshHelper;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.view.MyXRefreshView;
import com.jallara.crm.jlrcrm.view.dialog.CallDialog;

import java.util.ArrayList;
import java.util.TreeMap;

import app.endpoint.SalesToolkitConfig;

import org.json.JSONObject;

public class Fragment_DriveList extends BaseFragment {

    @BindView(R.id.rv_TestDriveList)
    MyRecyclerView rvTestDriveList;

    @BindView(R.id.xRefreshView)
    MyXRefreshView xRefreshView;

    @BindView(R.id.li_Empty)
    LinearLayout li_Empty;

    Unbinder unbinder;

    /**
     * Status filter sent with every page request. It stays 0 when there are no arguments or the
     * key is absent.
     */
    private int status;

    private PagedRefreshHelper refreshHelper;

    private Adapter_TestDriveList adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_drive_list,null);

        // ButterKnife fills the @BindView fields through Fragment_DriveList_ViewBinding. The
        // returned Unbinder must be released in onDestroyView.
        unbinder = ButterKnife.bind(this,rootView);

        final Bundle args = getArguments();
        if (args !=null) {
            status = args.getInt("status",0);
        }

        rvTestDriveList.setLayoutManager(new LinearLayoutManager(activity));

        // Starts empty; rows arrive only through refreshHelper.onDataLoaded.
        adapter = new Adapter_TestDriveList(new ArrayList<Entity_TestDriveData>());

        rvTestDriveList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Reads from the adapter field rather than the callback parameter. getItem returns
                // null for an out-of-range position, and such clicks are ignored.
                final Entity_TestDriveData testDriveData = Fragment_DriveList.this.adapter.getItem(position);

                if (testDriveData == null){
                    return;
                }

                // Opens the detail screen for this row with request code 1.
                Activity_TestDriveDetail.startForResult(activity,testDriveData,1);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Entity_TestDriveData testDriveData = Fragment_DriveList.this.adapter.getItem(position);

                if (testDriveData == null){
                    return;
                }

                // Any child click on a row with a non-empty phone opens the call dialog, because
                // the child view's id is not checked.
                if (!TextUtils.isEmpty(testDriveData.getPhone())){
                    new CallDialog(activity,testDriveData.getPhone()).show();
                }
            }
        });

        refreshHelper = new PagedRefreshHelper<>(xRefreshView,activity,adapter);
        refreshHelper.setPageListener(new PageLoadListener() {
            @Override
            public void onPageLoad(XRefreshView refreshView,
                                      GcXRefreshMode mode, int page, int tempSize) {
                // The helper's page number is forwarded unchanged as pageNo.
                loadPage(page);
            }
        });

        refreshHelper.stopLoading();

        return rootView;
    }

    private void loadPage(int page){

        // TreeMap keeps the parameters sorted by key, for example ownerId, pageNo, pageSize,
        // status.
        TreeMap<String,Object> params = new TreeMap<>();
        params.put("status",status);
        params.put("pageNo",page);
        // Fixed page size of 20 rows per request.
        params.put("pageSize",20);

        // Filter by owner unless the role level is 2
        if (SalesToolkitConfig.getRoleLevel() != 2){
            params.put("ownerId", SalesToolkitConfig.currentUser.getUserId());
        }

        HttpRequestHelper.postForm("https://api.example",
                "/3rd-party/leads/battleup/test-drives/v1/page",
                params,
                new ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject data) throws Exception {
                        // When data is JSON null, the helper update is skipped, but the empty
                        // placeholder and refresh state below are still updated.
                        if (data.get("data") != JSONObject.NULL) {
                            Entity_TestDriveList testDriveList = ApiClient.parseJsonObject(data.getJSONObject("data"),Entity_TestDriveList.class);
                            refreshHelper.onDataLoaded(testDriveList.getList(),testDriveList);
                        }
                        // INVISIBLE rather than GONE keeps the placeholder's space in the layout.
                        // For example, if the first page returns 0 rows, the item count is 0 and
                        // the placeholder becomes visible.
                        li_Empty.setVisibility(adapter.getItemCount() > 0 ? View.INVISIBLE : View.VISIBLE);
                        refreshHelper.stopRefresh();
                    }

                    @Override
                    public void onFailure(String errorCode, String message) throws Exception {
                        // On failure the list keeps its current rows; the refresh indicator is
                        // stopped and the server's message is shown.
                        refreshHelper.stopRefresh();
                        ToastUtil.showShortToast(activity,message);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so nothing may touch them after this point.
        unbinder.unbind();
    }
}
