/*
 * Carries one entry of an order's change history: the order number, kind of change, changed object
 * and field, old and current values, version, remarks, source and creator. Getters return fields
 * as stored and setters overwrite them unchecked, so unset fields stay null, 0 or false.
 */
package com.jallara.crm.jlrcrm.entity.order;

import com.jallara.crm.jlrcrm.bean.BaseBean;

public class Entity_OrderHistoryListData extends BaseBean {

    private String changeType;
    private String createdById;
    /**
     * Object here, unlike the String createdById beside it, so readers must check its type before
     * treating it as a name.
     */
    private Object createdByName;
    private String createdDate;
    /**
     * Both values are Strings whatever the changed field's type, so a numeric change arrives as
     * text on each side.
     */
    private String currentValue;
    private String currentVersion;
    /**
     * A boolean here, while Entity_OrderBasicExtData and Entity_OrderLoseData keep delFlag as a
     * String; moving the flag between them needs a conversion.
     */
    private boolean delFlag;
    private String fieldChange;
    /**
     * Primitive, so 0 when never set.
     */
    private int id;
    private String objectChange;
    private String oldValue;
    /**
     * operationSource and salesforceId are untyped Objects, kept exactly as supplied.
     */
    private Object operationSource;
    private String orderNo;
    private String remarks;
    private Object salesforceId;

    public String getChangeType() {
        return changeType;
    }

    public String getCreatedById() {
        return createdById;
    }

    public Object getCreatedByName() {
        return createdByName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getFieldChange() {
        return fieldChange;
    }

    public int getId() {
        return id;
    }

    public String getObjectChange() {
        return objectChange;
    }

    public String getOldValue() {
        return oldValue;
    }

    public Object getOperationSource() {
        return operationSource;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRemarks() {
        return remarks;
    }

    public Object getSalesforceId() {
        return salesforceId;
    }

    /**
     * Boolean-style getter for delFlag; false until setDelFlag(true) is called.
     */
    public boolean isDelFlag() {
        return delFlag;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public void setCreatedById(String createdById) {
        this.createdById = createdById;
    }

    public void setCreatedByName(Object createdByName) {
        this.createdByName = createdByName;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setDelFlag(boolean delFlag) {
        this.delFlag = delFlag;
    }

    public void setFieldChange(String fieldChange) {
        this.fieldChange = fieldChange;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setObjectChange(String objectChange) {
        this.objectChange = objectChange;
    }

    public void setOldValue(String oldValue) {
        this.oldValue = oldValue;
    }

    public void setOperationSource(Object operationSource) {
        this.operationSource = operationSource;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSalesforceId(Object salesforceId) {
        this.salesforceId = salesforceId;
    }
}
