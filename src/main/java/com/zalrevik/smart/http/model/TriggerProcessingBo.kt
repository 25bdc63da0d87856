/*
 * Holds one trigger record: five required identifier strings fixed at construction, plus nullable
 * settings that all default to null.
 */
package com.zalrevik.smart.http.model

/**
 * Only the air, water and name settings are var, so they can be filled in after creation, while
 * sceneId stays as constructed.
 */
data class TriggerProcessingBo(
    val decVal: String,
    val deviceId: String,
    val iaAddr: String,
    val deviceModelId: String,
    val deviceTypeId: String,
    val sceneId: String? = null,
    var airOnFlag: Boolean? = null,
    var airPowerLevelCode: String? = null,
    var waterCupFixedModeId: String? = null,
    var waterCupModeSettingId: String? = null,
    var waterOnFlag: Boolean? = null,
    var waterSetTemperature: Int? = null,
    var waterWorkModeCode: String? = null,
    var name: String? = null,
    var waterCupModelName:String? = null/*饮水机自定义名称*/
)
