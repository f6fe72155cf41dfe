package com.jallara.crm.jlrcrm.base;

import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.entity.activity.Entity_Activity;
import com.jallara.crm.jlrcrm.view.dialog.SingleChooseDialog;

/**
 * Casts the chosen item back to the Entity_Activity stored by ActivityListCallback and passes it
 * on with the original requestCode.
 */
class ActivitySelectListener implements SingleChooseDialog.OnItemChosenListener {
    final ActivityListCallback callback;

    ActivitySelectListener(ActivityListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemChosen(SimpleBean item) {
        callback.dialog.onActivitySelected((Entity_Activity) item.object, callback.requestCode);
    }
}
