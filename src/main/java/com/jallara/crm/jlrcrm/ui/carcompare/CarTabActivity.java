/*
 * Shows a two-page picker of car lists whose pages are kept in step with a radio group and a
 * sliding coloured indicator, then fills them from a nameplates request. onCreate gives each page
 * a type (1 or 2) and the caller's "toDetail" flag, attaches the pager and radio listeners, sets
 * the adapter, and only then starts the request. loadNameplates runs the call on a plain thread
 * and caches the raw response in shared preferences. It then posts back to the main thread, which
 * gives the first brand's nameplates to page 0 and the second brand's to page 1. A 401 opens
 * login, and other failures show a toast.
 */
package com.jallara.crm.jlrcrm.ui.carcompare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.bean.Brand;
import com.jallara.crm.jlrcrm.model.CommonRespBody;
import com.jallara.crm.jlrcrm.model.LmsraappClient;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.util.SharedPreferencesHelper;
import com.jallara.crm.jlrcrm.util.StatusBarUtil;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.view.FragmentListAdapter;

import app.endpoint.SalesToolkitConfig;

import java.util.ArrayList;
import java.util.List;

public class CarTabActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private boolean jumpToDetail; // 是否跳转到detail页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setDarkStatusBarIcon(this);
        setContentView(R.layout.carshow_car_tab);

        findViewById(R.id.titlelayout_left_btn).setOnClickListener(this);
        ((TextView) findViewById(R.id.titlelayout_title_tv)).setText("选择车型车款");
        ((TextView) findViewById(R.id.titlelayout_left_btn)).setText("返回");

        // An absent extra reads as false, and the same value is passed to both pages.
        jumpToDetail = getIntent().getBooleanExtra("toDetail", false);

        // Page order matters: the response handler fills fragments.get(0) from the first brand and
        // fragments.get(1) from the second, so type 1 must stay at index 0.
        Fragment carListFragment = new CarListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putBoolean("toDetail", jumpToDetail);
        carListFragment.setArguments(bundle);
        fragments.add(carListFragment);

        carListFragment = new CarListFragment();
        bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putBoolean("toDetail", jumpToDetail);
        carListFragment.setArguments(bundle);
        fragments.add(carListFragment);

        viewPager = findViewById(R.id.viewpager);
        // There are only two pages, so a limit of 2 keeps both of them alive while the other is
        // shown.
        viewPager.setOffscreenPageLimit(2);

        final RadioGroup radioGroup = this.<RadioGroup>findViewById(R.id.radiogroup);
        final View indicateView = this.<View>findViewById(R.id.indicate_view);
        // The indicator moves in steps of this one width, so each tab is taken to be p300 wide.
        final int indicateViewWidth = getResources().getDimensionPixelSize(R.dimen.p300);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) indicateView.getLayoutParams();
                // The margin is width × (position + offset), so the indicator follows the finger.
                // For example, halfway from page 0 to page 1 (position 0, offset 0.5) gives half a
                // width.
                layoutParams.leftMargin = (int) (indicateViewWidth * position + indicateViewWidth * positionOffset);
                indicateView.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                // The radio child index must equal the page index. Checking it fires the group
                // listener below, which asks the pager for the page it is already on.
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(position);
                radioButton.setChecked(true);
                // 根据位置切换颜色
                indicateView.setBackgroundColor(ContextCompat.getColor(activity, position == 0 ? R.color.red : R.color.green));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each tab id back to its page. Any other id leaves the pager where it is.
                switch (checkedId) {
                    case R.id.tab1:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.tab2:
                        viewPager.setCurrentItem(1);
                        break;
                    default:
                        break;
                }
            }
        });

        // The adapter is set after both listeners are attached, so the first page selection
        // already updates the radio group and the indicator.
        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));

        // The request starts after the fragments are in the list, because the posted result casts
        // and fills them by index.
        loadNameplates();
    }

    private void loadNameplates() {
        // Both the success post and the failure post dismiss this progress, so neither path leaves
        // it showing.
        showProgress();
        new Thread() {
            @Override
            public void run() {
                try {
                    LmsraappClient client = ApiClient.getLmsraappClient();
                    // Credentials come from the global user info; the third query argument is sent
                    // as null.
                    String id = SalesToolkitConfig.userInfo.id;
                    String auth = SalesToolkitConfig.userInfo.auth;
                    CommonRespBody res = client.nameplatesGet(auth, id, null);
                    String resp = res.getResp();
                    // The raw body is cached under "Brand_Json" before parsing, so a parse failure
                    // still leaves it stored but reaches the catch below.
                    new SharedPreferencesHelper(activity).putString2("Brand_Json", resp);
                    final List<Brand> brands = ApiClient.parseNamedArray(res, "brand", Brand.class);
                    // Fragment updates are posted through the activity handler so they run on the
                    // main thread.
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            // When there are no brands, only the progress is cleared and both
                            // pages stay empty.
                            if (brands == null || brands.isEmpty())
                                return;

                            List<Brand.NameplateBean> newLandList = brands.get(0).nameplate;
                            ((CarListFragment) fragments.get(0)).showNameplates(newLandList);
                            // When only one brand is returned, page 1 is left unfilled.
                            if (brands.size() < 2)
                                return;
                            List<Brand.NameplateBean> traditionList = brands.get(1).nameplate;
                            ((CarListFragment) fragments.get(1)).showNameplates(traditionList);
                        }
                    });
                } catch (final Exception e) {
                    e.printStackTrace();
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            if (e instanceof ApiClientException) {
                                // A 401 opens login with "back" set under request code 2000. Other
                                // API errors show the server message, and any other exception
                                // shows a generic network error.
                                if (((ApiClientException)e).getStatusCode() == 401) {
                                    startActivityForResult(new Intent(CarTabActivity.this.activity, Activity_Login.class).putExtra("back", true), 2000);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlelayout_left_btn:
                // The back button in the title bar only closes this screen.
                activity.finish();
                break;
        }
    }
}
