/*
 * Carries a test-drive arrival record. It holds the campaign, dealer and car model, image and
 * signature paths, driver and specialist details, start and end times, route and note, and a set
 * of int status fields. It also holds contact details and the nested lead and test-drive car
 * objects. Each accessor only reads or writes its own field, with no checks or conversions.
 */
package com.jallara.crm.jlrcrm.request;

import com.jallara.crm.jlrcrm.bean.BaseBean;
import com.jallara.crm.jlrcrm.entity.leads.Entity_LeadDetail;
import com.jallara.crm.jlrcrm.entity.test_drives.Entity_TestDriveCarData;

public class Entity_TestDriveArrive extends BaseBean {
    /**
     * campaignCode :
     * carModel :
     * dealerCode :
     * driverLicenseImg :
     * idCardImg :
     * name :
     * number :
     * path :
     * testDriveEndTime :
     * testDriveSpecialist :
     * testDriveStartTime :
     * type :
     */

    private String campaignCode;
    private String carModel;
    private String dealerCode;
    /**
     * driverLicenseImg and idCardImg hold image references as strings; no loading or validation
     * happens here.
     */
    private String driverLicenseImg;
    private String idCardImg;
    private String driveProtocolImg;
    private String name;
    private String number;
    private String path;
    /**
     * Start and end times are separate strings; nothing here checks that the end comes after the
     * start.
     */
    private String testDriveEndTime;
    private String testDriveSpecialist;
    /**
     * testDriveSpecialist and testDriveSpecialistName are held apart, so setting one leaves the
     * other unchanged.
     */
    private String testDriveSpecialistName;
    private String testDriveStartTime;
    /**
     * driverPhone and driverName are separate from name and number above; no setter copies values
     * between them.
     */
    private String driverPhone;
    /**
     * dealerName is separate from dealerCode; this class does not keep the two in step.
     */
    private String dealerName;
    private String driverName;
    private String testDriveRoute;
    private String testDriveNote;
    /**
     * type is an int with no listed values, and it starts at 0.
     */
    private int type;
    /**
     * Each int status field starts at 0 when never set, so an unset status and an explicit 0
     * cannot be told apart.
     */
    private int arriveStatus;
    private int signStatus;
    private int checkStatus;
    private int licenseStatus;
    private int agreementStatus;
    /**
     * signaturePath is a string path, like the image fields, and is stored without checks.
     */
    private String signaturePath;
    private int evaluationStatus;
    /**
     * contactPhone and contactAddress have no link to driverPhone; setting one does not fill the
     * other.
     */
    private String contactPhone;
    private String contactAddress;
    private int paymentStatus;
    private int insuranceStatus;
    private int invoiceStatus;
    /**
     * lead and testDriveCar are null until set, so readers must handle null.
     */
    private Entity_LeadDetail lead;
    private Entity_TestDriveCarData testDriveCar;

    public String getTestDriveSpecialistName() {
        return testDriveSpecialistName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    /**
     * Keeps the caller's reference, so later changes to that Entity_TestDriveCarData show through
     * getTestDriveCar.
     */
    public void setTestDriveCar(Entity_TestDriveCarData testDriveCar) {
        this.testDriveCar = testDriveCar;
    }

    public void setArriveStatus(int arriveStatus) {
        this.arriveStatus = arriveStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    /**
     * Keeps the caller's reference, so later changes to that Entity_LeadDetail show through
     * getLead.
     */
    public void setLead(Entity_LeadDetail lead) {
        this.lead = lead;
    }

    public void setLicenseStatus(int licenseStatus) {
        this.licenseStatus = licenseStatus;
    }

    public void setAgreementStatus(int agreementStatus) {
        this.agreementStatus = agreementStatus;
    }

    public void setSignaturePath(String signaturePath) {
        this.signaturePath = signaturePath;
    }

    public void setEvaluationStatus(int evaluationStatus) {
        this.evaluationStatus = evaluationStatus;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setInsuranceStatus(int insuranceStatus) {
        this.insuranceStatus = insuranceStatus;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setTestDriveRoute(String testDriveRoute) {
        this.testDriveRoute = testDriveRoute;
    }

    public void setTestDriveNote(String testDriveNote) {
        this.testDriveNote = testDriveNote;
    }

    public void setTestDriveSpecialistName(String testDriveSpecialistName) {
        this.testDriveSpecialistName = testDriveSpecialistName;
    }

    public String getDealerName() {
        return dealerName;
    }

    public Entity_TestDriveCarData getTestDriveCar() {
        return testDriveCar;
    }

    public int getArriveStatus() {
        return arriveStatus;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public Entity_LeadDetail getLead() {
        return lead;
    }

    public String getCampaignCode() {
        return campaignCode;
    }

    public String getCarModel() {
        return carModel;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public String getDriverLicenseImg() {
        return driverLicenseImg;
    }

    public String getIdCardImg() {
        return idCardImg;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getPath() {
        return path;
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

    public int getLicenseStatus() {
        return licenseStatus;
    }

    public int getAgreementStatus() {
        return agreementStatus;
    }

    public String getSignaturePath() {
        return signaturePath;
    }

    public int getEvaluationStatus() {
        return evaluationStatus;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public int getInsuranceStatus() {
        return insuranceStatus;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setCampaignCode(String campaignCode) {
        this.campaignCode = campaignCode;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public void setDriverLicenseImg(String driverLicenseImg) {
        this.driverLicenseImg = driverLicenseImg;
    }

    public void setIdCardImg(String idCardImg) {
        this.idCardImg = idCardImg;
    }

    public void setDriveProtocolImg(String driveProtocolImg) {
        this.driveProtocolImg = driveProtocolImg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPath(String path) {
        this.path = path;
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
     * Any int is accepted; no range is enforced.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getTestDriveRoute() {
        return testDriveRoute;
    }

    public String getTestDriveNote() {
        return testDriveNote;
    }
}
