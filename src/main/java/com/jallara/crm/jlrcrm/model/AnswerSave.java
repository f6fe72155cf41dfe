/*
 * Body for InstkappClient.answerPost: four strings that Gson writes under the keys eid, aid,
 * detail and file. Each stays null until it is set and is then omitted from the JSON under Gson's
 * default settings.
 */
package com.jallara.crm.jlrcrm.model;

import com.google.gson.annotations.SerializedName;

public class AnswerSave {
    
    /**
     * answerPost also takes eid as a separate query argument; filling this body field does not
     * fill that argument.
     */
    @SerializedName(value = "eid")
    private String eid = null;
    
    @SerializedName(value = "aid")
    private String aid = null;
    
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
     * Get aid
     *
     * @return aid
     */
    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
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
