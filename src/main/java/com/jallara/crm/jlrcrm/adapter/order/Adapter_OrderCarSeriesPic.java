/*
 * Shows a grid of car series, each with a cover image and a name. Taps on the name reach the host
 * through the child-click listener.
 */
package com.jallara.crm.jlrcrm.adapter.order;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.entity.order.params.Entity_CarSeries;

import java.util.List;

public class Adapter_OrderCarSeriesPic extends BaseQuickAdapter<Entity_CarSeries,BaseViewHolder> {
    public Adapter_OrderCarSeriesPic(@Nullable List<Entity_CarSeries> data) {
        super(R.layout.adapter_order_carseries_pic,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Entity_CarSeries item) {

        // The cover is a drawable resource id taken from the item, so no image is loaded over the
        // network.
        helper.setImageResource(R.id.iv_CarSeriesPic,item.getLocalCarSeriesCover());
        helper.setText(R.id.tv_SeriesName,item.getSeriesName());
        helper.addOnClickListener(R.id.tv_SeriesName);
    }
}
