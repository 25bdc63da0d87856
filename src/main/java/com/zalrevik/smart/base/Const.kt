/*
 * Shared top-level helpers for the app: device model, name and type constants, storage keys,
 * exception-to-toast handling, analytics event reporting, MediaStore URI lookup, and updates to
 * device lists. Battery runtime data comes in as a RuntimeReport, a GetRuntimeResponse or a
 * JSONObject. Each is converted to an EnergyStorageStatusDTO through the shared gson instance and
 * passed to updateDeviceData. It is also attached to the energyStorageDeviceAppDTO holder when its
 * ia matches. The BLE and Wi-Fi state helpers and the mac/ia lookups walk the device lists of a
 * DeviceListData, most of them the shared currentDevice, matching entries by bleMac or iaAddr.
 */
package com.zalrevik.smart.base

import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.Window
import com.apkfuns.logutils.LogUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.orhanobut.hawk.Hawk
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyApplication
import com.zalrevik.smart.app.toast
import com.zalrevik.smart.buz.protocol.battery.GetRuntimeResponse
import com.zalrevik.smart.buz.protocol.battery.RuntimeReport
import com.zalrevik.smart.http.ApiException
import com.zalrevik.smart.http.credentials
import com.zalrevik.smart.http.refreshTokenPreRequest
import com.zalrevik.smart.http.model.AirDeviceBountDTO
import com.zalrevik.smart.http.model.DeviceListData
import com.zalrevik.smart.http.model.EnergyStorageDeviceAppDTO
import com.zalrevik.smart.http.model.EnergyStorageStatusDTO
import com.zalrevik.smart.http.model.LoginData
import com.zalrevik.smart.http.model.WaterCupDeviceAppDTO
import com.zalrevik.smart.http.model.WaterCupDeviceBountDTO
import com.zalrevik.smart.http.model.WaterCupDeviceBountDTOListNew
import com.zalrevik.smart.ui.currentDevice
import com.zalrevik.smart.ui.currentToast
import com.zalrevik.smart.ui.updateDeviceData
import com.zalrevik.smart.ui.battery.energyStorageDeviceAppDTO
import com.umeng.analytics.MobclickAgent
import java.io.File
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Model strings compared against device identifiers; the *_NAME values are display names and the
 * *_TYPE values are numeric type codes kept as strings.
 */
val CUP ="CUP"
val AIR ="CLEANER"
val BATTERY ="YF 12501"

val CUP_NAME ="YF CUP"
val AIR_NAME ="YF CLEANER"
val BATTERY_NAME ="YF BATTERY"


val CUP_TYPE ="258"
val AIR_TYPE ="257"
val MIRROR_TYPE ="256"
val BATTERY_TYPE ="271"

val teaDevice = HashMap<Long, Boolean>()


/**
 * Maps a failure to a user message and logs it; every branch returns false, so callers can pass
 * the result straight through. ApiException messages are checked in order: a fixed message for
 * "smsError", a shared network message for socket or read timeouts, a replacement for the
 * MAC-taken message, and otherwise the raw msg.
 */
fun handleException(throwable: Throwable,application: Application = MyApplication.getMyApplication()): Boolean {
    LogUtils.e(throwable.toString())
    if (throwable is ApiException) {
        val e = throwable
        if (e.msg == "smsError") {
            toast(application.getString(R.string.api_smsError))
        } else if (e.msg!=null&&e.msg!!.contains("SocketTimeoutException")) {
            toast("网络异常")
        } else if (e.msg == "Read timed out") {
            toast("网络异常")
        } else if (e.msg == "该设备蓝牙MAC地址已被占用") {
            toast("设备已被他人绑定")
        } else {
            toast(e.msg)
        }
        return false
    } else if (throwable is HttpException) {
        val e = throwable
        LogUtils.e("HttpException ${e.code()}")
        // A 426 response carries a BaseResponse JSON body whose msg is shown; any parse or read
        // failure is only printed.
        if (e.code() == 426) {
            try {
                var bodyString = throwable.response()?.errorBody()?.string()
                var info = gson.fromJson(bodyString, BaseResponse::class.java)
                LogUtils.e(info.toString())
                toast(info.msg.toString())
            } catch (t: Throwable) {
                 t.printStackTrace()
            }
        } else if (e.code() == 403) {
            toast(application.getString(R.string.http_403))
        } else if (e.code() == 401) {
            // A 401 asks refreshTokenPreRequest to refresh with the stored credentials; the
            // callback toasts only when the refresh did not end in logout.
            refreshTokenPreRequest(credentials, application) {
                    logout ->
                if (!logout) {
                    toast(application.getString(R.string.http_401))
                }

            }

        } else {
            // Unlisted HTTP codes and, below, unknown throwables show the generic server message,
            // posted to the main dispatcher through GlobalScope.
            GlobalScope.launch(Dispatchers.Main) { toast(application.getString(R.string.http_500)) }
        }
        return false
    }  else if (throwable is SocketTimeoutException) {
        toast("网络异常")
        return false
    }  else if (throwable is UnknownHostException) {
        toast("暂无网络")
        return false
    }else {
        GlobalScope.launch(Dispatchers.Main) {
            toast(application.getString(R.string.http_500))
        }
        return false
    }



}

