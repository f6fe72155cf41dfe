/*
 * Holds the full detail of one follow-up task as a plain bean extending BaseBean: customer,
 * intended model, brand, campaign, owner, audit fields and a list of earlier follow-up results as
 * Entity_LastThreeFollowUp items. Apart from getTaskStatusName, every member is a plain getter or
 * setter. getTaskStatusName turns the numeric status into its Chinese label on each call. That
 * label is computed from status alone and never reads or writes statusName, so the two can differ
 * if a caller sets them apart. All dates and times are stored as strings and are not parsed.
 */
package com.jallara.crm.jlrcrm.entity.tasks;

import com.jallara.crm.jlrcrm.bean.BaseBean;

import java.util.List;

/**
 * 任务详情
 */
public class Entity_TaskDetail extends BaseBean {
    /** 意向信息 appointmentDate*/
    private String appointmentDate;
    /** 意向信息时期 appointmentTimeSlot*/
    private String appointmentTimeSlot;
    /** 所属品牌 brandCode*/
    private String brandCode;
    /** 所属品牌 brandName*/
    private String brandName;
    /** 上次活动代码 campaignCode*/
    private String campaignCode;
    /** 上次活动描述 campaignName*/
    private String campaignName;
    /** 本次回访完成时间 completeTime*/
    private String completeTime;
    /**
     * 任务创建者ID createBy
     * 接口字段名
     */
    private String createBy;
    /**
     * 任务创建者名字createByName
     * 接口字段名
     */
    private String createByName;
    /**
     * 任务创建时间 createTime*/
    private String createTime;
    /** 预计交车日期 expectedHandoverDate */
    private String expectedHandoverDate;
    /**
     * 跟进整是何种类型的任务
     * 接口字段名
     */
    private int followType;
    /**
     * 跟进整是何种类型的任务的名字
     * 接口字段名
     */
    private String followTypeName;
    /**
     * Text only, with no code field beside it; it is separate from taskFollowupResultName, and
     * nothing here links the two.
     */
    private String followupResultName;
    /**
     * 客户等级 grade
     */
    private int grade;
    /**
     * 客户等级 gradeName
     */
    private String gradeName;
    /** 回访任务ID id*/
    private Long id;
    /**
     * Primitive int, so it reads 0 when never set; the bean only stores it and gives its values no
     * meaning.
     */
    private int isAutoHome;
    // 前三个任务的结果
    private List<Entity_LastThreeFollowUp> lastThreeFollowUpRes;
    /** Lead任务id leadId*/
    private String leadId;
    /** lead任务状态 leadStatus*/
    private String leadStatus;
    /** 意向车型代码 modelCode*/
    private String modelCode;
    /** 意向车型描述 modelName*/
    private String modelName;
    /** 意向车型年款 modelYear*/
    private String modelYear;
    /** 客户名称 name*/
    private String name;
    /**
     * 负责人ID ownerId
     * 接口字段名
     */
    private String ownerId;
    /**
     * Display name paired with ownerId; both are Strings set independently, so nothing keeps them
     * consistent.
     */
    private String ownerName;
    /** 客户电话 phone*/
    private String phone;
    /** 下次计划回访时间 planTime*/
    private String planTime;
    /** 任务内容 remark*/
    private String remark;
    /**
     * 任务状态 状态 status
     * 1-未完成 /2-已完成/3-已逾期/4-已关闭
     */
    private int status;
    /**
     * 任务状态 状态 statusName
     * 1-未完成 /2-已完成/3-已逾期/4-已关闭
     */
    private String statusName;
    /**
     * 本次回访结果code subject
     * 接口字段名
     */
    private int subject;
    /**
     * 本次回访结果主题名字 subjectName
     * 接口字段名
     */
    private String subjectName;
    /**
     * Another free-text result name, held apart from followupResultName and subjectName; each is
     * set only by its own setter.
     */
    private String taskFollowupResultName;
    /**
     * 任务更新者ID updateBy
     * 接口字段名
     */
    private String updateBy;
    /**
     * 任务更新者名字
     * updateByName
     * 接口字段名
     */
    private String updateByName;
    /**
     * 任务更新时间 updateTime
     */
    private String updateTime;

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public String getAppointmentTimeSlot() {
        return appointmentTimeSlot;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCampaignCode() {
        return campaignCode;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateByName() {
        return createByName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExpectedHandoverDate() {
        return expectedHandoverDate;
    }

    /**
     * Returns the numeric follow-up type, 0 when never set; followTypeName carries the text and is
     * set separately.
     */
    public int getFollowType() {
        return followType;
    }

    public String getFollowTypeName() {
        return followTypeName;
    }

    public String getFollowupResultName() {
        return followupResultName;
    }

    /**
     * Grade code is a primitive int defaulting to 0; gradeName holds the display text and is not
     * derived from it.
     */
    public int getGrade() {
        return grade;
    }

    public String getGradeName() {
        return gradeName;
    }

    /**
     * id is a Long, while leadId, createBy, ownerId and updateBy are Strings in this bean, so
     * comparing them with the Long IDs in Entity_ReviewData needs a conversion.
     */
    public Long getId() {
        return id;
    }

    public int getIsAutoHome() {
        return isAutoHome;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result show in this
     * bean; it is null until setLastThreeFollowUpRes is called, and its length is whatever the
     * caller supplied.
     */
    public List<Entity_LastThreeFollowUp> getLastThreeFollowUpRes() {
        return lastThreeFollowUpRes;
    }

    public String getLeadId() {
        return leadId;
    }

    public String getLeadStatus() {
        return leadStatus;
    }

    public String getModelCode() {
        return modelCode;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelYear() {
        return modelYear;
    }

    public String getName() {
        return name;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlanTime() {
        return planTime;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Returns the raw code, 0 when never set; getTaskStatusName maps it to text.
     */
    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    /**
     * Result code of this follow-up, read as 0 when unset; like the entries in
     * lastThreeFollowUpRes, it has a matching subjectName field.
     */
    public int getSubject() {
        return subject;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTaskFollowupResultName() {
        return taskFollowupResultName;
    }

    /**
     * 任务状态 状态 status
     * 1-未完成 /2-已完成/3-已逾期/4-已关闭
     */
    public String getTaskStatusName() {
        // Starting from an empty string means any status outside 1 to 4, including the default 0
        // of an unset field, returns "" rather than null, so callers can show the result without a
        // null check.
        String result = "";
        // Reads through getStatus rather than the field, so a subclass overriding getStatus
        // changes the label too; for example, status 3 matches case 3 and returns 已逾期.
        switch (getStatus()) {
            case 1:
                result = "未完成";
                // Each break is needed: without this one, status 1 would fall into case 2 and come
                // back as 已完成.
                break;
            case 2:
                result = "已完成";
                break;
            case 3:
                result = "已逾期";
                break;
            case 4:
                result = "已关闭";
                break;
        }
        return result;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateByName() {
        return updateByName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public void setAppointmentTimeSlot(String appointmentTimeSlot) {
        this.appointmentTimeSlot = appointmentTimeSlot;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCampaignCode(String campaignCode) {
        this.campaignCode = campaignCode;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpectedHandoverDate(String expectedHandoverDate) {
        this.expectedHandoverDate = expectedHandoverDate;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public void setFollowTypeName(String followTypeName) {
        this.followTypeName = followTypeName;
    }

    public void setFollowupResultName(String followupResultName) {
        this.followupResultName = followupResultName;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsAutoHome(int isAutoHome) {
        this.isAutoHome = isAutoHome;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through this bean;
     * passing null clears it.
     */
    public void setLastThreeFollowUpRes(List<Entity_LastThreeFollowUp> lastThreeFollowUpRes) {
        this.lastThreeFollowUpRes = lastThreeFollowUpRes;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public void setLeadStatus(String leadStatus) {
        this.leadStatus = leadStatus;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelYear(String modelYear) {
        this.modelYear = modelYear;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Does not update statusName; getTaskStatusName follows the new value on its next call, but
     * getStatusName keeps whatever was last set.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTaskFollowupResultName(String taskFollowupResultName) {
        this.taskFollowupResultName = taskFollowupResultName;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateByName(String updateByName) {
        this.updateByName = updateByName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
