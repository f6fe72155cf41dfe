/*
 * Shows a bottom-anchored, full-width dialog where the user picks a begin date and an end date
 * with year, month and day wheels, then confirms both together. Tapping the begin or end label
 * sets which date is being edited, and applyDate reloads that date into the wheels through
 * initWheels. Wheel change listeners rebuild the month and day ranges, and updateDateText writes
 * the result into beginDate or endDate, chosen by timeType. On confirm, both hyphenated strings
 * are parsed and compared, and the listener is called only when begin is not after end.
 */
package com.jallara.crm.jlrcrm.widget.double_select_time;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.util.ToastUtils;
import com.jallara.crm.jlrcrm.util.DateUtils2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Dialog Double Time Select
 */

public class Dialog_DoubleTimeSelect extends Dialog implements View.OnClickListener {


    /**
     * Used for string and color resources and for the toast, so it must be set by a constructor
     * that takes it.
     */
    private Context context;

    /**
     * Looked up again on every applyDate call, so they are null until the first applyDate.
     */
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;

    /**
     * Month numbers as strings: 31-day and 30-day months. February is in neither list, so it falls
     * through to the leap-year check.
     */
    private List<String> longMonths;
    private List<String> shortMonths;

    /**
     * The date currently loaded into the wheels; initMonth is 0-based, while initDay holds the
     * calendar day.
     */
    private int initYear;
    private int initMonth;
    private int initDay;

    /**
     * Taken from the time part of the date given to applyDate, or from the current clock.
     */
    private int currentHour;
    private int currentMinute;


    private int currentYear;
    /**
     * When maxDate has three parts, initWheels overwrites these with the max date's month and day,
     * which then cap the last month and day that can be picked.
     */
    private int currentMonth;//下标
    private int currentDay;//真实显示的值

    private int selectedYear;

    /**
     * Its background is switched to show whether the begin or the end date is being edited.
     */
    private LinearLayout timeLayout;
    private TextView beginTimeView;
    private TextView endTimeView;

    private OnDateSelectListener dateListener;

    /**
     * Limits in yyyy-MM-dd form; initWheels reads their year, month and day fields.
     */
    private String minDate;
    private String maxDate;
    /**
     * The current selections in yyyy-MM-dd form; they are parsed on confirm and reloaded into the
     * wheels when their label is tapped.
     */
    private String beginDate;
    private String endDate;

    public static final String YEAR = "year";
    public static final String MONTH = "month";
    public static final String DAY = "day";

    /**
     * Static, so every instance of the dialog shares these; initWheels overwrites them from
     * minDate and maxDate when those split into three parts.
     */
    private static int minYear = 1990;
    private static int maxYear = 2100;

    private final int pickerFlags = 119;

    /**
     * When true, the year wheel starts on its last item and updateDateText reads the year from the
     * adapter's first item.
     */
    private boolean yearFixed = false; // 是否固定年
    /**
     * Nothing in this class sets this to true, so applyDate keeps the minute wheel hidden.
     */
    private boolean minuteShown = false;
    /**
     * When true, the month range starts at the loaded month and updateDateText reads the month
     * from the adapter's first item.
     */
    private boolean monthFixed = false; // 是否固定月

    /**
     * Picks which of the two dates the wheels edit; it also selects the day range in initWheels
     * and the target field in updateDateText.
     */
    private TIME_TYPE timeType = TIME_TYPE.TYPE_START;

    /**
     * Applies only the bottom-dialog style; the content view, wheels and dates are set up by the
     * other constructors.
     */
    public Dialog_DoubleTimeSelect(Context context) {
        super(context, R.style.PopBottomDialogStyle);
    }

