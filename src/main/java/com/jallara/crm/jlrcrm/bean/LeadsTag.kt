/*
 * Holds a lead's tag values, which Gson maps from JSON by the key in each field's @SerializedName.
 */
package com.jallara.crm.jlrcrm.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is a String that defaults to empty, counts and flags included. Callers must parse
 * the numbers and yes/no values themselves and handle the empty default.
 */
data class LeadsTag(
    /**
     * 当前拥有的车辆vin
     */
    @SerializedName("currentOwnerVin")
    val currentOwnerVin: String = "",

    /**
     * 绑定客户（购车主客户）车架号
     */
    @SerializedName("carBuyerVin")
    val carBuyerVin: String = "",
    @SerializedName("recent30DaysVisitCount")
    val recent30DaysVisitCount: String = "",

    /**
     * 近30天试驾次数
     */
    @SerializedName("recent30DriveCount")
    val recent30DriveCount: String = "",
    @SerializedName("recent30PartActivityCount")
    val recent30PartActivityCount: String = "",

    /**
     * 是否是当前车主
     */
    @SerializedName("isCurrentOwner")
    val isCurrentOwner: String = "",

    /**
     * 拥有过的车辆数量
     */
    @SerializedName("vehiclesOwnedCount")
    val vehiclesOwnedCount: String = "",
    @SerializedName("loyalty")
    val loyalty: String = "",
    @SerializedName("isBuyFinancial")
    val isBuyFinancial: String = ""
)
