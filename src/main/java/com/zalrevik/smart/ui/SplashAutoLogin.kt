/*
 * Runs the activity's autoLogin when run is called.
 */
package com.zalrevik.smart.ui

class SplashAutoLogin(private val activity: SplashActivity) {
    fun run() {
        activity.autoLogin()
    }
}
