/*
 * Holds one water-cup device record: Bluetooth and Wi-Fi online flags, type ids, coordinates, and
 * nested mode and status objects, with every property mutable and defaulting to null.
 */
package com.zalrevik.smart.http.model

/**
 * As a data class, equals, hashCode, copy and toString cover all nineteen properties, so any
 * change made through a var alters equality.
 */
data class WaterCupDeviceAppDTO(
    var bleMac: String? = null,
    var bleName: String? = null,
    var bleOnlineFlag: Boolean? = null,
    var createdAt: String? = null,
    var decVal: String? = null,
    var deviceModelId: Long? = null,
    var deviceTypeId: Long? = null,
    var deviceTypeName: String? = null,
    var hexVal: String? = null,
    var iaAddr: String? = null,
    var id: String? = null,
    var imageUrl: String? = null,
    var latitude: Int? = null,
    var longitude: Int? = null,
    var modeSetting: ModeSetting? = null,
    var name: String? = null,
    var updatedAt: String? = null,
    var waterCupStatusDTO: WaterCupStatusDTO? = null,
    var wifiOnlineFlag: Boolean? = null
)
