/*
 * Wrapper with one req string that Gson reads and writes under the "req" key; it stays null until
 * set, so by default it is omitted.
 */
package com.jallara.crm.jlrcrm.model;

import com.google.gson.annotations.SerializedName;

public class CommonReqBody {
    
    @SerializedName(value = "req")
    private String req = null;

    
    /**
     * Get req
     *
     * @return req
     */
    public String getReq() {
        return req;
    }

    public void setReq(String req) {
        this.req = req;
    }
}
