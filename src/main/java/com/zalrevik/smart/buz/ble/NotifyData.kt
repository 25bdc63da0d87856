/*
 * Pairs a device mac with notified bytes, which may be null.
 */
package com.zalrevik.smart.buz.ble

data class NotifyData(var mac: String, var data: ByteArray?)
