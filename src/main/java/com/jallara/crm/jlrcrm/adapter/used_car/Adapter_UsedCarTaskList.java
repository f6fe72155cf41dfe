/*
 * Binds used-car task entries to rows of adapter_task_list_item: name, grade, model, planned
 * completion time with a fixed prefix, a combined phone-and-name line and the subject.
 */
package com.jallara.crm.jlrcrm.adapter.used_car;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.entity.used_car.Entity_UsedCarData;

import java.util.List;

public class Adapter_UsedCarTaskList extends BaseQuickAdapter<Entity_UsedCarData, BaseViewHolder> {
    public Adapter_UsedCarTaskList(@Nullable List<Entity_UsedCarData> data) {
        super(R.layout.adapter_task_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Entity_UsedCarData item) {
        // tv_Info joins phone and name with no separator, so phone "555" and name "Li" read
        // "555Li". Grade and subject are passed without a fallback, and TextView displays null
        // text as empty.
        helper.setText(R.id.tv_Name, item.getName() == null ? "" : item.getName())
                .setText(R.id.tv_Level, item.getGradeName()) // 意向等级
                .setText(R.id.tv_ModelName, item.getModelName() == null ? "" : item.getModelName())// 车型
                .setText(R.id.tv_CompleteTime, "计划完成时间：" + (item.getPlanTime() == null ? "" : item.getPlanTime()))// 计划完成时间
                .setText(R.id.tv_Info, (item.getPhone() == null ? "" : item.getPhone()) + "" + (item.getName() == null ? "" : item.getName())) //线索电话 线索姓名
                .setText(R.id.tv_StatusName, item.getSubjectName()); // 主题
    }
}
