/*
 * Describes one app release, including its file location, size and a forced-update flag; every
 * field is required.
 */
package com.zalrevik.smart.http.model

data class APPVersion (
    val apkName: String,
    val appTypeCode: String,
    val appTYpeName: String,
    val description: String,
    val fileSize: String,
    val fileUrl: String,
    val id: Long,
    val uploadAt: String,
    val version: String,
    val forcedUpdateFlag: Boolean
        )
