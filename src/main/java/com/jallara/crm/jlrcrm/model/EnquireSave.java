/*
 * Body for creating an enquiry through enquirePost and updating one through enquireEidPut: seven
 * strings that Gson maps to the keys in their @SerializedName annotations. Each starts null and is
 * left out of the JSON under Gson's defaults, so an update sends only the fields a caller has set.
 */
package com.jallara.crm.jlrcrm.model;

import com.google.gson.annotations.SerializedName;

public class EnquireSave {
    
    /**
     * For enquireEidPut, eid also goes into the URL path as its own argument; this field does not
     * supply that path value.
     */
    @SerializedName(value = "eid")
    private String eid = null;
    
    @SerializedName(value = "title")
    private String title = null;
    
    /**
     * group, classify and priority share their names with query filters of enquireGet, but that
     * call takes them as separate arguments, not through this class.
     */
    @SerializedName(value = "group")
    private String group = null;
    
    @SerializedName(value = "classify")
    private String classify = null;
    
    @SerializedName(value = "priority")
    private String priority = null;
    
    @SerializedName(value = "detail")
    private String detail = null;
    
    @SerializedName(value = "file")
    private String file = null;

    
    /**
     * Get eid
     *
     * @return eid
     */
    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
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
     * Get group
     *
     * @return group
     */
    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    
    /**
     * Get classify
     *
     * @return classify
     */
    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    
    /**
     * Get priority
     *
     * @return priority
     */
    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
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
