/*
 * Logs each reported boolean result at error level.
 */
package com.zalrevik.smart.ui

import com.apkfuns.logutils.LogUtils

object BleNotifyResultLogger  : Function1<Boolean,Unit>{
    override fun invoke(it: Boolean) {
        LogUtils.e("上报结果 ${it}")

    }

}
