/*
 * Forward-to-settings callback of the PermissionX request on SplashActivity: it logs the
 * activity's ad-finish flag and sets allGranted to true without opening settings, whatever was
 * denied.
 */
package com.zalrevik.smart.ui

import com.apkfuns.logutils.LogUtils
import com.permissionx.guolindev.ForwardToSettingsScope

class ForwardToSettingsCallback(
    val activity: SplashActivity
) : (ForwardToSettingsScope, List<String>) -> Unit {
    override fun invoke(scope: ForwardToSettingsScope, deniedList: List<String>) {
        LogUtils.e("onForwardToSettings ${activity.adFinishFlag}")
        //todo 比如向用户解释需要手动去系统设置页面打开某些权限
        activity.allGranted = true
    }
}
