/*
 * Stores a car-config entry chosen in the dialog into the form field that matches the request's
 * type and position, then reports it through onCarPicked. leadForm, type and position all come
 * from the CarConfigCallback that opened the dialog, so the picker writes back to the slot that
 * was requested.
 */
package com.jallara.crm.jlrcrm.base;

import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.entity.car_config.Entity_CarData;
import com.jallara.crm.jlrcrm.view.dialog.SingleChooseDialog;

class CarConfigPickListener implements SingleChooseDialog.OnItemChosenListener {

    final CarConfigCallback callback;

    CarConfigPickListener(CarConfigCallback carConfigCallback) {
        this.callback = carConfigCallback;
    }

    @Override
    public void onItemChosen(final SimpleBean car) {
        if (callback.type.equals("1")) {
            // For types "1" and "2", only positions 1, 2 and 3 are stored; any other position
            // stores nothing but still reaches onCarPicked.
            if (callback.position == 1) {
                callback.leadForm.firstCarType1 = (Entity_CarData) car.object;
            } else if (callback.position == 2) {
                callback.leadForm.secondCarType1 = (Entity_CarData) car.object;
            } else if (callback.position == 3) {
                callback.leadForm.thirdCarType1 = (Entity_CarData) car.object;
            }
        } else if (callback.type.equals("2")) {
            if (callback.position == 1) {
                callback.leadForm.firstCarType2 = (Entity_CarData) car.object;
            } else if (callback.position == 2) {
                callback.leadForm.secondCarType2 = (Entity_CarData) car.object;
            } else if (callback.position == 3) {
                callback.leadForm.thirdCarType2 = (Entity_CarData) car.object;
            }
        } else if (callback.type.equals("3")) {
            // Types "3" and "4" keep two slots: position 1 goes to the first field and any other
            // position goes to the second.
            if (callback.position == 1) {
                callback.leadForm.firstCarType3 = (Entity_CarData) car.object;
            } else {
                callback.leadForm.secondCarType3 = (Entity_CarData) car.object;
            }
        } else if (callback.type.equals("4")) {
            if (callback.position == 1) {
                callback.leadForm.firstCarType4 = (Entity_CarData) car.object;
            } else {
                callback.leadForm.secondCarType4 = (Entity_CarData) car.object;
            }
        } else if (callback.type.equals("5")) {
            // Type "5", and every type not matched above, keeps a single slot regardless of
            // position.
            callback.leadForm.firstCarType5 = (Entity_CarData) car.object;
        } else {
            callback.leadForm.firstCarType6 = (Entity_CarData) car.object;
        }
        // onCarPicked runs after the field is set, so an override already sees the updated slot.
        callback.leadForm.onCarPicked((Entity_CarData) car.object, callback.type, callback.position);
    }

}
