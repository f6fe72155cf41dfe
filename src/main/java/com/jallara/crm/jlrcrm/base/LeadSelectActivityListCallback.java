/*
 * Handles the reply to the activity-list request made by LeadSelectDialog.loadActivities. On
 * success it turns the listed activities into a single-choice dialog; on error it shows the server
 * message as a short toast. The dialog, activity and requestCode are kept so
 * ActivitySelectListener can hand the chosen activity and the same requestCode back to the dialog.
 */
package com.jallara.crm.jlrcrm.base;

import android.app.Activity;

import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.entity.activity.Entity_Activity;
import com.jallara.crm.jlrcrm.entity.activity.Entity_ActivityList;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.view.dialog.SingleChooseDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 加载活动列表回调
 */
class LeadSelectActivityListCallback extends ApiCallback {

    final LeadSelectDialog dialog;
    final Activity activity;
    final int requestCode;

    LeadSelectActivityListCallback(LeadSelectDialog leadSelectDialog, Activity activity, int requestCode) {
        this.dialog = leadSelectDialog;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onSuccess(JSONObject json) throws Exception {
        Entity_ActivityList activityList = ApiClient.parseJsonObject(json.getJSONObject("data"), Entity_ActivityList.class);
        // A null or empty list opens no dialog and shows no message.
        if (activityList != null && activityList.getList() != null && activityList.getList().size() > 0) {
            List<SimpleBean> optList3 = new ArrayList<>();
            for (Entity_Activity activity1 : activityList.getList()) {
                // The campaign code is the item key and the name is the visible label. The entity
                // itself is the item object that ActivitySelectListener casts back.
                optList3.add(new SimpleBean(activity1.getCampaignCode(), activity1.getName(), activity1));
            }
            SingleChooseDialog singleChooseDialog2 = new SingleChooseDialog(activity, optList3, new ActivitySelectListener(this));
            singleChooseDialog2.show();
        }
    }

    @Override
    public void onError(String code, String msg) throws Exception {
        ToastUtil.showShortToast(activity, msg);
    }
}
