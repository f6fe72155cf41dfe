/*
 * Binds order rows for a tiered order list. For each order it works out a status text, a summary
 * label joining series, owner, order type and source, a grade badge, the contact name and phone
 * with company fallbacks, and the brand logo. Each row is built only from its own item. The level
 * passed to the constructor is stored on the adapter.
 */
package com.jallara.crm.jlrcrm.adapter.order;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.entity.order.n_level.Entity_NLevelOrderData;

import java.util.List;

public class Adapter_NLevelOrderList extends BaseQuickAdapter<Entity_NLevelOrderData, BaseViewHolder> {

    private int level;

    public Adapter_NLevelOrderList(@Nullable List<Entity_NLevelOrderData> data, int level) {
        super(R.layout.adapter_n_level_order_item, data);
        this.level = level;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Entity_NLevelOrderData item) {
        String status = item.getApprovalStatus();
        
        // Any approval status that is non-empty and not "NotApproval" replaces the order status
        // with the fixed under-review text. For example, a pending approval status shows that
        // text, while a null status or "NotApproval" shows the order status label.
        if (!TextUtils.isEmpty(status) && !item.getApprovalStatus().equals("NotApproval")){
            status = "审核中";
        }else {
            status = item.getOrderStatusLabel();
        }

        // The series segment is left out when empty, but the owner's separator is always kept, and
        // the mini-program tag is added only for source "to". For example, series S, empty owner,
        // type label T and source "to" give "S |  | T | 小程序".
        String label = (TextUtils.isEmpty(item.getViewSeriesName()) ? "" : item.getViewSeriesName()+" | ") +
                (TextUtils.isEmpty(item.getOwnerName()) ? "" : item.getOwnerName()) + " | "+item.getOrderTypeLabel() +(
                        !"to".equals(item.getOrderSource())?"":" | 小程序"
                

        );

        String orderGrading = item.getOrderGrading();

        // The grade badge appears only for submitted retail or fleet orders that have a grade. A
        // grade of A shows "A级". In this library's setGone, the boolean is the visible flag: true
        // shows the view and false removes it, so every other order loses the badge.
        if ("submitted".equals(item.getOrderStatus()) && ("retail".equals(item.getOrderType()) || "fleet".equals(item.getOrderType())) && !TextUtils.isEmpty(orderGrading)) {
            helper.setText(R.id.level, orderGrading + "级");
            helper.setGone(R.id.level, true);
        } else {
            helper.setText(R.id.level, "");
            helper.setGone(R.id.level, false);
        }

        // Prefers the customer name, then the company name. If both are empty, the name is cleared
        // in this bind.
        if (!TextUtils.isEmpty(item.getCustomerName())){
            helper.setText(R.id.name, item.getCustomerName() != null ? item.getCustomerName() : "");
        }else if (!TextUtils.isEmpty(item.getCompanyName())){
            helper.setText(R.id.name, item.getCompanyName() != null ? item.getCompanyName() : "");
        }else {
            helper.setText(R.id.name, "");
        }

        // The phone follows the same order as the name: customer mobile, then company phone, then
        // empty. Each source is chosen on its own, so a row can show a customer name next to a
        // company phone.
        if (!TextUtils.isEmpty(item.getCustomerMobile())){
            helper.setText(R.id.phone, item.getCustomerMobile() != null ? item.getCustomerMobile() : "");
        }else if (!TextUtils.isEmpty(item.getCompanyPhone())){
            helper.setText(R.id.phone, item.getCompanyPhone() != null ? item.getCompanyPhone() : "");
        }else {
            helper.setText(R.id.phone, "");
        }

        // The header is removed on every row. The land logo shows only for brand name "LAN", and
        // any other value, including null, gets the other logo. The submission-time prefix is
        // written even when the date is empty.
        helper.setGone(R.id.header, false)
                .setText(R.id.label, label)
                .setImageResource(R.id.logo, "LAN".equals(item.getViewBrandName()) ? R.drawable.logo_land : R.drawable.logo_jar)
                .setText(R.id.CreatedDate, "提交时间: " + (TextUtils.isEmpty(item.getCreatedDate()) ? "" : item.getCreatedDate()))
                .setText(R.id.status, status)
                .setText(R.id.yujiaoche_date, item.getExpectedHandoverDate() != null ? item.getExpectedHandoverDate() : "");
    }

}
