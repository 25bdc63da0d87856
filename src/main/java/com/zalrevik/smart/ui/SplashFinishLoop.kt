/*
 * Logs a marker, then calls finish on the activity endlessly without suspending.
 */
package com.zalrevik.smart.ui

import com.apkfuns.logutils.LogUtils

suspend fun finishLoop(activity: SplashActivity) {
    LogUtils.e("123")
    while (true) {
        activity.finish()
    }
}
