/*
 * Boolean callback that logs a report result, with the same message as ReportResultLogger.
 */
package com.zalrevik.smart.ui

import com.apkfuns.logutils.LogUtils

object SecondReportResultLogger: (Boolean) -> Unit {
    override fun invoke(res: Boolean) =LogUtils.e("上报结果 $res")
}
