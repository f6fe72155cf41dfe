/*
 * Holds the full record of one showroom traffic entry: appointment, brand and model, dealer,
 * creator, owner, customer contact, salutation, status and type. All of these are plain fields
 * with getters and setters. Four getters turn numeric codes into display text: getBookingName,
 * getGenderName, getStatusName and getTypeName. Each returns an empty string, never null, for an
 * unknown code. Time values stay as raw strings.
 */
package com.jallara.crm.jlrcrm.entity.follow_traffic;

import com.jallara.crm.jlrcrm.bean.BaseBean;

public class Entity_TrafficRes extends BaseBean {
    private String appointmentId;
    private int appointmentType;
    private String arrivalTime;
    private String brandCode;
    private String brandName;
    private String channelObject;
    private String createBy;
    private String createByName;
    private String createTime;
    private String dealerCode;
    private String dealerName;
    private String id;
    /**
     * An unset int reads 0. A record whose booking value was never set therefore looks the same as
     * one marked not booked, and reports "否".
     */
    private int isBooking;
    private String lastName;
    private String leaveTime;
    private String modelCode;
    private String modelName;
    private String moduleCode;
    private String name;
    private int num;
    /**
     * A primitive long, so a missing owner reads 0 rather than null. It is the only numeric id
     * here; the others are strings.
     */
    private long ownerId;
    private String ownerObject;
    private String phone;
    private String remark;
    private String saleforceId;
    /**
     * Code read by getGenderName. Here 0 is a real value with its own label "无", not a blank.
     */
    private int salutation;
    private String scId;
    private int status;
    private int type;

    public String getAppointmentId() {
        return appointmentId;
    }

    public int getAppointmentType() {
        return appointmentType;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    /**
     * Returns "否" for 0 and "是" for 1, the exact strings that Entity_TrafficData.getBookingName
     * expects in its text booking flag. Any other code gives an empty string.
     */
    public String getBookingName() {
        if (getIsBooking() == 0) { // 0:未预约 1 : 预约
            return "否";
        } else if (getIsBooking() == 1) {
            return "是";
        }

        return "";
    }

    public String getBrandCode() {
        return brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getChannelObject() {
        return channelObject;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateByName() {
        return createByName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public String getDealerName() {
        return dealerName;
    }

    /**
     * Maps salutation 0, 1 and 2 to "无", "先生" and "女士". Unlike the other label getters, an unset
     * field yields "无" rather than an empty string. Only negative codes or codes above 2 give "".
     */
    public String getGenderName() {
        if (getSalutation() == 0) {
            return "无";
        } else if (getSalutation() == 1) {
            return "先生";
        } else if (getSalutation() == 2) {
            return "女士";
        }
        return "";
    }

    public String getId() {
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

    public String getModelCode() {
        return modelCode;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public String getOwnerObject() {
        return ownerObject;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemark() {
        return remark;
    }

    public String getSaleforceId() {
        return saleforceId;
    }

    public int getSalutation() {
        return salutation;
    }

    public String getScId() {
        return scId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Same six-entry table as Entity_TrafficData.getStatusName. For example, 5 gives "前台过期未分配",
     * while 0 or 7 gives an empty string.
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

    public int getType() {
        return type;
    }

    /**
     * type 1 gives "展厅到店" and 2 gives "展厅来电". The unset value 0, and any other code, gives an
     * empty string.
     */
    public String getTypeName() {
        if (getType() == 1) {
            return "展厅到店";
        } else if (getType() == 2) {
            return "展厅来电";
        }

        return "";
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public void setAppointmentType(int appointmentType) {
        this.appointmentType = appointmentType;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setChannelObject(String channelObject) {
        this.channelObject = channelObject;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public void setId(String id) {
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

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerObject(String ownerObject) {
        this.ownerObject = ownerObject;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSaleforceId(String saleforceId) {
        this.saleforceId = saleforceId;
    }

    /**
     * Any int is stored without a range check. getGenderName turns values outside 0..2 into an
     * empty string.
     */
    public void setSalutation(int salutation) {
        this.salutation = salutation;
    }

    public void setScId(String scId) {
        this.scId = scId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
