package com.jallara.crm.jlrcrm.ui.drive;

import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.entity.test_drives.Entity_TestDriveCarData;
import com.jallara.crm.jlrcrm.view.dialog.SingleChooseDialog;

/** Applies the car chosen in the dialog to the activity at the callback's selection level. */
class CarPickListener implements SingleChooseDialog.OnItemChosenListener {
    final CarQueryCallback callback;

    CarPickListener(CarQueryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemChosen(SimpleBean item) {
        // The cast holds because CarQueryCallback stores each Entity_TestDriveCarData record as
        // the item's object.
        Activity_TestDriveStepMerge.applySelectionFromDialog(callback.merge,
                (Entity_TestDriveCarData) item.object, callback.type);
    }
}
