/*
 * Shows a paged list of follow-up tasks, fetched twenty at a time with query filters drawn from
 * two sources: the launching intent and the filter dialog. onCreate reads the intent extras into
 * fields and wires the adapter to a PagedRefreshHelper. The helper's page listener calls
 * requestPage, and onCreate ends by calling stopLoading on the helper. requestPage builds the
 * query from the current fields and hands the parsed page back to the helper, which feeds the
 * adapter. Confirming the filter dialog, or an OK result from a task detail, makes the same
 * stopLoading call, and any page requested afterwards reads the current fields.
 */
package com.jallara.crm.jlrcrm.ui.task;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.adapter.task.Adapter_TaskList;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.Activity_BaseMetaData;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.entity.tasks.Entity_TaskData;
import com.jallara.crm.jlrcrm.entity.tasks.Entity_TaskList;
import com.jallara.crm.jlrcrm.util.StatusBarUtil;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.GcXRefreshMode;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PageLoadListener;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PagedRefreshHelper;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.view.MyXRefreshView;
import com.jallara.crm.jlrcrm.view.dialog.TaskFilterDialog;

import app.endpoint.SalesToolkitConfig;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

public class Activity_TaskList extends Activity_BaseMetaData {
	@BindView(R.id.titlelayout)
	LinearLayout       titlelayout;
	@BindView(R.id.titlelayout_left_btn)
	TextView           titlelayoutLeftBtn;
	@BindView(R.id.titlelayout_title_tv)
	TextView           titlelayoutTitleTv;
	@BindView(R.id.titlelayout_func_btn)
	TextView           titlelayoutFuncBtn;
	@BindView(R.id.titlelayout_func_btn1)
	TextView           titlelayoutFuncBtn1;
	@BindView(R.id.xRefreshView)
	MyXRefreshView     xRefreshView;
	@BindView(R.id.rv_TaskList)
	MyRecyclerView     rv_TaskList;
	@BindView(R.id.li_Empty)
	LinearLayout       li_Empty;

	/**
	 * Raw PagedRefreshHelper that owns paging; every page request reaches requestPage only through
	 * the listener set on it in onCreate.
	 */
	private PagedRefreshHelper                                                     refreshHelper;
	private Adapter_TaskList                                                       adapter;
	/**
	 * ownerId, status, type, grade and subject come from intent extras; 0 means not given, and the
	 * key is then left out of the query.
	 */
	private long                                                                   ownerId;
	private int                                                                    status;

	private TaskFilterDialog filterDialog;

	// Filter extra params
	protected String      startPlanTime, planTime, searchKeyword, remark;
	/**
	 * Filter dialog selections, where null means not chosen; leadLevel, subject2, grade2 and owner
	 * take precedence over the intent values of type, subject, grade and ownerId.
	 */
	protected SimpleBean  leadLevel, subject2, grade2, sourceChannelThree, sourceChannelOne, sourceChannelTwo, modelCode, owner;
	private int type, grade, subject;

