package com.zalrevik.smart.ui

import android.webkit.JavascriptInterface
import androidx.lifecycle.Observer
import com.apkfuns.logutils.LogUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.ToastUtils
import com.orhanobut.hawk.Hawk
import com.zalrevik.smart.R
import com.zalrevik.smart.base.getIaAddr
import com.zalrevik.smart.base.macIsAirPurifier
import com.zalrevik.smart.base.macIsBattery
import com.zalrevik.smart.base.pushToUM
import com.zalrevik.smart.base.upDateBleState
import com.zalrevik.smart.buz.DeviceBuz
import com.zalrevik.smart.buz.MqBuz
import com.zalrevik.smart.buz.UserBuz
import com.zalrevik.smart.buz.ble.BleConnectBuz
import com.zalrevik.smart.buz.ble.BleConnectStatus
import com.zalrevik.smart.buz.ble.BleReadWriteBuz
import com.zalrevik.smart.buz.protocol.cup.GetRemindClockResponse
import com.zalrevik.smart.http.ApiService
import com.zalrevik.smart.view.UpdateProgressDialog
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

class JSApi @Inject constructor() {
    @Inject
    lateinit var bleConnectBuz: BleConnectBuz

    @Inject
    lateinit var bleReadWriteBuz: BleReadWriteBuz

    @Inject
    lateinit var mqBuz: MqBuz

    @Inject
    lateinit var userBuz: UserBuz

    @Inject
    lateinit var deviceBuz: DeviceBuz

    @Inject
    lateinit var apiService: ApiService

    lateinit var activity: WebViewActivity

    val type_ERROR_SET = ""

    val type_ERROR_GET = ""

    var waitJobMap = hashMapOf<String, Job>()

    @JavascriptInterface
    fun requestPermission(string: String) {
        AppUtils.launchAppDetailsSettings(activity, 100)
    }

    @JavascriptInterface
    fun clickImage() {
        activity.setSaveImage()
    }

    @JavascriptInterface
    fun unClickImage() {
        activity.cancelSetSaveImage()
    }

    @JavascriptInterface
    fun clickVideo(path: String) {
        LogUtils.e("clickVideo $path")
        activity.setSaveVideo(path)
    }

    @JavascriptInterface
    fun unClickVideo() {
        activity.cancelSetSaveImage()
    }

    fun showToast(msg: String) {
        val params = arrayListOf<Any>(msg, msg)
        val js = "showToast"
        loadJsFunction(js, params)
    }

    fun loadJsFunction(js: String, params: ArrayList<Any>) {
        GlobalScope.launch(Dispatchers.Main) {
            runJsFunction(params, js)
        }
    }

    /**
     * bleListener and mqListener are lateinit and must be assigned before init, or registering
     * them throws.
     */
    fun init(activity: WebViewActivity): JSApi {
        getUserInfo()
        this.activity = activity
        bleConnectBuz.addNotifyDataListener(bleListener)
        mqBuz.addMqDataListener(mqListener)
        bleConnectBuz.getConnectStatusData().observeForever(connectStatusReceiver)
        return this
    }

    var currentDrinkTarget: String = ""


    fun setResult(
        code: Int,
        jsFunName: String,
        data: String,
        msg: String? = "success",
        cancelFlag: Boolean = true
    ) {
        // Bluetooth callbacks must not cancel a pending wait job
        if (!jsFunName.contains("blueTooth") && cancelFlag) {
            cancelJob()
        }
        GlobalScope.launch(Dispatchers.Main) {
            runSetResult(jsFunName, code, msg, data)
        }
    }

    private fun setPowerLevelResult(code: Int, powerLevel: Int, iaAddr: String, msg: String? = null) {
        GlobalScope.launch(Dispatchers.Main) {
            runPowerLevelResult(powerLevel, iaAddr, code, msg)
        }    }






    fun destroy() {
        bleConnectBuz.getConnectStatusData().removeObserver(connectStatusReceiver)
        bleConnectBuz.removeNotifyDataListener(bleListener)
    }





    fun send(deviceType: String, sn: String, json: JSONObject) {
        LogUtils.e("MqSend $deviceType $sn $json")
        // This writes "seq" into the caller's JSONObject even when the device is offline and
        // nothing is sent.
        json.put("seq", androidId)
        if (isOnline(sn)) {
            mqBuz.send(deviceType, sn, json.toString().toByteArray())
        } else {
            // Cancels the pending wait job so the page does not keep waiting for a reply that will
            // never come.
            cancelJob()
            ToastUtils.showShort(activity.getString(R.string.device_offline))
        }
    }

    // A device counts as online unless a bound device with this address reports it is not
    fun isOnline(sn: String): Boolean {
        currentDevice.waterCupDeviceBountDTOList?.forEach {
            if (it.iaAddr == sn && (it.wifiOnlineFlag == false || it.wifiOnlineFlag == null)) {
                return false
            }
        }

        currentDevice.airDeviceBountDTOList?.forEach {
            if (it.iaAddr == sn && (it.wifiOnlineFlag == false || it.wifiOnlineFlag == null)) {
                return false
            }
        }
        currentDevice.energyStorageBountDTOList?.forEach {
            if (it.iaAddr == sn && !it.wifiOnlineFlag) {
                return false
            }
        }
        return true
    }



    val bleMac = arrayListOf<String>()
    val bleMacIaMap = mutableMapOf<String, String>()

