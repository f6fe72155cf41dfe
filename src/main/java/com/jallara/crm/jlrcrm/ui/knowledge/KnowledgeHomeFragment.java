/*
 * Builds the knowledge home screen. onCreateView inflates the layout and wires each section entry
 * and the search bar to onClick, then setupModules keeps only the sections listed in the signed-in
 * user's permission set. Each onResume runs loadNotifications, which asks the server on a worker
 * thread which sections have new content and posts the badge updates back through the activity
 * handler. The badge fields used by that posted runnable are filled in setupModules, which runs in
 * onCreateView before any onResume. Tapping a section records a tracking event and opens
 * KnowledgeTabActivity with a type key that matches that section's notification key.
 */
package com.jallara.crm.jlrcrm.ui.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseFragment;
import com.jallara.crm.jlrcrm.bean.User;
import com.jallara.crm.jlrcrm.model.CommonRespBody;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.util.StatHelper;
import com.jallara.crm.jlrcrm.util.ToastUtil;

import app.endpoint.SalesToolkitConfig;

import org.json.JSONObject;

public class KnowledgeHomeFragment extends BaseFragment implements View.OnClickListener
{
	/**
	 * Inflated layout, from which setupModules looks up every item and badge view.
	 */
	private View rootView;

	/**
	 * Section entry views, added back to the main container only when the permission set lists
	 * them.
	 */
	private View salesItem, processItem, productItem, brandItem, videoItem;
	/**
	 * New-content markers, one per section, which loadNotifications shows or hides.
	 */
	private View salesBadge, processBadge, productBadge, brandBadge, videoBadge;

