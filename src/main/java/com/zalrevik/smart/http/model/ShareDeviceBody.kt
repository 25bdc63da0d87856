/*
 * Mutable data holder in which every field defaults to empty or false.
 */
package com.zalrevik.smart.http.model

data class ShareDeviceBody(
    var decVal: String = "",
    var deviceId: String = "",
    var iaAddr: String = "",
    var shareFlag: Boolean = false,
    var username: String = ""
)
