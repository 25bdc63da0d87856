/*
 * Plays the part of a cup over BLE: cupAnswers handles each write to the cup's mac, reads the
 * command, and answers through DevicesInRange.send with a framed response. It keeps the firmware
 * version, the last headers and the received bytes in fields. Before each test a phone is logged
 * in to the web shell and the cup is bound and connected, and after each test the cup is removed
 * from range. The tests drive a firmware update through DeviceUpdateActivity and a picture through
 * the pick and crop intents, then check the stored bytes and the header's MD5 against what was
 * sent.
 */
package com.zalrevik.smart.ui

import android.view.View
import android.widget.TextView
import com.inuker.bluetooth.library.DevicesInRange
import com.zalrevik.smart.R
import com.zalrevik.smart.buz.protocol.FLPHeader
import com.zalrevik.smart.buz.protocol.StandardHeader
import com.zalrevik.smart.buz.protocol.cup.SendPictureDataRequest
import com.zalrevik.smart.buz.protocol.cup.SendPictureDataResponse
import com.zalrevik.smart.buz.protocol.cup.SendPictureFileRequest
import com.zalrevik.smart.buz.protocol.cup.SendPictureFileResponse
import com.zalrevik.smart.buz.protocol.dup.SendDataRequest
import com.zalrevik.smart.buz.protocol.dup.SendDataResponse
import com.zalrevik.smart.buz.protocol.dup.SendFileRequest
import com.zalrevik.smart.buz.protocol.dup.SendFileResponse
import com.zalrevik.smart.buz.protocol.dup.VersionRequest
import com.zalrevik.smart.buz.protocol.dup.VersionResponse
import com.zalrevik.smart.buz.util.ByteUtil
import com.zalrevik.smart.support.bind
import com.zalrevik.smart.support.Servers
import com.zalrevik.smart.support.inRange
import com.zalrevik.smart.support.lastPageCall
import com.zalrevik.smart.support.nextScreen
import com.zalrevik.smart.support.sharedStorage
import com.zalrevik.smart.support.waitUntil
import com.zalrevik.smart.support.webShell
import kotlinx.coroutines.runBlocking
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Files sent to a cup over BLE in chunks: its firmware and the picture on its display. */
@RunWith(RobolectricTestRunner::class)
class BleTransferTest {
    // What the cup holds: its firmware version, the headers it was sent and the bytes it stored.
    private var version = 1
    /**
     * Set by the firmware header; the data branch reads its total size and version, so a chunk
     * that comes before any header throws.
     */
    private var header: SendFileRequest? = null
    private var pictureHeader: SendPictureFileRequest? = null
    /**
     * Firmware and picture chunks are appended to this same stream; each test sends only one kind,
     * so the stream holds just that file.
     */
    private val stored = java.io.ByteArrayOutputStream()

    /**
     * JUnit builds a new instance for each test, so every test takes its own n; with n = 3 the mac
     * ends in :03, ia is 20000903 and the phone is 13700000903.
     */
    private val n = next++
    private val mac = "C0:FF:EE:00:09:%02X".format(n)
    private val ia = "200009%02x".format(n)
    private lateinit var shell: WebViewActivity

    private companion object {
        /** The server stand-in lives for the whole run: each test binds a cup of its own. */
        var next = 1
    }

    /**
     * The cup: its boot loader tells its version, takes a firmware header, then each chunk at its
     * offset; its display takes a picture header, then the picture's chunks the same way.
     */
    private fun cupAnswers(written: ByteArray) {
        // The first 14 bytes of each write are dropped, and the command is read from the rest.
        val payload = written.copyOfRange(14, written.size)
        // Chunks must arrive in order and without gaps: with 384 bytes stored, the next chunk must
        // be at offset 384, and the new total, 768, is returned as the offset to answer with.
        fun chunk(offset: Long, data: ByteArray): Long {
            assertEquals(stored.size().toLong(), offset)
            stored.write(data)
            return stored.size().toLong()
        }
        val answer: FLPHeader = when (FLPHeader.getCmd(payload)) {
            VersionRequest.cmd -> VersionResponse().deviceType(258).version(version)
            SendFileRequest.cmd -> SendFileResponse().offset(0).also { header = SendFileRequest.valueOf(payload) }
            SendDataRequest.cmd -> SendDataRequest.valueOf(payload).let {
                val offset = chunk(it.offset, it.data)
                // The cup takes on the header's version only once the stored total equals the
                // file's size, for example 1200 after chunks of 384, 384, 384 and 48.
                if (offset == header!!.fileTotalBytes.toLong()) version = header!!.fileVersion
                SendDataResponse().offset(offset)
            }
            SendPictureFileRequest.cmd -> SendPictureFileResponse().offset(0).also { pictureHeader = SendPictureFileRequest.valueOf(payload) }
            SendPictureDataRequest.cmd -> SendPictureDataRequest.valueOf(payload).let { SendPictureDataResponse().offset(chunk(it.offset, it.data)) }
            else -> return
        }
        val bytes = answer.toBytes()
        // Version and firmware answers use type 0x06 and picture answers use 0x04.
        val type = if (answer is VersionResponse || answer is SendFileResponse || answer is SendDataResponse) 0x06 else 0x04
        // The answer is framed with a StandardHeader carrying its length and the cup's ia, read as
        // hex.
        DevicesInRange.send(mac, StandardHeader(1, 1, bytes.size, type, 25, ia.toLong(16), 0xFFFFFFFFL).toBytes() + bytes)
    }

