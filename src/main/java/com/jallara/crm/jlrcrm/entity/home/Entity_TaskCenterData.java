/*
 * Carries one task record as plain fields: identity and ownership codes, template code and
 * parameters, topic and description, status and remind flags, planned and audit times, customer
 * details, and skip targets for app and PC. Every accessor only reads or writes its field, so no
 * value is checked, parsed or derived here. Several fields are typed Object, so whatever value is
 * assigned is kept as given with no conversion.
 */
package com.jallara.crm.jlrcrm.entity.home;

import com.jallara.crm.jlrcrm.bean.BaseBean;

public class Entity_TaskCenterData extends BaseBean {

    /**
     * id, taskStatus and taskStrongRemind are primitives and default to 0 when never assigned, so
     * 0 cannot be told apart from a missing value.
     */
    private int id;
    private String dealerCode;
    private String belongCode;
    private String taskNo;
    private String templateCode;
    /**
     * Held as a single string; nothing here splits or decodes it, so any structure inside is the
     * reader's concern.
     */
    private String templateParams;
    private String businessId;
    private String taskTopic;
    private String taskDesc;
    private int taskStatus;
    /**
     * Times are plain text or untyped: planStartTime and createdTime are String while planEndTime
     * and updatedTime are Object, so comparing or sorting them needs parsing done elsewhere.
     */
    private String planStartTime;
    /**
     * Declared Object, unlike planStartTime, so a caller must check the runtime type before
     * casting it.
     */
    private Object planEndTime;
    private String followBy;
    private String followName;
    /**
     * customerId, createdBy, createdName, updatedBy, updatedName and updatedTime are Object too,
     * so their getters return untyped values and their setters accept anything, including null.
     */
    private Object customerId;
    private Object createdBy;
    private Object createdName;
    private String createdTime;
    private Object updatedBy;
    private Object updatedName;
    private Object updatedTime;
    private int taskStrongRemind;
    private String customerName;
    private String customerPhone;
    /**
     * appSkipUrl and appSkipType are stored independently; nothing here ties a type to a URL or
     * checks that either is set.
     */
    private String appSkipUrl;
    private String appSkipType;
    /**
     * pcSkipUrl is kept apart from the app pair and read through its own getter.
     */
    private String pcSkipUrl;

    public String getAppSkipType() {
        return appSkipType;
    }

    public String getAppSkipUrl() {
        return appSkipUrl;
    }

    public String getBelongCode() {
        return belongCode;
    }

    public String getBusinessId() {
        return businessId;
    }

    public Object getCreatedBy() {
        return createdBy;
    }

    public Object getCreatedName() {
        return createdName;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public Object getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public String getFollowBy() {
        return followBy;
    }

    public String getFollowName() {
        return followName;
    }

    public int getId() {
        return id;
    }

    public String getPcSkipUrl() {
        return pcSkipUrl;
    }

    /**
     * Returns Object; casting it to a specific type throws ClassCastException at run time if the
     * stored value has another type.
     */
    public Object getPlanEndTime() {
        return planEndTime;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public int getTaskStrongRemind() {
        return taskStrongRemind;
    }

    public String getTaskTopic() {
        return taskTopic;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public String getTemplateParams() {
        return templateParams;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public Object getUpdatedName() {
        return updatedName;
    }

    public Object getUpdatedTime() {
        return updatedTime;
    }

    public void setAppSkipType(String appSkipType) {
        this.appSkipType = appSkipType;
    }

    public void setAppSkipUrl(String appSkipUrl) {
        this.appSkipUrl = appSkipUrl;
    }

    public void setBelongCode(String belongCode) {
        this.belongCode = belongCode;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setCreatedBy(Object createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedName(Object createdName) {
        this.createdName = createdName;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setCustomerId(Object customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public void setFollowBy(String followBy) {
        this.followBy = followBy;
    }

    public void setFollowName(String followName) {
        this.followName = followName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPcSkipUrl(String pcSkipUrl) {
        this.pcSkipUrl = pcSkipUrl;
    }

    public void setPlanEndTime(Object planEndTime) {
        this.planEndTime = planEndTime;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTaskStrongRemind(int taskStrongRemind) {
        this.taskStrongRemind = taskStrongRemind;
    }

    public void setTaskTopic(String taskTopic) {
        this.taskTopic = taskTopic;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public void setTemplateParams(String templateParams) {
        this.templateParams = templateParams;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedName(Object updatedName) {
        this.updatedName = updatedName;
    }

    public void setUpdatedTime(Object updatedTime) {
        this.updatedTime = updatedTime;
    }
}