/**
 * Cached login record, loaded lazily from Hawk by pushToUM on first use.
 */
var loginData: LoginData? =null



fun Activity.getStatusBarHeight():Int{

    var caption = 32

    val frame = Rect()
    this.window.decorView.getWindowVisibleDisplayFrame(frame)
    val statusBarHeight = frame.top
    val contenttop = this.window.findViewById<View>(Window.ID_ANDROID_CONTENT).top

    // Returns a caption size rather than a measured height: a reported status bar height of 96
    // gives 32, and 240 gives 48.
    if(ImmersionBar.getStatusBarHeight(this)<200) caption = 32 else caption = 48



    return caption


}

/**
 * Records methodName as currentToast, then sends an analytics event on a fresh MainScope
 * coroutine. The caller's map is changed in place: user_id is added to it. The empty exception
 * handler swallows any failure, such as a missing login record, so in that case no event is sent
 * and nothing is reported.
 */
fun pushToUM(context: Context=MyApplication.getMyApplication(),methodName:String,map:MutableMap<String, in String>) {
    currentToast=methodName
  MainScope().launch(CoroutineExceptionHandler { _, e ->

  }) {
        if(loginData==null) loginData = Hawk.get(LOGIN_INFO)
        map.put("user_id",loginData!!.user_id.toString())
      LogUtils.d("pushToUM $methodName $map")
      MobclickAgent.onEventObject(context, methodName, map as Map<String, Any>)


    }
}

fun getImageContentUri(context: Context, filePath: String): Uri? {
    val cursor = context.contentResolver.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        arrayOf(MediaStore.Images.Media._ID),
        MediaStore.Images.Media.DATA + "=? ", arrayOf(filePath),
        null
    )
    return if (cursor != null && cursor.moveToFirst()) {
        val id: Int = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
        cursor.close()
        val baseUri = Uri.parse("content://media/external/images/media")
        Uri.withAppendedPath(baseUri, "" + id)
    } else {
        cursor?.close()
        if (File(filePath).exists()) {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DATA, filePath)
            context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )
        } else {
            null
        }
    }
}

/**
 * Key strings; LOGIN_INFO is the Hawk key that pushToUM reads the login record from.
 */
const val USER_INFO ="user_info"
const val LOGIN_INFO ="login_info"
const val FINISH_BROADCAST ="finish_broadcast"
const val BROADCAST_IA = 4294967295L
const val adImg ="ad_image"
const val adUrl ="ad_url"
const val lastSaveLocation ="lastSaveLocation"
const val thoroughfare ="thoroughfare"
/**
 * UUIDs in the 128-bit Bluetooth base form.
 */
const val service ="0000ABF0-0000-1000-8000-00805F9B34FB"
const val readCharacteristic ="0000ABF1-0000-1000-8000-00805F9B34FB"
const val writeCharacteristic ="0000ABF2-0000-1000-8000-00805F9B34FB"

fun DeviceListData.upDateDevice(ia:String,energyStorageStatusDTO:EnergyStorageDeviceAppDTO) {
    // replace every entry with a matching ia address
    var index=0
    this.energyStorageBountDTOList.forEach {
    if(it.iaAddr==ia){
        this.energyStorageBountDTOList.set(index,energyStorageStatusDTO)
    }
        index++
    }

}
/**
 * Single Gson instance shared by the error handler and the status converters.
 */
val gson = Gson()

/**
 * Copies fields with matching names from the report into a new EnergyStorageStatusDTO through a
 * JSON round trip. The port arrays are flattened to comma-joined strings. The receiver list itself
 * is not touched; the result goes to updateDeviceData and, if ia is the device held in
 * energyStorageDeviceAppDTO, onto that device.
 */
