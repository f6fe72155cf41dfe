package com.jallara.crm.jlrcrm.entity.appointment

import b1.c_2

/**
 * 预约日历时段数据类
 */
data class AppointmentCalendarSlot(

        @c_2("appointmentTimeSlot")
        val timeSlot: String,

        @c_2("appointmentList")
        val appointmentList: MutableList<AppointmentListData>
)
