/*
 * Models a sales lead with contact, interest, dealer, loss-reason and finance fields. It also
 * keeps a per-user list of recently viewed leads in shared preferences, under the user's id
 * followed by "last_leads". saveLeads writes only eight fields per entry as hand-built JSON, and
 * getLastLeads rebuilds each entry through prise. A lead read back from that list therefore holds
 * those eight fields, empty strings for every other key prise reads, and null for the fields prise
 * never reads. clone makes shallow copies, and getLeadGradeStr and getExisting turn raw codes into
 * display text.
 */
package com.jallara.crm.jlrcrm.bean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jallara.crm.jlrcrm.util.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import app.endpoint.SalesToolkitConfig;

import org.json.JSONArray;
import org.json.JSONObject;

public class Leads extends BaseBean implements Cloneable {
    /**
     * Serves as the identity in the recent list: saveLeads drops any stored entry whose Id equals
     * the one being saved.
     */
    public String Id;  // 商机ID
    public String Name;  // 商机名称
    public String AssignedOwnerId;  // 当前接收方用户Id
    public String Account;  // 客户名称
    public String AccountId;  // 当前客户Id
    public String AccountName;
    public String Phone;
    public String StageName;  // Stage Name
    public String LeadGrade;  // 意向等级
    public String OwnerName;  // 当前负责人
    public String Appellation;  //称呼
    public String IMD;  //IMD
    public String initialLetter;  // 姓名首字母
    public String LeadScore;  //线索评分
    /**
     * prise fills this from the JSON key "Campaign", not from a key of its own name.
     */
    public String KMIActivityName;  //营销活动来源
    public String PurchaseType;  //购车类型
    public String PotentialLeadSource;  //渠道来源
    public String Remark;  //备注
    public String OtherAndRemark;
    public String AutoHomeAccountPage;  //汽车之家帐号网址
    public String LeadStatus;  //线索状态
    public String ShowroomVisitDate;  //ShowroomVisitDate
    public String ShowroomVisitLead;  //ShowroomVisitLead
    public String TotalShowroomVisits;  //到店次数
    public String WinTime;  //线索转化为商机的时间
    public String Budget;  //Budget
    public String  Age;  //年龄
    public String PreferredContactMethod;  // 首选联系方式
    public String Province;  //省
    public String City;  //市
    public String Address;  //地址
    public String PostalCode;  //PostalCode
    public String BrandOfInterest;  // 感兴趣品牌
    public String SeriesOfInterest;  //  感兴趣车型
    public String DerivativeOfInterest;  //  感兴趣款式
    public String CurrentVehicleBrand;  //  当前使用车品牌
    public String CurrentVehicleModel;  //拥有车型
    public String StoreShortcomings;  //经销商不足
    public String AssetVin;  //AssetVin
    public String Asset;  //Asset
    public String HandoverVehicleBrand;  //HandoverVehicleBrand
    public String HandoverVehicleSeries;  //HandoverVehicleSeries
    public String HandoverVehicleModel;  // HandoverVehicleModel
    public String ReasonOfLostLeadsCategory;  //主要类别
    public String ReasonsOfLostLeadsSubcategory;  //主要类别子类别
    public String ReasonOfLostLeadsDetails;  // 详细原因
    public String SecondaryReasonOfLostLeadsCategory;  // 次要类别
    public String SecondaryReasonOfLostLeadsSubcateg;  //次要类别子类别
    public String LostStage;  // 掉失阶段
    public String LostLeadApprovalStatus;  //掉失申请审批状态
    public String DealerName;  //经销商
    public String DealerCode;  //经销商Code
    public String DealerRegion;  //所属大区
    public String DealerArea;  //所属区域
    public String FirstAllocationTime;  //第一次分配时间
    public String Existing;  //是否为车主
    public String NonFollow;  //无法跟进
    public String DuplicateNumber;  //重复线索号
    public String ReturnReason;  //返回线索原因
    public String CreatedBy;  //CreatedBy
    public String LostModifiedBy;  //LostModifiedBy
    public String OwnerId;  //OwnerId
    public String CentralDealerLeads;  //中心经销商线索
    public String LostTime;  //掉失时间
    public String Email;  //Email
    public String LossNotes;  //LossNotes
    public String TrackViewType;  //跟踪视图类型
    public String MajorCarPurchaser;  // 主要购车人
    public String FamilyVehicleNumber;  // 家中车辆数量
    public String WhetherConsiderReplacement;  // 是否考虑年限替换
    public String ReasonsforChange;  //更换的原因
    public String TradeInVehicle;  //是否需要置换车辆
    public String TradeInEstimate;  //置换车型估价是否有差距
    public String TradeInMileage;  //置换车型公里数
    public String BuyCarPurpose;  //购车用途
    public String CustomerVocation;  //客户职业
    public String EducationalLevel;  //教育程度
    public String MaritalStatus;  //婚姻状况
    public String ChildrenSituation;  //子女状况
    public String FavoriteSports;  //喜欢的运动
    public String FavoriteIndoorActivity;  //喜欢的室内游
    public String ProductExperts;  //专家试用JLR产品
    public String InterestedValueaddedService;  //感兴趣的增值服务
    public String LeadSource;  // Lead Source
    public String InformationSource1stCategory;  //信息来源一级类别
    public String InformationSource2ndCategory;  //信息来源二级类别
    public String IsParallelImportCar;  //是否为平行进口车
    public String PurchaseReasons;  // 购车理由

