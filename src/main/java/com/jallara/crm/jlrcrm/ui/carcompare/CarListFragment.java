/*
 * Shows one brand's car nameplates in two linked views: a collapsible header grid of square tiles,
 * and a list whose rows carry each nameplate's image, price and an inner grid of derivatives, with
 * a horizontal tab strip between them. Nameplates arrive either from loadNameplates, which fetches
 * on a background thread and posts results to the activity handler, or from showNameplates; both
 * then run layoutContent and refresh the list adapter. layoutContent sizes the header grid,
 * rebuilds the tabs and ties ScrollableLayout scrolling to fading of the grid and header. Tile
 * taps, tab taps and the list coming to rest all set selectedIndex and recolor the tabs through
 * updateTabSelection. layoutContent uses views found in onCreateView, so it only works after
 * onCreateView has run.
 */
package com.jallara.crm.jlrcrm.ui.carcompare;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseFragment;
import com.jallara.crm.jlrcrm.bean.Brand;
import com.jallara.crm.jlrcrm.bean.User;
import com.jallara.crm.jlrcrm.model.LmsraappClient;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.ui.web.WebActivity;
import com.jallara.crm.jlrcrm.util.StatHelper;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ImageLoader;
import com.jallara.crm.jlrcrm.view.scrollablelayoutlib.ScrollableHelper;
import com.jallara.crm.jlrcrm.view.scrollablelayoutlib.ScrollableLayout;
import com.nineoldandroids.view.ViewHelper;

import java.io.Serializable;
import java.util.List;

import app.endpoint.SalesToolkitConfig;

/**
 * 车型库
 */
public class CarListFragment extends BaseFragment {

    /**
     * Shared by MyAdapter, TagAdapter and the tab strip, so list row, tile and tab positions all
     * index the same nameplate; while it is null every adapter reports zero items.
     */
    private List<Brand.NameplateBean> nameplates;
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Index into nameplates; written by tab clicks, tile clicks and the list settling after a
     * scroll.
     */
    private int selectedIndex = 0; //顶部minitab选中index
    /**
     * Read from the "type" argument; 1 requests "Jaguar" and red tile styling, 2 requests "Land
     * Rover" and green styling, and any other value requests "Land Rover" with no brand styling.
     */
    private int brandType = 1; //品牌类型 1或2
    private MyAdapter adapter;
    private GridView gridView;
    private View rootView;
    private ScrollableLayout scrollableLayout;
    private ListView listView;
    /**
     * Read from the "toDetail" argument, default false; it picks what a derivative tap opens and
     * whether nameplate selection is tracked.
     */
    private boolean toDetail; //是否普通车型选择页面（true车型详情，false车型对比）

