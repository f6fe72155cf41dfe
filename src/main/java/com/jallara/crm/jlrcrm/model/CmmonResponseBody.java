package com.jallara.crm.jlrcrm.model;

import b1.ApiField;

/**
 * Return type of every annotated client call except testGet. resp is its only field, a String.
 */
public class CmmonResponseBody {
    
    @ApiField(value = "resp")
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
