/*
 * Immutable holder of decVal, userId and imei, all three declared non-null.
 */
package com.zalrevik.smart.http.model

data class MirrorBindBody(
    val decVal: String,
    val userId: Long,
    val imei: String
)
