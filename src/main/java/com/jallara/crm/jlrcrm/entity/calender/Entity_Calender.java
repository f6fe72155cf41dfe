/*
 * Forms the top of a three-level nesting: a name and yearMonthDay String plus a list of
 * Entity_TimeList entries, each of which holds a time String and its own list of Entity_TimeData
 * items.
 */
package com.jallara.crm.jlrcrm.entity.calender;

import com.jallara.crm.jlrcrm.bean.BaseBean;

import java.util.List;

public class Entity_Calender extends BaseBean {
    private String name;
    /**
     * Null until set and stored by reference, so readers must handle a missing list.
     */
    private List<Entity_TimeList> timeList;
    private String yearMonthDay;

    public String getName() {
        return name;
    }

    public List<Entity_TimeList> getTimeList() {
        return timeList;
    }

    public String getYearMonthDay() {
        return yearMonthDay;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTimeList(List<Entity_TimeList> timeList) {
        this.timeList = timeList;
    }

    public void setYearMonthDay(String yearMonthDay) {
        this.yearMonthDay = yearMonthDay;
    }
}
