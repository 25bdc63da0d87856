package com.zalrevik.smart.ui.add

import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import clouddevice.CloudDevice
import com.inuker.bluetooth.library.DevicesInRange
import com.zalrevik.smart.base.BATTERY_TYPE
import com.zalrevik.smart.base.CUP_TYPE
import com.zalrevik.smart.buz.protocol.FLPHeader
import com.zalrevik.smart.buz.protocol.StandardHeader
import com.zalrevik.smart.buz.protocol.cmp.GetProductModelRequest
import com.zalrevik.smart.buz.protocol.cmp.GetProductModelResponse
import com.zalrevik.smart.buz.protocol.wifi.GetWifiResponse
import com.zalrevik.smart.buz.protocol.wifi.SetWifiRequest
import com.zalrevik.smart.buz.protocol.wifi.SetWifiResponse
import com.zalrevik.smart.buz.util.CrcUtil
import com.zalrevik.smart.support.inRange
import com.zalrevik.smart.support.waitUntil
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import com.king.zxing.CaptureHelper
import com.zalrevik.smart.ui.InnerWebviewActivity
import com.zalrevik.smart.ui.SIMCardManageActivity
import com.zalrevik.smart.R
import com.zalrevik.smart.support.Servers
import com.zalrevik.smart.support.lastToast
import com.zalrevik.smart.support.nextScreen
import com.zalrevik.smart.support.webShell
import com.zalrevik.smart.ui.WebViewActivity
import com.zalrevik.smart.ui.jsApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import android.app.Activity
import com.zalrevik.smart.util.ClickUtil
import org.robolectric.android.controller.ActivityController
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Adding devices: a cup found by the BLE scan, by type, its Wi-Fi set-up, and a mirror by IMEI. */
@RunWith(RobolectricTestRunner::class)
class AddDeviceTest {
    private val n = next++
    private val cupMac = "C0:FF:EE:00:0A:%02X".format(n)
    private val cupIa = "20000a%02x".format(n)
    /** The Wi-Fi network that the cup was told to join, once it was. */
    private var joined: SetWifiRequest? = null

    private companion object {
        /** The server stand-in lives for the whole run: each test adds devices of its own. */
        var next = 1
    }

    /** The Wi-Fi networks the device holds, by slot: name and password. */
    private val slots = sortedMapOf<Int, Pair<String, String>>()

    /** A device: tells its product model, and reads, keeps and clears its Wi-Fi networks by slot. */
    private fun newDevice(mac: String, ia: String, model: String): (ByteArray) -> Unit = { written ->
        val payload = written.copyOfRange(14, written.size)
        val bytes = when (FLPHeader.getCmd(payload)) {
            // The model's answer: its command, the text's length, the text, in a frame with its CRC.
            GetProductModelRequest.cmd -> model.toByteArray().let { text ->
                val body = byteArrayOf(GetProductModelResponse.cmd.toByte(), text.size.toByte()) + text
                byteArrayOf(0x80.toByte(), 0) + CrcUtil.crc16_modbus(body) + body
            }
            0x11 -> SetWifiRequest.valueOf(payload).let { network ->
                joined = network
                val slot = FLPHeader.getSubBytes(payload)[1].toInt()
                if (network.ssid.isEmpty()) slots.remove(slot) else slots[slot] = network.ssid to network.pwd
                SetWifiResponse(SetWifiResponse.RESULT_SUC).toBytes()
            }
            0x12 -> FLPHeader.getSubBytes(payload)[1].toInt().let { slot ->
                slots[slot]?.let { GetWifiResponse(GetWifiResponse.RESULT_SUC, slot, 0, it.first, it.second) }
                    ?: GetWifiResponse(GetWifiResponse.RESULT_FAILED_NO, slot, 0, "", "")
            }.toBytes()
            else -> null
        }
        if (bytes != null) DevicesInRange.send(mac, StandardHeader(1, 1, bytes.size, 0x05, 25, ia.toLong(16), 0xFFFFFFFFL).toBytes() + bytes)
    }

