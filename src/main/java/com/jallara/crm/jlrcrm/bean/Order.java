/*
 * Holds one order's fields as public strings and provides static helpers that keep a per-user
 * cache of recent orders in shared preferences. The cache is a JSON array of Entity_Order stored
 * under the signed-in user's id followed by "last_my_orders". getLastMyOrders reads it,
 * saveMyOrderList overwrites it, and saveMyOrders, updateMyDelOrders and updateMyOrders each read,
 * edit and rewrite it. Every write keeps only the first 20 entries, so position in the list
 * decides which entries survive. The helpers need SalesToolkitConfig.userInfo to be set, because
 * its id forms the storage key.
 */
package com.jallara.crm.jlrcrm.bean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.entity.order.Entity_Order;
import com.jallara.crm.jlrcrm.entity.order.params.Entity_CarWaiShi;
import com.jallara.crm.jlrcrm.util.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import app.endpoint.SalesToolkitConfig;

import org.json.JSONArray;
import org.json.JSONObject;

public class Order extends BaseBean implements Cloneable {

    /**
     * The fields are public and have no annotations, so Gson in getJson writes each one under its
     * own field name as the JSON key.
     */
    public String Campaign;
    public String CampaignName;
    public String Name;
    public String Id;
    public String OrderType;
    public String OrderStatus;
    public String OrderGrading;
    public String ResourceMatchingTime;
    public String OrderResourceStatus;
    public String ExpectHandoverDate;
    public String Color;
    public String CustomerName;
    public String VIN;
    public String HandoverVIN;
    public String PreDeliveryTime;
    public String HandoverOrderTime;
    public String CompanyName;
    public String CustomerMobile;
    public String CreatedDate;
    public String Trim;
    public String OwnerName;
    public String DealerName;
    public String PurchaseMethod;
    public String Relationship;
    public String OwnerType;
    public String SeriesName;
    public String CompanyPhone;
    public String ContactName;
    public String ContactMobile;
    public String OrderSource;
    public String ModelCode;
    public String ConfigCode;
    public String BrandCode;
    public String TrimCode;
    public String ColorCode;
    public String SeriesCode;
    public String Deposit;
    public String ContractPrice;
    public String IsSpecialVersion;
    public String SubmittedTime;
    public String MSRPOptionIncluded;
    public String ModelYear;
    public String initialLetter;

    public String TradeIn;
    public String VINMatchStatus;
    public String roleName;
    public List<Entity_CarWaiShi> exteriorList;
    public String AutoLost;
    public String Comment;

    public String LeadsId;
    public String VistaOrderID;

    public String SpecialVersionDescription;
    public String WeChatOrderId;
    public String LostApprovalResult;
    public String LostCompetitorBrand;
    public String LostCompetitorModel;
    public String LostReasonLevel1;
    public String LostReasonLevel2;
    public String LostRemark;
    public String LostVerificationStep;
    public String mModelCodeStr;
    public String mConfigCodeStr;
    public String mBrandCodeStr;
    public String mTrimCodeStr;
    public String mColorCodeStr;
    public String mSeriesCodeStr;
    public String mRelationshipStr;
    public String mPurchaseMethodStr;
    public String mOwnerTypeStr;
    public String mOrderTypeStr;
    public String mOrderResourceStatusStr;
    public String mOrderStatusStr;
    public String mOrderGradingStr;
    public String mLostReasonLevel1Str;
    public String mLostReasonLevel2Str;
    public String mLostCompetitorBrandStr;
    public String ReasonOfLostLeadsCategory;
    public String ReasonOfLostLeadsCategoryStr;
    public String ReasonOfLostLeadsDetails;
    public String ReasonOfLostLeadsDetailsStr;
    public String ReasonsOfLostLeadsSubcategory;
    public String ReasonsOfLostLeadsSubcategoryStr;


