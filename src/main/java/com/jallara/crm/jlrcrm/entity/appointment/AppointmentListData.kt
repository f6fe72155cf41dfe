/*
 * Holds one appointment, filled by Gson from the field names given in each SerializedName; the
 * calendar slot and paged list responses both carry lists of it. The three getters turn the
 * numeric source, status and type codes into Chinese display labels. Any code outside their cases
 * yields an empty string rather than an error, so callers must handle a blank label.
 */
package com.jallara.crm.jlrcrm.entity.appointment

import com.google.gson.annotations.SerializedName
import com.jallara.crm.jlrcrm.bean.BaseBean

/**
 * 预约列表数据类
 */
data class AppointmentListData(

        //来源（1：经销商预约，2：客户预约）
        @SerializedName("source")
        val source: Int = 1,

        //预约类型（3：试驾预约，4：交车预约；）
        @SerializedName("appointmentType")
        val appointmentType: Int = 3,

        // 预约编号
        @SerializedName("appointmentNo")
        val appointmentNo: String = "",

        //状态（1：待确认，5：已确认，4：关闭，6：到店，7：取消）
        @SerializedName("status")
        val status: Int = 1,

        //预约人姓名
        @SerializedName("appointmentName")
        val appointmentName: String = "",

        //预约联系电话
        @SerializedName("appointmentPhone")
        val appointmentPhone: String = "",

        // 预约日期
        @SerializedName("appointmentDate")
        val appointmentDate: String = "",

        // 预约时段
        @SerializedName("appointmentTimeSlot")
        val appointmentTimeSlot: String = "",

        //车主姓名
        @SerializedName("ownerName")
        val ownerName: String = "",

        //Lead Id
        @SerializedName("leadId")
        val leadId: String = "",

        //交车订单号
        @SerializedName("orderNo")
        val orderNo: String = "",

        //活动CODE
        @SerializedName("campaignCode")
        val campaignCode: String = ""

) : BaseBean() {

    /**
     * Source 1 gives the dealer label and 2 the customer label; for example, source 3 returns "".
     */
    fun getSourceName(): String {
        return when (source) {
            1 -> {
                "经销商预约"
            }
            2 -> {
                "客户预约"
            }
            else -> ""
        }
    }


    /**
     * The status codes are not in workflow order: 5 means confirmed and 4 closed, as the field
     * comment says. Codes with no case, such as 2 or 3, return "".
     */
    fun getStatusName(): String {
        return when (status) {
            1 -> {
                "待确认"
            }
            4 -> {
                "已关闭"
            }
            5 -> {
                "已确认"
            }
            6 -> {
                "已到店"
            }
            7 -> {
                "已取消"
            }
            else -> ""
        }
    }

    /**
     * Only types 3 and 4 have labels, so an object left at the default type 3 shows as a
     * test-drive appointment.
     */
    fun getTypeName(): String {
        return when (appointmentType) {
            3 -> {
                "试驾预约"
            }
            4 -> {
                "交车预约"
            }
            else -> ""
        }
    }

}
