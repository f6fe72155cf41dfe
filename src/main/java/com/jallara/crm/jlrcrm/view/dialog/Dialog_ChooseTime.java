/*
 * Builds in code a bottom sheet with a cancel, title and OK bar above two hour wheels that share
 * one list of 24 labels, preset to the current hour and the hour after. OK checks the pair, passes
 * the labels at both selected indexes to the listener if one is set, and closes. Cancel, or a
 * touch outside, only closes. The listener is read only when OK is clicked, so it may be set at
 * any time before that.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.util.ToastUtils;
import com.jallara.crm.jlrcrm.view.wheelview.WheelAdapter;
import com.jallara.crm.jlrcrm.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Bottom picker of an appointment time slot: a start and an end hour, reported as "HH:00".
 */
public class Dialog_ChooseTime extends Dialog implements View.OnClickListener {

    private Activity activity;
    private TimeSelectListener listener;
    /**
     * Holds the 24 labels "00:00" to "23:00", so a wheel index equals the hour, indexes compare as
     * hours and each maps straight back to its label.
     */
    private List<String> hours = new ArrayList<>();
    private WheelView startWheel;
    private WheelView endWheel;
    private TextView cancelView;

    public Dialog_ChooseTime(Activity activity) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        // Filled in the constructor so the list is complete before onCreate gives it to both wheel
        // adapters.
        for (int i = 0; i < 24; i++) {
            hours.add(String.format("%02d:00", i));
        }
    }

    public void setListener(TimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts 14dp to pixels for the current density, e.g. 42px at density 3, used as padding
        // on every side of each bar text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, activity.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        cancelView = new TextView(activity);
        cancelView.setText("取消");
        TextView titleView = new TextView(activity);
        titleView.setText("预约时间段");
        TextView okView = new TextView(activity);
        okView.setText("确定");
        // Zero width with weight 1 gives the three bar texts equal thirds of the bar width.
        for (TextView view : new TextView[]{cancelView, titleView, okView}) {
            view.setPadding(padding, padding, padding, padding);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            view.setTextColor(0xFF333333);
            view.setGravity(Gravity.CENTER);
            bar.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER_VERTICAL);
        startWheel = new WheelView(activity);
        endWheel = new WheelView(activity);
        startWheel.setViewAdapter(new WheelAdapter<>(activity, hours));
        endWheel.setViewAdapter(new WheelAdapter<>(activity, hours));
        // At 14:xx the wheels show 14:00 and 15:00; at 23:xx the end is clamped to index 23, since
        // index 24 does not exist, so both show 23:00.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        startWheel.setCurrentItem(hour);
        endWheel.setCurrentItem(Math.min(hour + 1, 23));
        TextView toView = new TextView(activity);
        toView.setText("至");
        wheels.addView(startWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(toView);
        wheels.addView(endWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);

        setContentView(root);
        // The width is set after setContentView so the sheet spans the full window width, then it
        // is anchored at the bottom.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel and OK texts have this listener, so any other view reaching here is OK.
        if (v == cancelView) {
            dismiss();
            return;
        }
        // As in Dialog_DoubleTimeSelect, only a start later than the end is rejected.
        if (startWheel.getCurrentItem() > endWheel.getCurrentItem()) {
            ToastUtils.showToastResource(activity, R.string.time_start_larger_end_not_allowed, ToastUtils.DURATION_SHORT);
            return;
        }
        if (listener != null) {
            // Both labels come from the same list, so a start equal to the end, e.g. "09:00" and
            // "09:00", is passed on as it is.
            listener.onTimeSelected(hours.get(startWheel.getCurrentItem()), hours.get(endWheel.getCurrentItem()));
        }
        dismiss();
    }

    public interface TimeSelectListener {
        void onTimeSelected(String start, String end);
    }
}
