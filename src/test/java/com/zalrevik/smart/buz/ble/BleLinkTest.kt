/*
 * Tests the bridge's Bluetooth commands against devices simulated through DevicesInRange. inRange
 * registers a named device with a handler that gets every frame the app writes to its mac, and
 * DevicesInRange.send delivers a frame as if that device had sent it. Each test connects through
 * jsApi.connectDevice, then waits on lastPageCall, on DevicesInRange.written or on reports the app
 * server received. frame and cupAnswers make up the cup, and the purifier and battery tests
 * register handlers of their own.
 */
package com.zalrevik.smart.buz.ble

import com.inuker.bluetooth.library.DevicesInRange
import com.zalrevik.smart.buz.protocol.FLPHeader
import com.zalrevik.smart.buz.protocol.StandardHeader
import com.zalrevik.smart.buz.protocol.StandardTEAHeader
import com.zalrevik.smart.base.AIR_TYPE
import com.zalrevik.smart.base.BATTERY_TYPE
import com.zalrevik.smart.buz.protocol.battery.DeviceInfoCallback
import com.zalrevik.smart.buz.protocol.battery.DeviceInfoReport
import com.zalrevik.smart.buz.protocol.battery.ErrorInfoCallback
import com.zalrevik.smart.buz.protocol.battery.ErrorInfoReport
import com.zalrevik.smart.buz.protocol.battery.GetMaintenanceRequest
import com.zalrevik.smart.buz.protocol.battery.GetMaintenanceResponse
import com.zalrevik.smart.buz.protocol.battery.RuntimeCallback
import com.zalrevik.smart.buz.protocol.battery.RuntimeReport
import com.zalrevik.smart.buz.protocol.airclean.GetDeviceInfoRequest
import com.zalrevik.smart.buz.protocol.airclean.GetDeviceInfoResponse
import com.zalrevik.smart.buz.protocol.airclean.SetAirFilterLifeRequest
import com.zalrevik.smart.buz.protocol.airclean.SetAirFilterLifeResponse
import com.zalrevik.smart.buz.protocol.airclean.SetPowerLevelRequest
import com.zalrevik.smart.buz.protocol.airclean.SetPowerLevelResponse
import com.zalrevik.smart.buz.protocol.airclean.SetStateRequest
import com.zalrevik.smart.buz.protocol.airclean.SetStateResponse
import com.zalrevik.smart.buz.protocol.cup.CupDrinkVolumeCallback
import com.zalrevik.smart.buz.protocol.cup.CupDrinkVolumeReport
import com.zalrevik.smart.buz.protocol.cup.SetRemindClockRequest
import com.zalrevik.smart.buz.protocol.cup.SetRemindClockResponse
import com.zalrevik.smart.buz.protocol.cup.SetTempRequest
import com.zalrevik.smart.buz.protocol.cup.SetTempResponse
import com.zalrevik.smart.support.Servers
import com.zalrevik.smart.support.inRange
import com.zalrevik.smart.support.lastPageCall
import com.zalrevik.smart.support.waitUntil
import com.zalrevik.smart.support.webShell
import com.zalrevik.smart.ui.cacheDeviceResponse
import com.zalrevik.smart.ui.jsApi
import com.zalrevik.smart.util.TEA
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bridge's BLE calls against a simulated cup in range of the BLE stand-in. */
@RunWith(RobolectricTestRunner::class)
class BleLinkTest {
    private val mac = "C0:FF:EE:00:00:01"
    /**
     * A var so a test can change it before connect(); the device's frames put ia in the first
     * address slot and 0xFFFFFFFF in the second, and the app's frames swap the two, as the first
     * test's assertion shows.
     */
    private var ia = 0x2000004aL
    /**
     * frame() reads this on every call, so turning it on mid-test changes the cup's replies from
     * then on.
     */
    private var encrypted = false
    private lateinit var shell: com.zalrevik.smart.ui.WebViewActivity

    private fun frame(payload: ByteArray): ByteArray {
        if (!encrypted) {
            return StandardHeader(1, 1, payload.size, 0x04, 25, ia, 0xFFFFFFFFL).toBytes() + payload
        }
        // The 16-byte key is the 4 bytes of ia, then 4 bytes of 0xFFFFFFFF, then 8 ASCII bytes;
        // the app-side key in aDeviceThatAnswersEncryptedIsWrittenToEncrypted puts the two
        // addresses the other way round.
        val key = TEA.long_to_bytes(ia, 4) + TEA.long_to_bytes(0xFFFFFFFFL, 4) + "XXXXXXXX".toByteArray()
        val body = payload.copyOf()
        // Byte 1 records how many bytes short of a multiple of 8 the body is: a 13-byte body gives
        // 3, and a 16-byte body is left as it is; the copy above keeps the caller's array
        // unchanged.
        if (body.size % 8 != 0) body[1] = (8 - body.size % 8).toByte()
        val data = TEA.encrypt(body, key)
        return StandardTEAHeader(1, 1, data.size + 3, 0x04, 25, ia, 0xFFFFFFFFL).toBytes() + data
    }

