/*
 * Stores the ad fetch result when the fetch succeeds: a returned entity is saved under AD_MESSAGE
 * and the activity is flagged, a null entity deletes any stored ad, and a failure changes nothing.
 */
package com.zalrevik.smart.ui

import com.orhanobut.hawk.Hawk
import com.zalrevik.smart.http.model.StartADEntity

class SplashAdCallback(private val activity: SplashActivity) :
    (Boolean, StartADEntity?) -> Unit {
    override fun invoke(success: Boolean, entity: StartADEntity?) {
        if (success) {
            if (entity != null) {
                activity.isGetAdSuccess = true
                Hawk.put(AD_MESSAGE, entity)
            } else {
                Hawk.delete(AD_MESSAGE)
            }

        }
    }
}
