/*
 * Tests the JS bridge's device commands when the only path to a device is the MQ broker. Setup
 * brings up the broker, signs in a web shell, binds a cup to that user, marks it online on the app
 * server, refreshes the shell's cached device list, and opens a CloudDevice on the broker that
 * plays the cup. Each test calls jsApi as the page would, waits on lastPageCall for the callback
 * the page would receive, and checks what the device got through received(); messages the device
 * starts itself go in through report().
 */
package com.zalrevik.smart.buz

import clouddevice.CloudDevice
import com.zalrevik.smart.support.bind
import com.zalrevik.smart.support.Servers
import com.zalrevik.smart.support.lastPageCall
import com.zalrevik.smart.support.lastToast
import com.zalrevik.smart.support.waitUntil
import com.zalrevik.smart.support.webShell
import com.zalrevik.smart.ui.WebViewActivity
import com.zalrevik.smart.ui.cacheDeviceResponse
import com.zalrevik.smart.ui.jsApi
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Device commands over the cloud link (MqBuz on the broker) with no BLE link. */
@RunWith(RobolectricTestRunner::class)
class MqLinkTest {
    /**
     * JUnit makes a new instance for each test, so each test takes the next n: with n = 1 ia is
     * "20000501", and with n = 10 ia ends in "0a" and mac in "0A", the lowercase and uppercase hex
     * of the same number.
     */
    private val n = next++
    private val ia = "200005%02x".format(n)
    private val mac = "C0:FF:EE:00:05:%02X".format(n)
    private lateinit var shell: WebViewActivity
    private lateinit var cup: CloudDevice

    @Before
    fun cupOnline() {
        Servers.broker()
        shell = webShell("13700000005").get()
        bind(mac, "258", ia, "CUP-5")
        // The cup is bound and marked online before cacheDeviceResponse refreshes the list; the
        // offline test flips the flag and refreshes again so the app sees the change.
        Servers.app().setWifiOnline(ia, true)
        runBlocking { shell.cacheDeviceResponse("devices") }
        cup = CloudDevice(Servers.BROKER, ia)
    }

    @After
    fun offline() = cup.close()

    private companion object {
        /** The server stand-in lives for the whole run: each test binds a cup of its own. */
        var next = 1
    }

    @Test
    fun aCupCommandGoesThroughTheBrokerAndItsAnswerReachesThePage() {
        // Waits until the app's MQ link lists this ia with "258", the type passed to bind, before
        // sending any command.
        waitUntil { jsApi.mqBuz.getMqConnect()[ia] == "258" }
        jsApi.setCupTemperature(mac, ia, 65, 2)
        // Only a callback whose first argument is 0 meets the wait; 65 must then appear both in
        // the page call and in data.setTemperature of the last message the cup received.
        waitUntil { lastPageCall()?.startsWith("setCupTemperatureResultHome(0") == true }
        assertTrue(lastPageCall()!!.contains("65"))
        assertEquals(65, cup.received().last().getJSONObject("data").getInt("setTemperature"))
    }

    @Test
    fun twoRemindersSetOnTheCupAreReadBackAsTwo() {
        waitUntil { jsApi.mqBuz.getMqConnect()[ia] == "258" }
        jsApi.setCupRemindDrink(mac, ia, 0, "08:30", true, "Tea")
        waitUntil { lastPageCall()?.contains("Tea") == true }
        jsApi.setCupRemindDrink(mac, ia, 1, "15:00", true, "Water")
        waitUntil { lastPageCall()?.contains("Water") == true }
        // A later visit to the reminders page, in a new process: the app knows none until it reads them.
        jsApi.currentRemindClockMap.clear()
        jsApi.getCupRemindDrink(mac, ia, 0)
        jsApi.getCupRemindDrink(mac, ia, 1)
        // Waits until the cup got two messages of type "getting", one per read; the sleep and
        // idleMainLooper then run anything queued on the main looper, such as the page callback,
        // before the check. The single result call lists both reminders.
        waitUntil { cup.received().count { it.optString("type") == "getting" } == 2 }
        Thread.sleep(500)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertTrue(lastPageCall()!!.startsWith("getAllCupRemindDrinkResult(0"))
        assertTrue(lastPageCall()!!.contains("Tea") && lastPageCall()!!.contains("Water"))
    }