    @Before
    fun newProcess() {
        // A new process: no taps remembered from an earlier test.
        (ClickUtil::class.java.getDeclaredField("lastClickMap").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun outOfRange() = DevicesInRange.clear()

    /** Opens the screen that [from] started; [from], when it finished, is closed as the system closes it. */
    private inline fun <reified T : Activity> opened(from: ActivityController<*>, seconds: Long = 20): ActivityController<T> {
        val intent = nextScreen(from.get(), seconds)
        if (from.get().isFinishing) from.pause().stop().destroy()
        return Robolectric.buildActivity(T::class.java, intent).setup()
    }

    /** Scans from the add screen as the shell opens it and returns the screen once the scan has ended. */
    private fun scanned(shell: ActivityController<WebViewActivity>): ActivityController<ToAddActivity> {
        jsApi.toAddDevice()
        return opened<ToAddActivity>(shell).also { ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS) }
    }

    /** Opens the search of a device tile on the add screen and returns the list of what it found. */
    private fun foundByTile(toAdd: ActivityController<ToAddActivity>, tile: Int): ActivityController<BleSearchResultActivity> {
        toAdd.get().findViewById<View>(tile).performClick()
        val search = opened<OtherDeviceSearchActivity>(toAdd)
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        return opened<BleSearchResultActivity>(search)
    }

    /** Picks the Wi-Fi network the phone sees on the set-up screen, types its password and goes on. */
    private fun setUpWifi(setUp: SetDeviceWiFiActivity, ia: String) {
        waitUntil { setUp.ia == ia }
        // Location is already allowed, so the screen read the Wi-Fi list as it opened.
        setUp.findViewById<Spinner>(R.id.wifi_ssid).setSelection(1)
        setUp.findViewById<EditText>(R.id.wifi_pwd).setText("secret-88")
        setUp.findViewById<View>(R.id.next_step).performClick()
    }

    @Test
    fun aCupFoundByTheScanIsBoundAndSetUpOnWifiAndABoundOneIsRefused() {
        Servers.broker()
        inRange("CUP-S1", cupMac, newDevice(cupMac, cupIa, "CUP-S1"))
        inRange("HEADPHONES", "C0:FF:EE:00:0B:%02X".format(n)) {}
        val wifi = ScanResult().apply { SSID = "Home"; capabilities = "[WPA2-PSK]" }
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager::class.java)).setScanResults(listOf(wifi))
        val shell = webShell("137000010%02d".format(n))
        val toAdd = scanned(shell)
        assertEquals(listOf("CUP-S1"), toAdd.get().adapter.data.map { it.name })
        toAdd.get().adapter.selectClickListener!!.click(cupMac, "CUP-S1")
        val setUp = opened<SetDeviceWiFiActivity>(toAdd)
        assertEquals(CUP_TYPE, setUp.get().intent.getStringExtra("typeId"))
        setUpWifi(setUp.get(), cupIa)
        waitUntil { Servers.app().device(cupIa) != null }
        assertEquals(cupMac, Servers.app().device(cupIa)!!.get("bleMac").asString)
        assertEquals("CUP-S1", Servers.app().device(cupIa)!!.get("deviceModelName").asString)

        // The set-up writes the network typed to the cup, and the cup comes online on the cloud.
        val connect = opened<ConnectBleActivity>(setUp).get()
        waitUntil { joined != null }
        assertEquals("Home", joined!!.ssid)
        assertEquals("secret-88", joined!!.pwd)
        CloudDevice(Servers.BROKER, cupIa).use {
            // The app has subscribed to the cup's messages by now.
            Thread.sleep(500)
            it.report(JSONObject().put("data", JSONObject().put("cmd", "line").put("iaAddr", cupIa).put("state", 1)))
            val result = nextScreen(connect)
            assertEquals(AddDeviceResultActivity::class.java.name, result.component!!.className)
            assertTrue(result.getBooleanExtra("result", false))
        }

