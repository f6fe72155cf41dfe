/*
 * Binds each appointment record to one row, copying its source, type, status, date and time slot
 * into the row's text views.
 */
package com.jallara.crm.jlrcrm.adapter.lead

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jallara.crm.jlrcrm.R
import com.jallara.crm.jlrcrm.entity.appointment.AppointmentListData

internal class AppointmentRecordAdapter(data: List<AppointmentListData>) : BaseQuickAdapter<AppointmentListData, BaseViewHolder>(R.layout.adapter_leads_appointment_record_list_item, data) {
    override fun convert(holder: BaseViewHolder, data: AppointmentListData?) {
        // A null item or null field becomes an empty string, so a recycled row shows blanks
        // instead of keeping the previous record's text.
        val sourceName = data?.getSourceName() ?: ""
        val typeName = data?.getTypeName() ?: ""
        val statusName = data?.getStatusName() ?: ""
        val appointmentDate = data?.appointmentDate ?: ""
        val appointmentTimeSlot = data?.appointmentTimeSlot ?: ""

        holder.setText(R.id.appointment_create_type, sourceName)
            .setText(R.id.appointment_type, typeName)
            .setText(R.id.appointment_status, statusName)
            .setText(R.id.appointment_date, appointmentDate)
            .setText(R.id.appointment_interval, appointmentTimeSlot)
    }

}