    @Test
    fun aMessageTheRecommendSwitchAndADrinkTargetAreSetOnTheCupAndTheirAnswersReachThePage() {
        waitUntil { jsApi.mqBuz.getMqConnect()[ia] == "258" }
        jsApi.pushCupMsg(mac, ia, "Drink water")
        waitUntil { lastPageCall()?.startsWith("pushCupMsgResult(0") == true }
        assertTrue(lastPageCall()!!.contains("Drink water"))
        jsApi.setCupRecommendEnable(mac, ia, "true")
        waitUntil { lastPageCall()?.startsWith("setCupRecommendEnableResult(0") == true }
        assertEquals("recommend_enable", cup.received().last().getJSONObject("data").getString("cmd"))
        jsApi.setCupDrinkTarget(mac, ia, "1800")
        waitUntil { lastPageCall()?.startsWith("setCupDrinkTargetResult(0") == true }
        assertTrue(lastPageCall()!!.contains("1800"))
        assertEquals("setting", cup.received().last().getString("type"))
    }

    @Test
    fun theCupsInfoReachesThePageWithTheCupsMode() {
        waitUntil { jsApi.mqBuz.getMqConnect()[ia] == "258" }
        // The app subscribes on its MQ worker after it lists the cup: the cup reports until the app hears it.
        waitUntil {
            // The report is sent again on every poll; mode goes in as the number 2, but the page
            // call must carry it as the string "2".
            cup.report(JSONObject().put("data", JSONObject().put("cmd", "cup_info").put("mode", 2)))
            lastPageCall()?.startsWith("getCupDeviceInfoResult(0") == true
        }
        assertTrue(lastPageCall()!!.contains("""\"mode\":\"2\""""))
    }

    @Test
    fun aLinkDroppedAsTheAppSubscribesIsSubscribedAgainWhenItReconnects() {
        // Local helper that repeats a cup_info report with the given mode until the page shows
        // that mode; using 1 and then 3 keeps the second wait from being met by the callback left
        // from the first.
        fun cupHeard(mode: Int) = waitUntil {
            cup.report(JSONObject().put("data", JSONObject().put("cmd", "cup_info").put("mode", mode)))
            lastPageCall()?.contains("""\"mode\":\"$mode\"""") == true
        }
        cupHeard(1)
        // The app leaves the broker and comes back; the link drops as it subscribes to the cup.
        jsApi.mqBuz.unRegister()
        // The drop is armed for the topic device/<ia>/up, for example device/20000501/up, before
        // the refresh that makes the app subscribe again, so cupHeard(3) passes only if the app
        // subscribes again once the link is back.
        Servers.dropAppLinkAtSubscription("device/$ia/up")
        runBlocking { shell.cacheDeviceResponse("devices") }
        cupHeard(3)
    }

    @Test
    fun anOnlineCupIsUpdatedThroughTheServerAndTheScreenClosesWhenItReportsDone() {
        waitUntil { jsApi.mqBuz.getMqConnect()[ia] == "258" }
        // Version 3 for type 258 with a 16-byte image, one above the version 2 the cup reports
        // next.
        Servers.app().setFirmware("258", "3", ByteArray(16))
        val deviceId = Servers.app().device(ia)!!.get("deviceId").asString
        // The cup runs version 2.
        cup.report(JSONObject().put("type", "version").put("data", JSONObject().put("cmd", "version").put("version", 2)))
        jsApi.toBleUpdate(mac, ia, "258", deviceId)
        val update = org.robolectric.Robolectric.buildActivity(com.zalrevik.smart.ui.DeviceUpdateActivity::class.java,
            com.zalrevik.smart.support.nextScreen(shell)).setup().get()
        val commit = update.findViewById<android.view.View>(com.zalrevik.smart.R.id.commit)
        // commit is clicked only once it is visible; after the click the server must record an OTA
        // update for deviceId, and a progress report of 100 from the cup must make the screen
        // finish.
        waitUntil { commit.visibility == android.view.View.VISIBLE }
        commit.performClick()
        waitUntil { Servers.app().otaUpdate(deviceId) != null }
        cup.report(JSONObject().put("type", "upgradeProgress").put("data", JSONObject().put("upgradeProgress", 100)))
        waitUntil { update.isFinishing }
    }

