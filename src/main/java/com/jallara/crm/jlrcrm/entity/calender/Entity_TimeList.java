/*
 * Groups the Entity_TimeData entries under one time String. Both fields start null, and setData
 * keeps the given list reference rather than copying it.
 */
package com.jallara.crm.jlrcrm.entity.calender;

import com.jallara.crm.jlrcrm.bean.BaseBean;

import java.util.List;

public class Entity_TimeList extends BaseBean {
    private List<Entity_TimeData> data;
    private String time;

    public List<Entity_TimeData> getData() {
        return data;
    }

    public String getTime() {
        return time;
    }

    public void setData(List<Entity_TimeData> data) {
        this.data = data;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
