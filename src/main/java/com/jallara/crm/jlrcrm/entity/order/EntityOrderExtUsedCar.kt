/*
 * Holds an order's used-car extras: nullable VIN and evaluation-time strings, plus three required
 * trade-in flags.
 */
package com.jallara.crm.jlrcrm.entity.order

import com.jallara.crm.jlrcrm.bean.BaseBean

data class EntityOrderExtUsedCar(
    val verifyVin: String?,
    val evaluationModifiedTime: String?,
    val loyalAddPurchase: Boolean,
    val loyalTradeIn: Boolean,
    val routineTradeIn: Boolean,
) : BaseBean()
