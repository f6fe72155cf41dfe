/*
 * Holds a set of home-screen figures: eleven int counters and a list of Entity_TaskData items,
 * each exposed through a plain getter and setter with no computation or validation. Values arrive
 * only through the setters and are read back unchanged, so the class keeps no rule that ties one
 * counter to another or to the list.
 */
package com.jallara.crm.jlrcrm.entity.home;

import com.jallara.crm.jlrcrm.bean.BaseBean;

import java.util.List;

/**
 * Nothing here reads or combines the counters, so any total or ratio across them must be computed
 * by the caller.
 */
public class Entity_HomeInfo extends BaseBean {

    /**
     * Counters are primitives, so a counter never set reads as 0 rather than null, and a caller
     * cannot tell an absent value from a real zero.
     */
    private int followUpNum;
    /**
     * Null until setList is called, so callers iterating it must handle null as well as an empty
     * list.
     */
    private List<Entity_TaskData> list;
    private int ourStoreOverdue;
    private int ourStoreTodayFollowUpTasks;
    private int appointmentCurrentWeekCount;
    private int appointmentUnconfirmedCount;
    private int taskOverdue;
    private int todayFollowUp;
    private int todayFollowUpTraffic;
    private int leadChange;
    private int leadDefeat;
    private int defeatApproval;

    public int getAppointmentCurrentWeekCount() {
        return appointmentCurrentWeekCount;
    }

    public int getAppointmentUnconfirmedCount() {
        return appointmentUnconfirmedCount;
    }

    public int getDefeatApproval() {
        return defeatApproval;
    }

    public int getFollowUpNum() {
        return followUpNum;
    }

    public int getLeadChange() {
        return leadChange;
    }

    public int getLeadDefeat() {
        return leadDefeat;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference also change
     * this object.
     */
    public List<Entity_TaskData> getList() {
        return list;
    }

    public int getOurStoreOverdue() {
        return ourStoreOverdue;
    }

    public int getOurStoreTodayFollowUpTasks() {
        return ourStoreTodayFollowUpTasks;
    }

    public int getTaskOverdue() {
        return taskOverdue;
    }

    public int getTodayFollowUp() {
        return todayFollowUp;
    }

    public int getTodayFollowUpTraffic() {
        return todayFollowUpTraffic;
    }

    public void setAppointmentCurrentWeekCount(int appointmentCurrentWeekCount) {
        this.appointmentCurrentWeekCount = appointmentCurrentWeekCount;
    }

    public void setAppointmentUnconfirmedCount(int appointmentUnconfirmedCount) {
        this.appointmentUnconfirmedCount = appointmentUnconfirmedCount;
    }

    public void setDefeatApproval(int defeatApproval) {
        this.defeatApproval = defeatApproval;
    }

    public void setFollowUpNum(int followUpNum) {
        this.followUpNum = followUpNum;
    }

    public void setLeadChange(int leadChange) {
        this.leadChange = leadChange;
    }

    public void setLeadDefeat(int leadDefeat) {
        this.leadDefeat = leadDefeat;
    }

    /**
     * Keeps the given reference without copying, so later changes to the caller's list show up
     * here.
     */
    public void setList(List<Entity_TaskData> list) {
        this.list = list;
    }

    public void setOurStoreOverdue(int ourStoreOverdue) {
        this.ourStoreOverdue = ourStoreOverdue;
    }

    public void setOurStoreTodayFollowUpTasks(int ourStoreTodayFollowUpTasks) {
        this.ourStoreTodayFollowUpTasks = ourStoreTodayFollowUpTasks;
    }

    public void setTaskOverdue(int taskOverdue) {
        this.taskOverdue = taskOverdue;
    }

    public void setTodayFollowUp(int todayFollowUp) {
        this.todayFollowUp = todayFollowUp;
    }

    public void setTodayFollowUpTraffic(int todayFollowUpTraffic) {
        this.todayFollowUpTraffic = todayFollowUpTraffic;
    }
}
