/*
 * Builds its whole view in code: a dimmed full-width backdrop holding a white panel with year and
 * month wheels and two buttons. Each button dismisses the popup and then tells the listener; the
 * confirm handler turns the wheels' item indices back into a date using minYear, captured when the
 * popup was built.
 */
package com.jallara.crm.jlrcrm.view;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.view.popwindows.BasePopwindow;
import com.jallara.crm.jlrcrm.view.wheelview.NumericWheelAdapter;
import com.jallara.crm.jlrcrm.view.wheelview.WheelView;

import java.util.Calendar;

/**
 * Drop-down year and month picker under a filter bar. 确定 passes the first day of the chosen
 * month, 不限 passes null.
 */
public class DatePopWindow extends BasePopwindow {

    /**
     * Years shown on each side of the current year.
     */
    private static final int YEAR_SPAN = 10;

    public DatePopWindow(Activity activity, final OnDateSelectListener listener) {
        super(new LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final Calendar today = Calendar.getInstance();
        // With current year Y, minYear is Y-10 and the year wheel's upper bound is Y+10.
        final int minYear = today.get(Calendar.YEAR) - YEAR_SPAN;
        // 14dp in pixels, truncated: 42 at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, activity.getResources().getDisplayMetrics());

        LinearLayout root = (LinearLayout) getContentView();
        root.setOrientation(LinearLayout.VERTICAL);
        // Half-transparent black dims the screen below the panel.
        root.setBackgroundColor(0x80000000);
        // A tap on the dimmed area closes the popup.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // Clickable so taps on the panel are consumed and never reach the backdrop's dismiss
        // listener.
        panel.setClickable(true);
        root.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        final WheelView yearWheel = new WheelView(activity);
        final WheelView monthWheel = new WheelView(activity);
        yearWheel.setViewAdapter(new NumericWheelAdapter(activity, minYear, minYear + 2 * YEAR_SPAN, "{0}年"));
        monthWheel.setViewAdapter(new NumericWheelAdapter(activity, 1, 12, "{0}月"));
        // Index 0 is minYear, so this selects index YEAR_SPAN, the current year.
        yearWheel.setCurrentItem(today.get(Calendar.YEAR) - minYear);
        // Calendar.MONTH is zero-based, matching the wheel where index 0 is month 1.
        monthWheel.setCurrentItem(today.get(Calendar.MONTH));
        // Zero width with weight 1 splits the row evenly between the two wheels.
        wheels.addView(yearWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(monthWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        panel.addView(wheels);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView clear = new TextView(activity);
        clear.setText("不限");
        TextView confirm = new TextView(activity);
        confirm.setText("确定");
        // Shared style; colors are set per button below.
        for (TextView button : new TextView[]{clear, confirm}) {
            button.setGravity(Gravity.CENTER);
            button.setPadding(padding, padding, padding, padding);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        clear.setTextColor(0xFF666666);
        confirm.setTextColor(Color.WHITE);
        confirm.setBackgroundColor(0xFF0C121C);
        panel.addView(buttons);

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onDateSelected(null);
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // clear() wipes the current time of day, so the result is midnight on the first of
                // the month.
                Calendar date = Calendar.getInstance();
                date.clear();
                // Example with minYear Y-10: year index 12 and month index 2 give March 1 of Y+2.
                date.set(minYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
                if (listener != null) {
                    listener.onDateSelected(date);
                }
            }
        });
    }

    public interface OnDateSelectListener {
        void onDateSelected(Calendar date);
    }
}
