/*
 * Drives a device firmware-upgrade screen: it asks for the device's current version, compares it
 * with the latest version from the server, and runs the upgrade over HTTP or Bluetooth while
 * showing progress. Version replies and progress arrive on two listener paths. bleListener handles
 * Bluetooth notifications, and mqListener handles JSON messages. Both call verifyVersion and then
 * wire the commit button. onCreate registers both listeners before asking for the version, and
 * onDestroy removes them. versionResult, newVersion and isFirst carry the server's answer from the
 * first check into later checks and into httpUpdate.
 */
package com.zalrevik.smart.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.apkfuns.logutils.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.app.toast
import com.zalrevik.smart.buz.DeviceBuz
import com.zalrevik.smart.buz.MqBuz
import com.zalrevik.smart.buz.ble.BleConnectBuz
import com.zalrevik.smart.buz.protocol.FLPHeader
import com.zalrevik.smart.buz.protocol.dup.SendDataResponse
import com.zalrevik.smart.buz.protocol.dup.VersionResponse
import com.zalrevik.smart.buz.util.download.SingleDownloader
import com.zalrevik.smart.http.model.DeviceFirmWareVersion
import com.zalrevik.smart.view.UpdateProgressDialog
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

class DeviceUpdateActivity : MyBaseActivity() {
    interface mDownloaderListener {
        fun onProgress(progress: Int)
        fun finish(path: String)
    }

    /**
     * Injection runs in the constructor, so deviceBuz is set before onCreate or any listener can
     * call httpUpdate.
     */
    init {
        this.activityComponent.inject(this)
    }

