/*
 * Holds one device entry as a mutable data class whose properties are all nullable and default to
 * null, so an instance can be built empty and filled in later.
 */
package com.zalrevik.smart.http.model

/**
 * bleMac and bleName are typed Any?, so they accept a value of any type.
 */
data class RearviewMirrorGroupDTO(
    var bleMac: Any? = null,
    var bleName: Any? = null,
    var createdAt: String? = null,
    var decVal: String? = null,
    var defaultDevice: Boolean? = null,
    var deviceModelId: String? = null,
    var deviceModelName: String? = null,
    var deviceTypeId: String? = null,
    var deviceTypeName: String? = null,
    var groupName: String? = null,
    var hexVal: String? = null,
    var iaAddr: String? = null,
    var iccid: String? = null,
    var id: String? = null,
    var imageUrl: String? = null,
    var imei: String? = null,
    var linkUrl: String? = null,
    var name: String? = null,
    var wifiOnlineFlag: Boolean? = null
)
