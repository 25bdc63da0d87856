/*
 * Drives the battery screens under Robolectric against the app server from Servers and, for
 * commands that go to the device, a broker with a clouddevice.CloudDevice connected as the
 * battery. Each test first calls battery, which opens the shell for a phone, binds a battery whose
 * MAC ends in the last two characters of ia, refreshes the cached device list and stores the
 * matching status in the shared energyStorageDeviceAppDTO that the settings and detail screens are
 * built after. Tests that need the broker wrap their steps in onTheBroker, which also marks the
 * battery online and waits for the app's connection entry before handing over the device. The test
 * steps then read the JSON the device received, or push reports to it and wait for the screen to
 * redraw.
 */
package com.zalrevik.smart.ui.battery

import android.content.Intent
import android.widget.EditText
import com.zalrevik.smart.R
import com.zalrevik.smart.support.bind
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
import android.widget.ImageView
import android.widget.TextView
import com.zalrevik.smart.view.SwitchButton
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A battery's dashboard, settings and share screens, against the server stand-in and the broker. */
@RunWith(RobolectricTestRunner::class)
class BatterySettingsTest {
    /**
     * The handle used to seed and inspect server state: addUser, setWifiOnline and device(ia) read
     * or change what the app's requests act on.
     */
    private val server = Servers.app()

    /** Logs the owner in, binds a battery and holds it as the detail screen does. */
    private fun battery(phone: String, ia: String): org.robolectric.android.controller.ActivityController<WebViewActivity> {
        // The shell controller is returned so callers can pause, resume or recreate it; the phone
        // decides which account the battery is bound to.
        val shell = webShell(phone)
        // The MAC is built from ia's last two characters, so "40000707" gives C0:FF:EE:00:07:07,
        // the MAC the broker test later passes to jsApi.
        bind("C0:FF:EE:00:07:" + ia.takeLast(2), "271", ia, "BAT-1")
        // Refreshed after bind so the cached device list read on the next line includes the new
        // battery.
        runBlocking { shell.get().cacheDeviceResponse("devices") }
        energyStorageDeviceAppDTO.value = getEnergyStorageStatusDTOFromCurrentDevice(ia)
        return shell
    }

    /** Binds a battery that is online on the broker, as the cloud device stand-in, while [run] runs. */
    private fun onTheBroker(phone: String, ia: String, run: (clouddevice.CloudDevice) -> Unit) {
        // The broker is started first, before the shell or the device connects to it.
        Servers.broker()
        val shell = battery(phone, ia).get()
        // The battery is marked online on the server and the device list cached again, so the
        // app's copy carries the online state.
        server.setWifiOnline(ia, true)
        runBlocking { shell.cacheDeviceResponse("devices") }
        // The device connects to the broker as ia and is closed by use whether run returns or
        // throws; run starts only once jsApi.mqBuz has a connection entry for ia.
        clouddevice.CloudDevice(Servers.BROKER, ia).use { device ->
            waitUntil { jsApi.mqBuz.getMqConnect()[ia] != null }
            run(device)
        }
    }

    /** Answers the notice dialog that the screen opened, typing into it first when text is given. */
    private fun androidx.appcompat.app.AppCompatActivity.confirmNotice(text: String? = null) {
        // Idles the main looper first so a dialog shown through a posted transaction is attached
        // before it is looked up.
        ShadowLooper.idleMainLooper()
        // last picks the most recently added NoticeDialogFragment, so the newest dialog is
        // answered when earlier ones remain; it throws if none is present.
        val notice = supportFragmentManager.fragments.last { it is NoticeDialogFragment }.requireView()
        // Text is typed only when given, as for a rename; the unbind confirmation is answered with
        // none.
        text?.let { notice.findViewById<EditText>(R.id.et_notice_tip).setText(it) }
        notice.findViewById<android.view.View>(R.id.certain_button).performClick()
    }

