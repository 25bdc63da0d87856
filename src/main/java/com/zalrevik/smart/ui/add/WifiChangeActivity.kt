/*
 * Views and edits a device's Wi-Fi slots, numbered 0 to 4. Slots are read one at a time, each
 * reply asking for the next, over BLE when jsApi reports a link to mac, or otherwise as JSON
 * commands through jsApi.send, with replies coming back to mqListener. A slot reply with result 0
 * is added to array as a configured network; any other result puts its index in idArray, the list
 * of free slots that the add button fills. Saving writes one slot, and each reply sends the next
 * slot after currentIndex; when needFlash is set and the list is exhausted, everything is cleared
 * and read again. Deleting writes empty values, and isDelete makes the reply trigger a reload.
 */
package com.zalrevik.smart.ui.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apkfuns.logutils.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.app.toast
import com.zalrevik.smart.buz.MqBuz
import com.zalrevik.smart.buz.ble.BleConnectBuz
import com.zalrevik.smart.buz.protocol.FLPHeader
import com.zalrevik.smart.buz.protocol.wifi.GetWifiRequest
import com.zalrevik.smart.buz.protocol.wifi.GetWifiResponse
import com.zalrevik.smart.buz.protocol.wifi.SetWifiRequest
import com.zalrevik.smart.buz.protocol.wifi.SetWifiResponse
import com.zalrevik.smart.ui.androidId
import com.zalrevik.smart.ui.jsApi
import com.zalrevik.smart.ui.type_GET
import com.zalrevik.smart.ui.type_SET
import com.zalrevik.smart.util.ClickUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.internal.toHexString
import org.json.JSONObject

val type_ERROR_GET = "getting_error"

val type_ERROR_SET = "setting_error"

class WifiChangeActivity: MyBaseActivity() {

    companion object {
        /**
         * deviceType and sn arrive as hex text and are stored as Longs, e.g. "1A" becomes 26, and
         * are turned back into hex text when sent; non-hex input throws here.
         */
        fun open(context: Activity, mac: String, deviceType: String, sn: String, userIa: Long) {
            context.startActivity(Intent(context, WifiChangeActivity::class.java).apply {
                putExtra("mac", mac)
                putExtra("deviceType", deviceType.toLong(16))
                putExtra("sn", sn.toLong(16))
                putExtra("userIa", userIa)
            })
        }
    }

    init {
        activityComponent.inject(this)
    }

