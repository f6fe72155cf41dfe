/*
 * Holds one lead record as plain fields with getters and setters, extending BaseBean. Code fields
 * sit beside stored name fields for brand, model, grade, owner, source and subject, and setting a
 * code leaves its name unchanged. getStatusName is the only method that computes a value: it turns
 * the numeric status into a fixed label.
 */
package com.jallara.crm.jlrcrm.entity.order.link_lead;

import com.jallara.crm.jlrcrm.bean.BaseBean;

public class Entity_LeadData extends BaseBean {
    private String brandCode;
    private String brandName;
    /**
     * grade and subject are primitive ints, so an unset value reads as 0 and cannot be told apart
     * from a real 0.
     */
    private int grade;
    private String gradeName;
    private String leadId;
    private String modelCode;
    private String modelName;
    private String name;
    private String ownerId;
    private String ownerName;
    private String phone;
    private String source;
    private String sourceName;
    /**
     * Only status is a nullable Integer, so "no status" stays null rather than 0; getStatusName
     * depends on that to return an empty label.
     */
    private Integer status;
    private int subject;
    private String subjectName;

    public String getBrandCode() {
        return brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getGrade() {
        return grade;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getLeadId() {
        return leadId;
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

    public String getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getPhone() {
        return phone;
    }

    public String getSource() {
        return source;
    }

    public String getSourceName() {
        return sourceName;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Maps status codes 1 through 11 to one fixed label each, through a chain of comparisons. Any
     * other value falls through to the empty string; for example, 0 or 12 gives "", the same
     * result as null.
     */
    public String getStatusName() {
        // a lead without a status has no status name
        if (getStatus() == null) {
            return "";
        }
        // The null check above must come first, because each comparison unboxes the Integer and
        // would throw NullPointerException on null. getStatus() is read again in each branch, so
        // status 11 is read eleven times before it matches.
        return getStatus() == 1 ? "已下发待分配"
                : getStatus() == 2 ? "已分配"
                : getStatus() == 3 ? "跟进中"
                : getStatus() == 4 ? "申请战败"
                : getStatus() == 5 ? "LLA回收确认"
                : getStatus() == 6 ? "休眠线索培育中"
                : getStatus() == 7 ? "已战败"
                : getStatus() == 8 ? "已下单"
                : getStatus() == 9 ? "已交车"
                : getStatus() == 10 ? "被合并线索"
                : getStatus() == 11 ? "无效线索"
                : "";
    }

    public int getSubject() {
        return subject;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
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

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
