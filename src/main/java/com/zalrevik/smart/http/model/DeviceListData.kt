/*
 * Carries a user's devices, one mutable list per device kind, along with the user's id and name.
 */
package com.zalrevik.smart.http.model

/**
 * Each list starts as an empty ArrayList, so it can be iterated without null checks, while userId
 * and username start as null.
 */
data class DeviceListData(
    var airDeviceBountDTOList: ArrayList<AirDeviceBountDTO> = ArrayList(),
    var energyStorageBountDTOList: ArrayList<EnergyStorageDeviceAppDTO> = ArrayList(),
    var rearviewMirrorGroupDTOList: ArrayList<RearviewMirrorGroupDTO> = ArrayList(),
    var userId: Int? = null,
    var username: String? = null,
    var waterCupDeviceBountDTOList: ArrayList<WaterCupDeviceBountDTO> = ArrayList(),
    var waterCupDeviceBountDTOListNew: ArrayList<WaterCupDeviceBountDTOListNew> = ArrayList()
)
