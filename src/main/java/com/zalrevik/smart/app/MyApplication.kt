/*
 * Application class that keeps a static reference to itself, sets default pull-to-refresh header
 * and footer factories when it is constructed, and starts third-party SDKs on an IO coroutine.
 * onCreate stores the instance and builds Hawk before it launches that coroutine, because the
 * coroutine first reads the isSelect flag from Hawk. When the flag is false, nothing further runs.
 * Push, map, analytics, recommendation, X5 web kernel and share setup sit in one try block, so an
 * exception in any of them skips the later ones. Crash reporting, manual page collection and the
 * WeChat handle are set after that block.
 */
package com.zalrevik.smart.app

import android.content.Context
import android.util.Log

import cn.jpush.android.api.JPushInterface

import com.amap.api.location.AMapLocationClient
import com.orhanobut.hawk.Hawk
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator
import com.zalrevik.smart.R
import com.zalrevik.smart.base.BaseApplication
import com.zalrevik.smart.http.model.LoginData
import com.zalrevik.smart.ui.mWebViw
import com.zalrevik.smart.util.PreloadWebView
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.sdk.QbSdk
import com.umeng.airec.RecAgent
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class MyApplication : BaseApplication() {
    /**
     * 全局ApplicationContext获取方式，一般不推荐使用，并不是一个可靠的Context,慎用。
     */
    companion object {
        @JvmField
        var myApplication: MyApplication? = null

        @JvmStatic
        fun getMyApplication(): MyApplication {
            // Throws NullPointerException if called before onCreate has run.
            return myApplication!!
        }
    }

    /**
     * Runs during construction, before onCreate, so the default refresh header and footer are in
     * place before any layout is inflated.
     */
    init {

        SmartRefreshLayout.setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator { context: Context, _: RefreshLayout ->
            ClassicsFooter(context).setDrawableSize(20f)
        })
        // The header factory also sets the layout's primary colors each time it builds a header.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator { context: Context, layout: RefreshLayout ->
            layout.setPrimaryColorsId(R.color.gray_1e2c, R.color.white) //第一个是背景色，第二个是字体颜色
            ClassicsHeader(context)
        })
    }

    override fun onCreate() {
        super.onCreate()
        myApplication = this
        // Must come before the coroutine below, which reads the isSelect and login_info keys.
        Hawk.init(this).build()
        // Any throwable that escapes the block is logged.
        CoroutineScope(Dispatchers.IO).launch (
            CoroutineExceptionHandler { _, throwable -> Log.e("App", "Application init failed", throwable) }
        ){
            // A missing key reads as false, which skips every SDK call in this block.
            if (Hawk.get("isSelect", false)) {
                try {
                    // JPush failures are only printed, so the remaining setup still runs.
                    try {
                        JPushInterface.init(this@MyApplication)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    //高德地图库初始化
                    AMapLocationClient.updatePrivacyShow(this@MyApplication, true, true)
                    AMapLocationClient.updatePrivacyAgree(this@MyApplication, true)
                    //友盟初始化
                    UMConfigure.init(this@MyApplication, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "")
                    UMConfigure.setLogEnabled(false) //设置是否打印Log
                    MobclickAgent.setDebugMode(false)
                    RecAgent.setDebugMode(false)
                    RecAgent.init()
                    //初始化X5
                    val cb: QbSdk.PreInitCallback = object : QbSdk.PreInitCallback {
                        override fun onViewInitFinished(isFinish: Boolean) {
                            //初始化不成功会回到此方法   isFinish=false  显示是否成功
                            MainScope().launch {
                                // Runs on the main dispatcher through MainScope whatever isFinish
                                // is, so a WebView is preloaded into mWebViw even when kernel
                                // initialization fails.
                                mWebViw = PreloadWebView.instance.getWebView(this@MyApplication)
                            }
                            Log.e("App", " Application init QQ x5 success = $isFinish")
                        }

                        override fun onCoreInitFinished() {
                            Log.e("App", "Application = onCoreInitFinished()")
                        }
                    }
                    // Settings go to initTbsSettings before initX5Environment so they take effect
                    // for this initialization.
                    val map: MutableMap<String, Any?> = HashMap()
                    map["use_speedy_classloader"] = true
                    map["use_dexloader_service"] = true
                    QbSdk.initTbsSettings(map)
                    //初始化
                    QbSdk.initX5Environment(this@MyApplication, cb)

                    //初始化友盟分享
                    UMConfigure.preInit(this@MyApplication, "YOUR_UMENG_APP_KEY", "Umeng")
                    PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")

                    //微信 appid appsecret
                    PlatformConfig.setWXFileProvider("com.zalrevik.smart.fileprovider")
                    PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com")
                    PlatformConfig.setSinaFileProvider("com.zalrevik.smart.fileprovider")
                    if (Hawk.contains("login_info")) {
                        // Only a non-null stored login marks the recommendation agent as logged in
                        // with that user id.
                        if (Hawk.get<Any?>("login_info") != null) {
                            // A stored value of another type throws here, skipping the rest of these
                            // SDK steps.
                            RecAgent.setUserId((Hawk.get<Any>("login_info") as LoginData).user_id.toString())
                            RecAgent.setLogin(true)
                        }
                    }
                } catch (e: Exception) {
                    Log.e("App", "Application SDK init failed", e)
                }
                // Runs even when the try block above failed, because it sits outside that block.
                CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
                // wxApi stays null whenever the flag is false.
                wxApi = WXAPIFactory.createWXAPI(this@MyApplication, "YOUR_WECHAT_APP_ID")
                wxApi?.registerApp("YOUR_WECHAT_APP_ID")
            }
        }

    }

    private fun jpushSet() {}

}
