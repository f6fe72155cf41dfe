/*
 * Shows a full-width dialog anchored to the bottom of the screen, with five numeric wheels for
 * year, month, day, hour and minute that offer only moments up to the construction time, reaching
 * back 300 years. One Calendar, selectedCalendar, holds the choice. Each wheel's change listener
 * adds its index difference to the matching field, and every wheel except the minute then calls
 * setupWheels to rebuild all ranges and positions from that calendar and reattach the listeners.
 * onCreate sizes the window, binds the views in initViews and posts the first setupWheels. The
 * confirm button hands selectedCalendar to the OnDateSelectedListener and closes the dialog.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.view.wheelview.NumericWheelAdapter;
import com.jallara.crm.jlrcrm.view.wheelview.OnWheelChangedListener;
import com.jallara.crm.jlrcrm.view.wheelview.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PastDateDialog extends Dialog implements View.OnClickListener {
    /**
     * Upper bound, read once in the constructor. It stays fixed while the dialog is open, so later
     * ranges still end at the moment of construction.
     */
    private Calendar today;
    /**
     * The one value all wheels edit in place and the object passed to the listener on confirm;
     * setupWheels derives every wheel range and position from it.
     */
    private Calendar selectedCalendar;
    private Activity activity;
    private OnDateSelectedListener listener;
    /**
     * Each listener field keeps the instance now attached to its wheel, so removeWheelListeners
     * can detach it before setupWheels attaches a new one.
     */
    private OnWheelChangedListener yearListener;
    private WheelView yearWheel;
    private OnWheelChangedListener monthListener;
    private WheelView monthWheel;
    private OnWheelChangedListener dayListener;
    private WheelView dayWheel;
    private OnWheelChangedListener hourListener;
    private WheelView hourWheel;
    private OnWheelChangedListener minuteListener;
    private WheelView minuteWheel;

    /**
     * Starts the selection at the current time; today and selectedCalendar are separate instances,
     * so wheel edits never move the upper bound.
     */
    public PastDateDialog(Activity activity, OnDateSelectedListener listener) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        this.listener = listener;
        new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        Calendar.getInstance().getTime();
        today = Calendar.getInstance();
        selectedCalendar = Calendar.getInstance();
    }

    /**
     * The given calendar is stored by reference, not copied, so wheel changes and the clamp in
     * setupWheels modify the caller's object. A null argument falls back to the current time, and
     * a value later than now becomes now on the first setupWheels.
     */
    public PastDateDialog(Activity activity, Calendar oldDateTime, OnDateSelectedListener listener) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        this.listener = listener;
        today = Calendar.getInstance();
        if (oldDateTime == null) {
            selectedCalendar = Calendar.getInstance();
        } else {
            selectedCalendar = oldDateTime;
        }
    }

    /**
     * Builds a fresh listener for the given wheel and records it in the matching field; any wheel
     * that is not year, month, day or hour gets the minute listener. Indices map to consecutive
     * values, so newValue - oldValue is the step in that field. Calendar.add carries into higher
     * fields, so subtracting one day from the 1st gives the last day of the previous month.
     */
    private void addWheelListener(WheelView wv) {
        if (wv == yearWheel) {
            yearListener = new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    selectedCalendar.add(Calendar.YEAR, newValue - oldValue);
                    setupWheels();
                }
            };
            wv.addChangingListener(yearListener);
        } else if (wv == monthWheel) {
            monthListener = new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    selectedCalendar.add(Calendar.MONTH, newValue - oldValue);
                    setupWheels();
                }
            };
            wv.addChangingListener(monthListener);
        } else if (wv == dayWheel) {
            dayListener = new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    selectedCalendar.add(Calendar.DAY_OF_MONTH, newValue - oldValue);
                    setupWheels();
                }
            };
            wv.addChangingListener(dayListener);
        } else if (wv == hourWheel) {
            hourListener = new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    selectedCalendar.add(Calendar.HOUR_OF_DAY, newValue - oldValue);
                    setupWheels();
                }
            };
            wv.addChangingListener(hourListener);
        } else {
            // Minute changes only adjust the calendar and do not rebuild the wheels, so the other
            // wheels keep their ranges.
            minuteListener = new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    selectedCalendar.add(Calendar.MINUTE, newValue - oldValue);
                }
            };
            wv.addChangingListener(minuteListener);
        }
    }

    /**
     * Rebuilds every wheel from selectedCalendar. Listeners are detached first; addWheelListener
     * always creates a new one, so this keeps each wheel at one listener from this class.
     */
    private void setupWheels() {
        removeWheelListeners();
        // A selection at or after the construction instant is pulled back to that instant;
        // compareTo counts down to the millisecond. Each wheel then ends at today's value, with
        // that last item selected.
        if (selectedCalendar.compareTo(today) >= 0) {
            selectedCalendar.setTime(today.getTime());
            //分钟
            minuteWheel.setViewAdapter(new NumericWheelAdapter(activity, 0, today.get(Calendar.MINUTE), "{0}分"));
            minuteWheel.setCurrentItem(today.get(Calendar.MINUTE));
            addWheelListener(minuteWheel);
            //小时
            hourWheel.setViewAdapter(new NumericWheelAdapter(activity, 0, today.get(Calendar.HOUR_OF_DAY), "{0}时"));
            hourWheel.setCurrentItem(today.get(Calendar.HOUR_OF_DAY));
            addWheelListener(hourWheel);
            //天
            dayWheel.setViewAdapter(new NumericWheelAdapter(activity, today.getActualMinimum(Calendar.DAY_OF_MONTH), today.get(Calendar.DAY_OF_MONTH), "{0}日"));
            dayWheel.setCurrentItem(today.get(Calendar.DAY_OF_MONTH) - 1);
            addWheelListener(dayWheel);
            //月
            monthWheel.setViewAdapter(new NumericWheelAdapter(activity, today.getActualMinimum(Calendar.MONTH) + 1, today.get(Calendar.MONTH) + 1, "{0}月"));
            monthWheel.setCurrentItem(today.get(Calendar.MONTH));
            addWheelListener(monthWheel);
            //年份
            yearWheel.setViewAdapter(new NumericWheelAdapter(activity, today.get(Calendar.YEAR) - 300, today.get(Calendar.YEAR), "{0}年"));
            yearWheel.setCurrentItem(300);
            addWheelListener(yearWheel);


        } else {
            //年份
            yearWheel.setViewAdapter(new NumericWheelAdapter(activity, today.get(Calendar.YEAR) - 300, today.get(Calendar.YEAR), "{0}年"));
            // The index is offset by 300: a selection two years before today's year lands at index
            // 298.
            yearWheel.setCurrentItem(selectedCalendar.get(Calendar.YEAR) - today.get(Calendar.YEAR) + 300);
            addWheelListener(yearWheel);
            //月
            if (today.get(Calendar.YEAR) == selectedCalendar.get(Calendar.YEAR)) {
                monthWheel.setViewAdapter(new NumericWheelAdapter(activity, today.getActualMinimum(Calendar.MONTH) + 1, today.get(Calendar.MONTH) + 1, "{0}月"));
                monthWheel.setCurrentItem(selectedCalendar.get(Calendar.MONTH));
                addWheelListener(monthWheel);
            } else {
                monthWheel.setViewAdapter(new NumericWheelAdapter(activity, selectedCalendar.getActualMinimum(Calendar.MONTH) + 1, selectedCalendar.getActualMaximum(Calendar.MONTH) + 1, "{0}月"));
                monthWheel.setCurrentItem(selectedCalendar.get(Calendar.MONTH));
                addWheelListener(monthWheel);
            }
            //天
            if (today.get(Calendar.YEAR) == selectedCalendar.get(Calendar.YEAR) && today.get(Calendar.MONTH) == selectedCalendar.get(Calendar.MONTH)) {
                dayWheel.setViewAdapter(new NumericWheelAdapter(activity, today.getActualMinimum(Calendar.DAY_OF_MONTH), today.get(Calendar.DAY_OF_MONTH), "{0}日"));
                dayWheel.setCurrentItem(selectedCalendar.get(Calendar.DAY_OF_MONTH) - 1);
                addWheelListener(dayWheel);
            } else {
                dayWheel.setViewAdapter(new NumericWheelAdapter(activity, selectedCalendar.getActualMinimum(Calendar.DAY_OF_MONTH), selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), "{0}日"));
                dayWheel.setCurrentItem(selectedCalendar.get(Calendar.DAY_OF_MONTH) - 1);
                addWheelListener(dayWheel);
            }
            //小时
            if (today.get(Calendar.YEAR) == selectedCalendar.get(Calendar.YEAR) && today.get(Calendar.MONTH) == selectedCalendar.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) == selectedCalendar.get(Calendar.DAY_OF_MONTH)) {
                hourWheel.setViewAdapter(new NumericWheelAdapter(activity, 0, today.get(Calendar.HOUR_OF_DAY), "{0}时"));
                hourWheel.setCurrentItem(selectedCalendar.get(Calendar.HOUR_OF_DAY));
                addWheelListener(hourWheel);
            } else {
                hourWheel.setViewAdapter(new NumericWheelAdapter(activity, 0, 23, "{0}时"));
                int hourIndex = selectedCalendar.get(Calendar.HOUR_OF_DAY);
                hourWheel.setCurrentItem(hourIndex);
                addWheelListener(hourWheel);
            }
            //分钟
            if (today.get(Calendar.YEAR) == selectedCalendar.get(Calendar.YEAR) && today.get(Calendar.MONTH) == selectedCalendar.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) == selectedCalendar.get(Calendar.DAY_OF_MONTH) && today.get(Calendar.HOUR_OF_DAY) == selectedCalendar.get(Calendar.HOUR_OF_DAY)) {
                minuteWheel.setViewAdapter(new NumericWheelAdapter(activity, 0, today.get(Calendar.MINUTE), "{0}分"));
                minuteWheel.setCurrentItem(selectedCalendar.get(Calendar.MINUTE));
                addWheelListener(minuteWheel);
            } else {
                minuteWheel.setViewAdapter(new NumericWheelAdapter(activity, 0, 59, "{0}分"));
                int minuteIndex = selectedCalendar.get(Calendar.MINUTE);
                minuteWheel.setCurrentItem(minuteIndex);
                addWheelListener(minuteWheel);
            }
        }
    }

    /**
     * Must run after setContentView, because it finds the wheels in the dialog's layout. The five
     * row ids map in order to year, month, day, hour and minute.
     */
    private void initViews() {
        ((TextView) findViewById(R.id.dialog_title_tv)).setText("选择日期");
        yearWheel = (WheelView) findViewById(R.id.one_row);
        monthWheel = (WheelView) findViewById(R.id.two_row);
        dayWheel = (WheelView) findViewById(R.id.three_row);
        hourWheel = (WheelView) findViewById(R.id.four_row);
        minuteWheel = (WheelView) findViewById(R.id.five_row);

        findViewById(R.id.dialog_cancel).setOnClickListener(this);
        findViewById(R.id.dialog_confirm).setOnClickListener(this);
    }

    /**
     * The null checks cover the first setupWheels call, when no listener has been created yet.
     */
    private void removeWheelListeners() {
        if (yearListener != null)
            yearWheel.removeChangingListener(yearListener);
        if (monthListener != null)
            monthWheel.removeChangingListener(monthListener);
        if (dayListener != null)
            dayWheel.removeChangingListener(dayListener);
        if (hourListener != null)
            hourWheel.removeChangingListener(hourListener);
        if (minuteListener != null)
            minuteWheel.removeChangingListener(minuteListener);
    }

    /**
     * Needs initViews to have run; before onCreate the wheel fields are still null.
     */
    public void invalidateWheels() {
        yearWheel.invalidate();
        monthWheel.invalidate();
        dayWheel.invalidate();
        hourWheel.invalidate();
        minuteWheel.invalidate();
    }

    /**
     * Only replaces the reference. The wheels show the new value at the next setupWheels, which
     * runs from onCreate's post or after a change on any wheel but the minute.
     */
    public void setSelectedCalendar(Calendar selectedCalendar) {
        this.selectedCalendar = selectedCalendar;
    }

    /**
     * Needs the views bound by initViews, so call it only once the dialog has been created.
     */
    public void showHourWheel() {
        hourWheel.setVisibility(View.VISIBLE);
    }

    public void showHourAndMinuteWheels() {
        hourWheel.setVisibility(View.VISIBLE);
        minuteWheel.setVisibility(View.VISIBLE);
    }

    /**
     * GONE removes the day wheel from the layout. selectedCalendar still holds a day, and that day
     * reaches the listener on confirm.
     */
    public void hideDayWheel() {
        dayWheel.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Confirm passes the live selectedCalendar, not a copy, then dismisses. Cancel only
        // dismisses, though earlier wheel moves have already changed the calendar.
        switch (v.getId()) {
            case R.id.dialog_confirm:
                if (listener != null) {
                    listener.onDateSelected(selectedCalendar);
                }
                PastDateDialog.this.dismiss();
                break;
            case R.id.dialog_cancel:
                PastDateDialog.this.dismiss();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.dialog_date_selector);
        Display d = activity.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
        // Display.getWidth gives the screen width in pixels, so the dialog anchored to the bottom
        // spans the full width.
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        getWindow().setAttributes(p); //设置生效
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        initViews();

        // setupWheels is posted to the year wheel's message queue, not called directly, so it runs
        // on the UI thread after onCreate returns.
        yearWheel.post(new Runnable() {
            public void run() {
                setupWheels();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Redraws all wheels 100 ms after showing. This relies on onCreate having bound them,
        // which the first call to super.show triggers.
        yearWheel.postDelayed(new Runnable() {
            @Override
            public void run() {
                invalidateWheels();
            }
        }, 100);
    }


    /**
     * 日期选择监听接口
     */
    public interface OnDateSelectedListener {
        /**
         * 日期选择回调
         */
        void onDateSelected(Calendar selectedCalendar);
    }
}
