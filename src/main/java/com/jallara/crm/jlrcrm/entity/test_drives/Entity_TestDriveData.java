/*
 * Holds one test-drive row as plain fields that accessors store and return unchanged, on top of
 * BaseBean. Times are kept as strings exactly as supplied, with no parsing or checks. The only
 * logic is in getStatusName and getTypeName. They turn the numeric status and type codes into
 * display labels on each call, so the labels always follow the current field values.
 */
package com.jallara.crm.jlrcrm.entity.test_drives;

import com.jallara.crm.jlrcrm.bean.BaseBean;

public class Entity_TestDriveData extends BaseBean {
    private String carBrand;
    private String carModel;
    private String firstName;           // 英文名
    /**
     * gender, grade, status and type are primitive ints, so a field that is never set reads as 0,
     * which both name getters turn into an empty label.
     */
    private int gender;                 // 性别
    private int grade;                  // 等级
    /**
     * The Id is a String here, while Entity_TestDriveDetail holds it as an int, so moving a value
     * between the two needs a conversion.
     */
    private String id;                // 试驾单 Id
    private String leadId;
    private String name;                // 客户名字
    private String number;              // 车牌号
    /**
     * A primitive long, so an unset owner reads as 0 rather than null.
     */
    private long ownerId;               // SA ID
    private String ownerName;           // SA 名字
    private String phone;               // 手机号
    private String remark;              // 备注
    /**
     * Reservation and test-drive times are raw strings; nothing here enforces a format or checks
     * that the end comes after the start.
     */
    private String reservationEndTime;  // 预约。结束时间
    private String reservationStartTime;// 预约。开始时间
    private int status;                 // 试驾单状态（1：已预约，2：已完成，3：已过期）
    private String testDriveEndTime;    // 试驾。结束时间
    private String testDriveSpecialist; // 试驾专员
    private String testDriveStartTime;  // 试驾。开始时间
    private int type;                   // 试驾类型（1：未完成，2：已完成，3：已过期）

    public String getCarBrand() {
        return carBrand;
    }

    public String getCarModel() {
        return carModel;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getGender() {
        return gender;
    }

    public int getGrade() {
        return grade;
    }

    public String getId() {
        return id;
    }

    public String getLeadId() {
        return leadId;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemark() {
        return remark;
    }

    public String getReservationEndTime() {
        return reservationEndTime;
    }

    public String getReservationStartTime() {
        return reservationStartTime;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Reads the code through getStatus. Codes 1, 2 and 3 map to 已预约, 已完成 and 已过期, and any other
     * code, including the default 0, gives an empty string rather than null. For example, status 2
     * yields 已完成.
     */
    public String getStatusName() {
        return (getStatus() == 1?"已预约":(getStatus() == 2?"已完成":(getStatus() == 3?"已过期":"")));
    }

    public String getTestDriveEndTime() {
        return testDriveEndTime;
    }

    public String getTestDriveSpecialist() {
        return testDriveSpecialist;
    }

    public String getTestDriveStartTime() {
        return testDriveStartTime;
    }

    public int getType() {
        return type;
    }

    /**
     * Same chain for type: 1 gives 未完成, 2 gives 已完成, 3 gives 已过期, and anything else gives an empty
     * string. For codes 2 and 3 the text matches the status labels; for code 1 it differs.
     */
    public String getTypeName() {
        return (getType() == 1?"未完成":(getType() == 2?"已完成":(getType() == 3?"已过期":"")));
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReservationEndTime(String reservationEndTime) {
        this.reservationEndTime = reservationEndTime;
    }

    public void setReservationStartTime(String reservationStartTime) {
        this.reservationStartTime = reservationStartTime;
    }

    /**
     * Any int is accepted; a value outside 1 to 3 is stored as is and only shows up as an empty
     * label from getStatusName.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTestDriveEndTime(String testDriveEndTime) {
        this.testDriveEndTime = testDriveEndTime;
    }

    public void setTestDriveSpecialist(String testDriveSpecialist) {
        this.testDriveSpecialist = testDriveSpecialist;
    }

    public void setTestDriveStartTime(String testDriveStartTime) {
        this.testDriveStartTime = testDriveStartTime;
    }

    /**
     * No range check; codes other than 1 to 3 make getTypeName return an empty string.
     */
    public void setType(int type) {
        this.type = type;
    }
}
