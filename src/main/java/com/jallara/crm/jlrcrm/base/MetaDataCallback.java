/*
 * Handles the metadata reply requested by LeadSelectDialog.loadMetaData and opens the matching
 * picker. For type "meta" it caches the full metadata list in SalesToolkitConfig and lists the
 * children of the entry named name. For type "fail" it lists fail reasons and caches the level-one
 * list. The choice goes back through MetaChildSelectListener or FailReasonSelectListener, which
 * read this object's dialog, name and requestCode fields. Errors are shown as a short toast.
 */
package com.jallara.crm.jlrcrm.base;

import android.app.Activity;

import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.entity.meta_data.Entity_MetaData;
import com.jallara.crm.jlrcrm.entity.meta_data.fail.Entity_FailReasonOne;
import com.jallara.crm.jlrcrm.entity.meta_data.fail.Entity_FailReasonTwo;
import com.jallara.crm.jlrcrm.entity.meta_data.meta.Entity_Children;
import com.jallara.crm.jlrcrm.entity.meta_data.meta.Entity_Data;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.view.dialog.SingleChooseDialog;

import app.endpoint.SalesToolkitConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class MetaDataCallback extends ApiCallback {

    final Activity activity;
    final LeadSelectDialog dialog;
    final String type;
    final String name;
    final int requestCode;

    MetaDataCallback(LeadSelectDialog leadSelectDialog, String type, String name, Activity activity, int requestCode) {
        this.dialog = leadSelectDialog;
        this.type = type;
        this.name = name;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onSuccess(JSONObject json) throws Exception {
        // A reply without a data object is ignored, with no toast.
        if (json.optJSONObject("data") == null) return;
        Entity_MetaData selected = ApiClient.parseJsonObject(json.getJSONObject("data"), Entity_MetaData.class);
        // Any type other than "meta" or "fail" parses the data and then does nothing.
        if (type.equals("meta")) {//元数据
            if (selected != null && selected.getMetaDataList() != null && selected.getMetaDataList().size() > 0) {
                // The whole list is cached before matching, so later showMetaChildren calls skip
                // the request even when no entry here matches name.
                SalesToolkitConfig.metaDataList = selected.getMetaDataList();
                List<SimpleBean> optList3 = new ArrayList<>();
                for (Entity_Data entityData : selected.getMetaDataList()) {
                    if (entityData == null || entityData.getMetaName() == null) continue;
                    // Only the first entry with this metaName is shown, because of the break after
                    // the dialog opens.
                    if (entityData.getMetaName().equals(name)) {
                        for (Entity_Children children : entityData.getChildren()) {
                            optList3.add(new SimpleBean(children.getMetaCode() + "", children.getRemark(), children));
                        }
                        SingleChooseDialog singleChooseDialog2 = new SingleChooseDialog(activity, optList3, new MetaChildSelectListener(this));
                        singleChooseDialog2.show();
                        break;
                    }
                }
            }
        } else if (type.equals("fail")) {//失败原因
            if (selected == null || selected.getFailReasonRes() == null || selected.getFailReasonRes().size() <= 0) {
                return;
            }
            List<SimpleBean> optList = new ArrayList<>();
            // Level two is listed only when an earlier level-one choice has children. The reply
            // must still hold level-one reasons for this line to be reached.
            if (name.equals("two")
                    && dialog.selectedFailReasonOne != null
                    && dialog.selectedFailReasonOne.getLevelTwoReasons() != null) {//展示二级菜单
                List<Entity_FailReasonTwo> reasonTwos = dialog.selectedFailReasonOne.getLevelTwoReasons();
                for (Entity_FailReasonTwo two : reasonTwos) {
                    optList.add(new SimpleBean(two.getId(), two.getLevelTwoReason(), two));
                }
            } else {//展示一级菜单
                for (Entity_FailReasonOne one : selected.getFailReasonRes()) {
                    optList.add(new SimpleBean(one.getId(), one.getLevelOneReason(), one));
                }
                // Only the level-one list is cached, which lets showFailReasons rebuild it without
                // a request.
                SalesToolkitConfig.cachedSortOptions = optList;
            }
            SingleChooseDialog dialog0 = new SingleChooseDialog(activity, optList, new FailReasonSelectListener(this));
            dialog0.show();
        }
    }

    @Override
    public void onError(String code, String msg) throws Exception {
        ToastUtil.showShortToast(activity, msg);
    }
}
