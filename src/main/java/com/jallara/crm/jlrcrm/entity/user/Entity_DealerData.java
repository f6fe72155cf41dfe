/*
 * Holds five string attributes of one dealer record: a code, two names, a region and a sales area.
 * Each has a plain getter and setter with no checks, so any field stays null until it is set.
 */
package com.jallara.crm.jlrcrm.entity.user;

import com.jallara.crm.jlrcrm.bean.BaseBean;

public class Entity_DealerData extends BaseBean {
    private String code;
    private String nameCh;
    private String nameEn;
    private String region;
    private String salesArea;

    public String getCode() {
        return code;
    }

    public String getNameCh() {
        return nameCh;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getRegion() {
        return region;
    }

    public String getSalesArea() {
        return salesArea;
    }

    /**
     * The setters store values as given, without trimming or validation; nothing here ties the
     * code to the other fields or keeps them consistent.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setNameCh(String nameCh) {
        this.nameCh = nameCh;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSalesArea(String salesArea) {
        this.salesArea = salesArea;
    }
}
