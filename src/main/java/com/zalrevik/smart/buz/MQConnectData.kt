/*
 * Mutable data holder for a device's sn and deviceType strings.
 */
package com.zalrevik.smart.buz

data class MQConnectData(
    var sn: String,
    var deviceType: String,
)
