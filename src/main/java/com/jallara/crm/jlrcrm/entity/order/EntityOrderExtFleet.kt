/*
 * Holds the fleet-sale extras of an order as read-only values: pricing, customer and employer
 * details as strings, plus six separate lists of Entity_File attachments, one per document kind.
 */
package com.jallara.crm.jlrcrm.entity.order

import com.jallara.crm.jlrcrm.bean.BaseBean
import com.jallara.crm.jlrcrm.entity.common.Entity_File

/**
 * Every property may be null except crossIndustryCampaignId, which the constructor requires as a
 * non-null String.
 */
data class EntityOrderExtFleet(
    val fleetMsrp: String?,
    val customerCategory: String?,
    val customerCategoryLabel: String?,
    val relatedCompanies: String?,
    val drawer: String?,
    val currentEmployer: String?,
    val idCardAttachments: List<Entity_File>?,
    val socialSecurityAttachments: List<Entity_File>?,
    val incumbencyCertificationAttachments: List<Entity_File>?,
    val businessLicenseAttachments: List<Entity_File>?,
    val vistaScreenshotAttachments: List<Entity_File>?,
    val otherAttachments: List<Entity_File>?,
    val crossIndustryCampaignId: String
) : BaseBean()
