package com.jallara.crm.jlrcrm.entity.appointment

import com.google.gson.annotations.SerializedName

/**
 * 预约日历数据返回类
 */
data class AppointmentCalendarResponse(

        @SerializedName("appointmentDate")
        val date: String,

        @SerializedName("timeSlotList")
        val timeSlotList: MutableList<AppointmentCalendarSlot>
)
