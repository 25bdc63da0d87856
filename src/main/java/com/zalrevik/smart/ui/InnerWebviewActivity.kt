package com.zalrevik.smart.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.blankj.utilcode.util.LogUtils
import com.orhanobut.hawk.Hawk
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.base.handleException
import com.zalrevik.smart.http.ApiService
import com.zalrevik.smart.http.model.LoginData
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_web_view.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class InnerWebviewActivity : MyBaseActivity() {

    @Inject
    lateinit var apiService: ApiService

    companion object {

        /**
         * Values for the "type" extra read in onCreate; type_html_Text has no branch of its own,
         * so it and any other value, including the -1 default when the extra is absent, take the
         * raw-HTML branch.
         */
        const val type_link = 0
        const val type_htmlId = 1
        const val type_html_Text = 2

        @JvmStatic
        fun open(context: Context, htmlId: String, type: Int, from: OPEN_INNERFORM = OPEN_INNERFORM.Splash) {

            Intent(
                context,
                InnerWebviewActivity::class.java
            ).apply {
                putExtra("htmlId", htmlId)
                putExtra("type", type)
                putExtra("from", from)
                // A push opened from the notification starts it from the receiver, outside any task.
                if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.run {
                context.startActivity(this)
            }
        }
    }


    var isFirst = true

    init {
        // Runs during construction, so apiService is filled before onCreate and getHtmlText can
        // use it.
        activityComponent.inject(this)
    }

    /**
     * Holds the fullscreen view from onShowCustomView until onHideCustomView removes it; null
     * means nothing is shown fullscreen.
     */
    var customView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_web_view)


        window.setFormat(PixelFormat.TRANSLUCENT)


        // Remote debugging is on only when the FLAG_DEBUGGABLE bit is set in the app's flags, so
        // only debuggable builds expose the page to devtools.
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)


        val web_info = web_view.settings
        // 启用js功能
        web_info.javaScriptEnabled = true


        // 启用localStorage 和 essionStorage
        web_info.domStorageEnabled = true
        // 设置缓存
        web_info.setAppCacheMaxSize((1024 * 1024 * 15).toLong())
        // 设置缓存路径
        web_info.setAppCachePath(application.cacheDir.absolutePath)
        // 开启 database storage API 功能
        web_info.databaseEnabled = true

        //放大缩小
        web_info.loadWithOverviewMode = true
        web_info.useWideViewPort = true
        //设置编码
        web_info.defaultTextEncodingName = "utf-8"
        //自动加载图片
        web_info.loadsImagesAutomatically = true
        // Zoom is off, so pages are fitted by the wide-viewport and overview settings above and
        // cannot be pinched larger.
        web_info.setSupportZoom(false)
        web_info.builtInZoomControls = false

        web_info.run {
            //缓存
            setAppCacheEnabled(true)
            //DOM Storage
            domStorageEnabled = true
            //开启文件权限
            allowFileAccess = true
            allowContentAccess = true
            setAllowFileAccessFromFileURLs(false)
            setAllowUniversalAccessFromFileURLs(false)
        }


        //设置滚动条和滚动相关
        web_view.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        web_view.isHorizontalScrollBarEnabled = false//水平不显示
        web_view.isVerticalScrollBarEnabled = false //垂直不显示


        web_view.webViewClient = object : WebViewClient() {


            // 微信、支付宝链接交给外部应用打开
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                LogUtils.e("shouldOverrideUrlLoading $url ")
                url?.let {
                    LogUtils.e(" ${it} ")
                    try {
                        // Only these two schemes are caught; every other URL falls through to
                        // super. If no app can handle the intent, startActivity throws, and
                        // returning false lets the WebView handle the URL itself.
                        if (it.startsWith("weixin://") ||
                            it.startsWith("alipays://")
                        ) {
                            startActivity(Intent("android.intent.action.VIEW", Uri.parse(it)))
                            return true
                        }
                    } catch (e: Exception) {
                        return false
                    }

                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                val loginData = Hawk.get<LoginData>("login_info")
            }
        }


        web_view.webChromeClient = object : WebChromeClient() {


            fun openFileChooser(valueCallback: ValueCallback<Uri>) {
                uploadMessage = valueCallback
            }


            // WebChromeClient的onShowCustomView方法全屏播放;

            override fun onShowCustomView(view: View?, callback: IX5WebChromeClient.CustomViewCallback?) {
                customView = view
                full_video.visibility = View.VISIBLE
                full_video.addView(customView)
                // The overlay is raised above web_view so the video covers the page.
                full_video.bringToFront()
                // 设置横屏
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                // 设置全屏
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                view!!.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                view.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }

            // WebChromeClient的onHideCustomView方法退出全屏播放；
            override fun onHideCustomView() {
                com.king.zxing.util.LogUtils.e("onHideCustomView")
                // Returns early when no fullscreen view was shown, so a stray hide call changes
                // nothing.
                customView ?: return

                full_video.removeView(customView)
                full_video.visibility = View.GONE
                // Lets the system choose the orientation again after the forced landscape.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }

        // -1 is the fallback when the extra is missing, which sends the value to the else branch.
        when (intent.getIntExtra("type", -1)) {


            type_htmlId -> {                intent.getStringExtra("htmlId")?.let { getHtmlText(it) }
            }

            type_link -> {
                web_view.loadUrl(intent.getStringExtra("htmlId"))
            }

            else -> {
                // The string is loaded as HTML itself, not as an address.
                intent.getStringExtra("htmlId")?.let {
                    web_view.loadData(it, "text/html", "UTF-8")
                }
            }
        }
    }


    /**
     * Fetches on GlobalScope's default dispatcher, then starts a second coroutine on Main because
     * the WebView must be touched on the UI thread. Any exception from the request goes to
     * handleException with the application context, and no HTML is loaded.
     */
    fun getHtmlText(id:String){


        GlobalScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            handleException(throwable, application)
        }) {

            val response = apiService.getHtml(id)

            val data = response.getAsJsonObject("data")
            GlobalScope.launch(Dispatchers.Main) {
                // Reads "htmlText" from the response's "data" object; if either one is missing,
                // the ?. chain passes null as the content.
                web_view.loadData(data?.get("htmlText")?.asString, "text/html", "utf-8")


            }



        }

    }

    /**
     * Set by openFileChooser in the WebChromeClient.
     */
    var uploadMessage: ValueCallback<Uri>? = null
    var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null

    override fun onBackPressed() {

        // back does not use its View argument; the decor view only meets the signature.
        back(window.decorView)
        return
    }

    override fun back(c: View) {
        if (intent.getSerializableExtra("from") == OPEN_INNERFORM.Splash) {
            if (loginFlag) {
                // This activity is not finished on this path, so it stays in the task under
                // WebViewActivity.
                WebViewActivity.open(this, "")
            } else {
                startActivity(Intent(this, LoginActivity::class.java).apply {
                    // Clearing the task means login starts with no earlier screens left to return
                    // to.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                })
                web_view.destroy()
                finish()
            }
        } else {
            // When called from onBackPressed this is already the main thread, so the block runs at
            // once.
            runOnUiThread {
                if (web_view.canGoBack()) {
                    // Goes back one page in the WebView's own history while one exists, and only
                    // leaves the screen once that history is empty.
                    web_view.goBack() // goBack()表示返回WebView的上一页面

                } else {
                    super.onBackPressed()
                }
            }
        }
    }
}
