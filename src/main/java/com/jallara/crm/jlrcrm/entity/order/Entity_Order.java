/*
 * Carries one order record as a serializable bean, mostly String fields read and written through
 * one-line getters and setters. Beyond plain storage it keeps a local selection flag, which
 * changeSelected toggles, setSelectedOwner assigns and isSelectedOwner reads. getOwnerTypeStr
 * turns the owner type code into a display label. toString prints a fixed subset of the fields.
 */
package com.jallara.crm.jlrcrm.entity.order;

import java.io.Serializable;

public class Entity_Order implements Serializable {

    /**
     * The id is a String here, while Entity_OrderApprovalData holds a Long id, so the two types do
     * not share an id type.
     */
    private String id;
    private String orderNo;
    private String orderType;
    private String orderStatus;
    /**
     * Each code field here, such as orderType, orderStatus, orderSource and approvalStatus, has a
     * separate label field; the two are set independently, and nothing in this class keeps them in
     * step.
     */
    private String orderTypeLabel;
    private String orderStatusLabel;
    private String wechatOrderId;
    private String orderSource;
    /**
     * An int rather than a String like most fields, so it defaults to 0 when unset and can never
     * be null.
     */
    private int isTransparentOrder;
    private String viewBrandCode;
    private String viewSeriesCode;
    private String viewSeriesName;
    private String viewBrandName;
    private String customerMobile;
    private String customerName;
    private String companyName;
    private String companyPhone;
    private String ownerId;
    private String ownerName;
    private String ownerType;
    private String dealerName;
    /**
     * Dates and times such as this one, createdDate and approvalTime are kept as unparsed Strings
     * in whatever format was assigned.
     */
    private String expectedHandoverDate;
    private String orderGrading;
    private String orderSourceLabel;
    private String createdDate;
    private String approvalTime;
    private String appDealerCode;
    private String approvalStatus;
    private String approvalStatusLabel;
    /**
     * A boxed Long, so unlike the int field above it can hold null when no approver id was set.
     */
    private Long approvalById;
    private String approvalByName;
    private String approvalType;
    private String delFlag;

    /**
     * Starts false on every new instance and is left out of toString; changeSelected and
     * setSelectedOwner are the only methods that write it.
     */
    private boolean isSelectedOwner = false; // 是否是选中的订单Owner

    /**
     * Flips the flag on each call, so two calls in a row restore the previous state;
     * setSelectedOwner forces a known value instead.
     */
    public void changeSelected() {
        isSelectedOwner = !isSelectedOwner;
    }

    public String getAppDealerCode() {
        return appDealerCode;
    }

    public Long getApprovalById() {
        return approvalById;
    }