    /** The owner's cup in range, bound and connected over BLE. */
    @Before
    fun cupConnected() {
        inRange("CUP-9", mac, ::cupAnswers)
        // Logs in this test's own phone and binds the cup to it on the server; the device list is
        // then cached so the connect can find the cup.
        shell = webShell("137000009%02d".format(n)).get()
        bind(mac, "258", ia, "CUP-9")
        runBlocking { shell.cacheDeviceResponse("devices") }
        jsApi.connectDevice("258", ia, mac)
        waitUntil { jsApi.isBleConnect(mac) }
    }

    @After
    fun outOfRange() = DevicesInRange.clear()

    @Test
    fun aNewerFirmwareIsSentWholeOverBleAndAnUpToDateCupIsToldSo() {
        // Three chunks of 384 bytes and a short one.
        val image = ByteArray(1200) { (it * 31 + 7).toByte() }
        Servers.app().setFirmware("258", "2", image)
        val deviceId = Servers.app().device(ia)!!.get("deviceId").asString

        // Each call asks the page bridge for the update screen and builds the activity the shell
        // started.
        fun updateScreen(): DeviceUpdateActivity {
            jsApi.toBleUpdate(mac, ia, "258", deviceId)
            return Robolectric.buildActivity(DeviceUpdateActivity::class.java, nextScreen(shell)).setup().get()
        }
        val update = updateScreen()
        val commit = update.findViewById<TextView>(R.id.commit)
        // Commit shows only once a version newer than the cup's is found.
        waitUntil { commit.visibility == View.VISIBLE }
        assertEquals(update.getString(R.string.new_level) + "2", update.findViewById<TextView>(R.id.new_level).text.toString())
        commit.performClick()
        waitUntil { update.isFinishing }
        assertArrayEquals(image, stored.toByteArray())
        // The whole image reached the cup in order, and the header carried its MD5.
        assertArrayEquals(ByteUtil.md5(image), header!!.fileMds)

        val again = updateScreen()
        // The cup now reports version 2, so the screen shows it as current and hides commit.
        waitUntil { again.findViewById<TextView>(R.id.already_new_level_current).text.toString() == again.getString(R.string.current_level) + "2" }
        assertEquals(View.GONE, again.findViewById<TextView>(R.id.commit).visibility)
    }

    @Test
    fun aPictureIsPickedCroppedUploadedAndSentWholeToTheCup() {
        // The crop is kept in the phone's shared storage.
        sharedStorage()
        val photo = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "photo.jpg").apply { writeBytes(ByteArray(900) { 1 }) }
        jsApi.sendPicture2Cup(mac, ia)
        val pick = nextScreen(shell)
        assertEquals(Intent.ACTION_PICK, pick.action)
        // Answers the pick intent with the photo, as the gallery would.
        shadowOf(shell).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The phone's crop screen writes the 240 x 240 picture where the app asked.
        val crop = nextScreen(shell)
        assertEquals(240, crop.getIntExtra("outputX", 0))
        val picture = ByteArray(1000) { (it * 13).toByte() }
        // Writes the cropped picture to the path the app gave the crop screen, then reports the
        // crop as done.
        java.io.File(shell.cutPath).apply { parentFile!!.mkdirs() }.writeBytes(picture)
        shadowOf(shell).receiveResult(crop, Activity.RESULT_OK, Intent())
        // The page is called with result 0 once the picture has been sent, and only then are the
        // stored bytes compared.
        waitUntil { lastPageCall()?.startsWith("sendPicture2CupResultHome(0") == true }
        assertArrayEquals(picture, stored.toByteArray())
        assertArrayEquals(ByteUtil.md5(picture), pictureHeader!!.fileMds)
    }
}
