/*
 * Same shape as CmmonResponseBody, one resp string under the "resp" key, but the operations in
 * InstkappClient declare CmmonResponseBody as their return type, not this one.
 */
package com.jallara.crm.jlrcrm.model;

import com.google.gson.annotations.SerializedName;

public class CommonRespBody {
    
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
