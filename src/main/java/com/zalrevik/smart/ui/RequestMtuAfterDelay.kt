/*
 * Suspends for one second, then requests battery info for mac using the address that currentDevice
 * gives for it.
 */
package com.zalrevik.smart.ui

import com.apkfuns.logutils.LogUtils
import com.zalrevik.smart.base.getIaAddr
import kotlinx.coroutines.delay

suspend fun requestMtuAfterDelay(api: JSApi, mac:String) {
    LogUtils.e("delay   start")
    delay(1000)
    api.getBatteryInfo(mac, currentDevice.getIaAddr(mac))
}
