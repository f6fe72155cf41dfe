/*
 * Shows a lead's task records in adapter_leads_task_record_item, one row per Entity_TaskData. A
 * row holds the subject name as the stage, the planned and completed times, and the remark as the
 * completion note. Each field becomes an empty string when null, so a recycled row never keeps an
 * earlier record's text.
 */
package com.jallara.crm.jlrcrm.adapter.lead;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.entity.tasks.Entity_TaskData;

import java.util.List;

public class Adapter_TaskRecordList extends BaseQuickAdapter<Entity_TaskData, BaseViewHolder> {
    public Adapter_TaskRecordList(@Nullable List<Entity_TaskData> userList) {
        super(R.layout.adapter_leads_task_record_item, userList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Entity_TaskData orderItem) {
        //活动阶段
        helper.setText(R.id.stageName,orderItem.getSubjectName()!=null?orderItem.getSubjectName():"")
                //计划时间
                .setText(R.id.planTime,orderItem.getPlanTime()!=null?orderItem.getPlanTime():"")
                //完成时间
                .setText(R.id.completeTime,orderItem.getCompleteTime()!=null?orderItem.getCompleteTime():"")
                //完成说明
                .setText(R.id.description,orderItem.getRemark()!=null?orderItem.getRemark():"");

    }
}
