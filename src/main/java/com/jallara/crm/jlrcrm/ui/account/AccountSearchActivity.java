/*
 * Lets the user search accounts by keyword and page through the results in a list. Every search,
 * refresh or load-more goes through loadAccounts, which starts an AccountSearchThread. That thread
 * reads keyword and pageSize from this activity and posts a SearchSuccessTask or SearchErrorTask
 * back to the handler. Those tasks write accounts, pageIndex and the empty header's visibility
 * here before refreshing MyAdapter. Tapping a row opens AccountDetailActivity for that account.
 */
package com.jallara.crm.jlrcrm.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.bean.Account;
import com.jallara.crm.jlrcrm.util.KeyboardUtil;
import com.jallara.crm.jlrcrm.util.StatHelper;
import com.jallara.crm.jlrcrm.util.ToastUtil;

import java.util.List;

public class AccountSearchActivity extends BaseActivity implements View.OnClickListener {
    private ListView               listView;
    View emptyView;
    /**
     * Current results: SearchSuccessTask replaces this list on refresh and appends to it on
     * load-more, and it is null until the first result arrives.
     */
    List<Account> accounts;
    /**
     * Last page successfully loaded; only SearchSuccessTask changes it, so a failed load-more
     * leaves it as is and the next attempt asks for the same page again.
     */
    int           pageIndex = 1;
    /**
     * Sent as the request's page size and also used to decide whether another page may exist.
     */
    int           pageSize  = 20;
    /**
     * AccountSearchThread reads this field when it runs; it is still empty for the first load
     * started from onCreate.
     */
    String keyword="";
    MyAdapter     adapter;

    @Override
    protected void onRefresh() {
        loadAccounts(true);
    }

    @Override
    protected void onLoadMore() {
        loadAccounts(false);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.close){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_search_list);
        findViewById(R.id.close).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listview);
        setRefreshView(listView);
        // The empty state is added as a list header rather than set as the list's empty view, so
        // it scrolls with the list; SearchSuccessTask toggles emptyView after each refresh.
        View emptyHeader = LayoutInflater.from(activity).inflate(R.layout.empty_header_view, listView, false);
        emptyView = emptyHeader.findViewById(R.id.empty_content);
        emptyHeader.findViewById(R.id.empty_content_iv).setVisibility(View.VISIBLE);
        emptyHeader.findViewById(R.id.empty_content_tv).setVisibility(View.VISIBLE);
        ((ImageView)emptyHeader.findViewById(R.id.empty_content_iv)).setImageResource(R.drawable.list_empty);
        listView.addHeaderView(emptyHeader);
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
        final EditText keywordsEdit = (EditText) findViewById(R.id.keywords);
        keywordsEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    String keyword = keywordsEdit.getText().toString();
                    // A blank keyword only shows a prompt toast and starts no search; both
                    // branches return true, so the search action is consumed either way.
                    if(!TextUtils.isEmpty(keyword)){
                        // Stored on the activity because the background thread reads this field,
                        // not the edit text.
                        AccountSearchActivity.this.keyword = keyword;
                        KeyboardUtil.hideKeyboard(activity, keywordsEdit.getWindowToken());
                        showProgress();
                        loadAccounts(true);
                        return true;
                    }else{
                        ToastUtil.showShortToast(activity, "请输入姓名或手机号码搜索客户");
                        return true;
                    }
                }
                return false;
            }
        });
        // Initial load, run with the empty keyword before the user has typed anything.
        loadAccounts(true);
        // The keyboard is opened after a 500 ms delay, once the initial load has already been
        // started.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboard(AccountSearchActivity.this.activity,keywordsEdit);
            }
        },500);
    }


    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero rows until the first successful response sets accounts.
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
            if(convertView == null){
                convertView = LayoutInflater.from(activity).inflate(R.layout.account_list_item, null);
            }
            final Account account = accounts.get(position);
            ((TextView)convertView.findViewById(R.id.name)).setText(account.Name);
            ((TextView)convertView.findViewById(R.id.status)).setText(account.getStatusStr());
            String leadGradeStr = account.getLeadGradeStr();
            // The grade label is hidden when there is no grade string, so a row never shows an
            // empty badge.
            if(!TextUtils.isEmpty(leadGradeStr)){
                ((TextView) convertView.findViewById(R.id.level)).setText(leadGradeStr);
                convertView.findViewById(R.id.level).setVisibility(View.VISIBLE);
            }else{
                convertView.findViewById(R.id.level).setVisibility(View.GONE);
            }
            ((TextView)convertView.findViewById(R.id.level)).setText(leadGradeStr);
            ((TextView)convertView.findViewById(R.id.label)).setText(account.PersonMobilePhone);
            // Every row in this list hides its header section.
            convertView.findViewById(R.id.header).setVisibility(View.GONE);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before the detail screen opens, the account is saved through
                    // Account.saveAccounts and a view event is tracked; the Account itself travels
                    // as the "account" intent extra.
                    Account.saveAccounts(activity,account);
                    StatHelper.trackEvent(activity,"dpCentralCustomerView","客户概要详情");
                    startActivity(new Intent(activity,AccountDetailActivity.class).putExtra("account",account));
                }
            });
            return convertView;
        }
    }

    private void loadAccounts(boolean refresh) {
        // A refresh restarts at the first page; otherwise the next page is requested.
        int pageIndex = !refresh ? this.pageIndex + 1 : 1;
        // For example, after pages 1 and 2 have loaded, pageIndex is 2, so a load-more requests
        // page 3 and a refresh requests page 1; the field itself changes only once the response
        // arrives.
        new AccountSearchThread(this, pageIndex, refresh).start();
    }
}
