/*
 * Carries the fields for completing a task. These are the vehicle's brand, model and configuration
 * codes and names, its VIN, purchase and ownership details, planned and actual completion time,
 * completion status, the completer and the location. Every field has a plain getter and setter
 * with no checks, so any value, including null strings and out-of-range ints, is kept exactly as
 * given.
 */
package com.jallara.crm.jlrcrm.request;

import com.jallara.crm.jlrcrm.bean.BaseBean;

public class Entity_CompleteTask extends BaseBean {

    /**
     * brandCode : 001
     * brandName : Jaguar
     * carVin : LSJ198528
     * configCode : CC59162SDV8
     * configName : 至尊版
     * id : 0
     * isParallelImport : 0
     * maintenanceAmount : 0.0
     * mileage : 10000
     * modelCode : CM6153014
     * modelName : XF 3.0
     * modelYear : 2016款
     * planTime : 2017-08-01T05:29:57.140
     * purchaseDate : 2017-08-01
     * purchasedBrand : Audi
     * purchasedModel : A5
     * remark : string
     * completeTime : aabbb
     * completionStatus : 0|1|2，0正常完成，1改期完成，2取消
     */

    private String brandCode;
    private String brandName;
    private String carVin;
    private String configCode;
    private String configName;
    /**
     * An id that is never set stays 0, the same value the sample block above shows.
     */
    private int id;
    /**
     * Kept as an int flag; nothing here restricts it to 0 or 1.
     */
    private int isParallelImport;
    /**
     * Held as a String even though the sample value is numeric, so this class does no number
     * parsing or rounding.
     */
    private String maintenanceAmount;
    /**
     * Mileage is text too; whatever string the caller sets is returned unchanged.
     */
    private String mileage;
    private String modelCode;
    private String modelName;
    private String modelYear;
    /**
     * Stored as text in whatever time format the caller gives; this class never parses or checks
     * it.
     */
    private String planTime;
    private String purchaseDate;
    private String purchasedBrand;
    private String purchasedModel;
    private String remark;
    /**
     * ownCarPurchaseDate and ownCarModel are not in the sample block above, but they are read and
     * written like the other strings.
     */
    private String ownCarPurchaseDate;
    private String ownCarModel;
    /**
     * completeTime is a free string; no format is enforced.
     */
    private String completeTime;
    /**
     * An unset completionStatus reads 0, which the sample block lists as normal completion, so an
     * object whose status was never set reports a normal finish.
     */
    private int completionStatus;


    /**
     * customerType, purchaseType and paymentType each list two options, but this class defines no
     * mapping from number to option; all three start at 0.
     */
    private int customerType ;//customerType车主类型=[个人用户|商业用户]
    private int purchaseType; //purchaseType购买类型=[新车|保值置换 ]
    private int paymentType ; //	paymentType付款方式=[金融 |全款]
    /**
     * completer and completeLocation are plain strings with no format rule.
     */
    private String completer;
    private String completeLocation;

    public int getCustomerType() {
        return customerType;
    }

    public int getPurchaseType() {
        return purchaseType;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public String getOwnCarModel() {
        return ownCarModel;
    }

    public int getCompletionStatus() {
        return completionStatus;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCarVin() {
        return carVin;
    }

    public String getConfigCode() {
        return configCode;
    }

    public String getConfigName() {
        return configName;
    }

    public int getId() {
        return id;
    }

    public int getIsParallelImport() {
        return isParallelImport;
    }

    public String getMaintenanceAmount() {
        return maintenanceAmount;
    }

    public String getMileage() {
        return mileage;
    }

    public String getModelCode() {
        return modelCode;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelYear() {
        return modelYear;
    }
    public String getOwnCarPurchaseDate() {
        return ownCarPurchaseDate;
    }
    public String getPlanTime() {
        return planTime;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getPurchasedBrand() {
        return purchasedBrand;
    }

    public String getPurchasedModel() {
        return purchasedModel;
    }

    public String getRemark() {
        return remark;
    }

    public String getCompleter() {
        return completer;
    }

    public String getCompleteLocation() {
        return completeLocation;
    }

    /**
     * Setters accept null, and the matching getter then returns null.
     */
    public void setCarVin(String carVin) {
        this.carVin = carVin;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setMaintenanceAmount(String maintenanceAmount) {
        this.maintenanceAmount = maintenanceAmount;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsParallelImport(int isParallelImport) {
        this.isParallelImport = isParallelImport;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelYear(String modelYear) {
        this.modelYear = modelYear;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setPurchasedBrand(String purchasedBrand) {
        this.purchasedBrand = purchasedBrand;
    }

    public void setPurchasedModel(String purchasedModel) {
        this.purchasedModel = purchasedModel;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setOwnCarPurchaseDate(String ownCarPurchaseDate) {
        this.ownCarPurchaseDate = ownCarPurchaseDate;
    }

    public void setOwnCarModel(String ownCarModel) {
        this.ownCarModel = ownCarModel;
    }

    /**
     * Any int is accepted, including values other than the three listed in the sample block.
     */
    public void setCompletionStatus(int completionStatus) {
        this.completionStatus = completionStatus;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public void setCompleter(String completer) {
        this.completer = completer;
    }

    public void setCompleteLocation(String completeLocation) {
        this.completeLocation = completeLocation;
    }
}
