/*
 * Builds the home screen fragment. onCreateView inflates the layout, restores the last cached home
 * response for the current user, creates the nameplate ViewPager, and then arranges the header
 * icons, menu grid and product section from the user's Home permission items. Each onResume
 * fetches fresh home data on a background thread, stores the raw response under the same per-user
 * key that the next onCreateView reads, and posts the UI update through activity.handler. That
 * update refreshes user info, the avatar and the badges, rebuilds the scrolling activity ticker,
 * reparses the brands and re-checks tab 2 so the pager is rebuilt. The adapters share state with
 * the fragment: NameplateAdapter reads brand, and ActionsAdapter reads menuItems and hands back
 * the badge views that applyBadgeVisibility later toggles.
 */
package com.jallara.crm.jlrcrm.ui.main;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import app.endpoint.SalesToolkitConfig;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.LeadFormBase;
import com.jallara.crm.jlrcrm.bean.Brand;
import com.jallara.crm.jlrcrm.bean.ShareBean;
import com.jallara.crm.jlrcrm.bean.User;
import com.jallara.crm.jlrcrm.entity.user.Entity_RoleData;
import com.jallara.crm.jlrcrm.model.CommonRespBody;
import com.jallara.crm.jlrcrm.model.LmsraappClient;
import com.jallara.crm.jlrcrm.ui.activity.ActivitylistActivity;
import com.jallara.crm.jlrcrm.ui.activity.TechlistActivity;
import com.jallara.crm.jlrcrm.ui.carcompare.CarTabActivity;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.ui.message.Activity_MessageList;
import com.jallara.crm.jlrcrm.ui.setting.Activity_Setting;
import com.jallara.crm.jlrcrm.ui.web.WebActivity;
import com.jallara.crm.jlrcrm.util.SharedPreferencesHelper;
import com.jallara.crm.jlrcrm.util.StatHelper;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ImageLoader;
import com.jallara.crm.jlrcrm.view.MyScrollView;
import com.jallara.crm.jlrcrm.view.dialog.SwitchRoleDialog;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页
 */
public class Fragment_Home extends LeadFormBase implements View.OnClickListener {
    /**
     * 品牌
     */
    private List<Brand> brands;

    /**
     * 当前品牌
     */
    private Brand brand;

    /**
     * 菜单
     */
    private List<User.PsetBean> menuItems = new ArrayList<>();

    /**
     * Replaced with a new instance whenever a tab is selected. Its count depends on the current
     * brand, and a fresh adapter makes the ViewPager recreate every page.
     */
    private NameplateAdapter pagerAdapter;
    /**
     * Created in setupTabs. buildModules adds it to the main container only when a Home_Product
     * item exists, so setupTabs must run first.
     */
    private ViewPager viewPager;
    /**
     * activityDot and techDot are the badge views of the activity and brand-tech grid cells.
     * ActionsAdapter.getView sets them, and they stay null until those cells are bound.
     * actionLayout and carLayout are re-added by buildModules.
     */
    private View rootView, activityDot, techDot, actionLayout, carLayout;
    private LinearLayout actContainer;
    /**
     * Comma-joined names of the Home items: Home_Search and Home_User give
     * "Home_Search,Home_User". It is sent with every home request and stays null when the user has
     * no Home module.
     */
    private String moduleNames;

    /**
     * 直播间
     */
    public static String liveRoomUrl, liveRoomUserId;

    /**
     * acc h5链接
     */
    public static String accH5Url = "";

    /**
     * Created on the first switch-role tap and reused on later taps.
     */
    private SwitchRoleDialog roleDialog;
    private HorizontalScrollView horizontalScroll;
    /**
     * The single running ticker animation. animateScroll cancels it before starting another, and
     * onDestroyView cancels it when the view goes away.
     */
    private ObjectAnimator scrollAnimator;

