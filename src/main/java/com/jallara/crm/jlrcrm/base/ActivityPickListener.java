/*
 * Relays an activity chosen in the dialog back to the form's onActivityPicked, together with the
 * view id held by the callback that opened the dialog.
 */
package com.jallara.crm.jlrcrm.base;

import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.entity.activity.Entity_Activity;
import com.jallara.crm.jlrcrm.view.dialog.SingleChooseDialog;

class ActivityPickListener implements SingleChooseDialog.OnItemChosenListener {

    final LeadFormActivityListCallback callback;

    ActivityPickListener(LeadFormActivityListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemChosen(final SimpleBean activity) {
        // The bean's object is the list entry that LeadFormActivityListCallback stored, cast here
        // to Entity_Activity.
        callback.leadForm.onActivityPicked((Entity_Activity) activity.object, callback.type);
    }

}