    public String FSVin;    // F/S VIN
    public String FSBrand;  //F/S Vehicle - 品牌
    public String FSNameplate;  //F/S Vehicle - 车系
    public String FSProductFS;  //F/S Product - Product FS
    public String FSBank;  //F/S Product - Bank
    public String FSDealerCode;  //F/S Product - Dealer Code
    public String FSLoanPeriod;  //F/S Product - Loan Period
    public String FSMonthlyMortgage;  //F/S Product - Monthly Mortgage
    public String FSDealerName;  //F/S Product - Dealer Name
    public String FSDisbursementDate;  //F/S Product - Disbursement Date
    public String FSFinancialMaturity;  //F/S Product - Financial Maturity
    public String FSPhoneNo;  //F/S Customer - Phone No
    public String FSCustomerName;  //F/S Customer - Name


    public String Birthday;
    public String Title;
    /**
     * Neither prise nor saveLeads touches this, so leads built by getLastLeads always have it
     * null, and clone shares one instance between copies.
     */
    public FakeOppBean FakeOpp;
    public String LeaveTime;//leaveTime
    public String LLApprovalResult;  // LLApprovalResult
    public String LLApprovalStep;  // LLApprovalStep
    public String LLApprovalRemark;  // LLApprovalRemark
    public String  SameBrandInterestNameplate;  // 同品牌感兴趣车型
    public String LeadGradeReason;  // 线索等级理由
    public String PreferredConvenientTime;  // 方便拜访时间
    public String NextFollowupTime;  // 下次回访时间

    /**
     * A primitive, so it is false on every lead built by getLastLeads, which never sets it.
     */
    public boolean IsFavorites;
    public String traffic_id;
    public String Resurrected;

    /**
     * Groups the loss-related fields in a bean of their own; prise does not read it.
     */
    public static class FakeOppBean extends BaseBean {
        public String Id;
        public String Name;
        public String SecondaryReasonOfLostLeadsSubcateg;
        public String SecondaryReasonOfLostLeadsCategory;
        public String ReasonOfLostLeadsCategory;
        public String ReasonsOfLostLeadsSubcateg;
        public String ReasonOfLostLeadsDetails;
        public String LeadSource;
        public String LostStage;
        public String LLARemark;
        public String LostTime;
        public String LossNotes;
    }

    /**
     * Unlike saveLeads, which writes eight keys, Gson here writes every non-null field, FakeOpp
     * included.
     */
    public String getJson() {
        Gson gson = new Gson();
        String jonsString = gson.toJson(this);
        return jonsString;
    }


