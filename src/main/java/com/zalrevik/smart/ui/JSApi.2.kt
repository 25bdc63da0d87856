package com.zalrevik.smart.ui

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import com.apkfuns.logutils.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.zalrevik.smart.R
import com.zalrevik.smart.app.toast
import com.zalrevik.smart.base.AIR_TYPE
import com.zalrevik.smart.base.CUP_TYPE
import com.zalrevik.smart.base.getMacByIa
import com.zalrevik.smart.base.upDateDevice
import com.zalrevik.smart.base.upDateWifiState
import com.zalrevik.smart.buz.DeviceBuz
import com.zalrevik.smart.buz.MqBuz
import com.zalrevik.smart.buz.UserBuz
import com.zalrevik.smart.buz.ble.BleConnectBuz
import com.zalrevik.smart.buz.ble.BleConnectStatus
import com.zalrevik.smart.buz.ble.BleReadWriteBuz
import com.zalrevik.smart.buz.protocol.FLPHeader
import com.zalrevik.smart.buz.protocol.airclean.DeviceInfoCallback
import com.zalrevik.smart.buz.protocol.airclean.SetAirFilterLifeResponse
import com.zalrevik.smart.buz.protocol.airclean.SetPowerLevelResponse
import com.zalrevik.smart.buz.protocol.airclean.SetStateResponse
import com.zalrevik.smart.buz.protocol.battery.DeviceInfoReport
import com.zalrevik.smart.buz.protocol.battery.ErrorInfoReport
import com.zalrevik.smart.buz.protocol.battery.GetDeviceInfoResponse
import com.zalrevik.smart.buz.protocol.battery.GetMaintenanceResponse
import com.zalrevik.smart.buz.protocol.battery.GetRuntimeResponse
import com.zalrevik.smart.buz.protocol.battery.GetSolarChargeResponse
import com.zalrevik.smart.buz.protocol.battery.RuntimeCallback
import com.zalrevik.smart.buz.protocol.battery.RuntimeReport
import com.zalrevik.smart.buz.protocol.cup.CupDeviceInfoCallback
import com.zalrevik.smart.buz.protocol.cup.CupDeviceInfoReport
import com.zalrevik.smart.buz.protocol.cup.CupDrinkVolumeCallback
import com.zalrevik.smart.buz.protocol.cup.CupDrinkVolumeReport
import com.zalrevik.smart.buz.protocol.cup.CupRemindCallback
import com.zalrevik.smart.buz.protocol.cup.CupRemindReport
import com.zalrevik.smart.buz.protocol.cup.GetDrinkTargetResponse
import com.zalrevik.smart.buz.protocol.cup.GetRemindClockResponse
import com.zalrevik.smart.buz.protocol.cup.SendPictureDataRequest
import com.zalrevik.smart.buz.protocol.cup.SendPictureDataResponse
import com.zalrevik.smart.buz.protocol.cup.SendPictureFileResponse
import com.zalrevik.smart.buz.protocol.cup.SetDrinkTargetResponse
import com.zalrevik.smart.buz.protocol.cup.SetMsgResponse
import com.zalrevik.smart.buz.protocol.cup.SetRecommendEnableResponse
import com.zalrevik.smart.buz.protocol.cup.SetRemindClockResponse
import com.zalrevik.smart.buz.protocol.cup.SetTempResponse
import com.zalrevik.smart.buz.protocol.dup.SendDataRequest
import com.zalrevik.smart.buz.protocol.dup.SendDataResponse
import com.zalrevik.smart.buz.protocol.dup.SendFileRequest
import com.zalrevik.smart.buz.protocol.dup.SendFileResponse
import com.zalrevik.smart.buz.protocol.dup.VersionResponse
import com.zalrevik.smart.buz.util.download.SingleDownloader
import com.zalrevik.smart.http.ApiService
import com.zalrevik.smart.http.model.UserInfoData
import com.zalrevik.smart.util.ClickUtil
import com.zalrevik.smart.view.CatchDialog
import com.zalrevik.smart.view.UpdateProgressDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import javax.inject.Inject
import kotlin.math.min

/**
 * Carries bluetooth notifications and MQ messages through to the web page. activity is lateinit
 * and must be set before either listener delivers, since several branches read it.
 */
class JSApi @Inject constructor() {

    companion object {
        var no: Int = 0
    }

    var a: Int = 0
    lateinit var activity: WebViewActivity

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var bleConnectBuz: BleConnectBuz

    @Inject
    lateinit var bleReadWriteBuz: BleReadWriteBuz

    @Inject
    lateinit var deviceBuz: DeviceBuz

    @Inject
    lateinit var mqBuz: MqBuz

    @Inject
    lateinit var userBuz: UserBuz

    private var dialog: UpdateProgressDialog? = null
    private var downloader: SingleDownloader? = null
    var dupFileData: ByteArray? = null
    lateinit var dupFileInfo: SendFileRequest
    lateinit var dupMac: String
    lateinit var dupSn: String
    private var isShowLocationDialog: Boolean = false
    private var listener: BleConnectBuz.NotifyDataListener? = null
    var needUpdate: Boolean = false
    /**
     * offset and a are read and written by both the firmware and the picture transfers. Running
     * both at once would mix their positions and retry counts.
     */
    var offset: Long = 0
    var repeaceJob: Job? = null
    var setFlag: Boolean = false
    private var toastJob: Job? = null
    private var uploadedData: Int = 0
    private var userInfoData: UserInfoData? = null

    val type_ERROR_SET: String = "setting_error"
    private val type_ERROR_GET: String = "getting_error"

    private var waitJobMap: HashMap<String, Job> = HashMap<String, Job>()

