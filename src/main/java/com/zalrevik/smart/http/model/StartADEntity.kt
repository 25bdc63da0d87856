/*
 * Read-only data holder with no defaults, so callers must supply all nine values.
 */
package com.zalrevik.smart.http.model

data class StartADEntity(
    val createdAt: String,
    val enableNot: String,
    val note: String,
    val releaseIp: String,
    val startAdvertisingImg: String,
    val startAdvertisingUrl: String,
    val username: String,
    val id: Int,
    val priority: Int
)
