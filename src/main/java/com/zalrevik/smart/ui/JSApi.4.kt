package com.zalrevik.smart.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.apkfuns.logutils.LogUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.permissionx.guolindev.PermissionX
import com.zalrevik.smart.R
import com.zalrevik.smart.app.toast
import com.zalrevik.smart.base.pushToUM
import com.zalrevik.smart.base.upDateBleState
import com.zalrevik.smart.buz.UserBuz
import com.zalrevik.smart.http.model.DeviceListData
import com.zalrevik.smart.http.model.UserInfoData
import com.zalrevik.smart.http.model.UserUpdateParam
import com.zalrevik.smart.service.LocationService
import com.zalrevik.smart.service.mLocationService
import com.zalrevik.smart.ui.add.ToAddActivity
import com.zalrevik.smart.ui.add.WifiChangeActivity
import com.zalrevik.smart.ui.scene.CreateSceneActivity
import com.zalrevik.smart.util.ClickUtil
import com.zalrevik.smart.view.NoticeDialog
import com.zalrevik.smart.view.UpdateProgressDialog
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.internal.toHexString
import org.json.JSONObject

class JSApi {

    private var dialog: UpdateProgressDialog? = null

    @Inject
    lateinit var userBuz: UserBuz

    private var userInfoData: UserInfoData? = null

    /**
     * 切换抓拍模式
     */
    @JavascriptInterface
    fun changeCaptureMode(imei:String,mode:String) {
        val map = HashMap<String, Any>()
        map["imei"] = imei
        map["action"] = "changeCaptureMode"
        // mode must be a decimal integer. Otherwise toInt throws before anything is sent.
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
        LogUtils.e("jumpToGaode"+dat)
        // setPackage limits the intent to that app, so without this check startActivity would
        // throw ActivityNotFoundException.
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
        // currentDevice is reset before the fast-click check, so a call dropped as a repeat still
        // clears it.
        currentDevice = DeviceListData()
        LogUtils.e("toLogin")
        // Calls inside the 3000 ms window return here and skip logout.
        if (ClickUtil.isFastClick(3000,"toLogin")) {
            return
        }
        val map = HashMap<String, Any>()
        map["action"] = "logout"
        pushToUM(activity, "logout", map)

        // toLoginRequest and updateUserInfo run concurrently, with no order between them.
        MainScope().launch {
            toLoginRequest()
        }
        // The callback runs on both success and failure, because the handler in updateUserInfo
        // calls it with false. Logout therefore always completes, even when clearing the push
        // token fails.
        updateUserInfo(jPushToken = ""){
            userBuz.userExit()
            bleConnectBuz.removeNotifyDataListener(bleListener)
            GlobalScope.launch(Dispatchers.Main) {
                clearLoginState()
            }
            mqBuz.removeMqDataListener(mqListener)
            mqBuz.unRegister()
            val intent = Intent(activity, LoginActivity::class.java)
            // NEW_TASK with CLEAR_TASK drops the whole back stack, so the login screen becomes the
            // only activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
            activity.finish()
        }
    }

    @JavascriptInterface
    fun toScene(id:String,isEdit:Boolean){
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

    @JavascriptInterface
    fun checkVersion(){
        var noticeDialog : NoticeDialog? = null
        dialog = UpdateProgressDialog(activity)
        // A failed version request is only printed, and no dialog is shown.
        GlobalScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            val data = userBuz.getAppVersion()
            GlobalScope.launch(Dispatchers.Main){
                checkVersionNotice(data, noticeDialog)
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
        WifiChangeActivity.open(activity,mac,deviceType,sn,userInfoData!!.iaAddr)
    }

    private fun updateUserInfo(
        code: String? = null,
        jPushToken: String? = null,
        resultFunc: (Boolean) -> Unit
    ) {
        // resultFunc runs on a background dispatcher, not on the main thread. On error it gets
        // false from this handler instead of the exception escaping.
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
        // A second capture within 5000 ms only shows a toast.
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


        val jsonObject = JSONObject()
        val dataObject = JSONObject()
        // Unlike changeCaptureMode, the imei is not in the payload. It only selects the target in
        // sendDown.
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

    fun reqPermission(request: () -> Unit){
        MainScope().launch {
            // From Android 12 Bluetooth needs its own runtime permissions. Earlier versions need
            // location permission for scanning.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PermissionX.init(activity as FragmentActivity)
                    .permissions(Manifest.permission.BLUETOOTH_SCAN,Manifest.permission.BLUETOOTH_CONNECT,Manifest.permission.BLUETOOTH_ADVERTISE)
                    .onExplainRequestReason(explainRequestReason(this@JSApi))
                    .onForwardToSettings(forwardToSettings(this@JSApi))
                    .request(requestCallback(request))
            } else {
                PermissionX.init(activity as FragmentActivity)
                    .permissions(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION)
                    .onExplainRequestReason(explainRequestReason(this@JSApi))
                    .onForwardToSettings(forwardToSettings(this@JSApi))
                    .request(requestCallback(request))
            }
        }
    }

    @JavascriptInterface
    fun isBleConnect(mac:String?):Boolean{
        // On Android 12 and later only BLUETOOTH_SCAN is checked. Below that, either location
        // permission is enough. Without it this returns false even if the link is up.
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionX.isGranted(activity,Manifest.permission.BLUETOOTH_SCAN)
        } else {
            PermissionX.isGranted(activity,Manifest.permission.ACCESS_COARSE_LOCATION) ||
                    PermissionX.isGranted(activity,Manifest.permission.ACCESS_FINE_LOCATION)
        }

        if (!result){
            return false
        }
        // A page can pass JavaScript undefined as the text "undefined", so that is treated like an
        // empty mac.
        return if (mac != null && mac != "" && mac != "undefined") {
            val state = bleConnectBuz.isBleConnected(mac)
            upDateBleState(mac, state)
            state
        }else{
            false
        }
    }
    
    @JavascriptInterface
    fun connectDevice(deviceType: String,sn:String,mac:String) {
        registerMQ(deviceType,sn)
        // When not connected, the connect runs only inside reqPermission's callback.
        if (!isBleConnect(mac)) {
            reqPermission {
                if (bleMac.contains(mac)) {
                    bleMac.remove(mac)
                }
                bleConnectBuz.connectBle(mac,sn)
                // sn is parsed as hex and throws NumberFormatException if it isn't. deviceType
                // goes decimal to hex text and back, so "10" becomes 10, then "a", then 10L, the
                // same value. A negative deviceType comes back as its unsigned 32-bit value
                // instead.
                if (!bleConnectBuz.has(sn.toLong(16))){
                    bleConnectBuz.put(sn.toLong(16),deviceType.toInt().toHexString().toLong(16))
                }
            }
        }else{
            val obj = JSONObject()
            obj.put("bleMac",mac)
            obj.put("iaAddr",sn)
            obj.put("state",true)
            // The same result goes to all three result names, so whichever page is listening
            // receives it.
            setResult(SUCCESS, "blueToothConnectResultHome", obj.toString())
            setResult(SUCCESS, "blueToothConnectResultCup", obj.toString())
            setResult(SUCCESS, "blueToothConnectResultAp", obj.toString())
        }
    }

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
        // The listener is installed only once, so repeated calls don't replace it. It ignores its
        // argument and sends currentLocation.
        if (mLocationService?.onGetLocationListener == null) {
            mLocationService?.setOnGetLocationListener(object  : LocationService.OnGetLocationListener {
                override fun getLocation(s: String) {
                    setResult(SUCCESS, "locationResult", currentLocation)
                }
            })
        }
        mLocationService?.getLocation(true)
    }

}
