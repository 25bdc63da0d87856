/*
 * Holds one device record as a mutable data class with nullable fields, including a nested
 * AirCleanerStatusDTO, BLE, Wi-Fi and mobile online flags, and model and type identifiers.
 */
package com.zalrevik.smart.http.model

/**
 * Every property defaults to null except wifiOnlineFlag, which starts false, so the class can be
 * built with no arguments; the Any? fields accept values of any type.
 */
data class AirDeviceBountDTO(
    var airCleanerStatusDTO: AirCleanerStatusDTO? = null,
    var bleMac: String? = null,
    var bleName: Any? = null,
    var bleOnlineFlag: Boolean? = null,
    var createdAt: String? = null,
    var decVal: String? = null,
    var deviceId: String? = null,
    var deviceModelId: String? = null,
    var deviceModelName: String? = null,
    var deviceTypeId: String? = null,
    var deviceTypeName: String? = null,
    var groupStatusCode: String? = null,
    var groupStatusName: String? = null,
    var hexVal: String? = null,
    var iaAddr: String? = null,
    var id: String? = null,
    var imageUrl: String? = null,
    var linkUrl: String? = null,
    var mobileOnlineFlag: Boolean? = null,
    var name: String? = null,
    var ownerUserId: Any? = null,
    var ownerUsername: Any? = null,
    var shareFlag: Any? = null,
    var wifiOnlineFlag: Boolean? = false
)
