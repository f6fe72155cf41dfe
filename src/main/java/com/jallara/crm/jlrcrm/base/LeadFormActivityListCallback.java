/*
 * Turns an activity-list response into a single-choice dialog of activities, each labelled by its
 * name and keyed by its campaign code, and hands the pick to ActivityPickListener. type is the
 * view id the form passed in, and it comes back unchanged with the chosen activity.
 */
package com.jallara.crm.jlrcrm.base;

import android.app.Activity;

import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.entity.activity.Entity_ActivityList;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.view.dialog.SingleChooseDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class LeadFormActivityListCallback extends ApiCallback {

    final LeadFormBase leadForm;

    final Activity activity;

    final int type;

    LeadFormActivityListCallback(LeadFormBase leadForm, Activity activity, int type) {
        this.leadForm = leadForm;
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) throws Exception {
        leadForm.logger.debug("jsonObject:" + jsonObject);
        // getJSONObject throws when "data" is missing or is not an object, so such a response ends
        // in an exception and no dialog opens.
        Entity_ActivityList data = ApiClient.parseJsonObject(jsonObject.getJSONObject("data"), Entity_ActivityList.class);
        // If the list is empty or missing, no dialog opens and no message is shown.
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            List<SimpleBean> activities = new ArrayList<>();

            for (int i = 0; i < data.getList().size(); i++) {
                SimpleBean activity = new SimpleBean(data.getList().get(i).getCampaignCode(), data.getList().get(i).getName(), data.getList().get(i));
                activities.add(activity);
            }

            new SingleChooseDialog(this.activity, activities, new ActivityPickListener(this)).show();
        }
    }

    @Override
    public void onFailure(String code, String msg) throws Exception {
        ToastUtil.showShortToast(this.activity, msg);
        leadForm.logger.debug("message:" + msg);
    }
}