	/**
	 * Builds the query for one page and sends it. Keys are added only when set, so an unset filter
	 * is absent rather than sent as 0 or empty. Example: opened via startWithFilter with type 3,
	 * and the dialog then confirms a leadLevel with id 5. The query carries type 5; if the dialog
	 * later confirms null for leadLevel, it falls back to 3.
	 */
	private void requestPage(final int pageNo) {
		TreeMap<String, Object> map = new TreeMap<>();
		map.put("pageNo", pageNo);
		map.put("pageSize", 20);
		// status 0 is treated as no status filter.
		if (status != 0) {
			map.put("status", status);
		}
		// The task type picked in the filter dialog arrives as leadLevel
		if (leadLevel != null) {
			map.put("type", leadLevel.id);
		} else if (type != 0) {
			map.put("type", type);
		}
		// TextUtils.isEmpty covers both a null string (no extra given) and an empty string from
		// the dialog.
		if (!TextUtils.isEmpty(startPlanTime)) map.put("startPlanTime", startPlanTime);
		if (!TextUtils.isEmpty(planTime)) map.put("planTime", planTime);
		// Filter selections take precedence over values passed in the intent
		if (subject2 != null) {
			map.put("subject", subject2.id);
		} else if (subject != 0) {
			map.put("subject", subject);
		}
		if (grade2 != null) {
			map.put("grade", grade2.id);
		} else if (grade != 0) {
			map.put("grade", grade);
		}
		if (modelCode != null) map.put("modelCode", modelCode.id);
		if (sourceChannelOne != null) map.put("sourceChannelOne", sourceChannelOne.id);
		if (sourceChannelTwo != null) map.put("sourceChannelTwo", sourceChannelTwo.id);
		if (sourceChannelThree != null) map.put("sourceChannelThree", sourceChannelThree.id);
		// ownerId is a long from the intent; the owner selection's id replaces it when present.
		if (owner != null) {
			map.put("ownerId", owner.id);
		} else if (ownerId != 0) {
			map.put("ownerId", ownerId);
		}

		HttpRequestHelper.getWithParams("https://api.crm.example", "/3rd-party/leads/battleup/lead-follow-up/v1/page", map, new ApiCallback() {
			@Override
			public void onSuccess(JSONObject jsonObject) throws Exception {
				// A null data field skips onDataLoaded, but the empty-view update and stopRefresh
				// below still run, so the pull indicator is released.
				if (jsonObject.get("data") != JSONObject.NULL) {
					Entity_TaskList list = ApiClient.parseJsonObject(jsonObject.getJSONObject("data"), Entity_TaskList.class);
					refreshHelper.onDataLoaded(list.getList(), list);
				}
				// Reads the adapter's count after this response has been handed to the helper, so
				// the empty view follows what the list now holds.
				li_Empty.setVisibility(adapter.getItemCount() > 0 ? View.INVISIBLE : View.VISIBLE);
				refreshHelper.stopRefresh();

			}

			@Override
			public void onFailure(String errorCode, String errorDesc) throws Exception {
				refreshHelper.stopRefresh();
				ToastUtil.showShortToast(activity, errorDesc);
			}
		});
	}

	/**
	 * Opens the list pre-filtered by type, grade, subject and owner; status is not put, so it
	 * reads as 0 and is omitted from the query.
	 */
	public static void startWithFilter(Context context, int type, int grade, int subject, long ownerId) {
		Intent intent = new Intent(context, Activity_TaskList.class);
		intent.putExtra("type", type);
		intent.putExtra("grade", grade);
		intent.putExtra("subject", subject);
		intent.putExtra("ownerId", ownerId);
		context.startActivity(intent);
	}

	public static void startWithStatus(Context context, int status, long ownerId) {
		Intent intent = new Intent(context, Activity_TaskList.class);
		intent.putExtra("status", status);
		intent.putExtra("ownerId", ownerId);
		context.startActivity(intent);
	}

	/**
	 * Plan times are passed as strings and sent unchanged, until a dialog confirmation overwrites
	 * them.
	 */
	public static void startWithPlanTime(Context context, int status, long ownerId, String startPlanTime, String planTime) {
		Intent intent = new Intent(context, Activity_TaskList.class);
		intent.putExtra("status", status);
		intent.putExtra("ownerId", ownerId);
		intent.putExtra("startPlanTime", startPlanTime);
		intent.putExtra("planTime", planTime);
		context.startActivity(intent);
	}

