/*
 * All eleven properties are nullable, mutable and default to null, so CustomModeSettingDTO()
 * builds an empty instance to fill later; the hex and decimal values are kept as strings.
 */
package com.zalrevik.smart.http.model

data class CustomModeSettingDTO(

    var currentFlag: Boolean? = null,
    var decVal: String? = null,
    var deviceId: Long? = null,
    var deviceModelId: Long? = null,
    var deviceTypeId: Long? = null,
    var hexVal: String? = null,
    var iaAddr: String? = null,
    var id: Long? = null,
    var name: String? = null,
    var setTemperature: Int? = null,
    var workMode: Int? = null
)
