package com.zalrevik.smart.support

import android.content.Context
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The phone's position comes from AMap; a test hands its listener the fix that AMap would.
 * Set for all tests in robolectric.properties, so they share one sandbox.
 */
@Implements(AMapLocationClient::class)
class AMapFix {
    companion object {
        var listener: AMapLocationListener? = null
    }

    @Implementation
    fun __constructor__(context: Context) {}

    @Implementation
    fun setLocationListener(l: AMapLocationListener) {
        listener = l
    }

    @Implementation
    fun setLocationOption(option: AMapLocationClientOption) {}

    @Implementation
    fun startLocation() {}

    @Implementation
    fun stopLocation() {}
}
