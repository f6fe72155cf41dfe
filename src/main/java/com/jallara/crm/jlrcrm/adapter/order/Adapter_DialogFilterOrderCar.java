/*
 * Lists car series as toggle chips in a filter dialog, with any number selectable. Selection lives
 * in each series item's own flag, not in the adapter. toggleSelected flips one flag and redraws
 * that chip, and clearSelection resets all flags. getSelectedCodes reads the flags to build the
 * filter value.
 */
package com.jallara.crm.jlrcrm.adapter.order;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.entity.order.params.Entity_CarSeries;

import java.util.List;

public class Adapter_DialogFilterOrderCar extends BaseQuickAdapter<Entity_CarSeries, BaseViewHolder> {


    public Adapter_DialogFilterOrderCar(@Nullable List<Entity_CarSeries> data) {
        super(R.layout.adapter_order_filter_item, data);
    }

    /**
     * Out-of-range indices, including -1 for no position, are ignored rather than throwing. Only
     * the changed row is rebound.
     */
    public void toggleSelected(int index) {
        if (index > -1 && index < getItemCount()) {
            getItem(index).changeMySelected();
            notifyItemChanged(index);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Entity_CarSeries item) {
        helper.setText(R.id.tv_FilterSelected, item.getSeriesName());
        helper.getView(R.id.tv_FilterSelected).setSelected(item.isMySelected());
    }

    /**
     * Joins the codes of the selected series with commas in list order. For example, if items with
     * codes A and C are selected, the loop builds "A,C," and the trailing comma is stripped,
     * giving "A,C". With no items, or none selected, the result is "".
     */
    public String getSelectedCodes() {
        String carcodes = "";
        if (getItemCount() > 0) {
            for (int i = 0; i < getItemCount(); i++) {
                if (getItem(i).isMySelected()) {
                    carcodes += getItem(i).getSeriesCode() + ",";
                }
            }
            while (carcodes.endsWith(",")) {
                carcodes = carcodes.substring(0, carcodes.length() - 1);
            }
        }
        return carcodes;
    }

    /**
     * Every flag is reset before one full refresh, since any number of rows may have been
     * selected.
     */
    public void clearSelection() {
        if (getItemCount() > 0) {
            for (int i = 0; i < getItemCount(); i++) {
                getItem(i).setMySelected(false);
            }
            notifyDataSetChanged();

        }
    }
}
