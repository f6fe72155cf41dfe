/*
 * Binds order summary rows for the main order list, and can switch into a multi-select mode. The
 * select-mode flag is shared by all rows: setSelectMode stores it and redraws everything, and each
 * bind shows or removes the selection marker from it. Per-order selection lives in each order's
 * own flag, which toggleSelected flips for one row. The status, grade badge and contact fields are
 * derived from each order's type and approval fields.
 */
package com.jallara.crm.jlrcrm.adapter.order;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.entity.order.Entity_Order;

import java.util.List;

public class Adapter_OrderList extends BaseQuickAdapter<Entity_Order, BaseViewHolder> {

    /**
     * When false, the selection marker is removed from every row during binding.
     */
    private boolean selectMode;

    public Adapter_OrderList(@Nullable List<Entity_Order> data) {
        super(R.layout.adapter_order_list, data);
    }

    /**
     * Flips only the item's own flag and rebinds that row. Other rows keep their state, so several
     * orders can be selected at once.
     */
    public void toggleSelected(int index) {
        if (index < getItemCount()) {
            getItem(index).changeSelected();
            notifyItemChanged(index);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Entity_Order item) {
        String status = item.getApprovalStatus();

        if (!TextUtils.isEmpty(status) && !item.getApprovalStatus().equals("NotApproval")){
            status = "审核中";
        }else {
            status = item.getOrderStatusLabel();
        }

        // Demo-car orders show the dealer name where other orders show the owner name. An
        // owner-type segment is added only when the owner type is set. For example, demo car with
        // series S, dealer D, type label T and owner type P gives "S | D | T | " followed by the
        // owner-type text.
        String label = (TextUtils.isEmpty(item.getViewSeriesName()) ? "" : item.getViewSeriesName()+" | ") +
                ("demo_car".equals(item.getOrderType()) ? item.getDealerName() : (TextUtils.isEmpty(item.getOwnerName()) ? "" : item.getOwnerName())) + " | "+item.getOrderTypeLabel() + 
                (TextUtils.isEmpty(item.getOwnerType()) ? "" : " | " + item.getOwnerTypeStr()) +
                (
                !"to".equals(item.getOrderSource())?"":" | 小程序"
                        

        );

        // Unlike the tiered list, the submission-time prefix is written only when a date exists.
        // The land logo is chosen by brand code, not brand name.
        helper.setText(R.id.label, label)
                .setImageResource(R.id.logo, "LAN".equals(item.getViewBrandCode()) ? R.drawable.logo_land : R.drawable.logo_jar)
                .setText(R.id.CreatedDate, TextUtils.isEmpty(item.getCreatedDate()) ? "" : "提交时间: " + item.getCreatedDate())
                .setText(R.id.status, status)
                .setText(R.id.yujiaoche_date, item.getExpectedHandoverDate())
                .setGone(R.id.tv_ClickSelected, selectMode)
                .addOnClickListener(R.id.tv_ClickSelected);
        // The marker's selected state comes from the order's flag on every bind, so recycled rows
        // never keep another order's mark.
        helper.getView(R.id.tv_ClickSelected).setSelected(item.isSelectedOwner());

        String orderGrading = item.getOrderGrading();

        // The grade badge shows only for submitted retail or fleet orders with a non-empty grade,
        // for example "B级". setGone's boolean here means visible.
        if ("submitted".equals(item.getOrderStatus()) && ("retail".equals(item.getOrderType()) || "fleet".equals(item.getOrderType())) && !TextUtils.isEmpty(orderGrading)) {
            helper.setText(R.id.level, orderGrading + "级");
            helper.setGone(R.id.level, true);
        } else {
            helper.setText(R.id.level, "");
            helper.setGone(R.id.level, false);
        }

        // Owner type "P" takes the customer name and mobile. Every other value, including null,
        // takes the company name and phone, with no fallback between the two.
        if ("P".equals(item.getOwnerType())) {
            helper.setText(R.id.name, item.getCustomerName()).setText(R.id.phone, item.getCustomerMobile());
        } else {
            helper.setText(R.id.name, item.getCompanyName()).setText(R.id.phone, item.getCompanyPhone());
        }
        Log.e("mijnn", "OrderGrading=" + orderGrading + "  owntype=" + item.getOwnerType() + "   CustomerName=" + item.getCustomerName() + "   CompanyName=" + item.getCompanyName()+"   WechatOrderId="+item.getWechatOrderId()+"   orderType="+item.getOrderType());
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * The whole list is redrawn because the flag changes the marker on every row.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }
}
