/*
 * Renders each task as a row of plain TextViews showing name, intention grade, model, planned
 * completion time, remark and subject. The time and remark rows carry fixed prefixes, so a missing
 * value still shows its prefix with nothing after it.
 */
package com.jallara.crm.jlrcrm.adapter.task;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.entity.tasks.Entity_TaskData;

import java.util.List;

public class Adapter_TaskList extends BaseQuickAdapter<Entity_TaskData, BaseViewHolder> {
    public Adapter_TaskList(@Nullable List<Entity_TaskData> data) {
        super(R.layout.adapter_task_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Entity_TaskData item) {
        helper.setText(R.id.tv_Name, item.getName() == null ? "" : item.getName())
                .setText(R.id.tv_Level, item.getGradeName() == null ? "" : item.getGradeName()) // 意向等级
                .setVisible(R.id.tv_Level, !TextUtils.isEmpty(item.getGradeName()))
                .setText(R.id.tv_Type, item.getModelName() == null ? "" : item.getModelName())// 车型
                .setText(R.id.tv_CompleteTime, "计划完成时间：" + (item.getPlanTime() == null ? "" : item.getPlanTime()))// 计划完成时间
                .setText(R.id.tv_Remark, "本次跟进备注：" + (item.getRemark() == null ? "" : item.getRemark()))// 备注
                .setText(R.id.tv_Status, item.getSubjectName()==null?"":item.getSubjectName());// 主题
    }
}