    /**
     * Only disconnects are handled. The notify listener for that ia is removed, the device is
     * marked offline in both lists, and the page is told the link dropped.
     */
    private val connectStatusReceiver = Observer<BleConnectStatus> { status ->
        status?.let {
            if (it.status == BleConnectStatusEnum.DISCONNECTED) {
                it.iaAddr?.let { it1 ->
                    deleteNotifyListener(it1)
                }
                currentDevice.waterCupDeviceBountDTOList?.forEach { device ->
                    if (device.iaAddr == it.iaAddr) {
                        device.wifiOnlineFlag = false
                    }
                }
                currentDevice.airDeviceBountDTOList?.forEach { device ->
                    if (device.iaAddr == it.iaAddr) {
                        device.wifiOnlineFlag = false
                    }
                }
                val obj = JSONObject().apply {
                    put("iaAddr", it.iaAddr)
                    // A status without a mac falls back to a lookup by ia in currentDevice.
                    put("mac", it.mac ?: getMacByIa(currentDevice, it.iaAddr))
                    put("state", false)
                    put("errorMsg", "disconnected")
                }
                setResult(
                    ERROR,
                    "blueToothConnectResultHome",
                    obj.toString(),
                    "disconnected"
                )
            }
        }
    }
    private val bleMac: ArrayList<String> = ArrayList<String>()
    var writeDateRetryJob: Job? = null
    private val bleMacIaMap: MutableMap<String, String> = mutableMapOf<String, String>()
    var currentCupIAaddr: String = ""
    var currentCupMac: String = ""
    var currentDrinkTarget: String = "0"
    lateinit var cupFileByteArray: ByteArray
    private var cupFileUrl: String = ""
    /**
     * Holds, by index, each remind-clock slot last seen set. The bluetooth and MQ paths both add
     * and remove entries.
     */
    val currentRemindClockMap: HashMap<Int, GetRemindClockResponse> = HashMap()
    private var currentToast: String = ""

