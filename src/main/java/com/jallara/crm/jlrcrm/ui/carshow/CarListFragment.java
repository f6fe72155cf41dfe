/*
 * Shows a paged grid of media covers for the brand, nameplate and derivative given in the
 * arguments, filtered by a row of tabs. setTabs builds the tabs, and selecting a tab sets
 * selectedTabName and reloads from page 1. Pull-to-refresh also reloads from page 1, while
 * load-more fetches the next page. Each request runs on its own thread and posts back through the
 * activity handler. There, a sequence number drops any answer that a newer request has replaced.
 * Tapping a cover opens a preview of all loaded covers at that position.
 */
package com.jallara.crm.jlrcrm.ui.carshow;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseFragment;
import com.jallara.crm.jlrcrm.bean.ImageVideo;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.model.CommonRespBody;
import com.jallara.crm.jlrcrm.model.LmsraappClient;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ImageLoader;

import app.endpoint.SalesToolkitConfig;

import java.util.ArrayList;
import java.util.List;

public class CarListFragment extends BaseFragment {
    private GridView gridView;
    private String brand;
    private String nameplate;
    private String derivate;
    private MyAdapter adapter;
    private View rootView;

    private String selectedTabName;
    /**
     * Sent as the media type on every request.
     */
    private String mediaType = "derivativepic";
    private int selectedIndex;

    /**
     * The last page that loaded successfully, so load-more asks for page + 1.
     */
    private int page = 1;
    /**
     * A full page is 21 items, and loading more is allowed only while the loaded count is an exact
     * multiple of this size.
     */
    private int pageSize = 21;
    /**
     * Raised each time a request starts, so only the response with the latest value is applied.
     */
    private int requestSeq;

    private List<SimpleBean> tabs;
    private List<ImageVideo> videos;

    /**
     * Static hooks let TabSelectRunnable set the index and refresh the tab row without reaching
     * private members.
     */
    static void setSelectedIndex(CarListFragment fragment, int selectedIndex) {
        fragment.selectedIndex = selectedIndex;
    }

    static void refreshSelectedTab(CarListFragment fragment) {
        fragment.highlightSelectedTab();
    }

