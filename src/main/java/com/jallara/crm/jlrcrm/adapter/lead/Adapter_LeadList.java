/*
 * Binds lead rows in adapter_leads_item and groups them by initial letter. A header appears above
 * the first row of each run of equal letters. The letter "last" gets the recently-viewed heading,
 * any other non-null letter gets the all-leads heading, and a null letter gets empty header text.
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

public class Adapter_LeadList extends BaseQuickAdapter<Entity_LeadData, BaseViewHolder> {
    public Adapter_LeadList(@Nullable List<Entity_LeadData> leadList) {
        super(R.layout.adapter_leads_item, leadList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Entity_LeadData item) {

        String initialLetter = item.getInitialLetter();
        int position = helper.getAdapterPosition();
        // show compares this row's letter with the previous row's. For letters "last", "last",
        // null it is true at position 0, false at 1, and true at 2, because null differs from
        // "last".
        boolean show=false;
        if (position==0){
            show=true;
        }else{
            if (initialLetter==null){
                // A null letter starts a group only after a non-null one, so a run of nulls shares
                // one header.
                if (getItem(position-1).getInitialLetter()!=null){
                    show=true;
                }
            }else{
                if (!initialLetter.equals(getItem(position-1).getInitialLetter())){
                    show=true;
                }
            }
        }

        helper.setText(R.id.name,item.getName()!=null?item.getName():"")
                .setText(R.id.level,item.getGradeName())
                .setVisible(R.id.level,!TextUtils.isEmpty(item.getGradeName()))
                .setText(R.id.tv_Model,item.getModelName()!=null?item.getModelName():"")
                .setText(R.id.label,(item.getPhone()!=null?item.getPhone():"")+" · "+(item.getOwnerName()!=null?item.getOwnerName():""))
                .setText(R.id.tv_Subject,item.getStageName())
                .setText(R.id.tv_Status,item.getStatusName())
                .setGone(R.id.header,show)
                .setText(R.id.header_tv,initialLetter!=null?initialLetter.equals("last")?"最近查看线索":"全部线索":"");


    }
}
