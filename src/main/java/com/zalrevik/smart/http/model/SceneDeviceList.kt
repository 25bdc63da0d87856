/*
 * Pairs two non-null lists of DeviceData, one per device status group.
 */
package com.zalrevik.smart.http.model

data class SceneDeviceList (
    val airCleanerStatusDTOS : List<DeviceData>,
    val waterCupStatusDTOS : List<DeviceData>
)
