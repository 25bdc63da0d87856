/*
 * Handles a permission result. When all permissions are granted, it answers requestAdCodeResult
 * with currentLocation, or else with the value saved in Hawk. Only when both are missing does it
 * ask mLocationService for a new fix. Nothing is reported if any permission is denied.
 */
package com.zalrevik.smart.ui

import com.orhanobut.hawk.Hawk
import com.zalrevik.smart.service.LocationService
import com.zalrevik.smart.service.mLocationService

class RequestAdCodeCallback(private val api: JSApi): (Boolean, List<String>, List<String>) -> Unit {
    override fun invoke(
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        if (allGranted) {
            // The string ",,,,," counts as no location, the same as empty. Hawk.get also returns
            // it as the default when nothing is saved under lastSaveLocation.
            if (currentLocation == ",,,,," || currentLocation.isEmpty()) {
                currentLocation =
                    Hawk.get("lastSaveLocation", ",,,,,")
            }
            if (currentLocation != ",,,,," && currentLocation.isNotEmpty()) {
                api.setResult(
                    SUCCESS,
                    "requestAdCodeResult",
                    currentLocation
                )
            } else {
                // The listener must be set before getLocation so that the result is caught.
                mLocationService?.setOnGetLocationListener(object :
                    LocationService.OnGetLocationListener {
                    // Reports currentLocation as it reads when the listener fires; str is not
                    // used.
                    override fun getLocation(str: String) {
                        api.setResult(
                            SUCCESS,
                            "requestAdCodeResult",
                            currentLocation
                        )
                    }
                })
                mLocationService?.getLocation()
            }
        }
    }
}