    @Test
    fun aBatteryIsSharedWithAKnownUserAndRefusedForAnUnknownName() {
        val ia = "40000701"
        // Only 13500000010 is added as a second account, so the share to 13599999999 must be
        // refused first.
        server.addUser("13500000010", "pw")
        battery("13500000009", ia)
        // The device type extra tells ShareActivity the battery flow is wanted.
        val share = Robolectric.buildActivity(ShareActivity::class.java,
            Intent().putExtra(ShareActivity.DEVICE_TYPE, ShareActivity.Companion.DeviceType.BATTERY)).setup().get()
        share.findViewById<EditText>(R.id.tv_user_name).setText("13599999999")
        share.findViewById<android.view.View>(R.id.tv_confirm).performClick()
        // The refusal toast is awaited before the name is changed, so the second click is checked
        // against its own answer.
        waitUntil { lastToast() == "用户不存在" }
        share.findViewById<EditText>(R.id.tv_user_name).setText("13500000010")
        share.findViewById<android.view.View>(R.id.tv_confirm).performClick()
        waitUntil { lastToast() == "已共享给对方" }
        // The server's sharedWith holds only the known user, as a JSON array of one phone number.
        assertEquals("[\"13500000010\"]", server.device(ia)!!.get("sharedWith").toString())
    }

