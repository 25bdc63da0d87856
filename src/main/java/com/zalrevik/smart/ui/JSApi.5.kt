package com.zalrevik.smart.ui

import android.Manifest
import android.webkit.JavascriptInterface
import com.apkfuns.logutils.LogUtils
import com.orhanobut.hawk.Hawk
import com.permissionx.guolindev.PermissionX
import com.zalrevik.smart.base.AIR_TYPE
import com.zalrevik.smart.base.CUP_TYPE
import com.zalrevik.smart.base.pushToUM
import com.zalrevik.smart.buz.DeviceBuz
import com.zalrevik.smart.buz.protocol.airclean.GetDeviceInfoRequest
import com.zalrevik.smart.buz.protocol.airclean.SetAirFilterLifeRequest
import com.zalrevik.smart.buz.protocol.airclean.SetPowerLevelRequest
import com.zalrevik.smart.buz.protocol.airclean.SetStateRequest
import com.zalrevik.smart.buz.protocol.dup.VersionRequest
import com.zalrevik.smart.http.model.UserInfoData
import com.zalrevik.smart.service.LocationService
import com.zalrevik.smart.service.mLocationService
import org.json.JSONObject
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Bridge exposed to the WebView page. Each device command goes over BLE when the mac is connected,
 * otherwise as JSON through send(). Results go back to the page through setResult.
 */
class JSApi {

    /**
     * Must be injected before getAllSwitchState runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var deviceBuz: DeviceBuz

    var isShowLocationDialog = false

    var currentToast = ""

    var toastJob: Job? = null

    private var userInfoData: UserInfoData? = null

    /**
     * 获取地址编码
     */
    @JavascriptInterface
    fun requestAdCode() {
        LogUtils.e("requestAdCode  ${currentLocation} ${PermissionX.isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION) }")
        // WebView calls @JavascriptInterface methods on a background thread, so the permission
        // request is moved to Main.
        if (!PermissionX.isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            GlobalScope.launch(Dispatchers.Main) {
                PermissionX.init(activity)
                    .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                    .request { allGranted, _, _ ->
                        if (allGranted) {
                            // Only after a grant does this re-enter with the permission held; a
                            // denial sends no result to the page.
                            requestAdCode()
                        }
                    }
            }
        } else {
            // ",,,,," and "" both mean no location yet, so fall back to the value persisted under
            // "lastSaveLocation".
            if (currentLocation == ",,,,," || currentLocation.isEmpty()) {
                currentLocation = Hawk.get("lastSaveLocation", ",,,,,");
            }
            // Still nothing stored, so ask the location service. If mLocationService is null, no
            // result is sent at all.
            if (currentLocation == ",,,,," || currentLocation.isEmpty()) {
                mLocationService?.let { service ->
                    service.setOnGetLocationListener(object :
                        LocationService.OnGetLocationListener {
                        override fun getLocation(location: String) {
                            // This sends currentLocation; the location argument itself is not used
                            // here.
                            setResult(
                                SUCCESS,
                                "requestAdCodeResult",
                                currentLocation
                            )
                        }
                    })
                    service.getLocation()
                }
            } else {
                setResult(
                    SUCCESS,
                    "requestAdCodeResult",
                    currentLocation
                )
            }
        }
    }


    /**
     * 后视镜开关
     */
    @JavascriptInterface
    fun setRearviewMirrorState(
        key: String,
        value: Boolean,
        imei: String
    ) {
        val hashMap = HashMap<String, Any>()
        hashMap["action"] = "setRearviewMirrorState"
        hashMap["value"] = value
        hashMap["imei"] = imei
        hashMap["key"] = key
        activity.pushToUM("setRearviewMirrorState", hashMap)
        showToastDialog()
        LogUtils.e("setRearviewMirrorState $key $value $imei")
        val tsp = JSONObject()
        val info = JSONObject()
        info.put("cmd", key)
        // The boolean goes out as 1 or 0, e.g. {"data":{"cmd":"k","value":1}}.
        info.put("value", if (value) 1 else 0)
        tsp.put("data", info)
        // String.toByteArray encodes the JSON as UTF-8.
        getMqBuz().sendDown(imei, tsp.toString().toByteArray())

    }

    /**
     * 后视镜开关
     */
    @JavascriptInterface
    fun setRearviewMirrorMoreValue(
        key: String,
        value: String,
        imei: String
    ) {
        val hashMap = HashMap<String, Any>()
        // This is logged under the same event name as setRearviewMirrorState, so the two are not
        // told apart there.
        hashMap["action"] = "setRearviewMirrorState"
        hashMap["value"] = value
        hashMap["imei"] = imei
        hashMap["key"] = key
        activity.pushToUM("setRearviewMirrorState", hashMap)
        showToastDialog()
        LogUtils.e("setRearviewMirrorMoreValue $key $value $imei")
        val tsp = JSONObject()
        val info = JSONObject()
        info.put("cmd", key)
        // The value is passed through as a string and not converted to 1 or 0.
        info.put("value", value)
        tsp.put("data", info)
        getMqBuz().sendDown(imei, tsp.toString().toByteArray())

    }

