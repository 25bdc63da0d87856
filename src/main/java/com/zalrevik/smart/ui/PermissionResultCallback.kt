/*
 * Final result callback of the splash permission request. It caches device identifiers in Hawk and
 * sends a one-time "active" event on first launch. It then marks permissions as granted and, if
 * the ad has already finished, leaves the splash for WebViewActivity or LoginActivity.
 */
package com.zalrevik.smart.ui

import com.blankj.utilcode.util.EncryptUtils
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.orhanobut.hawk.Hawk

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PermissionResultCallback(
    val activity: SplashActivity
) : (Boolean, List<String>, List<String>) -> Unit {
    override fun invoke(isAllGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        // Identifier reads can throw; runCatching drops the failure so navigation still runs. The
        // IMEI is stored only as an MD5 hash.
        runCatching {
            Hawk.put("OAID", DeviceIdentifier.getOAID(activity))
            Hawk.put("IMEI", EncryptUtils.encryptMD5(DeviceIdentifier.getIMEI(activity).toByteArray()))
        }
        // The default of true makes a fresh install count as first open. The flag is cleared
        // before the launch, so the event is sent only once.
        if (Hawk.get("APP_FIRST_OPEN", true)) {
            Hawk.put("APP_FIRST_OPEN", false)
            // The empty handler swallows any push failure.
            GlobalScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                //激活
                activity.userBuz.push2ByteCode("active")
            }
        }
        activity.allGranted = true
        // If the ad is still running, only allGranted is set here and no navigation happens.
        if (activity.adFinishFlag) {
            if (loginFlag) {
                WebViewActivity.open(activity, id = activity.id)
            } else {
                LoginActivity.open(activity,)
            }
            activity.finish()
        }
    }
}
