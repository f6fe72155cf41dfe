package com.jallara.crm.jlrcrm.entity.home

/**
 * All fields are non-null; only the model filter holds several values.
 */
data class Entity_JaguarOrderStatistic(
    var unhandledCount: Int,//未处理订单数
    var popMsg: String,//弹出提示
    var filterBrand: String,//过滤-品牌
    var filterModel: List<String>,//过滤-车型
    var filterStatus: String//过滤-状态
)
