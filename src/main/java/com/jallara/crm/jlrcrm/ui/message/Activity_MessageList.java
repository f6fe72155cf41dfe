/*
 * Shows notifications in four pages, each a Fragment_Message given its own noticeType argument
 * (100, 200, 300 and 400), inside a ViewPager with a matching row of radio tabs. The pager and the
 * radio group drive each other: checking a tab sets the current page, and selecting a page checks
 * the tab at the same child position. That second check reaches the group with no further effect,
 * because the tab is already checked. An indicator under the tabs follows the scroll position, and
 * updateNumBadges shows or hides a red dot on the current tab only.
 */
package com.jallara.crm.jlrcrm.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.util.DensityUtil;
import com.jallara.crm.jlrcrm.util.StatusBarUtil;
import com.jallara.crm.jlrcrm.view.FragmentListAdapter;

import java.util.ArrayList;

public class Activity_MessageList extends BaseActivity {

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
    @BindView(R.id.tab1)
    RadioButton tab1;
    @BindView(R.id.tab2)
    RadioButton tab2;
    @BindView(R.id.tab3)
    RadioButton tab3;
    @BindView(R.id.tab4)
    RadioButton tab4;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.num1)
    View num1;
    @BindView(R.id.num2)
    View num2;
    @BindView(R.id.num3)
    View num3;
    @BindView(R.id.num4)
    View num4;
    @BindView(R.id.indicate_view)
    View indicateView;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private Fragment_Message firstFragment;
    private Fragment_Message secondFragment;
    private Fragment_Message thirdFragment;
    private Fragment_Message fourthFragment;

    /**
     * The page to open first, read from the "index" extra; start() sets no extra, so it opens page
     * 0. The value must be 0 to 3, because it is used as a child position without clamping.
     */
    private int initialTab = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, Activity_MessageList.class);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        StatusBarUtil.setDarkStatusBarIcon(this);

        initialTab = getIntent().getIntExtra("index", 0);

        titlelayoutTitleTv.setText("通知");
        titlelayoutLeftBtn.setText("返回");

        ArrayList<Fragment> fragments = new ArrayList<>();
        firstFragment = new Fragment_Message();
        Bundle bundle = new Bundle();
        bundle.putInt("noticeType", 100);
        firstFragment.setArguments(bundle);
        fragments.add(firstFragment);
        secondFragment = new Fragment_Message();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("noticeType", 200);
        secondFragment.setArguments(bundle1);
        fragments.add(secondFragment);
        thirdFragment = new Fragment_Message();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("noticeType", 300);
        thirdFragment.setArguments(bundle2);
        fragments.add(thirdFragment);
        fourthFragment = new Fragment_Message();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("noticeType", 400);
        fourthFragment.setArguments(bundle3);
        fragments.add(fourthFragment);

        // A limit of 4 is at least the page count minus one, so all four fragments stay alive as
        // pages change.
        viewpager.setOffscreenPageLimit(4);
        // Each tab gets a quarter of the screen width; the indicator math assumes four tabs of
        // equal width.
        final int tabWidth = DensityUtil.getScreenWidth(activity) / 4;
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) indicateView.getLayoutParams();

                // Shifts the indicator by whole tabs plus the scroll fraction, then centres a 32dp
                // span within a tab. Example: tabWidth 270 px, 32dp = 96 px, page 1 at offset 0.5:
                // 270 + 135 + (270 - 96) / 2 = 492.
                layoutParams.leftMargin = (int) (tabWidth * i + tabWidth * v + (tabWidth - DensityUtil.dp2px(activity, 32.0F)) / 2);
                indicateView.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int i) {
                // Assumes the group's children are exactly the four radio buttons in page order;
                // any other child at that position would break the cast.
                RadioButton radioButton = (RadioButton) radiogroup.getChildAt(i);
                radioButton.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tab1:
                        viewpager.setCurrentItem(0);
                        break;
                    case R.id.tab2:
                        viewpager.setCurrentItem(1);
                        break;
                    case R.id.tab3:
                        viewpager.setCurrentItem(2);
                        break;
                    case R.id.tab4:
                        viewpager.setCurrentItem(3);
                        break;
                }
            }
        });

        // The adapter is set before the default tab is checked, so the setCurrentItem that the
        // check triggers has pages to select.
        viewpager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));

        //设置默认tab
        RadioButton radioButton = (RadioButton) radiogroup.getChildAt(initialTab);
        // Checking the button fires onCheckedChanged, which moves the pager to the same page.
        radioButton.setChecked(true);
    }

    @OnClick({R.id.titlelayout_left_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlelayout_left_btn:
                finish();
                break;
        }
    }

    /**
     * 设置红点显示
     */
    public void updateNumBadges(boolean show) {
        // At most one badge is visible, the one for the current page, and only when show is true;
        // show false hides all four.
        num1.setVisibility(viewpager.getCurrentItem() == 0 && show ? View.VISIBLE : View.GONE);
        num2.setVisibility(viewpager.getCurrentItem() == 1 && show ? View.VISIBLE : View.GONE);
        num3.setVisibility(viewpager.getCurrentItem() == 2 && show ? View.VISIBLE : View.GONE);
        num4.setVisibility(viewpager.getCurrentItem() == 3 && show ? View.VISIBLE : View.GONE);
    }
}