    @Test
    fun aCroppedPictureForAnOnlineCupIsUploadedAndItsAddressSentOverTheBroker() {
        waitUntil { jsApi.mqBuz.getMqConnect()[ia] == "258" }
        // The cup chosen on the page, and the picture the phone's crop screen wrote.
        jsApi.currentCupIAaddr = ia
        jsApi.currentCupMac = mac
        // 700 bytes with a known pattern: byte i is 3i truncated to a byte, so byte 86 is 258,
        // stored as 2.
        val picture = ByteArray(700) { (it * 3).toByte() }
        val cropped = java.io.File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, "jfCrop_cup.jpeg").apply { writeBytes(picture) }
        jsApi.sendPicture2Cup(cropped.path)
        waitUntil { lastPageCall()?.startsWith("sendPicture2CupResult(0") == true }
        val sent = cup.received().last().getJSONObject("data")
        assertEquals("cup_picture", sent.getString("cmd"))
        // The cup fetches the picture from the address it was given.
        org.junit.Assert.assertArrayEquals(picture, java.net.URL(sent.getString("cup_picture")).readBytes())
    }

    @Test
    fun anUnaskedReportIsHandledAndUnRegisterStopsDelivery() {
        waitUntil { jsApi.mqBuz.getMqConnect()[ia] == "258" }
        Thread.sleep(300)
        // data here is a JSON string rather than a nested object, unlike the cup_info reports
        // above.
        cup.report(JSONObject().put("type", "drink_volume_report").put("data", JSONObject().put("drinkVolume", 250).toString()))
        waitUntil { lastPageCall()?.startsWith("cupDrinkVolumeReport(0") == true }
        // After unRegister a second report of 500 is sent; once the sleep and the main-looper
        // drain are done, the last page call must still carry 250, so nothing from the second
        // report reached the page.
        jsApi.mqBuz.unRegister()
        Thread.sleep(300)
        cup.report(JSONObject().put("type", "drink_volume_report").put("data", JSONObject().put("drinkVolume", 500).toString()))
        Thread.sleep(500)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertTrue(lastPageCall()!!.contains("250"))
    }

    @Test
    fun aDeviceThatIsNotOnlineGetsTheOfflineAnswer() {
        Servers.app().setWifiOnline(ia, false)
        runBlocking { shell.cacheDeviceResponse("devices") }
        // With the cup marked offline, the command must end in the device_offline toast and the
        // cup's received list must stay empty.
        jsApi.setCupTemperature(mac, ia, 40, 1)
        waitUntil { lastToast() == shell.getString(com.zalrevik.smart.R.string.device_offline) }
        assertTrue(cup.received().isEmpty())
    }

    @Test
    fun aReminderAddedIsReadBackInTheList() {
        waitUntil { jsApi.mqBuz.getMqConnect()[ia] == "258" }
        jsApi.addCupRemindDrink(mac, ia, 0, "08:05", true, "Drink")
        // Adding a reminder is answered with the full list callback, which must include the new
        // 08:05 "Drink" entry, while the cup gets a remind_clock command.
        waitUntil { lastPageCall()?.startsWith("getAllCupRemindDrinkResult(0") == true }
        assertTrue(lastPageCall()!!.contains("08:05") && lastPageCall()!!.contains("Drink"))
        assertEquals("remind_clock", cup.received().last().getJSONObject("data").getString("cmd"))
    }

    @Test
    fun aPurifierPowerLevelAndFilterResetGoThroughTheBrokerAndTheirAnswersReachThePage() {
        // The purifier gets prefix 300005 for its ia and 06 in its mac, so it differs from this
        // test's cup; use closes its CloudDevice when the block ends.
        val airIa = "300005%02x".format(n)
        val airMac = "C0:FF:EE:00:06:%02X".format(n)
        bind(airMac, "257", airIa, "AIR-5")
        Servers.app().setWifiOnline(airIa, true)
        runBlocking { shell.cacheDeviceResponse("devices") }
        CloudDevice(Servers.BROKER, airIa).use { air ->
            waitUntil { jsApi.mqBuz.getMqConnect()[airIa] == "257" }
            jsApi.setPowerLevel(airMac, airIa, 3)
            waitUntil { lastPageCall()?.startsWith("setPowerLevelResult(0") == true }
            assertEquals(3, air.received().last().getJSONObject("data").getInt("level"))
            assertTrue(lastPageCall()!!.contains("""\"powerLevel\":3"""))
            // A filter reset: the page is told the life the filter has now.
            jsApi.setAirFilterLife(airMac, airIa)
            waitUntil { lastPageCall()?.startsWith("setAirFilterLifeResult(0") == true }
            assertTrue(lastPageCall()!!.contains("""\"filterLife\":100"""))
        }
    }

    @Test
    fun theMirrorIsCommandedOverTheBrokerAndItsAnswersAndFenceAlarmsReachThePage() {
        // Decimal n fills the last two digits: n = 3 gives "861234567890503".
        val imei = "8612345678905%02d".format(n)
        // wifiFlag is set only in the server's mirror state and never in a mirror report, so its
        // presence in the last page call shows that getAllSwitchState read the server.
        Servers.app().mirrorState(imei).addProperty("wifiFlag", true)
        CloudDevice(Servers.BROKER, imei).use { mirror ->
            jsApi.connectDevice(imei)
            Thread.sleep(500)
            fun sent() = mirror.received().last().getJSONObject("data")
            jsApi.setRearviewMirrorState("dog", true, imei)
            waitUntil { mirror.received().isNotEmpty() }
            assertEquals("dog", sent().getString("cmd"))
            // The switch value true goes out as 1.
            assertEquals(1, sent().getInt("value"))
            // The mirror answers with all its switches.
            mirror.report(JSONObject().put("data", JSONObject().put("cmd", "mirror_config").put("dog", true).put("camera", true)))
            waitUntil { lastPageCall()?.startsWith("setRearviewMirrorStateResultHome(0") == true }
            assertTrue(lastPageCall()!!.contains("""\"dogFlag\":true"""))

            jsApi.captureImage(imei)
            waitUntil { sent().getString("cmd") == "image" }
            mirror.report(JSONObject().put("data", JSONObject().put("cmd", "image").put("result", "true").put("pattern", "image")))
            // An "image" result from the mirror must bring up a CatchDialog; after that,
            // banned_from_leaving maps to fence_out and no_entry maps to fence_in on the page.
            waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog() is com.zalrevik.smart.view.CatchDialog }
            mirror.report(JSONObject().put("data", JSONObject().put("cmd", "banned_from_leaving")))
            waitUntil { lastPageCall()?.startsWith("fence_out(0") == true }
            mirror.report(JSONObject().put("data", JSONObject().put("cmd", "no_entry")))
            waitUntil { lastPageCall()?.startsWith("fence_in(0") == true }

            // The switches the mirror last gave the cloud, from the server.
            jsApi.getAllSwitchState(imei)
            waitUntil { lastPageCall()!!.startsWith("setRearviewMirrorStateResultHome(0") && lastPageCall()!!.contains("""\"wifiFlag\":true""") }
        }
    }
}
