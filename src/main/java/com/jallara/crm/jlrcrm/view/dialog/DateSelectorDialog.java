/*
 * Shows a full-width dialog at the bottom of the screen with five numeric wheels for year, month,
 * day, hour and minute, edits one Calendar with them, and passes it to a callback on confirm. The
 * selection is kept no earlier than minCalendar: setupWheels resets it to the minimum when it is
 * not later, and starts a wheel's range at the minimum's value only while every larger field
 * equals the minimum's. Each wheel handler turns the change in item index into a Calendar.add on
 * that field and then calls setupWheels to rebuild the ranges; the minute handler is the one
 * exception. onCreate binds the views and posts setupWheels so the wheels are built after layout,
 * and show() redraws them 100 ms later.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.view.wheelview.NumericWheelAdapter;
import com.jallara.crm.jlrcrm.view.wheelview.OnWheelChangedListener;
import com.jallara.crm.jlrcrm.view.wheelview.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 用于展示自定义日期选择对话框
 *
 */
public class DateSelectorDialog extends Dialog implements View.OnClickListener {

    // 选择日期回调接口
    public interface OnDateSelectedListener {
        /**
         * Receives the dialog's own selectedCalendar object, not a copy, so later edits by the
         * wheels would change the caller's value too.
         */
        void onDateSelected(Calendar selectedCalendar);
    }

    private Activity activity;
    private OnDateSelectedListener callback;
    /**
     * Lower bound for the selection; setupWheels compares against it on every rebuild.
     */
    private Calendar minCalendar;
    /**
     * Edited in place by the wheel handlers through Calendar.add, then read back by setupWheels to
     * place each wheel.
     */
    private Calendar selectedCalendar;

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    /**
     * Kept so that removeChangeListeners can detach exactly the instances that addChangeListener
     * attached; each stays null until the first setupWheels.
     */
    private OnWheelChangedListener yearListener;
    private OnWheelChangedListener monthListener;
    private OnWheelChangedListener dayListener;
    private OnWheelChangedListener hourListener;
    private OnWheelChangedListener minuteListener;

    /**
     * Minimum and selection come from two separate getInstance calls, so the selection can be a
     * few milliseconds later than the minimum. setupWheels then takes the later-than-minimum
     * branch with every field equal, which still starts each wheel at the minimum's value.
     */
    public DateSelectorDialog(Activity context, OnDateSelectedListener callback) {
        super(context, R.style.MyDialog);

        this.activity = context;
        this.callback = callback;

        new SimpleDateFormat("yyyy-MM-dd");
        Calendar.getInstance().getTime();
        minCalendar = Calendar.getInstance();
        selectedCalendar = Calendar.getInstance();
    }

    /**
     * minDate is stored by reference as the bound, while the selection gets its own clone, so
     * editing the selection never moves the bound.
     */
    public DateSelectorDialog(Activity activity, Calendar minDate, OnDateSelectedListener callback) {
        super(activity, R.style.MyDialog);

        this.activity = activity;
        this.callback = callback;
        // A null minDate falls back to the current time. Otherwise the selection starts as a
        // copy of the Calendar that was passed in.
        minCalendar = minDate == null ? Calendar.getInstance() : minDate;
        selectedCalendar = minDate == null ? Calendar.getInstance() : (Calendar) minDate.clone();
    }

