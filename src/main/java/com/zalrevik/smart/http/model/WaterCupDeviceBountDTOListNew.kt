/*
 * Nullable holder linking one user and a share flag to air and water cup device DTOs.
 */
package com.zalrevik.smart.http.model

data class WaterCupDeviceBountDTOListNew(
    var airDeviceAppDTO: AirDeviceAppDTO? = null,
    var shareFlag: Boolean? = null,
    var userId: Int? = null,
    var username: String? = null,
    var waterCupDeviceAppDTO: WaterCupDeviceAppDTO? = null
)
