/*
 * Handles the car-config response for one level requested by loadCarConfigLevel. It turns the
 * returned array into beans and caches them on the form in the list slot chosen by type. It then
 * opens a single-choice dialog whose pick goes to CarConfigPickListener. The form's progress,
 * shown by loadCarConfigLevel, is dismissed on both success and failure. type and position pass
 * unchanged from the request to the picker.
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

class CarConfigCallback extends ApiCallback {

    final LeadFormBase leadForm;

    final String type;

    final int position;

    CarConfigCallback(LeadFormBase leadForm, String type, int position) {
        this.leadForm = leadForm;
        this.type = type;
        this.position = position;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) throws Exception {
        leadForm.dismissProgress();
        // If the array is missing or empty, no dialog opens, so after the progress closes the user
        // sees nothing.
        if (jsonObject.optJSONArray("data" ) != null) {
            List<Entity_CarData> dataList = ApiClient.parseArrayField(jsonObject, "data", Entity_CarData.class);
            if (dataList != null && dataList.size() > 0) {
                List<SimpleBean> list = new ArrayList<>();
                for (Entity_CarData data : dataList) {
                    // Level "3" labels each entry with its type code; every other level uses the
                    // type name.
                    SimpleBean bean = new SimpleBean(data.getTypeCode(), type.equals("3") ? data.getTypeCode() : data.getTypeName(), data);
                    list.add(bean);
                }
                if (type.equals("1")) {
                    leadForm.carTypeList1 = list;
                } else if (type.equals("2")) {
                    leadForm.carTypeList2 = list;
                } else  if (type.equals("3")) {
                    leadForm.carTypeList3 = list;
                } else if (type.equals("4")) {
                    leadForm.carTypeList4 = list;
                } else if (type.equals("5")) {
                    leadForm.carTypeList5 = list;
                } else {
                    leadForm.carTypeList6 = list;
                }
                new SingleChooseDialog(leadForm.activity, list, new CarConfigPickListener(this)).show();
            }
        }
    }

    @Override
    public void onFailure(String code, String msg) throws Exception {
        leadForm.dismissProgress();
        ToastUtil.showShortToast(leadForm.activity, msg);
    }
}
