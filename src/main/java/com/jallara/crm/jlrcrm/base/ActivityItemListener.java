/*
 * Forwards a pick from the activity dialog to the owner's onActivityPicked, casting the item's
 * payload to an activity and adding the row position kept by the ActivityListCallback that opened
 * the dialog.
 */
package com.jallara.crm.jlrcrm.base;

import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.entity.activity.Entity_Activity;
import com.jallara.crm.jlrcrm.view.dialog.SingleChooseDialog;

class ActivityItemListener implements SingleChooseDialog.OnItemChosenListener {
    final ActivityListCallback callback;
    ActivityItemListener(ActivityListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemChosen(SimpleBean item) {
        callback.owner.onActivityPicked((Entity_Activity) item.object, callback.position);
    }
}
