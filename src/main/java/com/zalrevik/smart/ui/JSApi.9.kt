package com.zalrevik.smart.ui

import android.graphics.Bitmap
import android.webkit.JavascriptInterface

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.apkfuns.logutils.LogUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.orhanobut.hawk.Hawk
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.base.BATTERY_TYPE
import com.zalrevik.smart.base.loginData
import com.zalrevik.smart.base.pushToUM
import com.zalrevik.smart.buz.protocol.battery.GetDeviceInfoRequest
import com.zalrevik.smart.buz.protocol.battery.GetMaintenanceRequest
import com.zalrevik.smart.buz.protocol.battery.GetRuntimeRequest
import com.zalrevik.smart.buz.protocol.battery.SetChargeSocLimitRequest
import com.zalrevik.smart.buz.protocol.battery.SetSystemStateRequest
import com.zalrevik.smart.buz.protocol.cup.SendPictureFileRequest
import com.zalrevik.smart.http.model.LoginData
import com.zalrevik.smart.view.VehicleDialog
import java.util.Calendar

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONException
import org.json.JSONObject

class JSApi {
    @JvmField
    var activity: WebViewActivity? = null


    private var toastJob: Job? = null

    fun cancelJob(act: MyBaseActivity = getActivity()) {
        toastJob?.cancel()
        act.dismissDialog()
    }


    //--------------------------------------------电池begin----------------------------------------------------------------------------------------------------------------------------
    fun getBatteryInfo(mac: String, deviceAddr: String) {
        LogUtils.e("getBatteryInfo $mac $deviceAddr ${isOnline(deviceAddr)}")
        var map = hashMapOf<String, String>()
        map.put("mac", mac)
        map.put("deviceAddr", deviceAddr)
        getActivity().pushToUM("getBatteryInfo", map)
        if (isBleConnect(mac)) {
            if (!getBleConnectBuz().has(deviceAddr.toLong(16)))
                getBleConnectBuz().put(deviceAddr.toLong(16), BATTERY)
            val request = GetDeviceInfoRequest()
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

    fun getMaintenance(mac: String, deviceAddr: String) {
        val map = hashMapOf<String, String>()
        map.put("mac", mac)
        map.put("deviceAddr", deviceAddr)
        if (isBleConnect(mac)) {
            val request = GetMaintenanceRequest()
            writeData(request, deviceAddr.toLong(16), mac)
        }
    }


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
        getBleConnectBuz().disConnectBle(mac)
    }

    @JavascriptInterface
    fun toActivationSIM(iccid: String) {
        SIMCardManageActivity.open(getActivity(), iccid)
    }

    @JavascriptInterface
    fun appVersion(): String {
        LogUtils.e("appVersion")
        return "1.0.12"
    }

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
            || PermissionUtils.isGranted("android.permission.ACCESS_FINE_LOCATION")
        ) {
            // Block the bridge thread until the permission request on the main thread has finished
            runBlocking {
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

    @JavascriptInterface
    fun setAutoPlay() {
        mWebViw?.loadUrl("javascript:(function() { var videos = document.getElementsByTagName('video'); for(var i=0;i<videos.length;i++){videos[i].play();}})()")
    }

    @JavascriptInterface
    fun setStatusBarColor(color: String) {
        currentPageInVideo = true
        getActivity().immersionBar(color)
    }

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

    @JavascriptInterface
    fun showStatusBar() {
        LogUtils.e("showStatusBar")
        MainScope().launch {
            ConstraintSet().clone(getActivity().findViewById<ConstraintLayout>(R.id.layout_parent))
            getActivity().immersionBar("#ffffff")
        }
    }

    @JavascriptInterface
    fun dismissStatusBar() {
        LogUtils.e("dismissStatusBar")
        MainScope().launch {
            getActivity().immersionBar("#ffffff")
        }
    }

    @JavascriptInterface
    fun showLoading() {
        LogUtils.e("showLoading  ")
        getActivity().showDialog()
    }

    @JavascriptInterface
    fun disMissLoading() {
        LogUtils.e("disMissLoading  ")
        getActivity().dismissDialog()
    }

    @JavascriptInterface
    fun getToken(): String {
        LogUtils.e("getToken")
        return gson.toJson(Hawk.get<LoginData>("login_info", null), LoginData::class.java)
    }

    @JavascriptInterface
    fun onPublishItemDelete() {
        if (getActivity().selectCount > 0) {
            getActivity().selectCount--
        }
    }

    @JavascriptInterface
    fun showSoftKeyboard(numb: String) {
        LogUtils.e("showSoftKeyboard $numb")
        val dialog = VehicleDialog()
        if (numb != "undefined") {
            dialog.setNumber(numb)
        }
        dialog.setListener(object : VehicleDialog.VehicleDialogListener {
            override fun onDismiss(dialog: VehicleDialog, string: String) {
                setResult(SUCCESS, "onSoftKeyboardDismiss", string)
            }
        })
        dialog.show(getActivity().supportFragmentManager)
    }

    @JavascriptInterface
    fun dismissSoftKeyboard() {
        KeyboardUtils.hideSoftInput(getActivity())
    }

    @JavascriptInterface
    fun getCurrentShopUrl(): String {
        val currentUrl = shopInnerUrl
        shopInnerUrl = "https://shop.example/pages/index/home"
        return currentUrl + (if (currentUrl.contains("?")) "&" else "?") + "token=" + loginData?.access_token
    }

    //--------------------------------------------茶杯begin----------------------------------------------------------------------------------------------------------------------------


    private var fileOffset = 0

    @JavascriptInterface
    @Throws(JSONException::class)
    fun deleteCupRemindDrink(mac: String, deviceAddr: String, i: Int) {
        setCupRemindDrink(mac, deviceAddr, i, "0:0", true, "")
    }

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
            SendPictureFileRequest(cupFileByteArray.size, fileContent)
        writeData(fileBodyInfoRequest, currentCupIAaddr.toLong(16), currentCupMac)

    }

    @JavascriptInterface
    fun saveImage(imageBase64: String) {
        try {
            val bitmap =
                ImageUtils.bytes2Bitmap(EncodeUtils.base64Decode(imageBase64.split(",")[1]))
            val imagePath  =
                PathUtils.getExternalDcimPath() + "/" + StringUtils.getString(R.string.app_name)
            ImageUtils.save(
                bitmap,
                imagePath + System.currentTimeMillis() + ".jpeg",
                Bitmap.CompressFormat.JPEG
            )
            ToastUtils.showShort("图片已保存至:相册/" + StringUtils.getString(R.string.app_name) + "/" + System.currentTimeMillis() + ".jpeg")
        } catch (e: Exception) {
            ToastUtils.showShort("图片保存失败")
        }
    }
}
