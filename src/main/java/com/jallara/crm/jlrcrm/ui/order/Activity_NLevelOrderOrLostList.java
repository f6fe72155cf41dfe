/*
 * Shows one or two pages of order lists, chosen by an integer "type" extra that the two static
 * launchers put into the Intent. onCreate reads that extra and builds one Fragment_NLevelOrderList
 * per page, each with a "query_type" string and an int "type" argument. It then fills the
 * fragments list that the anonymous FragmentPagerAdapter reads by index. The left title button
 * sets RESULT_OK and closes the screen.
 */
package com.jallara.crm.jlrcrm.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * N级和失败订单
 */
public class Activity_NLevelOrderOrLostList extends BaseActivity {

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.titlelayout_left_btn)
    TextView titlelayoutLeftBtn;
    @BindView(R.id.titlelayout_title_tv)
    TextView titlelayoutTitleTv;
    @BindView(R.id.titlelayout_func_btn1)
    TextView titlelayoutFuncBtn1;
    @BindView(R.id.titlelayout_func_btn)
    TextView titlelayoutFuncBtn;
    @BindView(R.id.titlelayout)
    LinearLayout titlelayout;
    @BindView(R.id.shenpi_zhanbai)
    RadioButton shenpiZhanbai;
    @BindView(R.id.process_n_order)
    RadioButton processNOrder;
    @BindView(R.id.order_selector)
    RadioGroup orderSelector;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Pages in pager order. onCreate fills this list before the adapter is attached, and getItem
     * and getCount read it, so it must not change afterwards unless the adapter is notified.
     */
    private List<Fragment_NLevelOrderList> fragments = new ArrayList<>();

    /**
     * Type 0 shows both lists, 1 only the N-grade list and 2 only the lost list, as onCreate
     * decides.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, Activity_NLevelOrderOrLostList.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Uses the same extra as start. The caller gets RESULT_OK for requestCode when the left title
     * button closes this screen.
     */
    public static void startForResult(Activity activity, int type, int requestCode) {
        Intent intent = new Intent(activity, Activity_NLevelOrderOrLostList.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.titlelayout_left_btn, R.id.titlelayout_func_btn1, R.id.titlelayout_func_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlelayout_left_btn:
                // RESULT_OK is set before finish() so a startForResult caller sees it instead of
                // the RESULT_CANCELED a plain back press leaves.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nlevel_order_or_lost_list);
        // Binding must follow setContentView, because the views are looked up under the window's
        // decor view and a missing required one throws.
        ButterKnife.bind(this);
        // A missing extra reads as 0, the two-page mode. Any value other than 0, 1 or 2 adds no
        // fragment, so the pager has no pages and the title keeps its layout text.
        int type = getIntent().getIntExtra("type", 0);
        if(type == 0) {
            // Radio ids map to pager indexes in the order the fragments are added below: lost
            // orders at 0, N-grade orders at 1.
            orderSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    switch (i) {
                        case R.id.shenpi_zhanbai:
                            viewPager.setCurrentItem(0);
                            break;
                        case R.id.process_n_order:
                            viewPager.setCurrentItem(1);
                            break;
                    }
                }
            });
            titlelayoutTitleTv.setText("战败/N级订单列表");
            Fragment_NLevelOrderList fragment_nLevelOrderList1 = new Fragment_NLevelOrderList();
            Bundle bundle = new Bundle();
            bundle.putString("query_type", "queryLostOrder");
            // The fragment's int is 1 for the lost query and 2 for the N-grade query. This is the
            // reverse of this activity's own extra, where 1 means N-grade and 2 means lost.
            bundle.putInt("type", 1);
            fragment_nLevelOrderList1.setArguments(bundle);
            fragments.add(fragment_nLevelOrderList1);

            Fragment_NLevelOrderList fragment_nLevelOrderList2 = new Fragment_NLevelOrderList();
            Bundle bundle2 = new Bundle();
            bundle2.putString("query_type", "queryNGradeOrder");
            bundle2.putInt("type", 2);
            fragment_nLevelOrderList2.setArguments(bundle2);
            fragments.add(fragment_nLevelOrderList2);
        } else if (type == 1) {
            // With a single page there is nothing to switch, so the selector is hidden and no
            // listener is set.
            orderSelector.setVisibility(View.GONE);
            titlelayoutTitleTv.setText("N级订单列表");
            Fragment_NLevelOrderList fragment_nLevelOrderList2 = new Fragment_NLevelOrderList();
            Bundle bundle2 = new Bundle();
            bundle2.putString("query_type", "queryNGradeOrder");
            bundle2.putInt("type", 2);
            fragment_nLevelOrderList2.setArguments(bundle2);
            fragments.add(fragment_nLevelOrderList2);
        } else if (type == 2) {
            orderSelector.setVisibility(View.GONE);
            titlelayoutTitleTv.setText("战败订单列表");
            Fragment_NLevelOrderList fragment_nLevelOrderList1 = new Fragment_NLevelOrderList();
            Bundle bundle = new Bundle();
            bundle.putString("query_type", "queryLostOrder");
            bundle.putInt("type", 1);
            fragment_nLevelOrderList1.setArguments(bundle);
            fragments.add(fragment_nLevelOrderList1);
        }
        // FragmentPagerAdapter calls getItem only for a position that has no fragment in the
        // manager yet.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        titlelayoutFuncBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_filter, 0, 0, 0);
        titlelayoutFuncBtn1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_title_search, 0, 0, 0);
        titlelayoutLeftBtn.setText("返回首页");
    }
}
