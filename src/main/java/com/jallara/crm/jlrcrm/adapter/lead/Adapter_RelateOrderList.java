/*
 * Renders related orders in adapter_relate_order from each Entity_OrderData's basic DTO. Each row
 * shows customer name and mobile, a label line joining dealer code, creator, order type and owner
 * type, a brand logo, and the order status. An order without a basic DTO gets a blanked row, so a
 * recycled row does not keep the previous order's text.
 */
package com.jallara.crm.jlrcrm.adapter.lead;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.entity.leads.Entity_OrderBasic;
import com.jallara.crm.jlrcrm.entity.leads.Entity_OrderData;

import java.util.List;

public class Adapter_RelateOrderList extends BaseQuickAdapter<Entity_OrderData, BaseViewHolder> {
    public Adapter_RelateOrderList(@Nullable List<Entity_OrderData> leadList) {
        super(R.layout.adapter_relate_order, leadList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Entity_OrderData orderItem) {


        Entity_OrderBasic item = orderItem.getOrderBasicDTO();
        // The row is cleared when the order has no basic DTO.
        if (item==null){
            helper.setText(R.id.name,"")
                    .setText(R.id.phone,"")
                    .setText(R.id.label,"")
                    .setImageDrawable(R.id.logo,null)
                    .setText(R.id.status,"");
            return;
        }

        // Each present part is appended with a " · " separator, except the owner type. For
        // example, dealer "D1" plus order type "New" alone gives "D1 · New · ".
        String labels="";

        if (item.getAppDealerCode()!=null){
            labels+=item.getAppDealerCode()+" · ";
        }

        if (item.getCreatedNam()!=null){
            labels+=item.getCreatedNam()+" · ";
        }

        if (item.getOrderTypeLabel()!=null){
            labels+=item.getOrderTypeLabel()+" · ";
        }

        if (item.getOwnerTypeLabel()!=null){
            labels+=item.getOwnerTypeLabel();
        }

        // Cuts the three-character trailing separator left when the owner type is null, turning
        // "D1 · New · " into "D1 · New".
        if (labels.endsWith(" · ")){
            labels=labels.substring(0,labels.length()-3);
        }

        // Brand code "LAN" picks logo_land; any other value, including null, picks logo_jar.
        helper.setText(R.id.name,item.getCustomerName()!=null?item.getCustomerName():"")
                .setText(R.id.phone,item.getCustomerMobile()!=null?item.getCustomerMobile():"")
                .setText(R.id.label,labels)
                .setImageResource(R.id.logo,"LAN".equals(item.getViewBrandCode())? R.drawable.logo_land: R.drawable.logo_jar)
                .setText(R.id.status,item.getOrderStatusLabel()!=null?item.getOrderStatusLabel():"");

    }
}
