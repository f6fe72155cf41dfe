/*
 * Response wrapper returned by every annotated InstkappClient operation except testGet; Gson fills
 * its single resp string from the "resp" key.
 */
package com.jallara.crm.jlrcrm.model;

import com.google.gson.annotations.SerializedName;

public class CmmonResponseBody {
    
    @SerializedName(value = "resp")
    private String resp = null;

    
    /**
     * Get resp
     *
     * @return resp
     */
    public String getResp() {
        return resp;
    }

    public void setResp(String resp) {
        this.resp = resp;
    }
}
