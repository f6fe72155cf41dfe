/*
 * Body for the POST form of /task/export, carrying a record date string and a token under the keys
 * recorddate and token.
 */
package com.jallara.crm.jlrcrm.model;

import com.google.gson.annotations.SerializedName;

public class TaskExport {
    
    @SerializedName(value = "recorddate")
    private String recorddate = null;
    
    /**
     * The token travels in the JSON body, apart from the auth header that taskExportPost also
     * sends.
     */
    @SerializedName(value = "token")
    private String token = null;

    
    /**
     * Get recorddate
     *
     * @return recorddate
     */
    public String getRecorddate() {
        return recorddate;
    }

    public void setRecorddate(String recorddate) {
        this.recorddate = recorddate;
    }

    
    /**
     * Get token
     *
     * @return token
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
