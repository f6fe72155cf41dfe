package com.jallara.crm.jlrcrm.entity.home;

import com.jallara.crm.jlrcrm.bean.BaseBean;

/**
 * A task count on the home screen: its name, how many, and the task type it filters by.
 */
public class Entity_TaskData extends BaseBean {
    private String name;
    private int num;
    private int type;

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getType() {
        return type;
    }
}
