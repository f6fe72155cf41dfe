/*
 * Holds appointment status codes, extra keys and operation values, plus functions that turn
 * status, appointment type and business type codes into display text. All of them live in a
 * companion object named labels, so they are reachable as AppointmentConstants.X or as
 * AppointmentConstants.labels.X.
 */
package com.jallara.crm.jlrcrm.ui.appointment

/**
 * 预约常量配置
 */
class AppointmentConstants {

    companion object labels {
        //0-无状态
        //1-待确认
        //4-已关闭
        //5 已确认
        //6 已到店
        //7-已取消

        /**
         * 预约单状态
         */
        const val STATUS_PENDING = 1
        const val STATUS_CLOSED = 4
        const val STATUS_CONFIRMED = 5
        const val STATUS_ARRIVED = 6
        const val STATUS_CANCELLED = 7


        /**
         * 预约单ID
         */
        const val APPOINTMENT_NO = "APPOINTMENT_NO"



        /**
         * 预约View
         */
        const val LIST_BIZ_TYPE: String = "LIST_BIZ_TYPE"
        const val TBC: String = "TBC"//待确认
        const val ALL: String = "ALL"//全部

        /**
         * 预约单查询类型
         */
        const val BIZ_TYPE: String = "BIZ_TYPE"

        /**
         * 预约单操作类型
         */
        const val CREATE: String = "CREATE"
        const val EDIT: String = "EDIT"

        /**
         * 预约单状态文本
         */
        fun statusText(status: Int): String {
            // Matches literal numbers equal to the STATUS_ constants; 0 and any unknown code fall
            // through to the no-status label.
            return when (status) {
                1 -> "待确认"
                4 -> "已关闭"
                5 -> "已确认"
                6 -> "已到店"
                7 -> "已取消"
                else -> "无状态"
            }
        }

        /**
         * 预约类型文本
         */
        fun appointmentTypeText(appointmentType: Int): String {
            // Only types 3 and 4 have labels; every other value yields an empty string.
            return when (appointmentType) {
                3 -> "试驾预约"
                4 -> "交车预约"
                else -> ""
            }
        }

        /**
         * 业务类型文本
         */
        fun bizTypeText(bizType: Int): String {
            // Codes 1 and 2 are labelled; any other value gives an empty string.
            return when (bizType) {
                1 -> "经销商预约"
                2 -> "客户预约"
                else -> ""
            }
        }
    }

}
