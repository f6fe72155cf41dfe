/*
 * Holds the basic facts of one vehicle order as plain properties. These are the customer, the VIN,
 * the order number, the brand, series, model configuration and year, the dealer code, and the
 * order's type, status and relationship to the customer. Each field is private, with a getter that
 * only returns it and a setter that only assigns it, with no checks or conversion. Callers or a
 * serializer can fill and read it in any order. It extends BaseBean and is carried inside
 * Entity_OrderData as orderBasicDTO.
 */
package com.jallara.crm.jlrcrm.entity.leads;

import com.jallara.crm.jlrcrm.bean.BaseBean;

public class Entity_OrderBasic extends BaseBean {

    /**
     * Customer name and mobile are plain strings, and the setters do no format check, so any text,
     * empty or null, passes through unchanged.
     */
    private String customerName;             //客户name
    private String customerMobile;           //客户手机
    /**
     * The VIN and order number are kept as given, and nothing here enforces length, case or
     * uniqueness.
     */
    private String handoverVin;              //VIN码
    private String orderNo;                  //订单号
    private String createdNam;               //创建人
    /**
     * Vehicle data comes in code and name pairs for configuration, series and brand; setting a
     * code does not fill or change the matching name.
     */
    private String viewConfigName;           //车型名称
    private String viewConfigCode;           //车型code
    private String viewSeriesCode;           //车系code
    private String viewSeriesName;           //车系名称
    private String viewBrandCode;            //品牌code
    private String viewBrandName;            //品牌名称
    /**
     * Handover time and sell date are raw strings rather than date types, so their format is
     * whatever the source sent, and an unset value stays null.
     */
    private String handoverOrderTime;        //交车时间
    private String sellDate;                 //销售时间
    /**
     * Type, status and relationship each have a code field and a separate label field for display
     * text; the two are set independently, so nothing keeps them in step.
     */
    private String orderType;               //订单（线索）类型
    private String orderTypeLabel;               //订单（线索）类型label
    private String orderStatus;             //订单状态
    private String orderStatusLabel;             //订单状态label
    private String appDealerCode;            //App代理商代码
    private String viewModelYear;             //车型年份
    private String relationship;             //订单和客户的关系
    private String relationshipLabel;             //订单和客户的关系LABEL
    /**
     * ownerId is a primitive long, so an order whose owner was never set reads as 0 rather than
     * null.
     */
    private long ownerId;                    //车主id
    private String ownerTypeLabel;           //车主类型label

    public String getAppDealerCode() {
        return appDealerCode;
    }

    public String getCreatedNam() {
        return createdNam;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getHandoverOrderTime() {
        return handoverOrderTime;
    }

    public String getHandoverVin() {
        return handoverVin;
    }

    public String getOrderNo() {
        return orderNo;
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

    /**
     * Returns 0 when setOwnerId was never called, since the long field defaults to 0.
     */
    public long getOwnerId() {
        return ownerId;
    }

    public String getOwnerTypeLabel() {
        return ownerTypeLabel;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getRelationshipLabel() {
        return relationshipLabel;
    }

    public String getSellDate() {
        return sellDate;
    }

    public String getViewBrandCode() {
        return viewBrandCode;
    }

    public String getViewBrandName() {
        return viewBrandName;
    }

    public String getViewConfigCode() {
        return viewConfigCode;
    }

    public String getViewConfigName() {
        return viewConfigName;
    }

    public String getViewModelYear() {
        return viewModelYear;
    }

    public String getViewSeriesCode() {
        return viewSeriesCode;
    }

    public String getViewSeriesName() {
        return viewSeriesName;
    }

    public void setAppDealerCode(String appDealerCode) {
        this.appDealerCode = appDealerCode;
    }

    public void setCreatedNam(String createdNam) {
        this.createdNam = createdNam;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setHandoverOrderTime(String handoverOrderTime) {
        this.handoverOrderTime = handoverOrderTime;
    }

    public void setHandoverVin(String handoverVin) {
        this.handoverVin = handoverVin;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusLabel(String orderStatusLabel) {
        this.orderStatusLabel = orderStatusLabel;
    }

    /**
     * The lower-case parameter name ordertype still assigns the orderType field read by
     * getOrderType.
     */
    public void setOrderType(String ordertype) {
        this.orderType = ordertype;
    }

    public void setOrderTypeLabel(String orderTypeLabel) {
        this.orderTypeLabel = orderTypeLabel;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerTypeLabel(String ownerTypeLabel) {
        this.ownerTypeLabel = ownerTypeLabel;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setRelationshipLabel(String relationshipLabel) {
        this.relationshipLabel = relationshipLabel;
    }

    public void setSellDate(String sellDate) {
        this.sellDate = sellDate;
    }

    public void setViewBrandCode(String viewBrandCode) {
        this.viewBrandCode = viewBrandCode;
    }

    public void setViewBrandName(String viewBrandName) {
        this.viewBrandName = viewBrandName;
    }

    public void setViewConfigCode(String viewConfigCode) {
        this.viewConfigCode = viewConfigCode;
    }

    public void setViewConfigName(String viewConfigName) {
        this.viewConfigName = viewConfigName;
    }

    public void setViewModelYear(String viewModelYear) {
        this.viewModelYear = viewModelYear;
    }

    public void setViewSeriesCode(String viewSeriesCode) {
        this.viewSeriesCode = viewSeriesCode;
    }

    public void setViewSeriesName(String viewSeriesName) {
        this.viewSeriesName = viewSeriesName;
    }
}
