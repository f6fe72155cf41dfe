/*
 * Flat holder of a brand code and a model code, modelEn and name, with plain getters and setters.
 * It carries no SerializedName annotations, so any Gson mapping uses the field names as they
 * stand.
 */
package com.jallara.crm.jlrcrm.entity.order.params;

public class Entity_CarParam {
    private String brandCode;
    private String modelCode;
    private String modelEn;
    private String modelName;

    public String getBrandCode() {
        return this.brandCode;
    }

    public String getModelCode() {
        return this.modelCode;
    }

    public String getModelEn() {
        return this.modelEn;
    }

    public String getModelName() {
        return this.modelName;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public void setModelEn(String modelEn) {
        this.modelEn = modelEn;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }
}
