/*
 * Shows the signed-in user's enquiries as a paged list with refresh and load-more. Each load
 * starts an EnquiryLoader thread, whose posted task updates the page, list, empty-state header and
 * adapter through the static accessors at the end of the class. Tapping a row opens
 * ConsultDetailActivity with that Consult.
 */
package com.jallara.crm.jlrcrm.ui.consult;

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

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.bean.Consult;

import java.util.List;

public class MyConsultlistActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Number of pages currently held; the next load-more asks for page + 1.
	 */
	private int page = 1;
	/**
	 * Sent with every request and used to judge whether the last page was full.
	 */
	private int pageSize = 20;
	/**
	 * Replaced on refresh and appended to on load-more; null until the first successful load.
	 */
	private List<Consult> consults;
	private ListView listView;
	private MyAdapter adapter;
	private View emptyView;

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

		((TextView) findViewById(R.id.titlelayout_title_tv)).setText("我的问询");
		((TextView) findViewById(R.id.titlelayout_left_btn)).setText("返回");
		findViewById(R.id.titlelayout_left_btn).setOnClickListener(this);

		listView = (ListView) findViewById(R.id.listview);
		setRefreshView(listView);
		// The empty-state view sits in a list header, and LoadSuccessTask shows or hides it after
		// each refresh.
		View headerView = LayoutInflater.from(activity).inflate(R.layout.empty_header_view, listView, false);
		emptyView = headerView.findViewById(R.id.empty_content);
		headerView.findViewById(R.id.empty_content_iv).setVisibility(View.VISIBLE);
		headerView.findViewById(R.id.empty_content_tv).setVisibility(View.VISIBLE);
		((ImageView) headerView.findViewById(R.id.empty_content_iv)).setImageResource(R.drawable.list_empty);
		listView.addHeaderView(headerView);
		adapter = new MyAdapter();
		listView.setAdapter(adapter);

		// The first load runs as a refresh, so it sets the page to 1 and sets the empty-state
		// visibility.
		showProgress();
		loadData(false);
	}

	public class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return consults == null ? 0 : consults.size();
		}

		@Override
		public Object getItem(int position) {
			return consults.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.myconsult_list_item, null);
			}
			final Consult consult = consults.get(position);
			((TextView) convertView.findViewById(R.id.name)).setText(consult.Title);
			((TextView) convertView.findViewById(R.id.time)).setText("提问时间 " + consult.CreatedTime);
			((TextView) convertView.findViewById(R.id.status)).setText(consult.Status);
			// Only these two status values get a coloured badge; the else branch clears the
			// background because a recycled row may still carry the previous row's badge.
			if ("已提交".equals(consult.Status)) {
				((TextView) convertView.findViewById(R.id.status)).setBackgroundResource(R.drawable.status_yellow);
			} else if ("已答复".equals(consult.Status)) {
				((TextView) convertView.findViewById(R.id.status)).setBackgroundResource(R.drawable.status_green);
			} else {
				((TextView) convertView.findViewById(R.id.status)).setBackgroundResource(0);
			}
			// A new listener is set on each bind so it captures the Consult now shown, not the one
			// the recycled row held before.
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(activity, ConsultDetailActivity.class).putExtra("consult", consult));
				}
			});
			return convertView;
		}
	}

	@Override
	protected void onRefresh() {
		loadData(false);
	}

	@Override
	protected void onLoadMore() {
		loadData(true);
	}

	// Loads the next page, or the first page again when not loading more.
	private void loadData(boolean loadMore) {
		// For example, with page 3 held, load-more requests page 4 as an append, while refresh
		// requests page 1 and replaces the list.
		int p = loadMore ? page + 1 : 1;
		new EnquiryLoader(this, p, !loadMore).start();
	}

	/**
	 * These static accessors let the loader and task classes in this package read and set the
	 * private paging and list state.
	 */
	static int getPageSize(MyConsultlistActivity activity) {
		return activity.pageSize;
	}

	static void setPage(MyConsultlistActivity activity, int page) {
		activity.page = page;
	}

	static void setConsults(MyConsultlistActivity activity, List consults) {
		activity.consults = consults;
	}

	static MyAdapter getAdapter(MyConsultlistActivity activity) {
		return activity.adapter;
	}

	static View getEmptyView(MyConsultlistActivity activity) {
		return activity.emptyView;
	}

	static int getPage(MyConsultlistActivity activity) {
		return activity.page;
	}

	static List getConsults(MyConsultlistActivity activity) {
		return activity.consults;
	}
}
