/*
 * Holds one inventory record as eleven nullable code and description strings plus five integer
 * counts, extending BaseBean.
 */
package com.jallara.crm.jlrcrm.entity.order

import com.jallara.crm.jlrcrm.bean.BaseBean

/**
 * Only these sixteen constructor properties take part in the generated equals, hashCode and copy.
 * The five counts are non-nullable Int, so each must be given a value, unlike the strings.
 */
data class EntityInventoryItem(
    val commonStatusPointDesc: String?,
    val descriptionGroupId: String?,
    val modelDescription: String?,
    val orderSeriesName: String?,
    val modelYearDescription: String?,
    val derivativeDescription: String?,
    val configName: String?,
    val trimCode: String?,
    val trimDescription: String?,
    val colourCode: String?,
    val colourDescription: String?,
    val longTermPipelineNum: Int,
    val currentMonthWholesaleSaleNum: Int,
    val batchesResourcesSoldShowNum: Int,
    val batchesResourcesSoldNoShowNum: Int,
    val totalCount: Int
) : BaseBean()