    @Test
    fun aRenameIsKeptOnTheServerAndAnUnbindRemovesTheBatteryAndReturnsToTheShell() {
        val ia = "40000702"
        battery("13500000011", ia)
        // Built without extras, after battery() has set the shared status.
        val settings = Robolectric.buildActivity(BatterySettingActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(R.id.ll_change_name).performClick()
        // The rename is checked on the server and polled, as the request completes after the click
        // returns.
        settings.confirmNotice("Garage")
        waitUntil { server.device(ia)!!.get("name").asString == "Garage" }
        settings.findViewById<android.view.View>(R.id.ll_un_bind).performClick()
        // The unbind dialog takes no text; confirming it must start WebViewActivity and delete the
        // device on the server, so device(ia) then returns null.
        settings.confirmNotice()
        assertEquals(WebViewActivity::class.java.name, nextScreen(settings).component!!.className)
        assertNull(server.device(ia))
    }

    @Test
    fun theRenameAndUnbindDialogsAreBuiltAgainWhenTheScreenIsRotated() {
        val shell = battery("13500000015", "40000706")
        // The controller is kept rather than the activity so the screen can be recreated.
        val settings = Robolectric.buildActivity(BatterySettingActivity::class.java).setup()
        settings.get().findViewById<android.view.View>(R.id.ll_change_name).performClick()
        ShadowLooper.idleMainLooper()
        // The rename dialog is opened and idled before recreating, so the check is that a
        // NoticeDialogFragment is present in the recreated activity's fragment manager.
        settings.recreate()
        assertTrue(settings.get().supportFragmentManager.fragments.any { it is NoticeDialogFragment })
        // The unbind dialog is opened through the bridge and lands on the shell, not on settings.
        jsApi.showUnbind()
        shell.pause().resume()
        ShadowLooper.idleMainLooper()
        // The shell is paused, resumed and idled before it is recreated; an UnbindDialogFragment
        // must then be in the new shell's fragment manager.
        shell.recreate()
        assertTrue(shell.get().supportFragmentManager.fragments.any { it is com.zalrevik.smart.view.UnbindDialogFragment })
    }

    @Test
    fun theSilentModeAndFanSpeedAreWrittenToTheBatteryOverTheBroker() {
        val ia = "40000707"
        onTheBroker("13500000016", ia) { device ->
            fun sent(cmd: String) = device.received().map { it.getJSONObject("data") }.lastOrNull { it.getString("cmd") == cmd }
            // sent maps each received message to its data and takes the last one whose cmd
            // matches, so an earlier command of the same kind never masks the one just sent.
            jsApi.setChargeSilentMode("C0:FF:EE:00:07:07", ia, 1)
            waitUntil { sent("energy_charge_silent_mode") != null }
            // The value is read only after waitUntil sees a matching message, so it belongs to
            // this call: 1 for silent mode and, below, 2 for fan speed.
            assertEquals(1, sent("energy_charge_silent_mode")!!.getInt("chargeSilentMode"))
            jsApi.setFanSpeed("C0:FF:EE:00:07:07", ia, 2)
            waitUntil { sent("energy_fan_speed") != null }
            assertEquals(2, sent("energy_fan_speed")!!.getInt("fanSpeed"))
        }
    }

    @Test
    fun creditsEarnedByReportsAreListedAndAnExchangeSpendsThem() {
        val ia = "40000703"
        battery("13500000012", ia)
        // Two runtime reports are sent one after the other; each waits for its callback to pass
        // true before the next, which gives the balance of 2 checked below.
        repeat(2) {
            var reported = false
            jsApi.deviceBuz.reportBatteryRuntime(com.zalrevik.smart.buz.protocol.battery.RuntimeReport().ia(ia)) { reported = it }
            waitUntil { reported }
        }
        // The credit is fetched by the stored status's deviceId, so battery() must have run first,
        // and it is handed to CarbonActivity as the CarbonCreditData extra.
        val credit = runBlocking { jsApi.deviceBuz.getMyCarbonCredit(energyStorageDeviceAppDTO.value!!.deviceId!!) }
        val carbon = Robolectric.buildActivity(com.zalrevik.smart.ui.battery.carbon.CarbonActivity::class.java,
            Intent().putExtra("CarbonCreditData", credit)).setup().get()
        val balance = carbon.findViewById<android.widget.TextView>(R.id.tv_cur)
        assertEquals("2", balance.text.toString())
        // The listing lives in the first CarbonFragment and its adapter fills after setup, so its
        // count is polled and must reach 2, one entry per report.
        val all = carbon.supportFragmentManager.fragments.first { it is com.zalrevik.smart.ui.battery.carbon.CarbonFragment }.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_carbon)
        waitUntil { all.adapter?.itemCount == 2 }
        // Exchanging spends the whole balance: the shown balance drops from 2 to 0 and the
        // exchanged count starts with 2.
        carbon.findViewById<android.view.View>(R.id.tv_exchange).performClick()
        waitUntil { balance.text.toString() == "0" }
        val exchanged = carbon.supportFragmentManager.fragments.first { it is com.zalrevik.smart.ui.battery.carbon.CarbonFragment }.requireView().findViewById<android.widget.TextView>(R.id.tv_credit_count)
        waitUntil { exchanged.text.toString().startsWith("2") }
    }

    @Test
    fun aStandbyDelayPickedIsWrittenToTheBatteryOverTheBroker() {
        val ia = "40000704"
        onTheBroker("13500000013", ia) { device ->
            val standby = Robolectric.buildActivity(BatterySettingStandbyActivity::class.java).setup().get()
            standby.findViewById<android.view.View>(R.id.ll_set_standby).performClick()
            // The wheel opens at the battery's current delay; it is turned to the first choice.
            submitPicker(0)
            // Only the standby command is expected, so the last received message is the one
            // checked.
            waitUntil { device.received().isNotEmpty() }
            val sent = device.received().last().getJSONObject("data")
            assertEquals("energy_standby_delay", sent.getString("cmd"))
            // The first choice of the wheel is sent as 1800.
            assertEquals(1800, sent.getInt("deviceStandbyDelay"))
        }
    }

