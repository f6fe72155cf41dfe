/*
 * Builds date strings from the device clock and computes month boundaries with Calendar and
 * SimpleDateFormat in the default time zone. getPreviousDayOfMonth compares a queried year and
 * month with getCurrentDate and otherwise falls back to getLastDayOfMonth, while convertDateFormat
 * reparses a date string from one pattern into another.
 */
package com.jallara.crm.jlrcrm.util;

import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {
    /**
     * 给定年月为当前月且今天不是1号时返回昨天的日，否则返回该月最后一天；结果补零为两位
     */
    public static String getPreviousDayOfMonth(String year,String month){
        String r;
        // Parts are compared as strings, so year and month must be zero-padded as in "yyyy" and
        // "MM"; a month of "3" never matches "03" and takes the last-day branch.
        String[] ymd=getCurrentDate().split("-");
        String day=ymd[2];
        if(day.equals("01")||!ymd[0].equals(year)||!ymd[1].equals(month)){
            r=getLastDayOfMonth(Integer.parseInt(year),Integer.parseInt(month));
        }else{
            r=String.valueOf(Integer.parseInt(day)-1);
        }
        // On the 15th the yesterday branch gives "14"; on the 10th it gives "9", which is padded
        // here to "09".
        return r.length()==1?("0"+r):r;
    }

    public static String convertDateFormat(
            @NonNull String date,
            @NonNull String fromFormat,
            @NonNull String toFormat){
        // Null arguments and a date that fromFormat cannot parse both give null.
        if(date==null
        || fromFormat==null
        || toFormat==null){
            return null;
        }
        String ans=null;
        // Both patterns use the default locale; for example, going from "yyyyMMdd" to "yyyy-MM-dd"
        // inserts the dashes into the same date.
        DateFormat dateFormatFrom=new SimpleDateFormat(fromFormat);
        DateFormat dateFormatTo=new SimpleDateFormat(toFormat);
        try {
            Date f = dateFormatFrom.parse(date);
            ans=dateFormatTo.format(f);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ans;
    }


    public static String getCurrentDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        long timeMillis = System.currentTimeMillis();
        Date date = new Date(timeMillis);
        return formatter.format(date);

    }

    public static String getCurrentDateCompact() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        long timeMillis = System.currentTimeMillis();
        Date date = new Date(timeMillis);
        return formatter.format(date);

    }

    public static String getCurrentYearMonth() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMM");
        long timeMillis = System.currentTimeMillis();
        Date date = new Date(timeMillis);
        return formatter.format(date);
    }

    public static String getCurrentYear() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        long timeMillis = System.currentTimeMillis();
        Date date = new Date(timeMillis);
        return formatter.format(date);
    }



    public static String getCurrentDateTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timeMillis = System.currentTimeMillis();
        Date date = new Date(timeMillis);
        return formatter.format(date);
    }

    public static String formatNow(String format){
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        return formatter.format(new Date());
    }

    public static int getCurrentHour() {
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        cal.setTime(new Date());
        return cal.get(Calendar.HOUR);
    }

    public static int getCurrentMinute() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        return cal.get(Calendar.MINUTE);
    }

    public static String getLastDayOfMonth(int year, int month){
        Calendar cal = Calendar.getInstance();
        // clear() drops today's fields, so the calendar sits on day 1 of the given month and
        // getActualMaximum yields that month's length, for example "29" for February in a leap
        // year.
        cal.clear();
        cal.set(Calendar.YEAR, year);
        // Calendar months are zero-based, so a month of 1 becomes JANUARY.
        cal.set(Calendar.MONTH, month - 1);

        return ""+cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static String getFirstDayOfLastMonth(){
        DateFormat formatter=new SimpleDateFormat("yyyy-MM-dd");

        Calendar nowDate = Calendar.getInstance();
        // Stepping back a month before pinning the day to 1 yields the previous month's first day,
        // whatever today's day is.
        nowDate.add(nowDate.MONTH,-1);
        nowDate.set(nowDate.DAY_OF_MONTH,1);

        String defaultStartDate = formatter.format(nowDate.getTime());
        return defaultStartDate;
    }

    public static String getLastDayOfLastMonth() {
        DateFormat formatter=new SimpleDateFormat("yyyy-MM-dd");
        Calendar nowDate = Calendar.getInstance();
        // The lenient Calendar reads day 0 as the day before this month's 1st, which is the last
        // day of the previous month.
        nowDate.set(Calendar.DAY_OF_MONTH,0);

        String defaultEndDate = formatter.format(nowDate.getTime());
        return defaultEndDate;
    }
}
