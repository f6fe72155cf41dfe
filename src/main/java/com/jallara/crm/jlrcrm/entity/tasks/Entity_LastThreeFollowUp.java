/*
 * Carries one past follow-up record as a plain bean extending BaseBean; Entity_TaskDetail keeps a
 * list of these in lastThreeFollowUpRes, and each field has only a getter and setter.
 */
package com.jallara.crm.jlrcrm.entity.tasks;

import com.jallara.crm.jlrcrm.bean.BaseBean;

/**
 * 任务下的条目信息
 * 展示三行
 */
public class Entity_LastThreeFollowUp extends BaseBean {
    /** 本次回访完成时间 completeTime*/
    private String completeTime;
    /** 本条回访记录id id */
    private Long id;
    /* 下次计划回访时间 planTime*/
    private String planTime;
    /** 本次回访内容 remark*/
    private String remark;
    /**
     * 本次回访结果code subject
     * 接口字段名
     */
    private int subject;
    /** 本次回访结果 subjectName*/
    private String subjectName;

    /**
     * Times, completeTime and planTime alike, are kept as raw strings with no parsing or format
     * check.
     */
    public String getCompleteTime() {
        return completeTime;
    }

    public Long getId() {
        return id;
    }

    public String getPlanTime() {
        return planTime;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Primitive int, so it reads 0 when never set; subjectName holds the matching text and is not
     * derived from this code.
     */
    public int getSubject() {
        return subject;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
