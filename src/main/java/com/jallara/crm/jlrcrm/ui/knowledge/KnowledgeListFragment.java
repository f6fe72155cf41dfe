/*
 * Shows a paged list of knowledge articles, videos or brand stories, or the user's favorites of
 * one category, chosen by the fragment arguments read in onCreateView. onCreateView sets the
 * category code and, for some types, a row of filter tabs. buildTabs, a tab click, pull-to-refresh
 * and load-more all go through loadPage. loadPage fetches on a worker thread and posts the result
 * back through activity.handler, where items, page and the load-more state are updated. MyAdapter
 * renders items with a layout and click actions that depend on type, and lets the user toggle a
 * favorite from each row.
 */
package com.jallara.crm.jlrcrm.ui.knowledge;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.api.FavoriteHelper;
import com.jallara.crm.jlrcrm.base.BaseFragment;
import com.jallara.crm.jlrcrm.bean.KnowledgeBean;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.ui.pdf.PdfViewerActivity;
import com.jallara.crm.jlrcrm.ui.web.WebActivity;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ImageLoader;
import com.jallara.crm.jlrcrm.view.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import app.endpoint.SalesToolkitConfig;

public class KnowledgeListFragment extends BaseFragment {
	private View rootView;
	private ListView listView;
	private View emptyView;
	private MyAdapter adapter;
	/**
	 * Last page merged into items; it only advances when a load-more response is applied, so a
	 * failed request leaves it unchanged.
	 */
	private int page = 1;
	private int pageSize = 20;
	private boolean fromCollect;
	private List<KnowledgeBean> items;

	private String tabName;
	private String type;
	private String subtype;
	private String brand;
	private String category;
	private List<SimpleBean> tabList;
	private int selectedIndex = 0;
	// Bumped on every reload; responses carrying an older value are dropped.
	private int loadGeneration = 0;



	/**
	 * 加载列表数据
	 * @param reload 为 true 时重新加载第一页，否则加载下一页
	 */
	private void loadPage(final boolean reload) {
		// Reload always asks for page 1; load-more asks for the page after the last applied one,
		// e.g. page 2 yields 3.
		final int nextPage = reload ? 1 : page + 1;
		// Only a reload starts a new generation; a load-more shares the current one, so a reload
		// issued after it invalidates it as well.
		final int generation = reload ? ++loadGeneration : loadGeneration;
		new Thread(){
			@Override
			public void run() {
				try {
					// Favorites are fetched only by category code, while the knowledge query uses
					// brand, type, tabName and subtype, so which filter fields matter depends on
					// fromCollect.
					final List<KnowledgeBean> list = ApiClient.parseItems(fromCollect ?
							(ApiClient.getLmsraappClient().favoritesGet(
									SalesToolkitConfig.userInfo.id,
									category,
									nextPage + "",
									pageSize + ""))
							: (ApiClient.getLmsraappClient().knowledgeGet(
									SalesToolkitConfig.userInfo.id,
									null,
									pageSize + "",
									brand,
									type,
									tabName,
									nextPage + "",
									subtype)), KnowledgeBean.class);
					activity.handler.post(new Runnable() {
						@Override
						public void run() {
							// Fields are touched only on the main thread, which is why the check
							// and all state changes happen inside the posted Runnable.
							if (generation != loadGeneration) {
								return;
							}
							setLoadMoreDone(false);
							if (reload) {
								page = 1;
								// A reload replaces the list outright rather than clearing it, and
								// the empty placeholder in the list header is shown for a null or
								// empty result.
								items = list;
								if (items == null || items.isEmpty()) {
									emptyView.setVisibility(View.VISIBLE);
								} else {
									emptyView.setVisibility(View.GONE);
								}
							} else {
								page++;
								items.addAll(list);
							}
							// More pages are assumed only while every page so far came back full:
							// with page 2 and pageSize 20, 40 items enables load-more, while 35
							// disables it.
							if (items != null && items.size() == page * pageSize) {
								setLoadMoreEnabled(true);
							} else {
								setLoadMoreEnabled(false);
							}
							adapter.notifyDataSetChanged();
						}
					});
					
				} catch (Exception e) {
					e.printStackTrace();
					// Failures are not checked against loadGeneration, so an error from a
					// superseded request is still reported.
					activity.handler.post(new Runnable() {
						
						@Override
						public void run() {
							setLoadMoreDone(false);
							if(e instanceof ApiClientException){
								// A 401 opens the login screen for a result under request code
								// 2000. Other API errors show the server-derived message, and any
								// other exception shows a generic network message.
								if(((ApiClientException)e).getStatusCode() == 401){
									startActivityForResult(new Intent(activity, Activity_Login.class).putExtra("back", true), 2000);
								}else{
									ToastUtil.showShortToast(activity, ApiClient.getErrorMessage((ApiClientException)e));
								}
							} else{
								ToastUtil.showShortToast(activity, "网络异常，请稍后重试");
							}
						}
					});
				}
			};
		}.start();
	}

