/*
 * Routes a choice from a fail-reason picker to the LeadSelectDialog held by a MetaDataCallback,
 * keyed by that callback's name. For "one" the chosen object becomes the stored level-one reason,
 * and for "two" the stored level-two reason. The field is set before the matching hook runs, and
 * any other name leaves the dialog unchanged.
 */
package com.jallara.crm.jlrcrm.base;

import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.entity.meta_data.fail.Entity_FailReasonOne;
import com.jallara.crm.jlrcrm.entity.meta_data.fail.Entity_FailReasonTwo;
import com.jallara.crm.jlrcrm.view.dialog.SingleChooseDialog;

class FailReasonSelectListener implements SingleChooseDialog.OnItemChosenListener {

    final MetaDataCallback callback;

    FailReasonSelectListener(MetaDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemChosen(SimpleBean item) {
        if (callback.name.equals("one")) {
            callback.dialog.selectedFailReasonOne = (Entity_FailReasonOne) item.object;
            callback.dialog.onFailReasonOneSelected(callback.dialog.selectedFailReasonOne);
        } else if (callback.name.equals("two")) {
            callback.dialog.selectedFailReasonTwo = (Entity_FailReasonTwo) item.object;
            callback.dialog.onFailReasonTwoSelected(callback.dialog.selectedFailReasonTwo);
        }
    }
}
