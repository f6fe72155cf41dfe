/*
 * Holds the full record of one test drive, adding identity-card and driver-licence image strings
 * and a total mileage to the row-level fields. Accessors store and return values unchanged.
 * getStatusName and getTypeName derive display labels from the numeric codes on every call, and an
 * unknown code gives an empty string.
 */
package com.jallara.crm.jlrcrm.entity.test_drives;

import com.jallara.crm.jlrcrm.bean.BaseBean;

public class Entity_TestDriveDetail extends BaseBean {
    private String carBrand;
    private String carModel;
    /**
     * Image references are plain strings as supplied; nothing here loads, checks or resolves them.
     */
    private String driverLicenseImg;
    private String firstName;           // 英文名
    /**
     * An int here, unlike the String Id in Entity_TestDriveData, so an unset id reads as 0.
     */
    private int id;                     // 试驾单 Id
    private String idCardImg;
    private String leadId;
    private String name;                // 客户名字
    private String number;              // 车牌号
    /**
     * Primitive long; an unset owner reads as 0, not null.
     */
    private long ownerId;               // SA ID
    private String ownerName;           // SA 名字
    private String phone;               // 手机号
    private String reservationEndTime;  // 预约。结束时间
    private String reservationStartTime;// 预约。开始时间
    private int status;                 // 试驾单状态（1：未完成，2：已完成，3：已过期）
    private String testDriveEndTime;    // 试驾。结束时间
    private String testDriveSpecialist; // 试驾专员
    private String testDriveStartTime;  // 试驾。开始时间
    /**
     * A primitive double, so a detail with no mileage set reports 0.0 rather than null.
     */
    private double totalMileage;        // 试驾总里程
    private int type;                   // 试驾类型（1：试驾，2：试乘）

    public String getCarBrand() {
        return carBrand;
    }

    public String getCarModel() {
        return carModel;
    }

    public String getDriverLicenseImg() {
        return driverLicenseImg;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getId() {
        return id;
    }

    public String getIdCardImg() {
        return idCardImg;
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
     * Codes 1, 2 and 3 map to 未完成, 已完成 and 已过期. Any other value, including the default 0, returns
     * an empty string. For example, status 3 yields 已过期.
     */
    public String getStatusName() {
        return (getStatus() == 1?"未完成":(getStatus() == 2?"已完成":(getStatus() == 3?"已过期":"")));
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

    public double getTotalMileage() {
        return totalMileage;
    }

    public int getType() {
        return type;
    }

    /**
     * Only two codes have labels here: 1 gives 试驾 and 2 gives 试乘. Code 3, 0 or any other value
     * returns an empty string. For example, type 2 yields 试乘.
     */
    public String getTypeName() {
        return (getType() == 1?"试驾":(getType() == 2?"试乘":""));
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public void setDriverLicenseImg(String driverLicenseImg) {
        this.driverLicenseImg = driverLicenseImg;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdCardImg(String idCardImg) {
        this.idCardImg = idCardImg;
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

    public void setReservationEndTime(String reservationEndTime) {
        this.reservationEndTime = reservationEndTime;
    }

    public void setReservationStartTime(String reservationStartTime) {
        this.reservationStartTime = reservationStartTime;
    }

    /**
     * No validation; an out-of-range status is kept and simply yields an empty label.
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
     * Any double is stored, including negative values or NaN; no unit conversion or rounding is
     * applied.
     */
    public void setTotalMileage(double totalMileage) {
        this.totalMileage = totalMileage;
    }

    /**
     * Values other than 1 and 2 are stored unchanged and give an empty type label.
     */
    public void setType(int type) {
        this.type = type;
    }
}
