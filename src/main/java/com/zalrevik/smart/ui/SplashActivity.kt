package com.zalrevik.smart.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import cn.jpush.android.api.JPushInterface
import com.amap.api.location.AMapLocationClient
import com.orhanobut.hawk.Hawk
import com.permissionx.guolindev.PermissionX
import com.tencent.smtt.sdk.QbSdk
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.buz.UserBuz
import com.zalrevik.smart.http.ApiService
import com.zalrevik.smart.http.model.LoginData
import com.zalrevik.smart.service.LocationService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The launcher: the privacy dialog on a first start, the SDKs, the start-up ad and the
 * agreement links, the permissions, the location service and the stored login, then the ad
 * countdown and WebViewActivity (logged in) or LoginActivity.
 */
class SplashActivity : MyBaseActivity() {
    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var userBuz: UserBuz

    @Inject
    lateinit var jsApi1: JSApi

    var adFinishFlag = false
    var allGranted = false
    var isGetAdSuccess = false
    var isClicked = false
    var isFinish = false
    var isConfirm = false
    var canRequestPermission = true
    var second = 3
    var time: CountDownTimer? = null
    val scheduExec: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    /** Passed on to WebViewActivity: a post to open ("<id>&&<video|image>"). */
    var id = ""

    private val locationConnection = SplashServiceConnection()

    override fun onCreate(savedInstanceState: Bundle?) {
        isSplashed = true
        super.onCreate(savedInstanceState)
        activityComponent.inject(this)
        setContentView(R.layout.activity_splash)
        id = intent.getStringExtra("id") ?: ""
        MainScope().launch {
            isConfirm = Hawk.get("isConfirm", false)
            if (!isConfirm) {
                waitForPrivacyConfirm(this@SplashActivity)
                if (!Hawk.get("isConfirm", false)) return@launch
            }
            initSdk()
            GlobalScope.launch(GetAdExceptionHandler(CoroutineExceptionHandler, SplashAdCallback(this@SplashActivity))) {
                val result = apiService.getStartAD()
                SplashAdCallback(this@SplashActivity)(result.code == 0, result.data)
            }
            GlobalScope.launch(GetAgreementExceptionHandler(CoroutineExceptionHandler)) {
                userBuz.getAgreement().forEach { Hawk.put(it.linksTypeCode, it.url) }
            }
            bindService(Intent(this@SplashActivity, LocationService::class.java), locationConnection, Context.BIND_AUTO_CREATE)
            SplashAutoLogin(this@SplashActivity).run()
            launch {
                SplashStartup(this@SplashActivity).run()
                // Without an ad the wait is over; a later permission result may go on.
                if (isFinish) adFinishFlag = true
            }
            PermissionX.init(this@SplashActivity)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .onExplainRequestReason(ExplainReasonCallback(this@SplashActivity))
                .onForwardToSettings(ForwardToSettingsCallback(this@SplashActivity))
                .request(PermissionResultCallback(this@SplashActivity))
        }
    }

    /**
     * The SDKs that wait for the privacy agreement: push, location and the X5 web core.
     */
    private fun initSdk() {
        GlobalScope.launch(Dispatchers.IO + InitSdkExceptionHandler(CoroutineExceptionHandler)) {
            JPushInterface.init(this@SplashActivity)
            AMapLocationClient.updatePrivacyShow(this@SplashActivity, true, true)
            AMapLocationClient.updatePrivacyAgree(this@SplashActivity, true)
            QbSdk.initX5Environment(this@SplashActivity, SplashInitCallback(this@SplashActivity))
        }
    }

    /**
     * A stored login goes straight on to the web shell.
     */
    fun autoLogin() {
        loginFlag = Hawk.contains("login_info") && Hawk.get<LoginData?>("login_info") != null
    }

    override fun onDestroy() {
        time?.cancel()
        scheduExec.shutdown()
        runCatching { unbindService(locationConnection) }
        super.onDestroy()
    }
}
