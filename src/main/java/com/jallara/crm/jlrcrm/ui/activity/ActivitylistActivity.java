/*
 * Shows a paged list of activities, either the user's favorites (when the intent carries
 * fromCollect) or activities filtered by brand, start month and nameplate. onCreate sets up the
 * title, the filter bar, an empty-state header and the adapter, then starts the first load. Each
 * load runs the API call on an ActivityFetchThread and posts a success or error task back through
 * activity.handler. Those tasks update the shared activities list, the page counter and the
 * load-more state. fetchGeneration links each load-more to the reload before it, so a page from an
 * older list is dropped. Tapping a row opens its detail page, and tapping its collect icon flips
 * the favorite flag and sends the change through FavoriteHelper.
 */
package com.jallara.crm.jlrcrm.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.api.FavoriteHelper;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.bean.ActivityBean;
import com.jallara.crm.jlrcrm.bean.Brand;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.ui.web.WebActivity;
import com.jallara.crm.jlrcrm.util.StatHelper;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ImageLoader;
import com.jallara.crm.jlrcrm.view.DatePopWindow;
import com.jallara.crm.jlrcrm.view.MenuListPopupWindow;

import app.endpoint.SalesToolkitConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ActivitylistActivity extends BaseActivity implements View.OnClickListener {

    private ListView listView;
    private MyAdapter adapter;
    /**
     * Replaced wholesale on a refresh and appended to on load-more; it can be null if the parser
     * returns null, and getCount then reports zero rows.
     */
    private List<ActivityBean> activities;
    private DatePopWindow datePopup = null;
    private MenuListPopupWindow brandPopup = null;
    /**
     * Either a year and month string from the date popup, or null for no date filter; read by the
     * fetch thread when it runs.
     */
    private String date;
    /**
     * Brand name from the brand popup, or null after picking the first "all" entry.
     */
    private String brand;
    private String nameplate, nameplateLabel;
    private View emptyView;
    /**
     * page is the last page merged into activities; pageSize is both the requested page size and
     * the test for whether another page may exist.
     */
    private int page = 1, pageSize = 20;
    /**
     * Bumped on every reload from page 1, so a load-more started before it can be told apart.
     */
    private int fetchGeneration;

    private boolean fromCollect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.titlelayout_title_tv)).setText("活动列表");
        ((TextView) findViewById(R.id.titlelayout_left_btn)).setText("返回");
        findViewById(R.id.titlelayout_left_btn).setOnClickListener(this);

        findViewById(R.id.filter1).setOnClickListener(this);
        findViewById(R.id.filter2).setOnClickListener(this);

        nameplate = getIntent().getStringExtra("nameplate");
        nameplateLabel = getIntent().getStringExtra("nameplateLab");

        fromCollect = getIntent().getBooleanExtra("fromCollect", false);

        // In favorites mode neither the nameplate label nor the filter bar is shown, and the fetch
        // thread ignores the filters in that mode.
        if (!fromCollect) {

            // A nameplate from the caller fixes the model, so the label replaces the brand and
            // date filter bar.
            if (!TextUtils.isEmpty(nameplate)) {
                ((TextView) findViewById(R.id.titlelayout_title_tv)).setText("车型活动");
                findViewById(R.id.nameplate).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.nameplate)).setText(nameplateLabel);
            } else {
                findViewById(R.id.filter_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.filter_layout_line).setVisibility(View.VISIBLE);
            }
        }


        listView = (ListView) findViewById(R.id.listview);
        setRefreshView(listView);

        View emptyHeaderView = LayoutInflater.from(activity).inflate(R.layout.empty_header_view, listView, false);
        emptyView = emptyHeaderView.findViewById(R.id.empty_content);
        emptyHeaderView.findViewById(R.id.empty_content_iv).setVisibility(View.VISIBLE);
        emptyHeaderView.findViewById(R.id.empty_content_tv).setVisibility(View.VISIBLE);
        ((ImageView) emptyHeaderView.findViewById(R.id.empty_content_iv)).setImageResource(R.drawable.list_empty);
        // The empty-state header is added before setAdapter, which older ListView versions
        // require; it stays as the first row, and only its content view is toggled.
        listView.addHeaderView(emptyHeaderView);

        adapter = new MyAdapter();
        listView.setAdapter(adapter);
        showProgress();
        fetchActivities(true);
    }

    // true reloads from page 1, false fetches the page after the current one
    private void fetchActivities(boolean frist) {
        // For example, with page at 3 a load-more requests page 4, while a reload always requests
        // page 1 and starts a new generation.
        int requestPage;
        if (frist) {
            requestPage = 1;
            fetchGeneration++;
        } else {
            requestPage = page + 1;
        }
        // The thread captures fetchGeneration in its field initializer, so the bump above must
        // happen before it is constructed.
        new ActivityFetchThread(requestPage, frist).start();
    }


    @Override
    protected void onRefresh() {
        fetchActivities(true);
    }

    @Override
    protected void onLoadMore() {
        fetchActivities(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlelayout_left_btn:
                finish();
                break;
            case R.id.filter1:

                // The popup and its brand list are built on the first tap and reused on later
                // taps.
                if (brandPopup == null) {
                    final List<Brand> brands = new ArrayList<>();
                    // This entry's null name clears the brand filter when it is picked.
                    brands.add(new Brand("", null, "全部活动"));
                    brands.add(new Brand("", "Jaguar", "捷豹"));
                    brands.add(new Brand("", "Land Rover", "路虎"));

                    brandPopup = new MenuListPopupWindow(activity, brands, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The brand is set before fetchActivities because the thread reads the
                            // field when it runs, not when it is created.
                            brand = brands.get(position).name;
                            StatHelper.trackEventWithParam(activity, "spActivitiesListBrand", "活动列表页品牌", "品牌", brand);
                            ((CheckBox) findViewById(R.id.filter1)).setText(brands.get(position).label);
                            showProgress();
                            fetchActivities(true);
                        }
                    });
                    // Unchecks the filter toggle when the popup closes, whether or not an item was
                    // picked.
                    brandPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            ((CheckBox) findViewById(R.id.filter1)).setChecked(false);
                        }
                    });

                }
                brandPopup.showAsDropDown(findViewById(R.id.filter_layout_line));

                break;
            case R.id.filter2:

                if (datePopup == null) {
                    datePopup = new DatePopWindow(activity, new DatePopWindow.OnDateSelectListener() {
                        @Override
                        public void onDateSelected(Calendar date) {
                            // A null date means the filter was cleared, so the toggle text goes
                            // back to its default label.
                            if (date != null) {
                                // The format keeps only the year and a two-digit month, matching
                                // the month granularity of the filter.
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                                ActivitylistActivity.this.date = format.format(date.getTime());
                                ((CheckBox) findViewById(R.id.filter2)).setText(ActivitylistActivity.this.date);
                            } else {
                                ActivitylistActivity.this.date = null;
                                ((CheckBox) findViewById(R.id.filter2)).setText("活动开始时间");
                            }

                            showProgress();
                            fetchActivities(true);

                        }
                    });
                    datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            ((CheckBox) findViewById(R.id.filter2)).setChecked(false);
                        }
                    });
                }
                datePopup.showAsDropDown(findViewById(R.id.filter_layout_line));
                break;
        }
    }

    /**
     * Runs one page request off the caller's thread and hands the result or exception to a task
     * posted through activity.handler.
     */
    private class ActivityFetchThread extends Thread {

        private final boolean refresh;
        private final int requestPage;
        /**
         * Records the generation that was current when the request was created, for comparison in
         * FetchSuccessTask.
         */
        private final int generation = fetchGeneration;

        ActivityFetchThread(int requestPage, boolean refresh) {
            this.requestPage = requestPage;
            this.refresh = refresh;
        }

        @Override
        public void run() {
            try {
                List<ActivityBean> activities;

                if (fromCollect) {
                    // Favorites use a different call and parser; the type "2" is the same value
                    // the adapter passes to FavoriteHelper.setFavorite.
                    activities = ApiClient.parseItems(ApiClient.getLmsraappClient().favoritesGet(SalesToolkitConfig.userInfo.id,
                            "2", requestPage + "", pageSize + ""), ActivityBean.class);

                } else {
                    // date, brand and nameplate are read here, so a filter changed while a request
                    // is running may already be used by it.
                    activities = ApiClient.parseList(ApiClient.getLmsraappClient().activitiesGet(SalesToolkitConfig.userInfo.auth,
                            SalesToolkitConfig.userInfo.id, pageSize + "", date, brand, nameplate, requestPage + "", null),
                            ActivityBean.class);
                }

                activity.handler.post(new FetchSuccessTask(activities));
            } catch (Exception e) {
                e.printStackTrace();
                // Every exception, including a parse failure, goes to FetchErrorTask.
                activity.handler.post(new FetchErrorTask(e));
            }
        }

        class FetchSuccessTask implements Runnable {
            private final List activitiesTmp;

            FetchSuccessTask(List activitiesTmp) {
                this.activitiesTmp = activitiesTmp;
            }

            @Override
            public void run() {
                // A page requested before the latest reload belongs to the old list.
                if (!refresh && generation != fetchGeneration) {
                    return;
                }
                dismissProgress();
                setLoadMoreDone(false);

                if (refresh) {
                    // A refresh resets page to 1 and replaces the list, so rows from earlier pages
                    // are dropped.
                    page = 1;
                    activities = activitiesTmp;
                    if (activities == null || activities.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    page++;
                    // Load-more appends to the list already held; page advances only when a page
                    // actually arrives.
                    activities.addAll(activitiesTmp);

                }
                // A full last page means more may exist: with pageSize 20 and page 2, 40 items
                // enable load-more, while 35 disable it.
                if (activities != null && activities.size() == page * pageSize) {
                    setLoadMoreEnabled(true);
                } else {
                    setLoadMoreEnabled(false);
                }

                adapter.notifyDataSetChanged();
            }
        }

        class FetchErrorTask implements Runnable {
            private final Exception e;

            FetchErrorTask(Exception e) {
                this.e = e;
            }

            @Override
            public void run() {
                dismissProgress();
                setLoadMoreDone(false);
                // A 401 sends the user to the login screen with back set and request code 2000;
                // other API errors show the client's message, and any other exception shows a
                // generic network toast.
                if (e instanceof ApiClientException) {
                    if (((ApiClientException) e).getStatusCode() == 401) {
                        startActivityForResult(new Intent(activity, Activity_Login.class).putExtra("back", true), 2000);
                    } else {
                        ToastUtil.showShortToast(activity, ApiClient.getErrorMessage(((ApiClientException) e)));
                    }
                } else {
                    ToastUtil.showShortToast(activity, "网络异常，请稍后重试");
                }

            }
        }
    }

    /**
     * Binds each ActivityBean to a row; indices are into activities, not counting the header row.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return activities == null ? 0 : activities.size();
        }

        @Override
        public Object getItem(int i) {
            return activities.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so item ids carry no meaning here.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // Rows are recycled, so every field and both click listeners are set again on each
            // bind to match the current bean.
            if (view == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.activity_list_item, null);
            }

            final ActivityBean bean = activities.get(i);

            ((TextView) view.findViewById(R.id.name)).setText(bean.title);
            ((TextView) view.findViewById(R.id.time)).setText("活动时间 " + bean.date);

            ImageLoader.loadBanner(activity, ((ImageView) view.findViewById(R.id.image)), bean.cover_url);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatHelper.trackEventWithParam(activity, "spActivitiesIndividual", "活动列表单个活动", "活动名", bean.title);
                    // The detail page gets the bean's URL and share data, plus a "from" tag naming
                    // this screen.
                    startActivity(new Intent(activity, WebActivity.class).putExtra("from", "ActivitylistActivity").
                            putExtra("url", bean.detail_url).putExtra("title", "活动详情").putExtra("share", bean.share));
                }
            });

            ((ImageView) view.findViewById(R.id.collect)).setImageResource(bean.isfavorites ? R.drawable.icon_collect_on1 : R.drawable.icon_collect1);
            view.findViewById(R.id.collect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag and icon change at once, before the request; the bean in the list
                    // keeps the new state, so a recycled row shows it on rebind. The clicked view
                    // is the collect icon, and findViewById on it returns the icon itself because
                    // its id matches.
                    bean.isfavorites = !bean.isfavorites;
                    ((ImageView) view.findViewById(R.id.collect)).setImageResource(bean.isfavorites ? R.drawable.icon_collect_on1 : R.drawable.icon_collect1);
                    // The id is turned into a string with + "" before it is passed on.
                    FavoriteHelper.setFavorite(activity, bean.isfavorites, "2", bean.id + "", null);
                }
            });

            return view;
        }
    }


}
