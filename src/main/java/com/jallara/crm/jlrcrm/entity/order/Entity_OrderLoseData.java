/*
 * Holds the loss record of one order: competitor brand and model, loss reasons as codes with
 * labels at two levels, a separate lost-leads reason set, remarks, submit, verify and return
 * times, and creator and modifier details. It implements Serializable directly rather than
 * extending BaseBean as the history and extended-data beans do. Every field except id is a String,
 * getters pass values through unchanged and setters accept anything, null included.
 */
package com.jallara.crm.jlrcrm.entity.order;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and copies serialized before the change then fail to deserialize
 * with InvalidClassException.
 */
public class Entity_OrderLoseData implements Serializable {

    private String createdById;
    private String createdByName;
    private String createdDate;
    /**
     * delFlag is a String here, unlike the boolean in Entity_OrderHistoryListData.
     */
    private String delFlag;
    /**
     * Boxed Long, so an unset id is null rather than 0; unboxing it into a long without a null
     * check throws NullPointerException.
     */
    private Long id;
    private String lastModifiedById;
    private String lastModifiedByName;
    private String lastModifiedDate;
    /**
     * Coded values sit beside their Label fields, but nothing keeps them in step: setting
     * lostCompetitorBrand leaves lostCompetitorBrandLabel as it was.
     */
    private String lostCompetitorBrand;
    private String lostCompetitorBrandLabel;
    private String lostCompetitorModel;
    /**
     * The category has no Label partner, unlike the level 1 and level 2 reasons below.
     */
    private String lostReasonCategory;
    /**
     * Level 1 and level 2 are independent fields; nothing here ties a level 2 value to its level 1
     * parent.
     */
    private String lostReasonLevel1;
    private String lostReasonLevel1Label;
    private String lostReasonLevel2;
    private String lostReasonLevel2Label;
    private String lostRemark;
    /**
     * The three times are Strings in whatever format the source sent, and no order between submit,
     * verify and return is enforced.
     */
    private String lostReturnTime;
    private String lostSubmitTime;
    private String lostVerifyTime;
    private String orderNo;
    /**
     * A second reason set: one category code with two label fields and a free-text details field;
     * the two labels have no matching code fields.
     */
    private String reasonOfLostLeadsCategory;
    private String reasonOfLostLeadsCategory1Label;
    private String reasonOfLostLeadsCategory2Label;
    private String reasonsOfLostLeadsDetails;

    public String getCreatedById() {
        return createdById;
    }

    public String getCreatedByName() {
        return createdByName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDelFlag() {
        return delFlag;
    }

    /**
     * May return null when no id was set.
     */
    public Long getId() {
        return id;
    }

    public String getLastModifiedById() {
        return lastModifiedById;
    }

    public String getLastModifiedByName() {
        return lastModifiedByName;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public String getLostCompetitorBrand() {
        return lostCompetitorBrand;
    }

    public String getLostCompetitorBrandLabel() {
        return lostCompetitorBrandLabel;
    }

    public String getLostCompetitorModel() {
        return lostCompetitorModel;
    }

    public String getLostReasonCategory() {
        return lostReasonCategory;
    }

    public String getLostReasonLevel1() {
        return lostReasonLevel1;
    }

    public String getLostReasonLevel1Label() {
        return lostReasonLevel1Label;
    }

    public String getLostReasonLevel2() {
        return lostReasonLevel2;
    }

    public String getLostReasonLevel2Label() {
        return lostReasonLevel2Label;
    }

    public String getLostRemark() {
        return lostRemark;
    }

    public String getLostReturnTime() {
        return lostReturnTime;
    }

    public String getLostSubmitTime() {
        return lostSubmitTime;
    }

    public String getLostVerifyTime() {
        return lostVerifyTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getReasonOfLostLeadsCategory() {
        return reasonOfLostLeadsCategory;
    }

    public String getReasonOfLostLeadsCategory1Label() {
        return reasonOfLostLeadsCategory1Label;
    }

    public String getReasonOfLostLeadsCategory2Label() {
        return reasonOfLostLeadsCategory2Label;
    }

    public String getReasonsOfLostLeadsDetails() {
        return reasonsOfLostLeadsDetails;
    }

    public void setCreatedById(String createdById) {
        this.createdById = createdById;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    /**
     * Accepts null, which clears any earlier id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setLastModifiedById(String lastModifiedById) {
        this.lastModifiedById = lastModifiedById;
    }

    public void setLastModifiedByName(String lastModifiedByName) {
        this.lastModifiedByName = lastModifiedByName;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setLostCompetitorBrand(String lostCompetitorBrand) {
        this.lostCompetitorBrand = lostCompetitorBrand;
    }

    public void setLostCompetitorBrandLabel(String lostCompetitorBrandLabel) {
        this.lostCompetitorBrandLabel = lostCompetitorBrandLabel;
    }

    public void setLostCompetitorModel(String lostCompetitorModel) {
        this.lostCompetitorModel = lostCompetitorModel;
    }

    public void setLostReasonCategory(String lostReasonCategory) {
        this.lostReasonCategory = lostReasonCategory;
    }

    public void setLostReasonLevel1(String lostReasonLevel1) {
        this.lostReasonLevel1 = lostReasonLevel1;
    }

    public void setLostReasonLevel1Label(String lostReasonLevel1Label) {
        this.lostReasonLevel1Label = lostReasonLevel1Label;
    }

    public void setLostReasonLevel2(String lostReasonLevel2) {
        this.lostReasonLevel2 = lostReasonLevel2;
    }

    public void setLostReasonLevel2Label(String lostReasonLevel2Label) {
        this.lostReasonLevel2Label = lostReasonLevel2Label;
    }

    public void setLostRemark(String lostRemark) {
        this.lostRemark = lostRemark;
    }

    public void setLostReturnTime(String lostReturnTime) {
        this.lostReturnTime = lostReturnTime;
    }

    public void setLostSubmitTime(String lostSubmitTime) {
        this.lostSubmitTime = lostSubmitTime;
    }

    public void setLostVerifyTime(String lostVerifyTime) {
        this.lostVerifyTime = lostVerifyTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setReasonOfLostLeadsCategory(String reasonOfLostLeadsCategory) {
        this.reasonOfLostLeadsCategory = reasonOfLostLeadsCategory;
    }

    public void setReasonOfLostLeadsCategory1Label(String reasonOfLostLeadsCategory1Label) {
        this.reasonOfLostLeadsCategory1Label = reasonOfLostLeadsCategory1Label;
    }

    public void setReasonOfLostLeadsCategory2Label(String reasonOfLostLeadsCategory2Label) {
        this.reasonOfLostLeadsCategory2Label = reasonOfLostLeadsCategory2Label;
    }

    /**
     * Like every setter here, stores the String as given with no trimming or length check.
     */
    public void setReasonsOfLostLeadsDetails(String reasonsOfLostLeadsDetails) {
        this.reasonsOfLostLeadsDetails = reasonsOfLostLeadsDetails;
    }
}
