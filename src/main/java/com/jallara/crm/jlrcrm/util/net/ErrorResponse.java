package com.jallara.crm.jlrcrm.util.net;

/**
 * A failed request: the HTTP status code and the answer's body. A request stopped by an exception
 * has code 0 and no body, so the caller reports a network error.
 */
public class ErrorResponse {
    private int code;
    private String body;

    public ErrorResponse() {
    }

    public ErrorResponse(Exception e) {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
