/*
 * Holds one model year of a car series: its year value, the code of its parent series, and its
 * child configurations as Entity_CarModelYearChildren. Entity_CarSeries keeps a list of these, so
 * the levels run series, year, configuration.
 */
package com.jallara.crm.jlrcrm.entity.order.params;

import java.util.List;

public class Entity_CarModelYear {
    /**
     * Null until set. The setter stores the given list itself, so later changes the caller makes
     * to that list show up here.
     */
    private List<Entity_CarModelYearChildren> carModelYearChildrenList;
    private String modelYear;
    private String parentCarSeriesCode;

    public List<Entity_CarModelYearChildren> getCarModelYearChildrenList() {
        return carModelYearChildrenList;
    }

    public String getModelYear() {
        return modelYear;
    }

    public String getParentCarSeriesCode() {
        return parentCarSeriesCode;
    }

    public void setCarModelYearChildrenList(List<Entity_CarModelYearChildren> carModelYearChildrenList) {
        this.carModelYearChildrenList = carModelYearChildrenList;
    }

    public void setModelYear(String modelYear) {
        this.modelYear = modelYear;
    }

    public void setParentCarSeriesCode(String parentCarSeriesCode) {
        this.parentCarSeriesCode = parentCarSeriesCode;
    }
}
