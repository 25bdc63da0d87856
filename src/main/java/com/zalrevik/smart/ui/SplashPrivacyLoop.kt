/*
 * Shows a non-cancelable privacy dialog on the UI thread, then suspends until the listener sets
 * activity.isConfirm.
 */
package com.zalrevik.smart.ui

import com.orhanobut.hawk.Hawk
import com.zalrevik.smart.view.PrivacyDialog

import kotlinx.coroutines.delay

suspend fun waitForPrivacyConfirm(activity: SplashActivity) {
    activity.runOnUiThread {
        PrivacyDialog(activity).setNormalListenerHasDialog(object : PrivacyDialog.NormalListenerHasDialog {
            override fun clicked(isConfirm: Boolean, d: PrivacyDialog?) {
                // The user's choice is persisted, and declining finishes the activity.
                Hawk.put("isConfirm", isConfirm)
                activity.runOnUiThread { d?.dismiss() }
                activity.canRequestPermission = false
                activity.isConfirm = true
                if (!isConfirm) activity.finish()
            }
        }).isCancelable(false).show()
    }
    // The loop polls every 1000 ms. Either button sets isConfirm, so it returns after accept or
    // decline, up to a second later.
    while (!activity.isConfirm) delay(1000)
}
