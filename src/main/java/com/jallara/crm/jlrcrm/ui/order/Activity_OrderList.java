/*
 * Shows a paged list of orders below a second, non-paged list of the user's own orders, which
 * comes from local storage through Order. onCreate reads optional filters from the launch Intent,
 * sets up both adapters and a PagedRefreshHelper, and starts the lookups the filter and transfer
 * dialogs need. The helper calls loadOrders with a page number, and loadOrders sends the current
 * filter fields as query parameters. EventBus messages record deleted or submitted order numbers,
 * and onResume's refreshMyOrders applies them to the stored list. In selection mode, checked rows
 * can be moved to another sales user through transferSelectedOrders.
 */
package com.jallara.crm.jlrcrm.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.adapter.order.Adapter_OrderList;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.Activity_BaseMetaData;
import com.jallara.crm.jlrcrm.bean.Order;
import com.jallara.crm.jlrcrm.entity.order.Entity_Order;
import com.jallara.crm.jlrcrm.entity.order.Entity_OrderList;
import com.jallara.crm.jlrcrm.entity.order.params.Entity_CarSeries;
import com.jallara.crm.jlrcrm.entity.order.params.Entity_Order_LoseParams;
import com.jallara.crm.jlrcrm.entity.user.Entity_UserData;
import com.jallara.crm.jlrcrm.event.EventMessage;
import com.jallara.crm.jlrcrm.util.DensityUtil;
import com.jallara.crm.jlrcrm.util.SharedPreferencesHelper;
import com.jallara.crm.jlrcrm.util.StatusBarUtil;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.GcXRefreshMode;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PageLoadListener;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PagedRefreshHelper;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.view.MyXRefreshView;
import com.jallara.crm.jlrcrm.view.dialog.order.FilterOrderDialog;
import com.jallara.crm.jlrcrm.view.dialog.order.SelectOwnerDialog;
import com.jallara.crm.jlrcrm.view.dialog.order.SingleChooseDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 订单记录列表
 */
public class Activity_OrderList extends Activity_BaseMetaData {
	// UI
	@BindView(R.id.titlelayout_left_btn)
	TextView titlelayout_left_btn;
	@BindView(R.id.titlelayout_title_tv)
	TextView titlelayout_title_tv;
	@BindView(R.id.titlelayout_func_btn)
	TextView titlelayout_func_btn;
	@BindView(R.id.titlelayout_func_btn1)
	TextView titlelayout_func_btn1;

	@BindView(R.id.rv_TopOrderList)
	MyRecyclerView rv_TopOrderList;

	@BindView(R.id.ll_AllOrderListTitle)
	LinearLayout ll_AllOrderListTitle;
	@BindView(R.id.rv_OrderList)
	MyRecyclerView rv_OrderList;
	@BindView(R.id.tv_AllOrderChangeSelected)
	TextView tv_AllOrderChangeSelected;
	@BindView(R.id.tv_OrderChangeOwner)
	TextView tv_OrderChangeOwner;
	@BindView(R.id.xRefreshView)
	MyXRefreshView xRefreshView;
	@BindView(R.id.xScrollView)
	XScrollView xScrollView;

	@BindView(R.id.ll_SelectOrderMenu)
	LinearLayout ll_SelectOrderMenu;

	@BindView(R.id.ll_EmptyView)
	LinearLayout ll_EmptyView;

	@BindView(R.id.filter)
	TextView filter;

	/**
	 * The fields from here to brand are the current filter; loadOrders reads them on every page
	 * request, and a null or empty value means the parameter is left out of the query.
	 */
	String orderType;
	String orderStatus;
	String orderSource;
	String contractConfirmStatus;
	String orderGrading;
	String seriesCode;
	String brand;
	/**
	 * Set by EventBus handlers and applied to the locally stored order list the next time
	 * refreshMyOrders runs in onResume.
	 */
	private String deletedOrderNo;
	private String submittedOrderNo;
	private String lostOrderNo;

	/**
	 * Owns paging for orderAdapter: it calls the page listener set in onCreate and receives each
	 * loaded page through onDataLoaded.
	 */
	PagedRefreshHelper refreshHelper;

