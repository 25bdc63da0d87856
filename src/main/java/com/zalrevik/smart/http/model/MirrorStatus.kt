/*
 * Status record read through Gson, where six flags and collision use different JSON names than
 * their Kotlin property names.
 */
package com.zalrevik.smart.http.model

import com.google.gson.annotations.SerializedName

/**
 * Lane, wifipwd, collision and every flag are nullable; shootingMode, arFlag, id, imei and
 * iaAddress are declared non-null.
 */
data class MirrorStatus(
    @SerializedName("adasFlag")
    val adas: Boolean?,
    @SerializedName("cameraFlag")
    val camera: Boolean?,
    @SerializedName("dogFlag")
    val dog: Boolean?,
    @SerializedName("recordingFlag")
    val recording: Boolean?,
    @SerializedName("watermarkFlag")
    val watermark: Boolean?,
    @SerializedName("wifiFlag")
    val wifi: Boolean?,
    @SerializedName("collisionCode")
    var collision: String?,
    val lane: String?,
    val wifipwd: String?,
    val shootingMode: Int,
    var arFlag: Boolean,
    var id: String,
    var imei: String,
    var iaAddress: String,
)
