/*
 * Passes a chosen metadata child to the dialog's onMetaChildSelected, along with the name and
 * requestCode kept by the MetaDataCallback that built the picker.
 */
package com.jallara.crm.jlrcrm.base;

import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.entity.meta_data.meta.Entity_Children;
import com.jallara.crm.jlrcrm.view.dialog.SingleChooseDialog;

class MetaChildSelectListener implements SingleChooseDialog.OnItemChosenListener {

    final MetaDataCallback callback;

    MetaChildSelectListener(MetaDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemChosen(SimpleBean item) {
        callback.dialog.onMetaChildSelected((Entity_Children) item.object, callback.name, callback.requestCode);
    }
}
