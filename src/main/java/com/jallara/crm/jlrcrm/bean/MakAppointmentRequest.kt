package com.jallara.crm.jlrcrm.bean

/**
 * @Comment 门店预约对象
 */
data class MakAppointmentRequest(
    val dealerCode: String,
    val appointmentType: Int,
    val leadId: String,
    val orderNo: String,
    val appointmentName: String,
    val appointmentPhone: String,
    val brandCode: String,
    val modelCode: String,
    val campaignCode: String,
    val appointmentDate: String,
    val appointmentTimeSlot: String,
    val description: String?
)
