/*
 * General-purpose holder that callers fill through whichever constructor matches their data.
 * Fields a constructor does not set keep their Java defaults: null strings, zero ints and a false
 * select. The constructors cover id and name alone, a label, a payload object with an optional int
 * type, five KPI strings, user and role details, and an appointment start and end time.
 */
package com.jallara.crm.jlrcrm.bean;

public class SimpleBean extends BaseBean {
    public String id;
    public String name;
    public String userId;
    public String userName;
    public String roleId;
    public String roleName;
    public String kpi;
    public String kpi01;
    public String kpi02;
    public String kpi03;
    public String kpiRed;
    public String label;
    public String label1;
    public String label2;
    public Object object;
    public int type;
    public int code;
    public boolean select;

    public String appointmentTimeSlot;  //时间段
    public String appointmentStartTime; // 开始时间
    public String appointmentEndTime;   //结束时间

    /**
     * appointmentTimeSlot is not set here and stays null.
     */
    public SimpleBean(String id, String name, String appointmentStartTime,String appointmentEndTime) {
        this.id = id;
        this.name = name;
        this.appointmentStartTime = appointmentStartTime;
        this.appointmentEndTime = appointmentEndTime;
    }

    /**
     * A call with a String as the third argument binds here, so the string goes to label. To store
     * a String as the payload instead, cast it to Object.
     */
    public SimpleBean(String id, String name, String label) {
        this.id = id;
        this.name = name;
        this.label = label;
    }

    /**
     * Leaves id null. Only name and payload are set.
     */
    public SimpleBean(String name, Object object) {
        this.name = name;
        this.object = object;
    }

    public SimpleBean(String id, String name, Object object) {
        this.id = id;
        this.name = name;
        this.object = object;
    }

    /**
     * Adds an int type to the id, name and payload form. Every other constructor leaves type at 0.
     */
    public SimpleBean(String id, String name, Object obj, int type) {
        this.id = id;
        this.name = name;
        this.object = obj;
        this.type = type;
    }

    public SimpleBean(String id, String name, String kpi, String kpi01, String kpi02, String kpi03, String kpiRed) {
        this.id = id;
        this.name = name;
        this.kpi = kpi;
        this.kpi01 = kpi01;
        this.kpi02 = kpi02;
        this.kpi03 = kpi03;
        this.kpiRed = kpiRed;
    }

    public SimpleBean(String id, String name, String userId, String userName, String roleId, String roleName) {
        this.id = id;
        this.name = name;
        this.userId = userId;
        this.userName = userName;
        this.roleId = roleId;
        this.roleName = roleName;
    }

    public SimpleBean(Object obj) {
        this.object = obj;
    }

    public SimpleBean() {
    }

    public SimpleBean(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