    @Inject
    lateinit var deviceBuz: DeviceBuz
    /**
     * Holds the 4-second offline timeout started in onCreate; a version reply or onDestroy cancels
     * it so the offline text is not written over a real version.
     */
    var job: Job? = null
    /**
     * Stays null until the end of onCreate, although listeners are registered earlier, so every
     * use goes through a null check or a safe call.
     */
    var dialog: UpdateProgressDialog? = null
    var downloader: SingleDownloader? = null
    /**
     * Set by the first verifyVersion call; httpUpdate reads its id, and while it is null
     * httpUpdate only shows the dialogs.
     */
    var versionResult: DeviceFirmWareVersion? = null
    /**
     * These are filled from intent extras in onCreate; a missing extra becomes the text "null"
     * because toString is called on a nullable String.
     */
    var dupMac = ""
    var iaAddr = ""
    var deviceType = ""
    var deviceId = ""
    /**
     * Handles Bluetooth notifications for this device: a version reply triggers the version check,
     * and a send-data acknowledgement moves the progress bar.
     */
    var bleListener: BleConnectBuz.NotifyDataListener =
        object : BleConnectBuz.NotifyDataListener {
            override fun notifyDataArrived(
                notifyData: FLPHeader?,
                ia: String?,
                deviceType: String?,
                mac: String?
            ) {
                // A null ia never equals the non-null iaAddr, so it returns here; that makes the
                // ia!! below non-null.
                if (ia != iaAddr) {
                    return
                }
                if (notifyData is VersionResponse) {
                    val version = notifyData.version
                    //1.判断当前硬件版本和新硬件版本
                    //获取新版本
                    job?.cancel()
                    dismissDialog()
                    // The click handler set here replaces the one set inside verifyVersion. An
                    // online device is upgraded over HTTP; otherwise the progress dialog is shown
                    // and the file is sent over Bluetooth.
                    if (verifyVersion(ia!!, version)) {
                        runOnUiThread {
                            findViewById<TextView>(R.id.commit).setOnClickListener {
                                if (jsApi.isOnline(iaAddr)) {
                                    httpUpdate()
                                } else {
                                    if (dialog == null || !dialog!!.isShowing) {
                                        if (!isFinishing) {
                                            runOnUiThread { dialog?.show() }
                                        }
                                    }
                                    jsApi.bleUpdate(dupMac, iaAddr)
                                }
                            }
                        }
                    }
                } else if (notifyData is SendDataResponse) {
                    // offset counts acknowledged bytes of dupFileData, so progress is offset
                    // divided by file size; for example, 2048 of 8192 bytes gives 0.25.
                    val offset = notifyData.offset
                    // The reply that first opens the dialog does not set progress; only the
                    // replies that arrive while it is showing do.
                    if ((dialog == null || !dialog!!.isShowing) && !isFinishing) {
                        runOnUiThread { dialog?.show() }
                    } else {
                        if (dialog != null) {
                            dialog!!.setProgress((offset * 1.0 / jsApi.dupFileData!!.size).toFloat())
                        }
                    }
                    // Once the acknowledged offset reaches the file size, the upgrade counts as
                    // finished and the screen closes.
                    if (offset >= jsApi.dupFileData!!.size) {
                        if (!isFinishing) {
                            runOnUiThread { dialog?.dismiss() }
                            toast("升级成功,将返回上个页面")
                            finish()
                        }
                    }
                }
            }
        }
    /**
     * Handles JSON messages for this device: version replies, upgrade percentages and upgrade
     * errors.
     */
    val mqListener: MqBuz.DataListener = object : MqBuz.DataListener {
        override fun dataArrived(jsonObject: JSONObject, deviceType: String?, iaAddr: String?) {
            com.apkfuns.logutils.LogUtils.e(jsonObject.toString())
            val dataObject = jsonObject.optJSONObject("data")
            if (iaAddr == this@DeviceUpdateActivity.iaAddr) {
                // Messages carrying another client's sequence id are ignored.
                jsonObject.optString("seq", "").let {
                    // A message with an empty or missing seq is still accepted; only a non-empty
                    // seq that differs from androidId is dropped.
                    if (it != androidId && it.isNotEmpty()) return
                }
                if (dataObject?.optString("cmd") == "version") {
                    com.apkfuns.logutils.LogUtils.e(dataObject.toString())
                    job?.cancel()
                    dismissDialog()
                    // A version that arrives by message always leads to an HTTP upgrade on commit,
                    // with no Bluetooth branch.
                    if (verifyVersion(iaAddr!!, dataObject.optInt("version"))) {
                        runOnUiThread {
                            findViewById<TextView>(R.id.commit).setOnClickListener { httpUpdate() }
                        }
                    }
                } else if (jsonObject.optString("type") == "upgradeProgress") {
                    try {
                        if (dialog == null || !dialog!!.isShowing) {
                            if (!isFinishing) {
                                runOnUiThread { dialog?.show() }
                            }
                        }
                        if (dialog != null) {
                            // upgradeProgress is a percentage from 0 to 100; for example, 45
                            // becomes 0.45, and a missing value counts as 0.
                            dialog!!.setProgress(dataObject.optInt("upgradeProgress", 0) / 100F)
                        }
                        // A value of 100 or more ends the upgrade and closes the screen.
                        if (dataObject.optInt("upgradeProgress", 0) / 100F >= 1f) {
                            if (!isFinishing) {
                                runOnUiThread { dialog?.dismiss() }
                                toast("升级成功,将返回上个页面")
                                finish()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (jsonObject.optString("type") == "upgradeProgress_error") {
                    runOnUiThread { dialog?.dismiss() }
                    // The server's reason text is shown to the user as is.
                    val error = dataObject.getString("reason")
                    toast(error)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_update)
        findViewById<ConstraintLayout>(R.id.layout_new_level).visibility = View.GONE
        findViewById<TextView>(R.id.commit).visibility = View.GONE
        dupMac = intent.getStringExtra("mac").toString()
        iaAddr = intent.getStringExtra("iaAddr").toString()
        deviceType = intent.getStringExtra("deviceType").toString()
        deviceId = intent.getStringExtra("deviceId").toString()
        // Both listeners are added before getVersion is called, so a fast reply is not missed.
        jsApi.bleConnectBuz.addNotifyDataListener(bleListener)
        jsApi.mqBuz.addMqDataListener(mqListener)
        jsApi.getVersion(dupMac, iaAddr, deviceType, true)
        // Over a Bluetooth connection it waits for the reply with no timeout. If the device is
        // online, a loading dialog stays up for 4 seconds and the offline text then appears unless
        // a reply cancels the job first. Otherwise the offline text appears at once.
        if (!jsApi.isBleConnect(dupMac)) {
            if (jsApi.isOnline(iaAddr)) {
                // Runs on the main thread, so the view updates after delay need no runOnUiThread.
                job = GlobalScope.launch(Dispatchers.Main) {
                    showDialog()
                    delay(4000)

                    findViewById<TextView>(R.id.already_new_level_current).text =
                        this@DeviceUpdateActivity.getString(R.string.current_level) + this@DeviceUpdateActivity.getString(
                            R.string.device_offline
                        ) + this@DeviceUpdateActivity.getString(
                            R.string.can_not_read
                        )
                    dismissDialog()
                }
            } else {
                if (!jsApi.isOnline(iaAddr)) {
                    findViewById<TextView>(R.id.already_new_level_current).text =
                        this@DeviceUpdateActivity.getString(R.string.current_level) + this@DeviceUpdateActivity.getString(
                            R.string.device_offline
                        ) + this@DeviceUpdateActivity.getString(
                            R.string.can_not_read
                        )
                    ToastUtils.showShort(this@DeviceUpdateActivity.getString(R.string.device_offline))
                }
            }
        }
        dialog = UpdateProgressDialog(this@DeviceUpdateActivity)
    }

    /**
     * isFirst makes only the first verifyVersion call ask the server; newVersion stays -1 until
     * the server reports a newer version.
     */
    var isFirst = true
    var newVersion = -1
    /**
     * Returns true only on the first call, and only when the server version is higher. Later calls
     * compare against the cached newVersion and update only the layout. Example: server 12, device
     * 10 gives true and newVersion 12; a later reply of 12 gives false and shows the up-to-date
     * layout.
     */
    fun verifyVersion(iaAddr: String, version: Int): Boolean {
        var isNeedUpdate = false
        if (isFirst) {
            isFirst = false
            // runBlocking blocks whichever thread delivered the reply until checkVersion returns.
            runBlocking(VerifyVersionExceptionHandler(CoroutineExceptionHandler)) {
                val result = jsApi.deviceBuz.checkVersion(iaAddr, version.toString())
                versionResult = result
                //对比版本
                if (result != null && version < result.version.toInt()) {
                    isNeedUpdate = true
                    newVersion = result.version.toInt()
                    LogUtils.e("软件版本不同   升级" + dupMac)
                    runOnUiThread {
                        findViewById<ConstraintLayout>(R.id.layout_already_new_level).visibility =
                            View.GONE
                        findViewById<TextView>(R.id.already_new_level_current).visibility =
                            View.GONE
                        findViewById<ConstraintLayout>(R.id.layout_new_level).visibility =
                            View.VISIBLE
                        findViewById<TextView>(R.id.commit).visibility = View.VISIBLE
                        // This listener only recreates the dialog. The caller queues its own
                        // runOnUiThread block after this one, so the caller's listener replaces
                        // this one.
                        findViewById<TextView>(R.id.commit).setOnClickListener {
                            dialog = UpdateProgressDialog(this@DeviceUpdateActivity)
                        }
                        findViewById<TextView>(R.id.new_level).text =
                            resources.getString(R.string.new_level) + "" + result.version
                        findViewById<TextView>(R.id.current_level).text =
                            resources.getString(R.string.current_level) + "" + version
                        findViewById<TextView>(R.id.update_description).text = result.description

                    }
                } else {
                    LogUtils.e("软件版本相同，不升级" + dupMac)
                    runOnUiThread {
                        findViewById<TextView>(R.id.already_new_level_current).text =
                            resources.getString(R.string.current_level) + "" + version
                    }
                }
            }
        } else {
            // A later reply after the upgrade, with version equal to newVersion, falls to the else
            // branch and hides the commit button.
            if (newVersion > version) {
                runOnUiThread {
                    findViewById<ConstraintLayout>(R.id.layout_already_new_level).visibility =
                        View.GONE
                    findViewById<ConstraintLayout>(R.id.layout_new_level).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.commit).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.new_level).text =
                        resources.getString(R.string.new_level) + "" + newVersion
                    findViewById<TextView>(R.id.current_level).text =
                        resources.getString(R.string.current_level) + "" + version
                }
            } else {
                runOnUiThread {
                    findViewById<ConstraintLayout>(R.id.layout_already_new_level).visibility =
                        View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.layout_new_level).visibility = View.GONE
                    findViewById<TextView>(R.id.commit).visibility = View.GONE
                    findViewById<TextView>(R.id.already_new_level_current).text =
                        resources.getString(R.string.current_level) + "" + version
                }
            }
        }

        return isNeedUpdate
    }

    /**
     * Starts the server-side upgrade. Progress and completion then arrive through mqListener as
     * upgradeProgress messages.
     */
    fun httpUpdate() {

        this.dialog = UpdateProgressDialog(this@DeviceUpdateActivity)
        dialog?.show()
        showDialog()
        // Exceptions from deviceOta, or from deviceId.toLong on a non-numeric id, reach
        // HttpUpdateExceptionHandler, which ignores them.
        GlobalScope.launch(HttpUpdateExceptionHandler(CoroutineExceptionHandler)) {
            versionResult?.let {
                deviceBuz.deviceOta(it.id, deviceId.toLong()) {
                    dismissDialog()
                }
            }
        }
    }

    /**
     * Cancelling the job and removing both listeners stops callbacks from touching the views after
     * the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
        jsApi.bleConnectBuz.removeNotifyDataListener(bleListener)
        jsApi.mqBuz.removeMqDataListener(mqListener)
    }

    companion object {
        /**
         * The extra keys here must match the ones onCreate reads.
         */
        fun open(
            context: Activity,
            mac: String,
            iaAddr: String,
            deviceType: String,
            deviceId: String
        ) {
            val intent = Intent(context, DeviceUpdateActivity::class.java)
            intent.putExtra("mac", mac)
            intent.putExtra("iaAddr", iaAddr)
            intent.putExtra("deviceType", deviceType)
            intent.putExtra("deviceId", deviceId)
            context.startActivity(intent)
        }
    }
}
