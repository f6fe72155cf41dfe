/*
 * Shows a paged list of media reports, or the user's favorited reports when launched with the
 * fromCollect extra, with brand and model filters for the media list. onCreate, pull-to-refresh,
 * load-more and filter picks all lead to loadPage, which starts a LoadTask thread that calls the
 * API and posts a success or failure runnable back through the base class handler. Those runnables
 * update the shared page counter, the activities list and the empty view, then notify MyAdapter,
 * but only while their task is still currentTask, so results from superseded requests are dropped.
 * Choosing a brand clears the model choice and rebuilds the model popup for that brand.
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
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.StatHelper;
import com.jallara.crm.jlrcrm.util.net.ImageLoader;
import com.jallara.crm.jlrcrm.view.MenuListPopupWindow;

import java.util.ArrayList;
import java.util.List;

import app.endpoint.SalesToolkitConfig;

public class MedialistActivity extends BaseActivity implements View.OnClickListener {
    private ListView listView;
    private MyAdapter adapter;
    private MenuListPopupWindow brandPopup;
    private MenuListPopupWindow modelPopup;
    /**
     * Selected brand; null until the user picks one, and its nameplate list decides whether the
     * model picker can open.
     */
    private Brand brand;
    /**
     * Model name sent as a filter; cleared whenever the brand changes so a model of the previous
     * brand is never sent with the new one.
     */
    private String nameplateName;
    /**
     * Last page applied to the list; a refresh resets it to 1 and a load-more increments it only
     * once its result arrives.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Shared by the load runnables and the adapter; replaced on refresh and appended to on
     * load-more, and its size is compared with page times pageSize to decide whether more pages
     * may exist.
     */
    private List<ActivityBean> activities;
    private View emptyView;
    /**
     * When true, loads use the favorites endpoint and the brand and model filters are not sent.
     */
    private boolean fromCollect;
    // Only the most recently started load may apply its result.
    private LoadTask currentTask;

    @Override
    protected void onRefresh() {
        // Pull-to-refresh reloads the first page with the current filters.
        loadPage(true);
    }

    @Override
    protected void onLoadMore() {
        // Asks for the page after the last one applied.
        loadPage(false);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.titlelayout_left_btn:
                finish();
                break;
            case R.id.filter1:
                // The brand popup is built once and reused; its first entry has a null model list,
                // so picking it reloads at once instead of opening the model picker.
                if (brandPopup == null) {
                    final List<Brand> items = new ArrayList<Brand>();
                    items.add(new Brand("", null, "全部品牌"));
                    items.addAll(SalesToolkitConfig.getSecondaryBrandList());
                    brandPopup = new MenuListPopupWindow(activity, items,
                            new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent,
                                                        View view, int position, long id) {
                                    brand = items.get(position);
                                    StatHelper.trackEventWithParam(activity, "spMediaReportBrand", "媒体报道详情品牌","品牌", brand.label);
                                    ((CheckBox) findViewById(R.id.filter1)).setText(brand.label);
                                    ((CheckBox) findViewById(R.id.filter2)).setText("车型");
                                    // Nulling modelPopup forces the model list to be rebuilt from
                                    // the newly chosen brand's nameplates the next time it opens.
                                    nameplateName = null;
                                    modelPopup = null;
                                    if (brand.nameplate == null) {
                                        ((CheckBox) findViewById(R.id.filter2)).setChecked(false);
                                        showProgress();
                                        loadPage(true);
                                    } else {
                                        // For a brand with models the model picker opens straight
                                        // away, and the reload waits for a model choice.
                                        findViewById(R.id.filter2).performClick();
                                    }
                                }
                            });
                    // Unchecks the filter box whenever the popup closes, whether or not an item
                    // was picked.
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
                // without a brand that has models, open the brand picker instead
                if (brand == null || brand.nameplate == null) {
                    findViewById(R.id.filter1).performClick();
                    ((CheckBox) findViewById(R.id.filter1)).setChecked(true);
                    ((CheckBox) findViewById(R.id.filter2)).setChecked(false);
                    break;
                }
                List<Brand.NameplateBean> items = brand.nameplate;
                // Built once per brand; a brand pick nulls it so the next open shows that brand's
                // models.
                if (modelPopup == null) {
                    final List<Brand.NameplateBean> nameplates = items;
                    modelPopup = new MenuListPopupWindow(activity, nameplates,
                            new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent,
                                                        View view, int position, long id) {
                                    nameplateName = nameplates.get(position).name;
                                    ((CheckBox) findViewById(R.id.filter2))
                                            .setText(nameplates.get(position).label);
                                    // A model pick always reloads from the first page with the new
                                    // filter.
                                    showProgress();
                                    loadPage(true);
                                }
                            });
                    modelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            ((CheckBox) findViewById(R.id.filter2)).setChecked(false);
                        }
                    });
                }
                modelPopup.showAsDropDown(findViewById(R.id.filter_layout_line));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.titlelayout_title_tv)).setText("媒体报道");
        ((TextView) findViewById(R.id.titlelayout_left_btn)).setText("返回");
        findViewById(R.id.titlelayout_left_btn).setOnClickListener(this);
        findViewById(R.id.filter1).setOnClickListener(this);
        findViewById(R.id.filter2).setOnClickListener(this);

        fromCollect = getIntent().getBooleanExtra("fromCollect", false);
        ((TextView) findViewById(R.id.filter1)).setText("品牌");
        ((TextView) findViewById(R.id.filter2)).setText("车型");
        findViewById(R.id.filter_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.filter_layout_line).setVisibility(View.VISIBLE);

        listView = (ListView) findViewById(R.id.listview);
        setRefreshView(listView);

        // The empty state lives in a list header rather than ListView's empty view, so the header
        // stays in place and each refresh result only toggles emptyView's visibility.
        View header = LayoutInflater.from(activity).inflate(R.layout.empty_header_view, listView, false);
        emptyView = header.findViewById(R.id.empty_content);
        header.findViewById(R.id.empty_content_iv).setVisibility(View.VISIBLE);
        header.findViewById(R.id.empty_content_tv).setVisibility(View.VISIBLE);
        ((ImageView) header.findViewById(R.id.empty_content_iv)).setImageResource(R.drawable.list_empty);
        listView.addHeaderView(header);
        adapter = new MyAdapter();
        listView.setAdapter(adapter);

        // The first load runs at once, with no filters.
        showProgress();
        loadPage(true);
    }

    // refresh reloads the first page, otherwise the next page is requested
    private void loadPage(boolean refresh) {
        // The field is advanced only when a result is applied, so this computes the requested page
        // without changing it.
        int page = refresh ? 1 : (this.page + 1);
        // Replacing currentTask makes the result of any earlier task be ignored when it is posted.
        currentTask = new LoadTask(this, page, refresh);
        currentTask.start();
    }

    /**
     * Background thread for one page request; it keeps the activity so its posted runnables can
     * check whether they are still current and write results back on the handler's thread.
     */
    class LoadTask extends Thread {
        private final int page;
        private final boolean refresh;
        private final MedialistActivity activity;

        LoadTask(MedialistActivity activity, int page, boolean refresh) {
            this.activity = activity;
            this.page = page;
            this.refresh = refresh;
        }

        @Override
        public void run() {
            try {
                List list;
                // Favorites are fetched with category "4" and parsed with parseItems; the media
                // list sends the auth token, the brand name if a brand is set and the model name,
                // and is parsed with parseList.
                if (activity.fromCollect) {
                    ArrayList<ActivityBean> collectList = ApiClient.parseItems(
                            ApiClient.getLmsraappClient().favoritesGet(
                                    SalesToolkitConfig.userInfo.id, "4", page + "",
                                    pageSize + ""), ActivityBean.class);
                    list = collectList;
                } else {
                    ArrayList<ActivityBean> result = ApiClient.parseList(
                            ApiClient.getLmsraappClient().mediaGet(
                                    SalesToolkitConfig.userInfo.auth, SalesToolkitConfig.userInfo.id,
                                    pageSize + "",
                                    brand == null ? null : brand.name,
                                    nameplateName, page + "", null),
                            ActivityBean.class);
                    list = result;
                }
                // List and view changes are posted to the handler rather than made on this worker
                // thread.
                activity.activity.handler.post(new LoadSuccessRunnable(this,(List<ActivityBean>)list));

            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including a parse error, goes to the failure path.
                activity.activity.handler.post(new LoadFailureRunnable(this,e));
            }
        }
        class LoadSuccessRunnable implements Runnable {
            final List items;
            final LoadTask owner;

            LoadSuccessRunnable(LoadTask owner, List items) {
                this.owner = owner;
                this.items = items;
            }

            @Override
            public void run() {
                // A newer loadPage call has replaced this task, so the result is stale. Example: a
                // refresh is running when the user picks a brand; only the brand-filtered result
                // is shown.
                if (owner != owner.activity.currentTask) {
                    return;
                }
                owner.activity.dismissProgress();
                // Both the success and the failure path call setLoadMoreDone(false) before
                // changing the list.
                owner.activity.setLoadMoreDone(false);
                if (owner.refresh) {
                    // The page counter returns to 1 to match the replaced list.
                    owner.activity.page = 1;
                    owner.activity.activities = items;
                    if (owner.activity.activities == null
                            || owner.activity.activities.isEmpty()) {
                        // A null or empty first page shows the header's empty content.
                        owner.activity.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        owner.activity.emptyView.setVisibility(View.GONE);
                    }
                } else {
                    // Counts the appended page so the next load-more requests the one after it.
                    owner.activity.page++;
                    owner.activity.activities.addAll(items);
                }
                // a completely filled page means more items may follow
                if (owner.activity.activities != null
                        && owner.activity.activities.size() == owner.activity.page * pageSize) {
                    // Example: a refresh returning 20 items gives page 1 and 20 == 1 × 20, so
                    // load-more stays on; a next page of 13 gives page 2 and 33 ≠ 40, so it turns
                    // off. A total that is an exact multiple of 20 leaves it on until a short or
                    // empty page arrives.
                    owner.activity.setLoadMoreEnabled(true);
                } else {
                    owner.activity.setLoadMoreEnabled(false);
                }
                owner.activity.adapter.notifyDataSetChanged();
            }
        }
        class LoadFailureRunnable implements Runnable {
            final Exception error;
            final LoadTask owner;

            LoadFailureRunnable(LoadTask owner, Exception error) {
                this.owner = owner;
                this.error = error;
            }

            @Override
            public void run() {
                // Same staleness check as the success path, so a superseded request shows no
                // error.
                if (owner != owner.activity.currentTask) {
                    return;
                }
                owner.activity.dismissProgress();
                owner.activity.setLoadMoreDone(false);
                if (error instanceof ApiClientException) {
                    // A 401 opens the login screen with the back extra and request code 2000;
                    // other API errors show the message from getErrorMessage, and any other
                    // exception a generic network toast.
                    if (((ApiClientException) error).getStatusCode() == 401) {
                        owner.activity.startActivityForResult(
                                new Intent(owner.activity.activity, Activity_Login.class).putExtra("back",true), 2000);
                    } else {
                        ToastUtil.showShortToast(owner.activity.activity,ApiClient.getErrorMessage((ApiClientException) error));
                    }
                } else {
                    ToastUtil.showShortToast(owner.activity.activity, "网络异常，请稍后重试");
                }
            }
        }
    }

    /**
     * Binds activities to rows; ListView handles the header added in onCreate, so positions here
     * index activities directly.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero before the first result arrives, so the list can draw with only its header.
            return activities == null ? 0 : activities.size();
        }

        @Override
        public Object getItem(int position) {
            return activities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled, so every piece of view state below is set on each bind, not
                // only when the row is inflated.
                convertView = LayoutInflater.from(activity).inflate(R.layout.activity_list_item, null);
            }
            final ActivityBean item = activities.get(position);
            ((TextView) convertView.findViewById(R.id.name)).setText(item.title);
            ((TextView) convertView.findViewById(R.id.time)).setText("发布时间 " + item.date);
            // Both branches set visibility because a recycled row may have hidden the source for
            // an earlier item.
            if (TextUtils.isEmpty(item.source)) {
                convertView.findViewById(R.id.from).setVisibility(View.INVISIBLE);
            } else {
                convertView.findViewById(R.id.from).setVisibility(View.VISIBLE);
                ((TextView) convertView.findViewById(R.id.from)).setText(item.source);
            }
            ImageLoader.loadBanner(activity,
                    (ImageView) convertView.findViewById(R.id.image),
                    item.cover_url);

            // Listeners are reattached on each bind so they capture this position's item, not the
            // item the recycled row showed before.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    StatHelper.trackEventWithParam(activity, "spMediaReportDetail", "媒体报道详情内容","报道", item.title);
                    // Opens the report's detail URL in WebActivity with a fixed title and the
                    // item's share data.
                    startActivity(new Intent(activity, WebActivity.class)
                            .putExtra("from", "MedialistActivity")
                            .putExtra("url", item.detail_url)
                            .putExtra("title", "媒体报道详情")
                            .putExtra("share", item.share));
                }
            });

            ((ImageView) convertView.findViewById(R.id.collect)).setImageResource(item.isfavorites
                    ? R.drawable.icon_collect_on1
                    : R.drawable.icon_collect1);
            convertView.findViewById(R.id.collect).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The flag and icon change locally before the request is sent, and
                    // FavoriteHelper gets the same category "4" used when loading favorites. v is
                    // the collect view itself, and findViewById on a view returns that view when
                    // its own id matches.
                    item.isfavorites = !item.isfavorites;
                    ((ImageView) v.findViewById(R.id.collect)).setImageResource(item.isfavorites
                            ? R.drawable.icon_collect_on1
                            : R.drawable.icon_collect1);
                    FavoriteHelper.setFavorite(activity, item.isfavorites,
                            "4", item.id + "", null);
                }
            });

            return convertView;
        }

    }
}
