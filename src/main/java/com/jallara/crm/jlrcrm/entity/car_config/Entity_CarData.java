/*
 * Holds one car type entry: a name and code set at construction, plus an English name, an int
 * carType and a typeObject String filled in later through setters. It extends BaseBean.
 */
package com.jallara.crm.jlrcrm.entity.car_config;

import com.jallara.crm.jlrcrm.bean.BaseBean;

public class Entity_CarData extends BaseBean {
    private int carType;
    private String typeCode;
    private String typeName;
    private String typeNameEn;
    private String typeObject;

    /**
     * The only constructor takes typeName before typeCode, the reverse of field order, and since
     * both are Strings, swapped arguments compile silently. Every instance starts with those two
     * values, while carType reads 0 and typeNameEn and typeObject stay null until set.
     */
    public Entity_CarData(String typeName, String typeCode) {
        this.typeName = typeName;
        this.typeCode = typeCode;
    }

    public int getCarType() {
        return this.carType;
    }

    public String getTypeCode() {
        return this.typeCode;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public String getTypeNameEn() {
        return this.typeNameEn;
    }

    public String getTypeObject() {
        return this.typeObject;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setTypeNameEn(String typeNameEn) {
        this.typeNameEn = typeNameEn;
    }

    public void setTypeObject(String typeObject) {
        this.typeObject = typeObject;
    }
}
