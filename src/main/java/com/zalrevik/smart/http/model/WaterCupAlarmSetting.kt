/*
 * Groups the nullable fields of one alarm entry: index, flag, alarm time, decimal and hex values,
 * description, timestamps, and device, model and type ids.
 */
package com.zalrevik.smart.http.model

/**
 * Every property defaults to null, so an instance can be built with any subset of fields set.
 */
data class WaterCupAlarmSetting(
    var alarmAt: AlarmAt? = null,
    var alarmFlag: Boolean? = null,
    var alarmIndex: Int? = null,
    var createdAt: String? = null,
    var decVal: String? = null,
    var descSize: Int? = null,
    var descText: String? = null,
    var deviceId: Long? = null,
    var deviceModelId: Long? = null,
    var deviceTypeId: Long? = null,
    var hexVal: String? = null,
    var iaAddr: String? = null,
    var id: Long? = null,
    var updatedAt: String? = null
)