fun DeviceListData.upDateDevice(ia:String,notifyData:RuntimeReport) {
    val energyStorageStatusDTO =
        gson.fromJson(gson.toJson(notifyData), EnergyStorageStatusDTO::class.java)
    var type = ""
    notifyData.dischargeTypeAState.forEach {
        type += "$it,"
    }
    // Drops the trailing comma: [1, 0, 1] builds "1,0,1," and becomes "1,0,1". This needs a
    // non-empty array, because with none substring(0, -1) throws.
    type = type.substring(0, type.length - 1)
    energyStorageStatusDTO.dischargeTypeaState = type
    var power = ""
    notifyData.dischargeTypeAPower.forEach {
        power += "$it,"
    }
    power = power.substring(0, power.length - 1)
    energyStorageStatusDTO.dischargeTypeaPower = power
    energyStorageStatusDTO.iaAddr = ia
    energyStorageStatusDTO.updateDeviceData(ia)
    // Needs energyStorageDeviceAppDTO to hold a value; the !! throws otherwise.
    if (ia == energyStorageDeviceAppDTO.value!!.iaAddr) {
        energyStorageDeviceAppDTO.value!!.energyStorageStatusDTO = energyStorageStatusDTO
    }
}







/**
 * Sets bleOnlineFlag on every air, cup and energy-storage entry of currentDevice whose bleMac
 * equals mac, not only the first match; any exception during the walk is silently ignored.
 */
fun upDateBleState(mac: String, isConnect: Boolean) {
    try {
        if (currentDevice.airDeviceBountDTOList != null)
    currentDevice.airDeviceBountDTOList.forEach {
              if (it.bleMac == mac) it.bleOnlineFlag = isConnect
        }

        if (currentDevice.waterCupDeviceBountDTOList != null)
        currentDevice.waterCupDeviceBountDTOList.forEach {
            if (it.bleMac == mac) it.bleOnlineFlag = isConnect
        }

        if (currentDevice.energyStorageBountDTOList != null)
        currentDevice.energyStorageBountDTOList.forEach {
            if (it.bleMac == mac) it.bleOnlineFlag = isConnect
        }
    } catch (e: Throwable) {
    }
}


/**
 * Same walk as upDateBleState, but matches on iaAddr and sets wifiOnlineFlag.
 */
fun upDateWifiState(ia: String, isConnect: Boolean) {
    try {
        if (currentDevice.airDeviceBountDTOList != null)
        currentDevice.airDeviceBountDTOList.forEach {
            if (it.iaAddr == ia) it.wifiOnlineFlag = isConnect
        }

        if (currentDevice.waterCupDeviceBountDTOList != null)
        currentDevice.waterCupDeviceBountDTOList.forEach {
            if (it.iaAddr == ia) it.wifiOnlineFlag = isConnect
        }

        if (currentDevice.energyStorageBountDTOList != null)
        currentDevice.energyStorageBountDTOList.forEach {
            if (it.iaAddr == ia) it.wifiOnlineFlag = isConnect
        }
    } catch (e: Throwable) {
    }
}

/**
 * Same conversion as the RuntimeReport overload, with the ia, the held device's ia and the
 * converted status logged before the comparison.
 */
fun DeviceListData.upDateDevice(ia: String, notifyData: GetRuntimeResponse) {
    val energyStorageStatusDTO =
        gson.fromJson(gson.toJson(notifyData), EnergyStorageStatusDTO::class.java)
    var type = ""
    notifyData.dischargeTypeAState.forEach {
        type += "$it,"
    }
    type = type.substring(0, type.length - 1)
    energyStorageStatusDTO.dischargeTypeaState = type
    var power = ""
    notifyData.dischargeTypeAPower.forEach {
        power += "$it,"
    }
    power = power.substring(0, power.length - 1)
    energyStorageStatusDTO.dischargeTypeaPower = power
    energyStorageStatusDTO.iaAddr = ia
    energyStorageStatusDTO.updateDeviceData(ia)
    LogUtils.e("ia ${ia}  ${ energyStorageDeviceAppDTO.value!!.iaAddr} ${gson.toJson(energyStorageStatusDTO)}")
    if (ia == energyStorageDeviceAppDTO.value!!.iaAddr) {
        energyStorageDeviceAppDTO.value!!.energyStorageStatusDTO = energyStorageStatusDTO
    }
}

/**
 * True if any energy-storage entry has this bleMac; a failure while walking, such as a null list,
 * yields false.
 */
