/*
 * Connects page script in the app's WebView to devices and app services. Methods marked
 * @JavascriptInterface run when the page calls them. Most device commands go out as framed BLE
 * packets through writeData when the MAC is connected, and otherwise as JSON over MQ through send.
 * Replies come back through bleListener and mqListener. These update the shared currentDevice data
 * and pass JSON strings to named page functions through setResult, which by default also closes
 * the wait dialog that showToastDialog opened. Firmware and cup-picture transfers are chunk loops
 * driven by the offset each device reply reports. init must run before any call that uses
 * activity, and destroy unregisters what init registered.
 */
package com.zalrevik.smart.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.JavascriptInterface
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.apkfuns.logutils.LogUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.inuker.bluetooth.library.utils.ByteUtils
import com.orhanobut.hawk.Hawk
import com.permissionx.guolindev.PermissionX
import com.umeng.airec.RecAgent
import com.umeng.airec.RecAgent.BHV_EVT_TYPE
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMVideo
import com.umeng.socialize.media.UMWeb
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyApplication
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.app.toast
import com.zalrevik.smart.base.AIR_TYPE
import com.zalrevik.smart.base.BATTERY_TYPE
import com.zalrevik.smart.base.CUP_TYPE
import com.zalrevik.smart.base.getIaAddr
import com.zalrevik.smart.base.getMacByIa
import com.zalrevik.smart.base.loginData
import com.zalrevik.smart.base.macIsAirPurifier
import com.zalrevik.smart.base.macIsBattery
import com.zalrevik.smart.base.pushToUM
import com.zalrevik.smart.base.teaDevice
import com.zalrevik.smart.base.upDateBleState
import com.zalrevik.smart.base.upDateDevice
import com.zalrevik.smart.base.upDateWifiState
import com.zalrevik.smart.buz.DeviceBuz
import com.zalrevik.smart.buz.MqBuz
import com.zalrevik.smart.buz.UserBuz
import com.zalrevik.smart.buz.ble.BleConnectBuz
import com.zalrevik.smart.buz.ble.BleConnectStatus
import com.zalrevik.smart.buz.ble.BleReadWriteBuz
import com.zalrevik.smart.buz.protocol.FLPHeader
import com.zalrevik.smart.buz.protocol.StandardHeader
import com.zalrevik.smart.buz.protocol.StandardTEAHeader
import com.zalrevik.smart.buz.protocol.airclean.DeviceInfoCallback
import com.zalrevik.smart.buz.protocol.airclean.GetDeviceInfoRequest
import com.zalrevik.smart.buz.protocol.airclean.SetAirFilterLifeRequest
import com.zalrevik.smart.buz.protocol.airclean.SetAirFilterLifeResponse
import com.zalrevik.smart.buz.protocol.airclean.SetPowerLevelRequest
import com.zalrevik.smart.buz.protocol.airclean.SetPowerLevelResponse
import com.zalrevik.smart.buz.protocol.airclean.SetStateRequest
import com.zalrevik.smart.buz.protocol.airclean.SetStateResponse
import com.zalrevik.smart.buz.protocol.battery.DeviceInfoReport
import com.zalrevik.smart.buz.protocol.battery.ErrorInfoReport
import com.zalrevik.smart.buz.protocol.battery.GetDeviceInfoRequest as BatteryGetDeviceInfoRequest
import com.zalrevik.smart.buz.protocol.battery.GetDeviceInfoResponse
import com.zalrevik.smart.buz.protocol.battery.GetMaintenanceRequest
import com.zalrevik.smart.buz.protocol.battery.GetMaintenanceResponse
import com.zalrevik.smart.buz.protocol.battery.GetRuntimeRequest
import com.zalrevik.smart.buz.protocol.battery.GetRuntimeResponse
import com.zalrevik.smart.buz.protocol.battery.GetSolarChargeRequest
import com.zalrevik.smart.buz.protocol.battery.GetSolarChargeResponse
import com.zalrevik.smart.buz.protocol.battery.ResetSolarChargeRequest
import com.zalrevik.smart.buz.protocol.battery.RuntimeCallback
import com.zalrevik.smart.buz.protocol.battery.RuntimeReport
import com.zalrevik.smart.buz.protocol.battery.SetChargeSilentModeRequest
import com.zalrevik.smart.buz.protocol.battery.SetChargeSocLimitRequest
import com.zalrevik.smart.buz.protocol.battery.SetDischargeACStateRequest
import com.zalrevik.smart.buz.protocol.battery.SetDischargeDC12VCurrentMaxRequest
import com.zalrevik.smart.buz.protocol.battery.SetDischargeDC12VStateRequest
import com.zalrevik.smart.buz.protocol.battery.SetDischargeDCStateRequest
import com.zalrevik.smart.buz.protocol.battery.SetFanSpeedRequest
import com.zalrevik.smart.buz.protocol.battery.SetLedStateRequest
import com.zalrevik.smart.buz.protocol.battery.SetStandbyDelayRequest
import com.zalrevik.smart.buz.protocol.battery.SetSystemStateRequest
import com.zalrevik.smart.buz.protocol.cmp.GetProductModelRequest
import com.zalrevik.smart.buz.protocol.cup.CupDeviceInfoCallback
import com.zalrevik.smart.buz.protocol.cup.CupDeviceInfoReport
import com.zalrevik.smart.buz.protocol.cup.CupDrinkVolumeCallback
import com.zalrevik.smart.buz.protocol.cup.CupDrinkVolumeReport
import com.zalrevik.smart.buz.protocol.cup.CupRemindCallback
import com.zalrevik.smart.buz.protocol.cup.CupRemindReport
import com.zalrevik.smart.buz.protocol.cup.GetDeviceInfoRequest as CupGetDeviceInfoRequest
import com.zalrevik.smart.buz.protocol.cup.GetDrinkTargetResponse
import com.zalrevik.smart.buz.protocol.cup.GetRemindClockRequest
import com.zalrevik.smart.buz.protocol.cup.GetRemindClockResponse
import com.zalrevik.smart.buz.protocol.cup.SendPictureDataRequest
import com.zalrevik.smart.buz.protocol.cup.SendPictureDataResponse
import com.zalrevik.smart.buz.protocol.cup.SendPictureFileRequest
import com.zalrevik.smart.buz.protocol.cup.SendPictureFileResponse
import com.zalrevik.smart.buz.protocol.cup.SetDrinkTargetRequest
import com.zalrevik.smart.buz.protocol.cup.SetDrinkTargetResponse
import com.zalrevik.smart.buz.protocol.cup.SetMsgRequest
import com.zalrevik.smart.buz.protocol.cup.SetMsgResponse
import com.zalrevik.smart.buz.protocol.cup.SetPowerLevelRequest as CupSetPowerLevelRequest
import com.zalrevik.smart.buz.protocol.cup.SetRecommendEnableRequest
import com.zalrevik.smart.buz.protocol.cup.SetRecommendEnableResponse
import com.zalrevik.smart.buz.protocol.cup.SetRemindClockRequest
import com.zalrevik.smart.buz.protocol.cup.SetRemindClockResponse
import com.zalrevik.smart.buz.protocol.cup.SetTempRequest
import com.zalrevik.smart.buz.protocol.cup.SetTempResponse
import com.zalrevik.smart.buz.protocol.dup.SendDataRequest
import com.zalrevik.smart.buz.protocol.dup.SendDataResponse
import com.zalrevik.smart.buz.protocol.dup.SendFileRequest
import com.zalrevik.smart.buz.protocol.dup.SendFileResponse
import com.zalrevik.smart.buz.protocol.dup.VersionRequest
import com.zalrevik.smart.buz.protocol.dup.VersionResponse
import com.zalrevik.smart.buz.protocol.wifi.GetWifiRequest
import com.zalrevik.smart.buz.protocol.wifi.SetWifiRequest
import com.zalrevik.smart.buz.util.ByteUtil
import com.zalrevik.smart.buz.util.CameraManager
import com.zalrevik.smart.buz.util.download.SingleDownloader
import com.zalrevik.smart.http.ApiService
import com.zalrevik.smart.http.model.DeviceListData
import com.zalrevik.smart.http.model.EnergyStorageDeviceAppDTO
import com.zalrevik.smart.http.model.LoginData
import com.zalrevik.smart.http.model.UserInfoData
import com.zalrevik.smart.http.model.UserUpdateParam
import com.zalrevik.smart.service.LocationService
import com.zalrevik.smart.service.mLocationService
import com.zalrevik.smart.ui.add.ToAddActivity
import com.zalrevik.smart.ui.add.WifiChangeActivity
import com.zalrevik.smart.ui.battery.BatteryDetailActivity
import com.zalrevik.smart.ui.scene.CreateSceneActivity
import com.zalrevik.smart.util.ClickUtil
import com.zalrevik.smart.util.TEA
import com.zalrevik.smart.view.CatchDialog
import com.zalrevik.smart.view.NoticeDialog
import com.zalrevik.smart.view.UpdateProgressDialog
import com.zalrevik.smart.view.VehicleDialog
import io.netty.buffer.ByteBuf
import io.netty.buffer.Unpooled
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.min
import com.zalrevik.smart.app.wxApi
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.internal.toHexString
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Codes passed as the code argument of setResult and setPowerLevelResult. Replies that carry an
 * error message use ERROR.
 */
val SUCCESS: Int = 0
val ERROR: Int = 1
// type
val type_SET: String = "setting"
/**
 * Values of the "type" field in MQ messages. Commands built here carry type_SET or type_GET, and
 * mqListener compares the incoming "type" with these and with the class's type_ERROR_* strings.
 */
val type_GET: String = "getting"
val type_REPORT: String = "report"
/**
 * Device-type codes stored per device address with bleConnectBuz.put. writeData reads the stored
 * code back and sends frames for a BATTERY address through its retry loop.
 */
val BACKMIRROR: Long = 0x100L
val AIRCLEANER: Long = 0x101L
val SMARTCUP: Long = 0x102L
val OBD: Long = 0x103L
val BATTERY: Long = 0x10f
/**
 * Largest payload of one picture chunk and of one firmware chunk, in bytes. A 1000-byte file goes
 * out as chunks of 384, 384 and 232 bytes.
 */
val ble_SEND_PIC_SIZE: Long = 384
val ble_OTA_SIZE: Long = 384
/**
 * Request codes for activity results. requestPermission and openJPushMessage pass the literals 100
 * and 130, which equal REQ_PERMISSION and REQUEST_NOTIFY_RESULT.
 */
const val REQ_PERMISSION: Int = 100
const val REQUEST_CODE_CAPTURE_CAMEIA: Int = 110
const val FILE_CHOOSER_RESULT_CODE = 120
const val REQUEST_SELECT_CUP_IMG = 140
const val REQUEST_NOTIFY_RESULT = 130

/**
 * Inside JSApi the member currentToast shadows this top-level one, so runnable shows the member's
 * value.
 */
var currentToast:String = ""



class JSApi @Inject constructor() {

    companion object {
        /**
         * Frame sequence number shared by every JSApi instance. changeNo advances it before each
         * frame, so frames carry 1, 2, ... 255, then 0, 1 again.
         */
        var no: Int = 0
    }

    /**
     * Failure count shared by the firmware and picture loops. Each data reply with offset 0 adds
     * one, and once the count passes 5 the loop stops with a failure toast. It is reset to 0 when
     * a firmware check starts and when a picture transfer completes.
     */
    var a: Int = 0
    /**
     * Set by init. Because it is lateinit, any access before init throws
     * UninitializedPropertyAccessException.
     */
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

    /**
     * dialog is created anew on each checkVersion call. downloader holds the SingleDownloader from
     * the latest download call.
     */
    var dialog: UpdateProgressDialog? = null
    var downloader: SingleDownloader? = null
    /**
     * Firmware image for the BLE update. The SendFileResponse and SendDataResponse branches read
     * it with !!, so it must be set before either reply arrives.
     */
    var dupFileData: ByteArray? = null
    /**
     * Firmware header and target. Each SendDataRequest copies dupFileInfo's fileDeviceType and
     * fileVersion, and chunks are written to dupSn on dupMac. bleUpdate sets dupMac and dupSn, and
     * the VersionResponse branch sets dupSn again to the ia that replied.
     */
    lateinit var dupFileInfo: SendFileRequest
    lateinit var dupMac: String
    lateinit var dupSn: String
    var isShowLocationDialog: Boolean = false
    var listener: BleConnectBuz.NotifyDataListener? = null
    /**
     * Armed by bleUpdate so that the next VersionResponse starts checkFirmwareVersion. It is
     * cleared as that response is taken, so repeated version replies start at most one check. It
     * is cleared again on completion, after too many failures, or when the check throws.
     */
    var needUpdate: Boolean = false
    /**
     * Position in the running transfer, as last reported by the device. The firmware loop and the
     * picture loop both read and write it, so two transfers at once would overwrite each other's
     * position.
     */
    var offset: Long = 0
    /**
     * Coroutine that writes the next picture chunk. The next SendPictureDataResponse cancels it
     * first, so a write that has not yet run is dropped.
     */
    var repeaceJob: Job? = null
    /**
     * Set by setCupRemindDrink. The next MQ remind_clock reply then stops the index walk, takes
     * its textLen from its text's length, and clears the flag.
     */
    var setFlag: Boolean = false
    /**
     * Running wait-dialog coroutine. While it is active, showToastDialog starts nothing new;
     * cancelJob cancels it and closes the dialog.
     */
    var toastJob: Job? = null
    var uploadedData: Int = 0
    /**
     * Cached by getUserInfo from storage or from userBuz. It stays null until one of those
     * produces a value.
     */
    var userInfoData: UserInfoData? = null

    /**
     * Error variants of the MQ "type" field, matched in mqListener's filterLife and power
     * branches.
     */
    val type_ERROR_SET: String = "setting_error"
    val type_ERROR_GET: String = "getting_error"

    var waitJobMap: HashMap<String, Job> = HashMap<String, Job>()
    /**
     * MACs that connectStatusReceiver has seen connect. A MAC already in the list is removed on
     * disconnect, and a MAC not in it triggers requestMtu on connect, so MTU setup runs once per
     * connection.
     */
    val bleMac: ArrayList<String> = ArrayList<String>()
    /**
     * Battery retry loop started by writeData. bleListener cancels it when any reply frame
     * arrives.
     */
    var writeDateRetryJob: Job? = null
    /**
     * Device address per MAC, recorded on connect when the status carries one and used as the
     * iaAddr of connection results. Entries stay after a disconnect.
     */
    val bleMacIaMap: MutableMap<String, String> = mutableMapOf<String, String>()
    /**
     * Target of the cup picture transfer. sendPicture2Cup(mac, iaAddr) sets it, and every chunk
     * and result of that transfer uses it.
     */
    var currentCupIAaddr: String = ""
    var currentCupMac: String = ""
    /**
     * Last target passed to setCupDrinkTarget. It is copied into the setCupDrinkTargetResult JSON
     * when a set reply arrives over BLE or MQ.
     */
    var currentDrinkTarget: String = "0"
    /**
     * Picture bytes sent to the cup. It is lateinit, so any read before assignment throws.
     */
    lateinit var cupFileByteArray: ByteArray
    var cupFileUrl: String = ""
    /**
     * Reminder clocks by index 0-9 whose text is non-empty and has no NUL character. The listeners
     * add or remove an entry for each clock reply and send the whole map to the page.
     * addCupRemindDrink picks the lowest index not present here.
     */
    val currentRemindClockMap: HashMap<Int, GetRemindClockResponse> = HashMap()
    /**
     * Text that runnable shows as a toast.
     */
    var currentToast: String = ""

    /**
     * Receives every frame from BLE devices. A reply frame cancels the battery retry loop, a frame
     * with an ia reports that device as connected, and then the frame's type picks the handling.
     * Unsolicited reports are answered with their matching callback frame before their data is
     * used. Typed branches read ia and mac with !!, so such a frame arriving without them throws.
     */
    val bleListener = object : BleConnectBuz.NotifyDataListener {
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
            // Posted under a blueTooth name, so setResult leaves the wait dialog open.
            // mac.toString() gives "null" when mac is absent.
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
                    // After the acknowledgement, maintenance data is requested over BLE. Its
                    // answer arrives in the GetMaintenanceResponse branch below and is uploaded.
                    writeData(com.zalrevik.smart.buz.protocol.battery.ErrorInfoCallback(), ia!!.toLong(16), mac!!)
                    getMaintenance(mac, ia)
                }

                is DeviceInfoReport -> {
                    writeData(com.zalrevik.smart.buz.protocol.battery.DeviceInfoCallback(), ia!!.toLong(16), mac!!)
                    // The report is copied into a GetDeviceInfoResponse through a Gson round trip,
                    // so one upload serves both reports and direct replies. Gson matches fields by
                    // name, so only fields whose names exist in both types carry over.
                    deviceBuz.reportBatteryDeviceInfo(
                        gson.fromJson(
                            gson.toJson(
                                notifyData.ia(ia!!)
                            ), GetDeviceInfoResponse::class.java
                        )
                    ) {}
                }

