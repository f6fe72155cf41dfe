/*
 * Holds one item of an approval request list as a plain data bean extending BaseBean, with a
 * getter and setter for each field and no other logic. Several values come as a code and a display
 * text side by side, such as bizType with bizTypeName and grade with gradeName. Nothing here keeps
 * each pair in step, so whoever fills the bean must set both. Entity_ReviewList carries a list of
 * these items together with paging data.
 */
package com.jallara.crm.jlrcrm.entity.review;

import com.jallara.crm.jlrcrm.bean.BaseBean;

/**
 * 审批申请的子条目数据
 */
public class Entity_ReviewData extends BaseBean{
    /***
     * 申请者ID
     */
    private Long applyBy;
    /***
     * 申请者名字
     */
    private String applyByName;
    /***
     * 申请ID
     */
    private Long applyId;
    /***
     * 审批结果
     */
    private int approvalResult;
    /***
     * 审批类型
     */
    private int bizType;
    /***
     * 审批类型名
     */
    private String bizTypeName;
    /**
     * Boxed Integer rather than int, so it stays null until set and can tell a missing value apart
     * from zero, unlike the int fields here that default to 0.
     */
    private Integer defeatFlag;
    /***
     * 败因意向描述
     */
    private String failureReason;

    /***
     * 等级
     */
    private int grade;
    /***
     * 等级描述
     */
    private String gradeName;
    /**
     * Boxed Long, null until set, and separate from applyId.
     */
    private Long id;
    /**
     * Held as a Long here, while Entity_TaskDetail stores its leadId as a String, so moving the
     * value between the two beans needs a conversion.
     */
    private Long leadId;
    /***
     * 一级败因
     */
    private String levelOneReason;
    /***
     * 二级败因
     */
    private String levelTwoReason;

    /***
     * 意向车型编码
     */
    private String modelCode;
    /***
     * 意向车型
     */
    private String modelName;
    /***
     * 客户名字
     */
    private String name;
    /***
     * 客户手机号
     */
    private String phone;
    /**
     * Free text with no length or null check; stays null until setRemark is called.
     */
    private String remark;
    /***
     * 申请内容
     */
    private String subjectName;

    public Long getApplyBy() {
        return applyBy;
    }

    public String getApplyByName() {
        return applyByName;
    }

    public Long getApplyId() {
        return applyId;
    }

    /**
     * Returns 0 when setApprovalResult was never called, since the field is a primitive int; the
     * same holds for getBizType and getGrade.
     */
    public int getApprovalResult() {
        return approvalResult;
    }

    public int getBizType() {
        return bizType;
    }

    public String getBizTypeName() {
        return bizTypeName;
    }

    /**
     * May return null; assigning the result straight to an int unboxes it and throws
     * NullPointerException when the value was never set.
     */
    public Integer getDefeatFlag() {
        return defeatFlag;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public int getGrade() {
        return grade;
    }

    public String getGradeName() {
        return gradeName;
    }

    public Long getId() {
        return id;
    }

    public Long getLeadId() {
        return leadId;
    }

    public String getLevelOneReason() {
        return levelOneReason;
    }

    public String getLevelTwoReason() {
        return levelTwoReason;
    }

    public String getModelCode() {
        return modelCode;
    }

    public String getModelName() {
        return modelName;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemark() {
        return remark;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setApplyBy(Long applyBy) {
        this.applyBy = applyBy;
    }

    public void setApplyByName(String applyByName) {
        this.applyByName = applyByName;
    }

    public void setApplyId(Long applyId) {
        this.applyId = applyId;
    }

    public void setApprovalResult(int approvalResult) {
        this.approvalResult = approvalResult;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setBizTypeName(String bizTypeName) {
        this.bizTypeName = bizTypeName;
    }

    public void setDefeatFlag(Integer defeatFlag) {
        this.defeatFlag = defeatFlag;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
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

    public void setLeadId(Long leadId) {
        this.leadId = leadId;
    }

    public void setLevelOneReason(String levelOneReason) {
        this.levelOneReason = levelOneReason;
    }

    public void setLevelTwoReason(String levelTwoReason) {
        this.levelTwoReason = levelTwoReason;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