        scanned(shell).get().adapter.selectClickListener!!.click(cupMac, "CUP-S1")
        waitUntil { lastToast() == "设备已绑定$cupMac" }
    }

    @Test
    fun addingByTypeListsOnlyThatTypeAndACleanerThatStaysOfflineEndsOnTheFailureScreen() {
        val cleanerMac = "C0:FF:EE:00:0C:%02X".format(n)
        val cleanerIa = "30000c%02x".format(n)
        inRange("CUP-S1", cupMac, newDevice(cupMac, cupIa, "CUP-S1"))
        inRange("CLEANER-A", cleanerMac, newDevice(cleanerMac, cleanerIa, "CLEANER-A"))
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager::class.java))
            .setScanResults(listOf(ScanResult().apply { SSID = "Office"; capabilities = "[WPA2-PSK]" }))
        val toAdd = scanned(webShell("137000011%02d".format(n)))
        val found = foundByTile(toAdd, R.id.air_cleaner_device)
        val list = found.get().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.ble_list).adapter as BleDataAdapter
        assertEquals(listOf("CLEANER-A"), list.data.map { it.name })
        list.selectClickListener!!.click(0)
        val setUp = opened<SetDeviceWiFiActivity>(found)
        setUpWifi(setUp.get(), cleanerIa)
        val connect = opened<ConnectBleActivity>(setUp).get()
        waitUntil { joined?.ssid == "Office" }
        // The cleaner never comes online: after ten seconds the set-up ends on the failure screen.
        val result = nextScreen(connect, seconds = 30)
        assertEquals(AddDeviceResultActivity::class.java.name, result.component!!.className)
        assertEquals(false, result.getBooleanExtra("result", true))
        assertEquals("257", Servers.app().device(cleanerIa)!!.get("deviceTypeId").asString)
    }

    @Test
    fun theBatteryTileListsABatteryInRangeAndBindsIt() {
        val batteryMac = "C0:FF:EE:00:0D:%02X".format(n)
        val batteryIa = "40000d%02x".format(n)
        inRange("YF 12501-A", batteryMac, newDevice(batteryMac, batteryIa, "YF 12501"))
        // The phone sees no Wi-Fi network.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager::class.java)).setScanResults(emptyList())
        val found = foundByTile(scanned(webShell("137000014%02d".format(n))), R.id.battery_device)
        val list = found.get().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.ble_list).adapter as BleDataAdapter
        assertEquals(listOf("YF 12501-A"), list.data.map { it.name })
        list.selectClickListener!!.click(0)
        val setUp = opened<SetDeviceWiFiActivity>(found).get()
        waitUntil { setUp.ia == batteryIa }
        setUp.findViewById<View>(R.id.skip).performClick()
        waitUntil { Servers.app().device(batteryIa) != null }
        assertEquals(BATTERY_TYPE, Servers.app().device(batteryIa)!!.get("deviceTypeId").asString)
    }

    @Test
    fun aTypedImeiBindsTheMirrorAndAFourteenDigitOneIsRefused() {
        val shell = webShell("13200000001").get()
        val me = runBlocking { jsApi.userBuz.getUserInfo() }
        ManualInputActivity.open(shell, me.userId)
        val input = Robolectric.buildActivity(ManualInputActivity::class.java, nextScreen(shell)).setup().get()
        input.findViewById<EditText>(R.id.et_imei).setText("86123456789012")
        input.findViewById<android.view.View>(R.id.commit).performClick()
        assertEquals(input.getString(R.string.no_regex_imei), lastToast())
        assertNull(Servers.app().device("86123456789012"))

        input.findViewById<EditText>(R.id.et_imei).setText("861234567890123")
        input.findViewById<android.view.View>(R.id.commit).performClick()
        assertEquals(WebViewActivity::class.java.name, nextScreen(input).component!!.className)
        assertEquals("256", Servers.app().device("861234567890123")!!.get("deviceTypeId").asString)
    }

    @Test
    fun aScannedQrBindsTheMirrorAndTheSimIsActivatedOrShownByItsState() {
        val shell = webShell("137000012%02d".format(n))
        val imei = "8612345678902%02d".format(n)
        ScanActivity.open(shell.get(), true)
        val bound = opened<ScanActivity>(shell)
        waitUntil { runCatching { bound.get().userInfoData }.isSuccess }
        assertTrue(CaptureHelper.active().onScanned(imei))
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("256", Servers.app().device(imei)!!.get("deviceTypeId").asString)
        // Activate the SIM now: the scanner opens again for the card's QR code.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.certain_button).performClick()
        val activation = opened<ScanActivity>(bound)
        assertEquals(ScanActivity.Companion.SCANNING_TYPE.Activation, activation.get().currentAction)
        waitUntil { runCatching { activation.get().userInfoData }.isSuccess }
        // A new card goes to the operator's activation page; an activated one is only shown.
        CaptureHelper.active().onScanned("https://sim.example/activate?num=8986000000000000${n}01")
        val page = nextScreen(shell.get())
        assertEquals(InnerWebviewActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("htmlId")!!.startsWith("https://sim.example/activate?num=8986000000000000${n}01&mobile=137000012%02d".format(n)))
        Servers.app().setSimCard("8986000000000000${n}02", 4)
        CaptureHelper.active().onScanned("https://sim.example/activate?num=8986000000000000${n}02")
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.notice_tip)?.text?.endsWith("已停用") == true }

        Servers.app().setSimCard("8986000000000000${n}03", 3)
        jsApi.toActivationSIM("8986000000000000${n}03")
        val card = opened<SIMCardManageActivity>(shell).get()
        waitUntil { card.findViewById<TextView>(R.id.card_state_tv).text.toString() == "已激活" }
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.activated_layout).visibility)
    }

    @Test
    fun theDevicesWifiNetworksAreReadOneIsAddedAndOneDeleted() {
        inRange("CUP-S1", cupMac, newDevice(cupMac, cupIa, "CUP-S1"))
        slots[0] = "Home" to "homepass1"
        val shell = webShell("137000013%02d".format(n))
        jsApi.connectDevice(CUP_TYPE, cupIa, cupMac)
        waitUntil { jsApi.isBleConnect(cupMac) }
        // The page offers the device's networks once the shell holds the user.
        waitUntil { jsApi.userInfoData != null }
        jsApi.toNetworkConfiguration(cupMac, cupIa, CUP_TYPE.toLong().toString(16))
        val screen = opened<WifiChangeActivity>(shell).get()
        fun networks() = screen.adapter.getWifiEntities().map { it.wifi_ssid }
        waitUntil { screen.canAdd }
        assertEquals(listOf("Home"), networks())
        /** The row at this position as the list shows it, opened. */
        fun row(position: Int) = screen.adapter.createViewHolder(screen.listView, position).also {
            screen.adapter.bindViewHolder(it, position)
            it.expandableLayout.headerLayout.performClick()
        }

        // A new network goes to the first free slot and is written with the others.
        screen.findViewById<View>(R.id.add).performClick()
        row(1).run {
            wifi_ssid.setText("Cafe")
            wifi_pwd.setText("cafepass9")
        }
        screen.findViewById<View>(R.id.connect).performClick()
        waitUntil { slots[1] == ("Cafe" to "cafepass9") && networks() == listOf("Home", "Cafe") }

        row(0).delete.performClick()
        waitUntil { networks() == listOf("Cafe") }
        assertEquals(setOf(1), slots.keys)
    }
}