    /** The cup: answers a temperature request with the temperature and mode it now holds, and refuses a reminder. */
    private fun cupAnswers(written: ByteArray) {
        // The first 14 bytes are taken as the frame header, so only the FLP message after them is
        // parsed.
        val payload = written.copyOfRange(14, written.size)
        if (FLPHeader.getCmd(payload) == SetTempRequest.cmd) {
            val request = SetTempRequest.valueOf(payload)
            // The reply echoes the requested temperature and mode, which is how the tests find
            // their values in the page call.
            DevicesInRange.send(mac, frame(SetTempResponse().setTemperature(request.setTemperature).mode(request.mode).toBytes()))
        }
        // A reminder is refused (result 1).
        if (FLPHeader.getCmd(payload) == SetRemindClockRequest.cmd) DevicesInRange.send(mac, frame(SetRemindClockResponse(1).toBytes()))
    }

    @Before
    fun cupInRange() {
        inRange("CUP-1", mac, ::cupAnswers)
        shell = webShell().get()
    }

    @After
    fun outOfRange() = DevicesInRange.clear()

    private fun connect() {
        // The address goes out as the lowercase hex of a Long: 0x2000004a gives "2000004a", and
        // 0xc22f145a gives "c22f145a" with no minus sign, which an Int with the top bit set would
        // get.
        jsApi.connectDevice("258", ia.toString(16), mac)
        waitUntil { lastPageCall()?.startsWith("blueToothConnectResultAp(0") == true && lastPageCall()!!.contains("""\"state\":true""") }
    }

    @Test
    fun connectSendsAFrameAndTheAnswerReachesThePage() {
        connect()
        jsApi.setCupTemperature(mac, "2000004a", 55, 1)
        waitUntil { lastPageCall()?.startsWith("setCupTemperatureResultHome(0") == true }
        val sent = DevicesInRange.written(mac).last()
        val request = SetTempRequest(55, 1).toBytes()
        // Byte 1 is copied from the frame the app wrote, so the check holds for whatever value the
        // app put there; everything else must match a plain header with the two addresses swapped,
        // followed by SetTempRequest(55, 1).
        assertArrayEquals(StandardHeader(1, sent[1].toInt() and 0xff, request.size, 0x04, 25, 0xFFFFFFFFL, ia).toBytes() + request, sent)
        assertEquals(true, lastPageCall()!!.contains("55"))
    }

    @Test
    fun theCupsAnswerToAReminderReachesThePageWithItsResult() {
        connect()
        jsApi.setCupRemindDrink(mac, "2000004a", 0, "08:30", true, "Tea")
        waitUntil { lastPageCall()?.startsWith("setCupRemindDrinkResult(0") == true }
        assertTrue(lastPageCall()!!.contains("""\"result\":1"""))
    }

    @Test
    fun aDeviceWhoseAddressHasTheTopBitSetAnswersThePage() {
        ia = 0xc22f145aL
        connect()
        jsApi.setCupTemperature(mac, "c22f145a", 45, 1)
        waitUntil { lastPageCall()?.startsWith("setCupTemperatureResultHome(0") == true }
        assertTrue(lastPageCall()!!.contains("c22f145a"))
    }

    @Test
    fun aDeviceThatAnswersEncryptedIsWrittenToEncrypted() {
        connect()
        // Turned on only after connecting, so the connect exchange stays plain and the first
        // encrypted reply answers the command with 60.
        encrypted = true
        jsApi.setCupTemperature(mac, "2000004a", 60, 2)
        waitUntil { lastPageCall()?.startsWith("setCupTemperatureResultHome(0") == true && lastPageCall()!!.contains("60") }
        jsApi.setCupTemperature(mac, "2000004a", 70, 3)
        // Waits for a further written frame with 0x03 at byte 4, then decrypts everything after
        // the TEA header with the app-side key.
        waitUntil { DevicesInRange.written(mac).size >= 2 && DevicesInRange.written(mac).last()[4] == 0x03.toByte() }
        val sent = DevicesInRange.written(mac).last()
        val key = TEA.long_to_bytes(0xFFFFFFFFL, 4) + TEA.long_to_bytes(ia, 4) + "TEA_KEY0".toByteArray()
        val plain = TEA.decrypt(sent.copyOfRange(StandardTEAHeader.LENGTH, sent.size), key)
        val request = SetTempRequest(70, 3).toBytes()
        // The expected plaintext gets the same padding mark in byte 1 that frame() applies, and
        // only its first request.size bytes are compared, so any bytes past the request are
        // ignored.
        request[1] = (8 - request.size % 8).toByte()
        assertArrayEquals(request, plain.copyOf(request.size))
    }