    /**
     * 轮子滚动时，动态设置可选项目
     */
    private void addChangeListener(WheelView view) {
        // Picks the handler by comparing the view's identity with the five wheel fields. Each
        // handler converts an index delta into a field delta. For example, a year wheel going from
        // item 2 to item 5 adds 3 years, because item 0 is always the minimum year.
        if (view == yearWheel) {
            yearListener = new OnWheelChangedListener(){
                @Override
                public void onChanged(WheelView woowWheel, int oldValue, int newValue) {
                    selectedCalendar.add(Calendar.YEAR, newValue - oldValue);// 变化后的年份减去已显示的，得到年份差值，再动态设置年份
                    setupWheels();
                }
            };
            yearWheel.addChangingListener(yearListener);
        }
        else if (view == monthWheel) {
            monthListener = new OnWheelChangedListener(){
                @Override
                public void onChanged(WheelView woowWheel, int oldValue, int newValue) {
                    // Calendar.add keeps the day inside the new month, so Jan 31 moved by one
                    // month becomes the last day of February; setupWheels then rebuilds the day
                    // wheel for that month.
                    selectedCalendar.add(Calendar.MONTH, newValue - oldValue);
                    setupWheels();
                }
            };
            monthWheel.addChangingListener(monthListener);
        }
        else if (view == dayWheel) {
            dayListener = new OnWheelChangedListener(){
                @Override
                public void onChanged(WheelView woowWheel, int oldValue, int newValue) {
                    // Day ranges never pass the month's actual maximum, so one step cannot leave
                    // the month. setupWheels still recomputes the hour and minute ranges, which
                    // depend on whether this is the minimum's day.
                    selectedCalendar.add(Calendar.DAY_OF_MONTH, newValue - oldValue);
                    setupWheels();
                }
            };
            dayWheel.addChangingListener(dayListener);
        }
        else if (view == hourWheel) {
            hourListener = new OnWheelChangedListener(){
                @Override
                public void onChanged(WheelView woowWheel, int oldValue, int newValue) {
                    selectedCalendar.add(Calendar.HOUR_OF_DAY, newValue - oldValue);
                    setupWheels();
                }
            };
            hourWheel.addChangingListener(hourListener);
        }
        else {
            // Any view not matched above lands here. No smaller field depends on the minute, so
            // this handler only updates the Calendar and does not rebuild.
            minuteListener = new OnWheelChangedListener(){
                @Override
                public void onChanged(WheelView woowWheel, int oldValue, int newValue) {
                    selectedCalendar.add(Calendar.MINUTE, newValue - oldValue);
                }
            };
            view.addChangingListener(minuteListener);
        }
    }

