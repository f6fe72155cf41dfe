/*
 * Holds one row of a showroom traffic list: appointment data, arrival and leave times, dealer,
 * owner, status and a ready-made follow-up result name. Two getters derive display text.
 * getBookingName reads the booking flag as text, and getStatusName maps the numeric status to a
 * label. State changes only through the setters.
 */
package com.jallara.crm.jlrcrm.entity.follow_traffic;

import com.jallara.crm.jlrcrm.bean.BaseBean;

public class Entity_TrafficData extends BaseBean {
    private String appointmentId;
    private int appointmentType;
    private String appointmentTypeName;
    private String arrivalTime;
    private String dealerName;
    private String id;
    /**
     * Here the booking flag is text, not the int used in the sibling entities. getBookingName
     * recognises only "是" and "否", the same two strings that Entity_TrafficRes.getBookingName
     * produces.
     */
    private String isBooking;
    private String leaveTime;
    private String name;
    private int num;
    private String ownerName;
    private String scId;
    private int showroomTrafficType;
    private String showroomTrafficTypeName;
    private int status;
    /**
     * Stored as ready-made text; nothing in this class derives it from a code.
     */
    private String followedResultName;

    public String getAppointmentId() {
        return appointmentId;
    }

    public int getAppointmentType() {
        return appointmentType;
    }

    public String getAppointmentTypeName() {
        return appointmentTypeName;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    /**
     * Null is checked first because isBooking is a String that may never be set. "是" becomes "已预约"
     * and "否" becomes "未预约". Any other text, even with extra spaces, falls through to an empty
     * string.
     */
    public String getBookingName() {
        if (getIsBooking() != null) {
            if (getIsBooking().equals("是")) {
                return "已预约";
            } else if (getIsBooking().equals("否")) {
                return "未预约";
            }
        }
        return "";
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getFollowedResultName() {
        return followedResultName;
    }

    public String getId() {
        return id;
    }

    public String getIsBooking() {
        return isBooking;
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

    public String getOwnerName() {
        return ownerName;
    }

    public String getScId() {
        return scId;
    }

    public int getShowroomTrafficType() {
        return showroomTrafficType;
    }

    public String getShowroomTrafficTypeName() {
        return showroomTrafficTypeName;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Maps status 1 to 6 onto fixed labels; for example, 3 gives "销售顾问已跟进". The 0 of an unset
     * field, or any value outside 1..6, gives an empty string. Entity_TrafficRes.getStatusName
     * holds the identical table, so a change to one must be mirrored in the other to keep labels
     * consistent.
     */
    public String getStatusName() {
        if (getStatus() == 1) {
            return "销售顾问待跟进";
        } else if (getStatus() == 2) {
            return "销售顾问已放弃";
        } else if (getStatus() == 3) {
            return "销售顾问已跟进";
        } else if (getStatus() == 4) {
            return "前台未分配";
        } else if (getStatus() == 5) {
            return "前台过期未分配";
        } else if (getStatus() == 6) {
            return "客户未到店";
        }

        return "";
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public void setAppointmentType(int appointmentType) {
        this.appointmentType = appointmentType;
    }

    public void setAppointmentTypeName(String appointmentTypeName) {
        this.appointmentTypeName = appointmentTypeName;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public void setFollowedResultName(String followedResultName) {
        this.followedResultName = followedResultName;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the text exactly as given, with no trimming or check. getBookingName's exact match
     * therefore depends on callers passing "是" or "否" unchanged.
     */
    public void setIsBooking(String isBooking) {
        this.isBooking = isBooking;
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

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setScId(String scId) {
        this.scId = scId;
    }

    public void setShowroomTrafficType(int showroomTrafficType) {
        this.showroomTrafficType = showroomTrafficType;
    }

    public void setShowroomTrafficTypeName(String showroomTrafficTypeName) {
        this.showroomTrafficTypeName = showroomTrafficTypeName;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
