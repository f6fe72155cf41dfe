/*
 * Shows a paged list of media items for one vehicle, whose brand, nameplate and derivate come from
 * the fragment arguments, filtered by a row of tabs. onCreateView must run first, since setTabs
 * builds the tab views inside rootView. Building the tabs selects the first tab, which starts a
 * refresh load; tapping a tab reloads for that tab, and the base class's refresh and load-more
 * callbacks also call loadMedia. loadMedia fetches one page on a background thread and posts the
 * result to activity.handler, where a sequence counter drops stale responses before mediaList, the
 * adapter and the empty indicator are updated.
 */
package com.jallara.crm.jlrcrm.ui.carshow;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseFragment;
import com.jallara.crm.jlrcrm.bean.ImageVideo;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.ui.knowledge.TinyWindowPlayActivity;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ImageLoader;
import com.jallara.crm.jlrcrm.view.ShareDialog;

import app.endpoint.SalesToolkitConfig;

import java.util.ArrayList;
import java.util.List;

public class CarMediaListFragment extends BaseFragment {
    private View rootView;
    private ListView listView;
    private MyAdapter adapter;
    private List<ImageVideo> mediaList;
    private String selectedTabName;
    private int selectedIndex;

    private int page = 1;
    /**
     * Page size also drives load-more: more pages are assumed only while the list holds exactly
     * page * pageSize items.
     */
    private int pageSize = 21;
    private View emptyView;
    private String mediaType = "derivativevideo";
    /**
     * Incremented by every loadMedia call; a success callback applies its result only if no later
     * request has started since.
     */
    private int loadSeq;

    private String brand;
    private String nameplate;
    private String derivate;

    private List<SimpleBean> tabs;


    /**
     * Resolves a drawable resource by name through getIdentifier, which returns 0 when no such
     * resource exists; that case falls back to car_default.
     */
    public int getDrawableIdByName(String drawableName){
        int id = getResources().getIdentifier(drawableName,"drawable",activity.getPackageName());
        if (id == 0) {
            id = R.drawable.car_default;
        }
        return id;
    }

    /**
     * Replaces the tab list and rebuilds the tab row, which also selects the first tab and
     * reloads; rootView must already exist.
     */
    public void setTabs(ArrayList<SimpleBean> tabList) {
        tabs = tabList;
        buildTabs();
    }


    @Override
    protected void onRefresh() {
        loadMedia(true);
    }

