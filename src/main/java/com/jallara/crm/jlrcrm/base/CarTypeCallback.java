/*
 * Handles the car config reply for loadCarConfig. It hides the progress indicator, turns the data
 * array into options and stores them in the owner's carTypeList for this type. It then opens a
 * single-choice dialog, and CarTypeItemListener records the pick. On failure it hides progress and
 * toasts the server message.
 */
package com.jallara.crm.jlrcrm.base;

import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.entity.car_config.Entity_CarData;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.view.dialog.SingleChooseDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class CarTypeCallback extends ApiCallback {
    final Activity_BaseMetaData owner;
    final String carType;
    final int level;

    CarTypeCallback(Activity_BaseMetaData owner, String type, int level) {
        this.owner = owner;
        this.carType = type;
        this.level = level;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) throws Exception {
        owner.dismissProgress();
        // A reply whose data is missing, not an array, or empty stores nothing and opens no
        // dialog.
        if (jsonObject.optJSONArray("data") != null) {
            List<Entity_CarData> list = ApiClient.parseArrayField(jsonObject, "data", Entity_CarData.class);
            if (list != null && list.size() > 0) {
                List<SimpleBean> beanList = new ArrayList<>();
                for (Entity_CarData carData : list) {
                    // Type 3 options are labelled with their typeCode and all others with
                    // typeName; entries with an empty code are kept.
                    beanList.add(new SimpleBean(carData.getTypeCode(), carType.equals("3")?carData.getTypeCode():carData.getTypeName(), carData));
                }
                // Types other than 1 to 5 all fall through to carTypeList6.
                if (carType.equals("1")) {
                    owner.carTypeList1 = beanList;
                } else if (carType.equals("2")) {
                    owner.carTypeList2 = beanList;
                } else if (carType.equals("3")) {
                    owner.carTypeList3 = beanList;
                } else if (carType.equals("4")) {
                    owner.carTypeList4 = beanList;
                } else if (carType.equals("5")) {
                    owner.carTypeList5 = beanList;
                } else {
                    owner.carTypeList6 = beanList;
                }
                new SingleChooseDialog(owner.activity, beanList,new CarTypeItemListener(this)).show();
            }
        }
    }

    @Override
    public void onFailure(String s, String s1) throws Exception {
        owner.dismissProgress();
        ToastUtil.showShortToast(owner.activity, s1);
    }
}
