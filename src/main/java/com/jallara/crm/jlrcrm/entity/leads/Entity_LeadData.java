/*
 * Holds one lead record and turns three of its numeric codes into display labels. Grade, stage and
 * status are stored as ints; getGradeName, getStageName and getStatusName each compare the code
 * against a fixed range and return the matching label, or an empty string for any code outside it.
 * All other members only store and return their fields.
 */
package com.jallara.crm.jlrcrm.entity.leads;

import com.jallara.crm.jlrcrm.bean.BaseBean;

public class Entity_LeadData extends BaseBean {
    private String campaignName;
    private String channel;
    private String createTime;
    private String dealerCode;
    /**
     * grade, stage and status default to 0 when unset, and 0 lies outside every label range, so an
     * unset code shows as an empty label.
     */
    private int grade;
    /**
     * id and ownerId are long while leadId is a String; Entity_LeadList matches saved entries by
     * leadId, not by id.
     */
    private long id;
    private String initialLetter;
    private String leadId;
    private String modelName;
    private String name;
    private long ownerId;
    private String ownerName;
    private String phone;
    private int stage;
    private int status;

    public String getCampaignName() {
        return campaignName;
    }

    public String getChannel() {
        return channel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public int getGrade() {
        return grade;
    }

    /**
     * Maps codes 1 to 7 through a chain of conditionals; for example grade 6 yields "待判定", while
     * grade 0 or 8 falls through to the empty string set first. Each comparison calls getGrade
     * again, so a subclass overriding getGrade changes the result.
     */
    public String getGradeName() {
        String gradeName = "";
        gradeName = getGrade() == 1 ? "H级" :
                getGrade() == 2 ? "A级" :
                        getGrade() == 3 ? "B级" :
                                getGrade() == 4 ? "C级" :
                                        getGrade() == 5 ? "N级" :
                                                getGrade() == 6 ? "待判定" :
                                                        getGrade() == 7 ? "O级" : gradeName;
        return gradeName;
    }

    public long getId() {
        return id;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public String getLeadId() {
        return leadId;
    }

    public String getModelName() {
        return modelName;
    }

    public String getName() {
        return name;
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

    public int getStage() {
        return stage;
    }

    /**
     * Covers codes 1 to 13 in order with the same empty-string fallback; stage 8 yields "离店后跟进"
     * while stage 14 yields "". Adding a stage means extending the chain before the final
     * stageName.
     */
    public String getStageName() {
        String stageName = "";
        stageName = getStage() == 1 ? "首次跟进" :
                getStage() == 2 ? "培育激活" :
                        getStage() == 3 ? "到店邀约" :
                                getStage() == 4 ? "到店接待" :
                                        getStage() == 5 ? "试驾邀约" :
                                                getStage() == 6 ? "试驾完成" :
                                                        getStage() == 7 ? "报价协商" :
                                                                getStage() == 8 ? "离店后跟进" :
                                                                        getStage() == 9 ? "活动邀约" :
                                                                                getStage() == 10 ? "活动出席" :
                                                                                        getStage() == 11 ? "订单维系" :
                                                                                                getStage() == 12 ? "交车准备" :
                                                                                                        getStage() == 13 ? "车辆交付" : stageName;
        return stageName;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Covers codes 1 to 11; status 7 yields "已战败", and any other value, negatives included,
     * returns the empty string.
     */
    public String getStatusName() {
        String statusName = "";
        statusName = getStatus() == 1 ? "已下发待分配" :
                getStatus() == 2 ? "已分配" :
                        getStatus() == 3 ? "跟进中" :
                                getStatus() == 4 ? "申请战败" :
                                        getStatus() == 5 ? "LLA回收确认" :
                                                getStatus() == 6 ? "休眠线索培育中" :
                                                        getStatus() == 7 ? "已战败" :
                                                                getStatus() == 8 ? "已下单" :
                                                                        getStatus() == 9 ? "已交车" :
                                                                                getStatus() == 10 ? "被合并线索" :
                                                                                        getStatus() == 11 ? "无效线索" : statusName;
        return statusName;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    /**
     * Stores the code as given; an out-of-range value is accepted here and only shows up as an
     * empty label from getGradeName.
     */
    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * Stage and status are likewise accepted unchecked; their label getters read the current value
     * on each call, so a later set is reflected at once.
     */
    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
