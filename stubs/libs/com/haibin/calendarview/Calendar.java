// Stand-in for CalendarView (com.haibin.calendarview, huanghaibin 3.x): not served; written from the
// app's calls.
package com.haibin.calendarview;

import java.io.Serializable;

/**
 * Equality here is object identity. The library's equals compares year, month and day.
 */
public final class Calendar implements Serializable {

    private int year;
    private int month;
    private int day;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /** 1 to 12. */
    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }
}
