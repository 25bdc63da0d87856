/*
 * Pushes Wi-Fi settings to a device over BLE while waiting for that device to report in over MQ,
 * then opens the add-device result screen. onCreate registers the MQ channel and both listeners,
 * starts a 10-second failure timeout, and launches a coroutine that writes SetWifiRequest frames
 * and polls flags that the BLE listener sets. MQ data from the matching device cancels the timeout
 * and starts observing setSuccess, which the BLE coroutine sets true after disconnecting. The
 * success screen opens only when both of these have happened. Listeners are removed on back press,
 * on destroy and on success.
 */
package com.zalrevik.smart.ui.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.apkfuns.logutils.LogUtils
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.app.toast
import com.zalrevik.smart.base.BATTERY_TYPE
import com.zalrevik.smart.buz.MqBuz
import com.zalrevik.smart.buz.ble.BleConnectBuz
import com.zalrevik.smart.buz.protocol.FLPHeader
import com.zalrevik.smart.buz.protocol.battery.ResetSolarChargeResponse
import com.zalrevik.smart.buz.protocol.wifi.SetWifiRequest
import com.zalrevik.smart.buz.protocol.wifi.SetWifiResponse
import com.zalrevik.smart.ui.jsApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class ConnectBleActivity : MyBaseActivity() {
    /**
     * Timeout coroutine from onCreate. It is cancelled when the matching device's MQ data arrives
     * or on back press, so it fires only if the device stays silent for 10 s.
     */
    var job: Job? = null
    private var bleJob: Job? = null
    /**
     * Set by the BLE listener on a SetWifiResponse. The write loop clears it before each write and
     * then polls it, so each step waits for a response that arrives after its own write.
     */
    var setWifiSuccess = false
    /**
     * Set on ResetSolarChargeResponse and polled by the battery branch of step 4. It is never
     * cleared.
     */
    var reSetSolarSuccess = false
    /**
     * When true, the write loop starts at step 4 instead of step 0, giving five writes (4, 3, 2,
     * 1, 0) instead of one.
     */
    var needResetBatteryInThisView = false

    init {
        activityComponent.inject(this)
    }

    var alreadyOnline = false//已经联网成功
    /**
     * LiveData hands its current value to a newly added observer. Success therefore opens whether
     * the BLE sequence or the MQ data finishes first.
     */
    var setSuccess = MutableLiveData<Boolean>(false)//是否确定成功


    val notifyDataListener = object : BleConnectBuz.NotifyDataListener {
        override fun notifyDataArrived(
            notifyData: FLPHeader?,
            ia: String?,
            deviceType: String?,
            mac: String?
        ) {
            // Any SetWifiResponse counts. There is no check of ia or mac here.
            if (notifyData is SetWifiResponse) {
                setWifiSuccess = true
                LogUtils.e(notifyData.result)
            } else if (notifyData is ResetSolarChargeResponse) {
                reSetSolarSuccess = true
            }
        }
    }

    private val mqDataListener = object : MqBuz.DataListener {
        override fun dataArrived(data: JSONObject, deviceType: String?, ia: String?) {
            // toString() turns a missing deviceType extra into "null", while ia is compared with
            // the raw extra.
            if (deviceType == intent.getStringExtra("deviceType").toString() && ia == intent.getStringExtra(
                    "deviceIa"
                )
            ) {
                job?.cancel()
                alreadyOnline = true
                // LiveData.observe must be called on the main thread, so the registration is
                // posted through MainScope.
                MainScope().launch {
                    // Without this check, repeated MQ messages would stack observers, and each one
                    // would open the result screen.
                    if (!setSuccess.hasObservers()) {
                        setSuccess.observe(this@ConnectBleActivity) {
                            if (it) {
                                job?.cancel()
                                removeListener()
                                AddDeviceResultActivity.open(
                                    this@ConnectBleActivity,
                                    true,
                                    intent.getStringExtra("deviceType").toString()
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called on back press, on destroy and on success, so neither callback reaches this activity
     * afterwards.
     */
    fun removeListener() {
        jsApi.bleConnectBuz.removeNotifyDataListener(notifyDataListener)
        jsApi.mqBuz.removeMqDataListener(mqDataListener)
    }

    override fun onBackPressed() {
        job?.cancel()
        removeListener()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_connect_device)

        //注册MQ频道,开始recevingTopic
        jsApi.registerMQ(
            intent.getStringExtra("deviceType").toString(),
            intent.getStringExtra("deviceIa").toString()
        )
        //监听ble回传数据即可
        jsApi.bleConnectBuz.addNotifyDataListener(notifyDataListener)
        jsApi.mqBuz.addMqDataListener(mqDataListener)

        if (!alreadyOnline) {
            job = GlobalScope.launch {
                delay(10000L)
                toast(msg = "设备连接超时,请在网络配置中设置WIFI参数")
                AddDeviceResultActivity.open(
                    this@ConnectBleActivity,
                    false,
                    intent.getStringExtra("deviceType").toString()
                )
            }
        }

        bleJob = GlobalScope.launch {
            // Trace from 0: it writes the ssid/pwd request, i becomes -1, it waits for the
            // response, then it breaks. Trace from 4: it writes steps 4, 3, 2, 1 and then 0, with
            // one wait per write.
            var i = if (needResetBatteryInThisView) 4 else 0
            while (true) {
                // Cleared before writing, so a response to an earlier step cannot satisfy the wait
                // below.
                setWifiSuccess = false
                when (i) {
                    0 -> {
                        val setWifiRequest = SetWifiRequest(
                            0,
                            0,
                            intent.getStringExtra("ssid"),
                            intent.getStringExtra("pwd")
                        )
                        // deviceIa is parsed as hex here (for example "1A" gives 26), while the
                        // battery calls get the raw string. A missing extra makes `!!` throw, and
                        // a non-hex value also throws.
                        jsApi.writeData(
                            setWifiRequest,
                            intent.getStringExtra("deviceIa")!!.toLong(16),
                            intent.getStringExtra("mac").toString()
                        )
                        i--
                    }

                    in 1..3 -> {
                        // Steps 3, 2 and 1 send a request that carries only the step number, with
                        // empty text fields.
                        val setWifiRequest = SetWifiRequest(i, 0, 0, 0, "", "")
                        jsApi.writeData(
                            setWifiRequest,
                            intent.getStringExtra("deviceIa")!!.toLong(16),
                            intent.getStringExtra("mac").toString()
                        )
                        i--
                    }

                    4 -> {
                        //如果为电池则需要进一步恢复电池自充配置
                        if (intent.getStringExtra("deviceType") == BATTERY_TYPE) {
                            //关闭放电,重置
                            jsApi.setDischargeACState(
                                intent.getStringExtra("mac").toString(),
                                intent.getStringExtra("deviceIa").toString(),
                                0
                            )
                            // Discharge is switched off first, and the solar-charge reset follows
                            // after a 200 ms pause.
                            delay(200L)
                            jsApi.resetSolarCharge(
                                intent.getStringExtra("mac").toString(),
                                intent.getStringExtra("deviceIa").toString()
                            )
                            // Waits, with no time limit, until the device acknowledges the reset.
                            while (!reSetSolarSuccess) {
                                delay(100L)
                            }
                        }

                        // Step 4 sends fixed values instead of the ssid and pwd extras.
                        val setWifiRequest = SetWifiRequest(i, 0, 9, 8, "YARDFORCE", "12345678")
                        jsApi.writeData(
                            setWifiRequest,
                            intent.getStringExtra("deviceIa")!!.toLong(16),
                            intent.getStringExtra("mac").toString()
                        )
                        i--
                    }

                    else -> {
                        i--
                    }
                }

                // Polls every 100 ms with no time limit. The loop advances only after a
                // SetWifiResponse arrives.
                while (!setWifiSuccess) {
                    delay(100L)
                }
                // i is negative only after the step-0 write. That write turns 0 into -1, so the
                // loop ends after the ssid/pwd request has been acknowledged.
                if (i < 0) {
                    break
                }
            }
            jsApi.disConnectBLE(intent.getStringExtra("mac").toString())
            // A LiveData value may only be set on the main thread, hence the switch to
            // Dispatchers.Main.
            withContext(Dispatchers.Main) {
                setSuccess.value = true
            }
        }
    }

    override fun onDestroy() {
        bleJob?.cancel()
        removeListener()
        super.onDestroy()
    }

    companion object {
        /**
         * Every extra read by this activity is written here under the same key. userIa is stored
         * as a Long, and all the others are stored as strings.
         */
        fun open(
            context: Activity,
            ssid: String,
            pwd: String,
            userIa: Long,
            deviceIa: String,
            mac: String,
            deviceType: String
        ) {
            val intent = Intent(context, ConnectBleActivity::class.java)
            intent.putExtra("ssid", ssid)
            intent.putExtra("pwd", pwd)
            intent.putExtra("userIa", userIa)
            intent.putExtra("deviceIa", deviceIa)
            intent.putExtra("mac", mac)
            intent.putExtra("deviceType", deviceType)
            context.startActivity(intent)
        }
    }
}