    /**
     * The request runs on a new thread, and every view update is posted to activity.handler so it
     * runs on the main thread.
     */
    private void loadNameplates() {
        new Thread() {
            public void run() {
                try {
                    LmsraappClient lmsraappClient = ApiClient.getLmsraappClient();
                    User user = SalesToolkitConfig.userInfo;
                    // The brand name sent comes from brandType, and parseNamedArray reads the
                    // response's "brand" array as Brand objects.
                    final List<Brand> brands = ApiClient.parseNamedArray(lmsraappClient.nameplatesGet(user.auth, user.id, brandType == 1 ? "Jaguar" : "Land Rover"), "brand", Brand.class);
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only the first brand's nameplate list is used; on a null or empty
                            // result nameplates keeps its previous value, yet the layout is still
                            // rebuilt.
                            if (null != brands && !brands.isEmpty()) {
                                nameplates = brands.get(0).nameplate;
                            }
                            layoutContent();
                            adapter.notifyDataSetChanged();
                        }
                    });
                } catch (final Exception e) {
                    e.printStackTrace();
                    activity.handler.post(new Runnable() {
                        public void run() {
                            setLoadMoreDone(false);
                            if (e instanceof ApiClientException) {
                                // A status code of 401 opens the login screen with back=true and
                                // request code 2000. Other ApiClientExceptions show their own
                                // message; any other exception shows a generic network toast.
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

            ;
        }.start();
    }

    /**
     * Colors the selected tab dark gray (0xff333333) and every other tab light gray (0xff999999),
     * then scrolls the strip so the selected tab starts at the left edge.
     */
    private void updateTabSelection() {
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.item_layout);
        final int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ((TextView) layout.getChildAt(i).findViewById(R.id.name)).setTextColor(i == selectedIndex ? 0xff333333 : 0xff999999);
        }
        // selectedIndex can come from the list's first visible row, so it is checked against the
        // tab count; with no tabs getChildAt would return null.
        if (selectedIndex < childCount) {
            final HorizontalScrollView hscrollview = (HorizontalScrollView) rootView.findViewById(R.id.hscrollview);
            hscrollview.smoothScrollTo(layout.getChildAt(selectedIndex).getLeft(), 0);
        }
    }

    /**
     * Fixes the header grid's height from the nameplate count so the whole grid shows without
     * inner scrolling, then rebuilds the tab strip and the scroll effects.
     */
    private void layoutContent() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gridView.getLayoutParams();
        int count = null == nameplates ? 0 : nameplates.size();
        // Rows are a ceiling division: 7 nameplates in 3 columns give 7 / 3 = 2 with remainder 1,
        // so 3 rows.
        int rows = count / gridView.getNumColumns();
        if (count % gridView.getNumColumns() != 0) {
            rows++;
        }

        int width = gridView.getWidth();
        int columns = gridView.getNumColumns();
        // Tiles are square, so this width is also each row's height; for example a width of 1080
        // with spacing 20 and 3 columns gives (1080 - 40) / 3 = 346. A grid not yet laid out has
        // width 0 and gets zero-size rows.
        int itemSize = (width - gridView.getHorizontalSpacing() * (columns - 1)) / columns;
        // Example: 3 rows of 346 with vertical spacing 20 give 3 * 346 + 2 * 20 plus top and
        // bottom padding; max keeps the spacing term at zero when there are no rows.
        int height = gridView.getPaddingTop() + gridView.getPaddingBottom() + itemSize * rows + Math.max(rows - 1, 0) * gridView.getVerticalSpacing();
        System.out.println("height=" + height);
        layoutParams.height = height;
        gridView.setLayoutParams(layoutParams);
        gridView.setAdapter(new TagAdapter());
        final View headerView = rootView.findViewById(R.id.header_view);
        // Makes the grid the head view that ScrollableLayout collapses as content scrolls up.
        scrollableLayout.setmHeadView(gridView);
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // The grid moves at half the scroll speed and fades out while the header view
                // fades in; at currentY = maxY / 2 both alphas are 0.5.
                ViewHelper.setTranslationY(gridView, (float) (0.5 * currentY));

                gridView.setPivotX(gridView.getMeasuredWidth() / 2);
                gridView.setPivotY(gridView.getMeasuredHeight());
                gridView.setAlpha(1 - (float) (currentY) / (float) (maxY));

                headerView.setPivotX(headerView.getMeasuredWidth() / 2);
                headerView.setPivotY(headerView.getMeasuredHeight());
                headerView.setAlpha((float) (currentY) / (float) (maxY));
                System.out.println("currentY=" + currentY + ", maxY=" + maxY);
            }
        });
        final LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.item_layout);
        // Read before the tabs are removed, so the title height is the strip's current laid-out
        // height.
        scrollableLayout.setTitleHeight(layout.getHeight());
        // Tabs are rebuilt from scratch on every call, so repeated loads never stack duplicate
        // tabs.
        layout.removeAllViews();
        if (null != nameplates) {
            for (int i = 0; i < nameplates.size(); i++) {
                View item = LayoutInflater.from(activity).inflate(R.layout.carshow_car_tab_item, null);
                final int position = i;
                ((TextView) item.findViewById(R.id.name)).setText(nameplates.get(i).label);
                if (selectedIndex == position) {
                    ((TextView) item.findViewById(R.id.name)).setTextColor(0xff333333);
                } else {
                    ((TextView) item.findViewById(R.id.name)).setTextColor(0xff999999);
                }
                // The listener sits on the tab's name text, not on the whole item view.
                item.findViewById(R.id.name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(toDetail) {
                            StatHelper.trackEventWithParam(activity, "spChooseNameplate", "选择车型车款", "车型", nameplates.get(position).label);
                        }
                        selectedIndex = position;
                        updateTabSelection();
                        // Posted so it runs after the click returns; scrolling by the grid height
                        // collapses the header, and the list then jumps to that nameplate's row.
                        activity.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollableLayout.scrollTo(0, gridView.getHeight());
                                listView.setSelection(position);
                            }
                        });
                    }
                });
                layout.addView(item);
            }
        }
        // Leaves the fragment with the header collapsed, so the list and tabs are shown first.
        activity.handler.post(new Runnable() {
            public void run() {
                scrollableLayout.scrollTo(0, gridView.getHeight());
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are optional; without them the fragment uses brand type 1 and compare mode.
        rootView = LayoutInflater.from(activity).inflate(R.layout.carshow_car_list, null);
        Bundle bundle = getArguments();
        if (null != bundle) {
            brandType = bundle.getInt("type", 1);
            toDetail = bundle.getBoolean("toDetail", false);
        }

        listView = (ListView) rootView.findViewById(R.id.listview);
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
        gridView = (GridView) rootView.findViewById(R.id.gridview);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                System.out.println("scrollState=" + scrollState);
                // Only when scrolling stops does the first visible row become the selected tab,
                // which avoids recoloring tabs on every scroll frame.
                if (scrollState == SCROLL_STATE_IDLE) {
                    final int firstVisible = listView.getFirstVisiblePosition();
                    activity.handler.post(new Runnable() {
                        public void run() {
                            selectedIndex = firstVisible;
                            updateTabSelection();
                        }
                    });
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                System.out.println("firstVisibleItem=" + firstVisibleItem);

            }
        });
        scrollableLayout = (ScrollableLayout) rootView.findViewById(R.id.scrollableLayout);
        // Registers the list as the scrollable child that ScrollableLayout consults while handling
        // scrolling.
        scrollableLayout.getHelper().setCurrentScrollableContainer(new ScrollableHelper.ScrollableChild() {
            @Override
            public View getScrollableView() {
                return listView;
            }
        });

        // Returns to the grid view: the list goes back to its first row and the header is fully
        // expanded.
        rootView.findViewById(R.id.tab_grid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.handler.post(new Runnable() {
                    public void run() {
                        listView.setSelection(0);
                        scrollableLayout.scrollTo(0, 0);
                    }

                    ;
                });

            }
        });
        return rootView;
    }

    /**
     * Supplies nameplates without a network call; since it touches views it must run on the main
     * thread after onCreateView.
     */
    public void showNameplates(List<Brand.NameplateBean> nameplates) {
        this.nameplates = nameplates;
        layoutContent();
        adapter.notifyDataSetChanged();
    }

    /**
     * Lists one nameplate's derivatives; items have no data object or id, as views read the list
     * directly by position.
     */
    public class GridAdapter extends BaseAdapter {
        private List<Brand.NameplateBean.DerivatesBean> list;
        private Brand.NameplateBean nameplateBean;

        public GridAdapter(Brand.NameplateBean nameplateBean) {
            this.nameplateBean = nameplateBean;
            this.list = nameplateBean.derivates;
        }

        @Override
        public int getCount() {
            return null == list ? 0 : list.size();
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
            if (null == convertView) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.carshow_grid_item, null);
            }
            ((TextView) convertView.findViewById(R.id.name)).setText(list.get(position).label);
            // The listener is set again on every bind, so a recycled view acts on its current
            // position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Detail mode opens the derivative's detail_url in WebActivity; compare mode
                    // opens CarCompareActivity with the brand name, the nameplate and the chosen
                    // derivative.
                    if(toDetail) {
                        StatHelper.trackEventWithParam(activity, "tpDerivativeDetail", "选择车款查看详情", "车款", list.get(position).label);
                        startActivity(new Intent(activity, WebActivity.class).putExtra("url", list.get(position).detail_url).putExtra("title", "车款详情"));
                    } else {
                        StatHelper.trackEventWithParam(activity, "tpDerivativeCompare", "车型对比页面选择对比车型车款", "车款", list.get(position).label);
                        Intent intent = new Intent(activity, CarCompareActivity.class);
                        intent.putExtra("brand", brandType == 1?"Jaguar":"Land Rover");
                        intent.putExtra("nameplate", nameplateBean);
                        // The derivative is cast to Serializable so it can travel as an intent
                        // extra.
                        intent.putExtra("derivatesBean", (Serializable) list.get(position));
                        startActivity(intent);
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * One row per nameplate, in the same order as the tabs and tiles, which
     * listView.setSelection(position) relies on.
     */
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return null == nameplates ? 0 : nameplates.size();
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
            if (null == convertView) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.carshow_list_item, null);
            }
            Brand.NameplateBean nameplateBean = nameplates.get(position);
            ((TextView) convertView.findViewById(R.id.name)).setText(nameplateBean.label);
            ((TextView) convertView.findViewById(R.id.price)).setText(nameplateBean.price);
            GridView gridView = (GridView) convertView.findViewById(R.id.gridview);
            // Each bind gives the row's inner grid a fresh GridAdapter for that row's nameplate.
            gridView.setAdapter(new GridAdapter(nameplateBean));
            ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
            int radius = getResources().getDimensionPixelOffset(R.dimen.p5);
            ImageLoader.loadRounded(activity, imageView, nameplateBean.original_url, radius);
            return convertView;
        }
    }

    /**
     * Fills the header grid with one square tile per nameplate, sized from the same width formula
     * as layoutContent so the tiles match the height set there.
     */
    public class TagAdapter extends BaseAdapter {

        public TagAdapter() {
            int width = gridView.getWidth();
            int columns = gridView.getNumColumns();
            int itemWidth = (width - gridView.getHorizontalSpacing() * (columns - 1)) / columns;

            setItemSize(itemWidth);

            // A transparent selector means pressed tiles show no highlight.
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        }

        private int mItemSize;

        /**
         * A size of 0, from an unmeasured grid, is ignored, and an unchanged size skips the
         * refresh; only a real change redraws the tiles.
         */
        public void setItemSize(int size) {
            if (size == 0) {
                return;
            }
            if (this.mItemSize == size) {
                return;
            }
            this.mItemSize = size;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            int count = null == nameplates ? 0 : nameplates.size();

            return count;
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
            if (null == convertView) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.carlist_type_item, null);
                // Size is applied only when a view is inflated; recycled views keep the size they
                // were created with.
                convertView.setLayoutParams(new ViewGroup.LayoutParams(mItemSize, mItemSize));
            }
            final Brand.NameplateBean bean = nameplates.get(position);
            ((TextView) convertView.findViewById(R.id.item_bottom)).setText(bean.label);
            ((TextView) convertView.findViewById(R.id.name)).setText(bean.label);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
            int radius = getResources().getDimensionPixelOffset(R.dimen.p5);
            // With a cover image the label bar shows and the placeholder hides; without one the
            // bar hides, the placeholder shows and the image is cleared.
            if (!TextUtils.isEmpty(bean.cover_url)) {
                convertView.findViewById(R.id.item_bottom).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.empty).setVisibility(View.GONE);
                ImageLoader.loadRounded(activity, imageView, bean.cover_url, radius);
            } else {
                convertView.findViewById(R.id.item_bottom).setVisibility(View.GONE);
                convertView.findViewById(R.id.empty).setVisibility(View.VISIBLE);
                imageView.setImageResource(0);
            }

            // Brand types 1 and 2 each set their own default image and a red or green label
            // background; other values leave both unchanged.
            if (brandType == 1) {
                ((ImageView) convertView.findViewById(R.id.image)).setImageResource(R.drawable.grid_default_img_jr);
                ((TextView) convertView.findViewById(R.id.item_bottom)).setBackgroundResource(R.drawable.bottom_red_bg_r5);
            } else if (brandType == 2) {
                ((ImageView) convertView.findViewById(R.id.image)).setImageResource(R.drawable.grid_default_img_land);
                ((TextView) convertView.findViewById(R.id.item_bottom)).setBackgroundResource(R.drawable.bottom_green_bg_r5);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs the same steps as a tab tap: track in detail mode, select, recolor
                    // tabs, collapse the header and jump the list to the row.
                    activity.handler.post(new Runnable() {
                        public void run() {
                            if(toDetail) {
                                StatHelper.trackEventWithParam(activity, "spChooseNameplate", "选择车型车款", "车型", bean.label);
                            }
                            selectedIndex = position;
                            updateTabSelection();
                            scrollableLayout.scrollTo(0, gridView.getHeight());
                            listView.setSelection(position);
                        }

                        ;
                    });

                }
            });
            return convertView;
        }
    }

}
