/*
 * Holds one page of leads and keeps a per-user list of recent leads in shared preferences.
 * saveLeads writes a JSON array, newest first and at most 20 entries, under a key built from the
 * current user id followed by "last_leads", and getLastLeads reads that same key back into
 * Entity_LeadData objects.
 */
package com.jallara.crm.jlrcrm.entity.leads;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.entity.common.Entity_PageInfo;
import com.jallara.crm.jlrcrm.util.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import app.endpoint.SalesToolkitConfig;

import org.json.JSONArray;

public class Entity_LeadList extends Entity_PageInfo {

    private List<Entity_LeadData> list;

    public List<Entity_LeadData> getList() {
        return list;
    }

    public void setList(List<Entity_LeadData> list) {
        this.list = list;
    }

    public static List<Entity_LeadData> getLastLeads(Context context) {
        List<Entity_LeadData> dataList = new ArrayList<>();
        // Without a current user there is no key to read, so an empty list is returned without
        // touching storage.
        if (SalesToolkitConfig.userInfo == null) return dataList;
        SharedPreferencesHelper helper = new SharedPreferencesHelper(context);
        String string = helper.getString(SalesToolkitConfig.userInfo.id + "last_leads");
        if (TextUtils.isEmpty(string)) return dataList;
        // If parsing throws partway through, the loop stops and the leads parsed before the
        // failure are still returned.
        try {
            JSONArray jsonArray = new JSONArray(string);
            for (int i = 0; i < jsonArray.length(); i++) {
                Entity_LeadData data = ApiClient.parseJsonObject(jsonArray.optJSONObject(i), Entity_LeadData.class);
                dataList.add(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataList;
    }

    // Puts the lead first and drops older entries with the same lead id.
    public static void saveLeads(Context context, Entity_LeadData leadData) {
        SharedPreferencesHelper helper = new SharedPreferencesHelper(context);
        String string = helper.getString(SalesToolkitConfig.userInfo.id + "last_leads");
        List<Entity_LeadData> leadDataList = new ArrayList<>();
        leadDataList.add(leadData);
        if (!TextUtils.isEmpty(string)) {
            try {
                JSONArray jsonArray = new JSONArray(string);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Entity_LeadData leadData1 = ApiClient.parseJsonObject(jsonArray.optJSONObject(i), Entity_LeadData.class);
                    if (!leadData.getLeadId().equals(leadData1.getLeadId())) {
                        leadDataList.add(leadData1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // Caps the list at 20: with 20 stored leads and a new lead id, the list reaches 21 and
            // the last entry is dropped; if the id was already stored, that entry was skipped
            // above, so the list stays at 20.
            if (leadDataList.size() > 20) {
                leadDataList = leadDataList.subList(0, 20);
            }
            String json = new Gson().toJson(leadDataList);
            helper.putString2(SalesToolkitConfig.userInfo.id + "last_leads", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
