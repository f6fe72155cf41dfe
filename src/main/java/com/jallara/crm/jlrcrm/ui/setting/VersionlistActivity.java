/*
 * Shows a list of app versions, each with its version string and description, fetched from the API
 * on a background thread. onCreate builds the list with an empty-state header and starts the first
 * load, and onRefresh and onLoadMore ask for the first or the next page. VersionLoadThread makes
 * the blocking call off the main thread, then posts a success or error runnable to
 * activity.handler. Only those runnables change the shared items list, pageNo and load-more state,
 * so that state is touched on the main thread only.
 */
package com.jallara.crm.jlrcrm.ui.setting;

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
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.bean.Version;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.util.ToastUtil;

import java.util.List;

public class VersionlistActivity extends BaseActivity implements OnClickListener {

    private ListView listView;
    private View emptyView;
    /**
     * Number of the last page that loaded successfully; it changes only inside
     * LoadSuccessRunnable.
     */
    private int pageNo = 1;
    /**
     * Sent to the API as a string and also used to decide whether another page may exist.
     */
    private int pageSize = 100;
    /**
     * Null until the first successful refresh; a refresh replaces it and load-more appends to it.
     */
    private List<Version.ItemsBean> items;
    private MyAdapter adapter;

    private void loadData(boolean refresh) {
        // A failed load leaves pageNo unchanged, so the next load-more asks for the same page
        // again; with pageNo at 2, load-more requests page 3.
        int p = refresh ? 1 : pageNo + 1;
        new VersionLoadThread(p, refresh).start();
    }

    @Override
    protected void onRefresh() {
        loadData(true);
    }

    @Override
    protected void onLoadMore() {
        loadData(false);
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
        setContentView(R.layout.version_list);
        TextView titleTxtv = (TextView) findViewById(R.id.titlelayout_title_tv);
        titleTxtv.setText("版本信息");
        TextView back = (TextView) findViewById(R.id.titlelayout_left_btn);
        back.setText("返回");
        findViewById(R.id.titlelayout_left_btn).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listview);
        setRefreshView(listView);
        // The header is inflated against the list so its layout params fit, but attachToRoot is
        // false because addHeaderView attaches it.
        View header = LayoutInflater.from(activity).inflate(R.layout.empty_header_view, listView,false);
        emptyView = header.findViewById(R.id.empty_content);
        header.findViewById(R.id.empty_content_iv).setVisibility(View.VISIBLE);
        header.findViewById(R.id.empty_content_tv).setVisibility(View.VISIBLE);
        ((ImageView) header.findViewById(R.id.empty_content_iv)).setImageResource(R.drawable.list_empty);
        // As a header, the empty-state view scrolls with the list and is not counted by the
        // adapter's getCount.
        listView.addHeaderView(header);
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
        showProgress();
        loadData(true);
    }


    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 rows while items is still null, before the first load finishes.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the list has no stable ids.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (null == convertView) {
                // A recycled convertView is reused as is; only the two text fields are rewritten
                // below.
                convertView = LayoutInflater.from(activity).inflate(R.layout.version_list_item, null);
            }
            Version.ItemsBean itemsBean = items.get(position);
            TextView name = (TextView) convertView.findViewById(R.id.name);
            name.setText(itemsBean.Version);
            TextView label = (TextView) convertView.findViewById(R.id.label);
            label.setText(itemsBean.Description);
            return convertView;
        }
    }

    class VersionLoadThread extends Thread {
        final int page;
        final boolean refresh;

        VersionLoadThread(int page, boolean refresh) {
            this.page = page;
            this.refresh = refresh;
        }

        @Override
        public void run() {
            try {
                // This blocking network call and the parsing run on the worker thread; an API
                // error, network failure or parse failure all land in the catch below.
                final List<Version.ItemsBean> items = ApiClient.parseObject(ApiClient.getLmsraappClient()
                        .versionsGet("2", "" + pageSize, "" + page), Version.class).items;
                // Results are handed to the main thread, since views and the shared list may only
                // be changed there.
                activity.handler.post(new LoadSuccessRunnable(items));
            } catch (Exception e) {
                e.printStackTrace();
                activity.handler.post(new LoadErrorRunnable(e));
            }
        }

        class LoadSuccessRunnable implements Runnable {
            final List items;

            LoadSuccessRunnable(List items) {
                this.items = items;
            }

            @Override
            public void run() {
                // Progress and the load-more spinner are cleared before the data is applied, on
                // success and on failure alike.
                dismissProgress();
                setLoadMoreDone(false);
                if (refresh) {
                    pageNo = 1;
                    VersionlistActivity.this.items = items;
                    // The empty-state header is shown only after a refresh that returned null or
                    // no rows.
                    if (VersionlistActivity.this.items == null || VersionlistActivity.this.items.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    pageNo++;
                    VersionlistActivity.this.items.addAll(items);
                }
                // Load-more stays on only while every loaded page was full: with pageNo 1 and 100
                // rows it is enabled, and with 37 rows it is disabled.
                if (VersionlistActivity.this.items != null && VersionlistActivity.this.items.size() == pageNo * pageSize) {
                    setLoadMoreEnabled(true);
                } else {
                    setLoadMoreEnabled(false);
                }
                // Notifying the adapter last lets getCount see the final list.
                adapter.notifyDataSetChanged();
            }
        }

        class LoadErrorRunnable implements Runnable {
            final Exception exception;

            LoadErrorRunnable(Exception exception) {
                this.exception = exception;
            }

            @Override
            public void run() {
                dismissProgress();
                setLoadMoreDone(false);
                // A 401 opens the login screen for a result with request code 2000 and a "back"
                // extra; any other API error shows its message from ApiClient, and other
                // exceptions show a generic network-error toast.
                if (exception instanceof ApiClientException) {
                    if (((ApiClientException) exception).getStatusCode() == 401) {
                        startActivityForResult(new Intent(activity, Activity_Login.class).putExtra("back", true), 2000);
                    } else {
                        ToastUtil.showShortToast(activity, ApiClient.getErrorMessage((ApiClientException) exception));
                    }
                } else {
                    ToastUtil.showShortToast(activity, "网络异常，请稍后重试");
                }
            }
        }
    }
}
