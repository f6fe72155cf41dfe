/*
 * Holds one showroom visitor awaiting follow-up: arrival and leave times, name, phone, head count,
 * booking flag, source, and a third-level channel code and name. All of these are plain fields
 * with getters and setters. The only derived value is getSourceName, which turns the numeric
 * source code into a display label.
 */
package com.jallara.crm.jlrcrm.entity.follow_traffic;

import com.google.gson.annotations.SerializedName;

import com.jallara.crm.jlrcrm.bean.BaseBean;

public class Entity_ToBeFollowedData extends BaseBean {
    private String arrivalTime;
    /**
     * id is a boxed Long, so it stays null until set, while the int fields read 0 when never set.
     */
    private Long id;
    private int isBooking;
    private String lastName;
    private String leaveTime;
    private String name;
    private int num;
    private String phone;
    /**
     * The JSON key for this field is "source". Gson binds fields directly, so getSourceName's
     * label is never written to or read from JSON.
     */
    @SerializedName(value = "source")
    private int source;
    private String sourceChannelThreeCode;
    private String sourceChannelThreeName;
    private int type;

    public String getArrivalTime() {
        return arrivalTime;
    }

    public Long getId() {
        return id;
    }

    public int getIsBooking() {
        return isBooking;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getPhone() {
        return phone;
    }

    public int getSource() {
        return source;
    }

    public String getSourceChannelThreeCode() {
        return sourceChannelThreeCode;
    }

    public String getSourceChannelThreeName() {
        return sourceChannelThreeName;
    }

    /**
     * Maps source 1 to "经销商创建" and 2 to "用户扫码". Any other value, including the 0 of an unset
     * field, gives an empty string, so callers can show the result without a null check.
     */
    public String getSourceName() {
        if (source == 1) {
            return "经销商创建";
        } else if (source == 2) {
            return "用户扫码";
        }

        return "";
    }

    public int getType() {
        return type;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsBooking(int isBooking) {
        this.isBooking = isBooking;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSourceChannelThreeCode(String sourceChannelThreeCode) {
        this.sourceChannelThreeCode = sourceChannelThreeCode;
    }

    public void setSourceChannelThreeName(String sourceChannelThreeName) {
        this.sourceChannelThreeName = sourceChannelThreeName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
