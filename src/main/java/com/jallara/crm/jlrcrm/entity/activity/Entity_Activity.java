/*
 * Holds one activity record as a mutable bean extending BaseBean: an int id plus sixteen String
 * fields, including campaign code and description, four numbered channel code and name slots,
 * start and end dates, status and two lead settings. Each getter returns its field as stored and
 * each setter assigns its argument with no check, so null, empty or malformed values pass through
 * unchanged.
 */
package com.jallara.crm.jlrcrm.entity.activity;

import com.jallara.crm.jlrcrm.bean.BaseBean;

public class Entity_Activity  extends BaseBean {
    private String campaignCode;
    private String campaignDesc;
    /**
     * The four code slots and four name slots are separate fields, so setting channelCode1 leaves
     * channelName1 untouched and callers must fill each pair themselves. A fifth channel would
     * need new fields and accessors.
     */
    private String channelCode1;
    private String channelCode2;
    private String channelCode3;
    private String channelCode4;
    private String channelName1;
    private String channelName2;
    private String channelName3;
    private String channelName4;
    /**
     * Dates are plain Strings, so no format is enforced and nothing checks that endDate falls
     * after startDate. Comparing them as text orders them correctly only if both use one
     * fixed-width format.
     */
    private String endDate;
    /**
     * The only primitive field: it reads 0 on a new instance, so an unset id can't be told apart
     * from a real id of 0.
     */
    private int id;
    private String leadCleaningType;
    private String leadSendRule;
    private String name;
    private String startDate;
    /**
     * Status is free text here, so no set of allowed values is checked.
     */
    private String status;

    public String getCampaignCode() {
        return campaignCode;
    }

    public String getCampaignDesc() {
        return campaignDesc;
    }

    public String getChannelCode1() {
        return channelCode1;
    }

    public String getChannelCode2() {
        return channelCode2;
    }

    public String getChannelCode3() {
        return channelCode3;
    }

    public String getChannelCode4() {
        return channelCode4;
    }

    public String getChannelName1() {
        return channelName1;
    }

    public String getChannelName2() {
        return channelName2;
    }

    public String getChannelName3() {
        return channelName3;
    }

    public String getChannelName4() {
        return channelName4;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getId() {
        return id;
    }

    public String getLeadCleaningType() {
        return leadCleaningType;
    }

    public String getLeadSendRule() {
        return leadSendRule;
    }

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public void setCampaignCode(String campaignCode) {
        this.campaignCode = campaignCode;
    }

    public void setCampaignDesc(String campaignDesc) {
        this.campaignDesc = campaignDesc;
    }

    public void setChannelCode1(String channelCode1) {
        this.channelCode1 = channelCode1;
    }

    public void setChannelCode2(String channelCode2) {
        this.channelCode2 = channelCode2;
    }

    public void setChannelCode3(String channelCode3) {
        this.channelCode3 = channelCode3;
    }

    public void setChannelCode4(String channelCode4) {
        this.channelCode4 = channelCode4;
    }

    public void setChannelName1(String channelName1) {
        this.channelName1 = channelName1;
    }

    public void setChannelName2(String channelName2) {
        this.channelName2 = channelName2;
    }

    public void setChannelName3(String channelName3) {
        this.channelName3 = channelName3;
    }

    public void setChannelName4(String channelName4) {
        this.channelName4 = channelName4;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeadCleaningType(String leadCleaningType) {
        this.leadCleaningType = leadCleaningType;
    }

    public void setLeadSendRule(String leadSendRule) {
        this.leadSendRule = leadSendRule;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
