package com.zalrevik.smart.buz.ble

/**
 * @param mac 设备mac地址
 * @param isConnect true 设置连接成功，false 断开连接
 */
data class BleConnectStatus(var mac: String? = null, var isConnect: Boolean? = null, var ia: String? = null)
