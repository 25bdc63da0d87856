/*
 * Holds one air cleaner status snapshot: filter life, air quality, battery, humidity, temperature,
 * power level, on and LED flags, plus device identifiers and timestamps.
 */
package com.zalrevik.smart.http.model

/**
 * Each ...Name field is typed Any?, unlike its String? code partner, so check its runtime type
 * before use.
 */
data class AirCleanerStatusDTO (
    var airFilterLife: Int? = null,
    var airQualityCode: String? = null,
    var airQualityName: Any? = null,
    var batteryPower: Int? = null,
    var createdAt: String? = null,
    var deviceId: String? = null,
    var deviceModelId: String? = null,
    var deviceTypeId: String? = null,
    var groupStatusCode: String? = null,
    var groupStatusName: Any? = null,
    var humidity: Int? = null,
    var iaAddr: String? = null,
    var id: String? = null,
    var ledFlag: Boolean? = null,
    var onFlag: Boolean? = null,
    var powerLevelCode: String? = null,
    var powerLevelName: Any? = null,
    var temperature: Int? = null,
    var updatedAt: String? = null,
    var version: Int? = null
)
