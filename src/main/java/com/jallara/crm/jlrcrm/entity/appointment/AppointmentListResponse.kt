package com.jallara.crm.jlrcrm.entity.appointment

import b1.c_2
import com.jallara.crm.jlrcrm.entity.common.Entity_PageInfo

/**
 * 预约列表返回类
 */
data class AppointmentListResponse(

        @c_2("list")
        val list: MutableList<AppointmentListData>? = null

) : Entity_PageInfo()
