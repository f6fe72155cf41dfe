/*
 * Pairs a device id string with a numeric device type, which Gson writes under the snake-case keys
 * device_id and device_type.
 */
package com.jallara.crm.jlrcrm.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Signin {
    
    @SerializedName(value = "device_id")
    private String deviceId = null;
    
    /**
     * As a BigDecimal, the type is written as a JSON number; no set of allowed values is checked
     * here.
     */
    @SerializedName(value = "device_type")
    private BigDecimal deviceType = null;

    
    /**
     * Get deviceId
     *
     * @return deviceId
     */
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    
    /**
     * Get deviceType
     *
     * @return deviceType
     */
    public BigDecimal getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(BigDecimal deviceType) {
        this.deviceType = deviceType;
    }
}