    private void loadMedia(final boolean isRefresh) {
        // A refresh asks for page 1, a load-more for page + 1; page itself only advances in the
        // success callback, so a failed load-more requests the same page again next time.
        int  requestPage = !isRefresh ? page + 1 : 1;
        final int seq = ++loadSeq;
        new Thread() {
            @Override
            public void run() {
                try {
                    final ArrayList<ImageVideo> list = ApiClient.parseItems(
                            ApiClient.getLmsraappClient().derivativesMediaGet(
                                    SalesToolkitConfig.userInfo.id,
                                    brand,
                                    mediaType,
                                    nameplate,
                                    derivate,
                                    selectedTabName,
                                    ""+pageSize,
                                    ""+requestPage),
                            ImageVideo.class);
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Discards this result if another load started meanwhile, for example
                            // after a tab switch, so an older tab's items never replace the
                            // current tab's.
                            if (seq != loadSeq) {
                                return;
                            }
                            setLoadMoreDone(false);
                            if (isRefresh) {
                                page = 1;
                                // A refresh replaces the list reference with the parsed page,
                                // while a load-more appends to the existing list.
                                mediaList = list;
                            } else {
                                page++;
                                mediaList.addAll(list);
                            }
                            // Example: on page 1 a response of 21 items leaves load-more on; 15
                            // items gives 15 != 21 and turns it off; after page 2 the list must
                            // hold 42.
                            if (mediaList == null || mediaList.size() != page * pageSize) {
                                setLoadMoreEnabled(false);
                            } else {
                                setLoadMoreEnabled(true);
                            }
                            // The empty message lives in the list header and is toggled here
                            // rather than swapping the list out.
                            emptyView.setVisibility(mediaList == null || mediaList.isEmpty() ? View.VISIBLE : View.GONE);
                            adapter.notifyDataSetChanged();
                        }
                    });
                } catch (final Exception e) {
                    e.printStackTrace();
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setLoadMoreDone(false);
                            // HTTP 401 opens the login screen with request code 2000 and a "back"
                            // extra; other API errors show the server's message, and any other
                            // exception shows a generic network-error toast.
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

    @Override
    protected void onLoadMore() {
        loadMedia(false);
    }

    /**
     * Reads mediaList directly; getItem returns null and getItemId 0, so items cannot be looked up
     * through the adapter.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mediaList == null ? 0 : mediaList.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row views are recycled, so the click and share listeners below are set again on
            // every bind to point at the item now shown.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.car_media_list_item, null);
            }
            final ImageVideo video = mediaList.get(position);

            ImageLoader.loadBanner(activity, (ImageView) convertView.findViewById(R.id.image), video.cover_url);
            TextView nameTv = (TextView) convertView.findViewById(R.id.name);
            nameTv.setText(video.title);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(activity, TinyWindowPlayActivity.class).putExtra("url", video.detail_url).putExtra("cover_url", video.cover_url).putExtra("title", video.title));
                }
            });

            convertView.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sharing uses the item's nested share fields rather than its own title and
                    // cover.
                    new ShareDialog(activity,
                            video.share.title,
                            video.share.desc,
                            video.share.cover_url,
                            video.share.share_url).show();
                }
            });
            return convertView;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the list, registers it as the refresh target, adds the empty-message header and
        // reads the vehicle arguments used by every request.
        rootView = LayoutInflater.from(activity).inflate(R.layout.car_media_list_layout, null);
        listView = (ListView) rootView.findViewById(R.id.listview);
        setRefreshView(listView);

        View headerView = LayoutInflater.from(activity).inflate(R.layout.empty_header_view, listView, false);

        emptyView = headerView.findViewById(R.id.empty_content);
        TextView textView = (TextView) headerView.findViewById(R.id.empty_content_tv);
        textView.setText("目前还没有新的内容哟 :)");
        headerView.findViewById(R.id.empty_content_iv).setVisibility(View.VISIBLE);
        headerView.findViewById(R.id.empty_content_tv).setVisibility(View.VISIBLE);


        final Bundle bundle = getArguments();
        if (bundle != null) {
            brand = bundle.getString("brand");
            nameplate = bundle.getString("nameplate");
            derivate = bundle.getString("derivate");
        }

        // The header is added before setAdapter, which older Android versions require.
        listView.addHeaderView(headerView);

        adapter = new MyAdapter();
        listView.setAdapter(adapter);

        return rootView;
    }
    /**
     * Colours the tab at selectedIndex green and the rest grey, then, if any tabs exist, records
     * that tab's name for requests and starts a refresh.
     */
    private void updateTabSelection() {
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.item_layout);

        int count = layout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = layout.getChildAt(i);
            ((TextView)view.findViewById(R.id.name)).setTextColor(i == selectedIndex ? ContextCompat.getColor(activity, R.color.green) : 0xFF999999);
        }

        if (tabs != null && !tabs.isEmpty()) {
            selectedTabName = tabs.get(selectedIndex).name;
            loadMedia(true);
        }
    }
    private void buildTabs() {
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.item_layout);
        // Clearing first keeps repeated setTabs calls from stacking duplicate tab views.
        layout.removeAllViews();

        // With no tab list the row stays empty and nothing is loaded.
        if (tabs == null) return;
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            View view = LayoutInflater.from(activity).inflate(R.layout.carlist_tab_item, null);
            view.findViewById(R.id.line).setVisibility(View.GONE);
            ((TextView)view.findViewById(R.id.name)).setText(tabs.get(i).label);
            if (selectedIndex == i)
                ((TextView)view.findViewById(R.id.name)).setTextColor(ContextCompat.getColor(activity, R.color.green));
            else {
                ((TextView) view.findViewById(R.id.name)).setTextColor(0xFF999999);
            }
            view.findViewById(R.id.name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            selectedIndex = index;
                            updateTabSelection();
                        }
                    });
                }
            });
            layout.addView(view);
        }
        // The loop coloured tabs using the previous selectedIndex; resetting to 0 and calling
        // updateTabSelection recolours them and loads the first tab.
        selectedIndex = 0;
        updateTabSelection();
    }

}
