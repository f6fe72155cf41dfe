/*
 * Holds one car series: its brand, code, seriesEn, name, picture address, optional local cover
 * value and list of Entity_CarModelYear entries. It also keeps a selection flag, which
 * setMySelected sets directly and changeMySelected flips. toString prints only part of this state.
 */
package com.jallara.crm.jlrcrm.entity.order.params;

import java.util.List;

public class Entity_CarSeries {
    private String brand;
    /**
     * Package-private and false by default; isMySelected() and setMySelected() read and write it.
     */
    boolean isMySelected;
    /**
     * Integer rather than int, so it stays null until a local cover value is set.
     */
    private Integer localCarSeriesCover;
    private List<Entity_CarModelYear> modelYearList;
    private String picUrl;
    private String seriesCode;
    private String seriesEn;
    private String seriesName;

    public void changeMySelected() {
        // XOR with true flips the flag: false ^ true is true and true ^ true is false, so two
        // calls bring back the starting value.
        this.isMySelected ^= true;
    }

    public String getBrand() {
        return this.brand;
    }

    public Integer getLocalCarSeriesCover() {
        return this.localCarSeriesCover;
    }

    public List<Entity_CarModelYear> getModelYearList() {
        return this.modelYearList;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public String getSeriesCode() {
        return this.seriesCode;
    }

    public String getSeriesEn() {
        return this.seriesEn;
    }

    public String getSeriesName() {
        return this.seriesName;
    }

    public boolean isMySelected() {
        return this.isMySelected;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setLocalCarSeriesCover(Integer localCarSeriesCover) {
        this.localCarSeriesCover = localCarSeriesCover;
    }

    public void setModelYearList(List<Entity_CarModelYear> modelYearList) {
        this.modelYearList = modelYearList;
    }

    public void setMySelected(boolean isMySelected) {
        this.isMySelected = isMySelected;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSeriesCode(String seriesCode) {
        this.seriesCode = seriesCode;
    }

    public void setSeriesEn(String seriesEn) {
        this.seriesEn = seriesEn;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    @Override
    public String toString() {
        // Prints brand, seriesName, seriesCode, seriesEn and picUrl only. The selection flag,
        // local cover and model year list are left out, so two series that differ only in those
        // print the same.
        return "Entity_CarSeries{brand='" + this.brand + '\'' + ", seriesName='" + this.seriesName + '\'' + ", seriesCode='" + this.seriesCode + '\'' + ", seriesEn='" + this.seriesEn + '\'' + ", picUrl='" + this.picUrl + '\'' + '}';
    }
}
