/*
 * Collects the login request through setters only. With no getters, its values are read only when
 * the object is serialized, and each field's @SerializedName gives its JSON key.
 */
package com.jallara.crm.jlrcrm.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the /login operation: the user name (or WeCom code), password, login type and device.
 */
public class LoginModel {

    /**
     * Every field starts null. Gson skips null fields unless serializeNulls is turned on, so a
     * value that is never set is left out of the request body.
     */
    @SerializedName(value = "username")
    private String username = null;

    @SerializedName(value = "password")
    private String password = null;

    @SerializedName(value = "type")
    private String type = null;

    @SerializedName(value = "devicetype")
    private String devicetype = null;

    @SerializedName(value = "deviceid")
    private String deviceid = null;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }
}
