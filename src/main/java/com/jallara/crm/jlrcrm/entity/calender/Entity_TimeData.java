/*
 * Carries one entry listed under an Entity_TimeList: appointment name, phone, date, slot, type and
 * status text, dealer, brand, model, owner and lead details, and numeric codes. Each accessor only
 * reads or writes its field, with no validation or conversion. The three Long ids can be null,
 * while grade, status, subject and type are primitive ints.
 */
package com.jallara.crm.jlrcrm.entity.calender;

import com.jallara.crm.jlrcrm.bean.BaseBean;

public class Entity_TimeData extends BaseBean {
  private String appointmentDate;
    /**
     * appointmentDate, appointmentDateTime and appointmentTimeSlot are independent Strings.
     * Setting one never updates the others, so a caller changing a time must keep all three
     * consistent.
     */
    private String appointmentDateTime;
    private String appointmentName;
    private String appointmentPhone;
    private String appointmentStatusName;
    private String appointmentTimeSlot;
    private String appointmentTypeName;
    private String brandName;
    private String dealerCode;
    private String dealerName;
    /**
     * followUpId, id and ownerId are Long wrappers, so null marks an absent value. Unboxing one
     * into a long while it is null throws NullPointerException.
     */
    private Long followUpId;
    /**
     * grade, status, subject and type read 0 on a fresh instance, so a missing value can't be told
     * apart from an explicit 0.
     */
    private int grade;
    private Long id;
    /**
     * leadId is a String while the other identifiers are Long, so it compares as text: "007" and
     * "7" count as different leads.
     */
    private String leadId;
    private String leadLevel;
    private String modelCode;
    private String modelName;
    private Long ownerId;
    private String ownerName;
    private int status;
    private int subject;
    private int type;
    /**
     * Repeats the yearMonthDay also held on Entity_Calender, and nothing here keeps the two in
     * step.
     */
    private String yearMonthDay;

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public String getAppointmentDateTime() {
        return appointmentDateTime;
    }

    public String getAppointmentName() {
        return appointmentName;
    }

    public String getAppointmentPhone() {
        return appointmentPhone;
    }

    public String getAppointmentStatusName() {
        return appointmentStatusName;
    }

    public String getAppointmentTimeSlot() {
        return appointmentTimeSlot;
    }

    public String getAppointmentTypeName() {
        return appointmentTypeName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public String getDealerName() {
        return dealerName;
    }

    public Long getFollowUpId() {
        return followUpId;
    }

    public int getGrade() {
        return grade;
    }

    /**
     * Returns the boxed Long, so compare two ids with equals. == on two Long objects compares
     * references, and outside the cached range of -128 to 127 two ids of 200 can compare unequal.
     */
    public Long getId() {
        return id;
    }

    public String getLeadId() {
        return leadId;
    }

    public String getLeadLevel() {
        return leadLevel;
    }

    public String getModelCode() {
        return modelCode;
    }

    public String getModelName() {
        return modelName;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public int getStatus() {
        return status;
    }

    public int getSubject() {
        return subject;
    }

    public int getType() {
        return type;
    }

    public String getYearMonthDay() {
        return yearMonthDay;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public void setAppointmentDateTime(String appointmentDateTime) {
        this.appointmentDateTime = appointmentDateTime;
    }

    public void setAppointmentName(String appointmentName) {
        this.appointmentName = appointmentName;
    }

    public void setAppointmentPhone(String appointmentPhone) {
        this.appointmentPhone = appointmentPhone;
    }

    public void setAppointmentStatusName(String appointmentStatusName) {
        this.appointmentStatusName = appointmentStatusName;
    }

    public void setAppointmentTimeSlot(String appointmentTimeSlot) {
        this.appointmentTimeSlot = appointmentTimeSlot;
    }

    public void setAppointmentTypeName(String appointmentTypeName) {
        this.appointmentTypeName = appointmentTypeName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public void setFollowUpId(Long followUpId) {
        this.followUpId = followUpId;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public void setLeadLevel(String leadLevel) {
        this.leadLevel = leadLevel;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setYearMonthDay(String yearMonthDay) {
        this.yearMonthDay = yearMonthDay;
    }
}
