/*
 * Holds a selected date string, an isToday flag that may be null, and a list of codes, written by
 * Gson under selectedDate, isToday and LMSCodes.
 */
package com.jallara.crm.jlrcrm.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SalesPerformanceDashboard {
    
    @SerializedName(value = "selectedDate")
    private String selectedDate = null;
    
    /**
     * As a boxed Boolean it has three states: true, false and null; under Gson's defaults a null
     * value is omitted from the output.
     */
    @SerializedName(value = "isToday")
    private Boolean isToday = null;
    
    /**
     * The field name starts in lowercase but the JSON key is LMSCodes, because the annotation, not
     * the field or getter name, decides the key.
     */
    @SerializedName(value = "LMSCodes")
    private List<String> lMSCodes = null;

    
    /**
     * Get selectedDate
     *
     * @return selectedDate
     */
    public String getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    
    /**
     * Get isToday
     *
     * @return isToday
     */
    public Boolean getIsToday() {
        return isToday;
    }

    public void setIsToday(Boolean isToday) {
        this.isToday = isToday;
    }

    
    /**
     * Get lMSCodes
     *
     * @return lMSCodes
     */
    public List<String> getLMSCodes() {
        return lMSCodes;
    }

    public void setLMSCodes(List<String> lMSCodes) {
        this.lMSCodes = lMSCodes;
    }
}
