/*
 * Holds one sales lead's full record as mutable fields with plain getters and setters, plus
 * helpers that turn stored int codes into display text. Budget, gender, grade and marital status
 * are decoded by fixed ternary chains inside this class. The other labels come from getMetaData,
 * which scans the static SalesToolkitConfig.metaDataList, or, for the source, from the static
 * SalesToolkitConfig.simpleBeans list. Those lookups run on every call and read whatever the
 * static lists hold at that moment, so those lists must be filled before labels are read. Each
 * label helper returns an empty string when no entry matches.
 */
package com.jallara.crm.jlrcrm.entity.leads;

import android.text.TextUtils;

import com.jallara.crm.jlrcrm.bean.BaseBean;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.entity.common.Entity_File;
import com.jallara.crm.jlrcrm.entity.meta_data.channel.Entity_ChannelZero;
import com.jallara.crm.jlrcrm.entity.meta_data.meta.Entity_Children;
import com.jallara.crm.jlrcrm.entity.meta_data.meta.Entity_Data;

import java.util.List;

import app.endpoint.SalesToolkitConfig;

/**
 * Plain bean with no validation in any setter. Any int code can be stored, and each label getter
 * must cope with codes it does not know, which it does by falling back to an empty string.
 */
public class Entity_LeadDetail extends BaseBean {

    /**
     * Both identifiers are kept as strings and passed in and out unchanged; no method here derives
     * one from the other.
     */
    private String id;
    private String leadId;
    private String cityId;
    private String cityName;
    private String provinceId;
    private String provinceName;
    /**
     * Holds the id that getSourceName compares with the ids in SalesToolkitConfig.simpleBeans; the
     * source's display name is not stored on this object.
     */
    private String source;
    /**
     * Each of the three channel levels is stored as a code plus a separate name, and both are set
     * from outside. No getter derives a name from its code, so setting one without the other
     * leaves the pair out of step.
     */
    private String sourceChannelOne;    //一级渠道
    private String sourceChannelOneName;    //一级渠道
    private String sourceChannelTwo;    //二级渠道
    private String sourceChannelTwoName;    //二级渠道
    private String sourceChannelThree;  //三级渠道
    private String sourceChannelThreeName;  //三级渠道
    private String name;
    private String firstName;
    private String phone;
    private String phoneTwo;
    private String telX;
    private String wechat;
    /**
     * Coded ints default to 0 when never set. preferredContactMethod is resolved through the
     * preferred_contact_information group by getPreferredContactInformation, while salutation and
     * acceptPrivacy have no label helper here.
     */
    private int salutation;
    private int preferredContactMethod; //Preferred contact method
    private int acceptPrivacy;
    /**
     * The same status code is read by two label getters against different metadata groups,
     * lead_status and task_status, so the caller picks the meaning.
     */
    private int status;
    /**
     * Resolved through the industry metadata group by getIndustryName.
     */
    private int industry;
    private String address;
    private String postalCode;  //邮编
    private String productsDerivedFrom; //Products derived from
    /**
     * Resolved through the favorite_type_of_in_store_activity group by getFavoriteTypeName.
     */
    private int favoriteActivitiesTypes;
    private String followRemark;
    private String followupId;
    private String followCampaignCode;
    private String campaignCode;
    private String campaignName;
    private int nextDays;
    /**
     * Unlike the other fields this one is public, so code can write it directly without going
     * through setNextSubject; both routes change the same value.
     */
    public int nextSubject;
    /**
     * stage and subject are both resolved in the task_subject group, so equal codes in the two
     * fields produce the same label.
     */
    private int stage;
    private int subject;
    private String planTime;
    /**
     * grade is decoded by getGradeName and budget by getBudgetName; codes outside their chains
     * yield an empty label.
     */
    private int grade;
    private int budget;
    private String nextAppointmentDate;
    private String nextAppointmentTimeSlot;
    /**
     * These counters are ints that read 0 when unset, while the similar recent-30-day counts
     * further down are stored as strings.
     */
    private int testDriveTimes; //试驾次数
    private int campaignTimes; //活动参与次数
    private int inviteTimes;//邀约次数
    private String lastCampaignName;
    private String lastCampaignDate;
    private String firstInviteDate;
    private String lastInviteDate;
    private String lastTestDriveDate;
    private String firstFollowDate;
    private String lastFollowDate;
    /**
     * Stored as a plain int; nothing here computes it from lastFollowDate.
     */
    private int notFollowDay;
    private String remark;
    private int ownerType;
    private String leadSource;  //线索来源
    private String leadSourceName;  //线索来源
    /**
     * isSleep is an int flag and sleepDate a separate string; no code here keeps the two
     * consistent.
     */
    private int isSleep;    //是否沉睡
    private String sleepDate;
    /**
     * ownerId is a long that reads 0 when unset, whereas nextOwnerId further down is a string.
     */
    private long ownerId;
    private String ownerName;
    private int age;
    private String birthday;
    /**
     * gender and married are decoded by getGenderName and getMarriedName; an unset value of 0
     * gives an empty label.
     */
    private int gender;
    private int married;
    /**
     * Stored as text, so no numeric checks apply to it.
     */
    private String childrenNum;
    private String education;
    private String occupation;  //职业/行业
    private String email;
    private String leisure; //Leisure time favorite activities Code
    private String loyalty;//Loyalty program


