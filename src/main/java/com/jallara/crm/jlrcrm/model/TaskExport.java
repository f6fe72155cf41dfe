package com.jallara.crm.jlrcrm.model;

import b1.ApiField;

public class TaskExport {
    
    @ApiField(value = "recorddate")
    private String recorddate = null;
    
    /**
     * token is a body field, sent apart from the auth header that taskExportPost also takes.
     */
    @ApiField(value = "token")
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
