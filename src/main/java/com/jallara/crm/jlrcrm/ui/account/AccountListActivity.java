/*
 * Shows a pull-to-refresh list of accounts. Up to five recently viewed accounts come first under
 * their own heading, and the server's paged account list follows. A refresh first fetches the
 * recent accounts by id on an IdLookupThread, then page 1 on a PageLoadThread. Each thread posts a
 * success or failure Runnable back through the activity's handler, and those helpers change this
 * activity's list, page and pending-page state through the static accessors below. The adapter
 * reads the accounts field directly, so every change to that list has to be followed by
 * notifyDataSetChanged.
 */
package com.jallara.crm.jlrcrm.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.bean.Account;
import com.jallara.crm.jlrcrm.util.StatHelper;
import com.jallara.crm.jlrcrm.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountListActivity extends BaseActivity implements View.OnClickListener {

	private ListView listView;
	private List<Account> accounts;
	/**
	 * Number of the last page that loaded. Only PageLoadSuccess advances it, so a failed load-more
	 * asks for the same page again next time.
	 */
	private int page = 1;
	private int pageSize = 20;
	private String searchQuery = "";
	private String filterName = "";
	private String filterOwner = "";
	private String filterRegion = "";
	private String filterStatus = "";
	private String filterType = "";
	private String filterDate = "";
	private View emptyView;
	private MyAdapter adapter;
	/**
	 * Holds only the items from the most recently fetched page. IdLookupSuccess and
	 * refreshAccountList append these after the recent accounts when they rebuild the list without
	 * a reload.
	 */
	private List<Account> pendingAccounts;
	/**
	 * Count of recent accounts at the head of the accounts list. IdLookupSuccess writes it, and
	 * PageLoadSuccess subtracts it when checking whether every loaded page was full.
	 */
	int recentCount = 0;

	/**
	 * These static accessors let the lookup and page-load helper classes in this package read and
	 * replace the activity's private list, page and view state.
	 */
	static List<Account> getPendingAccounts(AccountListActivity activity) {
		return activity.pendingAccounts;
	}

	static int getPageSize(AccountListActivity activity) {
		return activity.pageSize;
	}

	static void setPage(AccountListActivity activity, int page) {
		activity.page = page;
	}

	static void setAccounts(AccountListActivity activity, List<Account> accounts) {
		activity.accounts = accounts;
	}

	static void setPendingAccounts(AccountListActivity activity, List<Account> pendingAccounts) {
		activity.pendingAccounts = pendingAccounts;
	}

	static void reloadAccounts(AccountListActivity activity, boolean replace) {
		activity.loadAccounts(replace);
	}

	static MyAdapter getAdapter(AccountListActivity activity) {
		return activity.adapter;
	}

	static View getEmptyView(AccountListActivity activity) {
		return activity.emptyView;
	}

	static int getPage(AccountListActivity activity) {
		return activity.page;
	}

	static List<Account> getAccounts(AccountListActivity activity) {
		return activity.accounts;
	}

	@Override
	protected void onRefresh() {
		this.refreshAccountList(true);
	}

	@Override
	protected void onLoadMore() {
		this.loadAccounts(false);
	}

	/**
	 * Replacing restarts at page 1; otherwise it asks for the page after the last one loaded, for
	 * example page 3 when page is 2. The page field itself is left unchanged here.
	 */
	private void loadAccounts(boolean replace) {
		int pageNumber = replace ? 1 : this.page + 1;
		new PageLoadThread(this, pageNumber, replace).start();
	}
	private void loadAccountsByIds(String ids, boolean replace){
		new IdLookupThread(this, ids, replace).start();
	}

	/**
	 * Rebuilds the head of the list from the recent accounts. With no recent accounts, append true
	 * clears the list and reloads page 1, while false shows only the pending page. When ids are
	 * present, the flag becomes the lookup's reload choice.
	 */
	private void refreshAccountList(boolean append) {
		// Ids of up to five recently viewed accounts
		String ids = "";
		List<Account> lastAccounts = Account.getLastAccounts(this.activity);
		// Builds a comma-separated string, so ids A, B and C give "A,B,C". The split in
		// IdLookupSuccess relies on this separator.
		for (int i = 0; i < lastAccounts.size() && i < 5; i++) {
			if (i == 0) {
				ids += lastAccounts.get(i).Id;
			} else {
				ids += "," + lastAccounts.get(i).Id;
			}
		}
		if (TextUtils.isEmpty(ids)) {
			this.accounts = new ArrayList<Account>();
			this.recentCount = 0;
			if (!append) {
				if (this.pendingAccounts != null) {
					this.accounts.addAll(this.pendingAccounts);
					// The adapter reads accounts directly and does not see the new items until it
					// is notified.
					this.adapter.notifyDataSetChanged();
				}
				if (this.accounts == null || this.accounts.isEmpty()) {
					this.emptyView.setVisibility(View.VISIBLE);
				} else {
					this.emptyView.setVisibility(View.GONE);
				}
			} else {
				this.adapter.notifyDataSetChanged();
				this.loadAccounts(true);
			}
		} else {
			this.loadAccountsByIds(ids, append);
		}
	}

	/**
	 * Binds each account row, hides the level label when it is empty, and decides where section
	 * headings go.
	 */
	public class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return accounts == null ? 0 : accounts.size();
		}

		@Override
		public Object getItem(int position) {
			return accounts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.account_list_item, null);
			}

			final Account account = accounts.get(position);

			((TextView) convertView.findViewById(R.id.name))
					.setText(account.Name);
			((TextView) convertView.findViewById(R.id.status))
					.setText(account.getStatusStr());


			String level = account.getLeadGradeStr();

			if (!TextUtils.isEmpty(level)) {
				((TextView) convertView.findViewById(R.id.level))
						.setText(level);
				convertView.findViewById(R.id.level).setVisibility(View.VISIBLE);
			} else {
				convertView.findViewById(R.id.level).setVisibility(View.GONE);
			}
			((TextView) convertView.findViewById(R.id.level))
					.setText(level);
			((TextView) convertView.findViewById(R.id.label))
					.setText(account.PersonMobilePhone);

			final View headerView = convertView.findViewById(R.id.header);
			final String header = account.initialLetter;
			headerView.setVisibility(View.GONE);
			// A heading appears on the first row and wherever initialLetter changes from the row
			// above. Recent accounts carry "last", so they get the recently-viewed heading and the
			// first paged row gets the all-accounts heading. Position 0 is tested first, so
			// getItem(position - 1) is never called with -1.
			if (position == 0
					|| (header == null && ((Account) getItem(position - 1)).initialLetter != null)
					|| (header != null && !header
							.equals(((Account) getItem(position - 1)).initialLetter))) {
				headerView.setVisibility(View.VISIBLE);
				if ("last".equals(header)){
					((TextView) convertView.findViewById(R.id.header_tv))
							.setText("最近查看客户");
				} else {
					((TextView) convertView.findViewById(R.id.header_tv))
							.setText("全部客户");
				}

			}

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Saves the account as recently viewed before opening its details, so the
					// delayed refresh one second later can move it into the recent section at the
					// top.
					Account.saveAccounts(activity, account);
					StatHelper.trackEvent(activity, "dpCentralCustomerView",
							"客户概要详情");

					startActivityForResult(
							new Intent(activity, AccountDetailActivity.class)
									.putExtra("account", account), 1);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							// Passing false rebuilds the recent section and re-appends the pending
							// page without fetching page 1 again.
							refreshAccountList(false);
						}
					}, 1000);
				}
			});

			return convertView;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the detail screen's request code 1 with RESULT_OK is handled here.
		if (resultCode == RESULT_OK && requestCode == 1) {
			this.setLoadMoreDone(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlelayout_left_btn:
			this.finish();
			break;
		case R.id.titlelayout_func_btn:
			this.startActivity(new Intent(activity, AccountSearchActivity.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		StatusBarUtil.setDarkStatusBarIcon(this);
		this.setContentView(R.layout.account_list);

		((TextView) this.findViewById(R.id.titlelayout_title_tv))
				.setText("客户概要列表");
		this.findViewById(R.id.titlelayout_func_btn).setVisibility(View.VISIBLE);
		((TextView) this.findViewById(R.id.titlelayout_func_btn))
				.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.icon_title_search, 0, 0, 0);
		this.findViewById(R.id.titlelayout_func_btn).setOnClickListener(this);
		((TextView) this.findViewById(R.id.titlelayout_left_btn))
				.setText("返回");
		this.findViewById(R.id.titlelayout_left_btn).setOnClickListener(this);

		listView = (ListView) findViewById(R.id.listview);
		// Hands the list to the base class's refresh handling, which calls onRefresh and
		// onLoadMore.
		this.setRefreshView(listView);
		
		View emptyHeader = LayoutInflater.from(this.activity).inflate(
				R.layout.empty_header_view, listView, false);
		emptyView = emptyHeader.findViewById(R.id.empty_content);
		emptyHeader.findViewById(R.id.empty_content_iv).setVisibility(
				View.VISIBLE);
		emptyHeader.findViewById(R.id.empty_content_tv).setVisibility(
				View.VISIBLE);
		((ImageView) emptyHeader.findViewById(R.id.empty_content_iv))
				.setImageResource(R.drawable.list_empty);
		// The empty-state view sits inside a list header, so it scrolls with the rows and is
		// switched on and off by visibility rather than through ListView's own empty view.
		listView.addHeaderView(emptyHeader);

		// The adapter has to exist before the first refresh below, because that refresh notifies
		// it.
		adapter = this.new MyAdapter();
		listView.setAdapter(adapter);

		this.refreshAccountList(true);
	}
}