    /**
     * Vehicle details are all strings; model, trim, config, outer trim and brand each come as a
     * code and name pair filled independently.
     */
    private String mileage;
    private String vehiclesOwnedCount;  //关联新车的保有车数量
    private String familyCarNumber;
    private String purchasedBrand;
    private String purchasedModel;
    private String purpose;
    private int purchaseType;
    private String purchaseDate;
    private String seriesName;
    private String  modelYear;
    private String modelCode;
    private String modelName;
    private String trimCode;
    private String trimName;
    private String configCode;
    private String configName;
    private String outTrimCode;
    private String outTrimName;
    private String brandCode;
    private String brandName;

    /**
     * Order summary for the lead. orderId is a long that reads 0 when never set; the remaining
     * order fields are free text.
     */
    private long orderId;
    private String orderName;
    private String againArrivalTime;
    private String firstArrivalTime;
    private String dealerCode;
    private String dealerName;
    private String orderModelName;
    private String orderOwnerName;
    private String orderPhone;

    private String mediaId;
    private String mediaUrl;

    /**
     * Stays null until setAttachments is called. The getter hands back the same list reference, so
     * changes made through it show up on this object.
     */
    private List<Entity_File> attachments;// 上传附件
    /**
     * These flags mix int and String types, so callers must compare each one in its own type.
     */
    private int isAutoHome; // 是否AUTOHOME线索
    private int isFleetUser;// 是否车队用户
    private String isBuyFinancial;// 是否为金融贷款
    private int isUsedCar;//是否为置换用户
    private String isCurrentOwner;//是否现有车主
    private String buyCarDecider; //购车决策者
    private String sameBrandModel;  //是否有同品牌下的其余竞品车用于对比
    private int isParallelImport; //是否平行进口车
    private String verifyVin;   //确认车架号
    /**
     * Recent-activity counts are strings, unlike the int counters above, so any arithmetic needs
     * parsing first.
     */
    private String recent30DaysVisitCount;
    private String recent30DriveCount;  //近30天试驾次数
    private String recent30PartActivityCount; //近30天参与活动次数


    /**
     * Audit fields are stored as given, including createTime, which is a string rather than a
     * parsed date.
     */
    private String createBy;
    private String createTime;
    private String createByName;
    private String updateBy;
    private String updateByName;
    private String nextOwnerId;
    private String nextOwnerName;


    /**
     * Order rows for the lead; null until setListRes is called, and shared by reference with the
     * caller.
     */
    private List<Entity_OrderData> listRes;

    public int getAcceptPrivacy() {
        return acceptPrivacy;
    }

    public String getAddress() {
        return address;
    }

    public String getAgainArrivalTime() {
        return againArrivalTime;
    }

    public int getAge() {
        return age;
    }

