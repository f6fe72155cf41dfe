/*
 * Handles the response to one test-car query. The cars found are shown in a single-choice dialog,
 * labelled by brand, model or plate depending on the query type, and a pick is passed on through
 * CarSelectedCallback. With no cars a toast is shown; on failure the progress is dismissed and the
 * server message is shown.
 */
package com.jallara.crm.jlrcrm.ui.drive;

import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.entity.test_drives.Entity_TestDriveCarData;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.view.dialog.SingleChooseDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

class CarListCallback extends ApiCallback {
    final Activity_StartTestDriveNew outer;
    /**
     * Query type 1, 2 or 3 from loadTestCars; it picks the label and the level at which the chosen
     * car is applied.
     */
    final int type;

    CarListCallback(Activity_StartTestDriveNew outer, int type) {
        this.outer = outer;
        this.type = type;
    }

    @Override
    public void onSuccess(JSONObject response) throws Exception {
        List<Entity_TestDriveCarData> cars = ApiClient.parseArrayField(response, "data", Entity_TestDriveCarData.class);
        // A null or empty list shows a no-cars toast instead of an empty dialog.
        if (cars != null && cars.size() > 0) {
            ArrayList items = new ArrayList();
            Iterator iterator = cars.iterator();

            // The outer loop runs once: the inner loop adds every car, then the dialog is shown
            // and break leaves.
            while(true) {
                while(iterator.hasNext()) {
                    Entity_TestDriveCarData car = (Entity_TestDriveCarData)iterator.next();
                    // Each item keeps the whole car record, so a pick carries all its fields, not
                    // just the label.
                    if (this.type == 1) {
                        items.add(new SimpleBean(car.getBrand(), car));
                    } else if (this.type == 2) {
                        items.add(new SimpleBean(car.getModel(), car));
                    } else if (this.type == 3) {
                        items.add(new SimpleBean(car.getCarNumber(), car));
                    }
                }

                (new SingleChooseDialog(this.outer.activity, items, new CarSelectedCallback(this))).show();
                break;
            }
        } else {
            ToastUtil.showShortToast(this.outer.activity, "暂无试驾车~");
        }
    }

    @Override
    public void onFailure(String code, String message) throws Exception {
        this.outer.dismissProgress();
        ToastUtil.showShortToast(this.outer.activity, message);
    }
}