fun DeviceListData.macIsBattery(mac: String): Boolean {
    try {
        energyStorageBountDTOList.forEach {
            if (it.bleMac.equals(mac)) return true
        }
    } catch (e: Throwable) {
    }
    return false
}
fun DeviceListData.macIsAirPurifier(mac: String): Boolean {
    try {
        airDeviceBountDTOList.forEach {
            if (it.bleMac.equals(mac)) return true
        }
    } catch (e: Throwable) {
    }
    return false
}

/**
 * Searches energy storage first, then air, then the nested cup list, then the plain cup list; the
 * first match wins and "" means no match. A null iaAddr on a match becomes the text "null" via
 * toString. A missing inner waterCupDeviceAppDTO never matches, because mac is non-null.
 */
fun DeviceListData.getIaAddr(mac: String): String {
    energyStorageBountDTOList.forEach {
        if (it.bleMac.equals(mac)) return it.iaAddr.toString()
    }
    airDeviceBountDTOList.forEach {
        if (it.bleMac.equals(mac)) return it.iaAddr.toString()
    }
    waterCupDeviceBountDTOListNew.forEach {
        if (it.waterCupDeviceAppDTO?.bleMac.equals(mac)) return it.waterCupDeviceAppDTO?.iaAddr.toString()
    }
    waterCupDeviceBountDTOList.forEach {
        if (it.bleMac.equals(mac)) return it.iaAddr.toString()
    }
    return ""
}

/**
 * Reverse lookup of getIaAddr with a different order: energy storage, plain cups, nested cups,
 * then air; null lists are skipped by ?. and no match returns "".
 */
fun DeviceListData.getMacByIa(ia: String): String {
    energyStorageBountDTOList?.forEach {
        if (it.iaAddr.equals(ia)) return it.bleMac.toString()
    }
    waterCupDeviceBountDTOList?.forEach {
        if (it.iaAddr.equals(ia)) return it.bleMac.toString()
    }
    waterCupDeviceBountDTOListNew?.forEach {
        if (it.waterCupDeviceAppDTO?.iaAddr.equals(ia)) return it.waterCupDeviceAppDTO?.bleMac.toString()
    }
    airDeviceBountDTOList?.forEach {
        if (it.iaAddr.equals(ia)) return it.bleMac.toString()
    }
    return ""
}

/**
 * Parses the "data" member twice: as the status DTO and as a RuntimeReport to read the port
 * arrays, which are joined as in the overloads above. The address comes from the "iaAddr" member,
 * which optString turns into "" when absent.
 */
fun DeviceListData.upDateDevice(jsonObject: JSONObject) {
    val energyStorageStatusDTO =
        gson.fromJson(jsonObject.optString("data"), EnergyStorageStatusDTO::class.java)
    val notifyData =
        gson.fromJson(jsonObject.optString("data"), RuntimeReport::class.java)
    var type = ""
    notifyData.dischargeTypeAState.forEach {
        type += "$it,"
    }
    type = type.substring(0, type.length - 1)
    energyStorageStatusDTO.dischargeTypeaState = type
    var power = ""
    notifyData.dischargeTypeAPower.forEach {
        power += "$it,"
    }
    power = power.substring(0, power.length - 1)
    energyStorageStatusDTO.dischargeTypeaPower = power
    val iaAddr = jsonObject.optString("iaAddr")
    energyStorageStatusDTO.updateDeviceData(iaAddr)
    if (jsonObject.optString("iaAddr") == energyStorageDeviceAppDTO.value!!.iaAddr) {
        energyStorageDeviceAppDTO.value!!.energyStorageStatusDTO = energyStorageStatusDTO
    }
}

fun getVideoContentUri(context: Context, filePath: String): Uri? {
    val cursor = context.contentResolver.query(
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
        arrayOf(MediaStore.Video.Media._ID),
        MediaStore.Video.Media.DATA + "=? ", arrayOf(filePath),
        null
    )
    return if (cursor != null && cursor.moveToFirst()) {
        val id: Int = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
        cursor.close()
        val baseUri = Uri.parse("content://media/external/video/media")
        Uri.withAppendedPath(baseUri, "" + id)
    } else {
        cursor?.close()
        if (File(filePath).exists()) {
            val values = ContentValues()
            values.put(MediaStore.Video.Media.DATA, filePath)
            context.contentResolver.insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                values
            )
        } else {
            null
        }
    }
}
