/*
 * Holds one appointment as a Gson-mapped data class. Each property is bound to the JSON key of the
 * same name.
 */
package com.jallara.crm.jlrcrm.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor. A Gson-built
 * instance therefore keeps these defaults (0 or an empty string) for any key missing from the
 * JSON.
 */
data class AppointmentBean(
    @SerializedName("source")
    val source: Int = 0,
    @SerializedName("appointmentType")
    val appointmentType:Int = 0,
    @SerializedName("appointmentNo")
    val appointmentNo: String = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("appointmentName")
    val appointmentName: String = "",
    @SerializedName("appointmentPhone")
    val appointmentPhone: String = "",
    @SerializedName("appointmentDate")
    val appointmentDate: String = "",
    @SerializedName("appointmentTimeSlot")
    val appointmentTimeSlot: String = "",
    @SerializedName("leadId")
    val leadId: String = "",
    @SerializedName("orderNo")
    val orderNo: String = "",
    @SerializedName("ownerName")
    val ownerName: String = "",
    @SerializedName("brandCode")
    val brandCode: String = "",
    @SerializedName("modelCode")
    val modelCode: String = "",
    @SerializedName("campaignCode")
    val campaignCode: String = "",
    @SerializedName("description")
    val description: String = ""
){

}