	// Fetches which knowledge sections have new content and toggles their badges.
	private void loadNotifications() {
		// The request blocks, so it runs off the main thread, and view changes are posted back
		// through activity.handler.
		new Thread() {
			@Override
			public void run() {
				try {
					CommonRespBody body = ApiClient.getLmsraappClient().knowledgeNotifyGet(SalesToolkitConfig.userInfo.id);
					final JSONObject json = new JSONObject(body.getResp());
					activity.handler.post(new Runnable() {
						@Override
						public void run() {
							try {
								// optBoolean yields false for a missing or non-boolean key, so a
								// section absent from the response hides its badge.
								boolean showBrand = json.optBoolean("knowledge_brand");
								boolean showProduct = json.optBoolean("knowledge_product");
								boolean showSales = json.optBoolean("knowledge_sales");
								boolean showVideo = json.optBoolean("knowledge_vedio");
								boolean showProcess = json.optBoolean("knowledge_process");

								// INVISIBLE rather than GONE keeps the badge's space, so the row
								// does not shift when a badge toggles.
								salesBadge.setVisibility(showSales ? View.VISIBLE : View.INVISIBLE);
								productBadge.setVisibility(showProduct ? View.VISIBLE : View.INVISIBLE);
								processBadge.setVisibility(showProcess ? View.VISIBLE : View.INVISIBLE);
								brandBadge.setVisibility(showBrand ? View.VISIBLE : View.INVISIBLE);
								videoBadge.setVisibility(showVideo ? View.VISIBLE : View.INVISIBLE);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});

				} catch (final Exception e) {
					// Both the request and the JSON parsing end up here; a parse error is not an
					// ApiClientException, so it gets the fixed network toast.
					e.printStackTrace();
					activity.handler.post(new Runnable() {
						@Override
						public void run() {
							if (e instanceof ApiClientException) {
								ApiClientException ce = (ApiClientException) e;
								// HTTP 401 opens the login screen with back=true under request
								// code 2000, while any other API error shows the message from
								// ApiClient.getErrorMessage.
								if (ce.getStatusCode() == 401) {
									startActivityForResult(new Intent(activity, Activity_Login.class).putExtra("back", true), 2000);
								} else {
									ToastUtil.showShortToast(activity, ApiClient.getErrorMessage((ApiClientException) e));
								}
							} else {
								ToastUtil.showShortToast(activity, "网络异常，请稍后重试");
							}
						}
					});
				}
			}
		}.start();
	}

	// Shows only the knowledge sections enabled in the user's permission set.
	private void setupModules() {
		LinearLayout main_container = rootView.findViewById(R.id.main_layout);
		salesBadge = rootView.findViewById(R.id.knowledge_num1);
		productBadge = rootView.findViewById(R.id.knowledge_num2);
		processBadge = rootView.findViewById(R.id.knowledge_num3);
		brandBadge = rootView.findViewById(R.id.knowledge_num4);
		videoBadge = rootView.findViewById(R.id.knowledge_num5);
		brandItem = rootView.findViewById(R.id.knowledge4);
		productItem = rootView.findViewById(R.id.knowledge2);
		salesItem = rootView.findViewById(R.id.knowledge1);
		videoItem = rootView.findViewById(R.id.knowledge5);
		processItem = rootView.findViewById(R.id.knowledge3);

		// Clearing first leaves the container holding only permitted sections; with no permission
		// set or no modules it stays empty.
		main_container.removeAllViews();

		User.Pset pset = SalesToolkitConfig.userInfo.pset;
		if(pset == null || pset.modules == null) {
			return;
		}

		// Only the first module named Knowledge counts, because of the break below. Its items
		// decide both which sections appear and their order, e.g. items [Know_Video, Know_Brand]
		// put video above brand. Unknown item names are skipped.
		for(int i=0; i < SalesToolkitConfig.userInfo.pset.modules.size(); i++) {
			User.PsetBean psetBean = SalesToolkitConfig.userInfo.pset.modules.get(i);
			if(!"Knowledge".equals(psetBean.Name)) continue;

			for(int j=0; j < psetBean.items.size(); j++) {
				User.PsetBean item = psetBean.items.get(j);
				if("Know_Brand".equals(item.Name)) {
					main_container.addView(brandItem);
				} else if("Know_Product".equals(item.Name)) {
					main_container.addView(productItem);
				} else if("Know_Sales".equals(item.Name)) {
					main_container.addView(salesItem);
				} else if("Know_Video".equals(item.Name)) {
					main_container.addView(videoItem);
				} else if("Know_Process".equals(item.Name)) {
					main_container.addView(processItem);
				}
			}

			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup fragInfalter, Bundle arg2) {
		// Inflates from the hosting activity with no parent, so the inflater and container passed
		// in go unused.
		rootView = LayoutInflater.from(activity).inflate(R.layout.knowledge, null);
		rootView.findViewById(R.id.keywords_layout).setOnClickListener(this);
		rootView.findViewById(R.id.knowledge1).setOnClickListener(this);
		rootView.findViewById(R.id.knowledge2).setOnClickListener(this);
		rootView.findViewById(R.id.knowledge3).setOnClickListener(this);
		rootView.findViewById(R.id.knowledge4).setOnClickListener(this);
		rootView.findViewById(R.id.knowledge5).setOnClickListener(this);

		// Runs after the click listeners are set, so the entries that setupModules adds back keep
		// their click handling.
		setupModules();

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the badges refresh each time the user returns to this screen.
		loadNotifications();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.keywords_layout:
				// Search opens with an empty type.
				startActivity(new Intent(activity, KnowledgeSearchActivity.class).putExtra("type", ""));
				break;
			// Each section case records a tracking event before opening the tab screen, and its
			// type extra uses the same key as the notification response.
			case R.id.knowledge1:
				StatHelper.trackEvent(activity, "spKCSalesListPageB", "销售话术列表页按钮");
				startActivity(new Intent(activity, KnowledgeTabActivity.class).putExtra("type", "knowledge_sales"));
				break;
			case R.id.knowledge2:
				StatHelper.trackEvent(activity, "spKCProductListPageB", "产品培训列表页按钮");
				startActivity(new Intent(activity, KnowledgeTabActivity.class).putExtra("type", "knowledge_product"));
				break;
			case R.id.knowledge3:
				StatHelper.trackEvent(activity, "spKCProcessDetailPageB", "流程指引列表页按钮");
				startActivity(new Intent(activity, KnowledgeTabActivity.class).putExtra("type", "knowledge_process"));
				break;
			case R.id.knowledge4:
				StatHelper.trackEvent(activity, "spKCBrandStoryDetailPageB", "品牌故事列表页按钮");
				startActivity(new Intent(activity, KnowledgeTabActivity.class).putExtra("type", "knowledge_brand"));
				break;
			case R.id.knowledge5:
				StatHelper.trackEvent(activity, "spKCVideoDetailPageB", "精彩视频列表页按钮");
				startActivity(new Intent(activity, KnowledgeTabActivity.class).putExtra("type", "knowledge_vedio"));
				break;
		}
	}
}
