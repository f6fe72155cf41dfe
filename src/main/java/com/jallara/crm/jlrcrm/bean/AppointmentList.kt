/*
 * Wraps a response carrying a code, success flag, message, untyped data and a list of
 * AppointmentBean items, and extends Entity_PageInfo.
 */
package com.jallara.crm.jlrcrm.bean

import com.jallara.crm.jlrcrm.entity.common.Entity_PageInfo

data class AppointmentList(
    val code: String,
    val success: Boolean,
    val msg: String,
    val data: Any,
    val list: List<AppointmentBean>

): Entity_PageInfo() {
}
