// Stand-in for CalendarView (com.haibin.calendarview, huanghaibin 3.x): not served; written from the
// app's calls.
// A month grid: a tap selects a day, a horizontal fling turns the month.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarView extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = 0xFF046CEA;

    private final Calendar mCurrentDay = new Calendar();
    private Calendar mSelectedCalendar;
    private int mYear;
    private int mMonth;
    private final TextView[] mCells = new TextView[42];
    private final GestureDetector mGestureDetector;
    private OnCalendarSelectListener mCalendarSelectListener;
    private OnMonthChangeListener mMonthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mCurrentDay.setYear(now.get(java.util.Calendar.YEAR));
        mCurrentDay.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        mCurrentDay.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        mSelectedCalendar = mCurrentDay;
        mYear = mCurrentDay.getYear();
        mMonth = mCurrentDay.getMonth();

        LinearLayout week = row();
        for (String name : WEEK) {
            week.addView(cell(name), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        for (int r = 0; r < 6; r++) {
            LinearLayout row = row();
            for (int c = 0; c < 7; c++) {
                final TextView cell = cell("");
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cell.getTag() != null) selectDay((Integer) cell.getTag());
                    }
                });
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                mCells[r * 7 + c] = cell;
            }
        }
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The library turns months with a ViewPager that follows the finger, but here only
                // a mostly horizontal fling turns the month, at once and with no animation.
                if (e1 == null || Math.abs(velocityX) < Math.abs(velocityY)) return false;
                turnMonth(velocityX < 0 ? 1 : -1);
                return true;
            }
        });
        showMonth();
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, padding, 0, padding);
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        return cell;
    }

    private void showMonth() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(mYear, mMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < mCells.length; i++) {
            int day = i - offset + 1;
            TextView cell = mCells[i];
            boolean inMonth = day >= 1 && day <= days;
            // Cells outside the month stay blank and untappable here. By default the library fills
            // them with days of the months on either side.
            cell.setText(inMonth ? String.valueOf(day) : "");
            cell.setTag(inMonth ? day : null);
            boolean selected = inMonth && mSelectedCalendar.getYear() == mYear
                    && mSelectedCalendar.getMonth() == mMonth && mSelectedCalendar.getDay() == day;
            boolean today = inMonth && mCurrentDay.getYear() == mYear
                    && mCurrentDay.getMonth() == mMonth && mCurrentDay.getDay() == day;
            cell.setBackgroundColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
            cell.setTextColor(selected ? Color.WHITE : today ? SELECTED_COLOR : Color.DKGRAY);
        }
    }

    private void selectDay(int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(mYear);
        calendar.setMonth(mMonth);
        calendar.setDay(day);
        mSelectedCalendar = calendar;
        showMonth();
        if (mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(calendar, true);
        }
    }

    private void turnMonth(int delta) {
        // No year range limits the turn here, and onCalendarOutOfRange is never called. The
        // library keeps a minimum and maximum range and reports taps outside it through that
        // callback.
        int index = mYear * 12 + (mMonth - 1) + delta;
        mYear = index / 12;
        mMonth = index % 12 + 1;
        showMonth();
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(mYear, mMonth);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mGestureDetector.onTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mCalendarSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public Calendar getSelectedCalendar() {
        return mSelectedCalendar;
    }

    public int getCurYear() {
        return mCurrentDay.getYear();
    }

    public int getCurMonth() {
        return mCurrentDay.getMonth();
    }

    public int getCurDay() {
        return mCurrentDay.getDay();
    }

    public interface OnCalendarSelectListener {

        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {

        void onMonthChange(int year, int month);
    }
}
