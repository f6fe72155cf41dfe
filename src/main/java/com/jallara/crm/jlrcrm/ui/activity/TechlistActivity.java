/*
 * Shows a paged list of articles fetched from the backend: either the user's favorites or the
 * general tech list, depending on the "fromCollect" intent extra. onCreate builds the list with an
 * empty-state header and starts the first load. The refresh and load-more hooks inherited from
 * BaseActivity both go through loadList. loadList fetches on a background thread and posts the
 * result to the activity handler, which updates page, activities, the empty header and the
 * load-more state before refreshing the adapter. Each row opens the article in WebActivity and
 * toggles its favorite flag both locally and on the server.
 */
package com.jallara.crm.jlrcrm.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.api.FavoriteHelper;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.bean.ActivityBean;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.ui.web.WebActivity;
import com.jallara.crm.jlrcrm.util.StatHelper;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ImageLoader;

import java.util.List;

import app.endpoint.SalesToolkitConfig;

public class TechlistActivity extends BaseActivity implements OnClickListener {

	private ListView listView;
	private MyAdapter adapter;
	private View emptyView;

	/**
	 * Read once in onCreate; true selects the favorites endpoint instead of the tech endpoint.
	 */
	private boolean fromCollect;

	/**
	 * Last page loaded successfully, 1-based. It changes only on the UI thread after a fetch
	 * succeeds, so a failed load-more leaves it unchanged and a retry asks for the same page
	 * again.
	 */
	private int page = 1;
	private int pageSize = 20;
	/**
	 * Null until the first successful refresh. A refresh replaces it and a load-more appends to
	 * it; both the result callback and the adapter touch it only on the UI thread.
	 */
	private List<ActivityBean> activities;

	@Override
	protected void onRefresh() {
		loadList(true);
	}

	@Override
	protected void onLoadMore() {
		loadList(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlelayout_left_btn:
			finish();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		((TextView) findViewById(R.id.titlelayout_title_tv)).setText("品牌·科技");
		((TextView) findViewById(R.id.titlelayout_left_btn)).setText("返回");
		fromCollect = getIntent().getBooleanExtra("fromCollect", false);
		findViewById(R.id.titlelayout_left_btn).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listview);
		setRefreshView(listView);

		// The empty state is a list header whose inner content is shown or hidden after each
		// refresh. It is added before setAdapter, which older ListView versions require for
		// headers.
		View headerView = LayoutInflater.from(activity).inflate(R.layout.empty_header_view, listView, false);
		emptyView = headerView.findViewById(R.id.empty_content);
		headerView.findViewById(R.id.empty_content_iv).setVisibility(View.VISIBLE);
		headerView.findViewById(R.id.empty_content_tv).setVisibility(View.VISIBLE);
		((ImageView) headerView.findViewById(R.id.empty_content_iv)).setImageResource(R.drawable.list_empty);
		listView.addHeaderView(headerView);

		adapter = new MyAdapter();
		listView.setAdapter(adapter);

		showProgress();
		loadList(true);
	}

	private void loadList(final boolean refresh) {
		// A refresh always asks for page 1; a load-more asks for one past the last loaded page, so
		// after page 2 it requests 3. This local copy shadows the field so the thread uses the
		// value computed now.
		final int page = refresh ? 1 : this.page + 1;

		new Thread() {

			@Override
			public void run() {
				try {
					// The two endpoints return different response shapes, hence parseItems for
					// favorites and parseList for the tech list.
					final List ss;
					if (fromCollect) {
						ss = ApiClient.parseItems(ApiClient.getLmsraappClient().favoritesGet(SalesToolkitConfig.userInfo.id, "3", "" + page, "" + pageSize), ActivityBean.class);
					} else {
						ss = ApiClient.parseList(ApiClient.getLmsraappClient().techGet(SalesToolkitConfig.userInfo.auth, SalesToolkitConfig.userInfo.id, "" + page, "" + pageSize, null), ActivityBean.class);
					}
					// Views and the activities list are changed only inside this posted runnable,
					// on the handler's thread, never on the worker thread.
					activity.handler.post(new Runnable() {

						@Override
						public void run() {
							dismissProgress();
							setLoadMoreDone(false);
							if (refresh) {
								// The page counter is reset only once fresh data has arrived.
								TechlistActivity.this.page = 1;
								activities = ss;
								if (activities == null || activities.isEmpty()) {
									emptyView.setVisibility(View.VISIBLE);
								} else {
									emptyView.setVisibility(View.GONE);
								}
							} else {
								TechlistActivity.this.page++;
								activities.addAll(ss);
							}
							// a full page means further pages may follow
							if (activities != null && activities.size() == TechlistActivity.this.page * pageSize) {
								// With pageSize 20 and page 2 loaded, 40 items keep load-more on,
								// while 35 turn it off.
								setLoadMoreEnabled(true);
							} else {
								setLoadMoreEnabled(false);
							}
							adapter.notifyDataSetChanged();
						}
					});
				} catch (final Exception e) {
					e.printStackTrace();
					activity.handler.post(new Runnable() {

						@Override
						public void run() {
							dismissProgress();
							setLoadMoreDone(false);
							// A 401 opens the login screen with request code 2000. Other API
							// errors toast the server's message, and any other exception shows a
							// generic network toast.
							if (e instanceof ApiClientException) {
								if (((ApiClientException) e).getStatusCode() == 401) {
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

	/**
	 * Reads the activity's activities field directly. Positions passed in exclude the header,
	 * which ListView adds itself.
	 */
	public class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return activities == null ? 0 : activities.size();
		}

		@Override
		public Object getItem(int position) {
			return activities.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every id is 0, so no row identity is available to the list.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.activity_list_item, null);
			}
			// The item is captured per bind, and both listeners are reattached each time, so a
			// recycled row always acts on its current item.
			final ActivityBean item = activities.get(position);
			((TextView) convertView.findViewById(R.id.name)).setText(item.title);
			((TextView) convertView.findViewById(R.id.time)).setText("发布时间" + " " + item.date);

			ImageLoader.loadBanner(activity, (ImageView) convertView.findViewById(R.id.image), item.cover_url);
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					StatHelper.trackEventWithParam(activity, "spBrandTech", "品牌科技详情打开", "文章", item.title);
					startActivity(new Intent(activity, WebActivity.class).putExtra("from", "TechlistActivity").putExtra("url", item.detail_url)
							.putExtra("title", "品牌·科技详情").putExtra("share", item.share));
				}
			});
			((ImageView) convertView.findViewById(R.id.collect)).setImageResource(item.isfavorites ? R.drawable.icon_collect_on1 : R.drawable.icon_collect1);
			convertView.findViewById(R.id.collect).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The bean's flag is flipped in place, so a later rebind keeps the new icon.
					// FavoriteHelper then sends the new state with the same type code "3" used by
					// the favorites query, and the id as a string.
					item.isfavorites = !item.isfavorites;
					((ImageView) v.findViewById(R.id.collect)).setImageResource(item.isfavorites ? R.drawable.icon_collect_on1 : R.drawable.icon_collect1);
					FavoriteHelper.setFavorite(activity, item.isfavorites, "3", "" + item.id, null);
				}
			});
			return convertView;
		}
	}
}
