/*
 * Static helpers that parse, compare and format date-time strings and epoch milliseconds through
 * SimpleDateFormat, Calendar and the local-time getters of Date. formatDateString is the
 * normalizer most string helpers run first: it turns 'T' and '/' into the dash-and-space layout,
 * then re-renders the value in a target pattern. parseDate is the shared parser: an empty string
 * yields the current time, a parse failure yields null, and parseDateMillis and parseMillis turn
 * that null into 0. The relative-label helpers combine formatTime with isSameDay and isYesterday,
 * which compare calendar fields in the default time zone.
 */
package com.jallara.crm.jlrcrm.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */

public class DateUtil2 {
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_FORMAT_SLASH = "yyyy'/'MM'/'dd";
    public static final String DATE_FORMAT_DOT = "yyyy.MM.dd";
    public static final String DATETIME_FORMAT_SECONDS = "yyyy-MM-dd HH:mm:ss";
    public static final String DATETIME_FORMAT_MINUTES = "yyyy-MM-dd HH:mm";
    public static final String DATETIME_FORMAT_HOURS = "yyyy-MM-dd HH";
    public static final String DATETIME_FORMAT_HOUR_SINGLE = "yyyy-MM-dd H";
    public static final String SHORT_DATETIME_FORMAT_MINUTES = "MM-dd HH:mm";
    public static final String SHORT_DATETIME_FORMAT_SECONDS = "MM-dd HH:mm:ss";
    public static final String TIME_FORMAT_HOURS_MINUTES = "HH:mm";
    public static final String TIME_FORMAT_SECONDS = "HH:mm:ss";
    public static final String SHORT_DATE_FORMAT = "MM-dd";

