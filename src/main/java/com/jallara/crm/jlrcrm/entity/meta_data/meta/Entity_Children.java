/*
 * Holds one metadata entry as a plain bean: each private field has a matching getter and setter
 * that reads or assigns it directly, with no validation or derived values. The audit fields
 * createBy, createTime, updateBy and updateTime are typed Object, so they keep whatever value was
 * assigned, without conversion.
 */
package com.jallara.crm.jlrcrm.entity.meta_data.meta;

import com.jallara.crm.jlrcrm.bean.BaseBean;

public class Entity_Children  extends BaseBean {

    /**
     * Typed Object, so any value is stored as is; a caller must check its runtime type before
     * treating it as a string or a date.
     */
    private Object createBy;
    private Object createTime;
    /**
     * The int fields here default to 0 when never set, so an unset id, code, sort or status cannot
     * be told apart from an explicit 0.
     */
    private int id;
    private int metaCode;
    private String metaName;
    private String metaTypeName;
    private String remark;
    private int sort;
    private int status;
    private Object updateBy;
    private Object updateTime;

    public Object getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMetaCode() {
        return metaCode;
    }

    public void setMetaCode(int metaCode) {
        this.metaCode = metaCode;
    }

    public String getMetaName() {
        return metaName;
    }

    public void setMetaName(String metaName) {
        this.metaName = metaName;
    }

    public String getMetaTypeName() {
        return metaTypeName;
    }

    public void setMetaTypeName(String metaTypeName) {
        this.metaTypeName = metaTypeName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }
}