	/**
	 * The dialog and its listener are created once and reused on later openings. Options are set
	 * after show() on every opening, and a null cached type list is passed as an empty list.
	 */
	private void showFilterDialog() {
		if (filterDialog == null) {
			filterDialog = new TaskFilterDialog(activity);
			filterDialog.setListener(new TaskFilterDialog.FilterListener() {
				@Override
				public void onFilterConfirmed(String startPlanTime, String planTime,
					SimpleBean leadLevel, SimpleBean subject, SimpleBean grade,
					String searchKeyword, String remark,
					SimpleBean modelCode, SimpleBean sourceChannelOne, SimpleBean sourceChannelTwo, SimpleBean sourceChannelThree, SimpleBean owner) {
					// Every field is overwritten, including with null, so confirming replaces the
					// whole previous filter rather than merging with it.
					Activity_TaskList.this.startPlanTime = startPlanTime;
					Activity_TaskList.this.planTime = planTime;
					Activity_TaskList.this.leadLevel = leadLevel;
					Activity_TaskList.this.subject2 = subject;
					Activity_TaskList.this.grade2 = grade;
					Activity_TaskList.this.searchKeyword = searchKeyword;
					Activity_TaskList.this.remark = remark;
					Activity_TaskList.this.modelCode = modelCode;
					Activity_TaskList.this.sourceChannelOne = sourceChannelOne;
					Activity_TaskList.this.sourceChannelTwo = sourceChannelTwo;
					Activity_TaskList.this.sourceChannelThree = sourceChannelThree;
					Activity_TaskList.this.owner = owner;
					// Same helper call that onCreate ends with; any page requested after this
					// reads the fields just set.
					refreshHelper.stopLoading();
				}
			});
		}
		filterDialog.show();
		filterDialog.setFilterData(
			buildMetaOptions("task_subject"),
			buildMetaOptions("lead_level"),
			SalesToolkitConfig.cachedCarOptions,
			SalesToolkitConfig.cachedStatusOptions,
			SalesToolkitConfig.cachedSubjectOptions,
			SalesToolkitConfig.cachedTypeOptions != null ? SalesToolkitConfig.cachedTypeOptions : new java.util.ArrayList<>());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches the one passed to Activity_TaskDetail in the item click handler;
		// only an OK result makes the helper call.
		if (resultCode == RESULT_OK && requestCode == 1) {
			refreshHelper.stopLoading();
		}
	}

	@OnClick({R.id.titlelayout_left_btn, R.id.titlelayout_func_btn1, R.id.titlelayout_func_btn})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.titlelayout_left_btn:
				finish();
				break;
			case R.id.titlelayout_func_btn1:
				// Opens a separate search screen with a null argument; the current filters are not
				// passed to it.
				Activity_SearchTaskList.start(activity, null);
				break;
			case R.id.titlelayout_func_btn:
				showFilterDialog();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtil.setDarkStatusBarIcon(this);
		setContentView(R.layout.activity_task_list);
		ButterKnife.bind(this);

		titlelayoutTitleTv.setText("任务");
		titlelayoutLeftBtn.setText("返回");
		titlelayoutFuncBtn1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_title_search, 0, 0, 0);
		titlelayoutFuncBtn1.setVisibility(View.VISIBLE);
		titlelayoutFuncBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_filter, 0, 0, 0);
		titlelayoutFuncBtn.setVisibility(View.VISIBLE);
		// Missing extras default to 0 or null, which requestPage treats as unset.
		ownerId = getIntent().getLongExtra("ownerId", 0);
		status = getIntent().getIntExtra("status", 0);
		type = getIntent().getIntExtra("type", 0);
		grade = getIntent().getIntExtra("grade", 0);
		subject = getIntent().getIntExtra("subject", 0);
		startPlanTime = getIntent().getStringExtra("startPlanTime");
		planTime = getIntent().getStringExtra("planTime");

		rv_TaskList.setLayoutManager(new LinearLayoutManager(this));
		adapter = new Adapter_TaskList(new ArrayList<>());
		rv_TaskList.setAdapter(adapter);
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Uses the outer adapter field rather than the callback parameter, which has the
				// raw BaseQuickAdapter type; a null item is ignored.
				Entity_TaskData item = Activity_TaskList.this.adapter.getItem(position);
				if (item == null) {
					return;
				}
				Activity_TaskDetail.startForResult(activity, item.getId(), 1);
			}
		});

		// Created after the adapter exists; the listener is set before the stopLoading call below,
		// so it is in place when that call runs.
		refreshHelper = new PagedRefreshHelper<>(xRefreshView, this, adapter);
		refreshHelper.setPageListener(new PageLoadListener() {
			@Override
			public void onPageLoad(XRefreshView xRefreshView, GcXRefreshMode mode, int pageNo, int pageSize) {
				requestPage(pageNo);
			}
		});
		refreshHelper.stopLoading();
	}
}
