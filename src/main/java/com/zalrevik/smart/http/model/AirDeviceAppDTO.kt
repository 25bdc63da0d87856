/*
 * Holds one air device's record as a data class, pairing identity, location and online flags with
 * a nested cleaner status.
 */
package com.zalrevik.smart.http.model

/**
 * Every property is a nullable var defaulting to null, so an instance can be built with no
 * arguments and filled in later, and readers must null-check each field.
 */
data class AirDeviceAppDTO(
    var airCleanerStatusDTO: AirCleanerStatusDTO? = null,
    var bleMac: String? = null,
    var bleName: String? = null,
    var createdAt: String? = null,
    var decVal: String? = null,
    var deviceModelId: Int? = null,
    var deviceTypeId: Int? = null,
    var deviceTypeName: String? = null,
    var hexVal: String? = null,
    var iaAddr: String? = null,
    var id: Int? = null,
    var imageUrl: String? = null,
    var latitude: Int? = null,
    var longitude: Int? = null,
    var name: String? = null,
    var onlineFlag: Boolean? = null,
    var updatedAt: String? = null,
    var wifiOnlineFlag: Boolean? = null
)
