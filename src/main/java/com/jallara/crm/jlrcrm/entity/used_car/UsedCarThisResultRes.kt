/*
 * Carries one follow-up result: its type code, id, remark and evaluation sheet strings.
 */
package com.jallara.crm.jlrcrm.entity.used_car

import com.jallara.crm.jlrcrm.bean.BaseBean

data class UsedCarThisResultRes(
        var followType : Int =0,
        val id: Int? = null,
        val remark : String?=null,
        val usedEvaluationSheet : List<String>? = null
):BaseBean()
