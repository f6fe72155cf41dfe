/*
 * Handles the reply to an activity page request. On success it hides the progress indicator and
 * stores the parsed page on the owning screen. When the page has entries, it opens a single-choice
 * dialog; ActivityItemListener then returns the pick to the owner along with the stored position.
 * On failure it hides progress and toasts the server message.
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

class ActivityListCallback extends ApiCallback {
    final Activity_BaseMetaData owner;
    final Activity hostActivity;
    final int position;

    ActivityListCallback(Activity_BaseMetaData owner, Activity refreshActivity, int position) {
        this.owner = owner;
        this.hostActivity = refreshActivity;
        this.position = position;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) throws Exception {
        owner.dismissProgress();
        owner.activityList = ApiClient.parseJsonObject(jsonObject.getJSONObject("data"), Entity_ActivityList.class);
        // A page without entries opens no dialog, but owner.activityList is still replaced by
        // whatever was parsed.
        if (owner.activityList != null && owner.activityList.getList() != null && !owner.activityList.getList().isEmpty()) {
            List<SimpleBean> simpleBeanList = new ArrayList<>();
            for (Entity_Activity activity : owner.activityList.getList()) {
                // The campaign code is the option id and the name is its label; the activity
                // itself is the payload the listener casts back.
                simpleBeanList.add(new SimpleBean(activity.getCampaignCode(), activity.getName(), activity));
            }

            new SingleChooseDialog(hostActivity, simpleBeanList,new ActivityItemListener(this)).show();
        }
    }

    @Override
    public void onFailure(String s, String s1) throws Exception {
        owner.dismissProgress();
        ToastUtil.showShortToast(hostActivity, s1);
    }
}