    private fun requestMtu(mac: String) {
        // The callback arrives outside the main thread scope, so battery work is moved into its
        // own coroutine.
        bleConnectBuz.requestMtu(512, mac) {
            LogUtils.e("requestMtu $it")
            // Notifications and the device-specific setup run only after the MTU request succeeds.
            // If it fails, the device stays connected without either.
            if (it) {
                bleConnectBuz.notify(mac, "0000ABF0-0000-1000-8000-00805F9B34FB", "0000ABF1-0000-1000-8000-00805F9B34FB")

                if (macIsBattery(currentDevice, mac)) {
                    GlobalScope.launch {
                        runMtuBattery(mac)
                    }
                } else if (macIsAirPurifier(currentDevice, mac)) {
                    val iaAddr = getIaAddr(currentDevice, mac)
                    getDeviceParam(mac, iaAddr)
                }
            }
        }
    }

    val connectStatusReceiver = Observer<BleConnectStatus> {
        LogUtils.e("connectStatusReceiver  $it")
        it?.mac?.let { mac ->
            upDateBleState(mac, it.isConnect == true)
            // bleMac holds the currently connected MACs, so MTU setup runs once per connection and
            // not on repeated connect events.
            if (bleMac.contains(mac)) {
                if (it.isConnect == false) {
                    LogUtils.e("disConnect  ${it.mac}")
                    // bleMacIaMap keeps the entry after a disconnect, so the disconnect report
                    // still carries iaAddr.
                    bleMac.remove(it.mac)
                }
            } else {
                if (it.isConnect == true) {
                    requestMtu(mac)
                    bleMac.add(mac)
                    it.ia?.let {
                        bleMacIaMap[mac] = it
                    }
                }
            }
            val json = JSONObject()
            json.put("bleMac", mac)
            json.put("iaAddr", bleMacIaMap[mac])
            json.put("state", it.isConnect)
            // The same status goes to three page callbacks. Their names contain "blueTooth", so
            // none of them cancels a pending job.
            setResult(SUCCESS, "blueToothConnectResultHome", json.toString())
            setResult(SUCCESS, "blueToothConnectResultCup", json.toString())
            setResult(SUCCESS, "blueToothConnectResultAp", json.toString())
        }
    }

    fun registerMQ(deviceType: String, sn: String) {
        mqBuz.register(deviceType, sn)
    }

    fun getConnectMq(): HashMap<String, String> {
        return mqBuz.getMqConnect()
    }

    fun registerUpMQ(imei: String) {
        mqBuz.registerUp("256", imei)
    }

    @JavascriptInterface
    fun closeJPushMessage() {
        // Both calls open the app details settings, where the user changes notification
        // permission.
        openJPushMessage()
    }

    @JavascriptInterface
    fun openJPushMessage() {
        AppUtils.launchAppDetailsSettings(activity, 130)
    }

    @JavascriptInterface
    fun isClosedJPush(): Boolean {
        return !NotificationUtils.areNotificationsEnabled()
    }

    @JavascriptInterface
    fun storeToHistory(keyWord: String) {
        if (keyWord.isNotEmpty()) {
            val KEY_WORDS = "keyWords"
            val defHistory = Hawk.get<String>(KEY_WORDS, "")
            LogUtils.e(defHistory)
            if (defHistory.isNotEmpty()) {
                var newHistory = ""
                var hisArrays = arrayListOf<String>()
                // Appending "&" makes split always yield a trailing empty entry, which counts
                // toward the size check. With 20 stored keywords the split gives 21 items, the
                // oldest is dropped, and the new keyword brings the total back to 20.
                val secParams = "$defHistory&".split("&")
                hisArrays.addAll(secParams)
                if (hisArrays.size >= 21) {
                    hisArrays.removeFirst()
                }
                hisArrays.forEach {
                    // A keyword already in the history returns before anything is written, so the
                    // history keeps its order and the dropped oldest entry is not lost.
                    if (it == keyWord) {
                        return
                    }
                }
                hisArrays.forEach {
                    LogUtils.e(it)
                    // Skips the trailing empty entry so the saved string never contains "&&".
                    if (it.isNotEmpty()) {
                        newHistory += "$it&"
                    }
                }
                newHistory += keyWord
                Hawk.put<String>(KEY_WORDS, newHistory)
            } else {
                // defHistory is empty here, so this stores just the keyword.
                Hawk.put<String>(KEY_WORDS, "$defHistory$keyWord")
            }
        }
    }


    @JavascriptInterface
    fun getKeyWordHistory(): String {
        // This default is returned only when no value has been stored. After clearKeyWordHistory
        // stores "", the result is an empty string.
        var def = "1&2&3&4&5"
        return Hawk.get<String>("keyWords", def).apply {
            LogUtils.e(this)
        }
    }

    @JavascriptInterface
    fun clearKeyWordHistory() {
        Hawk.put<String>("keyWords", "")
    }

    @JavascriptInterface
    fun captureVideo(imei: String){
        showToastDialog()
        val s = HashMap<String,String>()
        s["imei"] = imei
        s["action"] = "captureVideo"
        pushToUM(activity,"captureVideo",s)
        val json = JSONObject()
        val data = JSONObject()
        data.put("cmd","video")
        json.put("data",data)
        mqBuz.sendDown(imei, json.toString().toByteArray())
    }

    var uploadedData: Int = 0
    lateinit var bleListener: BleConnectBuz.NotifyDataListener

    lateinit var mqListener: MqBuz.DataListener
    val currentRemindClockMap: HashMap<Int, GetRemindClockResponse> = hashMapOf()



    var dialog: UpdateProgressDialog?=null

    var repeaceJob: Job?=null


}