    /**
     * 查询开关状态
     */
    @JavascriptInterface
    fun getAllSwitchState(imei: String) {
        // Uplink registration needs an imei of at least 15 characters; the config query below
        // still runs for shorter ones.
        if (imei.length >= 15) {
            getMqBuz().registerUp("256", imei)
        }
        // A failure in getMirrorConfig is only printed, and the page then gets neither result.
        GlobalScope.launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
            val result = deviceBuz.getMirrorConfig(imei)
            setResult(
                SUCCESS,
                "setRearviewMirrorStateResult",
                gson.toJson(result)
            )
            // The same config is pushed under a second callback name, so both listeners on the
            // page get it.
            setResult(
                SUCCESS,
                "setRearviewMirrorStateResultHome",
                gson.toJson(result)
            )
        }
    }


    /**
     * 获取设备参数
     */
    @JavascriptInterface
    fun getDeviceParam(mac: String, deviceAddr: String) {
        LogUtils.e("getDeviceParam  ${mac}   $deviceAddr")
        val hashMap = HashMap<String, Any>()
        hashMap["mac"] = mac
        hashMap["deviceAddr"] = deviceAddr
        activity.pushToUM("getDeviceParam", hashMap)
        if (isBleConnect(mac)) {
            // deviceAddr is hex, e.g. "1A" becomes 26. A non-hex address throws
            // NumberFormatException here.
            if (!getBleConnectBuz().has(deviceAddr.toLong(16))) {
                getBleConnectBuz().put(deviceAddr.toLong(16), AIRCLEANER)
            }
            getUserInfo()
            // The BLE request is sent only when userInfoData is non-null; otherwise the call does
            // nothing.
            userInfoData?.let {
                it.iaAddr
                writeData(
                    GetDeviceInfoRequest(
                        43
                    ), deviceAddr.toLong(16), mac
                )
            }
        } else {
            // The toast is shown before the cloud send and is given the device's online state.
            showToastDialog(isOnline = isOnline(deviceAddr))
            send(
                AIR_TYPE,
                deviceAddr,
                JSONObject().apply {
                    put(
                        "type",
                        Type_GET
                    )
                    put(
                        "data",
                        JSONObject().apply {
                            put("cmd", "all")
                            put("iaAddr", deviceAddr)
                        })
                })
        }
    }


    // 是否需要更新
    private var needUpdate = false

    fun bleUpdate(mac: String, iaAddr: String) {
        // The update flag, mac and sn are set before the version request is written.
        needUpdate = true
        setDupMac(mac)
        setDupSn(iaAddr)
        writeData(VersionRequest(), iaAddr.toLong(16), mac)
    }

    /**
     * 检查升级
     */
    fun getVersion(mac: String, iaAddr: String, deviceType: String, onlyCheck: Boolean = false) {
        val hashMap = HashMap<String, Any>()
        hashMap["mac"] = mac
        hashMap["deviceAddr"] = iaAddr
        activity.pushToUM("getVersion", hashMap)

        if (isBleConnect(mac)) {
            writeData(VersionRequest(), iaAddr.toLong(16), mac)
        } else {
            // A check-only call skips the toast, but the version request is still sent.
            if (!onlyCheck) {
                showToastDialog(isOnline = isOnline(iaAddr))
            }
            send(
                deviceType,
                iaAddr,
                JSONObject().apply {
                    put(
                        "type",
                        Type_GET
                    )
                    put(
                        "data",
                        JSONObject().apply {
                            put(
                                "cmd",
                                "version"
                            )
                            put("iaAddr", iaAddr)
                        })
                })
        }
    }

    /**
     * deviceType is ignored; this is the same as the two-argument bleUpdate.
     */
    fun bleUpdate(mac: String, iaAddr: String, deviceType: String) {
        bleUpdate(mac, iaAddr)
    }

    /**
     * 打开蓝牙升级页面
     */
    @JavascriptInterface
    fun toBleUpdate(mac: String, iaAddr: String, deviceType: String, deviceId: String) {
        LogUtils.e("toBleUpdate $mac $iaAddr $deviceType  $deviceId")
        DeviceUpdateActivity.open(activity, mac, iaAddr, deviceType, deviceId)
    }

    /**
     * 重置滤网
     */
    @JavascriptInterface
    fun setAirFilterLife(mac: String, deviceAddr: String) {
        val hashMap = HashMap<String, Any>()
        hashMap["mac"] = mac
        hashMap["deviceAddr"] = deviceAddr
        activity.pushToUM("setAirFilterLife", hashMap)
        LogUtils.e(deviceAddr.toLong(16).toString() + "   " + deviceAddr)
        if (isBleConnect(mac)) {
            if (!getBleConnectBuz().has(deviceAddr.toLong(16))) {
                getBleConnectBuz().put(deviceAddr.toLong(16), AIRCLEANER)
            }
            getUserInfo()
            // A filter reset always writes life 0, on both the BLE and the cloud path.
            writeData(
                SetAirFilterLifeRequest(40, 0), deviceAddr.toLong(
                    16
                ), mac
            )
        } else {
            showToastDialog(isOnline = isOnline(deviceAddr))
            send(
                AIR_TYPE,
                deviceAddr,
                JSONObject().apply {
                    put("data", JSONObject().apply {
                        put("cmd", "filterLife")
                        put(
                            "airFilterLife",
                            0
                        )
                        put("iaAddr", deviceAddr)
                    })
                    put(
                        "type",
                        Type_SET
                    )
                })
        }
    }


    /**
     * 设置功率档位
     */
    @JavascriptInterface
    fun setPowerLevel(mac: String, deviceAddr: String, powerLevel: Int) {
        val hashMap = HashMap<String, Any>()
        hashMap["mac"] = mac
        hashMap["deviceAddr"] = deviceAddr
        hashMap["powerLevel"] = powerLevel
        activity.pushToUM("setPowerLevel", hashMap)
        if (isBleConnect(mac)) {
            if (!getBleConnectBuz().has(deviceAddr.toLong(16))) {
                getBleConnectBuz().put(deviceAddr.toLong(16), AIRCLEANER)
            }
            getUserInfo()
            writeData(
                SetPowerLevelRequest(
                    34,
                    powerLevel
                ), deviceAddr.toLong(16), mac
            )
        } else {
            showToastDialog(isOnline = isOnline(deviceAddr))
            send(
                AIR_TYPE,
                deviceAddr,
                JSONObject().apply {
                    put("data", JSONObject().apply {
                        put("cmd", "power")
                        put("level", powerLevel)
                        put("iaAddr", deviceAddr)
                    })
                    put(
                        "type",
                        Type_SET
                    )
                })
        }
    }

    /**
     * 开关
     */
    @JavascriptInterface
    fun setState(mac: String, deviceAddr: String, status: Boolean) {
        LogUtils.e("setState status $mac $deviceAddr $status")
        val hashMap = HashMap<String, Any>()
        hashMap["mac"] = mac
        hashMap["deviceAddr"] = deviceAddr
        hashMap["status"] = status
        activity.pushToUM("setState", hashMap)
        if (isBleConnect(mac)) {
            if (!getBleConnectBuz().has(deviceAddr.toLong(16))) {
                getBleConnectBuz().put(deviceAddr.toLong(16), AIRCLEANER)
            }
            getUserInfo()
            writeData(
                SetStateRequest(32, if (status) 1 else 0), deviceAddr.toLong(16), mac
            )
        } else {
            showToastDialog(isOnline = isOnline(deviceAddr))
            send(
                AIR_TYPE,
                deviceAddr,
                JSONObject().apply {
                    put("data", JSONObject().apply {
                        put("cmd", "systemState")
                        put("state", if (status) 1 else 0)
                        put("iaAddr", deviceAddr)
                    })
                    put(
                        "type",
                        Type_SET
                    )
                })
        }
    }

    @JavascriptInterface
    fun setCupState(mac: String, deviceAddr: String, status: Boolean) {
        // Unlike setState, this logs nothing, sends no analytics event, registers the address as
        // SMARTCUP and passes false to writeData.
        if (isBleConnect(mac)) {
            if (!getBleConnectBuz().has(deviceAddr.toLong(16))) {
                getBleConnectBuz().put(deviceAddr.toLong(16), SMARTCUP)
            }
            getUserInfo()
            writeData(
                SetStateRequest(32, if (status) 1 else 0), deviceAddr.toLong(16), mac
                , false
            )
        } else {
            showToastDialog(isOnline = isOnline(deviceAddr))
            send(
                CUP_TYPE,
                deviceAddr,
                JSONObject().apply {
                    put("data", JSONObject().apply {
                        put("cmd", "systemState")
                        put("state", if (status) 1 else 0)
                        put("iaAddr", deviceAddr)
                    })
                    put(
                        "type",
                        Type_SET
                    )
                })
        }
    }
}