    /**
     * 判断第一个日期是否在第二个日期之前
     *
     * @param date1
     * @param date2
     * @param format
     * @return
     */
    public static boolean isBeforeDate(String date1, String date2, String format) {
        // Pinned to Locale.CHINA, unlike the other parsers here, which use the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        try {
            // 根据日期格式转换时间后进行比较
            if (sdf.parse(date1).before(sdf.parse(date2))) {
                // Strictly earlier only: equal instants give false, as does any exception thrown
                // while parsing either string.
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Compares year, month, day, hour and minute in that order through the local-time getters of
     * Date. Seconds and milliseconds are ignored, so two times within the same minute give false.
     */
    public static boolean isAfterDateTime(Date date, Date date2) {
        if (date.getYear() > date2.getYear()) {
            return true;
        }
        if (date.getYear() == date2.getYear() && date.getMonth() > date2.getMonth()) {
            return true;
        }
        if (date.getYear() == date2.getYear() && date.getMonth() == date2.getMonth() && date.getDate() > date2.getDate()) {
            return true;
        }
        if (date.getYear() == date2.getYear() && date.getMonth() == date2.getMonth() && date.getDate() == date2.getDate() && date.getHours() > date2.getHours()) {
            return true;
        }
        if (date.getYear() == date2.getYear() && date.getMonth() == date2.getMonth() && date.getDate() == date2.getDate() && date.getHours() == date2.getHours() && date.getMinutes() > date2.getMinutes()) {
            return true;
        }
        return false;
    }

    /**
     * 计算两个日期之间相隔的天数
     *
     * @param startDate
     * @param endDate
     * @return 相隔天数（endDate - startDate）
     */
    public static int daysBetween(long startDate, long endDate) {
        long between_days = 0;
        try {
            // Whole-millisecond difference divided down to days and truncated toward zero, so 36
            // hours gives 1 and minus 36 hours gives -1.
            between_days = (endDate - startDate) / 60L / 60L / 1000L / 24L;
        } catch (Exception e) {

        }
        return (int) between_days;
    }

    /**
     * 获取距离当前剩余时间，格式为:天-时-分
     *
     * @param time 形如xxxx-xx-xx xx:xx:xx
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static String getRemainingTime(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATETIME_FORMAT_SECONDS);

        // Normalization comes first so a 'T' separator or slashes still parse; if normalization
        // fails it returns "", the parse below throws, and the method returns "".
        time = formatDateString(time, DATETIME_FORMAT_SECONDS);

        Date carDate = null;
        try {
            carDate = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        Date nowdate = new Date();

        // Minutes left until the target, split by remainders. For example, 1565 minutes gives
        // minute 5, then 26 hours, hour 2 and day 1, producing "1天2小时5分". A target in the past
        // gives negative parts, because % keeps the sign of the dividend.
        long l = (carDate.getTime() - nowdate.getTime()) / 1000 / 60;
        long minute = l % 60;
        l = l / 60;
        long hour = l % 24;
        long day = l / 24;
        StringBuilder sb = new StringBuilder();
        sb.append(day).append("天").append(hour).append("小时").append(minute)
                .append("分");

        return sb.toString();
    }

    /**
     * Renders the instant in the default time zone and default locale.
     */
    public static String formatTime(long millis, String format) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat(format);
        try {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(millis);

            return sDateFormat.format(c.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatChineseDate(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return "";
        }

        // Any date-time input is reduced to its yyyy-MM-dd part, so the split below sees exactly
        // three fields unless normalization returned "".
        String formattedDateString = formatDateString(dateString, DATE_FORMAT);

        String[] parts = formattedDateString.split("-");

        if (parts == null || parts.length != 3) {
            return "";
        }

        // Fields keep their zero padding, so month and day are always two digits.
        return parts[0] + "年" + parts[1] + "月" + parts[2] + "日";
    }

    /**
     * 格式化日期的显示形式
     *
     * @param dateString
     * @return
     */
    public static String formatDateString(String dateString, String format) {
        if (TextUtils.isEmpty(dateString)) {
            return "";
        }
        // Accepts ISO-style values with a 'T' separator and slash-separated dates by rewriting
        // them into the dash-and-space layout before parsing.
        if (dateString.contains("T")) {
            dateString = dateString.replace("T", " ");
        }
        if (dateString.contains("/")) {
            dateString = dateString.replaceAll("/", "-");
        }

        try {
            // parse(String) only needs a leading match, so a full date-time string given with
            // DATE_FORMAT keeps its date part. A date-only string given with
            // DATETIME_FORMAT_SECONDS fails and yields "".
            SimpleDateFormat df = new SimpleDateFormat(format);
            return df.format(df.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 根据日期的格式化模板，格式当前的日期
     *
     * @param dateString
     * @param oldFormat
     * @param newFormat
     * @return
     */
    public static String reformatDate(String dateString, String oldFormat, String newFormat) {
        if (TextUtils.isEmpty(dateString)) {
            return "";
        }
        // The same instance parses with oldFormat, then switches to newFormat through applyPattern
        // to format, so both patterns share one locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(oldFormat);

        try {
            Date date = simpleDateFormat.parse(dateString);
            simpleDateFormat.applyPattern(newFormat);
            return simpleDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String addDaysAndFormat(String date, int days, String format) {
        Calendar calendar = Calendar.getInstance();
        // parseDateMillis treats the input as yyyy-MM-dd: an empty string starts from the current
        // time, and an unparseable one starts from 0, the epoch.
        calendar.setTimeInMillis(parseDateMillis(date));
        // Calendar.add carries over month and year ends, and a negative days value moves
        // backwards.
        calendar.add(Calendar.DATE, days);
        return formatTime(calendar.getTimeInMillis(), format);
    }




    // 获取当月的 第一天
    @SuppressLint("SimpleDateFormat")
    public static String getFirstDayOfMonth() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        Calendar calendar = Calendar.getInstance();
        // Adding zero months leaves the calendar unchanged; only the day-of-month reset below has
        // an effect.
        calendar.add(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);//设置为1号,当前日期既为本月第一天

        return format.format(calendar.getTime());
    }

    // 获取当月的 最后一天
    @SuppressLint("SimpleDateFormat")
    public static String getLastDayOfMonth() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        Calendar calendar = Calendar.getInstance();
        // The current month's real length (28 to 31), so leap-year February is handled.
        int maxMonthDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, maxMonthDay);

        return format.format(calendar.getTime());
    }

    /**
     * "今天" for today, "昨天" for the day before as isYesterday defines it, otherwise the plain
     * yyyy-MM-dd date.
     */
    public static String getRelativeDay(long timeMillis) {
        String relative = "";
        String day = formatTime(timeMillis, DATE_FORMAT);
        if (isSameDay(timeMillis, System.currentTimeMillis())) {
            relative = "今天";
        } else if (isYesterday(timeMillis, System.currentTimeMillis())) {
            relative = "昨天";
        } else {
            relative = day;
        }
        return relative;
    }

    public static String getRelativeDayOfString(String timeStr) {
        // If normalization fails it returns "", parseMillis then maps the empty string to the
        // current time, and the label becomes "今天".
        timeStr = formatDateString(timeStr, DATETIME_FORMAT_SECONDS);
        return getRelativeDay(parseMillis(timeStr, DATETIME_FORMAT_SECONDS));
    }

    public static String getRelativeTime(long timeMillis) {
        String relative = "";
        // Any instant less than two minutes old (120000 ms) counts as "刚刚", and so does every
        // future instant, since the difference is then negative.
        if (System.currentTimeMillis() - timeMillis <= 2 * 60 * 1000) {
            relative = "刚刚";
        } else if (isSameDay(timeMillis, System.currentTimeMillis())) {
            relative = "今天" + formatTime(timeMillis, TIME_FORMAT_HOURS_MINUTES);
        } else {
            relative = formatTime(timeMillis, DATETIME_FORMAT_MINUTES);
        }
        return relative;
    }

    /**
     * 计算当前日期的下一个年度年份日期（年份加一，再往后加一天）
     *
     * @return
     */
    public static String getNextYearDate(String format) {
        String yearDate = "";
        try {
            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            // Moves to the same day next year, then one day further. Calendar is lenient, so
            // advancing past the last day of the year rolls into January of the following year.
            calendar.set(Calendar.YEAR, (currentYear + 1));
            int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
            calendar.set(Calendar.DAY_OF_YEAR, (currentDay + 1));
            yearDate = new SimpleDateFormat(format).format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            yearDate = "";
        }
        return yearDate;
    }

    /**
     * 将DatePicker解析为日期
     *
     * @param datePicker
     * @param timePicker
     * @return
     */
    public static String formatPickerDateTime(DatePicker datePicker, TimePicker timePicker) {
        String dateString = "";

        dateString = datePicker.getYear() + "-";

        // DatePicker months are 0-based, so index 2 becomes "03". Single-digit months and days are
        // zero-padded to match DATE_FORMAT.
        dateString += (datePicker.getMonth() + 1 < 10) ? "0" + (datePicker.getMonth() + 1) : (datePicker.getMonth() + 1);
        dateString += "-";
        dateString += (datePicker.getDayOfMonth() < 10) ? "0" + datePicker.getDayOfMonth() : datePicker.getDayOfMonth();

        // A null TimePicker yields a date-only yyyy-MM-dd string; otherwise " HH:mm" in 24-hour
        // form is appended.
        if (timePicker != null) {
            dateString += " ";
            dateString += (timePicker.getCurrentHour() < 10) ? "0" + timePicker.getCurrentHour() : timePicker.getCurrentHour();

            dateString += ":"
                    + ((timePicker.getCurrentMinute() < 10) ? "0" + timePicker.getCurrentMinute() : timePicker.getCurrentMinute());
        }

        return dateString;
    }

    public static String getChineseWeekday(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        String chineseDate = "";
        // The day of week is taken in the default time zone; each Calendar constant maps to its 星期
        // label.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                chineseDate = "星期日";
                break;
            case Calendar.MONDAY:
                chineseDate = "星期一";
                break;
            case Calendar.TUESDAY:
                chineseDate = "星期二";
                break;
            case Calendar.WEDNESDAY:
                chineseDate = "星期三";
                break;
            case Calendar.THURSDAY:
                chineseDate = "星期四";
                break;
            case Calendar.FRIDAY:
                chineseDate = "星期五";
                break;
            case Calendar.SATURDAY:
                chineseDate = "星期六";
                break;
        }

        return chineseDate;
    }

    /**
     * 检查是否为同一天
     *
     * @param dateTime1
     * @param dateTime2
     * @return
     */
    public static boolean isSameDay(long dateTime1, long dateTime2) {
        // Both instants are read as local calendar fields, so this matches local days rather than
        // 24-hour spans.
        Date carRegDate_date1 = new Date(dateTime1);
        Date currentTime_date2 = new Date(dateTime2);
        return (carRegDate_date1.getYear() == currentTime_date2.getYear()
                && carRegDate_date1.getMonth() == currentTime_date2.getMonth() && carRegDate_date1
                .getDate() == currentTime_date2.getDate());
    }

    /**
     * 根据字符串的日期，判断是否同一天
     *
     * @param date1
     * @param date2
     * @return
     */
    public static boolean isSameDayOfString(String date1, String date2) {
        // A string that is neither empty nor yyyy-MM-dd makes parseDate return null, and then the
        // days are not the same.
        Date dateDay1 = parseDate(date1, DATE_FORMAT);
        // An empty string parses as the current moment, so an empty date1 matches today's date2.
        Date dateDay2 = parseDate(date2, DATE_FORMAT);
        if (dateDay1 == null || dateDay2 == null) {
            return false;
        }
        return (dateDay1.getYear() == dateDay2.getYear()
                && dateDay1.getMonth() == dateDay2.getMonth() && dateDay1.getDate() == dateDay2
                .getDate());
    }

    /**
     * 检查前一个datetime是否后一个datetime的前一天
     *
     * @param carRegDate
     * @param currentTime
     * @return
     */
    public static boolean isYesterday(long carRegDate, long currentTime) {
        // True only when year and month are equal and the day of month is exactly one lower.
        Date carRegDate_date = new Date(carRegDate);
        Date currentTime_date = new Date(currentTime);
        return (carRegDate_date.getYear() == currentTime_date.getYear()
                && carRegDate_date.getMonth() == currentTime_date.getMonth() && carRegDate_date
                .getDate() == (currentTime_date.getDate() - 1));
    }

    /**
     * 将日期转换为Date类型
     *
     * @param dateString
     * @param format
     * @return 出错时，返回为null
     */
    public static Date parseDate(String dateString, String format) {
        if (TextUtils.isEmpty(dateString)) {
            // Empty input becomes the current time rather than null; callers such as
            // getRelativeDayOfString rely on this fallback.
            return new Date();
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        try {
            return dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();

            return null;
        }
    }

    public static long parseDateMillis(String dateString) {
        Date date = parseDate(dateString, DATE_FORMAT);
        if (date != null) {
            return date.getTime();
        } else {
            // A failed parse is reported as 0, which callers cannot tell apart from the epoch
            // itself.
            return 0;
        }
    }

    public static long parseMillis(String dateString, String format) {
        Date date = parseDate(dateString, format);
        if (date != null) {
            return date.getTime();
        } else {
            return 0;
        }
    }

    /**
     * 将时间字符串转换为分钟
     *
     * @param timeS 格式为：xx天xx小时xx分钟 或 xx天xx小时 或 xx小时xx分钟"
     * @return 出错时返回出错前已累计的分钟数
     */
    public static int parseDurationMinutes(String timeS) {
        int totalMinutes = 0;

        try {
            if (!TextUtils.isEmpty(timeS)) {
                int dayIndex = timeS.indexOf("天");
                if (dayIndex > 0) {
                    // Units are only read when they are not at index 0. For "1天2小时30分钟", the day
                    // part "1" adds 1440 minutes.
                    totalMinutes += Integer.parseInt(timeS.substring(0, dayIndex)) * 24 * 60;
                }

                int hourIndex = timeS.indexOf("小时");
                if (hourIndex > 0) {
                    totalMinutes += Integer.parseInt(timeS.substring(
                            dayIndex >= 0 ? dayIndex + 1 : 0, hourIndex)) * 60;
                }
                int minuteIndex = timeS.indexOf("分钟");
                if (minuteIndex > 0) {
                    totalMinutes += Integer.parseInt(timeS.substring(
                            hourIndex >= 0 ? hourIndex + 2 : 0, minuteIndex));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return totalMinutes;
    }

}
