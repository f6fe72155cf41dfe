/*
 * Binds each appointment row of the calendar list. The four text fields come from the item and are
 * blank when the item or that field is null. The status text uses one color resource for status 1
 * and another for every other status, null included.
 */
package com.jallara.crm.jlrcrm.ui.calendar

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jallara.crm.jlrcrm.R
import com.jallara.crm.jlrcrm.entity.appointment.AppointmentListData

class AppointmentCalendarAdapter(data: MutableList<AppointmentListData>) : BaseQuickAdapter<AppointmentListData, BaseViewHolder>(
    R.layout.adapter_appointment_calendar_item, data
) {
    override fun convert(helper: BaseViewHolder, item: AppointmentListData?) {
        val context = helper.itemView.context

        // The setters return the same holder, so all five updates chain onto one row view.
        helper.setText(R.id.appointment_calendar_item_type, item?.getTypeName() ?: "")
            .setText(R.id.appointment_calendar_item_status, item?.getStatusName() ?: "")
            .setText(R.id.appointment_calendar_item_user_name, item?.appointmentName ?: "")
            .setText(R.id.appointment_calendar_item_owner, item?.ownerName ?: "")
            .setTextColor(
                R.id.appointment_calendar_item_status,
                ContextCompat.getColor(
                    context, if (item?.status == 1)
                        R.color.color_2C673B
                    else
                        R.color.color_333333
                )
            )
    }

}