    /**
     * A 4000 ms progress dialog; any reply cancels it and dismisses the dialog sooner.
     */
    var job: Job? = null
    var sn: Long = 0
    var deviceType: Long = 0
    var userIa: Long = 0
    lateinit var mac: String
    /**
     * False from the start of each read until the reply for slot 4 arrives; until then the add
     * button reports the device as offline.
     */
    var canAdd = false
    /**
     * The MQ read shows the progress dialog only while this is true; it is set back to true after
     * slot 4 is read over MQ.
     */
    var isFirstGetWifi = true
    lateinit var listView: RecyclerView
    private var array = ArrayList<WifiEntity>(10)
    /**
     * The position in the adapter's list of the slot written last; reply handlers send the first
     * slot after it.
     */
    var currentIndex = 0
    var idArray = ArrayList<Int>()
    lateinit var adapter: WifiListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_device_wifi)
        listView = findViewById<RecyclerView>(R.id.listview)
        // Both listeners are attached before the first read so no reply is lost; onDestroy removes
        // them.
        jsApi.bleConnectBuz.addNotifyDataListener(listener)
        jsApi.mqBuz.addMqDataListener(mqListener)

        // Throws if the "mac" extra is missing.
        mac = intent.getStringExtra("mac")!!
        sn = intent.getLongExtra("sn", 0)
        userIa = intent.getLongExtra("userIa", 0)
        deviceType = intent.getLongExtra("deviceType", 0)
        getWifiList()
        listView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = WifiListAdapter(array)
        adapter.setOnDeleteClickListener { i, wifiEntity, viewHolder ->
            isDelete = true
            needFlash = false
            if (jsApi.isBleConnect(mac)) {
                GlobalScope.launch(Dispatchers.Main) {
                    // Index, then a flag of 0, zero lengths and empty SSID and password, which
                    // clears that slot.
                    val setWifiRequest = SetWifiRequest(wifiEntity.wifi_id, 0, 0, 0, "", "")
                    jsApi.writeData(setWifiRequest, sn, mac)
                }
            } else {
                var jsnoObject = JSONObject()
                jsnoObject.put("cmd", "wifi")
                jsnoObject.put("iaAddr", (sn.toHexString()))
                jsnoObject.put("flag", 0)
                jsnoObject.put("index", wifiEntity.wifi_id)
                jsnoObject.put("pwd", "")
                jsnoObject.put("ssid", "")
                jsnoObject.put("pwdLen", 0)
                jsnoObject.put("ssidLen", 0)
                var root = JSONObject()
                root.put("type", type_SET)
                root.put("data", jsnoObject)
                if (jsApi.isOnline(sn.toHexString())) {
                    job =
                        GlobalScope.launch() {
                            isFirstGetWifi = false
                            showDialog()
                            delay(4000)
                            dismissDialog()
                        }
                    jsApi.send(
                        deviceType.toHexString(),
                        sn.toHexString(),
                        root
                    )
                } else {
                    ToastUtils.showShort(getString(R.string.device_offline))
                    job?.cancel()
                    // No command went out, so the delete state is dropped here and the next set
                    // reply is not taken as a delete.
                    isDelete = false
                }
            }
        }

        listView.adapter = adapter

        findViewById<TextView>(R.id.add).setOnClickListener() {
            // Needs both a free slot and a finished read; canAdd picks which message is shown
            // otherwise.
            if (idArray.size != 0 && canAdd) {
                idArray.sort()
                successCount = 0

                // The lowest free slot is used first, e.g. idArray [3, 1] sorts to [1, 3], a blank
                // entry for slot 1 is appended and idArray becomes [3].
                var index = idArray.get(0)
                val entity = WifiEntity("", "", index, true)
                array.add(entity)
                idArray.removeAt(0)
                // Clicks the header of the last expanded item, closing it before the new row
                // appears.
                adapter.lastClickItem?.expandableLayout?.headerLayout?.callOnClick()
                LogUtils.e(idArray)
                adapter.notifyItemInserted(array.size - 1)
            } else {
                if (canAdd)
                    toast(resources.getString(R.string.wifi_max))
                else
                    toast(resources.getString(R.string.device_offline))
            }
        }
        findViewById<TextView>(R.id.connect).setOnClickListener {
            LogUtils.e("connect")
            if (ClickUtil.isFastClick(2000, "connectClick")) {
                return@setOnClickListener
            }
            // Allows one reload once the last slot's reply comes in.
            needFlash = true
            currentIndex = 0
            if (jsApi.isBleConnect(mac)) {
                GlobalScope.launch() {
                    for (item in adapter.getWifiEntities()) {
                        // Stops at the first password shorter than 8, unless the "showToast" key
                        // was used within 2000 ms.
                        if (item.wifi_pwd.length < 8 && !ClickUtil.isFastClick(2000, "showToast")) {
                            toast("第" + (item.wifi_id + 1) + "组" + getString(R.string.set_wifi_error))
                            return@launch
                        }
                    }
                    // Only the first slot with a valid password is written here, and currentIndex
                    // ends at its position; later slots are sent one per reply by listener.
                    for (item in adapter.getWifiEntities()) {
                        if (item.wifi_pwd.length >= 8) {
                            var setWifiRequest = SetWifiRequest(
                                item.wifi_id,
                                0,
                                item.wifi_ssid.length,
                                item.wifi_pwd.length,
                                item.wifi_ssid,
                                item.wifi_pwd
                            )
                            jsApi.writeData(setWifiRequest, sn, mac)
                            break
                        }
                        currentIndex++
                    }

                }
            } else {
                GlobalScope.launch() {
                    for (item in adapter.getWifiEntities()) {
                        if (item.wifi_pwd.length < 8 && !ClickUtil.isFastClick(2000, "showToast")) {
                            toast("第" + (item.wifi_id + 1) + "组" + getString(R.string.set_wifi_error))
                            return@launch
                        }
                    }
                    for (entity in
                    adapter.getWifiEntities()) {
                        if (entity.wifi_pwd.length < 8) {
                            currentIndex++
                            continue
                        }
                        var jsnoObject = JSONObject()
                        jsnoObject.put("cmd", "wifi")
                        jsnoObject.put("iaAddr", (sn.toHexString()))
                        jsnoObject.put("flag", 0)
                        jsnoObject.put("index", entity.wifi_id)
                        jsnoObject.put("pwd", entity.wifi_pwd)
                        jsnoObject.put("ssid", entity.wifi_ssid)
                        jsnoObject.put("pwdLen", entity.wifi_pwd.length)
                        jsnoObject.put("ssidLen", entity.wifi_ssid.length)
                        var root = JSONObject()
                        root.put("type", type_SET)
                        root.put("data", jsnoObject)
                        if (jsApi.isOnline(sn.toHexString())) {
                            job =
                                GlobalScope.launch() {
                                    isFirstGetWifi = false
                                    showDialog()
                                    delay(4000)
                                    dismissDialog()
                                }
                            jsApi.send(
                                deviceType.toHexString(),
                                sn.toHexString(),
                                root
                            )
                        } else {
                            ToastUtils.showShort(getString(R.string.device_offline))
                            job?.cancel()
                        }
                        // Sends one slot per tap; mqListener sends the rest as replies arrive.
                        break
                    }
                }
            }
        }
    }

    var needFlash = false
    var listener: BleConnectBuz.NotifyDataListener =
        object : BleConnectBuz.NotifyDataListener {
            // Inside this method, mac is the callback parameter and hides the activity's field.
            override fun notifyDataArrived(notifyData: FLPHeader?, kind: String?, productId: String?, mac : String?) {
                if (notifyData is GetWifiResponse) {
                    var temp = notifyData as GetWifiResponse
                    // Reading is chained: the reply for slot n asks for n + 1, up to slot 4, after
                    // which adding is allowed.
                    if (temp.index < 4) {
                        jsApi.writeData(GetWifiRequest(temp.index + 1), sn, mac!!)
                    } else {
                        canAdd = true //允许添加
                    }
                    job?.cancel() // 停止进度条
                    dismissDialog()
                    adapter.lastClickPosition = -1
                    if (temp.result == 0) {  //证明是wifi配过了的
                        // A slot already in array is not added twice, so repeated reads do not
                        // duplicate rows.
                        var isContain =
                            array.any() { it.wifi_id == (notifyData as GetWifiResponse).index }
                        if (!isContain) {
                            array.add(
                                WifiEntity(
                                    temp.ssid,
                                    temp.pwd,
                                    temp.index,
                                    true
                                )
                            )
                        }
                    } else {
                        if (!idArray.contains(temp.index))
                            idArray.add(temp.index)
                    }
                    runOnUiThread {
                        listView.adapter?.apply {
                            notifyDataSetChanged()
                        }
                    }

                }
                if (notifyData is SetWifiResponse) {
                    // A reply after a delete only clears the list and reads every slot again.
                    if (isDelete) {
                        runOnUiThread {
                            isDelete = false
                            successCount = 0
                            adapter.clearData()
                            getWifiList()
                        }
                        return
                    }
                    // Skips every entry up to currentIndex and any with a short password, then
                    // writes the next one. E.g. with three valid entries and currentIndex 0, the
                    // first reply writes entry 1, the next writes entry 2, and the third runs i up
                    // to 3, equal to the size, so the reload starts 850 ms later.
                    var i = 0
                    for (entity in
                    adapter.getWifiEntities()) {
                        if (i <= currentIndex || entity.wifi_pwd.length < 8) {
                            i++
                            if (i == adapter.getWifiEntities().size && needFlash) {
                                needFlash = false
                                GlobalScope.launch(Dispatchers.Main) {
                                    delay(850)
                                    adapter.clearData()
                                    getWifiList()
                                }
                            }
                            continue
                        }
                        currentIndex = i
                        var setWifiRequest = SetWifiRequest(
                            entity.wifi_id,
                            0,
                            entity.wifi_ssid.length,
                            entity.wifi_pwd.length,
                            entity.wifi_ssid,
                            entity.wifi_pwd
                        )
                        jsApi.writeData(setWifiRequest, sn, mac!!)
                        if (i == adapter.getWifiEntities().size && needFlash) {
                            needFlash = false
                            GlobalScope.launch(Dispatchers.Main) {
                                delay(850)
                                adapter.clearData()
                                getWifiList()
                            }
                        }
                        break
                    }
                    // The success toast is skipped if one was shown within 3000 ms.
                    if (!ClickUtil.isFastClick(3000, "showToast")) {
                        toast(resources.getString(R.string.set_success))
                    }
                    job?.cancel() // 停止进度条
                    dismissDialog()
                }
            }
        }

    var successCount = 0
    var isDelete = false

    /**
     * Handles wifi command replies from MQ on the UI thread, for both set and get types, in the
     * same way as the BLE listener.
     */
    var mqListener: MqBuz.DataListener = object : MqBuz.DataListener {
        override fun dataArrived(data: JSONObject, kind: String?, productId: String?) {
            val message = data.optJSONObject("data")
            runOnUiThread {
                // A missing "data" object also fails this check, so message is non-null below.
                if (message?.optString("cmd") != "wifi") {
                    return@runOnUiThread
                }
                val seq = data.optString("seq", "")
                // Replies carrying some other client's non-empty seq are ignored; an empty seq is
                // accepted.
                if (seq != androidId && seq.isNotEmpty()) {
                    return@runOnUiThread
                }
                job?.cancel() // 停止进度条
                dismissDialog()
                if (data.optString("type") == type_SET) {
                    if (isDelete) {
                        runOnUiThread {
                            isDelete = false
                            successCount = 0
                            adapter.clearData()
                            getWifiList()
                        }
                        return@runOnUiThread
                    }
                    // Same stepping as the BLE set reply, but the next slot goes out through
                    // jsApi.send when the device is online.
                    var i = 0
                    for (entity in
                    adapter.getWifiEntities()) {
                        if (i <= currentIndex || entity.wifi_pwd.length < 8) {
                            i++
                            if (i == adapter.getWifiEntities().size && needFlash) {
                                needFlash = false
                                GlobalScope.launch(Dispatchers.Main) {
                                    delay(850)
                                    adapter.clearData()
                                    getWifiList()
                                }
                            }
                            continue
                        }
                        currentIndex = i
                        var jsnoObject = JSONObject()
                        jsnoObject.put("cmd", "wifi")
                        jsnoObject.put("iaAddr", (sn.toHexString()))
                        jsnoObject.put("flag", 0)
                        jsnoObject.put("index", entity.wifi_id)
                        jsnoObject.put("pwd", entity.wifi_pwd)
                        jsnoObject.put("ssid", entity.wifi_ssid)
                        jsnoObject.put("pwdLen", entity.wifi_pwd.length)
                        jsnoObject.put("ssidLen", entity.wifi_ssid.length)
                        var root = JSONObject()
                        root.put("type", type_SET)
                        root.put("data", jsnoObject)
                        if (jsApi.isOnline(sn.toHexString())) {
                            jsApi.send(
                                deviceType.toHexString(),
                                sn.toHexString(),
                                root
                            )
                        } else {
                            ToastUtils.showShort(getString(R.string.device_offline))
                            job?.cancel()
                        }
                        if (i == adapter.getWifiEntities().size && needFlash) {
                            needFlash = false
                            GlobalScope.launch(Dispatchers.Main) {
                                delay(850)
                                adapter.clearData()
                                getWifiList()
                            }
                        }
                        break
                    }
                    if (!ClickUtil.isFastClick(5000, "showToast")) {
                        toast(resources.getString(R.string.set_success))
                    }
                }
                if (data.optString("type") == type_GET) {
                    // Like the BLE path, the reply for slot n asks for n + 1, up to slot 4.
                    if (message.optInt("index") < 4) {
                        getWifiUseMq((message.optInt("index") + 1))
                    } else {
                        canAdd = true  //允许添加
                        isFirstGetWifi = true
                    }
                    adapter.lastClickPosition = -1

                    if (message.optInt("result") == 0) {  //证明是wifi配过了的
                        if (array.none { it.wifi_id == message.optInt("index") }) array.add(
                            WifiEntity(
                                message.optString("ssid"),
                                message.optString("pwd"),
                                message.optInt("index"),
                                true
                            )
                        )
                        // A configured slot is also taken off the free list, if it was there.
                        idArray.remove(message.optInt("index"))
                    } else {
                        if (!idArray.contains(message.optInt("index")))
                            idArray.add(message.optInt("index"))
                    }

                    runOnUiThread {
                        listView.adapter?.apply {
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts a read at slot 0, unless it was called within 500 ms, and blocks adding until slot 4
     * is read.
     */
    public fun getWifiList() {
        if (ClickUtil.isFastClick(500, "getWifiList")) {
            return
        }
        canAdd = false
        if (jsApi.isBleConnect(mac)) {
            GlobalScope.launch() {
                jsApi.writeData(GetWifiRequest(0), sn, mac)
                delay(200)
            }
        } else {
            getWifiUseMq(0)
        }
    }

    /**
     * Asks for one slot over MQ; when offline, only a toast is shown and no reply follows.
     */
    fun getWifiUseMq(index: Int) {
        if (isFirstGetWifi) job = GlobalScope.launch() {
            isFirstGetWifi = false
            showDialog()
            delay(4000)
            dismissDialog()
        }
        GlobalScope.launch() {
            if (jsApi.isOnline(sn.toHexString())) {
                val jsnoObject = JSONObject()
                jsnoObject.put("cmd", "wifi")
                jsnoObject.put("iaAddr", (sn.toHexString()))
                jsnoObject.put("index", index)
                val root = JSONObject()
                root.put("type", type_GET)
                root.put("data", jsnoObject)
                jsApi.send(
                    deviceType.toHexString(),
                    sn.toHexString(),
                    root
                )
            } else {
                ToastUtils.showShort(getString(R.string.device_offline))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        jsApi.bleConnectBuz.removeNotifyDataListener(listener)
        jsApi.mqBuz.removeMqDataListener(mqListener)
    }

}
