/*
 * Models a customer and their vehicles, plus a per-user list of recently viewed customers stored
 * in shared preferences as one JSON array string. The key is the signed-in user's id followed by
 * "last_accounts", so each user has a separate list. saveAccounts rewrites the whole string and
 * getLastAccounts parses it back; both rely on SalesToolkitConfig.userInfo. getLeadGradeStr and
 * getStatusStr turn raw fields into display text.
 */
package com.jallara.crm.jlrcrm.bean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.util.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import app.endpoint.SalesToolkitConfig;

import org.json.JSONArray;

public class Account extends BaseBean {
    public String Id;  // 客户 ID
    public String Name;  // 客户姓名
    public String Type;  // 客户类型
    public String PersonMobilePhone;  // 移动电话
    public String PreferredContactMethod;  // 首选联系方式
    public String PreferredContactTime;  // 首选联系时间
    public String CurrentVehicleBrand;  // 客户当前品牌
    public String CurrentVehicleNameplate;  // 客户当前车系
    public String OwnYear;  // 持有该车年份
    public String initialLetter;  // 姓名首字母
    public String LeadGrade;  // 线索星级
    public String SubAccLandRoverStatus;  // 客户所属中心经销商LR状态
    public String SubAccJaguarStatus;  // 客户所属中心经销商Jag状态
    public String CurrentMonthInterested;  // 本月是否有订车车型
    public List<VehiclesBean> Vehicles;  // 客户当前车辆
    public List<String> tags;
    public String PersonTitle;  // 称呼（姓氏）
    public String Occupation;  // 职业
    public String Age;  // 客户年龄
    public String HadComplaint;  // 是否有过投诉
    public String ComplainStatus;  // 客户投诉状态
    public String
            LastModifiedDate;  //Last Modified Date
    public String LatestCallComment;  //Latest CallComment
    public String FinancialServiceCustomer;  //Financial Service Customer
    public String LastCampaignName;  //Last Campaign Name
    public String LastCampaignDate;  //Last Campaign Date
    public String WeChatID;  //WeChat ID
    public String CentralAccount;  //Central Account
    public String CreatedById;  //Created By ID
    public String LastModifiedById;  //Last Modified by ID
    public String CreatedDate;  //Created Date
    public String OpportunityId;  //Opportunity ID

    // 读取当前用户最近查看的客户
    public static List<Account> getLastAccounts(Context context) {
        List<Account> accounts = new ArrayList<>();
        // With no signed-in user there is no key to read, so an empty list comes back without
        // touching preferences.
        if (SalesToolkitConfig.userInfo == null) {
            return accounts;
        }
        String jsonArrays = new SharedPreferencesHelper(context).getString(SalesToolkitConfig.userInfo.id + "last_accounts");
        if (!TextUtils.isEmpty(jsonArrays)) {
            try {
                // If the stored text is not a valid JSON array, or parsing throws, this assignment
                // never happens and the empty list created above is returned.
                accounts = ApiClient.parseJsonArray(new JSONArray(jsonArrays), Account.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return accounts;
    }

    // 把客户放到最近查看列表的最前面，最多保存20条
    public static void saveAccounts(Context context, Account account) {
        try {
            // userInfo is read without a null check. If it or account.Id is null, the exception is
            // caught below and nothing is written.
            String jsonArrays = new SharedPreferencesHelper(context).getString(SalesToolkitConfig.userInfo.id + "last_accounts");
            List<Account> allAccounts = new ArrayList<>();
            // The given account goes in first so it lands at the front. Stored entries with the
            // same Id are skipped, so viewing a customer again moves them to the top instead of
            // adding a duplicate.
            allAccounts.add(account);
            if (!TextUtils.isEmpty(jsonArrays)) {
                JSONArray jsonArray = new JSONArray(jsonArrays);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Account tmpAccount = ApiClient.parseJsonObject(jsonArray.optJSONObject(i), Account.class);
                    if (!account.Id.equals(tmpAccount.Id)) {
                        allAccounts.add(tmpAccount);
                    }
                }
            }
            // Example: 20 stored entries plus a new customer make 21, and the list is cut to the
            // first 20, dropping the oldest. Saving a customer already in a full list keeps 20
            // entries, with that customer moved to the front.
            List<Account> savedAccounts = allAccounts.size() > 20 ? allAccounts.subList(0, 20) : allAccounts;
            // Gson writes whole Account objects, Vehicles included, and leaves out null fields.
            String jsonString = new Gson().toJson(savedAccounts);
            new SharedPreferencesHelper(context).putString2(SalesToolkitConfig.userInfo.id + "last_accounts", jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 线索星级描述
    public String getLeadGradeStr() {
        // The 待 prefix check runs before the length check, so such a grade is shown whole. Any
        // other non-empty grade keeps only its first character, so "A" gives "A级". null, "" and
        // the text "null" all give "-级".
        if (LeadGrade == null) {
            return "-级";
        }else if(LeadGrade.startsWith("待")){
            return LeadGrade;
        } else if (LeadGrade.length() < 1 || "null".equals(LeadGrade)) {
            return "-级";
        }
        return LeadGrade.substring(0, 1) + "级";
    }

    // 客户状态描述
    public String getStatusStr() {
        String retStr = "";
        // Joins the two statuses with one space, SubAccJaguarStatus first: "x" and "y" give "x y".
        // If only one is non-empty it is returned alone, and if both are empty the result is "".
        if (!TextUtils.isEmpty(SubAccJaguarStatus)) {
            retStr = SubAccJaguarStatus;
        }
        if (!TextUtils.isEmpty(SubAccLandRoverStatus)) {
            if (!TextUtils.isEmpty(retStr)) {
                retStr += " ";
            }
            retStr += SubAccLandRoverStatus;
        }
        return retStr;
    }

    /**
     * One vehicle of the customer; the two boolean flags stay false unless set.
     */
    public static class VehiclesBean extends BaseBean {
        public String Id;  // 车辆 ID
        public String Brand;  // 品牌
        public String ModelDescription;  // 车型
        public String DerivativeDes;  // 款式
        public String CurrentMonthlyPayment;  // 当前月还款
        public String SurplusValue;  // 残值
        public String FinancialExpiredDate;  // FS到期时间
        public boolean IsCurFinancialCustomer;  // 是否当前FS客户
        public boolean IsCurAftersale;  // 是否当前售后客户
        public String IsParallelImportCar;  // 是否是平行进口车
        public String LastRepairedDate;  // 最近入保时间
        public String LastRepairAmout;  // 最近入保金额
        public String ReRepairTime;  // 累计到店次数
        public String ReRepairAmountSum;  // 累计维修金额
        public String LastServicingDealer;  // 最近到店经销商
        public String VehicleAge;  // 车辆年龄
        public String Mileage;  // 公里数
        public String FinancialScheme;  // 金融信息
        public String InvoiceDate;  // Invoice Date
        public String IsFinancialVihicle;  // Is Financial Vihicle
    }
}