	// data
	Adapter_OrderList topAdapter;
	/**
	 * Paged results shown under the top list; its per-item isSelectedOwner flags are the selection
	 * state used by select-all and transfer.
	 */
	Adapter_OrderList orderAdapter;
	/**
	 * Candidate new owners for a transfer; stays null until loadSalesUsers succeeds with a
	 * non-empty list, and while null the transfer button only retries the load.
	 */
	List<Entity_UserData> salesUsers;
	/**
	 * Dictionary lists for the filter dialog; each is assigned by loadOrderDicts according to the
	 * dictType of the first returned item.
	 */
	private List<Entity_Order_LoseParams> orderStatusParams;
	private List<Entity_Order_LoseParams> orderRateParams;
	List<Entity_CarSeries> jagSeries;
	List<Entity_CarSeries> lanSeries;
	/**
	 * Created once on the first filter tap and then reused, so its confirm listener is registered
	 * only once.
	 */
	private FilterOrderDialog filterDialog;
	SelectOwnerDialog ownerDialog;
	/**
	 * Built once from salesUsers; setItems is called on every show so a later, reloaded salesUsers
	 * list is still shown.
	 */
	SingleChooseDialog<Entity_UserData> ownerPicker;
	// 是否仅仅查询自己的订单
	boolean onlyMine;
	/**
	 * Series codes passed in the launch Intent; the mark methods compare each car series' code
	 * against every entry here.
	 */
	List<String> seriesNames;
	/**
	 * True only if the list has at least one item and every item is flagged; an empty list gives
	 * false, so the select-all indicator is not lit when nothing is shown.
	 */
	private boolean areAllOrdersSelected() {
		if (orderAdapter == null || orderAdapter.getItemCount() <= 0)
			return false;
		for (int i = 0; i < orderAdapter.getItemCount(); i++) {
			if (!orderAdapter.getItem(i).isSelectedOwner()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 加载订单列表
	 */
	private void loadOrders(int pageNo) {
		// A TreeMap keeps the parameter keys in sorted order; all values except the page fields
		// are added only when the matching filter field is non-empty.
		TreeMap<String, Object> params = new TreeMap<>();
		params.put("pageNo", pageNo);
		// Page size is fixed at 10 here, so the page numbers from refreshHelper are counted in
		// blocks of ten.
		params.put("pageSize", 10);
		if (!TextUtils.isEmpty(brand)) {
			params.put("viewBrandCode",  brand);
		}
		if (!TextUtils.isEmpty(orderType))
			params.put("orderType", orderType == null ? "" : orderType);
		if (!TextUtils.isEmpty(orderStatus))
			params.put("orderStatus", orderStatus == null ? "" : orderStatus);
		if (!TextUtils.isEmpty(orderSource))
			params.put("orderSource",  orderSource);
		//合同
		if (!TextUtils.isEmpty(contractConfirmStatus))
			params.put("contractConfirmStatus",contractConfirmStatus);

		if (!TextUtils.isEmpty(orderGrading))
			params.put("orderGrading", orderGrading == null ? "" : orderGrading);
		if (!TextUtils.isEmpty(seriesCode))
			params.put("viewSeriesCode", seriesCode == null ? "" : seriesCode);
		// 已提交且仅查询自己的订单时，附加待审核的查询条件
		if ("submitted".equals(orderStatus) && onlyMine) {
			// These three extra conditions are added only when the status filter is "submitted"
			// and onlyMine is set; any other status, or onlyMine false, sends none of them.
			params.put("delFlagRdss", 0);
			params.put("approvalStatus", 0);
			params.put("orderGradingRdss","N");
		}

		// Always sent, whatever the filters are.
		params.put("view", true);
		logger.info("orderGrading="   + params.get("orderGrading"));
		// Requests run asynchronously; the callbacks update the views and refreshHelper after the
		// response arrives.
		HttpRequestHelper.getWithParams("https://api.example", "/order-admin/v1/orders", params,  new ApiCallback() {
					@Override
					public void onSuccess(JSONObject json) throws Exception {
						String result = json.toString();
						logger.info("订单列表=" + result);
						logger.info("订单列表111=" + json.get("data"));
						// A JSON null "data" skips parsing, and the empty-view toggle below then
						// depends only on what the adapter already holds.
						if(json.get("data") != JSONObject.NULL){
							Entity_OrderList list = ApiClient.parseJsonObject(json.getJSONObject("data"), Entity_OrderList.class);
							if (list != null) {
								// The helper receives both the page items and the whole list
								// object; afterwards the select-all indicator is recomputed over
								// everything the adapter now holds.
								refreshHelper.onDataLoaded(list.getList(), list);
								boolean allSelected = areAllOrdersSelected();
								tv_AllOrderChangeSelected.setSelected(allSelected);
							}
						}

						// 没有数据时显示空视图
						ll_EmptyView.setVisibility(orderAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
						// 有数据时列表才显示
						rv_OrderList.setVisibility(orderAdapter.getItemCount() != 0 ? View.VISIBLE : View.GONE);
                        //停止刷新
						refreshHelper.stopRefresh();

					}

					@Override
					public void onFail(String errorCode, String message) throws Exception {
						logger.error("订单列表onFail=" + errorCode + "  message=" + message);
						// The progress dialog is also closed here, even though loadOrders never
						// opens it itself.
						dismissProgress();
						refreshHelper.stopRefresh();
						ToastUtil.showShortToast(activity, message);
					}
				});
	}

	/**
	 * Runs on every return to this screen, so changes recorded by events while another screen was
	 * open show up in the top list.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilds the top list from local storage after applying any pending delete or submit.
		refreshMyOrders();
	}

	/**
	 * 根据本地记录同步我负责的订单列表
	 */
	private void refreshMyOrders() {
		// The locally stored list of the user's orders; it may be null, and each step below checks
		// for that.
		List<Entity_Order> orders = Order.getLastMyOrders(this);
		//从订单详情移除删除订单，更新全量订单列表
		if(!TextUtils.isEmpty(deletedOrderNo)){
			// Removes only the first match and records the deletion through
			// Order.updateMyDelOrders; any exception is caught so the later steps still run.
			try {
				if(orders != null && orders.size() > 0){
					for (int i = 0; i < orders.size(); i++) {
						if(deletedOrderNo.equals(orders.get(i).getOrderNo())){
							orders.remove(i);
							Order.updateMyDelOrders(this,deletedOrderNo);
							break;
						}
					}
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}

		//更新待提交订单列表为待审核
		if(!TextUtils.isEmpty(submittedOrderNo)){
			// Sets the matching order to status "submitted" and saves it, then clears
			// submittedOrderNo so the update is applied only once.
			if(orders != null){
				for (int i = 0; i < orders.size(); i++) {
					if(submittedOrderNo.equals(orders.get(i).getOrderNo())){
						orders.get(i).setOrderStatus("submitted");
						orders.get(i).setOrderStatusLabel("已提交");
						// Clearing the field here means the next onResume skips this block unless
						// a new submit event arrives.
						submittedOrderNo = null;
						Order.updateMyOrders(this,orders.get(i));
						break;
					}
				}
			}
		}

		//更新丢单订单列表状态
		if(!TextUtils.isEmpty(lostOrderNo)){
			if(orders != null){
				for (int i = 0; i < orders.size(); i++) {
					if(lostOrderNo.equals(orders.get(i).getOrderNo())){
						orders.get(i).setOrderStatus("lost");
						orders.get(i).setOrderStatusLabel("已战败");
						lostOrderNo = null;
						Order.updateMyOrders(this,orders.get(i));
						break;
					}
				}
			}
		}

		//更新订单列表
		try {
			// Merges back edits made in the paged list: for each adapter item, a stored order with
			// the same id is replaced by the adapter's object when the status or owner name
			// differs.
			if (orders != null && orderAdapter != null && orderAdapter.getData() != null) {
				List<Entity_Order> cur_orders = orderAdapter.getData();
				//检测状态或负责人有变化的订单，不重新刷新整个列表
				boolean isEdit = false;
				// Example: an adapter item with id 7 and status "submitted" against a stored id 7
				// with status "draft" makes the adapter object replace the stored one, and the
				// list is saved once after the loops.
				for (int i = 0; i < cur_orders.size(); i++) {
					Entity_Order curTrack = cur_orders.get(i);
					for (int j = 0; j < orders.size(); j++) {
						if(curTrack.getId().equals(orders.get(j).getId())){
							//有变化覆盖并保存
							if(!curTrack.getOrderStatus().equals(orders.get(j).getOrderStatus())
									|| !curTrack.getOwnerName().equals(orders.get(j).getOwnerName())){
								// The break leaves only the inner loop; the outer loop goes on to
								// the next adapter item.
								orders.set(j, curTrack);
								isEdit = true;
								break;
							}
						}
					}
				}

				// The list is written back only if at least one entry was replaced.
				if(isEdit){
					Order.saveMyOrderList(this, orders);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		// Clearing the data in place and then notifying keeps the adapter's own list object; a
		// null stored list leaves the top list empty.
		topAdapter.getData().clear();
		if (orders != null)
			topAdapter.getData().addAll(orders);
		topAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters here: views must be bound before they are used below, and the
		// subscriber is registered here and unregistered in onDestroy.
		super.onCreate(savedInstanceState);
		StatusBarUtil.setDarkStatusBarIcon(this);
		setContentView(R.layout.activity_order_list);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);

		// 获取跳转参数
        Intent intent = getIntent();
		// The extra keys match those written by launchWithFilters; a plain launch leaves them all
		// null, so no filter is applied.
		brand = intent.getStringExtra("brand");
		seriesNames = intent.getStringArrayListExtra("seriesName");
		orderStatus = intent.getStringExtra("orderStatus");
		orderSource = intent.getStringExtra("orderSource");
		// Several series are joined with commas into one parameter, for example ["A","B"] becomes
		// "A,B".
		if (seriesNames != null && !seriesNames.isEmpty()) {
			seriesCode = String.join(",", seriesNames);
		}

		titlelayout_left_btn.setText("返回首页");

		titlelayout_title_tv.setText("订单列表");
		titlelayout_func_btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_filter, 0, 0, 0);
		titlelayout_func_btn.setVisibility(View.VISIBLE);
		titlelayout_func_btn1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_title_search, 0, 0, 0);
		titlelayout_func_btn1.setVisibility(View.VISIBLE);

		filter = findViewById(R.id.filter);
		// The filter view is shown only for the three listed role codes and hidden for every other
		// role.
		if(app.endpoint.SalesToolkitConfig.getRoleCode().equals("key_account_manager")
				|| app.endpoint.SalesToolkitConfig.getRoleCode().equals("sales_manager")
				|| app.endpoint.SalesToolkitConfig.getRoleCode().equals("sales_consultant")){
			filter.setVisibility(View.VISIBLE);
		} else {
			filter.setVisibility(View.GONE);
		}

		// 设置顶部滚动的我负责的所有订单
		rv_TopOrderList.setLayoutManager(new LinearLayoutManager(this));
		// Items in the top list only open the detail screen; they have no selection support.
		topAdapter = new Adapter_OrderList(new ArrayList<>());
		rv_TopOrderList.setAdapter(topAdapter);
		topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// 跳转订单详情
				Activity_OrderDetail.start(Activity_OrderList.this, topAdapter.getItem(position).getOrderNo());
			}
		});

		// 设置底下展示的订单列表
		rv_OrderList.setLayoutManager(new LinearLayoutManager(this));
		// Tapping a row stores that order through Order.saveMyOrders before opening its detail
		// screen, which is how orders reach the local list shown on top.
		orderAdapter = new Adapter_OrderList(new ArrayList<>());
		rv_OrderList.setAdapter(orderAdapter);
		orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// 跳转订单详情
				Order.saveMyOrders(activity, orderAdapter.getItem(position));

				// The position is looked up again for each call; the adapter is not changed
				// between these calls.
				logger.info("data="  + orderAdapter.getItem(position).toString());
				Activity_OrderDetail.start(Activity_OrderList.this, orderAdapter.getItem(position).getOrderNo());


			}
		});

		orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				if(view.getId() == R.id.tv_ClickSelected) {

					// Toggling one row re-checks all rows, so the select-all indicator turns on
					// only when the last unchecked row is checked.
					orderAdapter.toggleSelected(position);
					boolean allSelected = areAllOrdersSelected();
					tv_AllOrderChangeSelected.setSelected(allSelected);
				}
			}
		});

		// 加载缓存的车型
		loadCachedCarSeries();

		// 初始化上下拉加载
		refreshHelper = new PagedRefreshHelper<>(xRefreshView, this, orderAdapter);
		// The helper calls this with the page number it wants; the mode and size arguments are not
		// used.
		refreshHelper.setPageListener(new PageLoadListener() {
			@Override
			public void onPageLoad(XRefreshView xRefreshView, GcXRefreshMode mode, int page, int size) {
				loadOrders(page);
			}
		});
		// Called here after setup and again after filters, events or a transfer change.
		refreshHelper.stopLoading();

		// Opens a progress dialog that the request callbacks close.
		loadSalesUsers();

		// Both dictionary requests run at the same time; each callback decides where its result
		// goes from the data, not from the argument passed in.
		loadOrderDicts("OrderStatus");
		loadOrderDicts("OrderRate");

		// 检测加载过的车型
		if (jagSeries == null) {
			// Network loading runs only for brands the cache did not fill.
			loadCarSeries("JAG");
		}
		if (lanSeries == null) {
			loadCarSeries("LAN");
		}
	}

	/**
	 * 启动
	 */
	public static void launch(Context context) {
		// A launch without extras leaves every filter field null.
		Intent starter = new Intent(context, Activity_OrderList.class);
		context.startActivity(starter);
	}

	/**
	 * 带筛选条件启动。
	 */
	public static void launchWithFilters(Context context, String brand, ArrayList<String> seriesNames, String orderStatus, String orderSource) {
		// seriesNames is stored under the key "seriesName", which is the key onCreate reads.
		Intent starter = new Intent(context, Activity_OrderList.class);
		starter.putExtra("brand", brand);
		starter.putStringArrayListExtra("seriesName", seriesNames);
		starter.putExtra("orderStatus", orderStatus);
		starter.putExtra("orderSource", orderSource);
		context.startActivity(starter);
	}

	/**
	 * 转移所有选中的订单给另一个销售
	 */
	private void transferSelectedOrders(Entity_UserData user) {
		// Does nothing on an empty list and shows a message when no row is checked.
		if (orderAdapter == null || orderAdapter.getItemCount() <= 0)
			return;
		// Only order numbers are sent, collected in adapter order from the rows whose
		// isSelectedOwner flag is set.
		List<String> orderNos = new ArrayList<>();
		for (int i = 0; i < orderAdapter.getItemCount(); i++) {
			if (orderAdapter.getItem(i).isSelectedOwner()) {
				orderNos.add(orderAdapter.getItem(i).getOrderNo());
			}
		}
		if (orderNos.size() == 0) {
			ToastUtil.showShortToast(this, "您选择至少一个订单！");
			return;
		}

		// The progress dialog is closed in both callbacks.
		showProgress();
		TreeMap<String, Object> params = new TreeMap<>();
		// The ArrayList is passed as a single map value; HttpRequestHelper decides how it is
		// encoded.
		params.put("orderNoList", orderNos);
		params.put("ownerId", user.getUserId());
		params.put("ownerName", user.getFullName());
		HttpRequestHelper.putForm("https://api.example", "/order-admin/v1/orders/transfer", params, new ApiCallback() {

			@Override
			public void onSuccess(JSONObject json) throws Exception {
				dismissProgress();
				String code=json.optString("code");
				String msg =json.optString("msg");
				ToastUtil.showShortToast(Activity_OrderList.this, msg);
				// Any other code only shows the server's message; the list and selection state
				// stay as they are.
				if("0".equals(code)){
					String result = json.toString();
					logger.info("转移一个新的订单result=" + result);
					// Runs the same handler as tapping tv_OrderChangeOwner, which flips the
					// selection menu's visibility; after a transfer started from the open menu,
					// this hides it.
					tv_OrderChangeOwner.performClick();
					refreshHelper.stopLoading();

				}
			}

			@Override
			public void onFail(String errorCode, String message) throws Exception {
				logger.error("转移一个新的订单onFail=" + errorCode + "  message=" + message);
				dismissProgress();
				ToastUtil.showShortToast(activity, message);
			}
		});
	}

	/**
	 * 选中或者反选所有订单。
	 */
	private void selectAllOrders(boolean selected) {
		// Only sets the flags on the items; the select-all indicator is updated by the caller in
		// click.
		if (orderAdapter == null || orderAdapter.getItemCount() <= 0)
			return;
		for (int i = 0; i < orderAdapter.getItemCount(); i++) {
			orderAdapter.getItem(i).setSelectedOwner(selected);
		}
		// One full rebind after all flags change, instead of one notify per row.
		orderAdapter.notifyDataSetChanged();
	}

	/**
	 * 加载汽车列表
	 */
	protected void loadCarSeries(String brandCode) {
		// The callback uses brandCode to pick the field; brand codes other than "JAG" and "LAN"
		// are fetched and then dropped.
		TreeMap<String, Object> params = new TreeMap<>();
		params.put("brandCode", brandCode);
		HttpRequestHelper.getWithParams("https://api.example", "/metadata/order/v1/series", params,
				new ApiCallback() {

					@Override
					public void onSuccess(JSONObject json) throws Exception {
						String result = json.toString();
						logger.info("汽车参数=" + result);
						// Results are kept only when non-empty, so an empty response leaves the
						// field null and the filter tap will ask again.
						List<Entity_CarSeries> list = ApiClient.parseJsonArray(json.getJSONArray("data"), Entity_CarSeries.class);
						if (list != null && list.size() > 0) {
							logger.info("汽车数量=" + list.size());
							if ("JAG".equals(brandCode)) {
								Activity_OrderList.this.jagSeries = list;
								try {
									String json_string = new Gson().toJson(jagSeries);
									// Caches the list under the key that loadCachedCarSeries reads
									// on the next onCreate.
									new SharedPreferencesHelper(activity).putString2("jag_car_list", json_string);
									// 尝试标记已选中的
									jagSeries.forEach(series -> markJagSeries(series));
								} catch (Exception e) {
									e.printStackTrace();
								}

							}
							if ("LAN".equals(brandCode)) {
								Activity_OrderList.this.lanSeries = list;
								try {
									String json_string = new Gson().toJson(lanSeries);
									new SharedPreferencesHelper(activity).putString2("LAN_car_list", json_string);
									// 尝试标记已选中的
									lanSeries.forEach(series -> markLanSeries(series));
								} catch (Exception e) {
									e.printStackTrace();
								}

							}
						}

					}

					// Unlike the cache path, network results are marked whatever the launch brand
					// is; each series is checked against every name in seriesNames.
					private void markJagSeries(Entity_CarSeries series) {
						seriesNames.forEach(name -> markJagSeriesItem(series, name));
					}

					// Sets the flag on a match only and never clears it, so a flag set earlier
					// stays set.
					private static void markJagSeriesItem(Entity_CarSeries series, String name) {
						if (series.getSeriesCode().equals(name)) {
							series.setMySelected(true);
						}
					}

					private void markLanSeries(Entity_CarSeries series) {
						seriesNames.forEach(name -> markLanSeriesItem(series, name));
					}

					private static void markLanSeriesItem(Entity_CarSeries series, String name) {
						if (series.getSeriesCode().equals(name)) {
							series.setMySelected(true);
						}
					}

					@Override
					public void onFail(String errorCode, String message) throws Exception {
						logger.error("订单参数onFail=" + errorCode + "  message=" + message);
						ToastUtil.showShortToast(activity, message);
					}
				});
	}

	/**
	 * 加载可选用户。
	 */
	protected void loadSalesUsers() {
		// Asks for users with the current user's role code; the progress dialog is closed in both
		// callbacks.
		showProgress();
		List<String> list = new ArrayList<>();
		list.add(app.endpoint.SalesToolkitConfig.roleData.getCode());
		TreeMap<String, Object> params = new TreeMap<>();
		params.put("roleCodes", list);
		HttpRequestHelper.postForm("https://api.example", "/3rd-party/leads/battleup/lead/v1/vacation/user/page", params, new ApiCallback() {

			@Override
			public void onSuccess(JSONObject json) throws Exception {
				dismissProgress();
			String code = json.optString("code");
          // Only code "0" is treated as success; other codes show the returned message and leave
          // salesUsers unchanged.
          if("0".equals(code)){

				String result = json.toString();
				logger.info("销售人员参数=" + result);
				List<Entity_UserData> list = ApiClient.parseJsonArray(json.getJSONArray("data"), Entity_UserData.class);
				// salesUsers is assigned only for a non-empty list, so an empty result keeps the
				// previous value, which may be null.
				if (list != null && list.size() > 0) {
					salesUsers = list;
				}
			}else{
				String msg =json.optString("msg");
				ToastUtil.showShortToast(Activity_OrderList.this, msg);
             }
			}

			@Override
			public void onFail(String errorCode, String message) throws Exception {
				logger.error("订单参数onFail=" + errorCode + "  message=" + message);
				dismissProgress();
				ToastUtil.showShortToast(activity, message);
			}
		});
	}

	/**
	 * 加载订单字典参数
	 */
	protected void loadOrderDicts(String dicttype) {
		// Called once per dictionary type; the two calls share this callback code.
		TreeMap<String, Object> params = new TreeMap<>();
		params.put("dictType", dicttype);
		HttpRequestHelper.getWithParams("https://api.example", "/metadata/order/common/v1/dict", params,
				new ApiCallback() {

					@Override
					public void onSuccess(JSONObject json) throws Exception {
						String result = json.toString();
						logger.info("订单参数=" + result);
						List<Entity_Order_LoseParams> list = ApiClient.parseJsonArray(json.getJSONArray("data"),  Entity_Order_LoseParams.class);
						if (list != null && list.size() > 0) {
							// Routing checks the dictType of the first returned item; an empty
							// list sets neither field.
							if ("OrderStatus".equals((list.get(0)).getDictType())) {
								orderStatusParams = list;
								if (orderStatus != null) {
									// 标记出已经选中的
									orderStatusParams.forEach(item -> markSelectedParam(item));
								}
							}
							// Rate entries are stored without marking, because no launch value
							// selects a rate.
							if ("OrderRate".equals((list.get(0)).getDictType())) {
								orderRateParams = list;
							}
						}

					}
					// Marks an entry whose key equals the current orderStatus, so the status
					// filter opened from the launch Intent shows as chosen.
					private void markSelectedParam(Entity_Order_LoseParams item) {
						if (item.getDictKey().equals(orderStatus)) {
							item.setToSelected(true);
						}
					}

					@Override
					public void onFail(String errorCode, String message) throws Exception {
						logger.error("订单参数onFail=" + errorCode + "  message=" + message);
						ToastUtil.showShortToast(activity, message);
					}
				});
	}

	/**
	 * 加载缓存的汽车车型列表
	 */
	protected void loadCachedCarSeries() {
		// Each brand is read in its own try block, so a bad JSON entry for one brand does not stop
		// the other.
		try {
			String jsonInfo = new SharedPreferencesHelper(activity).getString("jag_car_list");
			if (!TextUtils.isEmpty(jsonInfo)) {
				// Arrays.asList gives a fixed-size list over the parsed array.
				jagSeries = Arrays.asList(new Gson().fromJson(jsonInfo, Entity_CarSeries[].class));
				// Cached series are marked only when the launch brand matches, using the series
				// names from the Intent.
				if("JAG".equals(brand)){
					jagSeries.forEach(series -> markJagSeries(series));
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			String jsonInfo = new SharedPreferencesHelper(activity).getString("LAN_car_list");
			if (!TextUtils.isEmpty(jsonInfo)) {
				lanSeries = Arrays.asList(new Gson().fromJson(jsonInfo, Entity_CarSeries[].class));
				if("LAN".equals(brand)){
					lanSeries.forEach(series -> markLanSeries(series));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same marking as in loadCarSeries' callback: the series is flagged if its code equals any
	 * name in seriesNames.
	 */
	private void markJagSeries(Entity_CarSeries series) {
		seriesNames.forEach(name -> markJagSeriesItem(series, name));
	}

	/**
	 * Plain equals on the series code, so case and whitespace must match exactly.
	 */
	private static void markJagSeriesItem(Entity_CarSeries series, String name) {
		if (series.getSeriesCode().equals(name)) {
			series.setMySelected(true);
		}
	}

	private void markLanSeries(Entity_CarSeries series) {
		seriesNames.forEach(name -> markLanSeriesItem(series, name));
	}

	private static void markLanSeriesItem(Entity_CarSeries series, String name) {
		if (series.getSeriesCode().equals(name)) {
			series.setMySelected(true);
		}
	}

	/**
	 * One handler serves every listed view; cases choose by view id.
	 */
	@OnClick({ R.id.titlelayout_left_btn, R.id.titlelayout_func_btn, R.id.titlelayout_func_btn1,
			R.id.tv_AllOrderChangeSelected, R.id.tv_OrderChangeOwner, R.id.tv_ToChangeSelected, R.id.filter})
	public void click(View v) {
		switch (v.getId()) {
			case R.id.titlelayout_left_btn:
				finish();
				break;
			case R.id.titlelayout_func_btn:
				// The checks run in order and each one that fails starts its load and returns, so
				// the dialog opens on a later tap once all four lists are present.
				if (orderStatusParams == null) {
					loadOrderDicts("OrderStatus");
					return;
				}
				if (orderRateParams == null) {
					loadOrderDicts("OrderRate");
					return;
				}
				if (jagSeries == null) {
					loadCarSeries("JAG");
					return;
				}
				if (lanSeries == null) {
					loadCarSeries("LAN");
					return;
				}
				// The listener only copies the chosen values into the filter fields; loadOrders
				// reads them on its next request.
				if (filterDialog == null) {
					filterDialog = new FilterOrderDialog(activity);
					filterDialog.setListener(new FilterOrderDialog.OnFilterConfirmListener() {

						@Override
						public void onFilterConfirm(String t, String u, String w, String x, String y, boolean m) {
							// 根据筛选条件重新加载。
							orderType = t;
							// Replacing orderStatus here also replaces any status that came from
							// the launch Intent.
							orderStatus = u;
							contractConfirmStatus=w;
							orderGrading =x;
							seriesCode=y;
							onlyMine=m;
							logger.info("orderType=" + orderType + "   orderStatus=" + orderStatus + "   level=" + orderGrading);
							// Called after the new filter values are stored.
							refreshHelper.stopLoading();
						}
					});
				}
				// Data is set after show on every opening, so lists reloaded since the last
				// opening are passed in.
				filterDialog.show();
				filterDialog.setFilterData(orderStatusParams, orderRateParams, jagSeries, lanSeries);
				break;
		case R.id.titlelayout_func_btn1:
			//搜索
			Activity_SearchOrderList.start(this,null);
			break;
		case R.id.filter:
				// Despite its id, this view starts the direct-order creation screen.
				Activity_CreateOrder. startDirectOrder(this);
			break;
		case R.id.tv_AllOrderChangeSelected:
			// The view's selected state is both the toggle and the value applied to every row.
			v.setSelected(!v.isSelected());
			selectAllOrders(v.isSelected());
			break;
		case R.id.tv_OrderChangeOwner:
			// With no rows, the menu never opens.
			if (orderAdapter == null || orderAdapter.getItemCount() <= 0)
				return;

			// Each tap flips the menu, and the adapter's select mode follows the new visibility.
			ll_SelectOrderMenu.setVisibility(ll_SelectOrderMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			orderAdapter.setSelectMode(ll_SelectOrderMenu.getVisibility() == View.VISIBLE);
			if (ll_SelectOrderMenu.getVisibility() == View.VISIBLE) {

				// 计算选择标题栏高度
				ll_AllOrderListTitle.measure(0, 0);
				// 开始滚动到底部的选择菜单位置
				int y = rv_OrderList.getTop() - ll_AllOrderListTitle.getMeasuredHeight() - DensityUtil.dp2px(this, 20.0F);
				// Scrolls so the list's title sits near the top: y is the list's top minus the
				// title's measured height minus 20dp; with top 800px, title 120px and density 3, y
				// is 800-120-60=620.
				xScrollView.scrollTo(0, y);
			}
			break;
		case R.id.tv_ToChangeSelected:
			// 转移所有勾选的订单给另一个销售
			if (salesUsers == null) {
				// The first tap with no sales users only starts the load; the user has to tap
				// again after it finishes.
				loadSalesUsers();
				return;
			}
			// The owner dialog and its listener are created once; later taps reuse them.
			if (ownerDialog == null) {
				ownerDialog = new SelectOwnerDialog(this);
				ownerDialog.setListener(new SelectOwnerDialog.OnOwnerSelectListener() {
					@Override
					public void onOwnerSelected(Entity_UserData user) {
						transferSelectedOrders(user);
					}

					@Override
					public void onSelectOneUser() {
						// The picker picks a user and pushes it into ownerDialog; the transfer
						// itself starts from ownerDialog's onOwnerSelected.
						if(ownerPicker == null) {
							ownerPicker = new SingleChooseDialog<>(Activity_OrderList.this, salesUsers, new SingleChooseDialog.OnItemChosenListener<Entity_UserData>() {
								@Override
								public void onItemChosen(Entity_UserData order, int index) {
									// 更新ui
									ownerDialog.setUser(order);
								}
							});
						}
						ownerPicker.show();
						// Reloads the items on every show, so the picker follows the current
						// salesUsers list.
						ownerPicker.setItems(salesUsers);
					}
				});
			}

			ownerDialog.show();
			break;

		}
	}

	/**
	 * 接收订单变更事件并刷新列表
	 */
	@Subscribe
	public void eventBus(EventMessage event) {
		// Codes that are not listed are ignored.
		switch (event.getCode()) {
			case 103:
				refreshHelper.stopLoading();
				break;
			case 104:
				refreshHelper.stopLoading();
				break;
			// The number is stored for refreshMyOrders to remove from the local list on the next
			// onResume.
			case 100:	//接收删除特定订单编号
				if(event.getData() != null){
					// A null payload still triggers the call below but leaves the last stored
					// number in place.
					deletedOrderNo = event.getData().toString();
				}
				refreshHelper.stopLoading();
				break;
			// There is no break here, so after storing the number this case goes on into 102's
			// call.
			case 101://提交
				if(event.getData() != null){
					submittedOrderNo = event.getData().toString();
				}
			// Also reached from case 101.
			case 102:
				refreshHelper.stopLoading();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the register call in onCreate, so no events reach this activity once it is
		// destroyed.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

}
