/*
 * Shows walk-in customers waiting for a sales consultant's follow-up: source, arrival time with a
 * fixed suffix, head count and name. The leave, give-up and follow-up buttons are registered as
 * child clicks and are handled by the host's listener. The not-arrived marker is hidden on every
 * row.
 */
package com.jallara.crm.jlrcrm.adapter.traffic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.entity.follow_traffic.Entity_ToBeFollowedData;
import com.jallara.crm.jlrcrm.util.CommonUtils;

import java.util.List;

public class Adapter_FollowTrafficList extends BaseQuickAdapter<Entity_ToBeFollowedData,BaseViewHolder>{
    public Adapter_FollowTrafficList(@Nullable List<Entity_ToBeFollowedData> data) {
        super(R.layout.adapter_follow_traffic_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Entity_ToBeFollowedData item) {
        // The leave button's visibility comes from CommonUtils.isEmpty2 on the leave time. The
        // header with its fixed title shows only where getAdapterPosition is 0. That position
        // counts any header views added to the adapter, so with one added the first data row would
        // be 1 and no row would show the title.
        helper.setGone(R.id.notarrival,false)
                .setText(R.id.follow_traffic_source,item.getSourceName())
                .setText(R.id.ArrivalTime,(item.getArrivalTime()==null?"":item.getArrivalTime())+" 到店")
                .setText(R.id.NumberofPeople,"人数"+item.getNum())
                .setVisible(R.id.NumberofPeople,true)
                .setText(R.id.name,item.getName()==null?"":item.getName())
                .setVisible(R.id.leave, CommonUtils.isEmpty2(item.getLeaveTime()))
                .addOnClickListener(R.id.leave)
                .setVisible(R.id.giveup,true)
                .addOnClickListener(R.id.giveup)
                .setVisible(R.id.followup,true)
                .addOnClickListener(R.id.followup)
                .setGone(R.id.header,helper.getAdapterPosition()==0)
                .setText(R.id.header_tv,"销售顾问待跟进");
    }
}
