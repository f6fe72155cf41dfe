/*
 * Binds each Entity_RoleData to an adapter_select_role row. The role name goes into tv_RoleName,
 * or an empty string when null. The role code picks one of three background icons for iv_Role.
 */
package com.jallara.crm.jlrcrm.adapter.home;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.entity.user.Entity_RoleData;

import java.util.List;

public class Adapter_SelectRole extends BaseQuickAdapter<Entity_RoleData, BaseViewHolder> {
    public Adapter_SelectRole(@Nullable List<Entity_RoleData> roleList) {
        super(R.layout.adapter_select_role, roleList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Entity_RoleData orderItem) {
        helper.setText(R.id.tv_RoleName,orderItem.getName()!=null?orderItem.getName():"");
        ImageView imageView = helper.getView(R.id.iv_Role);
        // A code containing "manager" gets a manager icon. Only the exact code "bdc_manager" gets
        // the bdc icon; "sales_manager" would get the sale-manager icon. Any other code, such as
        // "consultant", gets the consultant icon.
        if (orderItem.getCode().contains("manager")){
            if (orderItem.getCode().equals("bdc_manager")){
                imageView.setBackgroundResource(R.drawable.icon_bdc_manger);
            }else{
                imageView.setBackgroundResource(R.drawable.icon_sale_manger);
            }
        }else{
            imageView.setBackgroundResource(R.drawable.icon_sale_consultant);
        }
    }
}
