/*
 * Starts the app's third-party SDKs in the background, once per process as UMConfigure.isInit
 * reports, and only when the stored "isSelect" flag is true. Storage permissions are asked for on
 * the UI thread when isMoreThanAndroid10 is false, while the IO coroutine goes on to analytics,
 * push, location privacy, recommendations, the X5 web core and the share platforms. Errors in that
 * block are logged and the block is left, so crash reporting and the WeChat API are still set up;
 * anything thrown after it goes to the coroutine's exception handler.
 */
package com.zalrevik.smart.ui

import android.Manifest
import android.util.Log
import com.amap.api.location.AMapLocationClient
import com.apkfuns.logutils.LogUtils
import com.orhanobut.hawk.Hawk
import com.permissionx.guolindev.PermissionX
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.app.wxApi
import com.zalrevik.smart.buz.isMoreThanAndroid10
import com.zalrevik.smart.http.model.LoginData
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

/**
 * Starts the SDKs once the user has ticked the agreement (RegisterActivity and LoginActivity).
 */
internal fun MyBaseActivity.initSDK()
{
  LogUtils.e("initSDK")
  if(!UMConfigure.isInit) {
    // Runs off the main thread; the handler logs what escapes, such as a throw from crash
    // reporting or WeChat registration below the try.
    CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, throwable -> Log.e("App", "SDK init failed", throwable) }) {
      // Hawk answers false when the flag was never stored, so then nothing starts.
      if (Hawk.get<Boolean>("isSelect", false)) {
        // PermissionX needs the activity on the UI thread; this is posted there and runs alongside
        // the SDK calls below, not before them.
        runOnUiThread {
          if (!isMoreThanAndroid10()) {
            PermissionX.isGranted(
              this@initSDK,
              Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
          }

          if (!isMoreThanAndroid10()) {
            requestReadWritePermission()
          }
        }


        // A throw from any one SDK skips the rest of this block but not the lines after the catch.
        try {
          UMConfigure.preInit(this@initSDK, "YOUR_UMENG_APPKEY", "Umeng")
          cn.jpush.android.api.JPushInterface.init(
            this@initSDK
          )
          AMapLocationClient.updatePrivacyShow(
            this@initSDK,
            true,
            true
          )
          AMapLocationClient.updatePrivacyAgree(this@initSDK, true)

          UMConfigure.init(
            this@initSDK,
            "YOUR_UMENG_APPKEY",
            "Umeng",
            UMConfigure.DEVICE_TYPE_PHONE, ""
          )
          UMConfigure.setLogEnabled(false)
          MobclickAgent.setDebugMode(false)
          RecAgent.setDebugMode(false)
          RecAgent.init()


          val cb = object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(arg0: Boolean) {
              // The preloaded WebView is built through MainScope, so on the main thread, as
              // Android views must be.
              MainScope().launch{
                mWebViw = PreloadWebView.instance.getWebView(this@initSDK)
              }
              // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
              Log.e("App", " Application init QQ x5 success = $arg0")
            }

            override fun onCoreInitFinished() {
              Log.e("App", "Application = onCoreInitFinished()")
            }
          }
          val map = HashMap<String, Any>()
          map["use_speedy_classloader"] = true
          map["use_dexloader_service"] = true
          QbSdk.initTbsSettings(map)
          QbSdk.initX5Environment(this@initSDK, cb)

          UMConfigure.preInit(this@initSDK, "YOUR_UMENG_APPKEY", "Umeng")
          PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID","YOUR_WECHAT_APP_SECRET")
          PlatformConfig.setWXFileProvider("com.zalrevik.smart.fileprovider")
          PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY","YOUR_WEIBO_APP_SECRET","http://sns.whalecloud.com")
          PlatformConfig.setSinaFileProvider("com.zalrevik.smart.fileprovider")

          // Tags recommendations with the stored user only when a saved login exists and is not
          // null.
          if (Hawk.contains("login_info")) {
            if (Hawk.get<LoginData>("login_info") != null) {
              RecAgent.setUserId(Hawk.get<LoginData>("login_info").user_id.toString())
              RecAgent.setLogin(true)
            }
          }
        } catch (e: Exception) {
          Log.e("App", "SDK init failed", e)
        }
        // Outside the try: a failure here skips the remaining lines and reaches the coroutine's
        // handler.
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
        wxApi = WXAPIFactory.createWXAPI(this@initSDK, "YOUR_WECHAT_APP_ID")
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")
      }
    }
  }
}

/**
 * Asks for both storage permissions at once; the result is ignored, so nothing waits on the user's
 * choice.
 */
internal fun MyBaseActivity.requestReadWritePermission() {
  PermissionX.init(this)
    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    .request { _, _, _ ->
    }
}
