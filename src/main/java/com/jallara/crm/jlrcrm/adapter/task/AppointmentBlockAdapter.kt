/*
 * Binds appointments to task list rows made of LongView fields for the number, source, type,
 * status and owner. The number is drawn in green and is tappable. A tap opens
 * ActivityViewAppointmentDetail for that number, with "ALL" as the second argument. When the item
 * is null, each field receives null.
 */
package com.jallara.crm.jlrcrm.adapter.task

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jallara.crm.jlrcrm.R
import com.jallara.crm.jlrcrm.entity.appointment.AppointmentListData
import com.jallara.crm.jlrcrm.ui.appointment.ActivityViewAppointmentDetail
import com.jallara.crm.jlrcrm.widget.LongView

internal class AppointmentBlockAdapter(data: MutableList<AppointmentListData>) : BaseQuickAdapter<AppointmentListData, BaseViewHolder>(R.layout.adapter_task_appointment_list_item, data) {

    /**
     * Starts the detail screen from the LongView's context. A missing item or appointment number
     * falls back to an empty string.
     */
    private fun openAppointmentDetail(longView: LongView, dataEntity: AppointmentListData?, view: View) {
        val appointmentNo = dataEntity?.appointmentNo ?: ""
        ActivityViewAppointmentDetail.start(longView.context, appointmentNo, "ALL")
    }


    override fun convert(holder: BaseViewHolder, data: AppointmentListData?) {

        val taskAppointmentListView = holder.getView<LongView>(R.id.task_appointment_id)
        taskAppointmentListView.setRightMess(data?.appointmentNo)
        taskAppointmentListView.setRightMessColor(ContextCompat.getColor(taskAppointmentListView.context, R.color.green))
        // Setting a listener on each bind replaces the one left by the holder's previous item, so
        // a recycled row opens the appointment it currently shows.
        taskAppointmentListView.setOnClickListener { v ->
            openAppointmentDetail(taskAppointmentListView, data, v)
        }

        val taskAppointmentSourceView = holder.getView<LongView>(R.id.task_appointment_source)
        taskAppointmentSourceView.setRightMess(data?.getSourceName())
        val taskAppointmentTypeView = holder.getView<LongView>(R.id.task_appointment_type)
        taskAppointmentTypeView.setRightMess(data?.getTypeName())
        val taskAppointmentStatusView = holder.getView<LongView>(R.id.task_appointment_status)
        taskAppointmentStatusView.setRightMess(data?.getStatusName())
        val taskAppointmentOwnerView = holder.getView<LongView>(R.id.task_appointment_owner)
        taskAppointmentOwnerView.setRightMess(data?.ownerName)

    }


}
