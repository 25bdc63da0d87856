/*
 * Location callback that ignores the string it receives and reports the top-level currentLocation
 * as requestAdCodeResult.
 */
package com.zalrevik.smart.ui

import com.zalrevik.smart.service.LocationService

class RequestAdCodeLocationListener(private val api: JSApi) : LocationService.OnGetLocationListener {
    override fun getLocation(result: String) {
        api.setResult(SUCCESS, "requestAdCodeResult", currentLocation)
    }
}
