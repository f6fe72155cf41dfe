/*
 * Records a pick from the car config dialog on the owning screen and then notifies it through
 * onCarPicked. It uses the type and level held by the CarTypeCallback that opened the dialog.
 */
package com.jallara.crm.jlrcrm.base;

import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.entity.car_config.Entity_CarData;
import com.jallara.crm.jlrcrm.view.dialog.SingleChooseDialog;

class CarTypeItemListener implements SingleChooseDialog.OnItemChosenListener {
    final CarTypeCallback callback;
    CarTypeItemListener(CarTypeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemChosen(SimpleBean item) {
        // Types 1 to 4 split by level: level 1 fills the First field and any other level the
        // Second field; e.g. type "3" at level 2 sets carType3Second.
        if (callback.carType.equals("1")) {
            if (callback.level == 1) {
                callback.owner.carType1First = (Entity_CarData) item.object;
            } else {
                callback.owner.carType1Second = (Entity_CarData) item.object;
            }
        } else if (callback.carType.equals("2")) {
            if (callback.level == 1) {
                callback.owner.carType2First = (Entity_CarData) item.object;
            } else {
                callback.owner.carType2Second = (Entity_CarData) item.object;
            }
        } else if (callback.carType.equals("3")) {
            if (callback.level == 1) {
                callback.owner.carType3First = (Entity_CarData) item.object;
            } else {
                callback.owner.carType3Second = (Entity_CarData) item.object;
            }
        } else if (callback.carType.equals("4")) {
            if (callback.level == 1) {
                callback.owner.carType4First = (Entity_CarData) item.object;
            } else {
                callback.owner.carType4Second = (Entity_CarData) item.object;
            }
        } else if (callback.carType.equals("5")) {
            // Types 5 and 6 ignore level, and any type outside 1 to 5 lands in carType6.
            callback.owner.carType5 = (Entity_CarData) item.object;
        } else {
            callback.owner.carType6 = (Entity_CarData) item.object;
        }
        callback.owner.onCarPicked((Entity_CarData) item.object, callback.carType, callback.level);
    }
}