                is GetDeviceInfoResponse -> {
                    // Direct replies to the battery requests are uploaded with the ia attached.
                    // The empty callbacks discard the upload results.
                    deviceBuz.reportBatteryDeviceInfo(notifyData.ia(ia!!)) {}
                }

                is GetSolarChargeResponse -> {
                    deviceBuz.reportBatterySolarCharge(notifyData.ia(ia!!)) {}
                }

                is GetMaintenanceResponse -> {
                    deviceBuz.reportBatteryMaintenance(notifyData.ia(ia!!)) {}
                }

                is GetRuntimeResponse -> {
                    // Converted to RuntimeReport the same way as above, so runtime replies and
                    // runtime reports share one upload; the callback only logs.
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
                    // When ClickUtil.isFastClick reports a repeat for this key within 3000 ms, the
                    // whole report is dropped: no RuntimeCallback, no state update and no upload.
                    if (ClickUtil.isFastClick(3000L, "REPLAY_BATTERT_RUNTIME")) {
                        return
                    }
                    writeData(RuntimeCallback(), ia!!.toLong(16), mac!!)
                    // The stored device is updated first so that
                    // getEnergyStorageStatusDTOFromCurrentDevice builds the page's status from the
                    // values just reported.
                    currentDevice.upDateDevice(ia, notifyData)
                    setResult(
                        SUCCESS,
                        "batteryRuntimeReportResultHome",
                        gson.toJson(getEnergyStorageStatusDTOFromCurrentDevice(ia))
                    )
                    // Uploaded after the page update, through the same Gson conversion used for
                    // the direct reply.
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
                    // Air purifier reports are acknowledged first. Then each bound air device with
                    // this ia gets onFlag (a non-zero systemState means on) and its power level as
                    // a string code.
                    writeData(DeviceInfoCallback(), ia!!.toLong(16), mac!!)
                    currentDevice.airDeviceBountDTOList?.forEach {
                        if (it.iaAddr == ia) {
                            it.airCleanerStatusDTO!!.onFlag =
                                notifyData.systemState != 0
                            it.airCleanerStatusDTO!!.powerLevelCode =
                                notifyData.powerLevel.toString()
                        }
                    }
                    // The page expects booleans for ledState and systemState and a string for
                    // airQuality. For example, {"ledState":1,"systemState":0,"airQuality":3}
                    // becomes {"ledState":true,"systemState":false,"airQuality":"3"}.
                    val obj = JSONObject(Gson().toJson(notifyData)).apply {
                        put("ledState", optInt("ledState") != 0)
                        put("systemState", optInt("systemState") != 0)
                        put("airQuality", optInt("airQuality").toString())
                    }

                    // The same object goes to the home page function and to the detail page
                    // function.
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

                    // Only the new filter life reaches the page. setResult closes the wait dialog
                    // that setAirFilterLife opened.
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
                    // A direct info reply is shaped and posted like the report above, but it is
                    // not acknowledged and does not update currentDevice.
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
                    // The wait dialog is closed before the level goes to the page through
                    // setPowerLevelResult.
                    cancelJob()
                    setPowerLevelResult(SUCCESS, notifyData.powerLevel, ia!!)
                }

                is SetStateResponse -> {
                    // deviceType chooses between the cup result functions and the general ones.
                    // Each result is posted to its Home variant and its detail variant.
                    val obj = JSONObject().apply {
                        put("state", notifyData.systemState != 0)
                        put("iaAddr", ia)
                    }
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
                    // Firmware loop: each reply carries the offset the device wants next. An
                    // offset of 0 counts as a failure, an offset at or past the end means the
                    // image is complete, and any other offset sends the next chunk starting there.
                    offset = notifyData.offset
                    if (offset == 0L) {
                        a += 1
                        if (a > 5) {
                            needUpdate = false
                            LogUtils.e("升级错误${dupMac}${dupFileInfo.fileVersion}")
                            toast(msg = "升级失败")
                            return
                        }
                    }
                    // The end is checked before slicing, so the chunk length below is never
                    // negative.
                    if (offset >= dupFileData!!.size) {
                        LogUtils.e("升级成功${dupMac}${dupFileInfo.fileVersion}")
                        needUpdate = false
                        return
                    }

                    // For a 1000-byte image and offset 768, len = min(232, 384) = 232, and bytes
                    // 768-999 are copied.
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
                    // Chunks go to the stored dupSn and dupMac, not to the ia of the frame that
                    // asked for them.
                    writeData(request, dupSn.toLong(16), dupMac)
                }

                is SendFileResponse -> {
                    // The device has accepted the file header and answers with the offset to start
                    // from. The first chunk is built the same way as in the data loop.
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
                    // Acts only after bleUpdate has armed needUpdate. getVersion alone never arms
                    // it, so a plain version query does not start an update.
                    if (needUpdate) {
                        needUpdate = false
                        GlobalScope.launch(
                            CoroutineExceptionHandler { _, throwable ->
                                LogUtils.e(throwable)
                                needUpdate = false
                            }
                        ) {
                            LogUtils.e("$deviceType $ia")
                            // The counters are reset and the target address is taken from this
                            // reply before the firmware check runs.
                            a = 0
                            offset = 0
                            dupSn = ia!!
                            // The server's firmware, when newer, is downloaded and its header
                            // written; each SendDataRequest copies that header's fileDeviceType
                            // and fileVersion.
                            checkFirmwareVersion(ia, notifyData, deviceType)
                        }
                    }
                }

