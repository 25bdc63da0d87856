package com.zalrevik.smart.ui.battery

import android.content.Intent
import android.widget.EditText
import com.zalrevik.smart.R
import com.zalrevik.smart.http.model.DeviceBindBody
import com.zalrevik.smart.support.Servers
import com.zalrevik.smart.support.lastToast
import com.zalrevik.smart.support.nextScreen
import com.zalrevik.smart.support.submitPicker
import com.zalrevik.smart.support.waitUntil
import com.zalrevik.smart.support.webShell
import com.zalrevik.smart.ui.WebViewActivity
import com.zalrevik.smart.ui.cacheDeviceResponse
import com.zalrevik.smart.ui.device.ShareActivity
import com.zalrevik.smart.ui.getEnergyStorageStatusDTOFromCurrentDevice
import com.zalrevik.smart.ui.jsApi
import com.zalrevik.smart.view.NoticeDialogFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A battery's settings and share screens, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class BatterySettingsTest {
    private val server = Servers.app()

    /** Logs the owner in, binds a battery and holds it as the detail screen does. */
    private fun battery(phone: String, ia: String): WebViewActivity {
        val shell = webShell(phone).get()
        runBlocking {
            jsApi.deviceBuz.bindDevice({}, DeviceBindBody("C0:FF:EE:00:07:" + ia.takeLast(2), "271", ia, jsApi.userBuz.getUserInfo().userId, "BAT-1"))
            shell.cacheDeviceResponse("devices")
        }
        energyStorageDeviceAppDTO.value = getEnergyStorageStatusDTOFromCurrentDevice(ia)
        return shell
    }

    /** Answers the notice dialog that the screen opened, typing into it first when text is given. */
    private fun androidx.appcompat.app.AppCompatActivity.confirmNotice(text: String? = null) {
        ShadowLooper.idleMainLooper()
        val notice = supportFragmentManager.fragments.last { it is NoticeDialogFragment }.requireView()
        text?.let { notice.findViewById<EditText>(R.id.et_notice_tip).setText(it) }
        notice.findViewById<android.view.View>(R.id.certain_button).performClick()
    }

    @Test
    fun aBatteryIsSharedWithAKnownUserAndRefusedForAnUnknownName() {
        val ia = "40000701"
        server.addUser("13500000010", "pw")
        battery("13500000009", ia)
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

    @Test
    fun aRenameIsKeptOnTheServerAndAnUnbindRemovesTheBatteryAndReturnsToTheShell() {
        val ia = "40000702"
        battery("13500000011", ia)
        val settings = Robolectric.buildActivity(BatterySettingActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(R.id.ll_change_name).performClick()
        settings.confirmNotice("Garage")
        waitUntil { server.device(ia)!!.get("name").asString == "Garage" }
        settings.findViewById<android.view.View>(R.id.ll_un_bind).performClick()
        settings.confirmNotice()
        assertEquals(WebViewActivity::class.java.name, nextScreen(settings).component!!.className)
        assertNull(server.device(ia))
    }

    @Test
    fun creditsEarnedByReportsAreListedAndAnExchangeSpendsThem() {
        val ia = "40000703"
        battery("13500000012", ia)
        repeat(2) {
            var reported = false
            jsApi.deviceBuz.reportBatteryRuntime(com.zalrevik.smart.buz.protocol.battery.RuntimeReport().ia(ia)) { reported = it }
            waitUntil { reported }
        }
        val credit = runBlocking { jsApi.deviceBuz.getMyCarbonCredit(energyStorageDeviceAppDTO.value!!.deviceId!!) }
        val carbon = Robolectric.buildActivity(com.zalrevik.smart.ui.battery.carbon.CarbonActivity::class.java,
            Intent().putExtra("CarbonCreditData", credit)).setup().get()
        val balance = carbon.findViewById<android.widget.TextView>(R.id.tv_cur)
        assertEquals("2", balance.text.toString())
        val all = carbon.supportFragmentManager.fragments.first { it is com.zalrevik.smart.ui.battery.carbon.CarbonFragment }.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_carbon)
        waitUntil { all.adapter?.itemCount == 2 }
        carbon.findViewById<android.view.View>(R.id.tv_exchange).performClick()
        waitUntil { balance.text.toString() == "0" }
    }

    @Test
    fun aStandbyDelayPickedIsWrittenToTheBatteryOverTheBroker() {
        val ia = "40000704"
        Servers.broker()
        val shell = battery("13500000013", ia)
        server.setWifiOnline(ia, true)
        runBlocking { shell.cacheDeviceResponse("devices") }
        clouddevice.CloudDevice(Servers.BROKER, ia).use { device ->
            waitUntil { jsApi.mqBuz.getMqConnect()[ia] != null }
            val standby = Robolectric.buildActivity(BatterySettingStandbyActivity::class.java).setup().get()
            standby.findViewById<android.view.View>(R.id.ll_set_standby).performClick()
            // The wheel opens at the battery's current delay; it is turned to the first choice.
            submitPicker(0)
            waitUntil { device.received().isNotEmpty() }
            val sent = device.received().last().getJSONObject("data")
            assertEquals("energy_standby_delay", sent.getString("cmd"))
            assertEquals(1800, sent.getInt("deviceStandbyDelay"))
        }
    }
}
