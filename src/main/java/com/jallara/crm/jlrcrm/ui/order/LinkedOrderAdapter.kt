/*
 * Binds each linked order to a list row: the order number, a pipe-joined summary label, a status,
 * an optional grade, and a contact chosen by owner type. The linkOrderTextView child is registered
 * for clicks, so the host handles it through the adapter's child-click listener.
 */
package com.jallara.crm.jlrcrm.ui.order

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jallara.crm.jlrcrm.R
import com.jallara.crm.jlrcrm.entity.order.Entity_Order

class LinkedOrderAdapter(listData: List<Entity_Order>) :
    BaseQuickAdapter<Entity_Order, BaseViewHolder>(R.layout.linked_order_adapter_item, listData) {

    override fun convert(helper: BaseViewHolder, item: Entity_Order) {
        // Shows the order's own status label when the approval status is empty or "NotApproval".
        // Any other approval status shows a fixed under-review text.
        val status =
            if (TextUtils.isEmpty(item.approvalStatus) || item.approvalStatus == "NotApproval") item.orderStatusLabel else "审核中"
        // The label uses the dealer name for "demo_car" orders and the owner name otherwise. It
        // adds a mini-program tag only when the order source is "to".
        helper.setText(R.id.orderIdTextView, item.orderNo)
            .setText(R.id.label, "${if (TextUtils.isEmpty(item.viewSeriesName)) "" else "${item.viewSeriesName} | "}${if ("demo_car" == item.orderType) item.dealerName else if (TextUtils.isEmpty(item.ownerName)) "" else item.ownerName} | ${item.orderTypeLabel}${if (TextUtils.isEmpty(item.ownerType)) "" else " | ${item.ownerTypeStr}"}${if ("to" != item.orderSource) "" else " | 小程序"}")
            .setText(R.id.status, status)
        val level = item.orderGrading
        // For submitted retail or fleet orders with a grading, the grade is shown with a suffix;
        // otherwise the view is cleared. setGone(id, true) makes the view visible and false hides
        // it.
        if ("submitted" == item.orderStatus
            && ("retail" == item.orderType || "fleet" == item.orderType)
            && !TextUtils.isEmpty(level)
        ) {
            helper.setText(R.id.level, "${level}级")
            helper.setGone(R.id.level, true)
        } else {
            helper.setText(R.id.level, "")
            helper.setGone(R.id.level, false)
        }
        // Owner type "P" shows the customer's name and mobile; every other type shows the
        // company's name and phone.
        if ("P" == item.ownerType) {
            helper.setText(R.id.name, item.customerName).setText(R.id.phone, item.customerMobile)
        } else {
            helper.setText(R.id.name, item.companyName).setText(R.id.phone, item.companyPhone)
        }
        helper.addOnClickListener(R.id.linkOrderTextView)
    }
}
