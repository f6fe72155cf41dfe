/*
 * Receives the dialog pick and applies its car record to the screen at the level of the query that
 * built the list.
 */
package com.jallara.crm.jlrcrm.ui.drive;

import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.entity.test_drives.Entity_TestDriveCarData;
import com.jallara.crm.jlrcrm.view.dialog.SingleChooseDialog;

class CarSelectedCallback implements SingleChooseDialog.OnItemChosenListener {
    final CarListCallback callback;

    CarSelectedCallback(CarListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemChosen(SimpleBean bean) {
        // bean.object is the car record that CarListCallback stored with the label.
        Activity_StartTestDriveNew.applyCarData(this.callback.outer, (Entity_TestDriveCarData)bean.object, this.callback.type);
    }
}
