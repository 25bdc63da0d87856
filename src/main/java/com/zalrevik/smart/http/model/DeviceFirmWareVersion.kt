/*
 * Holds one firmware release for a device type: its version, file location and size, and flags for
 * release and forced update.
 */
package com.zalrevik.smart.http.model

data class DeviceFirmWareVersion(
    val createdAt: String,
    val description: String,
    val deviceTypeId: Long,
    val deviceTypeName: String,
    val fileSize: Long,
    val fileUrl: String,
    val forceUpdateFlag: Boolean,
    val id: Long,
    val name: String,
    val otaType: Long,
    val releaseFlag: Boolean,
    val uploadAt: String,
    val version: String
)
