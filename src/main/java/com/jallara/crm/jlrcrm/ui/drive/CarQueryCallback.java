/*
 * Turns the test-car query response for one selection level into a choice dialog. The "data" array
 * is parsed into cars and a toast is shown when it is empty. Otherwise, dialog items are labelled
 * by brand, model or plate according to type, and each item carries its car. The CarPickListener
 * created here reads merge and type to send the pick back. A failure dismisses the progress
 * indicator and shows the server message.
 */
package com.jallara.crm.jlrcrm.ui.drive;

import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.entity.test_drives.Entity_TestDriveCarData;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.view.dialog.SingleChooseDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class CarQueryCallback extends ApiCallback {
    final Activity_TestDriveStepMerge merge;
    final int type;

    CarQueryCallback(Activity_TestDriveStepMerge merge, int type) {
        super();
        this.merge = merge;
        this.type = type;
    }

    @Override
    public void onSuccess(JSONObject response) throws Exception {
        List<Entity_TestDriveCarData> cars = ApiClient.parseArrayField(response, "data", Entity_TestDriveCarData.class);
        // A missing or empty list only shows a toast, and no dialog opens.
        if (cars == null || cars.size() <= 0) {
            ToastUtil.showShortToast(merge.activity, "暂无试驾车~");
            return;
        }
        List<SimpleBean> dialogItems = new ArrayList<SimpleBean>();
        // The list is not deduplicated here, so two cars of one brand give two identical brand
        // entries.
        for (Entity_TestDriveCarData car : cars) {
            // A type other than 1 to 3 adds no items, and the dialog opens empty.
            if (type == 1) {
                dialogItems.add(new SimpleBean(car.getBrand(), car));
            } else if (type == 2) {
                dialogItems.add(new SimpleBean(car.getModel(), car));
            } else if (type == 3) {
                dialogItems.add(new SimpleBean(car.getCarNumber(), car));
            }
        }
        new SingleChooseDialog(merge.activity, dialogItems, new CarPickListener(this)).show();
    }

    @Override
    public void onFailure(String code, String msg) throws Exception {
        merge.dismissProgress();
        ToastUtil.showShortToast(merge.activity, msg);
    }
}
