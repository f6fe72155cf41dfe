/*
 * Binds search-result leads into adapter_leads_item, the layout used by the grouped lead list.
 * Each row gets name, grade, model, a phone and owner label, stage and status. Initial letters are
 * never compared here. Only position 0 passes true to the header's setGone, and the header text is
 * always the fixed all-leads label.
 */
package com.jallara.crm.jlrcrm.adapter.lead;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.entity.leads.Entity_LeadData;

import java.util.List;

public class Adapter_SearchLeadList extends BaseQuickAdapter<Entity_LeadData, BaseViewHolder> {
    public Adapter_SearchLeadList(@Nullable List<Entity_LeadData> leadList) {
        super(R.layout.adapter_leads_item, leadList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Entity_LeadData item) {


        // The grade badge is hidden through setVisible when the grade name is null or empty. The
        // label joins phone and owner with " · " even when either is blank.
        helper.setText(R.id.name,item.getName()!=null?item.getName():"")
                .setText(R.id.level,item.getGradeName())
                .setVisible(R.id.level,!TextUtils.isEmpty(item.getGradeName()))
                .setText(R.id.tv_Model,item.getModelName()!=null?item.getModelName():"")
                .setText(R.id.label,(item.getPhone()!=null?item.getPhone():"")+" · "+(item.getOwnerName()!=null?item.getOwnerName():""))
                .setText(R.id.tv_Subject,item.getStageName())
                .setText(R.id.tv_Status,item.getStatusName())
                .setGone(R.id.header,helper.getAdapterPosition()==0)
                .setText(R.id.header_tv,"全部线索");


    }
}
