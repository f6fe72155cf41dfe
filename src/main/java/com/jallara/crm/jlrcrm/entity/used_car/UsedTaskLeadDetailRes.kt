/*
 * Holds the lead detail returned for a used-car task: customer name, gender code, phone, and
 * brand, series and model values. Every field is nullable except subject, and a helper turns the
 * gender code into a display label.
 */
package com.jallara.crm.jlrcrm.entity.used_car

import com.jallara.crm.jlrcrm.bean.BaseBean

data class UsedTaskLeadDetailRes(
    val brand: String? = null,
    val brandName: String? = null,   // 品牌
    val brandObject: String? = null,
    val model: String? = null,
    val modelName: String? = null,   // 车型
    val modelObject: String? = null,
    val name: String? = null,        // 客户姓名
    val gender: Int? = 0,            // 性别代码 1：无；2：先生；3：女士
    val phone: String? = null,       // 联系电话
    val purchaseDate: String? = null,
    val series: String? = null,
    val seriesName: String? = null,  // 车系
    val seriesObject: String? = null,
    val subject: Int = 0,
    val year: String? = null
): BaseBean() {
    /** 性别名称 */
    fun getGenderName(): String {
        // A null gender, the default 0, or any code outside 1–3 falls to the else branch and
        // yields an empty label.
        return when (gender) {
            1 -> "无"
            2 -> "先生"
            3 -> "女士"
            else -> ""
        }
    }

}
