package com.jallara.crm.jlrcrm.model;

import b1.ApiField;

/**
 * Wraps a single string field, annotated with the name req.
 */
public class CommonReqBody {
    
    @ApiField(value = "req")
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