    @Test
    fun theDashboardShowsTheBatteryAsReportedAndWritesTheOutputAndLedToIt() {
        val ia = "40000705"
        onTheBroker("13500000014", ia) { device ->
            device.report(JSONObject().put("type", "energy_report").put("iaAddr", ia).put("data", JSONObject()
                .put("cmd", "energy_report").put("soc", 64).put("systemState", 1).put("dischargeACState", 1).put("dischargePower", 35)))
            // The report sent before the screen opened set soc 64, systemState 1, dischargeACState
            // 1 and dischargePower 35, which the checks below read back.
            val detail = Robolectric.buildActivity(BatteryDetailActivity::class.java,
                Intent().putExtra("energyStorageDeviceAppDTO", energyStorageDeviceAppDTO.value)).setup().get()
            // The screen asks the battery for its runtime at start and draws the answer.
            waitUntil { detail.findViewById<TextView>(R.id.tv_power_progress_num).text.toString() == "64" }
            assertEquals("35", detail.findViewById<TextView>(R.id.tv_out_w).text.toString())
            // AC starts checked because the report set dischargeACState to 1; one click must send
            // dischargeACState 0.
            val ac = detail.findViewById<SwitchButton>(R.id.sb_out_ac)
            assertTrue(ac.isChecked)
            ac.performClick()
            fun sent(cmd: String) = device.received().map { it.getJSONObject("data") }.lastOrNull { it.getString("cmd") == cmd }
            waitUntil { sent("energy_discharge_ac_state") != null }
            assertEquals(0, sent("energy_discharge_ac_state")!!.getInt("dischargeACState"))
            // DC is switched on, then the battery reports it off; the answer to the next AC switch
            // leaves the DC switch as reported.
            val dc = detail.findViewById<SwitchButton>(R.id.sb_out_dc)
            // DC is clicked and curDcState is awaited as true before the report with
            // dischargeDCState 0 is sent, so the unchecking comes from the report and not from the
            // click.
            dc.performClick()
            waitUntil { detail.vm.curDcState.value == true }
            device.report(JSONObject().put("type", "energy_report").put("iaAddr", ia).put("data", JSONObject()
                .put("cmd", "energy_report").put("soc", 64).put("systemState", 1).put("dischargeDCState", 0)))
            waitUntil { !dc.isChecked }
            ac.performClick()
            waitUntil { detail.vm.curAcState.value == true }
            // The answer to the second AC click must not set DC back on after the report turned it
            // off.
            assertFalse(dc.isChecked)
            // The LED's mode is lit only when the battery answers.
            fun lit(id: Int) = shadowOf(detail.findViewById<ImageView>(id).background).createdFromResId
            // One LED click sends ledState 2, and iv_led_low shows high_led_bg_circle_42 only once
            // the answer has been drawn.
            detail.findViewById<SwitchButton>(R.id.sb_led).performClick()
            waitUntil { lit(R.id.iv_led_low) == R.drawable.high_led_bg_circle_42 }
            assertEquals(2, sent("energy_led_state")!!.getInt("ledState"))
            // Choosing SOS lights it and sets the low LED's background to the off drawable, so
            // only one mode is lit at a time.
            detail.findViewById<ImageView>(R.id.iv_led_sos).performClick()
            waitUntil { lit(R.id.iv_led_sos) == R.drawable.sos_led_bg_circle_42 }
            assertEquals(R.drawable.off_led_bg_circle_42, lit(R.id.iv_led_low))
            // Switching the system off is sent; the screen turns off when the battery reports it.
            detail.findViewById<android.view.View>(R.id.ll_system_state).performClick()
            // The system state command carries 0; v_battery_off becomes visible only after the
            // report with systemState 0 that follows.
            waitUntil { sent("energy_system_state") != null }
            assertEquals(0, sent("energy_system_state")!!.getInt("systemState"))
            device.report(JSONObject().put("type", "energy_report").put("iaAddr", ia).put("data", JSONObject()
                .put("cmd", "energy_report").put("soc", 64).put("systemState", 0)))
            waitUntil { detail.findViewById<android.view.View>(R.id.v_battery_off).visibility == android.view.View.VISIBLE }
        }
    }
}
