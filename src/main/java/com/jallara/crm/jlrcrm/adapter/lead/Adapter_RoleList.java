/*
 * Lists Entity_RoleData entries in adapter_role rows and puts the role name, or an empty string
 * when null, into tv_RoleName. That text view is selected whenever the role's isCheck flag is set,
 * so a checked role's look is reapplied on each rebind.
 */
package com.jallara.crm.jlrcrm.adapter.lead;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.entity.user.Entity_RoleData;

import java.util.List;

public class Adapter_RoleList extends BaseQuickAdapter<Entity_RoleData, BaseViewHolder> {
    public Adapter_RoleList(@Nullable List<Entity_RoleData> userList) {
        super(R.layout.adapter_role, userList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Entity_RoleData orderItem) {
        helper.setText(R.id.tv_RoleName,orderItem.getName()!=null?orderItem.getName():"");

        TextView textView = helper.getView(R.id.tv_RoleName);
        textView.setSelected(orderItem.isCheck());
    }
}
