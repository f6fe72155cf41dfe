/*
 * Holds one follow-up record for a lead: the current follow-up with its type, subject, result,
 * plan and complete times, the vehicle, brand and campaign it concerns, a group of next-prefixed
 * fields, and appointment date and time slot pairs. Each member only stores or returns its field.
 * Unlike Entity_LeadData, labels such as statusName and followTypeName are stored fields set from
 * outside rather than derived from the matching int codes, so a code and its name can disagree if
 * only one of them is updated.
 */
package com.jallara.crm.jlrcrm.entity.leads;

import com.jallara.crm.jlrcrm.bean.BaseBean;

public class Entity_LeadFollowData extends BaseBean {

    /**
     * leadId is a String and id a long; the two are separate fields and nothing here relates them.
     */
    private String leadId;
    private String name;
    private String configCode;
    private String dealerCode;
    private String configName;
    private String modelCode;
    private String modelName;
    private String modelYear;
    private String brandCode;
    private String brandName;
    private String campaignCode;
    private String campaignName;
    /**
     * followupResult and followupResultName are a code and label pair kept in step only by whoever
     * sets them; the same holds for followType, subject, status and taskFollowupResult with their
     * Name fields.
     */
    private int followupResult;
    private String followupResultName;
    private String remark;
    /**
     * leadStatus is a String while status below is an int with its own statusName, so the record
     * carries two status values that this class never reconciles.
     */
    private String leadStatus;
    private int followType;
    private String followTypeName;
    private int subject;
    private String subjectName;
    /**
     * planTime, completeTime and the appointment dates are stored as text; no format is enforced
     * and no parsing happens here.
     */
    private String planTime;
    private String completeTime;
    /**
     * The next-prefixed fields form a second group beside the current ones, covering subject, plan
     * time, campaign, owner, remark and appointment; nextSubject has an int code but, unlike
     * subject, no stored name.
     */
    private int nextSubject;
    private String nextPlanTime;
    private String nextCampaignCode;
    private String nextCampaignName;
    /**
     * nextOwnerId is a String, unlike the long ownerId in Entity_LeadData, so comparing owner ids
     * across the two types needs a conversion.
     */
    private String nextOwnerId;
    private String nextOwnerName;
    private String nextRemark;
    /**
     * grade, status, type and the other int codes default to 0 when never set, so 0 cannot be told
     * apart from an absent value.
     */
    private int grade;
    private int status;
    private String statusName;
    private int taskFollowupResult;
    private String appointmentDate;
    /**
     * Date and time slot are separate strings; combining them into one moment is left to the
     * caller.
     */
    private String appointmentTimeSlot;
    private String taskFollowupResultName;
    private String nextAppointmentDate;
    private String nextAppointmentTimeSlot;
    private long id;
    /**
     * type is a separate int from followType and has no name field.
     */
    private int type;

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public String getAppointmentTimeSlot() {
        return appointmentTimeSlot;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCampaignCode() {
        return campaignCode;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public String getConfigCode() {
        return configCode;
    }

    public String getConfigName() {
        return configName;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public int getFollowType() {
        return followType;
    }

    public String getFollowTypeName() {
        return followTypeName;
    }

    public int getFollowupResult() {
        return followupResult;
    }

    public String getFollowupResultName() {
        return followupResultName;
    }

    public int getGrade() {
        return grade;
    }

    public long getId() {
        return id;
    }

    public String getLeadId() {
        return leadId;
    }

    public String getLeadStatus() {
        return leadStatus;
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

    public String getName() {
        return name;
    }

    public String getNextAppointmentDate() {
        return nextAppointmentDate;
    }

    public String getNextAppointmentTimeSlot() {
        return nextAppointmentTimeSlot;
    }

    public String getNextCampaignCode() {
        return nextCampaignCode;
    }

    public String getNextCampaignName() {
        return nextCampaignName;
    }

    public String getNextOwnerId() {
        return nextOwnerId;
    }

    public String getNextOwnerName() {
        return nextOwnerName;
    }

    public String getNextPlanTime() {
        return nextPlanTime;
    }

    public String getNextRemark() {
        return nextRemark;
    }

    /**
     * Only a code is kept for the next subject, so any label for it must be looked up by the
     * caller.
     */
    public int getNextSubject() {
        return nextSubject;
    }

    public String getPlanTime() {
        return planTime;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the stored label as set; it is not computed from getStatus, so it can be null even
     * when status is non-zero.
     */
    public String getStatusName() {
        return statusName;
    }

    public int getSubject() {
        return subject;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getTaskFollowupResult() {
        return taskFollowupResult;
    }

    public String getTaskFollowupResultName() {
        return taskFollowupResultName;
    }

    public int getType() {
        return type;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public void setAppointmentTimeSlot(String appointmentTimeSlot) {
        this.appointmentTimeSlot = appointmentTimeSlot;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCampaignCode(String campaignCode) {
        this.campaignCode = campaignCode;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public void setFollowTypeName(String followTypeName) {
        this.followTypeName = followTypeName;
    }

    public void setFollowupResult(int followupResult) {
        this.followupResult = followupResult;
    }

    public void setFollowupResultName(String followupResultName) {
        this.followupResultName = followupResultName;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public void setLeadStatus(String leadStatus) {
        this.leadStatus = leadStatus;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setNextAppointmentDate(String nextAppointmentDate) {
        this.nextAppointmentDate = nextAppointmentDate;
    }

    public void setNextAppointmentTimeSlot(String nextAppointmentTimeSlot) {
        this.nextAppointmentTimeSlot = nextAppointmentTimeSlot;
    }

    public void setNextCampaignCode(String nextCampaignCode) {
        this.nextCampaignCode = nextCampaignCode;
    }

    public void setNextCampaignName(String nextCampaignName) {
        this.nextCampaignName = nextCampaignName;
    }

    public void setNextOwnerId(String nextOwnerId) {
        this.nextOwnerId = nextOwnerId;
    }

    public void setNextOwnerName(String nextOwnerName) {
        this.nextOwnerName = nextOwnerName;
    }

    public void setNextPlanTime(String nextPlanTime) {
        this.nextPlanTime = nextPlanTime;
    }

    public void setNextRemark(String nextRemark) {
        this.nextRemark = nextRemark;
    }

    public void setNextSubject(int nextSubject) {
        this.nextSubject = nextSubject;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Setting statusName does not change status and setting status does not change statusName;
     * update both together to keep them consistent.
     */
    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    /**
     * subjectName is likewise independent of subject.
     */
    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTaskFollowupResult(int taskFollowupResult) {
        this.taskFollowupResult = taskFollowupResult;
    }

    public void setTaskFollowupResultName(String taskFollowupResultName) {
        this.taskFollowupResultName = taskFollowupResultName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