                is SetTempResponse -> {
                    // setTemperature is posted as a string and mode as received, to both the
                    // detail function and the Home function.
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
                    // Cup power replies go only to the detail function, with the address attached.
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
                    // Copies the cup's state into both bound cup lists: entries in the new list
                    // get onFlag and mode, and entries in the old list get onFlag and power level.
                    // Nested DTOs are read with !!, and any exception is swallowed so the page
                    // still gets the result below.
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
                    // mode goes to the page as a string, or "0" when it is absent.
                    val obj = JSONObject(Gson().toJson(notifyData)).apply {
                        put("iaAddr", ia)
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
                    // The whole reply goes to the page with the address added.
                    // currentRemindClockMap stays unchanged until the clock is read back.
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
                    // A set reply shows the success toast and echoes currentDrinkTarget, the value
                    // this client asked for.
                    ToastUtils.showShort(activity.getString(R.string.remind_drink_success))
                    val obj = JSONObject(Gson().toJson(notifyData)).apply {
                        put("iaAddr", ia)
                        put("drinkTarget", currentDrinkTarget)
                    }
                    setResult(
                        com.zalrevik.smart.ui.SUCCESS,
                        "setCupDrinkTargetResult",
                        obj.toString()
                    )
                }

                is GetDrinkTargetResponse -> {
                    // A get reply carries the device's own target and is posted to
                    // setCupDrinkTargetResult, the same function that set replies use.
                    val obj = JSONObject().apply {
                        put("drinkTarget", notifyData.drinkTarget)
                        put("iaAddr", ia)
                    }
                    setResult(
                        com.zalrevik.smart.ui.SUCCESS,
                        "setCupDrinkTargetResult",
                        obj.toString()
                    )

                }

                is SetRecommendEnableResponse -> {
                    // Only recommendEnable is passed on, as the device reported it, with no
                    // address.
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
                    // Cup info reports are acknowledged and then handled like
                    // GetDeviceInfoResponse, except that the result goes only to the detail
                    // function.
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
                    // Reminder reports are acknowledged and posted to the same page function as
                    // set replies.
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
                    // Drink-volume reports are acknowledged, posted to the page, and uploaded with
                    // the ia attached.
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
                    // A clock with text is stored, and the whole map is sent to the page with
                    // minutes under 10 written as two-digit strings (5 becomes "05", 12 stays 12).
                    // A clock with no text, or with a NUL character, counts as empty and removes
                    // its stored index. An empty clock that was never stored sends nothing.
                    if (notifyData.textLen != 0 && !notifyData.text.contains("\u0000")) {
                        currentRemindClockMap[notifyData.remindClockIndex] = notifyData
                        val array = JSONArray()
                        currentRemindClockMap.entries.forEach {
                            array.put(JSONObject(gson.toJson(it.value)).apply {
                                put("remindClockState", it.value.remindClockState == 1)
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
                        // After a removal, the remaining clocks are sent with remindClockState as
                        // a boolean and minutes as received.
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
                    // The device has accepted the picture header, and the first chunk starts at
                    // the offset it returned. Any exception here, such as reading cupFileByteArray
                    // before it is set, is swallowed, and the transfer does not start.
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
                    // Picture loop, run like the firmware loop. The pending chunk write is
                    // cancelled and an offset of 0 counts as a failure. Once the count passes 5,
                    // the dialog closes with a failure toast.
                    repeaceJob?.cancel()
                    if (notifyData.offset == 0L) {
                        a += 1
                        if (a > 5) {
                            activity.dismissDialog()
                            toast(msg = "设置失败")
                            return
                        }
                    }
                    // The end test reads offset as stored from the previous reply. This reply's
                    // offset is stored only after the test.
                    if (offset >= cupFileByteArray.size) {
                        activity.dismissDialog()
                        a = 0
                        // Completion: the dialog closes, the failure count resets, and the Home
                        // page gets a true value for this cup.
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
                    // For a 500-byte picture and offset 384, len = min(116, 384) = 116.
                    offset = notifyData.offset
                    val len = min(
                        cupFileByteArray.size -
                                offset,
                        ble_SEND_PIC_SIZE.toLong()
                    ).toInt()
                    val data = ByteArray(len)
                    System.arraycopy(cupFileByteArray, offset.toInt(), data, 0, len)
                    LogUtils.e("${offset.toInt()}    $len")
                    // Written from a coroutine kept in repeaceJob, so the next reply can cancel a
                    // write that has not yet run.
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

    /**
     * Receives MQ messages. Messages stamped by another client are dropped, and the rest are
     * handled on the UI thread. An errorMsg ends handling at once. Otherwise the data object's cmd
     * picks a branch, and each branch returns. Messages no branch matches fall through, first to a
     * dispatch on the top-level cmd for failures, then to a dispatch on the top-level type for
     * device reports.
     */
    val mqListener = object : MqBuz.DataListener {
        override fun dataArrived(jsonObject: JSONObject, deviceType: String?, iaAddr: String?) {
            var data = jsonObject.optJSONObject("data")
            // messages sent by another client are ignored
            jsonObject.optString("seq", "").let {
                // Only a non-empty seq that differs from androidId is dropped; a message without a
                // seq is handled.
                if (it != androidId && it.isNotEmpty()) {
                    return
                }
            }
            // Inside run, bare optString calls read the top-level message, so optString("type")
            // below is the message's type, not the data's.
            jsonObject.run {
                activity.runOnUiThread {
                    // Errors show their message as a toast, except for the energy_report and
                    // energy_solar_charge commands. They also close the wait dialog and stop all
                    // further handling of the message.
                    if (jsonObject.optString("errorMsg").isNotEmpty()) {
                        if (!arrayOf("energy_report", "energy_solar_charge")
                                .contains(jsonObject.optString("cmd"))
                        ) {
                            toast(msg = jsonObject.optString("errorMsg"))
                        }
                        cancelJob()
                        return@runOnUiThread
                    }
                    // A message without a data object gives null here and matches no branch, so it
                    // reaches the dispatches further down.
                    when (data?.optString("cmd")) {
                        "cup_picture" -> {
                            // data is parsed again from its string form, so obj is a separate
                            // copy. iaAddr comes from the listener argument, not from the message.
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
                            // Success replies read airFilterLife, while failures read filterLife.
                            when (optString("type")) {
                                type_SET -> {
                                    val obj = JSONObject().apply {
                                        put("filterLife", data.optInt("airFilterLife"))
                                    }
                                    setResult(SUCCESS, "setAirFilterLifeResult", obj.toString())
                                }

                                // A failed set reports the rejected value with ERROR, using data's
                                // errorMsg as the message.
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
                            // Only set replies are handled. The state becomes a boolean, and
                            // deviceType chooses between the cup functions and the general ones.
                            if (optString("type") == type_SET) {
                                val obj = JSONObject().apply {
                                    put("state", data.optInt("state") != 0)
                                    put("iaAddr", jsonObject.optString("iaAddr"))
                                }
                                if (deviceType == CUP_TYPE) {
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
                            // Each switch gets a *Flag copy as a boolean, false when absent:
                            // "dog":true adds "dogFlag":true.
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
                            // The reply is parsed into the same type as the BLE reply, so both
                            // channels keep currentRemindClockMap the same way.
                            val notifyData = gson.fromJson(
                                jsonObject.optString("data"),
                                GetRemindClockResponse::class.java
                            )
                            LogUtils.e(
                                "${notifyData.remindClockIndex < 9} && ${
                                    mWebViw?.url?.contains("clock?from=cup") ?: false
                                } && $setFlag"
                            )
                            // The walk to the next index continues only while the page URL
                            // contains "clock?from=cup" and no set is pending. Otherwise, and
                            // after index 9, the wait dialog closes. The empty mac makes
                            // getCupRemindDrink use MQ again.
                            if (notifyData.remindClockIndex < 9) {
                                if (mWebViw?.url?.contains("clock?from=cup") == true && !setFlag) {
                                    getCupRemindDrink("", iaAddr!!, notifyData.remindClockIndex + 1)
                                } else {
                                    cancelJob()
                                }
                            } else {
                                cancelJob()
                            }
                            // After a set, textLen is taken from the returned text, so the
                            // store-or-remove test below follows the text itself.
                            if (setFlag) {
                                notifyData.textLen(notifyData.text.length)
                                setFlag = false
                            }
                            // Same store-or-remove rule as the BLE branch, with remindTime
                            // formatted as HH:MM (hour 8 and minute 5 give "08:05"). cancelFlag
                            // false keeps the wait dialog open while the walk goes on.
                            if (notifyData.textLen != 0 && !notifyData.text.contains("\u0000")) {
                                currentRemindClockMap[notifyData.remindClockIndex] = notifyData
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
                            // Fence events pass only the fixed "success" string to the page:
                            // banned_from_leaving maps to fence_out, and no_entry maps to
                            // fence_in.
                            setResult(SUCCESS, "fence_out", "success")
                            return@runOnUiThread
                        }

                        "all" -> {
                            // deviceType is read as a number and compared as a string, so an
                            // absent type gives "0". The air payload is reshaped as in
                            // bleListener.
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
                            // getDevice asks the page to reload its device list. The online flag
                            // of the matching bound air and cup devices is also updated here.
                            getDevice()
                            val obj = JSONObject()
                            currentDevice.airDeviceBountDTOList?.forEach {
                                if (it.iaAddr == data.optString("iaAddr")) {
                                    it.wifiOnlineFlag = data.optInt("state") != 0
                                }
                            }
                            currentDevice.waterCupDeviceBountDTOList?.forEach {
                                if (it.iaAddr == data.optString("iaAddr")) {
                                    it.wifiOnlineFlag = data.optInt("state") != 0
                                }
                            }
                            // state becomes a boolean, and the result goes to the Home and detail
                            // status-change functions.
                            obj.put("state", data.optInt("state") != 0)
                            obj.put("iaAddr", data.optString("iaAddr"))
                            obj.put("imei ", data.optString("imei"))
                            setResult(SUCCESS, "deviceStatusChangeResultHome", obj.toString())
                            setResult(SUCCESS, "deviceStatusChangeResult", obj.toString())
                            return@runOnUiThread
                        }

                        "image" -> {
                            // A result of "true" reports the capture to the page. A pattern of
                            // "image" shows the capture dialog and closes the wait.
                            if (data.optString("result") == "true") {
                                setResult(SUCCESS, "captureImageResult", "success")
                            }
                            if (data.optString("pattern") == "image") {
                                CatchDialog(activity).showDialog()
                                cancelJob()
                            }
                            return@runOnUiThread
                        }

                        "power" -> {
                            // Success reads powerLevel from data, and failure reads level. The
                            // address comes from the top-level message.
                            when (optString("type")) {
                                type_SET -> setPowerLevelResult(
                                    SUCCESS,
                                    data.optInt("powerLevel"),
                                    jsonObject.optString("iaAddr")
                                )

                                type_ERROR_SET -> setPowerLevelResult(
                                    ERROR,
                                    data.optInt("level"),
                                    jsonObject.optString("iaAddr")
                                )
                            }
                            return@runOnUiThread
                        }

                        "video" -> {
                            // Video captures are handled like image captures: a result of "true"
                            // is reported, and a pattern of "video" shows the capture dialog.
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
                            // Get replies show the success toast. Set replies add
                            // currentDrinkTarget, as in the BLE branch.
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
                                // mode is read from data, and the ia goes out under the key "ia".
                                put("mode", optInt("mode", 0).toString())
                            }
                            setResult(SUCCESS, "getCupDeviceInfoResult", obj.toString())
                            return@runOnUiThread
                        }

                        "sdFormatting" -> {
                            // value is read from the top-level message, not from data. Only true
                            // dismisses loading and shows the toast.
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
                            // setTemperature goes to the page as a string and mode as an integer,
                            // to both the detail and Home functions.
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
                            // Failure replies without a data object carry their fields at the top
                            // level, so they are read from jsonObject.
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
                            if (deviceType == CUP_TYPE) {
                                // cup devices get the same result as the others
                            }
                            setResult(ERROR, "setStateResultHome", obj.toString())
                            setResult(ERROR, "setStateResult", obj.toString())
                        }

                        "led" -> {
                            // The page gets the key "ledstate" here, in lower case.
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
                    // Device-initiated reports, keyed by the top-level type. This runs whenever no
                    // data cmd branch returned, after the failure dispatch above.
                    when (jsonObject.optString("type")) {
                        "drink_volume_report" -> {
                            val obj = JSONObject(jsonObject.optString("data")).apply {
                                put("iaAddr", iaAddr)
                            }
                            // Reports are forwarded with the listener's address added. For
                            // cup_info_report, mode goes out as a string, "0" when absent.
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
                            // data is replaced by a fresh parse of the data string before the
                            // device type is read.
                            data = JSONObject(jsonObject.optString("data"))
                            val type = data?.optInt("deviceType").toString()
                            if (type == AIR_TYPE) {
                                // a device connected over bluetooth reports through the ble listener
                                if (bleConnectBuz.isBleConnected(
                                        currentDevice.getMacByIa(jsonObject.optString("iaAddr"))
                                    )
                                ) {
                                    return@runOnUiThread
                                }
                                // Same reshaping as in the "all" branch and in the BLE report.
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
                            // The battery is marked online over wifi, its stored data is updated
                            // from the message, and the recomputed status is posted to the Home
                            // page.
                            upDateWifiState(jsonObject.optString("iaAddr"), true)
                            currentDevice.upDateDevice(jsonObject)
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
     * Main-thread handler. Posting runnable on it shows the member currentToast from the UI
     * thread.
     */
    val handler = Handler(Looper.getMainLooper())
    val runnable = object : Runnable {
        override fun run() {
            ToastUtils.showShort(currentToast)
        }
    }

    /**
     * The argument is not used. The app's system settings page opens with request code 100.
     */
    @JavascriptInterface
    fun requestPermission(string: String) {
        AppUtils.launchAppDetailsSettings(activity, 100)
    }

    @JavascriptInterface
    fun clickImage() {
        // Puts the activity in image-save mode; unClickImage takes it out again.
        activity.setSaveImage()
    }

    @JavascriptInterface
    fun unClickImage() {
        activity.cancelSetSaveImage()
    }

    /**
     * Passes the path on to the activity's video-save mode.
     */
    @JavascriptInterface
    fun clickVideo(path: String) {
        LogUtils.e("clickVideo $path")
        activity.setSaveVideo(path)
    }

    @JavascriptInterface
    fun unClickVideo() {
        // Ends video-save mode through the same activity call as unClickImage.
        activity.cancelSetSaveImage()
    }

    /**
     * Calls the page's showToast, passing the message as both of its arguments.
     */
    fun showToast(msg: String) {
        val params = arrayListOf<Any>(msg, msg)
        val js = "showToast"
        loadJsFunction(js, params)
    }

    /**
     * Bridge calls arrive on a background thread, but WebView script must run on the main thread,
     * so evaluation is launched on Dispatchers.Main.
     */
    fun loadJsFunction(js: String, params: ArrayList<Any>) {
        GlobalScope.launch(Dispatchers.Main) {
            evaluateJsFunction(js, params)
        }
    }

    /**
     * getUserInfo runs before activity is set. Then the BLE notify listener, the MQ listener and
     * connectStatusReceiver are registered. observeForever keeps the observer until destroy or
     * removeConnectStatusObserver removes it.
     */
    fun init(activity: WebViewActivity): JSApi {
        getUserInfo()
        this.activity = activity
        bleConnectBuz.addNotifyDataListener(bleListener)
        mqBuz.addMqDataListener(mqListener)
        bleConnectBuz.connectStatusData.observeForever(connectStatusReceiver)
        return this
    }


    /**
     * Forwards to the top-level setResult on the main thread, with the arguments reordered as
     * (name, code, msg, data). By default it first closes the wait dialog through cancelJob.
     * cancelFlag false keeps the dialog open, as the MQ reminder walk requires.
     */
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
            setResult(jsFunName, code, msg, data)
        }
    }

    /**
     * Hands the level result to the top-level setPowerLevelResult on the main thread. Unlike
     * setResult, it does not close the wait dialog.
     */
    private fun setPowerLevelResult(code: Int, powerLevel: Int, iaAddr: String, msg: String? = null) {
        GlobalScope.launch(Dispatchers.Main) {
            setPowerLevelResult(powerLevel, iaAddr, code, msg)
        }    }






    /**
     * Unregisters the three listeners that init registered.
     */
    fun destroy() {
        bleConnectBuz.connectStatusData.removeObserver(connectStatusReceiver)
        bleConnectBuz.removeNotifyDataListener(bleListener)
        mqBuz.removeMqDataListener(mqListener)
    }





    /**
     * Commands go out only when isOnline finds the device online. Otherwise the wait dialog
     * closes, an offline toast shows, and nothing is sent.
     */
    fun send(deviceType: String, sn: String, json: JSONObject) {
        LogUtils.e("MqSend $deviceType $sn $json")
        // The seq stamp lets mqListener accept this client's replies and drop those of other
        // clients.
        json.put("seq", androidId)
        if (isOnline(sn)) {
            mqBuz.send(deviceType, sn, json.toString().toByteArray())
        } else {
            cancelJob()
            ToastUtils.showShort(activity.getString(R.string.device_offline))
        }
    }

    // A device counts as online unless a bound device with this address reports it is not
    fun isOnline(sn: String): Boolean {
        currentDevice.waterCupDeviceBountDTOList?.forEach {
            // For cup and air devices, a null flag counts as offline. An address found in no list
            // counts as online.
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

    /**
     * Asks for a 512-byte MTU. On success, notifications are enabled; then batteries continue
     * through requestMtuAfterDelay, and air purifiers get an immediate getDeviceParam. On failure
     * nothing more happens.
     */
    private fun requestMtu(mac: String) {
        bleConnectBuz.requestMtu(512, mac) {
            LogUtils.e("requestMtu $it")
            if (it) {
                // Notifications use the same service as writeData's writes but a different
                // characteristic.
                bleConnectBuz.notify(mac, "0000ABF0-0000-1000-8000-00805F9B34FB", "0000ABF1-0000-1000-8000-00805F9B34FB")

                if (currentDevice.macIsBattery(mac)) {
                    GlobalScope.launch {
                        requestMtuAfterDelay(this@JSApi, mac)
                    }
                } else if (currentDevice.macIsAirPurifier(mac)) {
                    val iaAddr = currentDevice.getIaAddr(mac)
                    getDeviceParam(mac, iaAddr)
                }
            }
        }
    }

    /**
     * Observes BLE connection changes. It updates the stored BLE state, triggers MTU setup on a
     * first connect, and posts the state to the Home, cup and purifier functions.
     */
    val connectStatusReceiver = Observer<BleConnectStatus> {
        LogUtils.e("connectStatusReceiver  $it")
        it?.mac?.let { mac ->
            upDateBleState(mac, it.isConnect == true)
            // Only the first connect event of a MAC requests the MTU, because the MAC joins bleMac
            // then and leaves it only on disconnect.
            if (bleMac.contains(mac)) {
                if (it.isConnect == false) {
                    LogUtils.e("disConnect  ${it.mac}")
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
            // When no address was recorded for the MAC, JSONObject.put with null removes the key,
            // so the page gets no iaAddr.
            json.put("iaAddr", bleMacIaMap[mac])
            json.put("state", it.isConnect)
            setResult(SUCCESS, "blueToothConnectResultHome", json.toString())
            setResult(SUCCESS, "blueToothConnectResultCup", json.toString())
            setResult(SUCCESS, "blueToothConnectResultAp", json.toString())
        }
    }

    /**
     * Subscribes MQ to this device type and address. connectDevice calls it before any BLE
     * attempt.
     */
    fun registerMQ(deviceType: String, sn: String) {
        mqBuz.register(deviceType, sn)
    }

    fun getConnectMq(): HashMap<String, String> {
        // Returns MqBuz's current connection map as is.
        return mqBuz.getMqConnect()
    }

    /**
     * Subscribes MQ for the device by imei, under the same fixed type string used by
     * connectDevice(imei) and getAllSwitchState.
     */
    fun registerUpMQ(imei: String) {
        mqBuz.registerUp("256", imei)
    }

    /**
     * Closing and opening both open the app's system settings with request code 130, where the
     * user changes notifications.
     */
    @JavascriptInterface
    fun closeJPushMessage() {
        openJPushMessage()
    }

    @JavascriptInterface
    fun openJPushMessage() {
        AppUtils.launchAppDetailsSettings(activity, 130)
    }

    /**
     * Returns true when the system reports the app's notifications as disabled.
     */
    @JavascriptInterface
    fun isClosedJPush(): Boolean {
        return !NotificationUtils.areNotificationsEnabled()
    }

    /**
     * Search history is one "&"-joined string stored under keyWords. Empty keywords are ignored,
     * and a keyword that is already stored leaves the history unchanged.
     */
    @JavascriptInterface
    fun storeToHistory(keyWord: String) {
        if (keyWord.isNotEmpty()) {
            val KEY_WORDS = "keyWords"
            val defHistory = Hawk.get<String>(KEY_WORDS, "")
            LogUtils.e(defHistory)
            if (defHistory.isNotEmpty()) {
                var newHistory = ""
                var hisArrays = arrayListOf<String>()
                // The appended "&" makes split end with an empty entry: "a&b" gives [a, b, ""],
                // and rebuilding with the keyword "c" stores "a&b&c".
                val secParams = "$defHistory&".split("&")
                hisArrays.addAll(secParams)
                // With 20 stored words the split has 21 entries, so the oldest is dropped. The
                // history therefore holds at most 20 words after the new one is added.
                if (hisArrays.size >= 21) {
                    hisArrays.removeFirst()
                }
                hisArrays.forEach {
                    if (it == keyWord) {
                        return
                    }
                }
                hisArrays.forEach {
                    LogUtils.e(it)
                    if (it.isNotEmpty()) {
                        newHistory += "$it&"
                    }
                }
                newHistory += keyWord
                Hawk.put<String>(KEY_WORDS, newHistory)
            } else {
                // With no stored history, the keyword alone is stored.
                Hawk.put<String>(KEY_WORDS, "$defHistory$keyWord")
            }
        }
    }


    /**
     * The default applies only when nothing is stored. After clearKeyWordHistory, the stored empty
     * string is returned instead.
     */
    @JavascriptInterface
    fun getKeyWordHistory(): String {
        var def = "1&2&3&4&5"
        return Hawk.get<String>("keyWords", def).apply {
            LogUtils.e(this)
        }
    }

    @JavascriptInterface
    fun clearKeyWordHistory() {
        Hawk.put<String>("keyWords", "")
    }

    /**
     * Opens the wait dialog, reports the event through pushToUM, and sends
     * {"data":{"cmd":"video"}} down to the imei. The "video" branch of mqListener handles the
     * answer.
     */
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

    /**
     * 切换抓拍模式
     */
    @JavascriptInterface
    fun changeCaptureMode(imei:String,mode:String) {
        // mode must be numeric: toInt throws NumberFormatException before the event is reported or
        // anything is sent.
        val map = HashMap<String, Any>()
        map["imei"] = imei
        map["action"] = "changeCaptureMode"
        map["mode"] = mode.toInt()
        pushToUM(activity, "changeCaptureMode", map)

        val jsonObject = JSONObject()
        val dataObject = JSONObject()
        dataObject.put("cmd", "changeCaptureMode")
        dataObject.put("mode", mode.toInt())
        dataObject.put("imei", imei)
        jsonObject.put("data",dataObject)

        val byte = jsonObject.toString().toByteArray(Charsets.UTF_8)
        mqBuz.sendDown(imei, byte)
    }
    /**
     * 高德地图
     */
    @JavascriptInterface
    fun jumpToGaode(dat:String) {
        // Opens dat as a VIEW intent limited to the map app's package. If that app is not
        // installed, only a toast shows.
        LogUtils.e("jumpToGaode"+dat)
        if(!isInstallByread("com.autonavi.minimap")){
            toast("应用未安装")
            return
        }
        val navigationIntent: Intent = Intent(
            Intent.ACTION_VIEW, Uri.parse(dat)
        )
        navigationIntent.addCategory(Intent.CATEGORY_DEFAULT)
        navigationIntent.setPackage("com.autonavi.minimap")
        activity.startActivity(navigationIntent)
    }
    /**
     * 百度地图
     */
    @JavascriptInterface
    fun jumpToBaidu(dat:String) {
        if(!isInstallByread("com.baidu.BaiduMap")){
            toast("应用未安装")
            return
        }
        // This intent has data and a package but no action or category, unlike the other two map
        // methods.
        val intent = Intent()
        intent.data = Uri.parse(dat)
        intent.setPackage("com.baidu.BaiduMap")
        activity.startActivity(intent)
    }
    /**
     * 腾讯地图
     */
    @JavascriptInterface
    fun jumpToTengxu(dat:String) {
        if(!isInstallByread("com.tencent.map")){
            toast("应用未安装")
            return
        }
        val navigationIntent: Intent = Intent(
            Intent.ACTION_VIEW, Uri.parse(dat)
        )
        navigationIntent.addCategory(Intent.CATEGORY_DEFAULT)
        navigationIntent.setPackage("com.tencent.map")
        activity.startActivity(navigationIntent)
    }

    /**
     * Asks the page to run its getDevice function.
     */
    fun getDevice(){
        loadJsFunction("getDevice", arrayListOf(""))
    }

    fun isInstallByread(packageName: String): Boolean {
        return AppUtils.isAppInstalled(packageName)
    }
    /**
     * 退出登录
     */
    @JavascriptInterface
    @Synchronized
    fun toLogin() {
        // currentDevice is reset before the repeat-click guard, so even a rejected repeat clears
        // it. The instance lock stops two calls from running this body at the same time.
        currentDevice = DeviceListData()
        LogUtils.e("toLogin")
        if (ClickUtil.isFastClick(3000,"toLogin")) {
            return
        }
        val map = HashMap<String, Any>()
        map["action"] = "logout"
        pushToUM(activity, "logout", map)

        // clearWebView and updateUserInfo run concurrently, with no order between them.
        MainScope().launch {
            clearWebView()
        }
        // The push token is cleared on the server. The block runs on success and on failure alike,
        // so logout always proceeds. It removes the listeners, unregisters MQ, and opens the login
        // screen as a new task.
        updateUserInfo(jPushToken = ""){
            userBuz.userExit()
            loginFlag = false
            bleConnectBuz.removeNotifyDataListener(bleListener)
            // LiveData observers can only be removed on the main thread, so this step switches to
            // Dispatchers.Main.
            GlobalScope.launch(Dispatchers.Main) {
                removeConnectStatusObserver()
            }
            mqBuz.removeMqDataListener(mqListener)
            mqBuz.unRegister()
            val intent = Intent(activity, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
            activity.finish()
        }
    }

    @JavascriptInterface
    fun toScene(id:String,isEdit:Boolean){
        // Opens the scene editor for the given id, in edit mode when isEdit is true.
        CreateSceneActivity.open(activity,isEdit,id)
    }

    /**
     * 转到账户与安全
     */
    @JavascriptInterface
    fun toAccountAndSecurity() {
        val intent = Intent(activity, AccountAndSecurityActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * The version is fetched off the main thread and shown through showVersionResult on the main
     * thread, with the dialog reference passed in a Ref.
     */
    @JavascriptInterface
    fun checkVersion(){
        var noticeDialog : NoticeDialog? = null
        dialog = UpdateProgressDialog(activity)
        GlobalScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            val data = userBuz.getAppVersion()
            GlobalScope.launch(Dispatchers.Main){
                showVersionResult(data, Ref.ObjectRef<NoticeDialog>().also { it.element = noticeDialog })
            }
        }
    }

    /**
     * 设备配网
     */
    @JavascriptInterface
    fun toNetworkConfiguration(mac:String,sn:String,deviceType:String) {
        val map = HashMap<String, Any>()
        map["action"] = "toNetworkConfiguration"
        map["mac"] = mac
        map["sn"] = sn
        map["deviceType"] = deviceType
        pushToUM(activity, "toNetworkConfiguration", map)
        // userInfoData!! throws when user info has not yet been loaded.
        WifiChangeActivity.open(activity,mac,deviceType,sn,userInfoData!!.iaAddr)
    }

    /**
     * Only jPushToken is sent. resultFunc gets true after the update returns, and false from the
     * handler when the update throws.
     */
    private fun updateUserInfo(
        code: String? = null,
        jPushToken: String? = null,
        resultFunc: (Boolean) -> Unit
    ) {
        GlobalScope.launch(CoroutineExceptionHandler { _, _ ->
            resultFunc(false)
        }) {
            userBuz.updateUserInfo(UserUpdateParam(jPushToken = jPushToken))
            resultFunc(true)
        }
    }

    /**
     * capture
     */
    @JavascriptInterface
    fun captureImage(imei:String) {
        // A second capture within 5000 ms only shows the busy toast.
        if(ClickUtil.isFastClick(5000,"capture")){
            ToastUtils.showShort(activity.getString(R.string.being_catch))
            return
        }
        showToastDialog()
        LogUtils.e("captureImage  $imei")
        val map = HashMap<String, Any>()
        map["action"] = "captureImage"
        map["imei"] = imei
        pushToUM(activity, "captureImage", map)


        // Unlike captureVideo, this message also carries type_GET at its top level.
        val jsonObject = JSONObject()
        val dataObject = JSONObject()
        jsonObject.put("type", type_GET)
        dataObject.put("cmd", "image")
        jsonObject.put("data",dataObject)

        val byte = jsonObject.toString().toByteArray(Charsets.UTF_8)
        mqBuz.sendDown(imei, byte)
    }

    @JavascriptInterface
    fun toAddDevice() {
        val map = HashMap<String, Any>()
        map["action"] = "toAddDevice"
        pushToUM(activity, "toAddDevice", map)
        activity.startActivity(Intent(activity, ToAddActivity::class.java))
    }

    /**
     * Asks for the BLE runtime permissions on Android 12 and up, and for location below that, on
     * the main thread. request is handed to ReqPermissionRequest.
     */
    fun reqPermission(request: () -> Unit){
        MainScope().launch {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PermissionX.init(activity as FragmentActivity)
                    .permissions(Manifest.permission.BLUETOOTH_SCAN,Manifest.permission.BLUETOOTH_CONNECT,Manifest.permission.BLUETOOTH_ADVERTISE)
                    .onExplainRequestReason(ReqPermissionExplainReason(this@JSApi))
                    .onForwardToSettings(ReqPermissionForwardToSettings(this@JSApi))
                    .request(ReqPermissionRequest(request))
            } else {
                PermissionX.init(activity as FragmentActivity)
                    .permissions(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION)
                    .onExplainRequestReason(ReqPermissionExplainReason(this@JSApi))
                    .onForwardToSettings(ReqPermissionForwardToSettings(this@JSApi))
                    .request(ReqPermissionRequest(request))
            }
        }
    }

    /**
     * Returns false without the scan permission (Android 12 and up) or without any location
     * permission (older versions). It also returns false for a null, empty or "undefined" MAC.
     * Otherwise it returns the live connection state.
     */
    @JavascriptInterface
    fun isBleConnect(mac:String?):Boolean{
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionX.isGranted(activity,Manifest.permission.BLUETOOTH_SCAN)
        } else {
            PermissionX.isGranted(activity,Manifest.permission.ACCESS_COARSE_LOCATION) ||
                    PermissionX.isGranted(activity,Manifest.permission.ACCESS_FINE_LOCATION)
        }

        if (!result){
            return false
        }
        return if (mac != null && mac != "" && mac != "undefined") {
            val state = bleConnectBuz.isBleConnected(mac)
            // The queried state is written back, so the stored BLE state follows every check.
            upDateBleState(mac, state)
            state
        }else{
            false
        }
    }
    
    /**
     * MQ is always subscribed first. BLE connects, after the permission request, only when the MAC
     * is not yet connected. An already connected MAC gets its connected state posted at once.
     */
    @JavascriptInterface
    fun connectDevice(deviceType: String,sn:String,mac:String) {
        registerMQ(deviceType,sn)
        if (!isBleConnect(mac)) {
            reqPermission {
                // Removing the MAC lets connectStatusReceiver treat the coming connect as new and
                // request the MTU.
                if (bleMac.contains(mac)) {
                    bleMac.remove(mac)
                }
                bleConnectBuz.connectBle(mac,sn)
                // The decimal deviceType is stored by its hex reading: "271" becomes 271, whose
                // hex text "10f" is read back as 0x10f, which equals BATTERY. The stored value
                // therefore equals the decimal number.
                if (!bleConnectBuz.has(sn.toLong(16))){
                    bleConnectBuz.put(sn.toLong(16),deviceType.toInt().toHexString().toLong(16))
                }
            }
        }else{
            val obj = JSONObject()
            obj.put("bleMac",mac)
            obj.put("iaAddr",sn)
            obj.put("state",true)
            // All three connection functions get the same object that connectStatusReceiver would
            // send.
            setResult(SUCCESS, "blueToothConnectResultHome", obj.toString())
            setResult(SUCCESS, "blueToothConnectResultCup", obj.toString())
            setResult(SUCCESS, "blueToothConnectResultAp", obj.toString())
        }
    }

    /**
     * Only subscribes MQ by imei; no BLE connection is made.
     */
    @JavascriptInterface
    fun connectDevice(imei: String) {
        mqBuz.registerUp("256", imei)
    }

    /**
     * 请求定位
     */
    @JavascriptInterface
    fun requestLocation(){
        LogUtils.e("requestLocation $currentLocation $mLocationService")
        if (currentLocation != ",,,,,"){
            currentLocation.isNotEmpty()
        }
        // The listener is installed only once. It posts currentLocation, not the string it
        // receives, to locationResult.
        if (mLocationService?.getOnGetLocationListener() == null) {
            mLocationService?.setOnGetLocationListener(object  : LocationService.OnGetLocationListener {
                override fun getLocation(s: String) {
                    setResult(SUCCESS, "locationResult", currentLocation)
                }
            })
        }
        mLocationService?.getLocation(true)
    }

    /**
     * 获取地址编码
     */
    @JavascriptInterface
    fun requestAdCode() {
        LogUtils.e("requestAdCode  ${currentLocation} ${PermissionX.isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION) }")
        // Without fine location, the permission is requested on the main thread, and once it is
        // granted the whole method runs again.
        if (!PermissionX.isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            GlobalScope.launch(Dispatchers.Main) {
                PermissionX.init(activity)
                    .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                    .request { allGranted, _, _ ->
                        if (allGranted) {
                            requestAdCode()
                        }
                    }
            }
        } else {
            // An empty value or the all-comma value counts as no location. The last saved location
            // is tried next, and only after that the location service.
            if (currentLocation == ",,,,," || currentLocation.isEmpty()) {
                currentLocation = Hawk.get("lastSaveLocation", ",,,,,");
            }
            // The listener posts currentLocation once the service answers. With no location
            // service, nothing is posted.
            if (currentLocation == ",,,,," || currentLocation.isEmpty()) {
                mLocationService?.let { service ->
                    service.setOnGetLocationListener(object :
                        LocationService.OnGetLocationListener {
                        override fun getLocation(location: String) {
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
        // Reports the event, opens the wait dialog, and sends key as the cmd with the boolean as 1
        // or 0.
        val hashMap = HashMap<String, Any>()
        hashMap["action"] = "setRearviewMirrorState"
        hashMap["value"] = value
        hashMap["imei"] = imei
        hashMap["key"] = key
        pushToUM(activity, "setRearviewMirrorState", hashMap)
        showToastDialog()
        LogUtils.e("setRearviewMirrorState $key $value $imei")
        val tsp = JSONObject()
        val info = JSONObject()
        info.put("cmd", key)
        info.put("value", if (value) 1 else 0)
        tsp.put("data", info)
        mqBuz.sendDown(imei, tsp.toString().toByteArray())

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
        // Sends the same message as setRearviewMirrorState, except that value goes out as the
        // given string. The event is reported under the same name.
        val hashMap = HashMap<String, Any>()
        hashMap["action"] = "setRearviewMirrorState"
        hashMap["value"] = value
        hashMap["imei"] = imei
        hashMap["key"] = key
        pushToUM(activity, "setRearviewMirrorState", hashMap)
        showToastDialog()
        LogUtils.e("setRearviewMirrorMoreValue $key $value $imei")
        val tsp = JSONObject()
        val info = JSONObject()
        info.put("cmd", key)
        info.put("value", value)
        tsp.put("data", info)
        mqBuz.sendDown(imei, tsp.toString().toByteArray())

    }

    /**
     * 查询开关状态
     */
    @JavascriptInterface
    fun getAllSwitchState(imei: String) {
        // MQ is subscribed only for imeis of 15 or more characters. The config is then fetched
        // from the server and posted to the detail and Home functions.
        if (imei.length >= 15) {
            mqBuz.registerUp("256", imei)
        }
        GlobalScope.launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
            val result = deviceBuz.getMirrorConfig(imei)
            setResult(
                SUCCESS,
                "setRearviewMirrorStateResult",
                gson.toJson(result)
            )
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
        // BLE is tried first: the address is registered and an info request is written. Otherwise
        // the wait starts and an MQ "all" query goes out, which mqListener's "all" branch answers.
        LogUtils.e("getDeviceParam  ${mac}   $deviceAddr")
        val hashMap = HashMap<String, Any>()
        hashMap["mac"] = mac
        hashMap["deviceAddr"] = deviceAddr
        pushToUM(activity, "getDeviceParam", hashMap)
        if (isBleConnect(mac)) {
            if (!bleConnectBuz.has(deviceAddr.toLong(16))) {
                // An address not yet known is registered as AIRCLEANER, which keeps its frames off
                // writeData's battery retry path. Every air and cup setter below registers its
                // type the same way before writing.
                bleConnectBuz.put(deviceAddr.toLong(16), AIRCLEANER)
            }
            getUserInfo()
            // The request is written only when user info is already cached. If getUserInfo had to
            // start a fetch, this call sends nothing.
            userInfoData?.let {
                it.iaAddr
                writeData(
                    GetDeviceInfoRequest(
                        43
                    ), deviceAddr.toLong(16), mac
                )
            }
        } else {
            showToastDialog(isOnline = isOnline(deviceAddr))
            send(
                AIR_TYPE,
                deviceAddr,
                JSONObject().apply {
                    put(
                        "type",
                        type_GET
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

    /**
     * Arms needUpdate and asks the device for its version. The VersionResponse branch of
     * bleListener continues from there.
     */
    fun bleUpdate(mac: String, iaAddr: String) {
        needUpdate = true
        dupMac = mac
        dupSn = iaAddr
        writeData(VersionRequest(), iaAddr.toLong(16), mac)
    }

    /**
     * 检查升级
     */
    fun getVersion(mac: String, iaAddr: String, deviceType: String, onlyCheck: Boolean = false) {
        // Over BLE, only a VersionRequest is written, without arming needUpdate. Over MQ, a
        // "version" query goes out, and onlyCheck suppresses the wait dialog.
        val hashMap = HashMap<String, Any>()
        hashMap["mac"] = mac
        hashMap["deviceAddr"] = iaAddr
        pushToUM(activity, "getVersion", hashMap)

        if (isBleConnect(mac)) {
            writeData(VersionRequest(), iaAddr.toLong(16), mac)
        } else {
            if (!onlyCheck) {
                showToastDialog(isOnline = isOnline(iaAddr))
            }
            send(
                deviceType,
                iaAddr,
                JSONObject().apply {
                    put(
                        "type",
                        type_GET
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
     * deviceType is not used; this behaves like the two-argument bleUpdate.
     */
    fun bleUpdate(mac: String, iaAddr: String, deviceType: String) {
        bleUpdate(mac, iaAddr)
    }

    /**
     * 打开蓝牙升级页面
     */
    @JavascriptInterface
    fun toBleUpdate(mac: String, iaAddr: String, deviceType: String, deviceId: String) {
        // Opens the update screen with the device's mac, address, type and id.
        LogUtils.e("toBleUpdate $mac $iaAddr $deviceType  $deviceId")
        DeviceUpdateActivity.open(activity, mac, iaAddr, deviceType, deviceId)
    }

    /**
     * 重置滤网
     */
    @JavascriptInterface
    fun setAirFilterLife(mac: String, deviceAddr: String) {
        // Resets the filter life to 0, over BLE when connected or as a filterLife set over MQ. The
        // answer reaches setAirFilterLifeResult.
        val hashMap = HashMap<String, Any>()
        hashMap["mac"] = mac
        hashMap["deviceAddr"] = deviceAddr
        pushToUM(activity, "setAirFilterLife", hashMap)
        LogUtils.e(deviceAddr.toLong(16).toString() + "   " + deviceAddr)
        if (isBleConnect(mac)) {
            if (!bleConnectBuz.has(deviceAddr.toLong(16))) {
                bleConnectBuz.put(deviceAddr.toLong(16), AIRCLEANER)
            }
            getUserInfo()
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
                        type_SET
                    )
                })
        }
    }


    /**
     * 设置功率档位
     */
    @JavascriptInterface
    fun setPowerLevel(mac: String, deviceAddr: String, powerLevel: Int) {
        // BLE writes the level directly. MQ sends it as level, and the answer goes to
        // setPowerLevelResult.
        val hashMap = HashMap<String, Any>()
        hashMap["mac"] = mac
        hashMap["deviceAddr"] = deviceAddr
        hashMap["powerLevel"] = powerLevel
        pushToUM(activity, "setPowerLevel", hashMap)
        if (isBleConnect(mac)) {
            if (!bleConnectBuz.has(deviceAddr.toLong(16))) {
                bleConnectBuz.put(deviceAddr.toLong(16), AIRCLEANER)
            }
            getUserInfo()
            writeData(
                SetPowerLevelRequest(
                    34,
                    powerLevel
                ), deviceAddr.toLong(16), mac
            )
        } else {
            // isOnline is passed in, so an offline device gets no dialog; send then shows the
            // offline toast.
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
                        type_SET
                    )
                })
        }
    }

    /**
     * 开关
     */
    @JavascriptInterface
    fun setState(mac: String, deviceAddr: String, status: Boolean) {
        // The boolean goes out as 1 or 0 on both channels. The reply branch then chooses the
        // general result functions.
        LogUtils.e("setState status $mac $deviceAddr $status")
        val hashMap = HashMap<String, Any>()
        hashMap["mac"] = mac
        hashMap["deviceAddr"] = deviceAddr
        hashMap["status"] = status
        pushToUM(activity, "setState", hashMap)
        if (isBleConnect(mac)) {
            if (!bleConnectBuz.has(deviceAddr.toLong(16))) {
                bleConnectBuz.put(deviceAddr.toLong(16), AIRCLEANER)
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
                        type_SET
                    )
                })
        }
    }

    /**
     * Same as setState, except that the address is registered as SMARTCUP and CUP_TYPE is sent
     * over MQ.
     */
    @JavascriptInterface
    fun setCupState(mac: String, deviceAddr: String, status: Boolean) {
        if (isBleConnect(mac)) {
            if (!bleConnectBuz.has(deviceAddr.toLong(16))) {
                bleConnectBuz.put(deviceAddr.toLong(16), SMARTCUP)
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
                        type_SET
                    )
                })
        }
    }

    /**
     * 设置水杯温度
     *
     * @param mac
     * @param deviceAddr
     * @param setTemperature
     */
    @JavascriptInterface
    fun setCupTemperature(
        mac: String,
        deviceAddr: String,
        setTemperature: String,
        mode: String
    ) {
        LogUtils.e("setCupTemperature $mac $deviceAddr $setTemperature $mode")

    }

    /**
     * 设置水杯温度
     *
     * @param mac
     * @param deviceAddr
     * @param setTemperature
     */
    @JavascriptInterface
    fun setCupTemperature(
        mac: String,
        deviceAddr: String,
        setTemperature: Int,
        mode: Int
    ) {
        // BLE writes a SetTempRequest. MQ sends a current_temp set, answered in mqListener's
        // current_temp branch.
        LogUtils.e("setCupTemperature $mac $deviceAddr $setTemperature  $mode")
        pushToUM(activity, "setCupTemperature", hashMapOf<String, Any>().also {
            it["mac"] = mac
            it["deviceAddr"] = deviceAddr
            it["setTemperature"] = setTemperature
            it["mode"] = mode
        })
        if (isBleConnect(mac)) {

            if (!bleConnectBuz.has(deviceAddr.toLong(16))) {
                bleConnectBuz.put(deviceAddr.toLong(16), SMARTCUP)
            }
            getUserInfo()
            writeData(
                SetTempRequest(setTemperature, mode), deviceAddr.toLong(16),
                mac
            )
        } else {
            showToastDialog(null, isOnline(deviceAddr))
            JSONObject().let { json ->
                JSONObject().also {
                    it.put("cmd", "current_temp")

                    it.put("setTemperature", setTemperature)
                    it.put("mode", mode)
                    it.put("iaAddr", deviceAddr)
                    json.put("data", it)
                    json.put("type", type_SET)

                }
                send(CUP_TYPE, deviceAddr, json)
            }
        }
    }


    /**
     * 设置水杯功率档位
     *
     * @param mac
     * @param deviceAddr
     * @param powerLevel
     */
    @JavascriptInterface
    fun setCupPowerLevel(
        mac: String,
        deviceAddr: String,
        powerLevel: Int,
    ) {
        // BLE writes the cup power request. MQ sends a cup_power set, answered in the cup_power
        // branch of mqListener.
        LogUtils.e("setCupPowerLevel $mac $deviceAddr $powerLevel")
        pushToUM(activity, "setCupPowerLevel", hashMapOf<String, Any>().also {
            it["mac"] = mac
            it["deviceAddr"] = deviceAddr
            it["powerLevel"] = powerLevel
        })
        if (isBleConnect(mac)) {

            if (!bleConnectBuz.has(deviceAddr.toLong(16))) {
                bleConnectBuz.put(deviceAddr.toLong(16), SMARTCUP)
            }
            getUserInfo()
            writeData(
                CupSetPowerLevelRequest(powerLevel), deviceAddr.toLong(16),
                mac
            )
        } else {
            showToastDialog(null, isOnline(deviceAddr))
            JSONObject().let { json ->
                JSONObject().also {
                    it.put("cmd", "cup_power")

                    it.put("powerLevel", powerLevel)
                    it.put("iaAddr", deviceAddr)
                    json.put("data", it)
                    json.put("type", type_SET)

                }
                send(AIR_TYPE, deviceAddr, json)
            }
        }
    }


    /**
     * 获取水杯设备信息
     *
     * @param mac
     * @param deviceAddr
     */
    @JavascriptInterface
    fun getCupDeviceInfo(
        mac: String,
        deviceAddr: String,
    ) {
        // BLE is tried first. Over MQ, the cup_info query is sent only when the device is online;
        // an offline cup gets neither a message nor a dialog.
        LogUtils.e("getCupDeviceInfo $mac $deviceAddr ${isOnline(deviceAddr)}")
        pushToUM(activity, "getCupDeviceInfo", hashMapOf<String, Any>().also {
            it["mac"] = mac
            it["deviceAddr"] = deviceAddr
        })
        if (isBleConnect(mac)) {

            if (!bleConnectBuz.has(deviceAddr.toLong(16))) {
                bleConnectBuz.put(deviceAddr.toLong(16), SMARTCUP)
            }
            getUserInfo()
            writeData(
                CupGetDeviceInfoRequest(), deviceAddr.toLong(16),
                mac
            )
        } else if (isOnline(deviceAddr)) {
            JSONObject().let { json ->
                JSONObject().also {
                    it.put("cmd", "cup_info")
                    it.put("iaAddr", deviceAddr)
                    json.put("data", it)
                    json.put("type", type_GET)

                }
                send(CUP_TYPE, deviceAddr, json)
            }
        }
    }

    /**
     * 传图命令
     *
     * @param mac
     * @param deviceAddr
     * @param file
     */
    @JavascriptInterface
    fun pushCupBackgroundImageDetail(
        mac: String,
        deviceAddr: String,
        file: File,
    ) {
        // BLE only: the header carries the file length and an MD5 taken of the MD5 of the file
        // bytes. The device's answer goes to the SendPictureFileResponse branch, which sends
        // chunks from cupFileByteArray.
        pushToUM(activity, "pushCupBackgroundImageDetail", hashMapOf<String, Any>().also {
            it["mac"] = mac
            it["deviceAddr"] = deviceAddr
            it["file"] = file.name
        })
        if (isBleConnect(mac)) {
            if (!bleConnectBuz.has(deviceAddr.toLong(16))) {
                bleConnectBuz.put(deviceAddr.toLong(16), SMARTCUP)
            }

            val md5 = ByteUtil.md5(getBytesByFile(file))
            getUserInfo()
            writeData(
                SendPictureFileRequest(file.length(), ByteUtil.md5(md5)),
                deviceAddr.toLong(16),
                mac
            )
        }
    }

    /**
     * 传图片数据
     *
     * @param mac
     * @param deviceAddr
     * @param offset
     * @param dataLen
     * @param data
     */
    @JavascriptInterface
    fun pushCupBackgroundImage(
        mac: String,
        deviceAddr: String,
        offset: Long,
        dataLen: Int,
        data: ByteArray,
    ) {
        // BLE only: writes one chunk with the given offset and length. Nothing happens when the
        // cup is not connected.
        if (isBleConnect(mac)) {
            if (!bleConnectBuz.has(deviceAddr.toLong(16))) {
                bleConnectBuz.put(deviceAddr.toLong(16), SMARTCUP)
            }
            getUserInfo()
            writeData(
                SendPictureDataRequest().offset(offset).dataLen(dataLen).data(data),
                deviceAddr.toLong(16),
                mac
            )
        }
    }

    /**
     * 设置水杯显示消息
     *
     * @param mac
     * @param deviceAddr
     * @param msg
     */
    @JavascriptInterface
    fun pushCupMsg(
        mac: String,
        deviceAddr: String,
        msg: String,
    ) {
        // msgLen is the UTF-8 byte count, not the character count: "hi" gives 2, and two CJK
        // characters give 6. The MQ path opens no wait dialog.
        pushToUM(activity, "pushCupMsg", hashMapOf<String, Any>().also {
            it["mac"] = mac
            it["deviceAddr"] = deviceAddr
            it["msg"] = msg
        })
        if (isBleConnect(mac)) {
            if (!bleConnectBuz.has(deviceAddr.toLong(16))) {
                bleConnectBuz.put(deviceAddr.toLong(16), SMARTCUP)
            }
            getUserInfo()
            writeData(
                SetMsgRequest().cmd(45).msgLen(msg.toByteArray().size).msg(msg),
                deviceAddr.toLong(16),
                mac
            )
        } else {

            JSONObject().let { json ->
                JSONObject().also {
                    it.put("cmd", "push_msg")
                    it.put("iaAddr", deviceAddr)
                    it.put("msg", msg)
                    json.put("data", it)
                    json.put("type", type_SET)

                }
                // The MQ message uses cmd push_msg and is answered in the push_msg branch of
                // mqListener.
                send(AIR_TYPE, deviceAddr, json)
            }
        }
    }

    /**
     * 设置水杯喝水提醒
     *
     * @param mac
     * @param deviceAddr
     * @param remindClockIndex 喝水提醒闹钟索引（0-9）
     * @param remindTime
     * @param remindClockState
     * @param text
     */
    @JavascriptInterface
    fun addCupRemindDrink(
        mac: String,
        deviceAddr: String,
        remindClockIndex: Int,
        remindTime: String,
        remindClockState: Boolean,
        text: String,
    ) {
        // remindClockIndex is ignored. The lowest index 0-9 not in currentRemindClockMap is used,
        // so with 0, 1 and 3 stored, the new clock goes to 2. With all ten stored, nothing
        // happens.
        for (i in 0 until 10) {
            if (!currentRemindClockMap.containsKey(i)) {
                setCupRemindDrink(mac, deviceAddr, i, remindTime, remindClockState, text)
                return
            }
        }


    }

    /**
     * 设置水杯喝水提醒
     *
     * @param mac
     * @param deviceAddr
     * @param remindClockIndex 喝水提醒闹钟索引（0-9）
     * @param remindTime
     * @param remindClockState
     * @param text
     */
    @JavascriptInterface
    fun setCupRemindDrink(
        mac: String,
        deviceAddr: String,
        remindClockIndex: Int,
        remindTime: String,
        remindClockState: Boolean,
        text: String,
    ) {
        // remindTime has the form "H:M", so "8:30" gives hour 8 and minute 30. A value without a
        // colon throws IndexOutOfBoundsException, and a non-numeric part throws
        // NumberFormatException.
        LogUtils.e("setCupRemindDrink $mac $deviceAddr $remindClockIndex $remindTime $remindClockState $text")
        // Indexes of 10 and above are refused with a limit toast before anything is sent.
        if (remindClockIndex >= 10) {
            ToastUtils.showShort("饮水提醒已达到上限")
            return
        }
        // Set before sending, so the coming MQ reply ends the index walk.
        setFlag = true

        pushToUM(activity, "setCupRemindDrink", hashMapOf<String, Any>().also {
            it["mac"] = mac
            it["deviceAddr"] = deviceAddr
            it["text"] = text
            it["remindClockIndex"] = remindClockIndex
            it["remindClockState"] = if (remindClockState) 0 else 1
        })
        //蓝牙优先
        if (isBleConnect(mac)) {
            if (!bleConnectBuz.has(deviceAddr.toLong(16))) {
                bleConnectBuz.put(deviceAddr.toLong(16), SMARTCUP)
            }
            getUserInfo()
            // remindClockState is sent as 0 when enabled and 1 when disabled, on both channels and
            // in the reported event. textLen counts UTF-8 bytes.
            writeData(
                SetRemindClockRequest().cmd(46).remindClockIndex(remindClockIndex).remindHour(
                    remindTime.split(":")[0].toInt()
                ).remindMinute(remindTime.split(":")[1].toInt())
                    .remindClockState(if (remindClockState) 0 else 1).textLen(text.toByteArray().size).text(text),
                deviceAddr.toLong(16),
                mac
            )
        } else {
            showToastDialog(null, isOnline(deviceAddr))
            JSONObject().let { json ->
                JSONObject().also {
                    it.put("cmd", "remind_clock")
                    it.put("remindClockIndex", remindClockIndex)
                    it.put("remindHour", remindTime.split(":")[0].toInt())
                    it.put("remindMinute", remindTime.split(":")[1].toInt())
                    it.put("remindClockState", if (remindClockState) 0 else 1)
                    it.put("text", text)
                    it.put("iaAddr", deviceAddr)
                    json.put("data", it)
                    json.put("type", type_SET)
                }
                send(AIR_TYPE, deviceAddr, json)
            }
        }
    }

    /**
     * 获取水杯喝水提醒
     *
     * @param mac
     * @param deviceAddr
     * @param remindClockIndex 获取喝水提醒闹钟索引（0-9）
     */
    @JavascriptInterface
    fun getCupRemindDrink(
        mac: String,
        deviceAddr: String,
        remindClockIndex: Int,
    ) {
        // Fetches one clock, and the reply branches call this again for the next index. The MQ
        // walk passes an empty mac, which isBleConnect rejects, so the walk stays on MQ. There is
        // no online check here; for an offline device, send closes the loading dialog and shows
        // the offline toast.
        showLoading()
        pushToUM(activity, "getCupRemindDrink", hashMapOf<String, Any>().also {
            it["mac"] = mac
            it["deviceAddr"] = deviceAddr
            it["remindClockIndex"] = remindClockIndex
        })
        LogUtils.e("getCupRemindDrink $mac $deviceAddr $remindClockIndex")
        //蓝牙优先
        if (isBleConnect(mac)) {
            if (!bleConnectBuz.has(deviceAddr.toLong(16))) {
                bleConnectBuz.put(deviceAddr.toLong(16), SMARTCUP)
            }
            getUserInfo()
            writeData(
                GetRemindClockRequest().cmd(47).remindClockIndex(remindClockIndex),
                deviceAddr.toLong(16),
                mac
            )
        } else {
            // Over MQ the request is a remind_clock get, and its reply continues the walk in
            // mqListener.
            JSONObject().let { json ->
                JSONObject().also {
                    it.put("cmd", "remind_clock")
                    it.put("remindClockIndex", remindClockIndex)
                    it.put("iaAddr", deviceAddr)
                    json.put("data", it)
                    json.put("type", type_GET)

                }
                send(AIR_TYPE, deviceAddr, json)
            }
        }
    }


    /**
     * 获取水杯喝水提醒
     *
     * @param mac
     * @param deviceAddr
     */
    @JavascriptInterface
    fun getAllCupRemindDrink(
        mac: String,
        deviceAddr: String,
    ) {

        pushToUM(activity, "getAllCupRemindDrink", hashMapOf<String, Any>().also {
            it["mac"] = mac
            it["deviceAddr"] = deviceAddr
        })
        LogUtils.e("getAllCupRemindDrink $mac $deviceAddr")
        // Runs in a background coroutine and starts the walk at index 0. currentRemindClockMap is
        // not cleared first, so earlier entries remain until their index is read back.
        GlobalScope.launch {
            //蓝牙优先
            if (isBleConnect(mac)) {
                if (!bleConnectBuz.has(deviceAddr.toLong(16))) {
                    bleConnectBuz.put(deviceAddr.toLong(16), SMARTCUP)
                }
                getUserInfo()
                // Over BLE, only index 0 is requested here. The GetRemindClockResponse branch then
                // asks for each following index up to 9.
                writeData(
                    GetRemindClockRequest().cmd(47).remindClockIndex(0),
                    deviceAddr.toLong(16),
                    mac
                )
            } else {
                showLoading()
                if (isOnline(deviceAddr)) {
                    JSONObject().let { json ->
                        JSONObject().also {
                            it.put("cmd", "remind_clock")
                            it.put("remindClockIndex", 0)
                            it.put("iaAddr", deviceAddr)
                            json.put("data", it)
                            json.put("type", type_GET)

                        }
                        send(AIR_TYPE, deviceAddr, json)
                    }
                } else {
                    // When the device is offline, the wait job runs with isOnline false: no dialog
                    // shows, and the dialog opened by showLoading above closes after four seconds.
                    GlobalScope.launch(CoroutineExceptionHandler { _, throwable ->
                        LogUtils.e(throwable)
                    }) {
                        showToastDialog(null, isOnline(deviceAddr))
                    }
                }
            }
        }
    }

    /**
     * 设置饮水目标量
     * @param mac String
     * @param deviceAddr String
     * @param drinkTarget String
     * @throws JSONException
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun setCupDrinkTarget(mac: String, deviceAddr: String, drinkTarget: String) {
        LogUtils.e("setCupDrinkTarget $mac $deviceAddr $drinkTarget")
        val values = HashMap<String, String>()
        values["mac"] = mac
        values["deviceAddr"] = deviceAddr
        values["drinkTarget"] = drinkTarget
        // Stored before sending, so the set reply can echo it.
        currentDrinkTarget = drinkTarget
        pushToUM(activity, "setCupDrinkTarget", values)
        if (isBleConnect(mac)) {
            if (!bleConnectBuz.has(deviceAddr.toLong(16))) {
                bleConnectBuz.put(deviceAddr.toLong(16), SMARTCUP)
            }
            getUserInfo()
            // BLE needs a numeric target, and toInt throws otherwise. MQ sends the string as
            // given.
            writeData(SetDrinkTargetRequest(drinkTarget.toInt()), deviceAddr.toLong(16), mac)
        } else {
            showToastDialog(isOnline = isOnline(deviceAddr))
            val params = JSONObject().apply {
                put("cmd", "drink_target")
                put("drinkTarget", drinkTarget)
                put("iaAddr", deviceAddr)
            }
            val data = JSONObject().apply {
                put("data", params)
                put("type", type_SET)
            }
            send(AIR_TYPE, deviceAddr, data)

        }
    }


    /**
     * 喝水推荐
     * @param mac String
     * @param deviceAddr String
     * @param recommendEnable String
     * @throws JSONException
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun setCupRecommendEnable(mac: String, deviceAddr: String, recommendEnable: String) {
        LogUtils.e("setCupRecommendEnable $mac $deviceAddr $recommendEnable")
        val values = HashMap<String, String>()
        values["mac"] = mac
        values["deviceAddr"] = deviceAddr
        values["recommendEnable"] = recommendEnable
        pushToUM(activity, "setCupRecommendEnable", values)
        if (isBleConnect(mac)) {
            if (!bleConnectBuz.has(deviceAddr.toLong(16))) {
                bleConnectBuz.put(deviceAddr.toLong(16), SMARTCUP)
            }
            getUserInfo()
            // A recommendEnable of "true" goes out as 0 over BLE and as "false" over MQ. Any other
            // value goes out as 1 and "true".
            writeData(
                SetRecommendEnableRequest(50, if (recommendEnable == "true") 0 else 1),
                deviceAddr.toLong(16),
                mac
            )
        } else {
            showToastDialog(isOnline = isOnline(deviceAddr))
            val params = JSONObject().apply {
                put("cmd", "recommend_enable")
                put("recommendEnable", if (recommendEnable == "true") "false" else "true")
                put("iaAddr", deviceAddr)
            }
            val data = JSONObject().apply {
                put("data", params)
                put("type", type_SET)
            }
            send(AIR_TYPE, deviceAddr, data)
        }

    }

    /**
     * 推送给阿里云推荐
     * @param traceInfo String 为 1 时 traceId 是 Selfhold，否则是 Alibaba
     * @param itemId String
     * @param itemType String
     * @param bhvTypeString String
     */
    @JavascriptInterface
    fun pushToAliRec(
        traceInfo: String? = "1",
        itemId: String,
        itemType: String? = "article",
        bhvTypeString: String? = "click"
    ) {
        // Only click, like and collect map to a behaviour type, and only click carries the value
        // "1". Any other string sends a null type.
        val bhvType: BHV_EVT_TYPE?
        val bhvVal: String?
        val bhvModuleId = "108"

        val bizId = "testRecommend"
        val map = HashMap<String, String>()
        // A traceInfo of "1" selects one trace id; anything else, null included, selects the
        // other.
        val traceId = if (traceInfo == "1") "Selfhold" else "Alibaba"

        when (bhvTypeString) {
            "click" -> {
                bhvType = BHV_EVT_TYPE.click
                bhvVal = "1"
            }
            "like" -> {
                bhvType = BHV_EVT_TYPE.like
                bhvVal = null
            }
            "collect" -> {
                bhvType = BHV_EVT_TYPE.collect
                bhvVal = null
            }
            else -> {
                bhvType = null
                bhvVal = null
            }
        }
        // The event goes to RecAgent with an empty extra map and fixed module and business ids.
        // The same fields then go through pushToUM under a fixed event name, leaving out null
        // values.
        RecAgent.onRecEvent(
            activity, traceId, traceInfo, itemId, itemType,
            map, bhvType, bhvVal, bhvModuleId, bizId
        )
        val values = HashMap<String, Any>()
        values["traceId"] = traceId
        if (traceInfo != null) {
            values["traceInfo"] = traceInfo
        }
        values["itemId"] = itemId
        if (itemType != null) {
            values["itemType"] = itemType
        }
        if (bhvType != null) {
            values["bhvType"] = bhvType
        }
        if (bhvVal != null) {
            values["bhvVal"] = bhvVal
        }
        pushToUM(activity, "FuShenJi", values)
    }

    /**
     * 同上，traceInfo 固定为 1
     * @param itemId String
     * @param itemType String
     * @param bhvTypeString String
     */
    @JavascriptInterface
    fun pushToAliRec(
        itemId: String,
        itemType: String? = "article",
        bhvTypeString: String? = "click"
    ) {
        pushToAliRec("1", itemId, itemType, bhvTypeString)
    }

    /**
     * 圈子友盟打点
     * @param id String
     * @param action String 操作，同时作为事件名
     */
    @JavascriptInterface
    fun webCirclePushToUM(id: String, action: String) {
        val values = HashMap<String, String>()
        values["id"] = id
        values["action"] = action
        pushToUM(activity, action, values)
    }

    /**
     * 获取用户信息，获取到后注册用户 MQ
     * @return UserInfoData?
     */
    val userInfo: UserInfoData?
        @JvmName("userInfo") get() = getUserInfo()

    /**
     * Returns the cached user. On a miss it reads "user_info" from storage. If that is empty, it
     * starts a fetch from userBuz and returns null now, so only later calls see the fetched user.
     */
    fun getUserInfo(): UserInfoData? {
        if (userInfoData == null) {
            userInfoData = Hawk.get("user_info", null)
            if (userInfoData != null) {
                registerUserMQ()
            } else {
                // Runs in the background: userInfoData stays null until userBuz returns, and an
                // exception is only printed.
                GlobalScope.launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
                    userInfoData = userBuz.getUserInfo()
                    registerUserMQ()
                }
            }
        }
        return userInfoData
    }

    /**
     * Frames one request for BLE as a header plus a body, TEA-encrypting the body when teaDevice
     * marks the address, and writes it to the device. Reply frames are written once. Requests to
     * an address registered as BATTERY go through a retry loop, and all other requests are written
     * once.
     */
    fun writeData(
        flp: FLPHeader,
        dest: Long,
        mac: String,
        isTEA: Boolean = false
    ) {
        // Each writeData call takes a new sequence number. The retry loop resends the same bytes,
        // so retries keep the same number.
        changeNo()
        val body = flp.toBytes()
        var byteBuf: ByteBuf
        // A missing entry counts as unencrypted; only an explicit true selects TEA.
        if (teaDevice[dest] == true) {
            // TEA 密钥：0xFFFFFFFF(4 字节) + 目标地址(4 字节) + 固定串(8 字节)
            val key = ByteArray(16)
            val arr0 = TEA.long_to_bytes(0xFFFFFFFF, 4)
            System.arraycopy(arr0, 0, key, 0, 4)
            val arr1 = TEA.long_to_bytes(dest, 4)
            System.arraycopy(arr1, 0, key, 4, 4)
            val arr2 = "TEA_KEY0".toByteArray()
            System.arraycopy(arr2, 0, key, 8, 8)
            // 长度不是 8 的倍数时，第二个字节记录需要补齐的字节数
            if (body.size % 8 != 0) {
                // A 13-byte body gives 13 % 8 = 5, so 3 is written into byte 1. A 16-byte body is
                // left as it is.
                body[1] = (8 - body.size % 8).toByte()
            }
            LogUtils.e(ByteUtils.byteToString(body))
            val enData = TEA.encrypt(body, key)
            // The third argument is the encrypted size plus 3. Wifi requests, version and
            // firmware-transfer requests, and all other requests each get their own value in the
            // fourth argument.
            val header =
                if ((flp is GetWifiRequest) || (flp is SetWifiRequest)) {
                    StandardTEAHeader(1, no, enData.size + 3, 0x05, 25, 0xFFFFFFFF, dest)
                } else if ((flp is VersionRequest) || (flp is SendDataRequest) || (flp is SendFileRequest)) {
                    StandardTEAHeader(1, no, enData.size + 3, 0x06, 25, 0xFFFFFFFF, dest)
                } else {
                    StandardTEAHeader(1, no, enData.size + 3, 0x04, 25, 0xFFFFFFFF, dest)
                }
            val arr = header.toBytes()
            // The header bytes are followed by the encrypted body in one buffer.
            byteBuf = Unpooled.buffer(enData.size + arr.size)
            byteBuf.writeBytes(arr)
            byteBuf.writeBytes(enData)
        } else {
            // Unencrypted frames pass the plain body size. Here GetProductModelRequest shares the
            // wifi requests' header value, which the TEA path does not list.
            val header =
                if ((flp is GetProductModelRequest) || (flp is GetWifiRequest) || (flp is SetWifiRequest)
                ) {
                    StandardHeader(1, no, body.size, 0x05, 25, 0xFFFFFFFF, dest)
                } else if ((flp is VersionRequest) || (flp is SendDataRequest) || (flp is SendFileRequest)) {
                    StandardHeader(1, no, body.size, 0x06, 25, 0xFFFFFFFF, dest)
                } else {
                    StandardHeader(1, no, body.size, 0x04, 25, 0xFFFFFFFF, dest)
                }
            val arr = header.toBytes()
            byteBuf = Unpooled.buffer(body.size + arr.size)
            byteBuf.writeBytes(arr)
            byteBuf.writeBytes(body)
        }
        // The readable bytes are copied out once, and every retry writes this same array.
        val array = ByteArray(byteBuf.readableBytes())
        byteBuf.getBytes(byteBuf.readerIndex(), array)
        // Replies are never retried.
        if (FLPHeader.isReply(flp.toBytes())) {
            bleReadWriteBuz.writeData(
                mac, "0000ABF0-0000-1000-8000-00805F9B34FB",
                "0000ABF2-0000-1000-8000-00805F9B34FB", array
            )
        } else {
            // Retries apply only when the destination was registered as BATTERY, and bleListener's
            // reply handling cancels the loop.
            if ((bleConnectBuz.has(dest) && (bleConnectBuz.get(dest) == BATTERY))) {
                // 电池设备：连接时最多发送 3 次，每次发送后等待一段时间
                writeDateRetryJob = GlobalScope.launch {
                    // Up to three writes, each followed by a 2000 ms wait for wifi-set and
                    // solar-charge requests or 200 ms otherwise. An iteration that finds the
                    // device disconnected writes nothing and does not wait.
                    repeat(3) {
                        if (bleConnectBuz.isBleConnected(mac)) {
                            bleReadWriteBuz.writeData(
                                mac, "0000ABF0-0000-1000-8000-00805F9B34FB",
                                "0000ABF2-0000-1000-8000-00805F9B34FB", array
                            )
                            if (flp is SetWifiRequest || flp is GetSolarChargeRequest) {
                                delay(2000)
                            } else {
                                delay(200)
                            }
                            LogUtils.e(
                                "$it 帧丢失 ${
                                    FLPHeader.getCmd(body).toHexString()
                                } 准备重发"
                            )
                        }
                    }
                }
            } else {
                bleReadWriteBuz.writeData(
                    mac, "0000ABF0-0000-1000-8000-00805F9B34FB",
                    "0000ABF2-0000-1000-8000-00805F9B34FB", array
                )
            }
        }
    }

    /**
     * Wraps 255 + 1 back to 0.
     */
    private fun changeNo() {
        no += 1
        if (no == 256) {
            no = 0
        }
    }

    /**
     * Reads the whole file into memory, 1024 bytes at a time: on Android 10 and up through the
     * content resolver with a file Uri, and below that through FileInputStream. Any exception
     * gives null.
     */
    private fun getBytesByFile(file: File): ByteArray? {
        try {
            //得到文件的输入流
            val `in`: InputStream? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    activity.contentResolver.openInputStream(Uri.fromFile(file))
                } else {
                    FileInputStream(file)
                }
            //创建一个ByteArrayOutputStream对象
            val outStream = ByteArrayOutputStream(1024)
            //创建字节数组
            val data = ByteArray(1024)
            //len用于接收每次读取的字节长度
            var len: Int
            //通过while循环写入到数组中
            `in`!!.use { stream ->
                while (stream.read(data).also { len = it } != -1) {
                    outStream.write(data, 0, len)
                }
            }
            //关闭流
            `in`.close()
            //内存流转字节数组
            val bytes = outStream.toByteArray()
            //关闭流
            outStream.close()
            return bytes
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Callbacks for download: progress values while it runs, and the saved file's path when it is
     * done.
     */
    interface mDownloaderListener {
        fun onProgress(progress: Int)

        fun finish(path: String)
    }

    /**
     * Reset to 0 by sendPicture2Cup(mac, iaAddr).
     */
    private var cupPictureIndex = 0
    var cupPhotoMode = 0
    var retryCount = 0

    /**
     * Saves into the app's external Downloads directory under name. The caller's listener is
     * wrapped together with the target path and this bridge.
     */
    internal fun download(url: String, name: String, listener: mDownloaderListener) {
        val path = File(
            MyApplication.myApplication?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
            name
        )
        downloader =
            SingleDownloader(url, JSApiDownloaderListener(listener, path.absolutePath, this), path.absolutePath)
        downloader?.download()


    }

    /**
     * The publish methods set the activity's picker mode: video, images, images with a count
     * limit, or an avatar image. Only publishImage(selectCount) sets a count other than 0.
     */
    @JavascriptInterface
    fun publishVideo() {
        LogUtils.e("publishVideo")
        activity.isImageChoose = false
        isAvatarChoose = false
        activity.selectCount = 0
    }

    @JavascriptInterface
    fun publishImage() {
        LogUtils.e("publishImage")
        activity.isImageChoose = true
        isAvatarChoose = false
        activity.selectCount = 0
    }

    @JavascriptInterface
    fun publishImage(selectCount: Int) {
        LogUtils.e("publishImage $selectCount")
        activity.isImageChoose = true
        isAvatarChoose = false
        activity.selectCount = selectCount
    }

    @JavascriptInterface
    fun publishAvatar() {
        LogUtils.e("publishAvatar")
        activity.isImageChoose = true
        isAvatarChoose = true
        activity.selectCount = 0
    }

    /**
     * Needs the external storage write permission. Without it, the permission is requested on the
     * UI thread, and once it is granted this method runs again. With it, the target cup is stored
     * and the photo picker opens.
     */
    @JavascriptInterface
    fun sendPicture2Cup(mac: String, iaAddr: String) {
        if (!PermissionX.isGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            activity.runOnUiThread {
                PermissionX.init(activity)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .onExplainRequestReason { scope, deniedList ->
                        scope.showRequestReasonDialog(
                            deniedList,
                            activity.getString(R.string.permission_write_external_reason),
                            activity.getString(R.string.agree),
                            activity.getString(R.string.refuse)
                        )
                    }
                    .request { allGranted, grantedList, deniedList ->
                        if (allGranted) {
                            sendPicture2Cup(mac, iaAddr)
                        } else {
                            toast(activity.getString(R.string.permission_denied))
                        }
                    }
            }
            return
        }

        // Reading userInfo fills the user cache through getUserInfo.
        userInfo

        currentCupIAaddr = iaAddr
        currentCupMac = mac
        cupPictureIndex = 0
        activity.startCropPhoto = true
        // startCropPhoto is set on the activity before the picker opens.
        CameraManager.pickPhoto(activity, false)

    }

    /**
     * Shows the dialog and uploads the picture to get its URL. An online cup gets that URL in a
     * cup_picture MQ set. For an offline cup, the uploaded file is downloaded and passed to
     * SendPictureDownloadListener. Any exception shows its message as a toast and closes the
     * dialog.
     */
    fun sendPicture2Cup(path1: String) {
        activity.showDialog()
        GlobalScope.launch(CoroutineExceptionHandler { _, throwable ->
            toast(throwable.message)
            activity.dismissDialog()
        }) {
            // The local file is uploaded through userBuz.getSjpg with a fixed folder string, and
            // the returned URL is kept in cupFileUrl.
            cupFileUrl = userBuz.getSjpg(File(path1), true, "xulian-device-image")
            LogUtils.e(cupFileUrl)
            if (isOnline(currentCupIAaddr)) {
                val onlineJson = JSONObject()
                val jsonData = JSONObject()
                jsonData.put("cmd", "cup_picture")
                jsonData.put("cup_picture", cupFileUrl)
                jsonData.put("iaAddr", currentCupIAaddr)
                onlineJson.put("data", jsonData)
                onlineJson.put("type", type_SET)
                send(CUP_TYPE, currentCupIAaddr, onlineJson)
            } else {
                val fileName = FileUtils.getFileName(path1)
                // The download keeps the local file's name.
                download(cupFileUrl, fileName, SendPictureDownloadListener(this@JSApi))
            }
        }
    }


    @JavascriptInterface
    fun openBrowser(url: String?) {
        openBrowser(url, activity)
    }

    @JavascriptInterface
    fun openInnerWeb(url: String?) {
        // The token is appended with "&" when the URL already has a query, and with "?" otherwise:
        // "a?x=1" gives "a?x=1&token=...". A null url throws.
        LogUtils.e("openInnerWeb  $url")
        InnerWebviewActivity.open(
            activity,
            "${url!!}${if (url.contains("?")) "&" else "?"}token=${loginData?.access_token}",
            type = 0,
            OPEN_INNERFORM.Other
        )
    }

    /**
     * Opens url in a chooser only when some app handles the VIEW intent; otherwise a toast shows.
     */
    @JavascriptInterface
    fun openBrowser(url: String?, act: Activity = activity) {
        LogUtils.e("openBrowser  $url")

        val intent = Intent()
        intent.setAction("android.intent.action.VIEW")
        intent.data = Uri.parse(url)
        if (intent.resolveActivity(act.packageManager) != null) {
            intent.resolveActivity(act.packageManager)
            act.startActivity(Intent.createChooser(intent, "请选择浏览器"))
        } else {
            toast("链接错误或无浏览器")
        }
    }

    /**
     * Shares to Weibo according to fileTypeCode. Images are saved locally first and shared from
     * ShareToWeiboSaveCallback, text is shared at once, and video is shared as a UMVideo with the
     * first picture as cover. A successful share shows a toast and raises the share count for the
     * item's id.
     */
    @JavascriptInterface
    fun shareToWeibo(json: String) {
        val jsonObject = JSONObject(json)
        val umShareListener = object : UMShareListener {
            override fun onResult(p0: SHARE_MEDIA?) {
                ToastUtils.showShort(activity.getString(R.string.share_success))
                // The share count is raised in the background for the item id, and failures there
                // are not reported.
                GlobalScope.launch {
                    userBuz.addShareCount(jsonObject.optString("id"))
                }
            }

            override fun onCancel(p0: SHARE_MEDIA?) {
            }

            override fun onStart(p0: SHARE_MEDIA?) {
            }

            override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
            }

        }
        val shareAction = ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
            .setCallback(umShareListener)
        LogUtils.e("shareToWeibo  $jsonObject")

        val pics = jsonObject.optString("pictureUpload")
        when (jsonObject.optString("fileTypeCode")) {
            "image" -> {
                if (!TextUtils.isEmpty(pics)) {
                    // Only the first entry of the comma-separated picture list is used.
                    val jpegUrl = pics.split(",")[0]
                    if (!TextUtils.isEmpty(jpegUrl)) {
                        shareAction.withText(
                            "${jsonObject.optString("descText", "分享了图片")} http://share.example/image/share_wb.html?id=${
                                jsonObject.optString("id")
                            }"
                        )
                        activity.saveImgToLocal(
                            activity,
                            jpegUrl,
                            false,
                            ShareToWeiboSaveCallback(Ref.ObjectRef<ShareAction>().also { it.element = shareAction }, this)
                        )
                    }
                }
            }
            "text" -> {
                shareAction.withText(
                    "${jsonObject.optString("descText", "")} http://share.example/image/share_wb.html?id=${
                        jsonObject.optString("id")
                    }"
                )
                // Text shares start at once, and the loading dialog opens.
                shareAction.share()
                activity.showDialog()
            }
            "video" -> {
                val fileUrl: String = jsonObject.optString("fileUrl")
                if (fileUrl != null) {
                    // The cover is the first entry of pictureUpload.
                    val video = UMVideo(fileUrl)
                    val coverUrl = pics.split(",").get(0)
                    video.setThumb(UMImage(activity, coverUrl))
                    video.title = "分享视频"
                    video.description = "${jsonObject.optString("descText", "分享了视频")}"
                    shareAction.withMedia(video).withText(
                        "${jsonObject.optString("descText", "分享了视频")} http://share.example/image/share_wb.html?id=${
                            jsonObject.optString("id")
                        }"
                    )
                }
                shareAction.share()
                activity.showDialog()
            }
        }
    }

    /**
     * Shares to WeChat on the main thread after opening the wait dialog. Without WeChat installed,
     * only a toast shows. Images and text are shared as a web page with a thumbnail, and video as
     * a UMVideo.
     */
    @JavascriptInterface
    fun shareToWechat(json: String) {
        val jsonObject = JSONObject(json)
        val umShareListener = object : UMShareListener {
            override fun onResult(p0: SHARE_MEDIA?) {
                ToastUtils.showShort(activity.getString(R.string.share_success))
                GlobalScope.launch {
                    userBuz.addShareCount(jsonObject.optString("id"))
                }
            }

            override fun onCancel(p0: SHARE_MEDIA?) {
            }

            override fun onStart(p0: SHARE_MEDIA?) {
            }

            override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
            }

        }
        val shareAction = ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
            .setCallback(umShareListener)

        MainScope().launch {
            showToastDialog()
            launch {
                // wxApi is null-checked, so a missing API counts as not installed.
                if (wxApi?.isWXAppInstalled == true) {
                    val pics = jsonObject.optString("pictureUpload")
                    val fileTypeCode = jsonObject.optString("fileTypeCode")
                    when (fileTypeCode) {
                        "image" -> {
                            if (!TextUtils.isEmpty(pics)) {
                                val jpegUrl = pics.split(",")[0]
                                if (!TextUtils.isEmpty(jpegUrl)) {
                                    // Images are shared as a web page named by the item id, with
                                    // the first picture as thumbnail.
                                    val image = UMWeb(
                                        "http://share.example/image/share_wx.html?id=" +
                                                jsonObject.optString("id")
                                    ).apply {
                                        title = "分享图片"
                                        description =
                                            "${jsonObject.optString("description", "分享了图片")}"
                                        setThumb(UMImage(activity, jpegUrl))
                                    }
                                    shareAction.withMedia(image)
                                    shareAction.share()
                                    activity.showDialog()
                                }
                            }
                        }
                        "text" -> {
                            // Text is shared as a web page with the app logo as thumbnail.
                            val image = UMWeb(
                                "http://share.example/image/share_wx.html?id=" +
                                        jsonObject.optString("id")
                            ).apply {
                                title = "孚生纪"
                                description =
                                    "${jsonObject.optString("descText", "")}"
                                setThumb(UMImage(activity, R.mipmap.logo))
                            }
                            shareAction.withMedia(image)
                            shareAction.share()
                            activity.showDialog()
                        }
                        "video" -> {
                            if (!TextUtils.isEmpty(pics)) {
                                val jpegUrl = pics.split(",")[0]
                                if (!TextUtils.isEmpty(jpegUrl)) {
                                    val fileUrl: String = jsonObject.optString("fileUrl")
                                    if (fileUrl != null) {
                                        // Video is shared as a UMVideo with the first picture as
                                        // cover and the page link in the text.
                                        val video = UMVideo(fileUrl)
                                        video.setThumb(UMImage(activity, jpegUrl))
                                        video.title = "分享视频"
                                        video.description =
                                            "${jsonObject.optString("descText", "分享了视频")}"
                                        shareAction.withMedia(video)
                                            .withText(
                                                "${jsonObject.optString("descText", "分享了视频")} http://share.example/image/share_wx.html?id=${
                                                    jsonObject.optString("id")
                                                }"
                                            )
                                    }
                                    shareAction.share()
                                    activity.showDialog()
                                }
                            }

                        }
                    }
                } else {
                    toast("请安装微信")
                }
            }
        }

    }


    /**
     * Shares to WeChat Moments as a web page. Text is shared at once with the logo as thumbnail.
     * For images and video, the first picture is saved locally and
     * ShareToWechatMomentsSaveCallback continues with the page, the JSON and the share action.
     */
    @JavascriptInterface
    fun shareToWechatMoments(json: String) {
        val jsonObject = JSONObject(json)
        val umShareListener = object : UMShareListener {
            override fun onResult(p0: SHARE_MEDIA?) {
                ToastUtils.showShort(activity.getString(R.string.share_success))
                GlobalScope.launch {
                    userBuz.addShareCount(jsonObject.optString("id"))
                }
            }

            override fun onCancel(p0: SHARE_MEDIA?) {
            }

            override fun onStart(p0: SHARE_MEDIA?) {
            }

            override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
            }

        }
        val shareAction = ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            .setCallback(umShareListener)

        LogUtils.e("shareToWC  $jsonObject")

        val pics = jsonObject.optString("pictureUpload")
        // The web page for every type is built from the item id before the type is checked.
        val umWeb = UMWeb("http://share.example/image/share_wx.html?id=${jsonObject.optString("id")}")
        when (jsonObject.optString("fileTypeCode")) {
            "image" -> {
                if (!TextUtils.isEmpty(pics)) {
                    val jpegUrl = pics.split(",")[0]
                    if (!TextUtils.isEmpty(jpegUrl)) {
                        activity.saveImgToLocal(
                            activity,
                            jpegUrl,
                            false,
                            ShareToWechatMomentsSaveCallback(Ref.ObjectRef<UMWeb>().also { it.element = umWeb }, this, Ref.ObjectRef<JSONObject>().also { it.element = jsonObject }, Ref.ObjectRef<ShareAction>().also { it.element = shareAction })
                        )
                        return
                    }
                }
                umWeb.setThumb(UMImage(activity, R.mipmap.logo))
            }
            "text" -> {
                umWeb.setThumb(UMImage(activity, R.mipmap.logo))
                umWeb.title = "孚生纪"
                umWeb.description = "${jsonObject.optString("descText", "")}"
                shareAction.withMedia(umWeb)
                shareAction.share()
                activity.showDialog()
            }
            "video" -> {
                if (!TextUtils.isEmpty(pics)) {
                    val jpegUrl = pics.split(",")[0]
                    if (!TextUtils.isEmpty(jpegUrl)) {
                        activity.saveImgToLocal(
                            activity,
                            jpegUrl,
                            false,
                            ShareToWechatMomentsSaveCallback(Ref.ObjectRef<UMWeb>().also { it.element = umWeb }, this, Ref.ObjectRef<JSONObject>().also { it.element = jsonObject }, Ref.ObjectRef<ShareAction>().also { it.element = shareAction })
                        )
                        return
                    }
                }
                umWeb.setThumb(UMImage(activity, R.mipmap.logo))

            }
        }
    }
    /**
     * Runs at most one wait at a time. The top-level showToastDialog shows the dialog only when
     * isOnline is true, waits four seconds, then dismisses it. An offline device therefore gets no
     * dialog, just a dismiss four seconds later. A null act falls back to activity.
     */
    fun showToastDialog(act: MyBaseActivity? = activity, isOnline: Boolean = true) {
        if (toastJob?.isActive == true) {  //已经在计时
            return
        }
        toastJob = GlobalScope.launch {
            com.zalrevik.smart.ui.showToastDialog(isOnline, act ?: activity)
        }

    }

    /**
     * Cancelling the job also cancels its own dismiss, so the dialog is dismissed here directly.
     */
    fun cancelJob(act: MyBaseActivity = activity) {
        toastJob?.cancel()
        act.dismissDialog()
    }


    //--------------------------------------------电池begin----------------------------------------------------------------------------------------------------------------------------
    fun getBatteryInfo(mac: String, deviceAddr: String) {
        // BLE is tried first, and an unknown address is registered as BATTERY. Otherwise an
        // energy_info_report query goes out when the device is online; an offline device gets
        // nothing.
        LogUtils.e("getBatteryInfo $mac $deviceAddr ${isOnline(deviceAddr)}")
        var map = hashMapOf<String, String>()
        map.put("mac", mac)
        map.put("deviceAddr", deviceAddr)
        pushToUM(activity, "getBatteryInfo", map)
        if (isBleConnect(mac)) {
            if (!bleConnectBuz.has(deviceAddr.toLong(16)))
                bleConnectBuz.put(deviceAddr.toLong(16), BATTERY)
            val request = BatteryGetDeviceInfoRequest()
            writeData(request, deviceAddr.toLong(16), mac)
        } else if (isOnline(deviceAddr)) {
            val jsonObject = JSONObject()
            val data = JSONObject()
            data.put("cmd", "energy_info_report")
            data.put("iaAddr", deviceAddr)
            jsonObject.put("data", data)
            jsonObject.put("type", type_GET)
            send(BATTERY_TYPE, deviceAddr, jsonObject)
        }
    }


    /**
     * BLE writes a runtime request without registering the address type. Online devices get an
     * energy_report query over MQ, with the wait dialog shown only when showLoading is true.
     * Offline devices get nothing.
     */
    fun getRuntimeInfo(
        mac: String,
        deviceAddr: String,
        act: MyBaseActivity,
        showLoading: Boolean = true,
    ) {
        var map = hashMapOf<String, String>()
        map.put("mac", mac)
        map.put("deviceAddr", deviceAddr)
        if (isBleConnect(mac)) {
            val request = GetRuntimeRequest()
            writeData(request, deviceAddr.toLong(16), mac)
        } else if (isOnline(deviceAddr)) {
            showToastDialog(act, isOnline(deviceAddr) && showLoading)
            val jsonObject = JSONObject()
            val data = JSONObject()
            data.put("cmd", "energy_report")
            data.put("iaAddr", deviceAddr)
            jsonObject.put("data", data)
            jsonObject.put("type", type_GET)
            send(BATTERY_TYPE, deviceAddr, jsonObject)
        }
    }

    /**
     * BLE only. The reply is uploaded by the GetMaintenanceResponse branch of bleListener.
     */
    fun getMaintenance(mac: String, deviceAddr: String) {
        val map = hashMapOf<String, String>()
        map.put("mac", mac)
        map.put("deviceAddr", deviceAddr)
        if (isBleConnect(mac)) {
            val request = GetMaintenanceRequest()
            writeData(request, deviceAddr.toLong(16), mac)
        }
    }


    /**
     * BLE writes the state. Online devices get an energy_system_state set over MQ, with the wait
     * dialog shown on act. Offline devices get an offline toast.
     */
    @JavascriptInterface
    fun setBatterySystemStatus(
        mac: String,
        deviceAddr: String,
        status: Int,
        act: MyBaseActivity,
    ) {
        var map = hashMapOf<String, String>()
        map.put("mac", mac)
        map.put("deviceAddr", deviceAddr)

        if (isBleConnect(mac)) {
            val request = SetSystemStateRequest().systemState(status)
            writeData(request, deviceAddr.toLong(16), mac)
        } else if (isOnline(deviceAddr)) {
            showToastDialog(act, isOnline(deviceAddr))

            val jsonObject = JSONObject()
            val data = JSONObject()
            data.put("cmd", "energy_system_state")
            data.put("iaAddr", deviceAddr)
            data.put("systemState", status)
            jsonObject.put("data", data)
            jsonObject.put("type", type_SET)
            send(BATTERY_TYPE, deviceAddr, jsonObject)
        } else {
            ToastUtils.showShort("设备离线")
        }
    }


    /**
     * Same routing as setBatterySystemStatus, but the MQ path opens no wait dialog.
     */
    @Throws(JSONException::class)
    fun setChargeSocLimit(mac: String, deviceAddr: String, soc: Int) {

        var map = hashMapOf<String, String>()
        map.put("mac", mac)
        map.put("deviceAddr", deviceAddr)
        if (isBleConnect(mac)) {
            val request = SetChargeSocLimitRequest().chargeSocLimit(soc)
            writeData(request, deviceAddr.toLong(16), mac)
        } else if (isOnline(deviceAddr)) {
            val jsonObject = JSONObject()
            val data = JSONObject()
            data.put("cmd", "energy_charge_soc_limit")
            data.put("iaAddr", deviceAddr)
            data.put("chargeSocLimit", soc)
            jsonObject.put("data", data)
            jsonObject.put("type", type_SET)
            send(BATTERY_TYPE, deviceAddr, jsonObject)
        } else {
            ToastUtils.showShort("设备离线")
        }
    }

    //--------------------------------------------电池end----------------------------------------------------------------------------------------------------------------------------

    //--------------------------------------------公共begin----------------------------------------------------------------------------------------------------------------------------

    @JavascriptInterface
    fun disConnectBLE(mac: String) {
        bleConnectBuz.disConnectBle(mac)
    }

    @JavascriptInterface
    fun toActivationSIM(iccid: String) {
        SIMCardManageActivity.open(activity, iccid)
    }

    /**
     * Returns a fixed version string, not the installed package version.
     */
    @JavascriptInterface
    fun appVersion(): String {
        LogUtils.e("appVersion")
        return "1.0.12"
    }

    /**
     * Either coarse or fine location is enough. When neither is granted, the request runs on the
     * main thread, and the grant is read again after the user has answered.
     */
    @JavascriptInterface
    @Throws(InterruptedException::class)
    fun hasLocationPermission(): Boolean {
        LogUtils.e(
            "hasLocationPermission  ${
                PermissionUtils.isGranted("android.permission.ACCESS_COARSE_LOCATION")
                        || PermissionUtils.isGranted("android.permission.ACCESS_FINE_LOCATION")
            }"
        )
        if (!PermissionUtils.isGranted("android.permission.ACCESS_COARSE_LOCATION")
            && !PermissionUtils.isGranted("android.permission.ACCESS_FINE_LOCATION")
        ) {
            // Block the bridge thread until the permission request on the main thread has finished
            runBlocking {
                // Either permission callback sets isFinish, and the polling loop below then wakes
                // within 500 ms.
                var isFinish = false
                MainScope().launch {
                    PermissionUtils.permission(
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION"
                    ).callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            isFinish = true
                        }

                        override fun onDenied() {
                            isFinish = true
                        }
                    }).request()
                }
                while (!isFinish) {
                    delay(500)
                }
            }
        }
        return PermissionUtils.isGranted("android.permission.ACCESS_COARSE_LOCATION")
                || PermissionUtils.isGranted("android.permission.ACCESS_FINE_LOCATION")
    }

    /**
     * Runs script in the shared WebView that calls play() on every video element. Nothing happens
     * when the WebView is gone.
     */
    @JavascriptInterface
    fun setAutoPlay() {
        mWebViw?.loadUrl("javascript:(function() { var videos = document.getElementsByTagName('video'); for(var i=0;i<videos.length;i++){videos[i].play();}})()")
    }

    /**
     * Also marks the current page as a video page through currentPageInVideo.
     */
    @JavascriptInterface
    fun setStatusBarColor(color: String) {
        currentPageInVideo = true
        activity.immersionBar(color)
    }

    /**
     * Parses the page's login JSON, stamps login_time with the current time in milliseconds, and
     * stores it under login_info. Input that cannot be parsed is ignored.
     */
    @JavascriptInterface
    fun onRefreshToken(loginData: String) {
        LogUtils.e("onRefreshToken")
        try {
            val data = gson.fromJson(loginData, LoginData::class.java)
            data.login_time = Calendar.getInstance().timeInMillis
            Hawk.put("login_info", data)
        } catch (e: Exception) {
        }
    }

    /**
     * Both status-bar methods set a white immersion bar on the main thread.
     */
    @JavascriptInterface
    fun showStatusBar() {
        LogUtils.e("showStatusBar")
        MainScope().launch {
            ConstraintSet().clone(activity.findViewById<ConstraintLayout>(R.id.layout_parent))
            activity.immersionBar("#ffffff")
        }
    }

    @JavascriptInterface
    fun dismissStatusBar() {
        LogUtils.e("dismissStatusBar")
        MainScope().launch {
            activity.immersionBar("#ffffff")
        }
    }

    @JavascriptInterface
    fun showLoading() {
        LogUtils.e("showLoading  ")
        activity.showDialog()
    }

    @JavascriptInterface
    fun disMissLoading() {
        LogUtils.e("disMissLoading  ")
        activity.dismissDialog()
    }

    /**
     * Returns the stored login data as JSON. With nothing stored, Gson writes "null".
     */
    @JavascriptInterface
    fun getToken(): String {
        LogUtils.e("getToken")
        return gson.toJson(Hawk.get<LoginData>("login_info", null), LoginData::class.java)
    }

    /**
     * selectCount never drops below 0.
     */
    @JavascriptInterface
    fun onPublishItemDelete() {
        if (activity.selectCount > 0) {
            activity.selectCount--
        }
    }

    /**
     * Opens the vehicle keyboard dialog, preset with numb unless it is "undefined". On dismiss,
     * its text goes to the page's onSoftKeyboardDismiss.
     */
    @JavascriptInterface
    fun showSoftKeyboard(numb: String) {
        LogUtils.e("showSoftKeyboard $numb")
        val dialog = VehicleDialog()
        if (numb != "undefined") {
            dialog.number = numb
        }
        dialog.listener = (object : VehicleDialog.VehicleDialogListener {
            override fun onDismiss(dialog: VehicleDialog, string: String) {
                setResult(SUCCESS, "onSoftKeyboardDismiss", string)
            }
        })
        dialog.show(activity.supportFragmentManager)
    }

    @JavascriptInterface
    fun dismissSoftKeyboard() {
        KeyboardUtils.hideSoftInput(activity)
    }

    /**
     * Returns the stored shop URL once with the access token appended, then resets the stored URL
     * to the shop home page, so the next call returns the home page.
     */
    @JavascriptInterface
    fun getCurrentShopUrl(): String {
        val currentUrl = shopInnerUrl
        shopInnerUrl = "https://shop.example/pages/index/home"
        return currentUrl + (if (currentUrl.contains("?")) "&" else "?") + "token=" + loginData?.access_token
    }

    //--------------------------------------------茶杯begin----------------------------------------------------------------------------------------------------------------------------


    private var fileOffset = 0

    /**
     * Deletes clock i by writing it as 0:00, enabled, with empty text. The reply's empty text then
     * removes index i from currentRemindClockMap.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun deleteCupRemindDrink(mac: String, deviceAddr: String, i: Int) {
        setCupRemindDrink(mac, deviceAddr, i, "0:0", true, "")
    }

    /**
     * Clears the picture buffer and sends a header with that buffer's size and a 16-byte content
     * block that starts with "default" and is zero after it. The device's answer then drives the
     * picture loop.
     */
    @JavascriptInterface
    fun recoverBackground(currentCupMac: String, currentCupIAaddr: String) {
        fileOffset = 0
        cupFileByteArray = "".toByteArray()
        val fileContent = ByteArray(16)
        for (i in 0 until 16) {
            fileContent[i] = 0x00
        }
        LogUtils.e(fileContent)
        System.arraycopy("default".toByteArray(), 0, fileContent, 0, 7)
        val fileBodyInfoRequest =
            SendPictureFileRequest(cupFileByteArray.size.toLong(), fileContent)
        writeData(fileBodyInfoRequest, currentCupIAaddr.toLong(16), currentCupMac)

    }

    /**
     * Expects a data URL, saved as a JPEG under DCIM in a folder named after the app. A string
     * without a comma ends in the failure toast.
     */
    @JavascriptInterface
    fun saveImage(imageBase64: String) {
        try {
            // split(",")[1] takes the text after the first comma. Base64 has no commas, so that is
            // the whole payload.
            val bitmap =
                ImageUtils.bytes2Bitmap(EncodeUtils.base64Decode(imageBase64.split(",")[1]))
            val imagePath  =
                PathUtils.getExternalDcimPath() + "/" + StringUtils.getString(R.string.app_name)
            // The file is named by the current time in milliseconds.
            ImageUtils.save(
                bitmap,
                imagePath + "/" + System.currentTimeMillis() + ".jpeg",
                Bitmap.CompressFormat.JPEG
            )
            ToastUtils.showShort("图片已保存至:相册/" + StringUtils.getString(R.string.app_name) + "/" + System.currentTimeMillis() + ".jpeg")
        } catch (e: Exception) {
            ToastUtils.showShort("图片保存失败")
        }
    }

    private fun registerUserMQ() {
    }


    /**
     * Routed like the other battery setters. The MQ path opens no wait dialog, and offline devices
     * get a toast.
     */
    fun setDischargeDC12VCurrentMax(mac:String, deviceAddr:String,max: Int) {
        val params: MutableMap<String, String> = HashMap()
        params["mac"] = mac
        params["deviceAddr"] = deviceAddr
        if (isBleConnect(mac)){
            var dataBuz = SetDischargeDC12VCurrentMaxRequest()
                .dischargeDC12VCurrentMax(max)
            writeData(dataBuz, deviceAddr.toLong(16),mac)
        }else if (isOnline(deviceAddr)){
            val data = JSONObject()
            val d = JSONObject()
            d.put("cmd",  "energy_discharge_dc12v_current_max")
            d.put("iaAddr", deviceAddr)
            d.put("dischargeDC12VCurrentMax", max)
            data.put("data", d)
            data.put("type", type_SET)
            send(BATTERY_TYPE, deviceAddr, data)
        }else{
            ToastUtils.showShort("\u8bbe\u5907\u79bb\u7ebf")
        }

    }


    /**
     * Same routing, with the wait dialog on the MQ path.
     */
    fun setChargeSilentMode(mac:String, deviceAddr: String,status: Int) {
        val params: MutableMap<String, String> = HashMap()
        params["mac"] = mac
        params["deviceAddr"] = deviceAddr
        if (isBleConnect(mac)){
            var dataBuz = SetChargeSilentModeRequest()
                .chargeSilentMode(status)
            writeData(dataBuz, deviceAddr.toLong(16),mac)
        }else if (isOnline(deviceAddr)){
            showToastDialog(isOnline = isOnline(deviceAddr))
            val data = JSONObject()
            val d = JSONObject()
            d.put("cmd",  "energy_charge_silent_mode")
            d.put("iaAddr", deviceAddr)
            d.put("chargeSilentMode", status)
            data.put("data", d)
            data.put("type", type_SET)
            send(BATTERY_TYPE, deviceAddr, data)
        }else{
            ToastUtils.showShort("\u8bbe\u5907\u79bb\u7ebf")
        }

    }

    fun setFanSpeed(mac:String, deviceAddr: String, speed: Int) {
        val params: MutableMap<String, String> = HashMap()
        params["mac"] = mac
        params["deviceAddr"] = deviceAddr
        if (isBleConnect(mac)){
            var dataBuz = SetFanSpeedRequest()
                .fanSpeed(speed)
            writeData(dataBuz, deviceAddr.toLong(16),mac)
        }else  if (isOnline(deviceAddr)){
            val data = JSONObject()
            val d = JSONObject()
            d.put("cmd", "energy_fan_speed")
            d.put("iaAddr", deviceAddr)
            d.put("fanSpeed", speed)
            data.put("data", d)
            data.put("type", type_SET)
            send(BATTERY_TYPE, deviceAddr, data)
        }else{
            ToastUtils.showShort("\u8bbe\u5907\u79bb\u7ebf")
        }

    }

    /**
     * The three delays are sent as Long values over BLE and as integers over MQ.
     */
    fun setStandbyDelay(mac:String, deviceAddr: String, deviceStandbyDelay: Int, lcdStandbyDelay: Int, acStandbyDelay: Int,act : MyBaseActivity) {
        val params: MutableMap<String, String> = HashMap()
        params["mac"] = mac
        params["deviceAddr"] = deviceAddr
        if (isBleConnect(mac)){
            var dataBuz = SetStandbyDelayRequest()
                .deviceStandbyDelay(deviceStandbyDelay.toLong())
                .lcdStandbyDelay(lcdStandbyDelay.toLong())
                .acStandbyDelay(acStandbyDelay.toLong())
            writeData(dataBuz, deviceAddr.toLong(16),mac)
        }else if (isOnline(deviceAddr)){
            showToastDialog(act,isOnline(deviceAddr))
            val data = JSONObject()
            val d = JSONObject()
            d.put("cmd", "energy_standby_delay")
            d.put("iaAddr", deviceAddr)
            d.put("deviceStandbyDelay", deviceStandbyDelay)
            d.put("lcdStandbyDelay", lcdStandbyDelay)
            d.put("acStandbyDelay", acStandbyDelay)
            data.put("data", d)
            data.put("type", type_SET)
            send(BATTERY_TYPE, deviceAddr, data)
        }else{
            ToastUtils.showShort("\u8bbe\u5907\u79bb\u7ebf")
        }

    }

    /**
     * status is ignored. The AC output of the matching stored battery is toggled: a state of 0
     * sends 1, and 1 sends 0. An address not in the list sends nothing.
     */
    @JavascriptInterface
    fun setDischargeACState(mac:String, deviceAddr: String,status : Int) {
        currentDevice.energyStorageBountDTOList?.forEach {
            if (it.iaAddr==deviceAddr){
                setDischargeACState(mac, deviceAddr, (it.energyStorageStatusDTO.dischargeAcState+1)%2,activity as MyBaseActivity)
            }
        }
    }

    fun setDischargeACState(mac:String, deviceAddr: String, status: Int,act : MyBaseActivity) {
        val params: MutableMap<String, String> = HashMap()
        params["mac"] = mac
        params["deviceAddr"] = deviceAddr
        if (isBleConnect(mac)){
            var dataBuz = SetDischargeACStateRequest()
                .dischargeACState(status)
            writeData(dataBuz, deviceAddr.toLong(16),mac)
        }else if (isOnline(deviceAddr)){
            showToastDialog(act,isOnline(deviceAddr))
            val data = JSONObject()
            val d = JSONObject()
            d.put("cmd",  "energy_discharge_ac_state")
            d.put("iaAddr", deviceAddr)
            d.put("dischargeACState", status)
            data.put("data", d)
            data.put("type", type_SET)
            send(BATTERY_TYPE, deviceAddr, data)
        }else{
            ToastUtils.showShort("\u8bbe\u5907\u79bb\u7ebf")
        }

    }

    /**
     * Toggles the DC output the same way setDischargeACState toggles the AC output.
     */
    @JavascriptInterface
    fun setDischargeDCState(mac:String, deviceAddr: String,status : Int) {
        currentDevice.energyStorageBountDTOList?.forEach {
            if (it.iaAddr==deviceAddr){
                setDischargeDCState(mac, deviceAddr,  (it.energyStorageStatusDTO.dischargeDcState+1)%2,activity as MyBaseActivity, )
            }
        }
    }

    /**
     * The default act comes from activity at each call, and the cast throws if that activity
     * is not a MyBaseActivity.
     */
    fun setDischargeDCState(mac:String, deviceAddr: String, status: Int, act: MyBaseActivity = activity as MyBaseActivity ) {
        val params: MutableMap<String, String> = HashMap()
        params["mac"] = mac
        params["deviceAddr"] = deviceAddr
        if (isBleConnect(mac)){
            var dataBuz = SetDischargeDCStateRequest()
                .dischargeDCState(status)
            writeData(dataBuz, deviceAddr.toLong(16),mac)
        }else if (isOnline(deviceAddr)){
            showToastDialog(act,isOnline(deviceAddr))
            val data = JSONObject()
            val d = JSONObject()
            d.put("cmd", "energy_discharge_dc_state")
            d.put("iaAddr", deviceAddr)
            d.put("dischargeDCState", status)
            data.put("data", d)
            data.put("type", type_SET)
            send(BATTERY_TYPE, deviceAddr, data)
        }else{
            ToastUtils.showShort("\u8bbe\u5907\u79bb\u7ebf")
        }

    }

    fun setDischargeDC12VState(mac:String, deviceAddr: String, status: Int,act : MyBaseActivity ) {
        val params: MutableMap<String, String> = HashMap()
        params["mac"] = mac
        params["deviceAddr"] = deviceAddr
        if (isBleConnect(mac)){
            var dataBuz = SetDischargeDC12VStateRequest()
                .dischargeDC12VState(status)
            writeData(dataBuz, deviceAddr.toLong(16),mac)
        }else if (isOnline(deviceAddr)){
            showToastDialog(act,isOnline(deviceAddr))
            val data = JSONObject()
            val d = JSONObject()
            d.put("cmd",  "energy_discharge_dc12v_state")
            d.put("iaAddr", deviceAddr)
            d.put("dischargeDC12VState", status)
            data.put("data", d)
            data.put("type", type_SET)
            send(BATTERY_TYPE, deviceAddr, data)
        }else{
            ToastUtils.showShort("\u8bbe\u5907\u79bb\u7ebf")
        }

    }

    /**
     * status is ignored. A stored ledState above 0 sends 0, and a state of 0 sends 2.
     */
    @JavascriptInterface
    fun setLEDState(mac:String, deviceAddr: String, status:Int) {
        currentDevice.energyStorageBountDTOList?.forEach {
            if (it.iaAddr==deviceAddr){
                setBatteryLEDState(mac, deviceAddr,  if (it.energyStorageStatusDTO.ledState>0) 0 else 2,activity as MyBaseActivity)
            }
        }
    }

    fun setBatteryLEDState(mac:String, deviceAddr: String, status: Int, act: MyBaseActivity = activity as MyBaseActivity) {
        val params: MutableMap<String, String> = HashMap()
        params["mac"] = mac
        params["deviceAddr"] = deviceAddr
        if (isBleConnect(mac)){
            var dataBuz = SetLedStateRequest()
                .ledState(status)
            writeData(dataBuz, deviceAddr.toLong(16),mac)
        }else if (isOnline(deviceAddr)){
            showToastDialog(act,isOnline(deviceAddr))
            val data = JSONObject()
            val d = JSONObject()
            d.put("cmd",  "energy_led_state")
            d.put("iaAddr", deviceAddr)
            d.put("ledState", status)
            data.put("data", d)
            data.put("type", type_SET)
            send(BATTERY_TYPE, deviceAddr, data)
        }else{
            ToastUtils.showShort("\u8bbe\u5907\u79bb\u7ebf")
        }
    }


    /**
     * Routed like the other battery getters. With showLoading false, the wait still runs but shows
     * no dialog.
     */
    fun getSolarCharge(mac:String, deviceAddr: String, act: MyBaseActivity = activity as MyBaseActivity, showLoading: Boolean= true) {
        val params: MutableMap<String, String> = HashMap()
        params["mac"] = mac
        params["deviceAddr"] = deviceAddr
        if (isBleConnect(mac)){
            var dataBuz = GetSolarChargeRequest()
            writeData(dataBuz, deviceAddr.toLong(16),mac)
        }else if (isOnline(deviceAddr)){
            showToastDialog(act, isOnline(deviceAddr) && showLoading)
            val data = JSONObject()
            val d = JSONObject()
            d.put("cmd",  "energy_solar_charge")
            d.put("iaAddr", deviceAddr)
            data.put("data", d)
            data.put("type", type_GET)
            send(BATTERY_TYPE, deviceAddr, data)
        }else{
            ToastUtils.showShort("\u8bbe\u5907\u79bb\u7ebf")
        }
    }

    /**
     * The address is registered as BATTERY before the check, so the BLE write goes through
     * writeData's retry loop. Nothing is sent when BLE is not connected.
     */
    fun resetSolarCharge(mac:String, deviceAddr: String, act: MyBaseActivity = activity as MyBaseActivity, showLoading: Boolean= false) {
        LogUtils.e(isOnline(deviceAddr))
        val params: MutableMap<String, String> = HashMap()
        params["mac"] = mac
        params["deviceAddr"] = deviceAddr
        if (!bleConnectBuz.has(deviceAddr.toLong(16))){
            bleConnectBuz.put(deviceAddr.toLong(16), BATTERY)
        }
        if (isBleConnect(mac)){
            var dataBuz = ResetSolarChargeRequest()
            writeData(dataBuz, deviceAddr.toLong(16),mac)
        }
    }

    @JavascriptInterface
    fun toBatteryDetail(json:String) {
        // The cast throws if activity is not an Activity. json must deserialize into
        // EnergyStorageDeviceAppDTO for the detail screen to open.
        var activity = activity as Activity
        var energyStorageDeviceAppDTO = gson.fromJson(json,EnergyStorageDeviceAppDTO::class.java)
        BatteryDetailActivity.open(activity,energyStorageDeviceAppDTO)
    }

    /**
     * showUnbind and showBind only raise the activity's flags.
     */
    fun showUnbind() {
        activity.showUnbindFlag = true
    }

    fun showBind() {
        activity.showBindFlag = true
    }
}

