package com.jallara.crm.jlrcrm.base;

import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.entity.activity.Entity_Activity;
import com.jallara.crm.jlrcrm.view.dialog.SingleChooseDialog;

/**
 * Casts the chosen item back to the Entity_Activity stored by LeadSelectActivityListCallback and passes it
 * on with the original requestCode.
 */
class ActivitySelectListener implements SingleChooseDialog.OnItemChosenListener {
    final LeadSelectActivityListCallback callback;

    ActivitySelectListener(LeadSelectActivityListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemChosen(SimpleBean item) {
        callback.dialog.onActivitySelected((Entity_Activity) item.object, callback.requestCode);
    }
}
