/*
 * Response with a code and success flag; msg and data may be null.
 */
package com.jallara.crm.jlrcrm.bean

data class MakeAppointmentResponse(
    val code: String,
    val success: Boolean,
    val msg: String?,
    val data: String?
)
