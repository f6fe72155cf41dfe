/*
 * Holds one order record as plain fields with getters and setters, extending BaseBean. Most values
 * are Strings, including every date and time, so no parsing or format check happens here, and
 * callers get back exactly what was set. Four codes are each paired with a stored label: approval
 * status, order source, order status and order type. Setting a code never updates its label,
 * unlike Entity_LeadData, which derives its status name from the code.
 */
package com.jallara.crm.jlrcrm.entity.order.n_level;

import com.jallara.crm.jlrcrm.bean.BaseBean;

public class Entity_NLevelOrderData extends BaseBean {
    /**
     * approvalStatus holds the code and approvalStatusLabel the text for it. Each has its own
     * setter, so a caller who changes one must also set the other if the two are to match.
     */
    private String approvalStatus;
    private String approvalStatusLabel;
    /**
     * approvalTime, createdDate, expectedHandoverDate and lastModifiedDate are all Strings, so
     * sorting or comparing them as dates needs parsing outside this class.
     */
    private String approvalTime;
    /**
     * Primitive boolean, so it reads false until it is set; its getter is isAutoLost rather than
     * getAutoLost.
     */
    private boolean autoLost;
    private String companyName;
    private String companyPhone;
    private String createdDate;
    private String customerMobile;
    private String customerName;
    private String dealerName;
    private String expectedHandoverDate;
    private String lastModifiedDate;
    private String lostId;
    private String orderGrading;
    /**
     * orderId and orderNo are separate fields, and nothing here ties one to the other or checks
     * that both are present.
     */
    private String orderId;
    private String orderNo;
    /**
     * The approval fields' code-plus-label pattern also holds for orderSource, orderStatus and
     * orderType, each with a matching Label field that is set on its own.
     */
    private String orderSource;
    private String orderSourceLabel;
    private String orderStatus;
    private String orderStatusLabel;
    private String orderType;
    private String orderTypeLabel;
    /**
     * ownerId and ownerName are stored side by side; the name is not looked up from the id, so
     * they can disagree if only one is set.
     */
    private String ownerId;
    private String ownerName;
    private String viewBrandName;
    private String viewSeriesName;
    private String wechatOrderId;

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public String getApprovalStatusLabel() {
        return approvalStatusLabel;
    }

    public String getApprovalTime() {
        return approvalTime;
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

    public String getExpectedHandoverDate() {
        return expectedHandoverDate;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public String getLostId() {
        return lostId;
    }

    public String getOrderGrading() {
        return orderGrading;
    }

    public String getOrderId() {
        return orderId;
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

    public String getViewBrandName() {
        return viewBrandName;
    }

    public String getViewSeriesName() {
        return viewSeriesName;
    }

    public String getWechatOrderId() {
        return wechatOrderId;
    }

    public boolean isAutoLost() {
        return autoLost;
    }

    /**
     * Every setter stores its argument as given, with no validation or trimming, so null and empty
     * strings pass straight through to the getters.
     */
    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setApprovalStatusLabel(String approvalStatusLabel) {
        this.approvalStatusLabel = approvalStatusLabel;
    }

    public void setApprovalTime(String approvalTime) {
        this.approvalTime = approvalTime;
    }

    public void setAutoLost(boolean autoLost) {
        this.autoLost = autoLost;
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

    public void setExpectedHandoverDate(String expectedHandoverDate) {
        this.expectedHandoverDate = expectedHandoverDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setLostId(String lostId) {
        this.lostId = lostId;
    }

    public void setOrderGrading(String orderGrading) {
        this.orderGrading = orderGrading;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public void setViewBrandName(String viewBrandName) {
        this.viewBrandName = viewBrandName;
    }

    public void setViewSeriesName(String viewSeriesName) {
        this.viewSeriesName = viewSeriesName;
    }

    public void setWechatOrderId(String wechatOrderId) {
        this.wechatOrderId = wechatOrderId;
    }
}
