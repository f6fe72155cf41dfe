/*
 * Fills each adapter_lead_assignment row with a person's full name, retained lead count, retained
 * order count and on-duty status name. A missing count shows "0" and a missing name shows an empty
 * string. The on-duty label is selected for status "EBL", and the whole row is selected when the
 * person is marked selected.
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

import java.util.List;

public class Adapter_AssignmentList extends BaseQuickAdapter<Entity_PeopleData, BaseViewHolder> {
    public Adapter_AssignmentList(@Nullable List<Entity_PeopleData> userList) {
        super(R.layout.adapter_lead_assignment, userList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Entity_PeopleData orderItem) {
        //分配主管的名字
        helper.setText(R.id.tv_Name,orderItem.getFullName()!=null?orderItem.getFullName():"")
                //名下线索数
                .setText(R.id.tv_LeadCount,orderItem.getRetainedLeadsNum()!=null?orderItem.getRetainedLeadsNum():"0")
                //名下订单数
                .setText(R.id.tv_OrderCount,orderItem.getRetainedOrderNum()!=null?orderItem.getRetainedOrderNum():"0")
                //是否在岗
                .setText(R.id.tv_OnDuty,orderItem.getStatusName());
        TextView textView = helper.getView(R.id.tv_OnDuty);
        // Selected only for a non-empty status equal to "EBL". The isEmpty test runs first, so a
        // null status never reaches equals.
        textView.setSelected(!TextUtils.isEmpty(orderItem.getStatus())&&orderItem.getStatus().equals("EBL"));

        LinearLayout linearLayout = helper.getView(R.id.li_item);
        linearLayout.setSelected(orderItem.isSelect());

    }
}
