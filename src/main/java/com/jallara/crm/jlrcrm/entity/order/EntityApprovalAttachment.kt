package com.jallara.crm.jlrcrm.entity.order

import com.jallara.crm.jlrcrm.bean.BaseBean

/**
 * 审批附件
 */
data class EntityApprovalAttachment(
    val id: Int,//审批附件id
    val approvalStatus: String,// 审批状态
    val autoLost: Boolean,// 是否自动流失
    val approvalTime: String,// 审批时间
    val createdData: String,//创建时间
    val rejectCause: String,
    val refuseCause: String,
    val approvalType: String,//审批类型
    val approvalStatusLabel: String//审批状态标签
) : BaseBean()