    /**
     * Returns an empty list when no user is signed in, nothing is stored, or the stored text fails
     * to parse. The list is replaced only after parseJsonArray returns, so a failed parse never
     * leaves a partial list.
     */
    public static List<Entity_Order> getLastMyOrders(Context context) {
        List<Entity_Order> list = new ArrayList<>();
        if (SalesToolkitConfig.userInfo == null) {
            return list;
        }
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(context);
        String ll = sharedPreferencesHelper.getString(SalesToolkitConfig.userInfo.id + "last_my_orders");
        if (!TextUtils.isEmpty(ll)) {
            try {
                JSONArray arr = new JSONArray(ll);
                list = ApiClient.parseJsonArray(arr, Entity_Order.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public static void saveMyOrderList(Context context, List<Entity_Order> list) {
        try {
            if (list != null) {
                // Keeps the first 20 entries. subList is a view backed by the caller's list, and
                // Gson serializes it straight away.
                if (list.size() > 20) {
                    list = list.subList(0, 20);
                }
                String ll = new Gson().toJson(list);
                SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(context);

                sharedPreferencesHelper.putString2(SalesToolkitConfig.userInfo.id + "last_my_orders", ll);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the given order to the front of the cache. Stored entries with another id follow in
     * their stored order. A stored entry with the same id is dropped, and it passes its expected
     * handover date to the new order if the new one has none. Example: stored [A, B, C] plus a new
     * B gives [B, A, C].
     */
    public static void saveMyOrders(Context context, Entity_Order order) {
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(context);
        String ll = sharedPreferencesHelper.getString(SalesToolkitConfig.userInfo.id + "last_my_orders");
        List<Entity_Order> list = new ArrayList<>();
        list.add(order);
        if (!TextUtils.isEmpty(ll)) {
            try {
                JSONArray arr = new JSONArray(ll);
                // If parsing fails partway, the entries gathered so far are still written below.
                // The new order is always first.
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject jobj = arr.optJSONObject(i);
                    Entity_Order order1111 = ApiClient.parseJsonObject(jobj, Entity_Order.class);
                    if (!order.getId().equals(order1111.getId())) {
                        list.add(order1111);
                    } else {
                        if (TextUtils.isEmpty(order.getExpectedHandoverDate())) {
                            order.setExpectedHandoverDate(order1111.getExpectedHandoverDate());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // The front holds the newest entries, so cutting at 20 drops the oldest stored ones at
            // the back.
            if (list.size() > 20) {
                list = list.subList(0, 20);
            }
            String save = new Gson().toJson(list);
            new SharedPreferencesHelper(context).putString2(SalesToolkitConfig.userInfo.id + "last_my_orders", save);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes only the first entry whose order number matches. The list is rewritten even when
     * nothing matched, and an empty order number or an empty cache returns before any write.
     */
    public static void updateMyDelOrders(Context context, String orderNo) {
        List<Entity_Order> myOrderList = getLastMyOrders(context);
        if (TextUtils.isEmpty(orderNo)||myOrderList == null || myOrderList.size() <= 0) {
            return;
        }
        for (int i = 0; i < myOrderList.size(); i++) {
            if (orderNo.equals(myOrderList.get(i).getOrderNo())) {
                myOrderList.remove(i);
                break;
            }
        }
        saveMyOrderList(context, myOrderList);
    }

    /**
     * Puts the new order at the position of the entry with the same order number, and saves only
     * when such an entry exists. An order not already in the cache is not added, and an empty
     * cache stays empty.
     */
    public static void updateMyOrders(Context context, Entity_Order order) {
        try {
            List<Entity_Order> myOrderList = getLastMyOrders(context);
            if (order == null || myOrderList == null || myOrderList.size() <= 0) {
                return;
            }
            for (int i = 0; i < myOrderList.size(); i++) {
                if (order.getOrderNo().equals(myOrderList.get(i).getOrderNo())) {
                    myOrderList.remove(i);
                    myOrderList.add(i, order);
                    saveMyOrderList(context, myOrderList);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Serializes every public field with Gson, including the exterior list.
     */
    public String getJson() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }

}