    /**
     * @param context
     * @param beginDate initial begin date,date format yyyy-MM-dd
     * @param minDate   limit the min date,date format yyyy-MM-dd
     */
    public Dialog_DoubleTimeSelect(Context context, String beginDate, String minDate) {
        super(context, R.style.PopBottomDialogStyle);

        this.context = context;
        this.minDate = minDate;
        setContentView(R.layout.popwindow_bottom_layout);
        setCanceledOnTouchOutside(true);// 点击外部可取消


        // Pins the window to the bottom edge at full screen width. setContentView comes first so
        // that bindViews and applyDate can find their views.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        bindViews();

        // Fills initYear, initMonth and initDay (today when beginDate is empty) and builds the
        // wheels. It must run before the formatting below, which reads those fields.
        applyDate(beginDate, false);

        String month = String.format("%02d", initMonth + 1);
        String day = String.format("%02d", initDay);
        String year = String.format("%02d", initYear);

        if (!TextUtils.isEmpty(beginDate)) {
            this.beginDate = beginDate;
            // Both labels start at the given begin date, shown with dots, e.g. "2024-05-01"
            // becomes "2024.05.01".
            beginTimeView.setText(buildDateLabel(context.getString(R.string.begin_at), beginDate.replaceAll("-", ".")));
            endDate = beginDate;
            endTimeView.setText(buildDateLabel(context.getString(R.string.end_at), beginDate.replaceAll("-", ".")));
        } else {
            // With an empty beginDate, applyDate leaves today's values in initYear, initMonth and
            // initDay, with initMonth 0-based, so the month is formatted plus one; %02d pads single
            // digits, e.g. month 3 gives "03".
            this.beginDate = year + "-" + month + "-" + day;
            beginTimeView.setText(buildDateLabel(context.getString(R.string.begin_at), year + "." + month + "." + day));
            endDate = year + "-" + month + "-" + day;
            endTimeView.setText(buildDateLabel(context.getString(R.string.end_at), year + "." + month + "." + day));
        }
    }

    /**
     * @param context
     * @param minDate   limit the min date,date format yyyy-MM-dd
     * @param beginDate initial begin date,date format yyyy-MM-dd
     * @param maxDate   limit the max date,date format yyyy-MM-dd
     */
    public Dialog_DoubleTimeSelect(Context context, String minDate, String beginDate, String maxDate) {
        super(context, R.style.PopBottomDialogStyle);

        this.context = context;
        this.minDate = minDate;
        this.maxDate = maxDate;
        setContentView(R.layout.popwindow_bottom_layout);
        setCanceledOnTouchOutside(true);// 点击外部可取消


        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        bindViews();

        applyDate(beginDate, false);

        String month = String.format("%02d", initMonth + 1);
        String day = String.format("%02d", initDay);
        String year = String.format("%02d", initYear);

        if (!TextUtils.isEmpty(beginDate)) {
            this.beginDate = beginDate;
            beginTimeView.setText(buildDateLabel(context.getString(R.string.begin_at), beginDate.replaceAll("-", ".")));
            // The end starts at maxDate, so maxDate must be non-null whenever beginDate is
            // non-empty.
            endDate = maxDate;
            endTimeView.setText(buildDateLabel(context.getString(R.string.end_at), maxDate.replaceAll("-", ".")));
        } else {
            this.beginDate = year + "-" + month + "-" + day;
            beginTimeView.setText(buildDateLabel(context.getString(R.string.begin_at), year + "." + month + "." + day));
            endDate = year + "-" + month + "-" + day;
            endTimeView.setText(buildDateLabel(context.getString(R.string.end_at), year + "." + month + "." + day));
        }
    }



