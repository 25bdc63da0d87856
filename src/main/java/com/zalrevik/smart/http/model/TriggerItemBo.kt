/*
 * Holds one trigger's device identity plus optional air and water sensor readings, each paired
 * with a code.
 */
package com.zalrevik.smart.http.model

/**
 * Only the first four properties are required; the rest default to null and stay mutable, and all
 * of them take part in the generated equals, hashCode and copy.
 */
data class TriggerItemBo(
    val decVal: String,
    val deviceId: String, val iaAddr:String,val deviceTypeId: String,val sceneId:String?=null,
    var airBatteryPower: Int?=null,
    var airBatteryPowerCode: Int?=null,
    var airHumidity: Int?=null,
    var airHumidityCode: Int?=null,
    var airQualityCode: String?=null,
    var airTemperature: Int?=null,
    var airTemperatureCode: Int?=null,
    var waterBatteryPower: Int?=null,
    var waterBatteryPowerCode: Int?=null,
    var waterCurrentTemperature: Int?=null,
    var waterCurrentTemperatureCode: Int?=null,
    var name: String? = null) {

}
