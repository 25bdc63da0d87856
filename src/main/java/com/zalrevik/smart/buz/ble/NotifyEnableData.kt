/*
 * Pairs a device mac with a success flag for notify enabling.
 */
package com.zalrevik.smart.buz.ble

data class NotifyEnableData(var mac: String, var isSuccess: Boolean)
