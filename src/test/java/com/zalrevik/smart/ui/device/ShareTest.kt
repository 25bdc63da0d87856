package com.zalrevik.smart.ui.device

import android.content.Intent
import android.widget.EditText
import com.zalrevik.smart.R
import com.zalrevik.smart.http.model.DeviceBindBody
import com.zalrevik.smart.support.Servers
import com.zalrevik.smart.support.lastToast
import com.zalrevik.smart.support.waitUntil
import com.zalrevik.smart.support.webShell
import com.zalrevik.smart.ui.battery.energyStorageDeviceAppDTO
import com.zalrevik.smart.ui.cacheDeviceResponse
import com.zalrevik.smart.ui.getEnergyStorageStatusDTOFromCurrentDevice
import com.zalrevik.smart.ui.jsApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Sharing a battery from its share screen, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ShareTest {
    @Test
    fun aBatteryIsSharedWithAKnownUserAndRefusedForAnUnknownName() {
        val server = Servers.app()
        val ia = "40000701"
        server.addUser("13500000010", "pw")
        val shell = webShell("13500000009").get()
        runBlocking {
            jsApi.deviceBuz.bindDevice({}, DeviceBindBody("C0:FF:EE:00:07:01", "271", ia, jsApi.userBuz.getUserInfo().userId, "BAT-1"))
            shell.cacheDeviceResponse("devices")
        }
        energyStorageDeviceAppDTO.value = getEnergyStorageStatusDTOFromCurrentDevice(ia)
        val share = Robolectric.buildActivity(ShareActivity::class.java,
            Intent().putExtra(ShareActivity.DEVICE_TYPE, ShareActivity.Companion.DeviceType.BATTERY)).setup().get()
        share.findViewById<EditText>(R.id.tv_user_name).setText("13599999999")
        share.findViewById<android.view.View>(R.id.tv_confirm).performClick()
        waitUntil { lastToast() == "用户不存在" }
        share.findViewById<EditText>(R.id.tv_user_name).setText("13500000010")
        share.findViewById<android.view.View>(R.id.tv_confirm).performClick()
        waitUntil { lastToast() == "已共享给对方" }
        assertEquals("[\"13500000010\"]", server.device(ia)!!.get("sharedWith").toString())
    }
}