    // 读取当前用户最近查看的线索
    public static List<Leads> getLastLeads(Context context) {
        List<Leads> leads = new ArrayList<>();
        // With no signed-in user there is no key to read, so the empty list is returned.
        if (SalesToolkitConfig.userInfo == null) {
            return leads;
        }
        String jsonArrays = new SharedPreferencesHelper(context).getString(SalesToolkitConfig.userInfo.id + "last_leads");
        if (!TextUtils.isEmpty(jsonArrays)) {
            try {
                // A stored string that is not a JSON array throws here and leaves the list empty.
                // The loop below uses only opt calls, so bad entries do not throw.
                JSONArray jsonArray = new JSONArray(jsonArrays);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // optJSONObject gives null for an entry that is not an object. prise then
                    // returns at once, so a lead with all fields null is still added in that slot.
                    JSONObject obj = jsonArray.optJSONObject(i);
                    Leads tmpLeads = new Leads();
                    tmpLeads.prise(obj);
                    leads.add(tmpLeads);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return leads;
    }

    // 把线索放到最近查看列表的最前面，最多保存20条
    public static void saveLeads(Context context, Leads account) {

        // Precondition: SalesToolkitConfig.userInfo must be set, because this read sits outside
        // any try and a null user throws to the caller.
        String jsonArrays = new SharedPreferencesHelper(context).getString(SalesToolkitConfig.userInfo.id + "last_leads");
        List<Leads> allJsonLeads = new ArrayList<Leads>();
        // The saved lead goes first, and stored entries with the same Id are skipped below, so
        // viewing a lead again moves it to the front. If account.Id is null, equals throws at the
        // first stored entry, the merge stops, and the list is rewritten with only this lead.
        allJsonLeads.add(account);
        if (!TextUtils.isEmpty(jsonArrays)) {
            try {
                JSONArray jsonArray = new JSONArray(jsonArrays);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.optJSONObject(i);
                    Leads leads = new Leads();
                    leads.prise(obj);
                    if (!account.Id.equals(leads.Id)) {
                        allJsonLeads.add(leads);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // Only Id, Account, StageName, LeadGrade, CentralDealerLeads, Name, OwnerName and
            // Resurrected are stored. Every other field reads back from this list as an empty
            // string or null.
            JSONArray arrays = new JSONArray();
            // Caps the list at 20. With 20 stored leads plus a new one, the 21 entries become 20,
            // and the oldest, which is last, is not written.
            int max = allJsonLeads.size() > 20 ? 20 : allJsonLeads.size();
            for (int i = 0; i < max; i++) {
                Leads leads = allJsonLeads.get(i);
                JSONObject obj = new JSONObject();
                // org.json's put with a null value removes the key, so a null field is left out of
                // the entry and prise reads it back as "".
                obj.put("Id", leads.Id);
                obj.put("Account", leads.Account);
                obj.put("StageName", leads.StageName);
                obj.put("LeadGrade", leads.LeadGrade);
                obj.put("CentralDealerLeads", leads.CentralDealerLeads);
                obj.put("Name", leads.Name);
                obj.put("OwnerName", leads.OwnerName);
                obj.put("Resurrected", leads.Resurrected);
                arrays.put(obj);
            }
            new SharedPreferencesHelper(context).putString2(SalesToolkitConfig.userInfo.id + "last_leads", arrays.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies values with optString, which gives "" for a missing key. After a call with a non-null
     * obj, every field assigned here is non-null; fields not listed keep whatever they held
     * before. A null obj leaves the lead unchanged.
     */
    public void prise(JSONObject obj) {
        if (obj == null) {
            return;
        }
        // An entry without "Id" gets "" here, so saveLeads' Id check will not match it against a
        // lead that has a real Id.
        Id = obj.optString("Id");  // OpportunityId
        Name = obj.optString("Name");  // 线索名称
        AccountId = obj.optString("AccountId");  // 客户Id
        Account = obj.optString("Account");  // 客户名称
        // On Android, a JSON null under this key comes back from optString as the text "null",
        // which getLeadGradeStr treats like an empty grade.
        LeadGrade = obj.optString("LeadGrade");  // 意向等级
        StageName = obj.optString("StageName");  // Stage Name
        OwnerName = obj.optString("OwnerName");  // 当前负责人

        Appellation = obj.optString("Appellation");  //称呼
        Title = obj.optString("Title");  //职位
        IMD = obj.optString("IMD");  //IMD

        LeadScore = obj.optString("LeadScore");  //线索评分
        // Because the key is "Campaign", a JSON object carrying "KMIActivityName" still leaves
        // this field as "".
        KMIActivityName = obj.optString("Campaign");  //营销活动来源
        PurchaseType = obj.optString("PurchaseType");  //购车类型
        PotentialLeadSource = obj.optString("PotentialLeadSource");  //渠道来源
        Remark = obj.optString("Remark");  //备注
        AutoHomeAccountPage = obj.optString("AutoHomeAccountPage");  //汽车之家帐号网址
        LeadStatus = obj.optString("LeadStatus");  //线索状态
        ShowroomVisitDate = obj.optString("ShowroomVisitDate");  //ShowroomVisitDate
        ShowroomVisitLead = obj.optString("ShowroomVisitLead");  //ShowroomVisitLead
        TotalShowroomVisits = obj.optString("TotalShowroomVisits");  //到店次数
        WinTime = obj.optString("WinTime");  //线索转化为商机的时间
        LostTime = obj.optString("LostTime");  //LostTime
        Budget = obj.optString("Budget");  //Budget
        Birthday = obj.optString("Birthday");  //生日
        Age = obj.optString("Age");  //年龄

        PreferredContactMethod = obj.optString("PreferredContactMethod");  // 首选联系方式
        Province = obj.optString("Province");  //省
        City = obj.optString("City");  //市
        Address = obj.optString("Address");  //地址
        PostalCode = obj.optString("PostalCode");  //PostalCode
        BrandOfInterest = obj.optString("BrandOfInterest");  // 感兴趣品牌
        SeriesOfInterest = obj.optString("SeriesOfInterest");  //  感兴趣车型
        DerivativeOfInterest = obj.optString("DerivativeOfInterest");  //  感兴趣款式
        CurrentVehicleBrand = obj.optString("CurrentVehicleBrand");  //  当前使用车品牌
        CurrentVehicleModel = obj.optString("CurrentVehicleModel");  //拥有车型
        AssetVin = obj.optString("AssetVin");  //AssetVin
        Asset = obj.optString("Asset");  //Asset

        HandoverVehicleBrand = obj.optString("HandoverVehicleBrand");  //HandoverVehicleBrand
        HandoverVehicleSeries = obj.optString("HandoverVehicleSeries");  //HandoverVehicleSeries
        HandoverVehicleModel = obj.optString("HandoverVehicleModel");  // HandoverVehicleModel
        // ReasonsOfLostLeadsSubcategory is not assigned in this method, so it keeps its earlier
        // value.
        ReasonOfLostLeadsCategory = obj.optString("ReasonOfLostLeadsCategory");  //主要类别
        ReasonOfLostLeadsDetails = obj.optString("ReasonOfLostLeadsDetails");  // 详细原因
        SecondaryReasonOfLostLeadsCategory = obj.optString("SecondaryReasonOfLostLeadsCategory");  // 次要类别
        SecondaryReasonOfLostLeadsSubcateg = obj.optString("SecondaryReasonOfLostLeadsSubcateg");  //次要类别子类别
        LostStage = obj.optString("LostStage");  // 掉失阶段
        LostLeadApprovalStatus = obj.optString("LostLeadApprovalStatus");  //掉失申请审批状态
        DealerName = obj.optString("DealerName");  //经销商
        DealerCode = obj.optString("DealerCode");  //经销商Code
        DealerRegion = obj.optString("DealerRegion");  //所属大区
        DealerArea = obj.optString("DealerArea");  //所属区域
        FirstAllocationTime = obj.optString("FirstAllocationTime");  //第一次分配时间

        Existing = obj.optString("Existing");  //是否为车主
        NonFollow = obj.optString("NonFollow");  //无法跟进
        DuplicateNumber = obj.optString("DuplicateNumber");  //重复线索号
        ReturnReason = obj.optString("ReturnReason");  //返回线索原因
        CreatedBy = obj.optString("CreatedBy");  //CreatedBy
        LostModifiedBy = obj.optString("LostModifiedBy");  //LostModifiedBy
        OwnerId = obj.optString("OwnerId");  //OwnerId
        CentralDealerLeads = obj.optString("CentralDealerLeads");  //中心经销商线索
        Email = obj.optString("Email");  //Email
        LossNotes = obj.optString("LossNotes");  //LossNotes
        TrackViewType = obj.optString("TrackViewType");  //跟踪视图类型
        LeadSource = obj.optString("LeadSource");  // Lead Source
        PreferredConvenientTime = obj.optString("PreferredConvenientTime");  // 方便拜访时间
        Resurrected = obj.optString("Resurrected");  // 复活
    }

    /**
     * Leads implements Cloneable, so Object.clone returns a field-by-field copy instead of
     * throwing. The copy shares FakeOpp with the original, so changes inside that bean show in
     * both; reassigning a String field in one does not affect the other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }


    /**
     * Returns "" where Account.getLeadGradeStr shows "-级". null, "" and the text "null" give "". A
     * grade starting with 待 is returned whole, and anything else keeps its first character, so "B"
     * gives "B级".
     */
    public String getLeadGradeStr() {
        if (LeadGrade == null) {
            return "";
        }else if(LeadGrade.startsWith("待")){
            return LeadGrade;
        } else if (LeadGrade.length() < 1 || "null".equals(LeadGrade)) {
            return "";
        }
        return LeadGrade.substring(0, 1) + "级";
    }

    /**
     * Maps "0" to 否 and "1" to 是; any other value, null included, is returned unchanged.
     */
    public String getExisting() {
        if ("0".equals(Existing)) {
            return "否";
        } else if ("1".equals(Existing))
            return "是";
        return Existing;
    }
}
