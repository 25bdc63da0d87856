/*
 * When invoked with a report result, casts the held packet to GetRuntimeResponse and applies it to
 * currentDevice under the given address, whether the result is true or false.
 */
package com.zalrevik.smart.ui

import com.apkfuns.logutils.LogUtils
import com.zalrevik.smart.base.upDateDevice
import com.zalrevik.smart.buz.protocol.FLPHeader
import com.zalrevik.smart.buz.protocol.battery.GetRuntimeResponse

class BleRuntimeResponseUpdater(private val address: String, private val notifyData: FLPHeader) :
    Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        currentDevice.upDateDevice(address, notifyData as GetRuntimeResponse)
        LogUtils.e("上报结果 GetRuntimeResponse ${it}")
    }
}
