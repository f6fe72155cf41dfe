/*
 * Shows leads that can be linked to an order. Each row has the name, an optional grade, a subject
 * line and a summary label. A link button reports taps through the child-click listener. The
 * adapter keeps no state.
 */
package com.jallara.crm.jlrcrm.adapter.order;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.entity.order.link_lead.Entity_LeadData;

import java.util.List;

public class Adapter_LinkLeadList extends BaseQuickAdapter<Entity_LeadData, BaseViewHolder> {

    public Adapter_LinkLeadList(@Nullable List<Entity_LeadData> data) {
        super(R.layout.adapter_order_link_lead, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Entity_LeadData item) {

        // Phone, source and owner are joined with two spaces, and nulls become empty. For example,
        // phone P with a null source and owner O gives "P    O", with the double gap left in
        // place.
        String label = (item.getPhone() != null ? item.getPhone() : "") + "  " +
                (item.getSourceName() != null ? item.getSourceName() : "") + "  " +
                (item.getOwnerName() != null ? item.getOwnerName() : "");

        // The grade view is hidden when the grade name is empty. The subject falls back to the
        // status name only when the subject is null; an empty subject is shown as is.
        helper.setText(R.id.name, item.getName() != null ? item.getName() : "")
                .setText(R.id.level, item.getGradeName() != null ? item.getGradeName() : "")
                .setVisible(R.id.level, !TextUtils.isEmpty(item.getGradeName()))
                .setText(R.id.tv_Subject, item.getSubjectName() != null ? item.getSubjectName() : item.getStatusName())
                .setText(R.id.label, label)
                .addOnClickListener(R.id.tv_LinkLead);
    }

}
