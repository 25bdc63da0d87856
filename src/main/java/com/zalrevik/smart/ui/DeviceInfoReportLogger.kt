/*
 * Boolean callback that logs the result of a DeviceInfoReport upload.
 */
package com.zalrevik.smart.ui

import com.apkfuns.logutils.LogUtils

object DeviceInfoReportLogger: (Boolean) -> Unit {
    override fun invoke(res: Boolean) =LogUtils.e("上报结果 DeviceInfoReport $res")
}
