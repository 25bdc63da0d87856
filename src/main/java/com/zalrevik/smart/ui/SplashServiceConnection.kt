/*
 * Stores the bound location service in the shared mLocationService. A binder of any other type
 * stores null, and disconnecting leaves the stored reference as it was.
 */
package com.zalrevik.smart.ui

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.zalrevik.smart.service.LocationService
import com.zalrevik.smart.service.mLocationService

class SplashServiceConnection : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        try {
            mLocationService = (service as? LocationService.LocationBinder)?.service
        } catch (e: Exception) {

        }
    }

    override fun onServiceDisconnected(name: ComponentName) {

    }

}
