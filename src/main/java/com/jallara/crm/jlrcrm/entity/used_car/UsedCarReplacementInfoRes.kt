/*
 * Holds used-car replacement details as a BaseBean data class whose fields all have defaults, so
 * it can be built with no arguments.
 */
package com.jallara.crm.jlrcrm.entity.used_car

import com.jallara.crm.jlrcrm.bean.BaseBean

data class UsedCarReplacementInfoRes (

	val aftersalesRecommendName : String? = null,
	val aftersalesRecommendSendDate : String? = null,
	val aftersalesRemark : String? = null,
	val carVin : String? = null,
	val isFirstRepair : Int = 0,
	val isJaguarCarOwner : Int = 0,
	val isParallelImportCar : Int = 0,
	val maintenanceAmount : String? = null,
	val mctId : String? = null,
	val mileage : String? = null,
	val ownBrand : String? = null,
	val ownCarAge : String? = null,
	val ownCarPurchaseDate : String? = null,
	val ownSeries : String? = null,
	val purchaseType : Int = 0,
	val repairNum : String? = "0",
	val reservationMdate : String? = null,
	val salesType : Int? = null,
	val vehicleEvaluation : String? = null
):BaseBean()
