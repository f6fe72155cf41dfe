package com.jallara.crm.jlrcrm.entity.appointment

import b1.c_2

/**
 * 预约日历数据返回类
 */
data class AppointmentCalendarResponse(

        @c_2("appointmentDate")
        val date: String,

        @c_2("timeSlotList")
        val timeSlotList: MutableList<AppointmentCalendarSlot>
)