    /**
     * Sets the ranges and start positions of all wheels from the loaded init* values, the min and
     * max limits, and timeType. Each wheel's current index is a value minus the adapter's first
     * value.
     */
    private void initWheels() {
        Calendar c = Calendar.getInstance();
        currentYear = c.get(Calendar.YEAR);
        currentMonth = c.get(Calendar.MONTH);
        currentDay = c.get(Calendar.DAY_OF_MONTH);

        // minDate must be non-null here; its year sets the first year on the wheel.
        String[] minDateArr = minDate.split("-");

        // The constructor that takes no maxDate relies on this fallback, so the last year comes
        // from the current date.
        if (TextUtils.isEmpty(maxDate)) {
            maxDate = DateUtils2.getCurrentDate();
        }
        String[] maxDateArr = maxDate.split("-");
        if (minDateArr.length > 2) {
            minYear = Integer.parseInt(minDateArr[0]);
        }
        if (maxDateArr.length > 2) {
            maxYear = Integer.parseInt(maxDateArr[0]);
            currentMonth = Integer.parseInt(maxDateArr[1]) - 1;
            currentDay = Integer.parseInt(maxDateArr[2]);
        }
        String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
        String[] months_little = {"4", "6", "9", "11"};

        longMonths = Arrays.asList(months_big);
        shortMonths = Arrays.asList(months_little);

        // 年
        yearWheel.setAdapter(new NumericWheelAdapter2(minYear, maxYear));// 设置"年"的显示数据

        yearWheel.setLabel("");// 添加文字
        // year
        int curYearIndex = (yearFixed || initYear == 0) ? maxYear - minYear : initYear - minYear;
        yearWheel.setCurrentItem(curYearIndex);
        yearWheel.setCyclic(false);// 不可循环滚动


        // With a fixed month the range starts at the loaded month, and index 0 below selects it.
        int minMonth = monthFixed ? initMonth + 1 : 1;
        // month

        if (maxYear == initYear) {
            // In the max year, months stop at the max date's month. currentMonth is 0-based, so 4
            // gives the range 1..5.
            monthWheel.setAdapter(new NumericWheelAdapter2(minMonth, currentMonth + 1));//根据年来定当前显示月份
        } else {
            monthWheel.setAdapter(new NumericWheelAdapter2(minMonth, 12));//根据年来定当前显示月份
        }

        monthWheel.setLabel("");// 添加文字
        // The range starts at 1, so index initMonth shows month initMonth+1.
        monthWheel.setCurrentItem(monthFixed ? 0 : initMonth);// 初始化时显示的数据
        monthWheel.setCyclic(false);// 不可循环滚动


        // day
        // 判断大小月及是否闰年,用来确定"日"的数据
        if (initYear < maxYear || initMonth < currentMonth) {
            // Taken when the loaded date is before the max year or before the max month, so the
            // whole month can be picked.
            if (longMonths.contains(String.valueOf(initMonth + 1))) {
                dayWheel.setAdapter(new NumericWheelAdapter2(1, 31));
            } else if (shortMonths.contains(String.valueOf(initMonth + 1))) {
                dayWheel.setAdapter(new NumericWheelAdapter2(1, 30));
            } else {
                // 闰年
                if (((yearWheel.getCurrentItem() + minYear) % 4 == 0 && (yearWheel.getCurrentItem() + minYear) % 100 != 0) || (yearWheel.getCurrentItem() + minYear) % 400 == 0) {
                    // Gregorian rule: divisible by 4 but not by 100, or divisible by 400. For
                    // example 2024 gives 29 days and 2100 gives 28.
                    dayWheel.setAdapter(new NumericWheelAdapter2(1, 29));
                } else {
                    dayWheel.setAdapter(new NumericWheelAdapter2(1, 28));
                }
            }
        } else {
            // This is the limit month: the end date can reach the max date's day.
            if (timeType == TIME_TYPE.TYPE_END) {
                dayWheel.setAdapter(new NumericWheelAdapter2(1, Integer.parseInt(maxDateArr[2])));// 设置"日"的显示数据
            } else if (timeType == TIME_TYPE.TYPE_START) {
                // When editing the begin date in the limit month, days start at the min date's day
                // if the min date lies in that month, else at 1, and end at currentDay.
                dayWheel.setAdapter(new NumericWheelAdapter2(Integer.parseInt(minDateArr[0]) == initYear && Integer.parseInt(minDateArr[1]) - 1 == initMonth ? Integer.parseInt(minDateArr[2]) : 1, currentDay));// 从最小日期的日开始
            } else {
                dayWheel.setAdapter(new NumericWheelAdapter2(1, currentDay));// 设置"日"的显示数据
            }
        }

        dayWheel.setLabel("");// 添加文字
        // Converts the day into an index from the adapter's first value, e.g. a range starting at
        // 10 with day 12 gives index 2. A zero initDay falls back to currentDay.
        dayWheel.setCurrentItem((initDay == 0 ? currentDay : initDay) - Integer.parseInt(dayWheel.getAdapter().getItem(0)));// 初始化时显示的数据
        dayWheel.setCyclic(true);// 可循环滚动

        // time
        hourWheel.setAdapter(new NumericWheelAdapter2(0, 23));// 设置"小时"的显示数据
        hourWheel.setLabel("");// 添加文字
        // Hidden unless showTime is true, but still positioned from the parsed or current time.
        hourWheel.setCurrentItem(currentHour);// 初始化时显示的数据
        hourWheel.setCyclic(true);// 可循环滚动

        // minute
        minuteWheel.setAdapter(new NumericWheelAdapter2(0, 59));// 设置"分"的显示数据
        minuteWheel.setLabel("");// 添加文字
        minuteWheel.setCurrentItem(currentMinute);// 初始化时显示的数据
        minuteWheel.setCyclic(true);

        //日期字体大小
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.ymd_text_size);
        // The same pixel size is given to all five wheels so they line up.
        dayWheel.textSize = textSize;
        monthWheel.textSize = textSize;
        yearWheel.textSize = textSize;
        hourWheel.textSize = textSize;
        minuteWheel.textSize = textSize;

    }

    /**
     * Rebuilds the month and day ranges when the year changes, then rewrites the active date.
     */
    private OnWheelChangedListener yearChangeListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Wheel items start at minYear, so index plus minYear is the year.
            int n_year = newValue + minYear;

            selectedYear = n_year;

            // Any year before the max year allows all 12 months; the max year stops at the max
            // date's month.
            if (n_year < maxYear) {// if the year is before the max year,month start from 1 to 12
                monthWheel.setAdapter(new NumericWheelAdapter2(1, 12));
            } else if (n_year >= maxYear) {// otherwise month start from 1 to currentMonth
                monthWheel.setAdapter(new NumericWheelAdapter2(1, currentMonth + 1));
            }

            // The month is reset to the first item so that it always lies inside the new range.
            monthWheel.setCurrentItem(0);

            // The day range is chosen for the month now on the wheel, using the same long, short
            // and February rules as initWheels.
            if (longMonths.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                dayWheel.setAdapter(new NumericWheelAdapter2(1, 31));
            } else if (shortMonths.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                dayWheel.setAdapter(new NumericWheelAdapter2(1, 30));
            } else {
                if (((n_year % 4 == 0 && n_year % 100 != 0) || n_year % 400 == 0)) {
                    dayWheel.setAdapter(new NumericWheelAdapter2(1, 29));
                } else {
                    dayWheel.setAdapter(new NumericWheelAdapter2(1, 28));
                }
            }

            // Runs after the adapters are replaced, so the written date reflects the new ranges.
            updateDateText();

            // Reapplies the current positions to the rebuilt adapters.
            monthWheel.setCurrentItem(monthWheel.getCurrentItem());
            dayWheel.setCurrentItem(dayWheel.getCurrentItem());

        }
    };

    private OnWheelChangedListener monthChangeListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // The month range starts at 1 unless monthFixed is set, so index plus one is the
            // month.
            int n_month = newValue + 1;

            // The cap to currentDay applies whenever the year wheel shows the max year.
            if (n_month == currentMonth + 1 && yearWheel.getCurrentItem() + minYear == maxYear) {
                dayWheel.setAdapter(new NumericWheelAdapter2(1, currentDay));
            } else if (longMonths.contains(String.valueOf(n_month))) {
                dayWheel.setAdapter(new NumericWheelAdapter2(1, 31));
            } else if (shortMonths.contains(String.valueOf(n_month))) {
                dayWheel.setAdapter(new NumericWheelAdapter2(1, 30));
            } else {
                // In February the year comes from the year wheel, so the day count follows the
                // year being shown.
                if (((yearWheel.getCurrentItem() + minYear) % 4 == 0 && (yearWheel.getCurrentItem() + minYear) % 100 != 0) || (yearWheel.getCurrentItem() + minYear) % 400 == 0) {
                    dayWheel.setAdapter(new NumericWheelAdapter2(1, 29));
                } else {
                    dayWheel.setAdapter(new NumericWheelAdapter2(1, 28));
                }
            }

            updateDateText();

            dayWheel.setCurrentItem(dayWheel.getCurrentItem());

        }
    };

    private OnWheelChangedListener dayChangeListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Keeps the wheel on the chosen item before the date text is rebuilt from it.
            dayWheel.setCurrentItem(newValue);
            updateDateText();
        }
    };

    /**
     * 初始化控件
     */
    private void bindViews() {
        // The four clickable views (cancel, ok, begin label and end label) all go to onClick,
        // which dispatches by id.
        timeLayout = findViewById(R.id.ll_tclTimeToTime);
        beginTimeView = findViewById(R.id.tv_tclBeginTime);
        endTimeView = findViewById(R.id.tv_tclEndTime);

        findViewById(R.id.tv_tclCancel).setOnClickListener(this);
        findViewById(R.id.tv_tclOk).setOnClickListener(this);
        beginTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
    }

    /**
     * Joins a prefix label and a date value, coloring and enlarging only the value part.
     */
    private SpannableString buildDateLabel(String sensorTime, String value) {
        SpannableString spannableString;
        spannableString = new SpannableString(sensorTime + value);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.black33));
        // The spans run from the end of the prefix to the end of the text, e.g. a 7-character
        // prefix starts them at index 7. With EXCLUSIVE_INCLUSIVE, text appended at the end joins
        // the span.
        spannableString.setSpan(colorSpan, sensorTime.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.33f);
        spannableString.setSpan(sizeSpan, sensorTime.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannableString;
    }

    private void updateDateText() {
        // The year and month come from the wheel positions, or from the adapters' first items when
        // they are fixed.
        int year = yearFixed ? Integer.parseInt(yearWheel.getAdapter().getItem(0)) : yearWheel.getCurrentItem() + minYear;
        int month = monthFixed ? Integer.parseInt((monthWheel.getAdapter().getItem(0))) : monthWheel.getCurrentItem() + 1;
        // The day is read from the adapter item at the wheel position, so the stored day matches
        // the value shown.
        int day = Integer.parseInt(dayWheel.getAdapter().getItem(dayWheel.getCurrentItem()));

        // %02d pads the month and day to two digits, e.g. 5 gives "05"; a four-digit year is
        // unchanged.
        String mm = String.format("%02d", month);
        String dd = String.format("%02d", day);
        String yy = String.format("%02d", year);

        String dbBeginTime;
        // The hyphenated form is stored for parsing on confirm, and the dotted form is shown in
        // the label.
        if (timeType == TIME_TYPE.TYPE_START) {
            beginDate = yy + "-" + mm + "-" + dd;
            dbBeginTime = yy + "." + mm + "." + dd;
            beginTimeView.setText(buildDateLabel(context.getString(R.string.begin_at), dbBeginTime));
        } else {
            endDate = yy + "-" + mm + "-" + dd;
            dbBeginTime = yy + "." + mm + "." + dd;
            endTimeView.setText(buildDateLabel(context.getString(R.string.end_at), dbBeginTime));
        }
    }

    /**
     * 应用DateTimePicker显示所需的日期值
     *
     * @param date 格式yyyy-MM-dd h:m
     */
    public void applyDate(String date, boolean showTime) {
        // Defaults come from the current date and time, so a null or short date leaves today in
        // place.
        Calendar c = Calendar.getInstance();
        initYear = c.get(Calendar.YEAR);
        initMonth = c.get(Calendar.MONTH);
        initDay = c.get(Calendar.DAY_OF_MONTH);
        currentHour = c.get(Calendar.HOUR_OF_DAY);
        currentMinute = c.get(Calendar.MINUTE);

        c.clear();

        // Only a string that splits into at least three parts on "-" replaces the defaults; each
        // part must be numeric, or parseInt throws.
        if (date != null) {
            String[] dates = date.split("-");
            if (dates.length > 2) {
                initYear = Integer.parseInt(dates[0]);
                // A month field parsed from the date string is stored minus one (a "05" gives
                // initMonth 4), matching the 0-based default from the Calendar above.
                initMonth = Integer.parseInt(dates[1]) - 1;
                String dd = dates[2];
                // The day part may carry a " HH:mm" suffix, e.g. "12 08:30" gives day 12, hour 8
                // and minute 30.
                String[] day_time = dd.split(" ");
                initDay = Integer.parseInt(day_time[0]);
                // The hour and minute are replaced only when the time has at least two
                // colon-separated fields.
                if (day_time.length > 1) {
                    String[] times = day_time[1].split(":");
                    if (times.length > 1) {
                        currentHour = Integer.parseInt(times[0]);
                        currentMinute = Integer.parseInt(times[1]);
                    }
                }
            }
        }

        yearWheel = findViewById(R.id.year);
        monthWheel = findViewById(R.id.month);
        dayWheel = findViewById(R.id.day);
        hourWheel = findViewById(R.id.hour);
        minuteWheel = findViewById(R.id.minute);

        // Without showTime both time wheels are hidden, and the minute wheel also follows
        // minuteShown.
        if (!showTime) {
            hourWheel.setVisibility(View.GONE);
            minuteWheel.setVisibility(View.GONE);
        }

        if (!minuteShown) {
            minuteWheel.setVisibility(View.GONE);
        }

        // Each unit label copies its wheel's visibility, so hidden wheels leave no stray units.
        findViewById(R.id.tv_yearUnit).setVisibility(yearWheel.getVisibility());
        findViewById(R.id.tv_monthUnit).setVisibility(monthWheel.getVisibility());
        findViewById(R.id.tv_dayUnit).setVisibility(dayWheel.getVisibility());
        findViewById(R.id.v_dayAndMinute).setVisibility(showTime ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_hourUnit).setVisibility(hourWheel.getVisibility());
        findViewById(R.id.tv_minuteUnit).setVisibility(minuteWheel.getVisibility());

        // Needs the wheels found above and the init* fields parsed above.
        initWheels();

        // Removing before adding keeps each listener registered once, even though every begin or
        // end tap calls applyDate again.
        yearWheel.removeChangingListener(yearChangeListener);
        monthWheel.removeChangingListener(monthChangeListener);
        dayWheel.removeChangingListener(dayChangeListener);

        yearWheel.addChangingListener(yearChangeListener);
        monthWheel.addChangingListener(monthChangeListener);
        dayWheel.addChangingListener(dayChangeListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tclOk:
                // Parses both dates in yyyy-MM-dd form; equal dates pass, since only a strictly
                // later begin is refused.
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                try {
                    // When begin is after end, a toast shows and the dialog stays open for
                    // correction.
                    if (format.parse(beginDate).getTime() > format.parse(endDate).getTime()) {
                        ToastUtils.showToastResource(context, R.string.time_start_larger_end_not_allowed, 1000);
                        return;
                    }

                    // The listener is optional; when it is null, the dialog just closes.
                    if (dateListener != null) {
                        dateListener.onDateSelected(beginDate, endDate);
                    }

                    dismiss();
                } catch (ParseException e) {
                    // On a parse failure the listener is not called and the dialog stays open.
                    e.printStackTrace();
                }
                break;
            case R.id.tv_tclBeginTime://开始
                // timeType is set before applyDate because initWheels and later updateDateText
                // read it.
                timeType = TIME_TYPE.TYPE_START;
                applyDate(beginDate, false);
                // The background marks which date is now being edited.
                timeLayout.setBackgroundResource(R.drawable.begin_time_bg);
                break;
            case R.id.tv_tclEndTime://结束
                timeType = TIME_TYPE.TYPE_END;
                applyDate(endDate, false);
                timeLayout.setBackgroundResource(R.drawable.end_time_bg);
                break;
            case R.id.tv_tclCancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Puts the dialog into begin-date editing and reloads the begin date into the wheels, as
     * tapping the begin label does.
     */
    public void showBeginTime() {
        timeType = TIME_TYPE.TYPE_START;
        applyDate(beginDate, false);
        timeLayout.setBackgroundResource(R.drawable.begin_time_bg);
    }

    /**
     * 当日期被选中时回调
     */
    public interface OnDateSelectListener {
        /**
         * Receives both dates in the hyphenated form that the confirm check has just parsed.
         */
        void onDateSelected(String beginDate, String endDate);
    }

    /**
     * Tells which label's date the wheels currently write to.
     */
    private enum TIME_TYPE {
        TYPE_START,//开始时间
        TYPE_END//结束时间
    }

    /**
     * Replaces any earlier listener; passing null turns off the callback.
     */
    public void setDateListener(OnDateSelectListener l) {
        this.dateListener = l;
    }
}
