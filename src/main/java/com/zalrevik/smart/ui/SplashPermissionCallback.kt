/*
 * Handles the permission result by marking the activity as granted. If the ad countdown has
 * already finished, it opens the web view when loginFlag is set or the login screen otherwise,
 * launches finishLoop, and closes the splash.
 */
package com.zalrevik.smart.ui

import com.apkfuns.logutils.LogUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SplashPermissionCallback(private val activity: SplashActivity) :
    (Boolean, MutableList<String>, MutableList<String>) -> Unit {
    override fun invoke(
        allGranted: Boolean,
        grantedList: MutableList<String>,
        deniedList: MutableList<String>
    ) {
        LogUtils.e("Result ${activity.allGranted} $allGranted")
        // This is set to true even when allGranted is false, so the countdown's onFinish will also
        // navigate.
        activity.allGranted = true
        if (activity.adFinishFlag) {
            if (loginFlag) {
                WebViewActivity.open(activity, activity.id)
            } else {
                LoginActivity.open(activity)
            }
            GlobalScope.launch {
                finishLoop(activity)
            }
            activity.finish()
        }
    }
}
