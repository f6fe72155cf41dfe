/*
 * Holds one order's extended basic data as a flat mutable bean: creator and last-modifier details,
 * dealer location names and codes, notes, integer status fields, group fields, dates, mobile,
 * order number and owner. Every getter returns its field unchanged and every setter overwrites it
 * without checks, so values pass through exactly as supplied. Nothing is derived or cross-checked
 * between fields, so the order of setter calls does not matter, and fields never set keep Java
 * defaults: null, 0 or false.
 */
package com.jallara.crm.jlrcrm.entity.order;

import com.jallara.crm.jlrcrm.bean.BaseBean;

/**
 * Extends BaseBean, so whatever that parent declares is part of every instance alongside the
 * fields below.
 */
public class Entity_OrderBasicExtData extends BaseBean {

    /**
     * Creator and modifier fields, dates included, are plain Strings, so no parsing or time-zone
     * handling happens here and any ordering by date must parse them first.
     */
    private String createdById;
    private String createdByName;
    private String createdDate;
    private String dealerCityCode;
    private String dealerCityName;
    private String dealerName;
    private String dealerProvinceCode;
    private String dealerProvinceName;
    private String dealerRegion;
    private String dealerSalesArea;
    /**
     * delFlag is text, not a boolean, so callers compare its String value; null means it was never
     * set.
     */
    private String delFlag;
    private String financialPlanNote;
    /**
     * Primitive int: an unset status reads as 0, which cannot be told apart from an explicit 0.
     */
    private int gradingInformManagerStatus;
    /**
     * Typed as Object, so whatever value the source supplies (text, number, map or null) is kept
     * as-is and readers must check its type before casting.
     */
    private Object groupCreateTime;
    private Object groupLiveness;
    /**
     * Primitive id defaults to 0, so a bean whose id was never set reports 0 rather than null.
     */
    private int id;
    /**
     * Untyped like groupCreateTime, whereas createdDate and lastModifiedDate are fixed as Strings.
     */
    private Object invoiceDate;
    /**
     * Accessed through isIsCreateGroup and setIsCreateGroup; under JavaBeans naming that pair
     * exposes a property called isCreateGroup, matching this field.
     */
    private boolean isCreateGroup;
    private String lastModifiedById;
    private String lastModifiedByName;
    private String lastModifiedDate;
    /**
     * Same int default as gradingInformManagerStatus: 0 until a setter runs.
     */
    private int lostInformConsultantStatus;
    private int lostInformManagerStatus;
    private String mobile;
    private String optionalPackageNote;
    private String orderCustomerRating;
    private String orderNo;
    private String ownerId;
    private Object sellDate;

    public String getCreatedById() {
        return createdById;
    }

    public String getCreatedByName() {
        return createdByName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDealerCityCode() {
        return dealerCityCode;
    }

    public String getDealerCityName() {
        return dealerCityName;
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getDealerProvinceCode() {
        return dealerProvinceCode;
    }

    public String getDealerProvinceName() {
        return dealerProvinceName;
    }

    public String getDealerRegion() {
        return dealerRegion;
    }

    public String getDealerSalesArea() {
        return dealerSalesArea;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getFinancialPlanNote() {
        return financialPlanNote;
    }

    public int getGradingInformManagerStatus() {
        return gradingInformManagerStatus;
    }

    /**
     * Returns the stored reference itself, so mutating a mutable value obtained here changes this
     * bean's state too.
     */
    public Object getGroupCreateTime() {
        return groupCreateTime;
    }

    public Object getGroupLiveness() {
        return groupLiveness;
    }

    public int getId() {
        return id;
    }

    public Object getInvoiceDate() {
        return invoiceDate;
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

    public int getLostInformConsultantStatus() {
        return lostInformConsultantStatus;
    }

    public int getLostInformManagerStatus() {
        return lostInformManagerStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOptionalPackageNote() {
        return optionalPackageNote;
    }

    public String getOrderCustomerRating() {
        return orderCustomerRating;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public Object getSellDate() {
        return sellDate;
    }

    /**
     * Boolean getter with a doubled is prefix; returns false until setIsCreateGroup(true) is
     * called.
     */
    public boolean isIsCreateGroup() {
        return isCreateGroup;
    }

    /**
     * Setters store the argument directly: null and empty strings are accepted and overwrite any
     * earlier value.
     */
    public void setCreatedById(String createdById) {
        this.createdById = createdById;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDealerCityCode(String dealerCityCode) {
        this.dealerCityCode = dealerCityCode;
    }

    public void setDealerCityName(String dealerCityName) {
        this.dealerCityName = dealerCityName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public void setDealerProvinceCode(String dealerProvinceCode) {
        this.dealerProvinceCode = dealerProvinceCode;
    }

    public void setDealerProvinceName(String dealerProvinceName) {
        this.dealerProvinceName = dealerProvinceName;
    }

    public void setDealerRegion(String dealerRegion) {
        this.dealerRegion = dealerRegion;
    }

    public void setDealerSalesArea(String dealerSalesArea) {
        this.dealerSalesArea = dealerSalesArea;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setFinancialPlanNote(String financialPlanNote) {
        this.financialPlanNote = financialPlanNote;
    }

    public void setGradingInformManagerStatus(int gradingInformManagerStatus) {
        this.gradingInformManagerStatus = gradingInformManagerStatus;
    }

    public void setGroupCreateTime(Object groupCreateTime) {
        this.groupCreateTime = groupCreateTime;
    }

    public void setGroupLiveness(Object groupLiveness) {
        this.groupLiveness = groupLiveness;
    }

    /**
     * Accepts any int, including 0 or negatives; no uniqueness or range check is made.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setInvoiceDate(Object invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public void setIsCreateGroup(boolean isCreateGroup) {
        this.isCreateGroup = isCreateGroup;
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

    public void setLostInformConsultantStatus(int lostInformConsultantStatus) {
        this.lostInformConsultantStatus = lostInformConsultantStatus;
    }

    public void setLostInformManagerStatus(int lostInformManagerStatus) {
        this.lostInformManagerStatus = lostInformManagerStatus;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOptionalPackageNote(String optionalPackageNote) {
        this.optionalPackageNote = optionalPackageNote;
    }

    public void setOrderCustomerRating(String orderCustomerRating) {
        this.orderCustomerRating = orderCustomerRating;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Stores the reference with no type check, so a caller casting getSellDate's result to an
     * expected type gets ClassCastException if another type was stored.
     */
    public void setSellDate(Object sellDate) {
        this.sellDate = sellDate;
    }
}