    @Test
    fun aFrameWithABadCrcOrAnUnknownCommandIsDropped() {
        connect()
        val answer = frame(SetTempResponse().setTemperature(80).mode(1).toBytes())
        // Flips the low bit of byte 16, which is byte 2 of the payload after the 14-byte header;
        // bytes 2 and 3 hold the CRC, as the next frame shows, so the stored CRC no longer
        // matches.
        answer[16] = (answer[16].toInt() xor 1).toByte()
        DevicesInRange.send(mac, answer)
        val unknown = SetTempResponse().setTemperature(80).mode(1).toBytes()
        // Command byte 4 is set to 0x7f, and the CRC over the bytes from index 4 on is recomputed
        // into bytes 2 and 3, so this frame is well formed except for its unknown command.
        unknown[4] = 0x7f
        DevicesInRange.send(mac, frame(com.zalrevik.smart.buz.util.CrcUtil.crc16_modbus(unknown.copyOfRange(4, unknown.size)).let {
            unknown.copyOf().also { u -> u[2] = it[0]; u[3] = it[1] }
        }))
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // After the main looper is drained, neither frame may have produced a page call, so the
        // last call is still the connect result.
        assertTrue(lastPageCall()!!.startsWith("blueToothConnectResultAp"))
    }

    @Test
    fun disconnectAndALostLinkAreReported() {
        connect()
        jsApi.disConnectBLE(mac)
        waitUntil { lastPageCall()!!.contains("""\"state\":false""") }
        connect()
        // Removing the device from range, with no disconnect call, must also produce a state false
        // callback and leave isBleConnect false.
        DevicesInRange.remove(mac)
        waitUntil { lastPageCall()!!.contains("""\"state\":false""") }
        assertEquals(false, jsApi.isBleConnect(mac))
    }

    @Test
    fun aDrinkReportIsAcknowledgedShownOnThePageAndPostedToTheServer() {
        connect()
        // A report whose date fields run from year 26 to second 5, with drinkVolume 180; the app
        // must post it as the "drink" report for 2000004a, show it on the page and write back a
        // CupDrinkVolumeCallback frame.
        DevicesInRange.send(mac, frame(CupDrinkVolumeReport().year(26).month(12).day(17).hour(9).minute(30).second(5).drinkVolume(180).toBytes()))
        waitUntil { Servers.app().report("drink", "2000004a") != null }
        assertEquals(180, Servers.app().report("drink", "2000004a").get("drinkVolume").asInt)
        assertTrue(lastPageCall()!!.startsWith("cupDrinkVolumeReport(0") && lastPageCall()!!.contains("180"))
        val ack = DevicesInRange.written(mac).last()
        assertEquals(CupDrinkVolumeCallback.cmd, FLPHeader.getCmd(ack.copyOfRange(14, ack.size)))
    }

    @Test
    fun aBoundPurifierIsSwitchedReadAndItsFilterResetOverBleAndItsReportReachesThePage() {
        val airMac = "C0:FF:EE:00:00:02"
        val airIa = 0x3000004bL
        // The purifier is the user's, in the device list the shell holds.
        Servers.broker()
        // The purifier is bound with AIR_TYPE and its ia in hex, the same strings later passed to
        // connectDevice and to each command.
        com.zalrevik.smart.support.bind(airMac, AIR_TYPE, "3000004b", "CLEANER-1")
        kotlinx.coroutines.runBlocking { shell.cacheDeviceResponse("devices") }
        // The purifier: on or off, its power level, air quality and the filter life left.
        var on = 0
        var filterLife = 35
        inRange("CLEANER-1", airMac) { written ->
            val payload = written.copyOfRange(14, written.size)
            val body = FLPHeader.getSubBytes(payload)
            val answer = when (FLPHeader.getCmd(payload)) {
                SetStateRequest.cmd -> SetStateResponse(SetStateResponse.cmd, body[1].toInt().also { on = it })
                SetAirFilterLifeRequest.cmd -> SetAirFilterLifeResponse(SetAirFilterLifeResponse.cmd, 100.also { filterLife = it })
                SetPowerLevelRequest.cmd -> SetPowerLevelResponse(SetPowerLevelResponse.cmd, body[1].toInt())
                GetDeviceInfoRequest.cmd -> GetDeviceInfoResponse().systemState(on).powerLevel(2).airQuality(1).airFilterLife(filterLife)
                else -> null
            } ?: return@inRange
            val bytes = answer.toBytes()
            DevicesInRange.send(airMac, StandardHeader(1, 1, bytes.size, 0x04, 25, airIa, 0xFFFFFFFFL).toBytes() + bytes)
        }
        jsApi.connectDevice(AIR_TYPE, "3000004b", airMac)
        waitUntil { jsApi.isBleConnect(airMac) }
        jsApi.setState(airMac, "3000004b", true)
        waitUntil { lastPageCall()?.startsWith("setStateResult(0") == true }
        assertTrue(lastPageCall()!!.contains("""\"state\":true"""))
        jsApi.setPowerLevel(airMac, "3000004b", 3)
        waitUntil { lastPageCall()?.startsWith("setPowerLevelResult(0") == true }
        assertTrue(lastPageCall()!!.contains("""\"powerLevel\":3"""))
        jsApi.setAirFilterLife(airMac, "3000004b")
        waitUntil { lastPageCall()?.startsWith("setAirFilterLifeResult(0") == true }
        val report = com.zalrevik.smart.buz.protocol.airclean.DeviceInfoReport().systemState(1).powerLevel(3).airQuality(1).airFilterLife(100).toBytes()
        // An unasked DeviceInfoReport from the purifier must also reach the page as
        // airPurifierReportResult, before the explicit read through getDeviceParam.
        DevicesInRange.send(airMac, StandardHeader(1, 1, report.size, 0x04, 25, airIa, 0xFFFFFFFFL).toBytes() + report)
        waitUntil { lastPageCall()?.startsWith("airPurifierReportResult(0") == true }
        jsApi.getDeviceParam(airMac, "3000004b")
        waitUntil { lastPageCall()?.startsWith("airPurifierReportResult(0") == true }
        assertTrue(lastPageCall()!!.contains("""\"systemState\":true"""))
        assertTrue(lastPageCall()!!.contains("""\"airFilterLife\":100"""))
    }