    private val bleListener = object : BleConnectBuz.NotifyDataListener {
        override fun notifyDataArrived(
            notifyData: FLPHeader?,
            ia: String?,
            deviceType: String?,
            mac: String?
        ) {
            // any reply from the device ends the pending write retry
            if (FLPHeader.isReply(notifyData?.toBytes())) {
                writeDateRetryJob?.cancel()
            }
            // Any notification carrying an ia is taken as proof the link is up, and the home page
            // is told it is connected.
            ia?.let {
                val obj = JSONObject().apply {
                    put("iaAddr", ia)
                    put("mac", mac.toString())
                    put("state", true)
                }
                setResult(
                    SUCCESS,
                    "blueToothConnectResultHome",
                    obj.toString()
                )
            }
            when (notifyData) {
                is ErrorInfoReport -> {
                    // An error report triggers a maintenance read, whose GetMaintenanceResponse
                    // then arrives here and is uploaded. A null mac or ia throws.
                    getMaintenance(mac!!, ia!!)
                }

                is DeviceInfoReport -> {
                    // The report is copied into a GetDeviceInfoResponse by a Gson round trip so
                    // one upload call serves both. Fields carry over only where their serialized
                    // names match.
                    deviceBuz.reportBatteryDeviceInfo(
                        gson.fromJson(
                            gson.toJson(
                                notifyData.ia(ia!!)
                            ), GetDeviceInfoResponse::class.java
                        )
                    ) {}
                }

                is GetDeviceInfoResponse -> {
                    deviceBuz.reportBatteryDeviceInfo(notifyData.ia(ia!!)) {}
                }

                is GetSolarChargeResponse -> {
                    deviceBuz.reportBatterySolarCharge(notifyData.ia(ia!!)) {}
                }

                is GetMaintenanceResponse -> {
                    deviceBuz.reportBatteryMaintenance(notifyData.ia(ia!!)) {}
                }

                is GetRuntimeResponse -> {
                    // The same Gson round trip, here into RuntimeReport, so replies and
                    // spontaneous reports are uploaded the same way.
                    deviceBuz.reportBatteryRuntime(
                        gson.fromJson(
                            gson.toJson(
                                notifyData.ia(ia!!)
                            ), RuntimeReport::class.java
                        )
                    ) {
                        LogUtils.e("$ia $notifyData")
                    }
                }

                is RuntimeReport -> {
                    // A report arriving while ClickUtil.isFastClick signals a repeat within 3000
                    // ms is dropped whole: no acknowledgement, no local update, no upload.
                    if (ClickUtil.isFastClick(3000L, "REPLAY_BATTERT_RUNTIME")) {
                        return
                    }
                    // The report is acknowledged to the device before anything else. ia is parsed
                    // as hex, so a non-hex value throws NumberFormatException here.
                    writeData(RuntimeCallback(), ia!!.toLong(16), mac!!)
                    upDateDevice(currentDevice, ia, notifyData)
                    setResult(
                        SUCCESS,
                        "batteryRuntimeReportResultHome",
                        gson.toJson(getEnergyStorageStatusDTOFromCurrentDevice(ia))
                    )
                    deviceBuz.reportBatteryRuntime(
                        gson.fromJson(
                            gson.toJson(
                                notifyData.ia(ia)
                            ), RuntimeReport::class.java
                        )
                    ) {
                        LogUtils.e("$ia $notifyData")
                    }
                }

                is com.zalrevik.smart.buz.protocol.airclean.DeviceInfoReport -> {
                    // Device-initiated reports are acknowledged with the matching callback before
                    // any state is touched.
                    writeData(DeviceInfoCallback(), ia!!.toLong(16), mac!!)
                    currentDevice.airDeviceBountDTOList?.forEach {
                        if (it.iaAddr == ia) {
                            // A matching device without airCleanerStatusDTO throws here, and the
                            // page results below are then never sent.
                            it.airCleanerStatusDTO!!.onFlag =
                                notifyData.systemState != 0
                            it.airCleanerStatusDTO!!.powerLevelCode =
                                notifyData.powerLevel.toString()
                        }
                    }
                    // Gson output keeps the raw ints, but the page wants ledState and systemState
                    // as booleans and airQuality as a string. A missing field reads as 0, giving
                    // false or "0".
                    val obj = JSONObject(Gson().toJson(notifyData)).apply {
                        put("ledState", optInt("ledState") != 0)
                        put("systemState", optInt("systemState") != 0)
                        put("airQuality", optInt("airQuality").toString())
                    }

                    // The home page and the detail page callbacks both receive the same payload.
                    setResult(
                        SUCCESS,
                        "airPurifierReportResultHome",
                        JSONObject().apply {
                            put("info", obj)
                            put("iaAddr", ia)
                        }.toString()
                    )

                    setResult(
                        SUCCESS,
                        "airPurifierReportResult",
                        JSONObject().apply {
                            put("info", obj)
                            put("iaAddr", ia)
                        }.toString()
                    )
                }

                is SetAirFilterLifeResponse -> {

                    val obj = JSONObject().apply {
                        put("filterLife", notifyData.airFilterLife)
                    }

                    setResult(
                        SUCCESS,
                        "setAirFilterLifeResult",
                        obj.toString()
                    )
                }

                is com.zalrevik.smart.buz.protocol.airclean.GetDeviceInfoResponse -> {
                    LogUtils.e("airclean GetDeviceInfoResponse")
                    val obj = JSONObject(Gson().toJson(notifyData)).apply {
                        put("ledState", optInt("ledState") != 0)
                        put("systemState", optInt("systemState") != 0)
                        put("airQuality", optInt("airQuality").toString())
                    }

                    setResult(
                        SUCCESS,
                        "airPurifierReportResultHome",
                        JSONObject().apply {
                            put("info", obj)
                            put("iaAddr", ia)
                        }.toString()
                    )

                    setResult(
                        SUCCESS,
                        "airPurifierReportResult",
                        JSONObject().apply {
                            put("info", obj)
                            put("iaAddr", ia)
                        }.toString()
                    )
                }

                is SetPowerLevelResponse -> {
                    cancelJob()
                    setPowerLevelResult(SUCCESS, notifyData.powerLevel, ia)
                }

                is SetStateResponse -> {
                    val obj = JSONObject().apply {
                        put("state", notifyData.systemState != 0)
                        put("iaAddr", ia)
                    }
                    // Cups and other devices answer with the same SetStateResponse, so deviceType
                    // picks which pair of page callbacks gets it.
                    if (deviceType == CUP_TYPE) {
                        setResult(
                            com.zalrevik.smart.ui.SUCCESS,
                            "setCupStateResultHome",
                            obj.toString()
                        )
                        setResult(com.zalrevik.smart.ui.SUCCESS, "setCupStateResult", obj.toString())
                    } else {
                        setResult(com.zalrevik.smart.ui.SUCCESS, "setStateResultHome", obj.toString())
                        setResult(com.zalrevik.smart.ui.SUCCESS, "setStateResult", obj.toString())
                    }
                }

                is SendDataResponse -> {
                    offset = notifyData.offset
                    // A reply at offset 0 counts as a restart of the firmware transfer. On the
                    // sixth one (a above 5) the update is abandoned and needUpdate is cleared. a
                    // starts again from 0 when a VersionResponse begins a transfer.
                    if (offset == 0L) {
                        a += 1
                        if (a > 5) {
                            needUpdate = false
                            LogUtils.e("升级错误${dupMac}${dupFileInfo.fileVersion}")
                            toast(msg = "升级失败")
                            return
                        }
                    }
                    // Once the acknowledged offset reaches or passes the file size, the device
                    // holds every byte and the update ends.
                    if (offset >= dupFileData!!.size) {
                        LogUtils.e("升级成功${dupMac}${dupFileInfo.fileVersion}")
                        needUpdate = false
                        return
                    }

                    // Chunk length is the remaining bytes capped at ble_OTA_SIZE. For example, a
                    // 1000-byte file at offset 900 gives 100 whenever the cap is at least 100, so
                    // the last chunk is short.
                    val len = min(
                        dupFileData!!.size - offset, ble_OTA_SIZE.toLong()
                    ).toInt()
                    val data = ByteArray(len)
                    System.arraycopy(
                        dupFileData, offset.toInt(), data, 0, len
                    )

                    val request = SendDataRequest().fileDeviceType(dupFileInfo.fileDeviceType)
                        .fileVersion(dupFileInfo.fileVersion).offset(offset).dataLen(len)
                        .data(data)
                    // Every chunk goes to the dupSn/dupMac pair fixed when the transfer started.
                    // dupSn is a hex string, so "1A" becomes 26.
                    writeData(request, dupSn.toLong(16), dupMac)
                }

                is SendFileResponse -> {
                    // The device answers the file header with the offset to start from, and the
                    // first data chunk is sent from there.
                    offset = notifyData.offset
                    val len = min(
                        dupFileData!!.size - offset, ble_OTA_SIZE.toLong()
                    ).toInt()

                    val data = ByteArray(len)
                    System.arraycopy(
                        dupFileData, offset.toInt(), data, 0, len
                    )
                    val request =
                        SendDataRequest().fileDeviceType(dupFileInfo.fileDeviceType).fileVersion(
                            dupFileInfo.fileVersion
                        ).offset(offset).dataLen(len).data(data)
                    LogUtils.e(request.toString())
                    writeData(request, dupSn.toLong(16), dupMac)
                }

                is VersionResponse -> {
                    if (needUpdate) {
                        // needUpdate is cleared before launching so a second VersionResponse
                        // cannot start another transfer. The exception handler clears it again if
                        // the coroutine throws.
                        needUpdate = false
                        GlobalScope.launch(
                            CoroutineExceptionHandler { _, throwable ->
                                LogUtils.e(throwable)
                                needUpdate = false
                            }
                        ) {
                            // Without file data the update is dropped silently, and needUpdate is
                            // already false.
                            val fileData = dupFileData ?: return@launch
                            LogUtils.e("$deviceType $ia")
                            // The retry counter and offset start fresh. dupSn is set before the
                            // header goes out because every later chunk is written to it.
                            a = 0
                            offset = 0
                            dupSn = ia!!
                            // This header stays in dupFileInfo, and each SendDataRequest copies
                            // its fileDeviceType and fileVersion. It must not change until the
                            // transfer ends.
                            dupFileInfo = SendFileRequest().fileDeviceType(notifyData.fileDeviceType)
                                .fileVersion(notifyData.fileVersion).startAddr(0)
                                .fileLen(fileData.size)
                            writeData(dupFileInfo, dupSn.toLong(16), dupMac)
                        }
                    }
                }

                is SetTempResponse -> {
                    val obj = JSONObject().apply {
                        put("setTemperature", notifyData.setTemperature.toString())
                        put("mode", notifyData.mode)
                        put("iaAddr", ia)
                    }
                    setResult(
                        com.zalrevik.smart.ui.SUCCESS,
                        "setCupTemperatureResult",
                        obj.toString()
                    )
                    setResult(
                        com.zalrevik.smart.ui.SUCCESS,
                        "setCupTemperatureResultHome",
                        obj.toString()
                    )
                }

                is com.zalrevik.smart.buz.protocol.cup.SetPowerLevelResponse -> {
                    val obj = JSONObject().apply {
                        put("iaAddr", ia)
                        put("powerLevel", notifyData.powerLevel)
                    }
                    setResult(
                        com.zalrevik.smart.ui.SUCCESS,
                        "setCupPowerLevelResult",
                        obj.toString()
                    )
                }

                is com.zalrevik.smart.buz.protocol.cup.GetDeviceInfoResponse -> {
                    // A missing DTO throws from a !! and the exception is swallowed, so the page
                    // still gets the result. Devices later in the lists are left unchanged.
                    try {
                        currentDevice.waterCupDeviceBountDTOListNew?.forEach {
                            if (it.waterCupDeviceAppDTO!!.iaAddr == ia) {
                                it.waterCupDeviceAppDTO!!.waterCupStatusDTO!!.onFlag =
                                    notifyData.systemState != 0
                                it.waterCupDeviceAppDTO!!.waterCupStatusDTO!!.workModeCode =
                                    notifyData.mode.toString()
                            }
                        }
                        currentDevice.waterCupDeviceBountDTOList?.forEach {
                            if (it.iaAddr == ia) {
                                it.waterCupStatusDTO!!.onFlag =
                                    notifyData.systemState != 0
                                it.waterCupStatusDTO!!.waterCupPowerLevelCode =
                                    notifyData.powerLevel.toString()
                            }
                        }
                    } catch (e: Exception) {

                    }
                    val obj = JSONObject(Gson().toJson(notifyData)).apply {
                        put("iaAddr", ia)
                        // mode goes to the page as a string, and an absent mode becomes "0".
                        put("mode", optInt("mode", 0).toString())
                    }
                    setResult(
                        com.zalrevik.smart.ui.SUCCESS,
                        "getCupDeviceInfoResult",
                        obj.toString()
                    )
                    setResult(
                        com.zalrevik.smart.ui.SUCCESS,
                        "getCupDeviceInfoResultHome",
                        obj.toString()
                    )
                }

                is SetMsgResponse -> {
                    val obj = JSONObject().apply {
                        put("iaAddr", ia)
                    }
                    setResult(
                        com.zalrevik.smart.ui.SUCCESS,
                        "pushCupMsgResult",
                        obj.toString()
                    )
                }

                is SetRemindClockResponse -> {
                    val obj = JSONObject(Gson().toJson(notifyData)).apply {
                        put("iaAddr", ia)
                    }
                    setResult(
                        com.zalrevik.smart.ui.SUCCESS,
                        "setCupRemindDrinkResult",
                        obj.toString()
                    )
                }

                is SetDrinkTargetResponse -> {
                    ToastUtils.showShort(activity.getString(R.string.remind_drink_success))
                    val obj = JSONObject(Gson().toJson(notifyData)).apply {
                        put("iaAddr", ia)
                        // drinkTarget is taken from currentDrinkTarget rather than from the
                        // response.
                        put("drinkTarget", currentDrinkTarget)
                    }
                    setResult(
                        com.zalrevik.smart.ui.SUCCESS,
                        "setCupDrinkTargetResult",
                        obj.toString()
                    )
                }

                is GetDrinkTargetResponse -> {
                    val obj = JSONObject().apply {
                        put("drinkTarget", notifyData.drinkTarget)
                        put("iaAddr", ia)
                    }
                    // Read targets reach the page under the same callback name as set results.
                    setResult(
                        com.zalrevik.smart.ui.SUCCESS,
                        "setCupDrinkTargetResult",
                        obj.toString()
                    )

                }

                is SetRecommendEnableResponse -> {
                    val obj = JSONObject().apply {
                        put("recommendEnable", notifyData.recommendEnable)
                    }
                    setResult(
                        com.zalrevik.smart.ui.SUCCESS,
                        "setCupRecommendEnableResult",
                        obj.toString()
                    )
                }

                is CupDeviceInfoReport -> {
                    writeData(CupDeviceInfoCallback(), ia!!.toLong(16), mac!!)
                    try {
                        currentDevice.waterCupDeviceBountDTOListNew?.forEach {
                            if (it.waterCupDeviceAppDTO!!.iaAddr == ia) {
                                it.waterCupDeviceAppDTO!!.waterCupStatusDTO!!.onFlag =
                                    notifyData.systemState != 0
                                it.waterCupDeviceAppDTO!!.waterCupStatusDTO!!.workModeCode =
                                    notifyData.mode.toString()
                            }
                        }
                        currentDevice.waterCupDeviceBountDTOList?.forEach {
                            if (it.iaAddr == ia) {
                                it.waterCupStatusDTO!!.onFlag =
                                    notifyData.systemState != 0
                                it.waterCupStatusDTO!!.waterCupPowerLevelCode =
                                    notifyData.powerLevel.toString()
                            }
                        }
                    } catch (e: Exception) {

                    }
                    val obj = JSONObject(Gson().toJson(notifyData)).apply {
                        put("iaAddr", ia)
                        put("mode", optInt("mode", 0).toString())
                    }
                    setResult(
                        com.zalrevik.smart.ui.SUCCESS,
                        "getCupDeviceInfoResult",
                        obj.toString()
                    )
                }

                is CupRemindReport -> {
                    writeData(CupRemindCallback(), ia!!.toLong(16), mac!!)
                    val obj = JSONObject(Gson().toJson(notifyData)).apply {
                        put("iaAddr", ia)
                    }
                    setResult(
                        com.zalrevik.smart.ui.SUCCESS,
                        "setCupRemindDrinkResult",
                        obj.toString()
                    )
                }

                is CupDrinkVolumeReport -> {
                    writeData(CupDrinkVolumeCallback(), ia!!.toLong(16), mac!!)
                    val obj = JSONObject(Gson().toJson(notifyData)).apply {
                        put("iaAddr", ia)
                    }
                    setResult(com.zalrevik.smart.ui.SUCCESS, "cupDrinkVolumeReport", obj.toString())
                    deviceBuz.reportDrinkVolume(notifyData.setIaAddr(ia)) {}
                }

                is GetRemindClockResponse -> {
                    // clocks are read one index after another up to index 9
                    if (notifyData.remindClockIndex < 9) getCupRemindDrink(
                        mac!!,
                        ia!!,
                        notifyData.remindClockIndex + 1
                    )
                    else
                        cancelJob()
                    // A slot with no text, or text containing a NUL, counts as unset. Set slots
                    // are stored by index, and the whole map is resent each time.
                    if (notifyData.textLen != 0 && !notifyData.text.contains("\u0000")) {
                        currentRemindClockMap[notifyData.remindClockIndex] = notifyData
                        val array = JSONArray()
                        currentRemindClockMap.entries.forEach {
                            array.put(JSONObject(gson.toJson(it.value)).apply {
                                put("remindClockState", it.value.remindClockState == 1)
                                // Only minutes below 10 are zero-padded, so 5 becomes "05". The
                                // hour is left as a number.
                                if (it.value.remindMinute < 10) {
                                    put(
                                        "remindMinute", "0${it.value.remindMinute}"
                                    )
                                }
                            })
                        }
                        setResult(com.zalrevik.smart.ui.SUCCESS, "getAllCupRemindDrinkResult", array.toString())
                        LogUtils.e(" $array")
                    } else if (currentRemindClockMap.keys.contains(notifyData.remindClockIndex)) {
                        currentRemindClockMap.remove(notifyData.remindClockIndex)
                        val array = JSONArray()
                        currentRemindClockMap.entries.forEach {
                            array.put(JSONObject(gson.toJson(it.value)).apply {
                                put("remindClockState", it.value.remindClockState == 1)
                            })
                        }
                        setResult(com.zalrevik.smart.ui.SUCCESS, "getAllCupRemindDrinkResult", array.toString())
                        LogUtils.e(
                            "getAllCupRemindDrinkResult ${
                                gson.toJson(array)
                            }"
                        )

                    }
                }

                is SendPictureFileResponse -> {
                    // The device names the start offset for the picture. If cupFileByteArray was
                    // never set or the offset is out of range, the exception is swallowed and
                    // nothing is sent.
                    try {
                        offset = notifyData.offset
                        val len = min(
                            cupFileByteArray.size - offset,
                            ble_SEND_PIC_SIZE.toLong()
                        ).toInt()
                        val data = ByteArray(len)
                        System.arraycopy(cupFileByteArray, offset.toInt(), data, 0, len)
                        val request = SendPictureDataRequest().offset(offset).dataLen(len)
                            .data(data)
                        writeData(request, currentCupIAaddr.toLong(16), currentCupMac)
                    } catch (e: Exception) {
                    }
                }

                is SendPictureDataResponse -> {
                    // A reply cancels any chunk write still pending from the previous response.
                    repeaceJob?.cancel()
                    // A reply at offset 0 counts as a restart. On the sixth one (a above 5) the
                    // dialog closes and the picture is abandoned. a is shared with the firmware
                    // transfer and is reset in this branch only on success.
                    if (notifyData.offset == 0L) {
                        a += 1
                        if (a > 5) {
                            activity.dismissDialog()
                            toast(msg = "设置失败")
                            return
                        }
                    }
                    // This compares the offset saved from the previous response, not
                    // notifyData.offset. The saved offset is replaced below only when the transfer
                    // continues.
                    if (offset >= cupFileByteArray.size) {
                        activity.dismissDialog()
                        // The retry counter is reset so the next picture transfer starts with its
                        // full allowance.
                        a = 0
                        GlobalScope.launch(CoroutineExceptionHandler { _, throwable ->
                            LogUtils.e(throwable)
                        }) {
                            setResult(
                                com.zalrevik.smart.ui.SUCCESS,
                                "sendPicture2CupResultHome",
                                JSONObject().apply {
                                    put("iaAddr", currentCupIAaddr)
                                    put("value", true)
                                }.toString()
                            )

                        }

                        LogUtils.e("设置成功$currentCupIAaddr")
                        toast(msg = "设置成功")
                        return
                    }
                    offset = notifyData.offset
                    // Picture chunks are capped at ble_SEND_PIC_SIZE. For example, a 5000-byte
                    // image at offset 4800 gives a 200-byte chunk whenever the cap is at least
                    // 200.
                    val len = min(
                        cupFileByteArray.size -
                                offset,
                        ble_SEND_PIC_SIZE.toLong()
                    ).toInt()
                    val data = ByteArray(len)
                    System.arraycopy(cupFileByteArray, offset.toInt(), data, 0, len)
                    LogUtils.e("${offset.toInt()}    $len")
                    // The write runs in a coroutine held in repeaceJob, so the next reply can
                    // cancel it at the top of this branch.
                    repeaceJob = GlobalScope.launch {
                        writeData(
                            SendPictureDataRequest().offset(offset)
                                .dataLen(data.size)
                                .data(data),
                            currentCupIAaddr.toLong(16),
                            currentCupMac
                        )
                    }
                }

            }
        }

    }

    private val mqListener = object : MqBuz.DataListener {
        override fun dataArrived(jsonObject: JSONObject, deviveType: String?, iaAddr: String?) {
            // data may be null. It is replaced only in the "report" branch, by the parsed data
            // string.
            var data = jsonObject.optJSONObject("data")
            // messages sent by another client are ignored
            jsonObject.optString("seq", "").let {
                // A message without seq is accepted, while one whose seq differs from androidId is
                // dropped.
                if (it != androidId && it.isNotEmpty()) {
                    return
                }
            }
            jsonObject.run {
                activity.runOnUiThread {
                    // Any errorMsg ends handling. It is toasted unless the cmd is an energy report
                    // or solar charge, and the pending job is cancelled.
                    if (jsonObject.optString("errorMsg").isNotEmpty()) {
                        if (!arrayOf("energy_report", "energy_solar_charge")
                                .contains(jsonObject.optString("cmd"))
                        ) {
                            toast(msg = jsonObject.optString("errorMsg"))
                        }
                        cancelJob()
                        return@runOnUiThread
                    }
                    // cmd is read from inside data. Every matched branch returns, so the top-level
                    // cmd and type switches below run only when data held no recognised cmd.
                    when (data?.optString("cmd")) {
                        "cup_picture" -> {
                            val obj = JSONObject(jsonObject.optString("data")).apply {
                                put("iaAddr", iaAddr)
                            }
                            setResult(SUCCESS, "sendPicture2CupResult", obj.toString())
                            return@runOnUiThread
                        }

                        "cup_power" -> {
                            val obj = JSONObject(jsonObject.optString("data")).apply {
                                put("iaAddr", iaAddr)
                            }
                            setResult(SUCCESS, "setCupPowerLevelResult", obj.toString())
                            return@runOnUiThread
                        }

                        "filterLife" -> {
                            // type comes from the outer message. A set result carries
                            // airFilterLife, while an error result carries filterLife.
                            when (optString("type")) {
                                type_SET -> {
                                    val obj = JSONObject().apply {
                                        put("filterLife", data.optInt("airFilterLife"))
                                    }
                                    setResult(SUCCESS, "setAirFilterLifeResult", obj.toString())
                                }

                                type_ERROR_SET -> {
                                    val obj = JSONObject().apply {
                                        put("filterLife", data.optInt("filterLife"))
                                    }
                                    setResult(
                                        ERROR,
                                        "setAirFilterLifeResult",
                                        obj.toString(),
                                        data.optString("errorMsg")
                                    )
                                }
                            }
                            return@runOnUiThread
                        }

                        "systemState" -> {
                            if (optString("type") == type_SET) {
                                val obj = JSONObject().apply {
                                    put("state", data.optInt("state") != 0)
                                    put("iaAddr", jsonObject.optString("iaAddr"))
                                }
                                if (deviveType == CUP_TYPE) {
                                    setResult(SUCCESS, "setCupStateResult", obj.toString())
                                    setResult(SUCCESS, "setCupStateResultHome", obj.toString())
                                } else {
                                    setResult(SUCCESS, "setStateResult", obj.toString())
                                    setResult(SUCCESS, "setStateResultHome", obj.toString())
                                }
                            }
                            return@runOnUiThread
                        }

                        "mirror_config" -> {
                            LogUtils.e("mirror_config： $data")
                            val obj = JSONObject(jsonObject.optString("data")).apply {
                                put("dogFlag", optBoolean("dog"))
                                put("adasFlag", optBoolean("adas"))
                                put("recordingFlag", optBoolean("recording"))
                                put("wifiFlag", optBoolean("wifi"))
                                put("watermarkFlag", optBoolean("watermark"))
                                put("cameraFlag", optBoolean("camera"))
                            }
                            setResult(SUCCESS, "setRearviewMirrorStateResult", obj.toString())
                            setResult(SUCCESS, "setRearviewMirrorStateResultHome", obj.toString())
                            return@runOnUiThread
                        }

                        "remind_clock" -> {
                            jsonObject.optString("seq", "").let {
                                if (it != androidId && it.isNotEmpty()) {
                                    return@runOnUiThread
                                }
                            }
                            val notifyData = gson.fromJson(
                                jsonObject.optString("data"),
                                GetRemindClockResponse::class.java
                            )
                            LogUtils.e(
                                "${notifyData.remindClockIndex < 9} && ${
                                    mWebViw?.url?.contains("clock?from=cup") ?: false
                                } && $setFlag"
                            )
                            // The next slot is requested only while the cup clock page is open and
                            // no set is pending. Otherwise the read chain stops.
                            if (notifyData.remindClockIndex < 9) {
                                if (mWebViw?.url?.contains("clock?from=cup") == true && !setFlag) {
                                    getCupRemindDrink("", iaAddr!!, notifyData.remindClockIndex + 1)
                                } else {
                                    cancelJob()
                                }
                            } else {
                                cancelJob()
                            }
                            // After a set, textLen is recomputed from text, so the slot is judged
                            // by its actual text. setFlag is cleared so later reads use the device
                            // value.
                            if (setFlag) {
                                notifyData.textLen(notifyData.text.length)
                                setFlag = false
                            }
                            if (notifyData.textLen != 0 && !notifyData.text.contains("\u0000")) {
                                currentRemindClockMap[notifyData.remindClockIndex] = notifyData
                                val array = JSONArray()
                                currentRemindClockMap.entries.forEach {
                                    array.put(JSONObject(gson.toJson(it.value)).apply {
                                        put("remindClockState", it.value.remindClockState == 1)
                                        // remindTime is HH:MM with both parts zero-padded, so hour
                                        // 8 and minute 5 give "08:05".
                                        put(
                                            "remindTime",
                                            "${String.format("%02d", it.value.remindHour)}:${
                                                String.format("%02d", it.value.remindMinute)
                                            }"
                                        )
                                    })
                                }
                                setResult(SUCCESS, "getAllCupRemindDrinkResult", array.toString(), null, false)
                                LogUtils.e(" $array")
                                return@runOnUiThread
                            }
                            if (currentRemindClockMap.containsKey(notifyData.remindClockIndex)) {
                                currentRemindClockMap.remove(notifyData.remindClockIndex)
                                val array = JSONArray()
                                currentRemindClockMap.entries.forEach {
                                    array.put(JSONObject(gson.toJson(it.value)).apply {
                                        put("remindClockState", it.value.remindClockState == 1)
                                        put(
                                            "remindTime",
                                            "${String.format("%02d", it.value.remindHour)}:${
                                                String.format("%02d", it.value.remindMinute)
                                            }"
                                        )
                                    })
                                }
                                setResult(SUCCESS, "getAllCupRemindDrinkResult", array.toString(), null, false)
                                LogUtils.e(" ${gson.toJson(array)}")
                            }
                            return@runOnUiThread
                        }

                        "banned_from_leaving" -> {
                            setResult(SUCCESS, "fence_out", "success")
                            return@runOnUiThread
                        }

                        "all" -> {
                            // deviceType is compared as a string against AIR_TYPE and CUP_TYPE,
                            // and any other type sends nothing.
                            val type = data?.optInt("deviceType").toString()
                            if (type == AIR_TYPE) {
                                data.put("ledState", data.optInt("ledState") != 0)
                                data.put("systemState", data.optInt("systemState") != 0)
                                data.put("airQuality", data.optInt("airQuality").toString())
                                val result = JSONObject().apply {
                                    put("info", data)
                                    put("iaAddr", jsonObject.optString("iaAddr"))
                                }
                                LogUtils.e(data)
                                setResult(SUCCESS, "airPurifierReportResultHome", result.toString())
                                setResult(SUCCESS, "airPurifierReportResult", result.toString())
                            } else if (type == CUP_TYPE) {
                                setResult(SUCCESS, "cupReportHome", data.toString())
                            }
                            return@runOnUiThread
                        }

                        "line" -> {
                            getDevice()
                            val obj = JSONObject()
                            currentDevice.airDeviceBountDTOList?.forEach {
                                if (it.iaAddr == data.optString("iaAddr")) {
                                    // A state of 0 means offline, and any other value means
                                    // online.
                                    it.wifiOnlineFlag = data.optInt("state") != 0
                                }
                            }
                            currentDevice.waterCupDeviceBountDTOList?.forEach {
                                if (it.iaAddr == data.optString("iaAddr")) {
                                    it.wifiOnlineFlag = data.optInt("state") != 0
                                }
                            }
                            obj.put("state", data.optInt("state") != 0)
                            obj.put("iaAddr", data.optString("iaAddr"))
                            obj.put("imei ", data.optString("imei"))
                            setResult(SUCCESS, "deviceStatusChangeResultHome", obj.toString())
                            setResult(SUCCESS, "deviceStatusChangeResult", obj.toString())
                            return@runOnUiThread
                        }

                        "image" -> {
                            if (data.optString("result") == "true") {
                                setResult(SUCCESS, "captureImageResult", "success")
                            }
                            // The result check and the pattern check are independent. The capture
                            // dialog opens and the job is cancelled only when pattern names image.
                            if (data.optString("pattern") == "image") {
                                CatchDialog(activity).showDialog()
                                cancelJob()
                            }
                            return@runOnUiThread
                        }

                        "power" -> {
                            when (optString("type")) {
                                type_SET -> setPowerLevelResult(
                                    SUCCESS,
                                    data.optInt("powerLevel"),
                                    jsonObject.optString("iaAddr")
                                )

                                // An error result carries the level under "level" rather than
                                // "powerLevel".
                                type_ERROR_SET -> setPowerLevelResult(
                                    ERROR,
                                    data.optInt("level"),
                                    jsonObject.optString("iaAddr")
                                )
                            }
                            return@runOnUiThread
                        }

                        "video" -> {
                            if (data.optString("result") == "true") {
                                setResult(SUCCESS, "captureVideoResult", "success")
                            }
                            if (data.optString("pattern") == "video") {
                                CatchDialog(activity).showDialog()
                                cancelJob()
                            }
                            return@runOnUiThread
                        }

                        "drink_target" -> {
                            val obj = JSONObject(jsonObject.optString("data")).apply {
                                put("iaAddr", iaAddr)
                            }
                            when (optString("type")) {
                                type_GET -> {
                                    ToastUtils.showShort(activity.getString(R.string.remind_drink_success))
                                    setResult(SUCCESS, "getCupDrinkTargetResult", obj.toString())
                                }

                                type_SET -> {
                                    obj.put("drinkTarget", currentDrinkTarget)
                                    setResult(SUCCESS, "setCupDrinkTargetResult", obj.toString())
                                }
                            }
                            return@runOnUiThread
                        }

                        "cup_info" -> {
                            val obj = JSONObject(jsonObject.optString("data")).apply {
                                put("ia", iaAddr)
                                // Here mode is read from the outer message, not from data, and the
                                // ia goes out under the key "ia".
                                put("mode", jsonObject.optInt("mode", 0).toString())
                            }
                            setResult(SUCCESS, "getCupDeviceInfoResult", obj.toString())
                            return@runOnUiThread
                        }

                        "sdFormatting" -> {
                            // Loading is dismissed only on a true value; otherwise nothing
                            // happens.
                            if (jsonObject.optBoolean("value", false)) {
                                ToastUtils.showShort("指令已下达")
                                disMissLoading()
                            }
                            return@runOnUiThread
                        }

                        "parkingMonitor" -> {
                            setResult(SUCCESS, "parkingCaptureResult", "success")
                            return@runOnUiThread
                        }

                        "no_entry" -> {
                            setResult(SUCCESS, "fence_in", "success")
                            return@runOnUiThread
                        }

                        "recommend_enable" -> {
                            val obj = JSONObject(jsonObject.optString("data")).apply {
                                put("iaAddr", iaAddr)
                            }
                            setResult(SUCCESS, "setCupRecommendEnableResult", obj.toString())
                            return@runOnUiThread
                        }

                        "current_temp" -> {
                            val obj = JSONObject(jsonObject.optString("data")).apply {
                                put("iaAddr", iaAddr)
                                put("setTemperature", optInt("setTemperature").toString())
                                put("mode", optInt("mode"))
                            }
                            setResult(SUCCESS, "setCupTemperatureResult", obj.toString())
                            setResult(SUCCESS, "setCupTemperatureResultHome", obj.toString())
                            return@runOnUiThread
                        }

                        "push_msg" -> {
                            val obj = JSONObject(jsonObject.optString("data")).apply {
                                put("iaAddr", iaAddr)
                            }
                            setResult(SUCCESS, "pushCupMsgResult", obj.toString())
                            return@runOnUiThread
                        }
                    }
                    // failed commands reported without a data object
                    when (jsonObject.optString("cmd")) {
                        "filterLife" -> {
                            val obj = JSONObject().apply {
                                put("filterLife", jsonObject.optInt("filterLife"))
                            }
                            setResult(
                                ERROR,
                                "setAirFilterLifeResult",
                                obj.toString(),
                                jsonObject.optString("errorMsg")
                            )
                        }

                        "systemState" -> {
                            val obj = JSONObject().apply {
                                put("state", jsonObject.optInt("state") != 0)
                                put("iaAddr", jsonObject.optString("iaAddr"))
                            }
                            if (deviveType == CUP_TYPE) {
                                // cup devices get the same result as the others
                            }
                            setResult(ERROR, "setStateResultHome", obj.toString())
                            setResult(ERROR, "setStateResult", obj.toString())
                        }

                        "led" -> {
                            val obj = JSONObject().apply {
                                put("ledstate", jsonObject.optInt("state") != 0)
                            }
                            setResult(
                                ERROR,
                                "setLedStateResult",
                                obj.toString(),
                                jsonObject.optString("errorMsg")
                            )
                        }

                        "power" -> setPowerLevelResult(
                            ERROR,
                            jsonObject.optInt("level"),
                            jsonObject.optString("iaAddr"),
                            jsonObject.optString("errorMsg")
                        )
                    }
                    when (jsonObject.optString("type")) {
                        "drink_volume_report" -> {
                            val obj = JSONObject(jsonObject.optString("data")).apply {
                                put("iaAddr", iaAddr)
                            }
                            setResult(SUCCESS, "cupDrinkVolumeReport", obj.toString())
                        }

                        "remind_report" -> {
                            val obj = JSONObject(jsonObject.optString("data")).apply {
                                put("iaAddr", iaAddr)
                            }
                            setResult(SUCCESS, "setCupRemindDrinkResult", obj.toString())
                        }

                        "cup_info_report" -> {
                            val obj = JSONObject(jsonObject.optString("data")).apply {
                                put("iaAddr", iaAddr)
                                put("mode", optInt("mode", 0).toString())
                            }
                            setResult(SUCCESS, "getCupDeviceInfoResult", obj.toString())
                        }

                        "report" -> {
                            data = JSONObject(jsonObject.optString("data"))
                            val type = data?.optInt("deviceType").toString()
                            if (type == AIR_TYPE) {
                                // a device connected over bluetooth reports through the ble listener
                                if (bleConnectBuz.isBleConnected(
                                        getMacByIa(currentDevice, jsonObject.optString("iaAddr"))
                                    )
                                ) {
                                    return@runOnUiThread
                                }
                                data.put("ledState", data.optInt("ledState") != 0)
                                data.put("systemState", data.optInt("systemState") != 0)
                                data.put("airQuality", data.optInt("airQuality").toString())
                                val result = JSONObject().apply {
                                    put("info", data)
                                    put("iaAddr", jsonObject.optString("iaAddr"))
                                }
                                setResult(SUCCESS, "airPurifierReportResultHome", result.toString())
                                setResult(SUCCESS, "airPurifierReportResult", result.toString())
                            } else if (type == CUP_TYPE) {
                                setResult(SUCCESS, "cupReportHome", data.toString())
                            }
                        }

                        "energy_report" -> {
                            // An energy report implies the device is online over wifi, so the flag
                            // is set before the values are merged into currentDevice.
                            upDateWifiState(jsonObject.optString("iaAddr"), true)
                            upDateDevice(currentDevice, jsonObject)
                            setResult(
                                SUCCESS,
                                "batteryRuntimeReportResultHome",
                                gson.toJson(getEnergyStorageStatusDTOFromCurrentDevice(jsonObject.optString("iaAddr")))
                            )
                        }

                        "energy_info_report", "energy_error_report" -> {
                            // not handled
                        }
                    }
                }
            }
        }
    }

    /**
     * Posted runnables run on the main thread and show whatever currentToast holds when they run,
     * not when they were posted.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val runnable = object : Runnable {
        override fun run() {
            ToastUtils.showShort(currentToast)
        }
    }
}
