/*
 * Runs a foreground service that gets a position fix from the AMap location client. It turns each
 * fix into a comma-separated string of longitude, latitude, area code, trimmed province and city.
 * That string is stored in the shared currentLocation, saved under lastSaveLocation in Hawk and
 * passed to a one-shot listener. initLocation builds the reusable client and its callback, and it
 * must run before that client is started or stopped; isInit records that it has run, and
 * getLocation calls it when needed. getOnceLocation instead builds a throwaway client that
 * destroys itself after its single callback. onCreate starts locating only when fine location
 * permission is granted and the stored isSelect flag is true.
 */
package com.zalrevik.smart.service

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.apkfuns.logutils.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.orhanobut.hawk.Hawk
import com.permissionx.guolindev.PermissionX
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyApplication
import com.zalrevik.smart.base.BaseService
import com.zalrevik.smart.buz.UserBuz
import com.zalrevik.smart.http.ApiService
import com.zalrevik.smart.ui.currentLocation
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocationService @Inject constructor() : BaseService() {

    /**
     * Binds this instance through serviceComponent as soon as it is constructed, before onCreate
     * runs.
     */
    init {
        serviceComponent.bind(this)
    }

    @Inject
    lateinit var userBuz: UserBuz

    @Inject
    lateinit var apiService: ApiService

    /**
     * Channel id and user-visible name for the foreground notification created on Android O and
     * later.
     */
    var CHANNEL_ONE_ID = "CHANNEL_ONE_ID_SUMEC_SMART_LocationService"
    var CHANNEL_ONE_NAME = "示例出行定位服务"

    private var lastLatitude = "loading..."
    private var lastLongitude = "loading..."

    private var latitude = "loading..."
    private var longitude = "loading..."

    private var country = "loading..."
    private var locality = "loading..."

    private var street = "loading..."
    /**
     * Assigned only in initLocation, and reading it earlier throws, which is why cancelLocation
     * and onDestroy check isInit first.
     */
    lateinit var mlocationClient: AMapLocationClient
    private var isSuccess: Boolean = false
    lateinit var mLocationOption: AMapLocationClientOption
    /**
     * One-shot callback: initLocation's listener calls it on a successful fix and then clears it,
     * so callers must set it again before each getLocation.
     */
    private var mOnGetLocationListener: OnGetLocationListener? = null
    fun setOnGetLocationListener(onGetLocationListener: OnGetLocationListener) {
        this.mOnGetLocationListener = onGetLocationListener
    }

    fun getOnGetLocationListener(): OnGetLocationListener? {
        return mOnGetLocationListener
    }

    /**
     * isInit stays true from the end of initLocation until onDestroy; showErrorToast is set by
     * each getLocation call and read later by initLocation's listener.
     */
    var isInit = false
    var showErrorToast = false
    override fun onCreate() {
        super.onCreate()
        // Android O and later need a notification channel, and startForeground with notification
        // id 2 keeps the service in the foreground while it locates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val notificationChannel = NotificationChannel(
                CHANNEL_ONE_ID,
                CHANNEL_ONE_NAME,
                NotificationManager.IMPORTANCE_HIGH
            )
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(notificationChannel)

            val notification = Notification.Builder(this, CHANNEL_ONE_ID)
                .setChannelId(CHANNEL_ONE_ID)
                .setTicker(getString(R.string.app_name))
                .setSmallIcon(com.zalrevik.smart.R.mipmap.logo)
                .setContentText("${getString(R.string.app_name)}正在后台提供服务")
                .build()
            startForeground(2, notification)
        }
        // initLocation runs before getLocation here, although getLocation would also initialize
        // the client on its own if isInit were false.
        if (PermissionX.isGranted(MyApplication.getMyApplication(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (Hawk.get("isSelect", false))
            {
                initLocation()
                getLocation()
            }
        }
    }

    /**
     * Checks isInit because mlocationClient is lateinit, and stops the client only while it is
     * started.
     */
    fun cancelLocation() {
        if (isInit && mlocationClient.isStarted) {
            mlocationClient.stopLocation()
        }
    }

    /**
     * Gets a single fix with its own client and updates currentLocation and lastSaveLocation, but
     * it neither notifies mOnGetLocationListener nor calls updateUserInfo.
     */
    fun getOnceLocation(showErrorToast: Boolean = false) {
        val client = AMapLocationClient(this)
        val option = AMapLocationClientOption()
        option.isOnceLocation = true;
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        client.setLocationListener { location ->
            if (location != null) {
                if (location.errorCode == 0) {
                    // Province has the listed province, city and region suffixes stripped. When
                    // city is empty, the four municipality names map to one fixed label, the two
                    // special administrative region names map to another, and otherwise the
                    // trimmed province is used again as the city.
                    currentLocation = "${location.longitude},${location.latitude},${location.adCode},${
                        location.province.replace("省", "").replace("市", "")
                            .replace("特别行政区", "").replace(
                                "维吾尔自治区", ""
                            ).replace("回族自治区", "").replace("壮族自治区", "").replace("自治区", "")
                    },${
                        if (location.city.isEmpty()) {
                            if (location.province.contains(Regex("北京|上海|重庆|天津")))
                                "直辖市"
                            else if (location.province.contains(Regex("香港|澳门")))
                                "特别行政区"
                            else location.province.replace("省", "").replace("市", "")
                        } else location.city.replace("市", "")
                    }"
                    LogUtils.e("currentLocation " + currentLocation)
                    Hawk.put("lastSaveLocation", currentLocation)
                } else {
                    // Errors are shown only on request: the first '#'-separated segment of
                    // locationDetail is used, and errorInfo is shown instead if that throws.
                    if (showErrorToast) try {
                        ToastUtils.showShort(location.locationDetail.split("#")[0])
                    } catch (e: Exception) {
                        ToastUtils.showShort("${location.errorInfo}")
                    }


                }
            }
            // Runs after every callback, whether the fix succeeded, failed or was null, so the
            // throwaway client is released once it answers.
            client.onDestroy()
        }
        client.setLocationOption(option)
        //启动定位
        client.startLocation()
    }

    /**
     * isOnceLocation makes each startLocation produce one fix, so a fresh position needs another
     * getLocation call.
     */
    fun initLocation() {
        mlocationClient=AMapLocationClient(this)
        mLocationOption=AMapLocationClientOption()
        //设置定位间隔,单位毫秒
        mLocationOption.interval=20000L
        //设置单次定位
        mLocationOption.isOnceLocation=true
        //设置定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)

        mlocationClient.setLocationListener{ location: AMapLocation?  ->
            LogUtils.e("onLocationChanged   $location")
            // Stops the client on every callback, so it is idle and the next getLocation can start
            // it again.
            mlocationClient.stopLocation()
            if (location != null) {
                if (location.errorCode == 0) {
                    currentLocation = "${location.longitude},${location.latitude},${location.adCode},${location.province.replace("省", "").replace("市", "").replace("特别行政区", "").replace("维吾尔自治区", "").replace("回族自治区", "").replace("壮族自治区", "").replace("自治区", "")},${if (location.city.isEmpty()) if (location.province.contains(Regex("北京|上海|重庆|天津"))) "直辖市" else if (location.province.contains(Regex("香港|澳门"))) "特别行政区" else location.province.replace("省", "").replace("市", "") else location.city.replace("市", "")}"
                    mOnGetLocationListener?.getLocation(currentLocation)
                    // Cleared after use, so a later fix does not reach an earlier caller.
                    mOnGetLocationListener = null
                    LogUtils.e("currentLocation" +currentLocation)
                    Hawk.put("lastSaveLocation", currentLocation)
                    // Index 2 of the string is adCode, so for "118.7,32.0,320102,p,c" this passes
                    // "320102".
                    userBuz.updateUserInfo(currentLocation.split(",")[2])
                } else {
                    if (showErrorToast) try {
                        ToastUtils.showShort(location.locationDetail.split("#")[0])
                    } catch (e: Exception) {
                        ToastUtils.showShort("${location.errorInfo}")
                    }
                }
            }
        }
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption)
        isInit=true
    }

    fun getLocation(showErrorToast: Boolean = false) {
        // Stored in the field because the listener runs later and reads the flag from there.
        this.showErrorToast = showErrorToast
        LogUtils.e("getLocation ")
        if (isInit)
            mlocationClient.startLocation()
        else
        {
            initLocation()
            mlocationClient.startLocation()
        }
    }


    /**
     * 绑定服务
     */
    override fun onBind(intent: Intent): IBinder {
        return LocationBinder()
    }

    /**
     * Clears the global reference and the listener; the client is stopped and destroyed only if
     * initLocation has run.
     */
    override fun onDestroy() {
        mLocationService=null
        mOnGetLocationListener = null
        if (isInit) {
            mlocationClient.stopLocation()
            mlocationClient.onDestroy()
            isInit = false
        }
        super.onDestroy()
    }

    /**
     * IBinder
     */

    inner class LocationBinder : Binder() {
        /**
         * Bound clients cast the IBinder from onBind to LocationBinder and read this property to
         * call the service's methods directly.
         */
        val service: LocationService
            get() = this@LocationService
    }

    /**
     * Receives the full comma-separated location string after a successful fix from initLocation's
     * client.
     */
    interface OnGetLocationListener {
        fun getLocation(current: String)
    }
}