    private val batteryMac = "C0:FF:EE:00:00:03"

    /** A frame the battery sends. */
    private fun fromBattery(message: FLPHeader) {
        val bytes = message.toBytes()
        DevicesInRange.send(batteryMac, StandardHeader(1, 1, bytes.size, 0x04, 25, 0x4000004cL, 0xFFFFFFFFL).toBytes() + bytes)
    }

    /** A battery in range and connected; it answers a maintenance read with its record. */
    private fun batteryConnected() {
        // The handler answers only a maintenance read, with 12 cycles, health 95 and one error
        // record of 7; every other write gets no answer.
        inRange("YF 12501-1", batteryMac) { written ->
            if (FLPHeader.getCmd(written.copyOfRange(14, written.size)) == GetMaintenanceRequest.cmd) {
                fromBattery(GetMaintenanceResponse().cycle(12).batteryHealth(95).errorRecordNum(1).errorInfo(longArrayOf(7)))
            }
        }
        jsApi.connectDevice(BATTERY_TYPE, "4000004c", batteryMac)
        waitUntil { jsApi.isBleConnect(batteryMac) }
    }

    /** How many frames with this command the app wrote to the battery. */
    private fun acks(cmd: Int) = DevicesInRange.written(batteryMac).count { FLPHeader.getCmd(it.copyOfRange(14, it.size)) == cmd }

    @Test
    fun aBatteryErrorIsAcknowledgedAndMakesTheAppReadTheMaintenanceRecordAndPostIt() {
        batteryConnected()
        // The error report must lead the app to read the maintenance record: the batteryHealth of
        // 95 in the posted errorInfo report comes only from GetMaintenanceResponse.
        fromBattery(ErrorInfoReport().errorInfo(7))
        waitUntil { Servers.app().report("errorInfo", "4000004c") != null }
        assertEquals(95, Servers.app().report("errorInfo", "4000004c").get("batteryHealth").asInt)
        assertTrue(acks(ErrorInfoCallback.cmd) > 0)
    }

    @Test
    fun aBatterysDeviceInfoReportIsAcknowledged() {
        batteryConnected()
        fromBattery(DeviceInfoReport().sn("YF1250100001").capacity(1000))
        waitUntil { acks(DeviceInfoCallback.cmd) > 0 }
    }

    @Test
    fun aBatteryReportIsAcknowledgedAndPostedAndARepeatWithinThreeSecondsIsDropped() {
        batteryConnected()
        fun report(soc: Int) = fromBattery(RuntimeReport().systemState(1).soc(soc))
        report(70)
        waitUntil { Servers.app().report("runtime", "4000004c")?.get("soc")?.asInt == 70 }
        assertEquals(1, acks(RuntimeCallback.cmd))
        assertTrue(lastPageCall()!!.startsWith("batteryRuntimeReportResultHome(0"))
        // Sent right after the first report is posted: the ack count stays at 1 and the server
        // still holds soc 70, so the repeat is neither acknowledged nor posted.
        report(71)
        Thread.sleep(500)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals(1, acks(RuntimeCallback.cmd))
        assertEquals(70, Servers.app().report("runtime", "4000004c").get("soc").asInt)
    }
}
