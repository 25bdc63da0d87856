/*
 * Holds one status record for a water cup device: readings such as battery, temperature, drink
 * target and water volume, plus identifiers, timestamps and mode or level codes. It contains only
 * data, with no logic or behavior of its own.
 */
package com.zalrevik.smart.http.model

/**
 * Every property is a nullable var defaulting to null, so a no-argument instance can be built and
 * filled field by field, and absent values stay null. The Any? fields accept values of any type.
 * The generated equals, hashCode and copy cover all properties.
 */
data class WaterCupStatusDTO(
    var batteryPower: Int? = null,
    var createdAt: String? = null,
    var currentTemperature: Int? = null,
    var decVal: String? = null,
    var deviceId: String? = null,
    var deviceModelId: String? = null,
    var deviceTypeId: String? = null,
    var drinkTarget: Int? = null,
    var dtsValue: Int? = null,
    var fileData: Any? = null,
    var fileMd5: Any? = null,
    var groupStatusCode: String? = null,
    var groupStatusName: Any? = null,
    var hexVal: String? = null,
    var iaAddr: String? = null,
    var id: String? = null,
    var kcalVal: Int? = null,
    var motionlessTime: Int? = null,
    var msg: Any? = null,
    var msgSize: Any? = null,
    var onFlag: Boolean? = null,
    var recommendFlag: Boolean? = null,
    var setTemperature: Int? = null,
    var updatedAt: String? = null,
    var version: Int? = null,
    var waterCupPowerLevelCode: String? = null,
    var waterCupPowerLevelName: Any? = null,
    var waterVolume: Int? = null,
    var workModeCode: String? = null,
    var workModeName: Any? = null
)
