/*
 * Bundles four used-car response sections into one BaseBean data class. Each section defaults to a
 * new empty instance, so all four are non-null even when not supplied.
 */
package com.jallara.crm.jlrcrm.entity.used_car

import com.jallara.crm.jlrcrm.bean.BaseBean

data class Entity_UsedCardDetail (

	val usedCarReplacementInfoRes : UsedCarReplacementInfoRes = UsedCarReplacementInfoRes(),
	val usedCarTaskMesRes : UsedCarTaskMesRes = UsedCarTaskMesRes(),
	val usedCarThisResultRes : UsedCarThisResultRes = UsedCarThisResultRes(),
	val usedTaskLeadDetailRes : UsedTaskLeadDetailRes = UsedTaskLeadDetailRes()
):BaseBean()
