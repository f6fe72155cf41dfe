/*
 * Shows a full-screen calendar page: a title bar above a container into which the calendar
 * fragment is placed. Callers open it with start, and onCreate sets up the status bar icons,
 * layout, view binding and title bar before adding the fragment. The left title button handles the
 * only click, closing every stacked activity except the main one.
 */
package com.jallara.crm.jlrcrm.ui.calendar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.ui.main.Activity_Main;
import com.jallara.crm.jlrcrm.util.ActivityStack;
import com.jallara.crm.jlrcrm.util.SoftInputAdjuster;
import com.jallara.crm.jlrcrm.util.StatusBarUtil;

public class Activity_Calendar extends BaseActivity {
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

    /**
     * Launches this activity with an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, Activity_Calendar.class);
        context.startActivity(intent);
    }

    @OnClick({
            R.id.titlelayout_left_btn,
    })
    public void onClick(View view) {
        // Only the left title button is wired to this handler, so other ids fall through and do
        // nothing.
        switch (view.getId()) {
            case R.id.titlelayout_left_btn:
                // Passes Activity_Main.class to ActivityStack's finishAllExcept, which closes this
                // screen together with any others above the main one.
                ActivityStack.getInstance().finishAllExcept(Activity_Main.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setDarkStatusBarIcon(this);
        setContentView(R.layout.activity_calendar);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout; the bound fields stay null until this call.
        ButterKnife.bind(this);

        SoftInputAdjuster.attach(activity);

        titlelayoutTitleTv.setText("日历");
        titlelayoutLeftBtn.setText("首页");
        titlelayoutLeftBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back1, 0, 0, 0);
        titlelayoutLeftBtn.setTextColor(Color.WHITE);
        titlelayoutTitleTv.setTextColor(Color.WHITE);
        // The title bar is drawn black with white title and button text.
        titlelayout.setBackgroundColor(Color.parseColor("#000000"));

        // On recreation the fragment manager restores the existing fragment itself, so adding
        // another here would place a second copy in the container.
        if (savedInstanceState == null) {
            CalendarFragment fragment = new CalendarFragment();

            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
