/*
 * Drives one location fix through the location service. With a logged-in web shell and fine
 * location granted, the page asks for its area code, and the listener that AMapFix captured
 * receives a fix. The test checks the stored location, the reply in the page, and the user's code
 * and latitude on the app server.
 */
package com.zalrevik.smart.service

import android.Manifest
import com.amap.api.location.AMapLocation
import com.orhanobut.hawk.Hawk
import com.zalrevik.smart.support.AMapFix
import com.zalrevik.smart.support.Servers
import com.zalrevik.smart.support.lastPageCall
import com.zalrevik.smart.support.waitUntil
import com.zalrevik.smart.support.webShell
import com.zalrevik.smart.ui.currentLocation
import com.zalrevik.smart.ui.jsApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationTest {
    @Test
    fun aFixBecomesTheCurrentLocationAndTheAreaCodeThatThePageAskedFor() {
        val phone = "13300000011"
        webShell(phone)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Both the in-memory and the saved location are cleared, so the assertion can only see
        // this fix.
        currentLocation = ""
        Hawk.delete("lastSaveLocation")
        mLocationService = Robolectric.buildService(LocationService::class.java).create().get()
        jsApi.requestAdCode()
        AMapFix.listener!!.onLocationChanged(AMapLocation("gps").apply {
            errorCode = 0
            longitude = 121.5
            latitude = 31.25
            adCode = "310115"
            province = "上海市"
            city = ""
        })
        // The province loses its trailing 市, and with an empty city, 直辖市 takes the city's place
        // after longitude, latitude and area code.
        assertEquals("121.5,31.25,310115,上海,直辖市", currentLocation)
        waitUntil { lastPageCall().orEmpty().contains("requestAdCodeResult") && lastPageCall()!!.contains("310115") }
        waitUntil { Servers.app().user(phone)?.get("code")?.asString == "310115" }
        assertEquals(31.25, Servers.app().user(phone)!!.get("lat").asDouble, 0.0)
    }
}
