/*
 * Boolean callback that logs a report result at error level.
 */
package com.zalrevik.smart.ui

import com.apkfuns.logutils.LogUtils

object ReportResultLogger: (Boolean) -> Unit {
    override fun invoke(res: Boolean) =LogUtils.e("上报结果 $res")
}
