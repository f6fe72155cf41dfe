/*
 * Renders people to transfer to in adapter_transfer_people rows. Each row shows the full name, a
 * title from getRoleTitle and the on-duty status name. The status label is selected for status
 * "EBL", and the row itself follows the person's isSelect flag.
 */
package com.jallara.crm.jlrcrm.adapter.lead;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.entity.user.Entity_PeopleData;
import com.jallara.crm.jlrcrm.entity.user.Entity_RoleData;

import java.util.List;

public class Adapter_TransferPeopleList extends BaseQuickAdapter<Entity_PeopleData, BaseViewHolder> {
    public Adapter_TransferPeopleList(@Nullable List<Entity_PeopleData> userList) {
        super(R.layout.adapter_transfer_people, userList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Entity_PeopleData orderItem) {
        //分配主管的名字
        helper.setText(R.id.tv_Name,orderItem.getFullName()!=null?orderItem.getFullName():"")
                //角色名称
                .setText(R.id.tv_Title,getRoleTitle(orderItem))
                //是否在岗
                .setText(R.id.tv_OnDuty,orderItem.getStatusName());
        TextView textView = helper.getView(R.id.tv_OnDuty);
        // The isEmpty test guards equals against a null status, so only a non-empty "EBL" selects
        // the label.
        textView.setSelected(!TextUtils.isEmpty(orderItem.getStatus())&&orderItem.getStatus().equals("EBL"));

        LinearLayout linearLayout = helper.getView(R.id.li_item);
        linearLayout.setSelected(orderItem.isSelect());

    }

    /**
     * Returns the first role's name and ignores later roles, so roles [Manager, Consultant] give
     * "Manager". It returns an empty string when the list is null or empty, its first entry is
     * null, or that name is null. The first entry is cast to Entity_RoleData.
     */
    public String getRoleTitle(Entity_PeopleData item){
        if (item.getRoles()!=null &&item.getRoles().size()>0&&item.getRoles().get(0)!=null&&((Entity_RoleData) item.getRoles().get(0)).getName()!=null){
            return ((Entity_RoleData) item.getRoles().get(0)).getName();
        }
        return "";
    }
}
