/*
 * Request body for posting a task through InstkappClient.taskPost, with ten fields that Gson
 * writes under the JSON keys named in each @SerializedName, which match the field names. Every
 * field starts null, and under Gson's default settings null fields are left out of the output, so
 * only the values a caller has set are sent. All values are strings except id, which is a
 * BigDecimal so its digits are kept exactly.
 */
package com.jallara.crm.jlrcrm.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class ActionSave {
    
    /**
     * id is the only numeric field; Gson writes a BigDecimal as a JSON number rather than a quoted
     * string.
     */
    @SerializedName(value = "id")
    private BigDecimal id = null;
    
    @SerializedName(value = "dealer")
    private String dealer = null;
    
    @SerializedName(value = "type")
    private String type = null;
    
    /**
     * due is sent as whatever string the caller sets; no date format is checked or converted here.
     */
    @SerializedName(value = "due")
    private String due = null;
    
    @SerializedName(value = "title")
    private String title = null;
    
    @SerializedName(value = "detail")
    private String detail = null;
    
    @SerializedName(value = "assignto")
    private String assignto = null;
    
    /**
     * realdealer is separate from dealer; the two are set and sent independently and nothing here
     * keeps them in step.
     */
    @SerializedName(value = "realdealer")
    private String realdealer = null;
    
    @SerializedName(value = "kpi")
    private String kpi = null;
    
    /**
     * file travels as a plain string; nothing in this class encodes, reads or checks file content.
     */
    @SerializedName(value = "file")
    private String file = null;

    
    /**
     * Get id
     *
     * @return id
     */
    public BigDecimal getId() {
        return id;
    }

    public void setId(BigDecimal id) {
        this.id = id;
    }

    
    /**
     * Get dealer
     *
     * @return dealer
     */
    public String getDealer() {
        return dealer;
    }

    public void setDealer(String dealer) {
        this.dealer = dealer;
    }

    
    /**
     * Get type
     *
     * @return type
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    
    /**
     * Get due
     *
     * @return due
     */
    public String getDue() {
        return due;
    }

    public void setDue(String due) {
        this.due = due;
    }

    
    /**
     * Get title
     *
     * @return title
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    
    /**
     * Get detail
     *
     * @return detail
     */
    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    
    /**
     * Get assignto
     *
     * @return assignto
     */
    public String getAssignto() {
        return assignto;
    }

    public void setAssignto(String assignto) {
        this.assignto = assignto;
    }

    
    /**
     * Get realdealer
     *
     * @return realdealer
     */
    public String getRealdealer() {
        return realdealer;
    }

    public void setRealdealer(String realdealer) {
        this.realdealer = realdealer;
    }

    
    /**
     * Get kpi
     *
     * @return kpi
     */
    public String getKpi() {
        return kpi;
    }

    public void setKpi(String kpi) {
        this.kpi = kpi;
    }

    
    /**
     * Get file
     *
     * @return file
     */
    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
