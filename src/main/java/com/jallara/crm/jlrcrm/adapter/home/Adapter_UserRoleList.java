/*
 * Renders Entity_RoleData rows in adapter_user_roles and shows each role's name. A checked role
 * has its name selected and its iv_Select tick shown. The divider under the last row is hidden.
 * The constructor keeps its own reference to the list, and convert compares row positions against
 * that list's size.
 */
package com.jallara.crm.jlrcrm.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.entity.user.Entity_RoleData;

import java.util.List;

public class Adapter_UserRoleList extends BaseQuickAdapter<Entity_RoleData, BaseViewHolder> {

    /**
     * The same list handed to the superclass; its size alone decides which row counts as last.
     */
    private List<Entity_RoleData> roles;

    public Adapter_UserRoleList(@Nullable List<Entity_RoleData> roleList) {
        super(R.layout.adapter_user_roles, roleList);
        this.roles=roleList;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Entity_RoleData orderItem) {

        helper.setText(R.id.tv_RoleName,orderItem.getName()!=null?orderItem.getName():"");
        TextView textView = helper.getView(R.id.tv_RoleName);
        textView.setSelected(orderItem.isCheck());

        ImageView imageView = helper.getView(R.id.iv_Select);
        imageView.setVisibility(orderItem.isCheck()?View.VISIBLE:View.INVISIBLE);

        View bottomLine = helper.getView(R.id.bottomLine);
        // With three roles, position 2 hides bottomLine and positions 0 and 1 show it.
        bottomLine.setVisibility(helper.getAdapterPosition()==roles.size()-1?View.INVISIBLE:View.VISIBLE);
    }
}
