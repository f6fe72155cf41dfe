package com.jallara.crm.jlrcrm.bean

import b1.c_2

/**
 * 预约实体类
 */
data class AppointmentDetailData(
	@field:c_2("source")
	val source: Int = 0,
	@field:c_2("appointmentType")
	val appointmentType: Int = 0,
	@field:c_2("appointmentNo")
	val appointmentNo: String = "",
	@field:c_2("status")
	val status: Int = 0,
	@field:c_2("appointmentName")
	val appointmentName: String = "",
	@field:c_2("appointmentPhone")
	val appointmentPhone: String = "",
	@field:c_2("appointmentDate")
	val appointmentDate: String = "",
	@field:c_2("appointmentTimeSlot")
	val appointmentTimeSlot: String = "",
	@field:c_2("dealerCode")
	val dealerCode: String = "",
	@field:c_2("dealerName")
	val dealerName: String = "",
	@field:c_2("leadId")
	val leadId: String = "",
	@field:c_2("orderNo")
	val orderNo: String = "",
	@field:c_2("ownerName")
	val ownerName: String = "",
	@field:c_2("brandCode")
	val brandCode: String = "",
	@field:c_2("brandName")
	val brandName: String = "",
	@field:c_2("modelCode")
	val modelCode: String = "",
	@field:c_2("modelName")
	val modelName: String = "",
	@field:c_2("campaignCode")
	val campaignCode: String = "",
	@field:c_2("description")
	val description: String = "",

	) {}
