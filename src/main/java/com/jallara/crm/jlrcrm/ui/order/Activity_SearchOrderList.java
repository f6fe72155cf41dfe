/*
 * Shows orders that match a customer keyword in a paged, pull-to-refresh list, and opens an
 * order's detail screen on tap. The keyword comes either from the start intent or from the search
 * action of the input box. Both paths store it in the keywords field and then call
 * refreshHelper.stopLoading. Page requests from the refresh helper go through loadOrderPage to
 * loadOrders, which reads keywords at request time and feeds the parsed page back to the helper.
 * EventBus messages with certain codes also reach stopLoading, and the keyboard opens on a delay
 * after creation.
 */
package com.jallara.crm.jlrcrm.ui.order;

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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.adapter.order.Adapter_OrderList;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.bean.Order;
import com.jallara.crm.jlrcrm.entity.order.Entity_Order;
import com.jallara.crm.jlrcrm.entity.order.Entity_OrderList;
import com.jallara.crm.jlrcrm.event.EventMessage;
import com.jallara.crm.jlrcrm.util.KeyboardUtil;
import com.jallara.crm.jlrcrm.util.StatusBarUtil;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.GcXRefreshMode;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PageLoadListener;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PagedRefreshHelper;
import com.jallara.crm.jlrcrm.view.EditTextDel;
import com.jallara.crm.jlrcrm.view.MyXRefreshView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class Activity_SearchOrderList extends BaseActivity {
  @BindView(R.id.rv_OrderList)
  RecyclerView rv_OrderList;

  @BindView(R.id.xRefreshView)
  MyXRefreshView xRefreshView;

  @BindView(R.id.et_keywords)
  EditTextDel et_keywords;

  PagedRefreshHelper refreshHelper;

  //订单列表页面数据初始化
  Adapter_OrderList orderAdapter;

  /**
   * Runs on the main looper and ignores the message's contents, so any message sent here just
   * opens the keyboard for et_keywords.
   */
  private final Handler messageHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      KeyboardUtil.showKeyboard(activity, et_keywords);
    }
  };

  /**
   * The extra is added only for a non-null keyword; onCreate treats a missing extra and an empty
   * one the same way and waits for user input.
   */
  public static void start(Context context, String keywords) {
    Intent intent = new Intent(context, Activity_SearchOrderList.class);
    if (keywords != null) {
      intent.putExtra("keywords", keywords);
    }
    context.startActivity(intent);
  }

  @OnClick(R.id.close)
  public void click(View view) {
    // Any view whose id is not close does nothing here.
    if (view.getId() == R.id.close) {
      finish();
    }
  }

  @Subscribe
  public void eventBus(EventMessage message) {
    // Codes 100, 101, 103 and 104 all lead to stopLoading; any other code is ignored.
    switch (message.getCode()) {
      case 100:
      case 101:
      case 103:
      case 104:
        refreshHelper.stopLoading();
        break;
    }
  }

  /**
   * Stays null until a keyword arrives from the intent or from the search action; loadOrders sends
   * it as it is.
   */
  String keywords;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtil.setDarkStatusBarIcon(this);
    setContentView(R.layout.activity_search_order_list);
    ButterKnife.bind(this);
    // Registered here and unregistered in onDestroy, so events are delivered only while the
    // activity exists.
    EventBus.getDefault().register(this);
    rv_OrderList.setLayoutManager(new LinearLayoutManager(this));
    orderAdapter = new Adapter_OrderList(new ArrayList<Entity_Order>());
    rv_OrderList.setAdapter(orderAdapter);

    orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped item is saved through Order.saveMyOrders before the detail screen opens with
        // its order number.
        Order.saveMyOrders(activity, orderAdapter.getItem(position));
        logger.debug("data=" + orderAdapter.getItem(position).toString());
        Activity_OrderDetail.start(Activity_SearchOrderList.this, orderAdapter.getItem(position).getOrderNo());
      }
    });

    et_keywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          String keyword = v.getText().toString();
          // An empty search keeps the previous keyword and only shows a hint. The action still
          // returns true, so the IME treats it as handled.
          if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showShortToast(activity, "请输入客户名称或手机号搜索订单");
          } else {
            keywords = keyword;
            KeyboardUtil.hideKeyboard(activity, v.getWindowToken());
            refreshHelper.stopLoading();
          }
          return true;
        }
        return false;
      }
    });

    refreshHelper = new PagedRefreshHelper<>(xRefreshView, this, orderAdapter);
    refreshHelper.setPageListener(new PageLoadListener() {
      @Override
      public void onPageLoad(XRefreshView xRefreshView, GcXRefreshMode mode, int page, int pageSize) {
        // The helper's pageSize is not used; loadOrders always asks for 10 rows per page.
        loadOrderPage(Activity_SearchOrderList.this, page);
      }
    });
    // Opens the keyboard about 500 ms after creation; the handler does not read the message code.
    messageHandler.sendEmptyMessageDelayed(100, 500);

    String str_keywords = getIntent().getStringExtra("keywords");
    if (!TextUtils.isEmpty(str_keywords)) {
      keywords = str_keywords;
      et_keywords.setEdtText(str_keywords);
      refreshHelper.stopLoading();
    }
  }

  private void loadOrders(int pageNo) {
    TreeMap<String, Object> paramsMap = new TreeMap<>();
    paramsMap.put("pageNo", pageNo);
    paramsMap.put("pageSize", 10);
    paramsMap.put("customerNameRdss", keywords);
    HttpRequestHelper.getWithParams("https://api.crm.example", "/order-admin/v1/orders", paramsMap, new ApiCallback() {
      @Override
      public void onSuccess(JSONObject obj) throws Exception {
        Entity_OrderList orders = ApiClient.parseJsonObject(obj.getJSONObject("data"), Entity_OrderList.class);
        // When parsing yields null, onDataLoaded is skipped, but stopRefresh still runs, so the
        // refresh indicator ends either way.
        if (orders != null) {
          refreshHelper.onDataLoaded(orders.getList(), orders);
        }
        refreshHelper.stopRefresh();
      }

      @Override
      public void onFailure(String errorCode, String errorMsg) throws Exception {
        refreshHelper.stopRefresh();
        ToastUtil.showShortToast(activity, errorMsg);
      }
    });
  }

  /**
   * A static forwarder that lets the page listener reach the private loadOrders through an
   * explicit activity.
   */
  static void loadOrderPage(Activity_SearchOrderList activity, int page) {
    activity.loadOrders(page);
  }

  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }
}
