/*
 * A single-choice filter list of dictionary entries, where each entry shows its value and is
 * identified by its key. The adapter holds the chosen position itself, so the entries carry no
 * selection flag. toggleSelection changes the choice and redraws all rows. The getters turn the
 * stored position into the chosen key or value, or "" when nothing valid is chosen.
 */
package com.jallara.crm.jlrcrm.adapter.order;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.entity.order.params.Entity_Order_LoseParams;

import java.util.List;

public class Adapter_DialogFilterOrderType extends BaseQuickAdapter<Entity_Order_LoseParams, BaseViewHolder> {

    /**
     * -1 means nothing is selected, and it is the starting state.
     */
    int selectedPosition = -1;

    public Adapter_DialogFilterOrderType(@Nullable List<Entity_Order_LoseParams> data) {
        super(R.layout.adapter_order_filter_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Entity_Order_LoseParams item) {
        helper.setText(R.id.tv_FilterSelected, item.getDictValue());
        // Selection is compared against the holder's adapter position, so a row is marked only
        // while its position matches the stored index.
        helper.getView(R.id.tv_FilterSelected).setSelected(helper.getAdapterPosition() == selectedPosition);
    }

    public void toggleSelection(int position) {
        // Tapping the selected row clears the choice. For example, with 2 selected,
        // toggleSelection(2) gives -1 and toggleSelection(4) gives 4. The whole list is redrawn so
        // the previously selected row is unmarked too.
        selectedPosition = selectedPosition == position ? -1 : position;
        notifyDataSetChanged();
    }

    /**
     * Reads the key at any position, whatever is currently selected. Out-of-range positions give
     * "".
     */
    public String getDictKeyAt(int position) {
        if (position > -1 && position < getItemCount()) {
            return getItem(position).getDictKey();
        }
        return "";
    }

    public String getSelectedKey() {
        if (selectedPosition > -1 && selectedPosition < getItemCount()) {
            return getItem(selectedPosition).getDictKey();
        }
        return "";
    }

    public String getSelectedValue() {
        if (selectedPosition > -1 && selectedPosition < getItemCount()) {
            return getItem(selectedPosition).getDictValue();
        }
        return "";
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