    public String getApprovalByName() {
        return approvalByName;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public String getApprovalStatusLabel() {
        return approvalStatusLabel;
    }

    public String getApprovalTime() {
        return approvalTime;
    }

    public String getApprovalType() {
        return approvalType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getExpectedHandoverDate() {
        return expectedHandoverDate;
    }

    public String getId() {
        return id;
    }

    public int getIsTransparentOrder() {
        return isTransparentOrder;
    }

    public String getOrderGrading() {
        return orderGrading;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public String getOrderSourceLabel() {
        return orderSourceLabel;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusLabel() {
        return orderStatusLabel;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderTypeLabel() {
        return orderTypeLabel;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerType() {
        return ownerType;
    }

    /**
     * Maps the owner type code to a Chinese display label: "C" gives the label for company and "P"
     * the label for individual. The match is exact and case-sensitive, so "c", " C" or any other
     * code falls through to the empty string, as does null.
     */
    public String getOwnerTypeStr() {
        // The null check is required because a switch on a null String throws
        // NullPointerException.
        if (ownerType != null) // 此处是ownerType 不是 orderType
            switch (ownerType) {
                case "C": {
                    return "公司";
                }

                case "P": {
                    return "个人";
                }
            }
        // Reached for null and for every code other than "C" and "P", so callers get an empty
        // string and never null.
        return "";
    }

    public String getViewBrandCode() {
        return viewBrandCode;
    }

    public String getViewBrandName() {
        return viewBrandName;
    }

    public String getViewSeriesCode() {
        return viewSeriesCode;
    }

    public String getViewSeriesName() {
        return viewSeriesName;
    }

    public String getWechatOrderId() {
        return wechatOrderId;
    }

    /**
     * Pairs with setSelectedOwner as the boolean accessor; returns whatever changeSelected or the
     * setter last left, false by default.
     */
    public boolean isSelectedOwner() {
        return isSelectedOwner;
    }

    public void setAppDealerCode(String appDealerCode) {
        this.appDealerCode = appDealerCode;
    }

    /**
     * Accepts null, which the Long type allows, and getApprovalById then returns it unchanged.
     */
    public void setApprovalById(Long approvalById) {
        this.approvalById = approvalById;
    }

    public void setApprovalByName(String approvalByName) {
        this.approvalByName = approvalByName;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setApprovalStatusLabel(String approvalStatusLabel) {
        this.approvalStatusLabel = approvalStatusLabel;
    }

    public void setApprovalTime(String approvalTime) {
        this.approvalTime = approvalTime;
    }

    public void setApprovalType(String approvalType) {
        this.approvalType = approvalType;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setExpectedHandoverDate(String expectedHandoverDate) {
        this.expectedHandoverDate = expectedHandoverDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsTransparentOrder(int isTransparentOrder) {
        this.isTransparentOrder = isTransparentOrder;
    }

    public void setOrderGrading(String orderGrading) {
        this.orderGrading = orderGrading;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public void setOrderSourceLabel(String orderSourceLabel) {
        this.orderSourceLabel = orderSourceLabel;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusLabel(String orderStatusLabel) {
        this.orderStatusLabel = orderStatusLabel;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOrderTypeLabel(String orderTypeLabel) {
        this.orderTypeLabel = orderTypeLabel;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public void setSelectedOwner(boolean selectedOwner) {
        isSelectedOwner = selectedOwner;
    }

    public void setViewBrandCode(String viewBrandCode) {
        this.viewBrandCode = viewBrandCode;
    }

    public void setViewBrandName(String viewBrandName) {
        this.viewBrandName = viewBrandName;
    }

    public void setViewSeriesCode(String viewSeriesCode) {
        this.viewSeriesCode = viewSeriesCode;
    }

    public void setViewSeriesName(String viewSeriesName) {
        this.viewSeriesName = viewSeriesName;
    }

    public void setWechatOrderId(String wechatOrderId) {
        this.wechatOrderId = wechatOrderId;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation, so null fields print as the word null. It covers
        // identity, vehicle, customer, owner, source, grading and label fields. It leaves out the
        // approval fields, dates, dealer fields, viewSeriesCode, wechatOrderId, delFlag,
        // isTransparentOrder and the selection flag. orderSource is the one value printed without
        // surrounding quotes.
        return "Entity_Order{" +
                "id='" + id + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", orderType='" + orderType + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", viewBrandName='" + viewBrandName + '\'' +
                ", viewSeriesName='" + viewSeriesName + '\'' +
                ", customerMobile='" + customerMobile + '\'' +
                ", customerName='" + customerName + '\'' +
                ", companyName='" + companyName + '\'' +
                ", companyPhone='" + companyPhone + '\'' +
                ", ownerId='" + ownerId + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", orderSource=" + orderSource +
                ", orderGrading='" + orderGrading + '\'' +
                ", ownerType='" + ownerType + '\'' +
                ", viewBrandCode='" + viewBrandCode + '\'' +
                ", orderTypeLabel='" + orderTypeLabel + '\'' +
                ", orderStatusLabel='" + orderStatusLabel + '\'' +
                ", orderSourceLabel='" + orderSourceLabel + '\'' +
                '}';
    }
}
