package com.jallara.crm.jlrcrm.entity.appointment

import com.google.gson.annotations.SerializedName

/**
 * 预约日历时段数据类
 */
data class AppointmentCalendarSlot(

        @SerializedName("appointmentTimeSlot")
        val timeSlot: String,

        @SerializedName("appointmentList")
        val appointmentList: MutableList<AppointmentListData>
)
