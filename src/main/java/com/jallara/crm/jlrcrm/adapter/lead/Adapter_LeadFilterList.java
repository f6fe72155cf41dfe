/*
 * Shows each SimpleBean filter option as an adapter_lead_filter row, with its name in
 * tv_FilterName. The text view is selected when the bean's select flag is set, so the selected
 * look follows the bean on every rebind.
 */
package com.jallara.crm.jlrcrm.adapter.lead;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.bean.SimpleBean;

import java.util.List;

public class Adapter_LeadFilterList extends BaseQuickAdapter<SimpleBean, BaseViewHolder> {

    public Adapter_LeadFilterList(@Nullable List<SimpleBean> list) {
        super(R.layout.adapter_lead_filter, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SimpleBean orderItem) {
        helper.setText(R.id.tv_FilterName,orderItem.name);

        TextView textView = helper.getView(R.id.tv_FilterName);
        textView.setSelected(orderItem.select);

    }
}
