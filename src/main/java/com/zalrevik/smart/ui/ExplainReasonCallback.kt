/*
 * Explain-reason callback of the PermissionX request on SplashActivity: it logs the activity's
 * ad-finish flag and sets allGranted to true whatever the denied list holds.
 */
package com.zalrevik.smart.ui

import com.apkfuns.logutils.LogUtils
import com.permissionx.guolindev.ExplainReasonScope

class ExplainReasonCallback(
    val activity: SplashActivity
) : (ExplainReasonScope, List<String>) -> Unit {
    override fun invoke(scope: ExplainReasonScope, deniedList: List<String>) {
        LogUtils.e("onExplainRequestReason ${activity.adFinishFlag}")
        //todo 比如向用户解释为什么需要读取手机权限
        activity.allGranted = true
    }
}