    /**
     * 首页模块的组织
     */
    private void buildModules() {
        // The module views are fetched before the container is cleared and are then re-added in
        // the order the Home items list them. Clearing first also detaches any of them that sat in
        // mainContainer, because a view that still has a parent cannot be added again.
        LinearLayout mainContainer = (LinearLayout) rootView.findViewById(R.id.main_layout);
        actionLayout = rootView.findViewById(R.id.action_layout);
        carLayout = rootView.findViewById(R.id.car_layout);
        View empty = rootView.findViewById(R.id.empty);
        mainContainer.removeAllViews();
        // The header icons start hidden and are shown only when a matching Home item exists.
        // INVISIBLE keeps their space in the title bar.
        rootView.findViewById(R.id.search).setVisibility(View.INVISIBLE);
        rootView.findViewById(R.id.head_img_layout).setVisibility(View.INVISIBLE);
        rootView.findViewById(R.id.message).setVisibility(View.INVISIBLE);

        // The switch-role icon is shown only with a current user, because its click reads
        // currentUser's roles.
        rootView.findViewById(R.id.iv_SwitchRole).setVisibility(SalesToolkitConfig.currentUser == null ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.iv_SwitchRole).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built once. Its listener only stores the chosen role in
                // SalesToolkitConfig.roleData and rebuilds nothing on this screen.
                if (roleDialog == null) {
                    roleDialog = new SwitchRoleDialog(activity, null, null);
                    roleDialog.setListener(new SwitchRoleDialog.RoleSwitchedListener() {
                        @Override
                        public void onRoleSwitched(Entity_RoleData role) {
                            SalesToolkitConfig.roleData = role;
                        }
                    });
                }
                roleDialog.show();
                // Roles are set after show on every tap, so the list reflects currentUser at the
                // moment of the tap.
                roleDialog.setRoles(SalesToolkitConfig.currentUser.getRoles());
            }
        });

        User.Pset pset = SalesToolkitConfig.userInfo.pset;
        // Without pset or its modules nothing is added, which leaves mainContainer empty and
        // moduleNames null.
        if (pset != null && pset.modules != null) {
            for (int i = 0; i < SalesToolkitConfig.userInfo.pset.modules.size(); i++) {
                User.PsetBean itemBean = SalesToolkitConfig.userInfo.pset.modules.get(i);
                // Only the first module named Home is used; the break below ends the search. The
                // empty view is appended last only in this case.
                if ("Home".equals(itemBean.Name)) {//找到首页的模块
                    for (int j = 0; j < itemBean.items.size(); j++) {
                        User.PsetBean item = itemBean.items.get(j);
                        // The first name starts the string and later ones follow a comma, so
                        // moduleNames is rebuilt from scratch on each run.
                        if (j == 0) {
                            moduleNames = item.Name;
                        } else {
                            moduleNames += "," + item.Name;
                        }
                        if ("Home_Search".equals(item.Name)) {
                            rootView.findViewById(R.id.search).setVisibility(View.VISIBLE);
                        } else if ("Home_User".equals(item.Name)) {
                            rootView.findViewById(R.id.head_img_layout).setVisibility(View.VISIBLE);
                        } else if ("Home_Notify".equals(item.Name)) {
                            rootView.findViewById(R.id.message).setVisibility(View.VISIBLE);
                        } else if ("Home_HomeMenu".equals(item.Name)) {
                            mainContainer.addView(actionLayout);
                            // The menu is refiltered from scratch. The traffic entry survives only
                            // when demand_dealer is set, and every other item is kept in server
                            // order.
                            menuItems.clear();
                            for (User.PsetBean it : item.items) {
                                if ("Home_Menu_Traffic".equals(it.Name)) {//是经销商则显示车流录入
                                    if (SalesToolkitConfig.userInfo.demand_dealer) {
                                        menuItems.add(it);
                                    }
                                } else {
                                    menuItems.add(it);
                                }
                            }
                            // A new ActionsAdapter is attached each time, which also resets its
                            // hasMore flag.
                            setupActionGrid();
                        } else if ("Home_Product".equals(item.Name)) {
                            // The product block is the brand tab layout followed by the pager, in
                            // that order.
                            mainContainer.addView(carLayout);
                            mainContainer.addView(viewPager);
                        }
                    }
                    mainContainer.addView(empty);
                    break;
                }
            }
        }
    }

    /**
     * 标签切换
     */
    private void setupTabs() {
        // The pager starts with a green adapter. Because brand is still null, its count stays 0
        // until a tab is selected after the brands load.
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        pagerAdapter = new NameplateAdapter(true);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageMargin(0);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPageTransformer(false, new DepthPageTransformer());
        // The two tabs uncheck each other by hand. Unchecking fires the other tab's listener with
        // false, which does nothing, so the calls never loop.
        final RadioButton tab1 = (RadioButton) rootView.findViewById(R.id.tb1);
        final RadioButton tab2 = (RadioButton) rootView.findViewById(R.id.tb2);
        tab1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    tab2.setChecked(false);
                    // Tab 1 takes the first brand and the red button style. If brands has not
                    // loaded yet, brand keeps its previous value.
                    if (brands != null) {
                        brand = brands.get(0);
                    }
                    // The selected tab gets the larger p34 text and its underline, and the other
                    // tab drops to p26.
                    tab1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.p34));
                    tab2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.p26));
                    rootView.findViewById(R.id.tb_line1).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.tb_line2).setVisibility(View.INVISIBLE);
                    // A new adapter is set instead of notifying the old one, so every page is
                    // recreated with the new brand and colour.
                    pagerAdapter = new NameplateAdapter(false);
                    viewPager.setAdapter(pagerAdapter);
                }
            }
        });
        tab2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    tab1.setChecked(false);
                    if (brands != null) {
                        // Mirrors tab 1, using the second brand and the green style.
                        brand = brands.get(1);
                    }
                    tab1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.p26));
                    tab2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.p34));
                    rootView.findViewById(R.id.tb_line1).setVisibility(View.INVISIBLE);
                    rootView.findViewById(R.id.tb_line2).setVisibility(View.VISIBLE);
                    pagerAdapter = new NameplateAdapter(true);
                    viewPager.setAdapter(pagerAdapter);
                }
            }
        });
    }

    /**
     * Builds one card per nameplate of the current brand. The flag only chooses the green or red
     * button background.
     */
    public class NameplateAdapter extends PagerAdapter {
        boolean useGreen;

        public NameplateAdapter(boolean g) {
            useGreen = g;
        }

        @Override
        public int getCount() {
            // Returns zero pages until a brand with a nameplate list is selected, so the pager is
            // empty before home data arrives.
            return brand != null && brand.nameplate != null ? brand.nameplate.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // The inflated card itself is the page key that instantiateItem returns.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and added to the container by hand, as a PagerAdapter must
            // do before returning the page.
            View view = LayoutInflater.from(activity).inflate(R.layout.car_list_item1, null);
            final Brand.NameplateBean nameplate = brand.nameplate.get(position);
            final int radius = getResources().getDimensionPixelOffset(R.dimen.p10);
            ((TextView) view.findViewById(R.id.name)).setText(nameplate.title);
            ((TextView) view.findViewById(R.id.label)).setText(nameplate.description);
            ((TextView) view.findViewById(R.id.price)).setText("¥" + nameplate.price);
            ImageLoader.loadRounded(activity, (ImageView) view.findViewById(R.id.image), nameplate.cover_url, radius);
            view.findViewById(R.id.appointment).setBackgroundResource(useGreen ? R.drawable.btn_detail_green : R.drawable.btn_detail_red);
            view.findViewById(R.id.appointment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Before the detail page opens, the stored Brand_Json value is overwritten
                    // with an empty string. The page then receives the nameplate's detail_url,
                    // with from set to Home_Car.
                    new SharedPreferencesHelper(activity).putString2("Brand_Json", "");
                    StatHelper.trackEventWithParam(activity, "hpNameplate", "首页产品介绍", "车型", nameplate.description);
                    startActivity(new Intent(activity, WebActivity.class)
                            .putExtra("from", "Home_Car")
                            .putExtra("url", nameplate.detail_url)
                            .putExtra("title", "车款详情"));
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page that instantiateItem added; the view is its own key.
            container.removeView((View) object);
        }
    }
    /**
     * Shrinks and fades neighbouring pages vertically and pulls them 20% toward the centre.
     * position is the page's offset in page widths, where 0 means centred and beyond ±1 the page
     * is hidden.
     */
    public static class DepthPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.80f;
        private static final float MIN_ALPHA = 0.80f;

        @Override
        public void transformPage(View page, float position) {
            if (position < -1) {
                // This page is way off-screen to the left.
                page.setScaleY(MIN_SCALE);
                page.setAlpha(0f);

            } else if (position <= 0) {
                // At position -0.5, scale and alpha are both 0.8 + 0.2 × 0.5 = 0.9, and the page
                // shifts right by 0.1 of its width. At 0 both are 1 and there is no shift.
                float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
                float alpha = MIN_ALPHA + (1 - MIN_ALPHA) * (1 - Math.abs(position));
                page.setScaleY(scaleFactor);
                page.setAlpha(alpha);
                page.setTranslationX(page.getWidth() * 0.2f * Math.abs(position));

            } else if (position <= 1) {
                // Same curve for the page on the right. At 0.5 it shifts left by 0.1 of its width,
                // so both neighbours close in on the centre.
                float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
                float alpha = MIN_ALPHA + (1 - MIN_ALPHA) * (1 - Math.abs(position));
                page.setScaleY(scaleFactor);
                page.setAlpha(alpha);
                page.setTranslationX(page.getWidth() * -0.2f * Math.abs(position));

            } else { // (position > 1)
                // This page is way off-screen to the right.
                page.setScaleY(MIN_SCALE);
                page.setAlpha(0f);
            }
        }
    }

    /**
     * 首页菜单
     */
    public class ActionsAdapter extends BaseAdapter {
        /**
         * getCount sets this once more than eight items exist, and this instance never clears it.
         * buildModules attaches a fresh adapter whenever the menu is rebuilt.
         */
        boolean hasMore;
        @Override
        public int getCount() {
            int ct = menuItems == null ? 0 : menuItems.size();
            // The grid has at most eight cells. With 10 items the count is 8 and the eighth cell
            // becomes the More entry, so seven real items show. With exactly 8 items all eight
            // show and there is no More cell.
            if (ct > 8) {
                hasMore = true;
                ct = 8;
            }
            return ct;
        }

        @Override
        public Object getItem(int i) {
            // Only getCount and getView carry data for the grid, so the item and id are fixed
            // values.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Recycled cells are reused. The icon, label and click listener are set again below
            // for each recognised name.
            if (view == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.home_item, null);
            }
            ImageView img = (ImageView) view.findViewById(R.id.icon);
            // hasMore depends on getCount having run, which the GridView does before it binds
            // cells.
            if (hasMore && i == getCount() - 1) {//最后一个是更多
                img.setImageResource(R.drawable.icon_more_new);
                ((TextView) view.findViewById(R.id.name)).setText("更多");
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StatHelper.trackEvent(activity, "hpMore", "首页更多");
                        startActivity(new Intent(activity, Activity_FunctionList.class));
                    }
                });
            } else {
                final User.PsetBean item = menuItems.get(i);
                ((TextView) view.findViewById(R.id.name)).setText(item.Label);
                // The item label is also stored as the cell's tag.
                view.setTag(item.Label);

                if ("Home_Menu_DerDetail".equals(item.Name)) {
                    img.setImageResource(R.drawable.icon_car_new);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StatHelper.trackEvent(activity, "hpNameplateShowcase", "首页车型展示");
                            startActivity(new Intent(activity, CarTabActivity.class).putExtra("toDetail", true));
                        }
                    });
                } else if ("Home_Menu_Activity".equals(item.Name)) {
                    img.setImageResource(R.drawable.icon_activity);
                    // The cell's badge view is kept so that applyBadgeVisibility can toggle it
                    // when home data arrives. If this cell is not bound yet, the field is still
                    // null and that flag is skipped.
                    activityDot = view.findViewById(R.id.num);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StatHelper.trackEvent(activity, "hpActivities", "首页活动");
                            startActivity(new Intent(activity, ActivitylistActivity.class));
                        }
                    });
                } else if ("Home_Menu_BrandTech".equals(item.Name)) {
                    img.setImageResource(R.drawable.icon_brand);
                    // Kept for the same reason as activityDot; it is toggled by the tech flag.
                    techDot = view.findViewById(R.id.num);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StatHelper.trackEvent(activity, "hpBrandTech", "首页品牌科技");
                            startActivity(new Intent(activity, TechlistActivity.class));
                        }
                    });
                } else if ("Home_Menu_TranWorkshop".equals(item.Name)) {
                    img.setImageResource(R.drawable.icon_zhibo);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StatHelper.trackEvent(activity, "hpTransparentWorkshop", "售后服务直播间");
                            // The workshop URL is read from userInfo at click time, so a later
                            // user_info refresh is picked up. The item label becomes the page
                            // title.
                            String url = SalesToolkitConfig.userInfo.brand_app_workshop_url;
                            startActivity(new Intent(activity, WebActivity.class)
                                    .putExtra("url", url)
                                    .putExtra("title", item.Label)
                                    .putExtra("isliveRoom", true));
                        }
                    });
                }
            }
            return view;
        }
    }

    private void setupActionGrid() {
        // Each call replaces the grid adapter, so the eight-cell cap and hasMore are worked out
        // again from the current menuItems.
        GridView gridView = (GridView) rootView.findViewById(R.id.gridview);
        gridView.setAdapter(new ActionsAdapter());
    }

    /**
     * 显示或隐藏消息提醒
     *
     * @param b
     */
    private void updateMessageBadge(boolean b) {
        // The dot shows only when the message icon is visible and the flag is true. onCreateView
        // calls this before buildModules sets the icon's visibility, so that call sees the
        // layout's initial state.
        if (rootView.findViewById(R.id.message).getVisibility() == View.VISIBLE && b) {
            rootView.findViewById(R.id.message_num).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.message_num).setVisibility(View.GONE);
        }
    }

    /**
     * 显示活动通知列表
     */
    private void buildActivityTabs(final JSONArray activityTabs) {
        // A missing act_notify array leaves the current ticker and its animation as they are.
        if (activityTabs == null) {
            return;
        }
        horizontalScroll = (HorizontalScrollView) rootView.findViewById(R.id.hscrollview);
        actContainer = (LinearLayout) rootView.findViewById(R.id.container);
        // Old items and any view animation on the container are cleared before rebuilding. The
        // translation animator itself is replaced in animateScroll.
        actContainer.removeAllViews();
        actContainer.clearAnimation();
        // Consuming the scroll view's own touches stops manual dragging, so the ticker moves only
        // through the animator.
        horizontalScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        float totalWidth = 0;
        for (int i = 0; i < activityTabs.length(); i++) {
            final int index = i;
            final JSONObject json = activityTabs.optJSONObject(index);
            String title = json.optString("title");
            boolean isnew = json.optBoolean("isnew");
            // Each item fills the ticker's height and wraps the width of its text.
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            TextView textView = new TextView(activity);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatHelper.trackEvent(activity, "hpActivitiesAlert", "首页活动通知");
                    // The click reads its entry again by index. It passes title, desc and
                    // cover_url from the share object, plus detail_url, to the web page, with from
                    // set to Home_Notice.
                    JSONObject object = activityTabs.optJSONObject(index);
                    JSONObject shareObject = object.optJSONObject("share");
                    ShareBean shareBean = new ShareBean();
                    shareBean.title = shareObject.optString("title");
                    shareBean.desc = shareObject.optString("desc");
                    shareBean.cover_url = shareObject.optString("cover_url");
                    startActivity(new Intent(activity, WebActivity.class)
                            .putExtra("from", "Home_Notice")
                            .putExtra("url", object.optString("detail_url"))
                            .putExtra("title", "活动详情")
                            .putExtra("share", shareBean));
                }
            });
            // Every item except the last gets a p200 right gap, which spaces the titles apart as
            // they scroll by.
            textView.setPadding(0, 0, i == activityTabs.length() - 1 ? 0 : getResources().getDimensionPixelSize(R.dimen.p200), 0);
            textView.setTextColor(0xFF444444);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.p24));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setLayoutParams(params);
            textView.setText(title);
            if (isnew) {
                textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_isnew), null, null, null);
                textView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.p5));
            }
            // Mode 0 is UNSPECIFIED, so measure gives each item its natural width, including
            // padding and icon. The sum is the distance the row has to travel.
            int w = View.MeasureSpec.makeMeasureSpec(0, 0);
            int h = View.MeasureSpec.makeMeasureSpec(0, 0);
            textView.measure(w, h);
            int width = textView.getMeasuredWidth();
            totalWidth += width;
            actContainer.addView(textView);
        }
        // A total of zero, for example from an empty array, starts no animation.
        animateScroll(totalWidth);
    }

    /**
     * 显示提醒
     *
     * @param json
     */
    private void applyBadgeVisibility(final JSONObject json) {
        // A missing notify object leaves both dots unchanged. A missing activity or tech key reads
        // as false and hides that dot.
        if (json == null) {
            return;
        }
        if (activityDot != null) {
            activityDot.setVisibility(json.optBoolean("activity") ? View.VISIBLE : View.GONE);
        }
        if (techDot != null) {
            techDot.setVisibility(json.optBoolean("tech") ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 显示头像
     */
    private void loadHeadImage() {
        ImageView imageView = (ImageView) rootView.findViewById(R.id.head_img);
        // Runs at creation and again after each refresh, so a new header_url from user_info
        // replaces the avatar.
        ImageLoader.loadCachedImage(activity, imageView, SalesToolkitConfig.userInfo.header_url);
    }

    /**
     * 活动通知自动滚动
     *
     * @param width
     */
    private void animateScroll(float width) {
        // Only one ticker animation runs at a time; the old one is cancelled before the new one
        // starts.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }
        if (width != 0) {
            // The row starts at the scroll view's right edge and ends once it is fully past the
            // left edge. Before layout, getWidth returns 0, so the row then starts at the left
            // edge.
            int w1 = horizontalScroll.getWidth();
            ObjectAnimator animator = ObjectAnimator.ofFloat(actContainer, "translationX", w1, -width);
            // The duration is 10 ms per pixel of content: 600 px of titles run for 6000 ms, after
            // which the linear animation restarts without end.
            animator.setDuration((long) (width * 10));
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatMode(ObjectAnimator.RESTART);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.start();
            scrollAnimator = animator;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated from the activity with no parent and returned as the fragment's view.
        rootView = LayoutInflater.from(activity).inflate(R.layout.home, null);
        rootView.findViewById(R.id.head_img).setOnClickListener(this);
        rootView.findViewById(R.id.message).setOnClickListener(this);
        rootView.findViewById(R.id.search).setOnClickListener(this);
        MyScrollView myScrollView = (MyScrollView) rootView.findViewById(R.id.scrollview);
        // The title background starts fully transparent, and the scroll listener fades it in.
        rootView.findViewById(R.id.title_bg).setAlpha(0f);
        myScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(int y) {
                int h1 = rootView.findViewById(R.id.home_top_bg).getHeight();
                int h2 = rootView.findViewById(R.id.title_layout).getHeight();
                // The fade distance is the top background's height minus the title bar's. With 600
                // and 150 px, scrolling 225 px gives alpha 0.5.
                Float f = (float) y / (h1 - h2);
                rootView.findViewById(R.id.title_bg).setAlpha(f);
                // The top background moves up with the scroll, but never further than that
                // distance: -225 at y = 225, and -450 once y passes 450.
                float t = (float) -y < (float) -(h1 - h2) ? (float) -(h1 - h2) : (float) -y;
                ViewHelper.setTranslationY(rootView.findViewById(R.id.home_top_bg), t);
            }
        });
        try {
            // Reads the response cached by the last loadHomeData under the same per-user key, so
            // user info and the message dot appear before the network replies. A bad cache is
            // logged and skipped.
            String json = new SharedPreferencesHelper(activity).getString("homeGet" + SalesToolkitConfig.userInfo.id);
            if (!TextUtils.isEmpty(json)) {
                JSONObject object = new JSONObject(json);
                SalesToolkitConfig.userInfo.prise(object.optJSONObject("user_info"));
                updateMessageBadge(object.optBoolean("notify_flag"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Users whose type is not "0" get a different search hint.
        if (!"0".equals(SalesToolkitConfig.userInfo.type)) {
            ((TextView) rootView.findViewById(R.id.search_tv)).setText("你想要的车型/活动等");
        }
        loadHeadImage();
        // setupTabs has to run before buildModules, which adds viewPager to the main container.
        setupTabs();
        buildModules();
        // A pending live-room link opens once, and only for the user it was set for. Both statics
        // are cleared afterwards either way, so the next view creation does not open it again.
        if (!TextUtils.isEmpty(liveRoomUrl) && SalesToolkitConfig.userInfo.id.equals(liveRoomUserId)) {
            startActivity(new Intent(activity, WebActivity.class)
                    .putExtra("title", "直播间消息")
                    .putExtra("url", liveRoomUrl)
                    .putExtra("isliveRoom", true));
        }
        liveRoomUrl = null;
        liveRoomUserId = null;
        return rootView;

    }

    @Override
    public void onClick(View view) {
        // Handles the three header views wired in onCreateView. Each click is tracked before its
        // screen opens.
        switch (view.getId()) {
            case R.id.search:
                StatHelper.trackEvent(activity, "hpSearch", "首页搜索");
                startActivity(new Intent(activity, SearchActivity.class));
                break;
            case R.id.message:
                StatHelper.trackEvent(activity, "hpAlert", "首页通知");
                startActivity(new Intent(activity, Activity_MessageList.class));
                break;
            case R.id.head_img:
                StatHelper.trackEvent(activity, "hpProfile", "首页头像");
                startActivity(new Intent(activity, Activity_Setting.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The ticker animator repeats without end, so it is cancelled when the view is torn down.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Home data reloads on every resume, including returns from the screens opened here.
        loadHomeData();
    }

    /**
     * 获取首页信息
     */
    private void loadHomeData() {
        // The network call blocks, so it runs on a plain thread, and every view change is posted
        // through activity.handler.
        new Thread() {
            @Override
            public void run() {
                try {
                    LmsraappClient apigClient = ApiClient.getLmsraappClient();
                    // moduleNames is whatever buildModules built, and it is null when the user has
                    // no Home module.
                    final CommonRespBody resp = apigClient.rdsshomeGet(SalesToolkitConfig.userInfo.auth, SalesToolkitConfig.userInfo.id, moduleNames);
                    // The raw response is cached before it is parsed, under the key that
                    // onCreateView reads back.
                    new SharedPreferencesHelper(activity).putString2("homeGet" + SalesToolkitConfig.userInfo.id, resp.getResp());
                    final JSONObject json = new JSONObject(resp.getResp());
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // These steps run in order inside one try, so an exception in any
                                // step skips all later ones, including the brand reload and
                                // accH5Url.
                                SalesToolkitConfig.userInfo.prise(json.optJSONObject("user_info"));
                                loadHeadImage();
                                boolean b = json.optBoolean("notify_flag");
                                updateMessageBadge(b);

                                JSONArray activityTabs = json.optJSONArray("act_notify");
                                buildActivityTabs(activityTabs);

                                JSONObject jsonObject = json.optJSONObject("notify");
                                applyBadgeVisibility(jsonObject);

                                JSONObject nph = json.optJSONObject("np_hero");
                                // The brands must be parsed before tab 2 is checked. Its listener
                                // selects brands.get(1), which needs at least two brands, and
                                // rebuilds the pager with the green adapter. Tab 2 is unchecked
                                // first so the listener fires even if it was already checked.
                                if (nph != null) {
                                    CommonRespBody commonRespBody = new CommonRespBody();
                                    commonRespBody.setResp(nph.toString());
                                    // brands is replaced only when np_hero is present; otherwise
                                    // the previous list stays.
                                    brands = ApiClient.parseNamedArray(commonRespBody, "brand", Brand.class);
                                }
                                ((RadioButton) rootView.findViewById(R.id.tb2)).setChecked(false);
                                ((RadioButton) rootView.findViewById(R.id.tb2)).setChecked(true);

                                // optString gives an empty string when acc_h5_url is absent.
                                accH5Url = json.optString("acc_h5_url");

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (final Exception e) {
                    e.printStackTrace();
                    // Failures of the call, the cache write or the JSON parse all land here. The
                    // response to them is posted through the handler, the same way as the success
                    // path.
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (e instanceof ApiClientException) {
                                // When getStatusCode() gives 401, the login screen opens for result with
                                // request code 2000 and "back" set. Other ApiClientException
                                // values show the message from ApiClient.getErrorMessage. Any
                                // other exception shows a generic network toast.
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
}
