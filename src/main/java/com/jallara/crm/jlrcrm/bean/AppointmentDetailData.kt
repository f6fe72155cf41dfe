package com.jallara.crm.jlrcrm.bean

import com.google.gson.annotations.SerializedName

/**
 * 预约实体类
 */
data class AppointmentDetailData(
	@field:SerializedName("source")
	val source: Int = 0,
	@field:SerializedName("appointmentType")
	val appointmentType: Int = 0,
	@field:SerializedName("appointmentNo")
	val appointmentNo: String = "",
	@field:SerializedName("status")
	val status: Int = 0,
	@field:SerializedName("appointmentName")
	val appointmentName: String = "",
	@field:SerializedName("appointmentPhone")
	val appointmentPhone: String = "",
	@field:SerializedName("appointmentDate")
	val appointmentDate: String = "",
	@field:SerializedName("appointmentTimeSlot")
	val appointmentTimeSlot: String = "",
	@field:SerializedName("dealerCode")
	val dealerCode: String = "",
	@field:SerializedName("dealerName")
	val dealerName: String = "",
	@field:SerializedName("leadId")
	val leadId: String = "",
	@field:SerializedName("orderNo")
	val orderNo: String = "",
	@field:SerializedName("ownerName")
	val ownerName: String = "",
	@field:SerializedName("brandCode")
	val brandCode: String = "",
	@field:SerializedName("brandName")
	val brandName: String = "",
	@field:SerializedName("modelCode")
	val modelCode: String = "",
	@field:SerializedName("modelName")
	val modelName: String = "",
	@field:SerializedName("campaignCode")
	val campaignCode: String = "",
	@field:SerializedName("description")
	val description: String = "",

	) {}
