/*
 * Holds one configuration under a model year, filled from JSON by Gson. It carries a configuration
 * code and name, the parent year code, and two option lists, of Entity_CarNeiShi and
 * Entity_CarWaiShi, whose entries a choose dialog can show through getText.
 */
package com.jallara.crm.jlrcrm.entity.order.params;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Entity_CarModelYearChildren {
    /**
     * The string given to SerializedName differs from the field name, so renaming the field does not change
     * that string.
     */
    @SerializedName("configCode")
    private String modelCode;

    /**
     * Gson reads the JSON key configName into modelName, so the getter name and the name on the
     * wire differ; anything matching raw JSON must use configName.
     */
    @SerializedName("configName")
    private String modelName;
    private List<Entity_CarNeiShi> neiShiList;
    /**
     * Package-private, unlike the fields around it, so classes in this package can read or set it
     * directly; Gson still fills it, because it maps fields whatever their access.
     */
    String parentCarYearCode;
    private List<Entity_CarWaiShi> waiShiList;

    public String getModelCode() {
        return modelCode;
    }

    public String getModelName() {
        return modelName;
    }

    public List<Entity_CarNeiShi> getNeiShiList() {
        return neiShiList;
    }

    public String getParentCarYearCode() {
        return parentCarYearCode;
    }

    public List<Entity_CarWaiShi> getWaiShiList() {
        return waiShiList;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setNeiShiList(List<Entity_CarNeiShi> neiShiList) {
        this.neiShiList = neiShiList;
    }

    public void setParentCarYearCode(String parentCarYearCode) {
        this.parentCarYearCode = parentCarYearCode;
    }

    public void setWaiShiList(List<Entity_CarWaiShi> waiShiList) {
        this.waiShiList = waiShiList;
    }
}
