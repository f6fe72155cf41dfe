/*
 * Binds one appointment to each list row: name, phone, owner and date are set as given, while the
 * status and type codes become text through AppointmentConstants.labels. An action button appears
 * only for pending or confirmed appointments, and its caption depends on the status.
 */
package com.jallara.crm.jlrcrm.ui.appointment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jallara.crm.jlrcrm.R
import com.jallara.crm.jlrcrm.bean.AppointmentBean

/**
 * 预约列表
 */
class AppointmentAdapter(listData: List<AppointmentBean>) :
    BaseQuickAdapter<AppointmentBean, BaseViewHolder>(
        R.layout.adapter_appointment_item,
        listData
    ) {

    override fun convert(viewHolder: BaseViewHolder, bean: AppointmentBean?) {

        // A null bean writes null into every text field instead of skipping the row.
        viewHolder.setText(R.id.tvUserName, bean?.appointmentName)
            .setText(R.id.tvPhoneNumber, bean?.appointmentPhone)
            .setText(
                R.id.tvConfirmationStatus,
                if (bean != null) AppointmentConstants.labels.statusText(bean.status) else null
            )
            .setText(
                R.id.tvAppointmentType,
                if (bean != null) AppointmentConstants.labels.appointmentTypeText(bean.appointmentType) else null
            )
            .setText(R.id.tvDealerName, bean?.ownerName)
            .setText(R.id.tvAppointmentDateTime, bean?.appointmentDate)

        // Rows are recycled, so both branches set the button's visibility; without the else
        // branch, a reused row could keep a visible button left over from an earlier row.
        if (bean?.status == AppointmentConstants.STATUS_PENDING || bean?.status == AppointmentConstants.STATUS_CONFIRMED) {
            viewHolder.setText(
                R.id.btnConfirm, when (bean.status) {
                    // Status 1 gives the confirm caption and status 5 gives the cancel caption.
                    AppointmentConstants.STATUS_PENDING -> {
                        "确认"
                    }

                    AppointmentConstants.STATUS_CONFIRMED -> {
                        "取消"
                    }

                    else -> {
                        ""
                    }
                }
            ).setVisible(R.id.btnConfirm, true)

        } else {
            viewHolder.setGone(R.id.btnConfirm, false)
        }



    }

}
