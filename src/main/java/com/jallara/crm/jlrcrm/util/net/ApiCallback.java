package com.jallara.crm.jlrcrm.util.net;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Result of a HttpRequestHelper request. onSuccess hands the body on to onComplete, and onError
 * hands the code and message on to onFailure and then onFail, so a caller overrides the form it
 * uses.
 */
public abstract class ApiCallback {

    public void onSuccess(JSONObject json) throws Exception {
        onComplete(json);
    }

    public void onComplete(JSONObject json) throws Exception {
    }

    /** A success body that is a JSON array (getRequest). */
    public void onSuccessArray(JSONArray array) throws Exception {
    }

    public void onError(String code, String msg) throws Exception {
        onFailure(code, msg);
    }

    public void onFailure(String code, String msg) throws Exception {
        onFail(code, msg);
    }

    public void onFail(String code, String msg) throws Exception {
    }
}