    private void loadVideos(final boolean reset) {
        // Reset always asks for page 1; otherwise the next page is requested. page itself changes
        // only after a reply arrives, so a failed load-more asks for the same page again.
        final int p = reset ? 1 : page + 1;
        // Taken on the calling thread before the thread starts, so a later call always gets a
        // higher number.
        final int seq = ++requestSeq;
        new Thread() {
            @Override
            public void run() {
                try {
                    LmsraappClient client = ApiClient.getLmsraappClient();
                    CommonRespBody res = client.derivativesMediaGet(SalesToolkitConfig.userInfo.id,
                                                                    brand, mediaType, nameplate, derivate, selectedTabName, pageSize + "", p + "");
                    final List<ImageVideo> newest = ApiClient.parseItems(res, ImageVideo.class);
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // An older request that finishes late is ignored, so switching tabs
                            // quickly cannot show the previous tab's items.
                            if (seq != requestSeq) {
                                return;
                            }
                            // Called on both the success path and the failure path.
                            setLoadMoreDone(false);
                            if (reset) {
                                page = 1;
                                videos = newest;
                            } else {
                                page++;
                                videos.addAll(newest);
                            }
                            // Example: after page 2, 42 items keeps load-more on, while 35 items
                            // or a null list turns it off.
                            if (videos == null || videos.size() != (page * pageSize)) {
                                // 无更多数据
                                setLoadMoreEnabled(false);
                            } else {
                                setLoadMoreEnabled(true);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                } catch (final Exception e) {
                    e.printStackTrace();
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setLoadMoreDone(false);
                            // A 401 opens login for result 2000, other API errors toast the server
                            // message, and anything else toasts a network error.
                            if (e instanceof ApiClientException) {
                                if (((ApiClientException)e).getStatusCode() == 401) {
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

    private void highlightSelectedTab() {
        LinearLayout item_layout = rootView.findViewById(R.id.item_layout);

        int count = item_layout.getChildCount();
        for (int i = 0; i < count; i++) {
            View item = item_layout.getChildAt(i);
            TextView name = item.findViewById(R.id.name);
            // The selected tab is green and every other tab is grey 0xFF999999.
            name.setTextColor(i == selectedIndex ? ContextCompat.getColor(activity, R.color.green) : 0xFF999999);
        }

        // The query uses the tab's name, while the row displays its label.
        if (tabs != null && !tabs.isEmpty()) {
            // 切换Tab，重新加载数据
            selectedTabName = tabs.get(selectedIndex).name;
            // Every highlight also reloads page 1 for the selected tab.
            loadVideos(true);
        }
    }

    private void buildTabs() {
        // 创建Tab
        LinearLayout item_layout = rootView.findViewById(R.id.item_layout);
        // Old tabs are removed first so that repeated setTabs calls do not stack rows.
        item_layout.removeAllViews();
        if (tabs != null) {
            for (int i = 0; i < tabs.size(); i++) {
                final int position = i;
                View tab = LayoutInflater.from(activity).inflate(R.layout.carlist_tab_item, null);
                View line = tab.findViewById(R.id.line);
                line.setVisibility(View.GONE);
                TextView name = tab.findViewById(R.id.name);
                name.setText(tabs.get(i).label);

                // This first colouring uses the old selectedIndex; the highlight after the loop
                // recolours the row anyway.
                if (selectedIndex == i) {
                    ((TextView) tab.findViewById(R.id.name)).setTextColor(ContextCompat.getColor(activity, R.color.green));
                } else {
                    ((TextView) tab.findViewById(R.id.name)).setTextColor(0xFF999999);
                }

                TextView nameView = tab.findViewById(R.id.name);
                // Each tab keeps its own position for the click handler.
                nameView.setOnClickListener(new TabClickListener(this, position));
                item_layout.addView(tab);
            }

            // 高亮显示当前选中的Tab
            selectedIndex = 0;
            // Reached only with non-null tabs. Selection is forced back to the first tab, which
            // also loads its media; a null list only clears the row.
            highlightSelectedTab();
        }
    }

    /**
     * 获取Drawable id
     */
    public int getDrawableId(String name) {
        // getIdentifier returns 0 when no drawable has this name, and that case falls back to
        // car_default.
        int resId = getResources().getIdentifier(name, "drawable", activity.getPackageName());
        if (resId == 0) {
            resId = R.drawable.car_default;
        }
        return resId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are optional. Without a bundle, brand, nameplate and derivate stay null and
        // are sent that way.
        rootView = LayoutInflater.from(activity).inflate(R.layout.car_list_layout, null);
        Bundle bundle = getArguments();
        if (bundle != null) {
            brand = bundle.getString("brand");
            nameplate = bundle.getString("nameplate");
            derivate = bundle.getString("derivate");
        }

        gridView = rootView.findViewById(R.id.gridview);
        // Pull-to-refresh and load-more on this grid come back through onRefresh and onLoadMore.
        setRefreshView(gridView);

        gridView.setAdapter(adapter = new MyAdapter());
        return rootView;
    }

    public void setTabs(ArrayList<SimpleBean> tabs) {
        this.tabs = tabs;
        // buildTabs uses rootView, so this has to be called after onCreateView.
        buildTabs();
    }

    @Override
    protected void onRefresh() {
        loadVideos(true);
    }

    @Override
    protected void onLoadMore() {
        loadVideos(false);
    }

    public class MyAdapter extends BaseAdapter {
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.car_grid_item, null);
            }
            ImageView image = convertView.findViewById(R.id.image);
            // Each cell shows only the cover image of its item.
            ImageLoader.loadBanner(activity, image, videos.get(position).cover_url);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is rebuilt from all loaded items at the moment of the tap, so the
                    // preview can page through everything loaded so far, starting at the tapped
                    // position.
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < videos.size(); i++) {
                        list.add(videos.get(i).cover_url);
                    }
                    startActivity(new Intent(activity, PreviewPhotoActivity.class).putExtra("pathList", list).putExtra("position", position));
                }
            });
            return convertView;
        }

        @Override
        public int getCount() {
            return videos == null ? 0 : videos.size();
        }

        @Override
        public Object getItem(int position) {
            // Items are read directly from videos instead of through getItem or getItemId.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }
}
