/*
 * Immutable holder of bleMac, decVal, iaAddr, deviceModelName and a Long userId, all required and
 * non-null.
 */
package com.zalrevik.smart.http.model

data class DeviceBindBody (
    val bleMac: String,
    val decVal: String,
    val iaAddr: String,
    val userId: Long,
    val deviceModelName: String
) {

}
