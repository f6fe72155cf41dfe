/*
 * Shows a paged list of orders fetched from one approvals endpoint and opens an order's detail
 * screen on tap; the query_type argument chooses the filters. onCreateView binds the views, reads
 * the arguments, sets up the adapter and the PagedRefreshHelper, and then calls stopLoading;
 * onResume calls it again. Each page request from the helper goes through loadPage to loadOrders.
 * The request callback hands the parsed page to the helper and shows or hides the empty view by
 * the adapter's item count.
 */
package com.jallara.crm.jlrcrm.ui.order;

import android.os.Bundle;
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
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.adapter.order.Adapter_NLevelOrderList;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseFragment;
import com.jallara.crm.jlrcrm.entity.order.n_level.Entity_NLevelOrderData;
import com.jallara.crm.jlrcrm.entity.order.n_level.Entity_NLevelOrderList;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.GcXRefreshMode;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PageLoadListener;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PagedRefreshHelper;
import com.jallara.crm.jlrcrm.view.MyXRefreshView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * N级订单列表
 */
public class Fragment_NLevelOrderList extends BaseFragment {
  /**
   * These defaults apply only when the fragment has no arguments. With arguments both are
   * replaced, and type falls back to 0 if its key is absent.
   */
  private String queryType = "queryLostOrder";
  private int type = 0;

  @BindView(R.id.xRefreshView)
  MyXRefreshView xRefreshView;

  @BindView(R.id.rv_OrderList)
  RecyclerView rv_OrderList;

  @BindView(R.id.li_Empty)
  public LinearLayout li_Empty;

  private PagedRefreshHelper refreshHelper;
  private Adapter_NLevelOrderList orderAdapter;
  Unbinder unbinder;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_n_level_order_list, container, false);
    unbinder = ButterKnife.bind(this, view);
    if (getArguments() != null) {
      queryType = getArguments().getString("query_type");
      type = getArguments().getInt("type", 0);
    }
    rv_OrderList.setLayoutManager(new LinearLayoutManager(activity));
    // type is passed to the adapter and is not used by this fragment's own queries.
    orderAdapter = new Adapter_NLevelOrderList(new ArrayList<>(), type);
    rv_OrderList.setAdapter(orderAdapter);

    orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          Entity_NLevelOrderData nLevelOrder = orderAdapter.getItem(position);
          // A null item at the tapped position is ignored instead of opening the detail screen.
          if (nLevelOrder == null) return;
          Activity_OrderDetail.start(activity, nLevelOrder.getOrderNo());
      }
    });

    refreshHelper = new PagedRefreshHelper<>(xRefreshView, activity, orderAdapter);
    refreshHelper.setPageListener(new PageLoadListener() {
      @Override
      public void onPageLoad(XRefreshView xRefreshView, GcXRefreshMode mode, int page, int pageSize) {
        loadPage(Fragment_NLevelOrderList.this, page);
      }
    });
    refreshHelper.stopLoading();
    return view;
  }

  static void loadPage(Fragment_NLevelOrderList fragment, int pageNo) {
    fragment.loadOrders(pageNo);
  }

  private void loadOrders(int pageNo) {
    TreeMap<String, Object> paramsMap = new TreeMap<>();
    paramsMap.put("pageNo", pageNo);
    // Pages hold 20 rows here. The pageSize passed to onPageLoad is not used.
    paramsMap.put("pageSize", 20);
    // Only the exact string queryNGradeOrder picks the N-grade filters; any other value, including
    // the default, sends the approval-status filters.
    if (queryType.equals("queryNGradeOrder")) {
      paramsMap.put("orderStatus", "submitted");
      paramsMap.put("delFlag", 0);
      paramsMap.put("orderGrading", "N");
    } else {
      paramsMap.put("approvalStatus", 0);
      paramsMap.put("delFlag", 0);
    }
    HttpRequestHelper.getWithParams("https://api.crm.example", "/order-admin/v1/losts/approvals", paramsMap, new ApiCallback() {
      @Override
      public void onSuccess(JSONObject obj) throws Exception {
        // A JSON null data field skips parsing and leaves the list as it was, but the empty view
        // and refresh state are still updated.
        if (obj.get("data") != JSONObject.NULL) {
          Entity_NLevelOrderList nLevelOrderList = ApiClient.parseJsonObject(obj.getJSONObject("data"), Entity_NLevelOrderList.class);
          refreshHelper.onDataLoaded(nLevelOrderList.getList(), nLevelOrderList);
        }
        // Uses INVISIBLE rather than GONE, so the empty view keeps its layout space while rows are
        // shown.
        li_Empty.setVisibility(orderAdapter.getItemCount() > 0 ? View.INVISIBLE : View.VISIBLE);
        refreshHelper.stopRefresh();
      }

      @Override
      public void onFailure(String errorCode, String errorMsg) throws Exception {
        refreshHelper.stopRefresh();
        ToastUtil.showShortToast(activity, errorMsg);
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the view fields bound in onCreateView; unbind throws if it is called twice.
    unbinder.unbind();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs stopLoading on each resume, as onCreateView also does at creation.
    refreshHelper.stopLoading();
  }
}
