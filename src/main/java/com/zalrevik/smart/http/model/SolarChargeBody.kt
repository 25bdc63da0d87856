/*
 * Mutable data holder whose two fields default to empty and zero.
 */
package com.zalrevik.smart.http.model

data class SolarChargeBody(
    var iaAddr: String = "",
    var solarCharge: Long = 0
)
