package com.jallara.crm.jlrcrm.entity.appointment

import com.google.gson.annotations.SerializedName
import com.jallara.crm.jlrcrm.entity.common.Entity_PageInfo

/**
 * 预约列表返回类
 */
data class AppointmentListResponse(

        @SerializedName("list")
        val list: MutableList<AppointmentListData>? = null

) : Entity_PageInfo()
