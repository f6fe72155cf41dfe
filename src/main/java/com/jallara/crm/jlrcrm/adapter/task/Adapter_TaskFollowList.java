/*
 * Fills one row per follow-up record with its planned time, completion time, subject and remark,
 * each written to the right-hand text of a LongView. Null fields become empty strings, so a
 * recycled row never keeps the previous record's text.
 */
package com.jallara.crm.jlrcrm.adapter.task;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.entity.tasks.Entity_LastThreeFollowUp;
import com.jallara.crm.jlrcrm.widget.LongView;

import java.util.List;

public class Adapter_TaskFollowList extends BaseQuickAdapter<Entity_LastThreeFollowUp,BaseViewHolder>{
    public Adapter_TaskFollowList(@Nullable List<Entity_LastThreeFollowUp> data) {
        super(R.layout.adapter_task_follow, data);
    }

    /**
     * The casts require these ids to be LongView instances in adapter_task_follow; any other view
     * type there throws ClassCastException at bind time.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, Entity_LastThreeFollowUp item) {
        ((LongView)helper.getView(R.id.lv_PlanCompleteTime)).setRightMess(item.getPlanTime()==null?"":item.getPlanTime());
        ((LongView)helper.getView(R.id.lv_CompleteTime)).setRightMess(item.getCompleteTime()==null?"":item.getCompleteTime());
        ((LongView)helper.getView(R.id.lv_TaskSubject)).setRightMess(item.getSubjectName()==null?"":item.getSubjectName());
        ((LongView)helper.getView(R.id.lv_FollowRemark)).setRightMess(item.getRemark()==null?"":item.getRemark());
    }
}