    /**
     * 初始化上下文，以及每个滚轮可选的时间
     */
    private void setupWheels() {
        // Detaches all handlers first so none is attached while adapters and current items are
        // replaced. Each one is re-added right after its wheel is set.
        removeChangeListeners();

        if (selectedCalendar.compareTo(minCalendar) <= 0) {// 选中时间不晚于最小时间时，重置为最小时间
            // Copies only the instant, so the selection stays a separate object from minCalendar.
            selectedCalendar.setTime(minCalendar.getTime());
            // In this branch every wheel starts at the minimum's value and sits on item 0, so the
            // wheels show exactly the minimum. For example, a minimum minute of 40 gives the items
            // 40分 to 59分.
            minuteWheel.setViewAdapter(new NumericWheelAdapter(activity, minCalendar.get(Calendar.MINUTE), 59, "{0}分"));
            minuteWheel.setCurrentItem(0);
            addChangeListener(minuteWheel);

            hourWheel.setViewAdapter(new NumericWheelAdapter(activity, minCalendar.get(Calendar.HOUR_OF_DAY), 23, "{0}时"));
            hourWheel.setCurrentItem(0);
            addChangeListener(hourWheel);

            // Each wheel runs from the minimum's value up to the last valid value.
            dayWheel.setViewAdapter(new NumericWheelAdapter(activity, minCalendar.get(Calendar.DATE), minCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), "{0}日"));
            dayWheel.setCurrentItem(0);
            addChangeListener(dayWheel);

            // Calendar.MONTH is 0-based while the labels are 1-based, hence the +1 on the start
            // value.
            monthWheel.setViewAdapter(new NumericWheelAdapter(activity, minCalendar.get(Calendar.MONTH) + 1, 12, "{0}月"));
            monthWheel.setCurrentItem(0);
            addChangeListener(monthWheel);

            // The year range runs from the minimum year to 300 years after it, with item 0 being
            // the minimum year.
            yearWheel.setViewAdapter(new NumericWheelAdapter(activity, minCalendar.get(Calendar.YEAR), minCalendar.get(Calendar.YEAR) + 300, "{0}年"));
            yearWheel.setCurrentItem(0);
            addChangeListener(yearWheel);
        }
        else {// 选中时间晚于最小时间
            yearWheel.setViewAdapter(new NumericWheelAdapter(activity, minCalendar.get(Calendar.YEAR), minCalendar.get(Calendar.YEAR) + 300, "{0}年"));
            // The item is the year offset. For example, with a minimum of 2020 and a selection of
            // 2023, the wheel sits on item 3.
            yearWheel.setCurrentItem(selectedCalendar.get(Calendar.YEAR) - minCalendar.get(Calendar.YEAR));
            addChangeListener(yearWheel);

            if (minCalendar.get(Calendar.YEAR) == selectedCalendar.get(Calendar.YEAR)) {// 与最小时间同年时，月份从最小时间的月份开始
                monthWheel.setViewAdapter(new NumericWheelAdapter(activity, minCalendar.get(Calendar.MONTH) + 1, 12, "{0}月"));
                // The item is the month offset from the minimum. For example, a minimum in March
                // (2) and a selection in June (5) give item 3, which shows 6月.
                monthWheel.setCurrentItem(selectedCalendar.get(Calendar.MONTH) - minCalendar.get(Calendar.MONTH));
                addChangeListener(monthWheel);
            }
            else {
                monthWheel.setViewAdapter(new NumericWheelAdapter(activity, 1, 12, "{0}月"));
                // In a later year every month is offered, so the 0-based Calendar.MONTH is the
                // item directly. June (5) shows 6月.
                monthWheel.setCurrentItem(selectedCalendar.get(Calendar.MONTH));
                addChangeListener(monthWheel);
            }

            if (minCalendar.get(Calendar.YEAR) == selectedCalendar.get(Calendar.YEAR)
                && minCalendar.get(Calendar.MONTH) == selectedCalendar.get(Calendar.MONTH)) {
                // The day range starts at the minimum's day only in the minimum's own year and
                // month. The end is always the selected month's actual length, for example 29 for
                // February of a leap year.
                dayWheel.setViewAdapter(new NumericWheelAdapter(activity, minCalendar.get(Calendar.DATE), selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), "{0}日"));
                dayWheel.setCurrentItem(selectedCalendar.get(Calendar.DATE) - minCalendar.get(Calendar.DATE));
                addChangeListener(dayWheel);
            }
            else {
                dayWheel.setViewAdapter(new NumericWheelAdapter(activity, 1, selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), "{0}日"));
                // This wheel starts at 1, so the item is the day minus one.
                dayWheel.setCurrentItem(selectedCalendar.get(Calendar.DATE) - 1);
                addChangeListener(dayWheel);
            }

            if (minCalendar.get(Calendar.YEAR) == selectedCalendar.get(Calendar.YEAR)
                    && minCalendar.get(Calendar.MONTH) == selectedCalendar.get(Calendar.MONTH)
                    && minCalendar.get(Calendar.DATE) == selectedCalendar.get(Calendar.DATE)) {
                // Hours are cut below the minimum's hour only on the minimum's calendar day.
                hourWheel.setViewAdapter(new NumericWheelAdapter(activity, minCalendar.get(Calendar.HOUR_OF_DAY), 23, "{0}时"));
                hourWheel.setCurrentItem(selectedCalendar.get(Calendar.HOUR_OF_DAY) - minCalendar.get(Calendar.HOUR_OF_DAY));
                addChangeListener(hourWheel);
            }
            else {
                hourWheel.setViewAdapter(new NumericWheelAdapter(activity, 0, 23, "{0}时"));
                hourWheel.setCurrentItem(selectedCalendar.get(Calendar.HOUR_OF_DAY));
                addChangeListener(hourWheel);
            }

            if (minCalendar.get(Calendar.YEAR) == selectedCalendar.get(Calendar.YEAR)
                    && minCalendar.get(Calendar.MONTH) == selectedCalendar.get(Calendar.MONTH)
                    && minCalendar.get(Calendar.DATE) == selectedCalendar.get(Calendar.DATE)
                    && minCalendar.get(Calendar.HOUR_OF_DAY) == selectedCalendar.get(Calendar.HOUR_OF_DAY)) {
                // Minutes are cut below the minimum's minute only within the minimum's hour of
                // that day.
                minuteWheel.setViewAdapter(new NumericWheelAdapter(activity, minCalendar.get(Calendar.MINUTE), 59, "{0}分"));
                minuteWheel.setCurrentItem(selectedCalendar.get(Calendar.MINUTE) - minCalendar.get(Calendar.MINUTE));
                addChangeListener(minuteWheel);
            }
            else {
                minuteWheel.setViewAdapter(new NumericWheelAdapter(activity, 0, 59, "{0}分"));
                minuteWheel.setCurrentItem(selectedCalendar.get(Calendar.MINUTE));
                addChangeListener(minuteWheel);
            }
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        ((TextView) findViewById(R.id.dialog_title_tv)).setText("选择日期");
        // The rows map in order to year, month, day, hour and minute; the handlers and setupWheels
        // rely on this mapping.
        yearWheel = (WheelView) findViewById(R.id.one_row);
        monthWheel = (WheelView) findViewById(R.id.two_row);
        dayWheel = (WheelView) findViewById(R.id.three_row);
        hourWheel = (WheelView) findViewById(R.id.four_row);
        minuteWheel = (WheelView) findViewById(R.id.five_row);
        // Both buttons are handled by onClick, which tells them apart by view id.
        findViewById(R.id.dialog_cancel).setOnClickListener(this);
        findViewById(R.id.dialog_confirm).setOnClickListener(this);
    }

    /**
     * The null checks cover the first setupWheels call, when nothing has been attached yet. Each
     * field holds only the latest instance, because addChangeListener overwrites it.
     */
    private void removeChangeListeners() {
        if (yearListener != null) {
            yearWheel.removeChangingListener(yearListener);
        }
        if (monthListener != null) {
            monthWheel.removeChangingListener(monthListener);
        }
        if (dayListener != null) {
            dayWheel.removeChangingListener(dayListener);
        }
        if (hourListener != null) {
            hourWheel.removeChangingListener(hourListener);
        }
        if (minuteListener != null) {
            minuteWheel.removeChangingListener(minuteListener);
        }
    }

    /**
     * 刷新滚轮视图
     */
    public void invalidateWheels() {
        yearWheel.invalidate();
        monthWheel.invalidate();
        dayWheel.invalidate();
        hourWheel.invalidate();
        minuteWheel.invalidate();
    }

    /**
     * 设置对话框当前选中日期
     */
    public void setSelectedCalendar(Calendar selectedCalendar) {
        // Stored by reference, so the wheels then edit the caller's object. The new value shows
        // only when setupWheels next runs, and if it is not later than minCalendar it is reset to
        // the minimum there.
        this.selectedCalendar = selectedCalendar;
    }

    /**
     * 显示小时滚轮
     */
    public void showHourWheel() {
        // Makes only the hour wheel visible; the minute wheel keeps whatever visibility the layout
        // gives it.
        hourWheel.setVisibility(View.VISIBLE);
    }

    /**
     * 显示小时、分钟滚轮
     */
    public void showTimeWheels() {
        hourWheel.setVisibility(View.VISIBLE);
        minuteWheel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {

        // Cancel dismisses without notifying anyone. Confirm passes the current selection to the
        // callback when one was supplied, then dismisses.
        switch (v.getId()) {
            case R.id.dialog_cancel:
                this.dismiss();
                break;
            case R.id.dialog_confirm:
                if (callback != null) {
                    callback.onDateSelected(selectedCalendar);
                }
                this.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_selector);
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Sets the window width to the display width so that the bottom gravity gives a full-width
        // sheet.
        lp.width = display.getWidth();//对话框占满屏幕宽度
        this.getWindow().setAttributes(lp);
        this.getWindow().setGravity(Gravity.BOTTOM);//对话框出现在底部
        setCanceledOnTouchOutside(true);

        // Must run before the posted setupWheels, because it assigns the wheel fields that
        // setupWheels uses.
        initViews();

        // 视图加载完成后再初始化滚轮
        yearWheel.post(new Runnable() {
            @Override
            public void run() {
                setupWheels();
            }
        });
    }

    @Override
    public void show() {
        // Dialog.show runs onCreate on the first show, so yearWheel is already assigned when the
        // delayed redraw is posted.
        super.show();
        yearWheel.postDelayed(new Runnable() {// 延迟刷新滚轮视图
            @Override
            public void run() {
                invalidateWheels();
            }
        }, 100);
    }
}