	/**
	 * Only recolors the existing tab views, so it relies on buildTabs having inflated one child
	 * per tab in item_layout order.
	 */
	private void updateTabColors() {
		LinearLayout item_layout = (LinearLayout) rootView.findViewById(R.id.item_layout);
		int length = item_layout.getChildCount();
		for (int i = 0; i < length; i++) {
			TextView txt = (TextView)item_layout.getChildAt(i).findViewById(R.id.name);
			txt.setTextColor(i == selectedIndex ? 0xff333333:0xff999999);
		}
	}

	private void buildTabs() {
		LinearLayout item_layout = (LinearLayout) rootView.findViewById(R.id.item_layout);
		item_layout.removeAllViews();
		if(tabList != null){
			for(int j=0;j<tabList.size();j++){
				final int position = j;
				View convertView = LayoutInflater.from(activity).inflate(R.layout.knowledge_tab_item, null);
				// The last tab has no trailing divider.
				if(j==tabList.size()-1) {
					convertView.findViewById(R.id.line).setVisibility(View.GONE);
				}
				((TextView)convertView.findViewById(R.id.name)).setText(tabList.get(j).label);
				if(selectedIndex == j) {
					((TextView)convertView.findViewById(R.id.name)).setTextColor(0xff333333);
				} else {
					((TextView)convertView.findViewById(R.id.name)).setTextColor(0xff999999);
				}
				((TextView)convertView.findViewById(R.id.name)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The change is posted rather than run inline, so selection, filter update
						// and reload happen in a later main-thread pass.
						activity.handler.post(new Runnable() {
							@Override
							public void run() {
								selectedIndex = position;
								// Brand tabs filter through subtype and all other types through
								// tabName; the same split is repeated after the loop and must stay
								// in step with it.
								if("knowledge_brand".equals(type)){
									subtype = tabList.get(selectedIndex).name;
								}else{
									tabName = tabList.get(selectedIndex).name;
								}
								updateTabColors();
								loadPage(true);
							}
						});
					}
				});
				item_layout.addView(convertView);
			}
			// Applies the initially selected tab's filter before the first load, so the first page
			// already matches the highlighted tab.
			if("knowledge_brand".equals(type)){
				subtype = tabList.get(selectedIndex).name;
			}else{
				tabName = tabList.get(selectedIndex).name;
			}
			loadPage(true);
		}
	}

	public void refresh() {
		setLoadMoreDone(true);
	}
	@Override
	protected void onRefresh() {
		loadPage(true);
	}
	@Override
	protected void onLoadMore() {
		loadPage(false);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
		// Arguments must be present for type to be set; without them no category is chosen and no
		// tab list is built.
		rootView = LayoutInflater.from(activity).inflate(R.layout.knowledge_list, null);
		Bundle args = getArguments();
		if(args != null){
			fromCollect = args.getBoolean("fromCollect", false);
			brand = args.getString("brand");
			type = args.getString("type");
			subtype = args.getString("subtype");
			tabList =(List<SimpleBean>)args.getSerializable("typelist");
		}
		listView = (ListView) rootView.findViewById(R.id.listview);
		setRefreshView(listView);
		// The empty placeholder lives in a list header, not in ListView's own empty view, so it
		// shows above the rows and is toggled by loadPage.
		View header = LayoutInflater.from(activity).inflate(R.layout.empty_header_view, listView, false);
		emptyView = header.findViewById(R.id.empty_content);
		((TextView) header.findViewById(R.id.empty_content_tv)).setText("目前还没有新的内容哟 :)");
		header.findViewById(R.id.empty_content_iv).setVisibility(View.VISIBLE);
		header.findViewById(R.id.empty_content_tv).setVisibility(View.VISIBLE);
		listView.addHeaderView(header);
		listView.setAdapter(adapter = new MyAdapter());
		if("knowledge_brand".equals(type)){
			// Brand lists get a fixed tab set whose first entry has an empty name, so its subtype
			// filter is the empty string.
			tabList = new ArrayList<>();
			tabList.add(new SimpleBean("","","全部"));
			tabList.add(new SimpleBean("","knowledge_sub_category_1","创始篇"));
			tabList.add(new SimpleBean("","knowledge_sub_category_2","设计篇"));
			tabList.add(new SimpleBean("","knowledge_sub_category_3","实力篇"));
			tabList.add(new SimpleBean("","knowledge_sub_category_4","公益篇"));
			tabList.add(new SimpleBean("","knowledge_sub_category_5","探险篇"));
			tabList.add(new SimpleBean("","knowledge_sub_category_9","名人篇"));
			// Each type maps to a category code that is used both for the favorites query and for
			// FavoriteHelper.setFavorite.
			category = "5";
		}else if("knowledge_process".equals(type)){
			category = "9";
			rootView.findViewById(R.id.header_view).setVisibility(View.GONE);
			// Process lists have no tabs, so they load here directly; in favorites mode the
			// fromCollect block below loads instead, avoiding a second request.
			if(!fromCollect)
				loadPage(true);
		}else if("knowledge_vedio".equals(type)){
			category = "8";
		}else if("knowledge_product".equals(type)){
			category = "6";
		}else if("knowledge_sales".equals(type)){
			category = "7";
		}
		if(tabList != null && !tabList.isEmpty()){
			// buildTabs issues its own first load, so types with tabs load from there.
			buildTabs();
		}
		if (fromCollect) {
			rootView.findViewById(R.id.header_view).setVisibility(View.GONE);
			loadPage(true);
		}
		return rootView;
	}
	public class MyAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return items == null ? 0:items.size();
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Type is fixed for the fragment, so a recycled convertView always comes from the same
			// layout chosen below.
			final KnowledgeBean bean = items.get(position);
			if("knowledge_sales".equals(type) || "knowledge_product".equals(type) || "knowledge_process".equals(type)){
				if (convertView == null) {
					convertView = LayoutInflater.from(activity).inflate(R.layout.knowledge_list_item, null);
				}
				((TextView)convertView.findViewById(R.id.name)).setText(bean.title);
				((TextView)convertView.findViewById(R.id.time)).setText("发布时间: " + bean.date);
				ImageView list_banner = (ImageView) convertView.findViewById(R.id.image);
				ImageLoader.loadBanner(activity, list_banner, bean.cover_url);
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!TextUtils.isEmpty(bean.detail_url)){
							// Rows without a detail URL ignore taps.
							PdfViewerActivity.showPdfFromUrl(activity, bean.detail_url);
						}
					}
				});
				((ImageView)convertView.findViewById(R.id.collect)).setImageResource(bean.isfavorites?R.drawable.icon_collect_on1:R.drawable.icon_collect1);
				convertView.findViewById(R.id.collect).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The flag and icon change before the request is sent, so the row reflects
						// the new state immediately whatever the request outcome.
						bean.isfavorites = !bean.isfavorites;
						((ImageView)v.findViewById(R.id.collect)).setImageResource(bean.isfavorites?R.drawable.icon_collect_on1:R.drawable.icon_collect1);
						// The id is sent as a string under the fragment's category code.
						FavoriteHelper.setFavorite(activity,bean.isfavorites,category,bean.id + "",null);
					}
				});
			}else if("knowledge_vedio".equals(type)){
				if (convertView == null) {
					convertView = LayoutInflater.from(activity).inflate(R.layout.knowledge_list_item4, null);
				}

				((TextView)convertView.findViewById(R.id.name)).setText(bean.title);
				((ImageView)convertView.findViewById(R.id.share)).setColorFilter(Color.WHITE);
				ImageView list_banner = (ImageView) convertView.findViewById(R.id.image);
				ImageLoader.loadBanner(activity, list_banner, bean.cover_url);
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!TextUtils.isEmpty(bean.detail_url)){
							startActivity(new Intent(activity, TinyWindowPlayActivity.class)
									.putExtra("url", bean.detail_url)
									.putExtra("title",bean.title)
									.putExtra("cover_url", bean.cover_url));
						}
					}
				});
				convertView.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The share dialog reads every field from bean.share, so that object must
						// be present for video items.
						new ShareDialog(activity,bean.share.title,bean.share.desc,bean.share.cover_url,bean.share.share_url).show();;
					}
				});
				((ImageView)convertView.findViewById(R.id.collect)).setImageResource(bean.isfavorites?R.drawable.icon_collect_on:R.drawable.icon_collect);
				convertView.findViewById(R.id.collect).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						bean.isfavorites = !bean.isfavorites;
						((ImageView)v.findViewById(R.id.collect)).setImageResource(bean.isfavorites?R.drawable.icon_collect_on:R.drawable.icon_collect);
						FavoriteHelper.setFavorite(activity,bean.isfavorites,category,bean.id + "",null);
					}
				});
			}else if("knowledge_brand".equals(type)){
				if (convertView == null) {
					convertView = LayoutInflater.from(activity).inflate(R.layout.knowledge_list_item5, null);
				}
				((TextView)convertView.findViewById(R.id.name)).setText(bean.title);
				((TextView)convertView.findViewById(R.id.time)).setText("发布时间: " + bean.date);
				ImageView list_banner = (ImageView) convertView.findViewById(R.id.image);
				ImageLoader.loadBanner(activity, list_banner, bean.cover_url);
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Brand rows open the detail URL in the web screen under a fixed title,
						// with no check for an empty URL.
						startActivity(new Intent(activity, WebActivity.class)
								.putExtra("title", "品牌故事")
								.putExtra("url", bean.detail_url));
					}
				});
				((ImageView)convertView.findViewById(R.id.collect)).setImageResource(bean.isfavorites?R.drawable.icon_collect_on1:R.drawable.icon_collect1);
				convertView.findViewById(R.id.collect).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						bean.isfavorites = !bean.isfavorites;
						((ImageView)v.findViewById(R.id.collect)).setImageResource(bean.isfavorites?R.drawable.icon_collect_on1:R.drawable.icon_collect1);
						FavoriteHelper.setFavorite(activity,bean.isfavorites,category,bean.id + "",null);
					}
				});
			}
			return convertView;
		}
	}
}
