package com.jallara.crm.jlrcrm.bean

import b1.c_2

/**
 * Every field, counts and flags included, is a String defaulting to empty, so an absent value is
 * ""; callers must parse numbers and handle empty themselves.
 */
data class LeadsTag(
    /**
     * 当前拥有的车辆vin
     */
    @c_2("currentOwnerVin")
    val currentOwnerVin: String = "",

    /**
     * 绑定客户（购车主客户）车架号
     */
    @c_2("carBuyerVin")
    val carBuyerVin: String = "",
    @c_2("recent30DaysVisitCount")
    val recent30DaysVisitCount: String = "",

    /**
     * 近30天试驾次数
     */
    @c_2("recent30DriveCount")
    val recent30DriveCount: String = "",
    @c_2("recent30PartActivityCount")
    val recent30PartActivityCount: String = "",

    /**
     * 是否是当前车主
     */
    @c_2("isCurrentOwner")
    val isCurrentOwner: String = "",

    /**
     * 拥有过的车辆数量
     */
    @c_2("vehiclesOwnedCount")
    val vehiclesOwnedCount: String = "",
    @c_2("loyalty")
    val loyalty: String = "",
    @c_2("isBuyFinancial")
    val isBuyFinancial: String = ""
)
