/*
 * Keeps a small pool of preconfigured X5 WebViews that already have the bundled asset page
 * loading, so a screen can take one without waiting for setup. preload schedules a single creation
 * for when the main looper is idle. getWebView pops a pooled view or builds a fresh one, and
 * recycleWeb puts a view back. Every view it creates answers token-refresh requests from native
 * storage: it refreshes the login when needed and writes the stored login into the page's
 * localStorage through setToken.
 */
package com.zalrevik.smart.util

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Looper
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.king.zxing.util.LogUtils
import com.orhanobut.hawk.Hawk
import com.zalrevik.smart.app.MyApplication
import com.zalrevik.smart.http.API_URL
import com.zalrevik.smart.http.credentials
import com.zalrevik.smart.http.refreshTokenPreRequest
import com.zalrevik.smart.http.model.LoginData
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.Calendar
import java.util.Stack
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class PreloadWebView {


    companion object {
        /**
         * Limits only what preload adds; recycleWeb pushes without checking it, so the pool can
         * grow beyond one.
         */
        private const val CACHED_WEBVIEW_MAX_NUM = 1

        /**
         * Lives in the companion, so the pool is shared process-wide and not tied to the lazily
         * built singleton.
         */
        private val mCachedWebViewStack: Stack<WebView>? =
            Stack<WebView>()

        @JvmStatic
        val instance: PreloadWebView by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PreloadWebView() }
    }

    var currentActivity: AppCompatActivity? = null

    /**
     * 预加载
     */
    fun preload() {
        Log.e("preload", "preload")
        // The idle handler runs on the looper of the calling thread, so preload must be called
        // from a thread with a looper, normally main. Returning false removes the handler after
        // its first idle run, so each call adds at most one view.
        Looper.myQueue().addIdleHandler {
            if (mCachedWebViewStack!!.size < CACHED_WEBVIEW_MAX_NUM) {
                mCachedWebViewStack.push(createWebView())
            }
            false
        }
    }


    val size: Int
        get() = mCachedWebViewStack!!.size


    /**
     * Returns a view to the pool for the next getWebView; the caller must detach it from its old
     * parent first.
     */
    fun recycleWeb(web: WebView) {
        LogUtils.e("push web")
        mCachedWebViewStack?.push(web)

    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun createWebView(): WebView {
        // From API 28, WebView data directories cannot be shared across processes, so a non-main
        // process gets its own suffix. Any failure, such as a WebView already created in this
        // process, is ignored.
        if (Build.VERSION.SDK_INT >= 28) {
            val processName = Application.getProcessName()
            if (!MyApplication.myApplication?.packageName.equals(processName) && MyApplication.myApplication?.packageName != processName) {
                try {
                    android.webkit.WebView.setDataDirectorySuffix(processName)
                } catch (e: Exception) {
                }
            }
        }
        // Built on the application context, so the pooled view does not hold on to any activity.
        val webView = WebView(MyApplication.myApplication)
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        webView.layoutParams = params
        val settings = webView.settings
        if (Build.VERSION.SDK_INT >= 21) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        settings.javaScriptEnabled = true
        //缓存
        settings.setAppCacheMaxSize(500L * 1024 * 1024)
        settings.setAppCachePath(MyApplication.myApplication?.cacheDir?.absolutePath)
        settings.databaseEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.defaultTextEncodingName = "utf-8"
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        //启动应用缓存
        settings.setAppCacheEnabled(true)
        //默认是加载网络模式
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.mediaPlaybackRequiresUserGesture = false
        settings.domStorageEnabled = true;
        settings.allowFileAccess = true
        settings.allowContentAccess = true
        @Suppress("DEPRECATION") settings.databasePath =
            "/data/data/" + MyApplication.myApplication?.packageName + "/databases/"
        settings.setAllowFileAccessFromFileURLs(true)
        settings.setAllowUniversalAccessFromFileURLs(true)
        //取消滚动条
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView.isHorizontalScrollBarEnabled = false
        webView.isVerticalScrollBarEnabled = false
        // API 19 and above renders with hardware layers and loads images automatically; older
        // versions use software rendering and do not load images automatically.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            settings.loadsImagesAutomatically = true
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            settings.loadsImagesAutomatically = false
        }

        webView.webViewClient = object : WebViewClient() {

            // Runs on the WebView's background thread, which is why the blocking refresh below
            // does not stall the UI.
            override fun shouldInterceptRequest(view: WebView?, url: String): WebResourceResponse? {
                if (url.contains(API_URL.URL.REFRESH_TOKEN_URL)) {
                    val loginData: LoginData? = Hawk.get("login_info", null)
                    try {


                        Log.e(
                            "refresh",
                            "refresh  " + (loginData == null) + "  " + (loginData != null && (Calendar.getInstance().timeInMillis - loginData!!.login_time!! <= loginData!!.expires_in * 1000 - 5 * 60 * 1000)).not()
                        )

                        // Refresh the token when it is missing or expires within five minutes
                        if (loginData == null || ((Calendar.getInstance().timeInMillis - loginData!!.login_time!! <= loginData!!.expires_in * 1000 - 5 * 60 * 1000)).not()

                        ) {
                            // runBlocking holds this request until refreshTokenPreRequest returns,
                            // so the response built below reads the refreshed login. A successful
                            // refresh also pushes the token into the page on the main thread.
                            runBlocking {
                                refreshTokenPreRequest(credentials, MyApplication.myApplication!!) {
                                    if (it) {
                                        MainScope().launch {
                                            setToken(webView)
                                        }
                                    }
                                }
                            }
                        }
                        // The page receives the stored login's toString() text, not Gson JSON. If
                        // nothing is stored, the body is the text "null".
                        val inputStream: InputStream = ByteArrayInputStream(
                            Hawk.get<LoginData?>("login_info", null).toString().toByteArray()
                        )
                        return WebResourceResponse("text/json", "UTF-8", inputStream)
                    } catch (e: Exception) {
                        runBlocking {
                            refreshTokenPreRequest(credentials, MyApplication.myApplication!!) {
                                if (it) {
                                    MainScope().launch {
                                        setToken(webView)
                                    }
                                }
                            }
                        }
                        val inputStream: InputStream = ByteArrayInputStream(
                            Hawk.get<LoginData?>("login_info", null).toString().toByteArray()
                        )
                        return WebResourceResponse("text/json", "UTF-8", inputStream)
                    }


                }
                // Null lets every other request load normally.
                return null
            }
        }

        // Starts loading the bundled page at creation, so a pooled view is already warm when it is
        // handed out.
        webView.loadUrl("file:///android_asset/dist/index.html")
        return webView
    }

    fun setToken(web: WebView) {
        // Does nothing when no login is stored.
        val loginPo: LoginData = Hawk.get("login_info", null) ?: return
        LogUtils.e("setToken loginPo")
        val js =
            "window.localStorage.setItem('token','" + Gson().toJson(loginPo) + "');"
        val jsUrl =
            "javascript:(function(){ var localStorage = window.localStorage;localStorage.setItem('token','" + Gson().toJson(
                loginPo
            ) + "'); })();"
        // Launched on the main scope because WebView calls must happen on the UI thread; it is
        // safe to call from background callbacks.
        MainScope().launch {
            if (Build.VERSION.SDK_INT >= 19) {
                web?.evaluateJavascript(js, null)

            } else {

                web?.loadUrl(jsUrl)

            }
        }

    }

    /**
     * Prefers a pooled view and only builds one when the pool is empty, which costs a full setup
     * and page load on the calling thread.
     */
    fun getWebView(activity: Context): WebView {
        if (mCachedWebViewStack == null||mCachedWebViewStack.isEmpty()) {
            LogUtils.e("createWebView()")
            return createWebView()
        }
        val webView = mCachedWebViewStack.pop()
        return webView
    }

    interface Lis {
        fun onPageFinished()
    }

}
