package com.jallara.crm.jlrcrm.model;

import b1.ApiField;

/**
 * Same shape as CmmonResponseBody but a distinct type. Changes here do not carry across.
 */
public class CommonRespBody {
    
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