    /**
     * Returns null if attachments were never set.
     */
    public List<Entity_File> getAttachments() {
        return attachments;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getBudget() {
        return budget;
    }

    public String getBudgetName() {
        // Maps codes 1 through 9 to fixed Chinese budget labels, checked in order. Example: budget
        // 4 fails the tests for 1, 2 and 3, then matches the fourth branch. Any other value,
        // including the default 0, falls through to an empty string.
        return getBudget() == 1 ? "无" :
                getBudget() == 2 ? "人民币 500,000 以下":
                        getBudget() == 3 ? "人民币 500,000 与 990,000 之间":
                                getBudget() == 4 ? "人民币 1,000,000 与 1,490,000 之间":
                                        getBudget() == 5 ? "人民币 1,500,000 与 1,990,000 之间":
                                                getBudget() == 6 ? "人民币 2,000,000 与 2,490,000 之间":
                                                        getBudget() == 7 ? "人民币 2,500,000 与 2,990,000 之间":
                                                                getBudget() == 8 ? "人民币 3,000,000 以上":
                                                                        getBudget() == 9 ? "不确定" : "";
    }

    public String getBuyCarDecider() {
        return buyCarDecider;
    }

    public String getCampaignCode() {
        return campaignCode;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public int getCampaignTimes() {
        return campaignTimes;
    }

    public String getChildrenNum() {
        return childrenNum;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getConfigCode() {
        return configCode;
    }

    public String getConfigName() {
        return configName;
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

    public String getEducation() {
        return education;
    }

    public String getEmail() {
        return email;
    }

    public String getFamilyCarNumber() {
        return familyCarNumber;
    }

    public int getFavoriteActivitiesTypes() {
        return favoriteActivitiesTypes;
    }

    public String getFavoriteTypeName() {
        // Runs the metadata scan twice, once for the null test and once to read the remark; both
        // scans read the current static list.
        return getMetaData("favorite_type_of_in_store_activity", getFavoriteActivitiesTypes()) != null ? getMetaData("favorite_type_of_in_store_activity", getFavoriteActivitiesTypes()).getRemark() : "";
    }

    public String getFirstArrivalTime() {
        return firstArrivalTime;
    }

    public String getFirstFollowDate() {
        return firstFollowDate;
    }

    public String getFirstInviteDate() {
        return firstInviteDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFollowCampaignCode() {
        return followCampaignCode;
    }

    public String getFollowRemark() {
        return followRemark;
    }

    public String getFollowupId() {
        return followupId;
    }

    public int getGender() {
        return gender;
    }

    public String getGenderName() {
        // Codes 1, 2 and 3 have labels; 0 or any other value gives an empty string.
        return getGender() == 1 ? "无" :
                getGender() == 2 ? "先生" :
                        getGender() == 3 ? "女士" : "";
    }

    public int getGrade() {
        return grade;
    }

    public String getGradeName() {
        // Code order is not alphabetical: 1 maps to H, 2 to A, 3 to B, 4 to C, 5 to N, 6 to a
        // Chinese pending label and 7 to O. Example: grade 5 returns N, and grade 8 returns an
        // empty string.
        return getGrade() == 1 ? "H" :
                getGrade() == 2 ? "A" :
                        getGrade() == 3 ? "B" :
                                getGrade() == 4 ? "C" :
                                        getGrade() == 5 ? "N" :
                                                getGrade() == 6 ? "待判定" :
                                                        getGrade() == 7 ? "O" : "";
    }

    public String getId() {
        return id;
    }

    public int getIndustry() {
        return industry;
    }

    public String getIndustryName() {
        // Looks up the industry code in the industry group; returns an empty string when no child
        // matches or the metadata list is empty.
        return getMetaData("industry", getIndustry()) != null ? getMetaData("industry", getIndustry()).getRemark() : "";
    }

    public int getInviteTimes() {
        return inviteTimes;
    }

    public int getIsAutoHome() {
        return isAutoHome;
    }

    public String getIsBuyFinancial() {
        return isBuyFinancial;
    }

    public String getIsCurrentOwner() {
        return isCurrentOwner;
    }

    public int getIsFleetUser() {
        return isFleetUser;
    }

    public int getIsParallelImport() {
        return isParallelImport;
    }

    public int getIsSleep() {
        return isSleep;
    }

    public int getIsUsedCar() {
        return isUsedCar;
    }

    public String getLastCampaignDate() {
        return lastCampaignDate;
    }

    public String getLastCampaignName() {
        return lastCampaignName;
    }

    public String getLastFollowDate() {
        return lastFollowDate;
    }

    public String getLastInviteDate() {
        return lastInviteDate;
    }

    public String getLastTestDriveDate() {
        return lastTestDriveDate;
    }

    public String getLeadId() {
        return leadId;
    }

    public String getLeadSource() {
        return leadSource;
    }

    public String getLeadSourceName() {
        return leadSourceName;
    }

    public String getLeadStatusName() {
        // Resolves status against the lead_status group; getTaskStatusName reads the same field
        // against task_status.
        return getMetaData("lead_status",getStatus()) != null ? getMetaData("lead_status",getStatus()).getRemark() : "";
    }

    public String getLeisure() {
        return leisure;
    }

    /**
     * Returns the stored reference itself, which may be null.
     */
    public List<Entity_OrderData> getListRes() {
        return listRes;
    }

    public String getLoyalty() {
        return loyalty;
    }

    public int getMarried() {
        return married;
    }

    public String getMarriedName() {
        // Codes 1 to 5 have Chinese marital labels; any other value, including the default 0,
        // gives an empty string.
        return getMarried() == 1 ? "无" :
                getMarried() == 2 ? "未婚" :
                        getMarried() == 3 ? "已婚" :
                                getMarried() == 4 ? "离异" :
                                        getMarried() == 5 ? "丧偶" : "";
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    // Looks up the meta data child with the given code inside the meta data group of the given name
    public Entity_Children getMetaData(String metaName, int MetaCode){
        // A null or empty static list returns null at once, which every label getter turns into an
        // empty string.
        if (SalesToolkitConfig.metaDataList != null && SalesToolkitConfig.metaDataList.size() > 0){
            // Groups are scanned in list order, so the result depends on the order in which the
            // list was filled.
            for (Entity_Data entity_data : SalesToolkitConfig.metaDataList){
                // Null entries and entries with a null name are skipped. The name match is exact
                // and case-sensitive.
                if (entity_data != null && entity_data.getMetaName() != null && entity_data.getMetaName().equals(metaName)){
                    // If a group with the right name lacks the code, the outer loop goes on, so a
                    // later group with the same name can still supply the child.
                    for (Entity_Children children : entity_data.getChildren()){
                        // Codes compare as ints. With duplicate codes the first child found wins.
                        // Example: a code of 3 returns the first child whose metaCode is 3.
                        if (children.getMetaCode() == MetaCode){
                            return children;
                        }
                    }
                }
            }
        }
        // Reached when no group and child pair matches; callers test for null before reading the
        // remark.
        return null;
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

    public String getName() {
        return name;
    }

    public String getNextAppointmentDate() {
        return nextAppointmentDate;
    }

    public String getNextAppointmentTimeSlot() {
        return nextAppointmentTimeSlot;
    }

    public int getNextDays() {
        return nextDays;
    }

    public String getNextOwnerId() {
        return nextOwnerId;
    }

    public String getNextOwnerName() {
        return nextOwnerName;
    }

    public int getNextSubject() {
        return nextSubject;
    }

    public int getNotFollowDay() {
        return notFollowDay;
    }

    public String getOccupation() {
        return occupation;
    }

    public long getOrderId() {
        // Reads 0 when no order id was set.
        return orderId;
    }

    public String getOrderModelName() {
        return orderModelName;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderOwnerName() {
        return orderOwnerName;
    }

    public String getOrderPhone() {
        return orderPhone;
    }

    public String getOutTrimCode() {
        return outTrimCode;
    }

    public String getOutTrimName() {
        return outTrimName;
    }

    public long getOwnerId() {
        // Reads 0 when no owner id was set.
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public int getOwnerType() {
        return ownerType;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneTwo() {
        return phoneTwo;
    }

    public String getPlanTime() {
        return planTime;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getPreferredContactInformation() {
        // Looks up the preferred contact method code in the preferred_contact_information group,
        // with an empty string as the fallback.
        return getMetaData("preferred_contact_information", getPreferredContactMethod()) != null ? getMetaData("preferred_contact_information", getPreferredContactMethod()).getRemark() : "";
    }

    public int getPreferredContactMethod() {
        return preferredContactMethod;
    }

    public String getProductsDerivedFrom() {
        return productsDerivedFrom;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public int getPurchaseType() {
        return purchaseType;
    }

    public String getPurchasedBrand() {
        return purchasedBrand;
    }

    public String getPurchasedModel() {
        return purchasedModel;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getRecent30DaysVisitCount() {
        return recent30DaysVisitCount;
    }

    public String getRecent30DriveCount() {
        return recent30DriveCount;
    }

    public String getRecent30PartActivityCount() {
        return recent30PartActivityCount;
    }

    public String getRemark() {
        return remark;
    }

    public int getSalutation() {
        return salutation;
    }

    public String getSameBrandModel() {
        return sameBrandModel;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getSleepDate() {
        return sleepDate;
    }

    public String getSource() {
        return source;
    }

    public String getSourceChannelOne() {
        return sourceChannelOne;
    }

    public String getSourceChannelOneName() {
        return sourceChannelOneName;
    }

    public String getSourceChannelThree() {
        return sourceChannelThree;
    }

    public String getSourceChannelThreeName() {
        return sourceChannelThreeName;
    }

    public String getSourceChannelTwo() {
        return sourceChannelTwo;
    }

    public String getSourceChannelTwoName() {
        return sourceChannelTwoName;
    }

    public String getSourceName(){
        // A null or empty source returns an empty string without touching the static list.
        if (!TextUtils.isEmpty(getSource())){
            // Scans SalesToolkitConfig.simpleBeans in order; the result is not cached, so a
            // changed list or source changes the next result.
            for (SimpleBean simpleBean : SalesToolkitConfig.simpleBeans){
                // Null beans and beans with a null name are skipped; otherwise the bean's id must
                // equal the stored source string exactly.
                if (simpleBean != null && simpleBean.name != null && simpleBean.id.equals(getSource())){
                    // When the matching bean has no object attached, the scan continues, so a
                    // later bean with the same id can still supply the name.
                    if (simpleBean.object != null){
                        // The attached object must be an Entity_ChannelZero, or the cast throws
                        // ClassCastException.
                        return ((Entity_ChannelZero)simpleBean.object).getName();
                    }
                }
            }
        }
        // Fallback when the source is empty or no bean with that id carries an object.
        return "";
    }

    public int getStage() {
        return stage;
    }

    public String getStageName() {
        // Stage codes are resolved in the task_subject group, the same group getSubjectName uses.
        return getMetaData("task_subject",getStage()) != null ? getMetaData("task_subject",getStage()).getRemark() : "";
    }

    public int getStatus() {
        return status;
    }

    public int getSubject() {
        return subject;
    }

    public String getSubjectName() {
        // Reads subject against task_subject; a missing code gives an empty string.
        return getMetaData("task_subject",getSubject()) != null ? getMetaData("task_subject",getSubject()).getRemark() : "";
    }

    public String getTaskStatusName() {
        // Reads status against task_status, so the same status value can give a different label
        // here than from getLeadStatusName.
        return getMetaData("task_status",getStatus()) != null ? getMetaData("task_status",getStatus()).getRemark() : "";
    }

    public String getTelX() {
        return telX;
    }

    public int getTestDriveTimes() {
        return testDriveTimes;
    }

    public String getTrimCode() {
        return trimCode;
    }

    public String getTrimName() {
        return trimName;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateByName() {
        return updateByName;
    }

    public String getVehiclesOwnedCount() {
        return vehiclesOwnedCount;
    }

    public String getVerifyVin() {
        return verifyVin;
    }

    public String getWechat() {
        return wechat;
    }

    public void setAcceptPrivacy(int acceptPrivacy) {
        this.acceptPrivacy = acceptPrivacy;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgainArrivalTime(String againArrivalTime) {
        this.againArrivalTime = againArrivalTime;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAttachments(List<Entity_File> attachments) {
        this.attachments = attachments;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * No range check here; values outside 1 to 9 make getBudgetName return an empty string.
     */
    public void setBudget(int budget) {
        this.budget = budget;
    }

    public void setBuyCarDecider(String buyCarDecider) {
        this.buyCarDecider = buyCarDecider;
    }

    public void setCampaignCode(String campaignCode) {
        this.campaignCode = campaignCode;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public void setCampaignTimes(int campaignTimes) {
        this.campaignTimes = campaignTimes;
    }

    public void setChildrenNum(String childrenNum) {
        this.childrenNum = childrenNum;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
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

    public void setEducation(String education) {
        this.education = education;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFamilyCarNumber(String familyCarNumber) {
        this.familyCarNumber = familyCarNumber;
    }

    public void setFavoriteActivitiesTypes(int favoriteActivitiesTypes) {
        this.favoriteActivitiesTypes = favoriteActivitiesTypes;
    }

    public void setFirstArrivalTime(String firstArrivalTime) {
        this.firstArrivalTime = firstArrivalTime;
    }

    public void setFirstFollowDate(String firstFollowDate) {
        this.firstFollowDate = firstFollowDate;
    }

    public void setFirstInviteDate(String firstInviteDate) {
        this.firstInviteDate = firstInviteDate;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFollowCampaignCode(String followCampaignCode) {
        this.followCampaignCode = followCampaignCode;
    }

    public void setFollowRemark(String followRemark) {
        this.followRemark = followRemark;
    }

    public void setFollowupId(String followupId) {
        this.followupId = followupId;
    }

    /**
     * Stored as is; only codes 1 to 3 give getGenderName a label.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Stored as is; only codes 1 to 7 give getGradeName a label.
     */
    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndustry(int industry) {
        this.industry = industry;
    }

    public void setInviteTimes(int inviteTimes) {
        this.inviteTimes = inviteTimes;
    }

    /**
     * Written on one line but behaves the same as the other setters: a direct store with no check.
     */
    public void setIsAutoHome(int isAutoHome) { this.isAutoHome = isAutoHome; }

    public void setIsBuyFinancial(String isBuyFinancial) {
        this.isBuyFinancial = isBuyFinancial;
    }

    public void setIsCurrentOwner(String isCurrentOwner) {
        this.isCurrentOwner = isCurrentOwner;
    }

    public void setIsFleetUser(int isFleetUser) {
        this.isFleetUser = isFleetUser;
    }

    public void setIsParallelImport(int isParallelImport) {
        this.isParallelImport = isParallelImport;
    }

    public void setIsSleep(int isSleep) {
        this.isSleep = isSleep;
    }

    public void setIsUsedCar(int isUsedCar) {
        this.isUsedCar = isUsedCar;
    }

    public void setLastCampaignDate(String lastCampaignDate) {
        this.lastCampaignDate = lastCampaignDate;
    }

    public void setLastCampaignName(String lastCampaignName) {
        this.lastCampaignName = lastCampaignName;
    }

    public void setLastFollowDate(String lastFollowDate) {
        this.lastFollowDate = lastFollowDate;
    }

    public void setLastInviteDate(String lastInviteDate) {
        this.lastInviteDate = lastInviteDate;
    }

    public void setLastTestDriveDate(String lastTestDriveDate) {
        this.lastTestDriveDate = lastTestDriveDate;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public void setLeadSource(String leadSource) {
        this.leadSource = leadSource;
    }

    public void setLeadSourceName(String leadSourceName) {
        this.leadSourceName = leadSourceName;
    }

    public void setLeisure(String leisure) {
        this.leisure = leisure;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up through getListRes.
     */
    public void setListRes(List<Entity_OrderData> listRes) {
        this.listRes = listRes;
    }

    public void setLoyalty(String loyalty) {
        this.loyalty = loyalty;
    }

    /**
     * Only codes 1 to 5 give getMarriedName a label.
     */
    public void setMarried(int married) {
        this.married = married;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setNextAppointmentDate(String nextAppointmentDate) {
        this.nextAppointmentDate = nextAppointmentDate;
    }

    public void setNextAppointmentTimeSlot(String nextAppointmentTimeSlot) {
        this.nextAppointmentTimeSlot = nextAppointmentTimeSlot;
    }

    public void setNextDays(int nextDays) {
        this.nextDays = nextDays;
    }

    public void setNextOwnerId(String nextOwnerId) {
        this.nextOwnerId = nextOwnerId;
    }

    public void setNextOwnerName(String nextOwnerName) {
        this.nextOwnerName = nextOwnerName;
    }

    /**
     * Writes the same public field that other code can also set directly.
     */
    public void setNextSubject(int nextSubject) {
        this.nextSubject = nextSubject;
    }

    public void setNotFollowDay(int notFollowDay) {
        this.notFollowDay = notFollowDay;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderModelName(String orderModelName) {
        this.orderModelName = orderModelName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderOwnerName(String orderOwnerName) {
        this.orderOwnerName = orderOwnerName;
    }

    public void setOrderPhone(String orderPhone) {
        this.orderPhone = orderPhone;
    }

    public void setOutTrimCode(String outTrimCode) {
        this.outTrimCode = outTrimCode;
    }

    public void setOutTrimName(String outTrimName) {
        this.outTrimName = outTrimName;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneTwo(String phoneTwo) {
        this.phoneTwo = phoneTwo;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setPreferredContactMethod(int preferredContactMethod) {
        this.preferredContactMethod = preferredContactMethod;
    }

    public void setProductsDerivedFrom(String productsDerivedFrom) {
        this.productsDerivedFrom = productsDerivedFrom;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setPurchasedBrand(String purchasedBrand) {
        this.purchasedBrand = purchasedBrand;
    }

    public void setPurchasedModel(String purchasedModel) {
        this.purchasedModel = purchasedModel;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setRecent30DaysVisitCount(String recent30DaysVisitCount) {
        this.recent30DaysVisitCount = recent30DaysVisitCount;
    }

    public void setRecent30DriveCount(String recent30DriveCount) {
        this.recent30DriveCount = recent30DriveCount;
    }

    public void setRecent30PartActivityCount(String recent30PartActivityCount) {
        this.recent30PartActivityCount = recent30PartActivityCount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSalutation(int salutation) {
        this.salutation = salutation;
    }

    public void setSameBrandModel(String sameBrandModel) {
        this.sameBrandModel = sameBrandModel;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setSleepDate(String sleepDate) {
        this.sleepDate = sleepDate;
    }

    /**
     * The new value takes effect on the next getSourceName call, since that lookup runs fresh each
     * time.
     */
    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceChannelOne(String sourceChannelOne) {
        this.sourceChannelOne = sourceChannelOne;
    }

    public void setSourceChannelOneName(String sourceChannelOneName) {
        this.sourceChannelOneName = sourceChannelOneName;
    }

    public void setSourceChannelThree(String sourceChannelThree) {
        this.sourceChannelThree = sourceChannelThree;
    }

    public void setSourceChannelThreeName(String sourceChannelThreeName) {
        this.sourceChannelThreeName = sourceChannelThreeName;
    }

    public void setSourceChannelTwo(String sourceChannelTwo) {
        this.sourceChannelTwo = sourceChannelTwo;
    }

    public void setSourceChannelTwoName(String sourceChannelTwoName) {
        this.sourceChannelTwoName = sourceChannelTwoName;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    /**
     * Changes what both getLeadStatusName and getTaskStatusName return, because both read this
     * field.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public void setTelX(String telX) {
        this.telX = telX;
    }

    public void setTestDriveTimes(int testDriveTimes) {
        this.testDriveTimes = testDriveTimes;
    }

    public void setTrimCode(String trimCode) {
        this.trimCode = trimCode;
    }

    public void setTrimName(String trimName) {
        this.trimName = trimName;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateByName(String updateByName) {
        this.updateByName = updateByName;
    }

    /**
     * Stored as text with no numeric parsing or check.
     */
    public void setVehiclesOwnedCount(String vehiclesOwnedCount) {
        this.vehiclesOwnedCount = vehiclesOwnedCount;
    }

    /**
     * Stored exactly as given; no format check is applied to the value.
     */
    public void setVerifyVin(String verifyVin) {
        this.verifyVin = verifyVin;
    }

    /**
     * Stored as given with no format check, like the other contact fields.
     */
    public void setWechat(String wechat) {
        this.wechat = wechat;
    }
}
