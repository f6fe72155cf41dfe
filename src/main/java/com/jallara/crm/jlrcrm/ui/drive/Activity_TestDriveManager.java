/*
 * Hosts three Fragment_DriveList pages in a ViewPager and uses a RadioGroup as the tab bar. Each
 * page gets a "status" argument of 1, 2 or 3, in page order. Two listeners keep the pager and the
 * tabs in step: selecting a page checks the matching RadioButton, and checking a tab moves the
 * pager to that index. The title bar's left button only finishes the activity.
 */
package com.jallara.crm.jlrcrm.ui.drive;

import android.graphics.Color;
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
import com.jallara.crm.jlrcrm.util.SoftInputAdjuster;
import com.jallara.crm.jlrcrm.view.FragmentListAdapter;

import java.util.ArrayList;

public class Activity_TestDriveManager extends BaseActivity {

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
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Only the left title button is bound here; it closes the screen without passing a result.
     */
    @OnClick({R.id.titlelayout_left_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlelayout_left_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_drive_manager);
        ButterKnife.bind(this);
        SoftInputAdjuster.attach(activity);
        titlelayout.setBackgroundColor(0);
        titlelayoutTitleTv.setText("试驾管理");
        titlelayoutLeftBtn.setText("首页");
        titlelayoutTitleTv.setTextColor(Color.WHITE);
        titlelayoutLeftBtn.setTextColor(Color.WHITE);
        titlelayoutLeftBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back1, 0, 0, 0);
        // List order fixes both the pager index and the status argument: index 0 gets status 1,
        // index 1 gets status 2, and index 2 gets status 3.
        ArrayList<Fragment> fragments = new ArrayList<>();
        Fragment_DriveList fragment1 = new Fragment_DriveList();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("status", 1);
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);
        Fragment_DriveList fragment2 = new Fragment_DriveList();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("status", 2);
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);
        Fragment_DriveList fragment3 = new Fragment_DriveList();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("status", 3);
        fragment3.setArguments(bundle3);
        fragments.add(fragment3);
        // From position 0, a limit of 3 covers every other page, so all three fragments keep their
        // views once created.
        viewpager.setOffscreenPageLimit(3);
        // This setter holds a single listener and replaces any listener set earlier.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Checking the button fires the RadioGroup listener below, which calls setCurrentItem
            // with the page already shown; for example, position 1 checks child 2 (tab2), which
            // maps back to item 1.
            @Override
            public void onPageSelected(int position) {
                // tabs are separated by divider views, so each tab sits at every second child
                ((RadioButton) radiogroup.getChildAt(position*2)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Maps the checked tab id to a page index; any other id leaves the pager unchanged.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.tab1:
                        viewpager.setCurrentItem(0);
                        break;
                    case R.id.tab2:
                        viewpager.setCurrentItem(1);
                        break;
                    case R.id.tab3:
                        viewpager.setCurrentItem(2);
                        break;
                }
            }
        });
        // The adapter is set after both listeners are attached, and it receives the three pages in
        // the list's order.
        viewpager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
    }

}
