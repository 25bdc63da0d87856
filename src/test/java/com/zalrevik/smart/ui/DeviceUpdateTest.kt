package com.zalrevik.smart.ui

import android.view.View
import android.widget.TextView
import com.inuker.bluetooth.library.DevicesInRange
import com.zalrevik.smart.R
import com.zalrevik.smart.buz.protocol.FLPHeader
import com.zalrevik.smart.buz.protocol.StandardHeader
import com.zalrevik.smart.buz.protocol.dup.SendDataRequest
import com.zalrevik.smart.buz.protocol.dup.SendDataResponse
import com.zalrevik.smart.buz.protocol.dup.SendFileRequest
import com.zalrevik.smart.buz.protocol.dup.SendFileResponse
import com.zalrevik.smart.buz.protocol.dup.VersionRequest
import com.zalrevik.smart.buz.protocol.dup.VersionResponse
import com.zalrevik.smart.buz.util.ByteUtil
import com.zalrevik.smart.http.model.DeviceBindBody
import com.zalrevik.smart.support.Servers
import com.zalrevik.smart.support.inRange
import com.zalrevik.smart.support.lastPageCall
import com.zalrevik.smart.support.nextScreen
import com.zalrevik.smart.support.waitUntil
import com.zalrevik.smart.support.webShell
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A cup's firmware update over BLE, from the bridge's toBleUpdate, against the server's release. */
@RunWith(RobolectricTestRunner::class)
class DeviceUpdateTest {
    private val mac = "C0:FF:EE:00:09:01"
    private val ia = "20000901"
    private var version = 1
    private var header: SendFileRequest? = null
    private val stored = java.io.ByteArrayOutputStream()

    /** The cup's boot loader: tells its version, takes the file header, then each chunk at its offset. */
    private fun cupAnswers(written: ByteArray) {
        val payload = written.copyOfRange(14, written.size)
        val answer: FLPHeader = when (FLPHeader.getCmd(payload)) {
            VersionRequest.cmd -> VersionResponse().deviceType(258).version(version)
            SendFileRequest.cmd -> SendFileResponse().offset(0).also { header = SendFileRequest.valueOf(payload) }
            SendDataRequest.cmd -> SendDataRequest.valueOf(payload).let { chunk ->
                assertEquals(stored.size().toLong(), chunk.offset)
                stored.write(chunk.data)
                if (stored.size() == header!!.fileTotalBytes) version = header!!.fileVersion
                SendDataResponse().offset(stored.size().toLong())
            }
            else -> return
        }
        val bytes = answer.toBytes()
        DevicesInRange.send(mac, StandardHeader(1, 1, bytes.size, 0x06, 25, ia.toLong(16), 0xFFFFFFFFL).toBytes() + bytes)
    }

    @After
    fun outOfRange() = DevicesInRange.clear()

    @Test
    fun aNewerFirmwareIsSentWholeOverBleAndAnUpToDateCupIsToldSo() {
        inRange("CUP-9", mac, ::cupAnswers)
        // Three chunks of 384 bytes and a short one.
        val image = ByteArray(1200) { (it * 31 + 7).toByte() }
        Servers.app().setFirmware("258", "2", image)
        val shell = webShell("13700000009").get()
        runBlocking {
            jsApi.deviceBuz.bindDevice({}, DeviceBindBody(mac, "258", ia, jsApi.userBuz.getUserInfo().userId, "CUP-9"))
            shell.cacheDeviceResponse("devices")
        }
        val deviceId = Servers.app().device(ia)!!.get("deviceId").asString
        jsApi.connectDevice("258", ia, mac)
        waitUntil { jsApi.isBleConnect(mac) }

        fun updateScreen(): DeviceUpdateActivity {
            jsApi.toBleUpdate(mac, ia, "258", deviceId)
            return Robolectric.buildActivity(DeviceUpdateActivity::class.java, nextScreen(shell)).setup().get()
        }
        val update = updateScreen()
        val commit = update.findViewById<TextView>(R.id.commit)
        waitUntil { commit.visibility == View.VISIBLE }
        assertEquals(update.getString(R.string.new_level) + "2", update.findViewById<TextView>(R.id.new_level).text.toString())
        commit.performClick()
        waitUntil { update.isFinishing }
        assertArrayEquals(image, stored.toByteArray())
        assertArrayEquals(ByteUtil.md5(image), header!!.fileMds)

        val again = updateScreen()
        waitUntil { again.findViewById<TextView>(R.id.already_new_level_current).text.toString() == again.getString(R.string.current_level) + "2" }
        assertEquals(View.GONE, again.findViewById<TextView>(R.id.commit).visibility)
    }
}
