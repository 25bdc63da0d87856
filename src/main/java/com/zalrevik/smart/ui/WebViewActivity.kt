/*
 * Hosts a Tencent X5 WebView that runs the bundled H5 app from the assets folder and connects it
 * to native features. onCreate attaches the view obtained through newWebView and exposes jsApi to
 * page scripts under the name "sumec". It installs clients that answer some requests from the
 * in-memory lastSaveDateMap or stored login data, start timed jobs when pages finish loading, and
 * route file-chooser requests through a dialog, PictureSelector and onActivityResult into the
 * pending uploadMessage and uploadMessageAboveL callbacks. The back key, the shop page's nav bar
 * and the token in localStorage are driven by calling page functions through evaluateJavascript.
 * Two nested adapters render advertisement images in banner and pager form.
 */
package com.zalrevik.smart.ui

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import cn.jpush.android.api.JPushInterface

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.kongzue.dialog.util.DialogSettings
import com.kongzue.dialog.v3.BottomMenu
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.tools.MediaUtils
import com.orhanobut.hawk.Hawk
import com.permissionx.guolindev.PermissionX
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.app.toast
import com.zalrevik.smart.base.BaseResponse
import com.zalrevik.smart.base.GlideEngine
import com.zalrevik.smart.base.getStatusBarHeight
import com.zalrevik.smart.base.getVideoContentUri
import com.zalrevik.smart.base.loginData
import com.zalrevik.smart.buz.DeviceBuz
import com.zalrevik.smart.buz.UserBuz
import com.zalrevik.smart.buz.util.CameraManager
import com.zalrevik.smart.buz.util.UriUtil
import com.zalrevik.smart.http.API_URL
import com.zalrevik.smart.http.model.AdDialogData
import com.zalrevik.smart.http.model.LoginData
import com.zalrevik.smart.service.KeepAliveService
import com.zalrevik.smart.util.PreloadWebView
import com.zalrevik.smart.view.BottomTwoItemShowDialog
import com.zalrevik.smart.view.UnbindDialogFragment
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.umeng.socialize.UMShareAPI
import com.youth.banner.adapter.BannerAdapter

import java.io.ByteArrayInputStream
import java.io.File
import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Most fields here are plain mutable state shared between callbacks that run at different times:
 * WebView client callbacks, activity results, permission results and coroutines.
 */
class WebViewActivity : MyBaseActivity() {

    /**
     * Runs during construction, before onCreate. Injection has to come first because jsApi1 is
     * lateinit, and reading it earlier would throw UninitializedPropertyAccessException. jsApi is
     * then pointed at the injected instance.
     */
    init {
        activityComponent.inject(this)
        jsApi = jsApi1
    }

    @Inject
    lateinit var userBuz: UserBuz

    @Inject
    lateinit var deviceBuz: DeviceBuz

    @Inject
    lateinit var jsApi1: JSApi

    /**
     * Built once in showPhotoDialog and reused afterwards; only its item labels change between
     * shows.
     */
    var photoDialog: BottomTwoItemShowDialog? = null
    var noPermissionDialog: BottomTwoItemShowDialog? = null

    /**
     * Counts shop page loads finished in onPageFinished. While it stays at 2 or below, a pending
     * shop click is replayed.
     */
    var finishCount = 0

    /**
     * Single-file chooser callback. uploadMessageAboveL is the array form that onShowFileChooser
     * fills. Both are answered with null on cancel or permission denial, and
     * onActivityResultAboveL clears the array callback after answering it.
     */
    var uploadMessage: ValueCallback<Uri>? = null
    var uploadMessageAboveL: ValueCallback<Array<Uri?>>? = null

    /**
     * Set to true by setSaveImage.
     */
    var isBigImgShow = false
    /**
     * Running total of images already picked. openSelector limits the next gallery pick to 9 minus
     * this value, so 3 already picked leaves room for 6.
     */
    var selectCount = 0
    /**
     * Chooses between image and video for the selector mime type, the dialog's second label, the
     * camera file type and the result branch in openSelector.
     */
    var isImageChoose = true
    /**
     * Set in onDestroy from the result of initWebStoreHome(): true when the page returned JSON
     * null.
     */
    var isFirst = true
    /**
     * View handed over by onShowCustomView for full-screen playback. onHideCustomView does nothing
     * while it is null.
     */
    var customView: View? = null
    var needShowDestroyToast = true
    /**
     * onKeyDown compares these entries with evaluateJavascript results, which arrive JSON-encoded.
     * That is why the page path is stored with its surrounding quotes.
     */
    var shopIndexList = arrayOf("\"pages/goods_cate/goods_cate\"")
    /**
     * Consumed in onResume: each flag shows its dialog once and then flips back to false.
     */
    var showUnbindFlag = false
    var showBindFlag = false
    /**
     * Status bar height last read by setToken. Zero leaves statusBarHeight out of localStorage.
     */
    var height = 0
    private var userImageUri: Uri? = null

    /**
     * Root URLs of the four tabs. onKeyDown does not step back through WebView history from these
     * pages, and index 2 (the shop root) gets its own handling.
     */
    val arrs: Array<String> by lazy {
        arrayOf(
            "file:///android_asset/dist/index.html#/home",
            "file:///android_asset/dist/index.html#/jiafu",
            "file:///android_asset/dist/index.html#/shop",
            "file:///android_asset/dist/index.html#/user"
        )
    }

    /**
     * Opens PictureSelector on the gallery or the camera depending on isFromAlbum, for images or
     * video depending on isImageChoose. When isAvatarChoose is false, the multi-pick branch runs
     * and returns. Otherwise a single image is picked and cropped to a 1:1 circle. Every branch
     * ends by answering uploadMessage and uploadMessageAboveL, either with content URIs of copies
     * under DCIM/<app name> or with null on cancel.
     */
    fun openSelector(isFromAlbum: Boolean) {
        val pictureSelectionModel: PictureSelectionModel =
            if (isFromAlbum) {
                PictureSelector.create(this).openGallery(
                    if (isImageChoose) {
                        PictureMimeType.ofImage()
                    } else {
                        PictureMimeType.ofVideo()
                    }
                )
            } else {
                PictureSelector.create(this).openCamera(
                    if (isImageChoose) {
                        PictureMimeType.ofImage()
                    } else {
                        PictureMimeType.ofVideo()
                    }
                )
            }
        // Regular upload branch. Video picks are limited to one item.
        if (!isAvatarChoose) {
            pictureSelectionModel.imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(
                    if (isImageChoose) {
                        9 - selectCount
                    } else {
                        1
                    }
                )
                .minimumCompressSize(512)
                .videoMaxSecond(300) // 显示多少秒以内的视频or音频也可适用
                .isCompress(true)
                .bindCustomChooseLimitListener { _, content ->
                    toast(msg = content)
                }
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        LogUtils.e(result)
                        // Video branch. Each item's target path reuses its file name with any
                        // existing jfCrop_ prefix removed, so re-picking a crop does not give
                        // jfCrop_jfCrop_ names. compressSelectedVideo receives the list and index.
                        // Only when it throws does this loop answer the callbacks itself, using a
                        // content URI of the item's original path.
                        if (!isImageChoose) {
                            result?.apply {
                                val results: Array<Uri?> = arrayOfNulls(this.size)
                                for (i in this.indices) {
                                    cutPath = "${
                                        PathUtils.getExternalDcimPath()
                                    }/${getString(R.string.app_name)}/jfCrop_${
                                        FileUtils.getFileName(this[i]?.realPath!!).replace("jfCrop_", "")
                                    }"
                                    try {
                                        compressSelectedVideo(this@WebViewActivity, this, i)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        results[i] = getVideoContentUri(
                                            this@WebViewActivity,
                                            this[i]?.path!!
                                        )
                                        if (uploadMessage != null) uploadMessage?.onReceiveValue(
                                            getVideoContentUri(
                                                this@WebViewActivity,
                                                this[i]?.path!!
                                            )
                                        )
                                        uploadMessageAboveL?.onReceiveValue(results)
                                    }
                                }
                            }
                        } else {
                            result?.apply {
                                // Counted before the loop, so the next openSelector call lowers
                                // maxSelectNum by this batch's size.
                                selectCount += result.size
                                val results: Array<Uri?> = arrayOfNulls(this.size)
                                for (i in this.indices) {
                                    val saveName = "${PathUtils.getExternalDcimPath()}/${
                                        getString(R.string.app_name)
                                    }/${this[i]?.fileName}"
                                    FileUtils.copy(this[i]?.compressPath, saveName)
                                    // Width and height are measured from the compressed file and
                                    // stored on the item. The rescale step below derives its
                                    // target height from them.
                                    this[i].width = MediaUtils.getImageSize(this[i]?.compressPath).width
                                    this[i].height = MediaUtils.getImageSize(this[i]?.compressPath).height
                                    LogUtils.e("开启压缩?${this[i].size > 500 * 1000}")
                                    // Items whose size exceeds 500,000 bytes are rescaled to 1280
                                    // px wide, keeping the aspect ratio. For example, a 2560×1920
                                    // image gives imageScale 2.0 and targetHeight 960, and is
                                    // saved back over the copy as a 1280×960 JPEG. Smaller items
                                    // are passed on as copied.
                                    if (this[i].size > 500 * 1000) {
                                        //图片压缩
                                        var imageScale = this[i].width / 1280f
                                        var targetHeight = this[i].height / imageScale
                                        ImageUtils.save(
                                            ImageUtils.compressByScale(
                                                BitmapFactory.decodeFile(saveName),
                                                1280,
                                                targetHeight.toInt()
                                            ),
                                            saveName,
                                            Bitmap.CompressFormat.JPEG
                                        )
                                    }
                                    // Each image goes to the single-file callback as soon as it is
                                    // ready. The array callback receives all URIs together after
                                    // the loop.
                                    uploadMessage?.onReceiveValue(
                                        UriUtil.getImageContentUri(
                                            this@WebViewActivity,
                                            saveName
                                        )
                                    )
                                    results[i] =
                                        UriUtil.getImageContentUri(this@WebViewActivity, saveName)
                                }
                                // The array callback is called once per pick with the whole batch.
                                // An exception thrown from it is printed and swallowed.
                                try {
                                    uploadMessageAboveL?.onReceiveValue(results)
                                } catch (throwable: Exception) {
                                    throwable.printStackTrace()
                                }

                            }
                        }
                    }

                    // Cancelling answers both callbacks with null, which completes the page's
                    // chooser request.
                    override fun onCancel() {
                        uploadMessage?.onReceiveValue(null)
                        uploadMessageAboveL?.onReceiveValue(null)
                    }
                })
            return
        }
        // 头像
        pictureSelectionModel
            .selectionMode(PictureConfig.SINGLE)
            .isEnableCrop(true)
            .circleDimmedLayer(true)
            .imageEngine(GlideEngine.createGlideEngine())
            .rotateEnabled(false)
            .showCropFrame(false)
            .showCropGrid(false)
            .withAspectRatio(1, 1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    result?.apply {
                        val results: Array<Uri?> = arrayOfNulls(this.size)
                        for (i in this.indices) {
                            cutPath =
                                "${PathUtils.getExternalDcimPath()}/${getString(R.string.app_name)}/jfCrop_${System.currentTimeMillis()}${
                                    this[i]?.fileName
                                }"
                            FileUtils.copy(this[i]?.cutPath, cutPath)
                            LogUtils.e("$results $uploadMessage $uploadMessageAboveL")
                            uploadMessage?.onReceiveValue(UriUtil.getImageContentUri(applicationContext, cutPath))
                            results[i] = UriUtil.getImageContentUri(applicationContext, cutPath)
                        }
                        // The array callback gets all cropped URIs once, after the loop. The
                        // single-file callback is called once per file inside it.
                        uploadMessageAboveL?.onReceiveValue(results)
                    }
                }

                override fun onCancel() {
                    uploadMessage?.onReceiveValue(null)
                    uploadMessageAboveL?.onReceiveValue(null)
                }
            })
    }

    var startCropPhoto = false  // 用于从相册选择时是否点击了裁剪

    /**
     * Order matters here. The container is emptied, the WebView is attached and given the bridge,
     * clients are installed, and the token is written before reload. Finally the launch intent is
     * processed like a new one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The JPush registration ID is stored in androidId before any page loads.
        androidId = JPushInterface.getRegistrationID(this)
        setContentView(R.layout.activity_web_view_main)
        initView()
        isOnCreate = true
        findViewById<RelativeLayout>(R.id.web_view_rl).removeAllViews()
        // mWebViw may already hold a view that newWebView prepared in an earlier onDestroy. A new
        // view is fetched only when it is null.
        if (mWebViw == null) {
            newWebView()
        }
        // The bridge is registered under "sumec" before the view enters the layout.
        // jsApi.init(this) runs afterwards.
        mWebViw?.addJavascriptInterface(jsApi, "sumec")
        findViewById<RelativeLayout>(R.id.web_view_rl).addView(mWebViw)
        jsApi.init(this)
        window.setFormat(PixelFormat.TRANSLUCENT)
        mWebViw?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(p0: WebView?, url: String?): Boolean {
                LogUtils.e("shouldOverrideUrlLoading $url ")
                url?.run {
                    LogUtils.e(" $this ")
                    try {
                        if (this.startsWith("weixin://") || this.startsWith("alipays://")) {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(this)
                                )
                            )
                            return true
                        }
                    } catch (e: Exception) {
                        return false
                    }
                }
                return super.shouldOverrideUrlLoading(p0, url)
            }

            // Per-request hook with three jobs. The first site_config request starts the shop
            // nav-bar polling. amapuri requests are passed to jsApi.jumpToGaode. URLs under any
            // needRequestNewMap key may be answered from lastSaveDateMap, the device-list call or
            // the stored login data instead of proceeding normally.
            override fun shouldInterceptRequest(
                view: WebView?,
                url: String?
            ): WebResourceResponse? {
                // If either argument is null, the request is left untouched.
                if (view == null || url == null) return null
                // isBottomDismiss makes this a one-time start. The runnable first runs 500 ms
                // later and then reposts itself every 200 ms until onDestroy removes it.
                if (url.contains("site_config")) {
                    if (!isBottomDismiss) {
                        handle.postDelayed(runnable, 500L)
                        isBottomDismiss = true
                    }
                } else if (url.contains("amapuri")) {
                    jsApi.jumpToGaode(url)
                }

                // forEach is inline, so each return inside it leaves shouldInterceptRequest with
                // that response. Keys are matched as URL prefixes, but the cache lookups below use
                // the full url. A cached body is therefore served only when lastSaveDateMap holds
                // that exact url and needRequestNewMap does not map that exact url to true.
                needRequestNewMap.keys.forEach { needUrl ->
                    if (url.startsWith(needUrl)) {
                        if (lastSaveDateMap[url] != null && needRequestNewMap[url] != true) {
                            LogUtils.e("web debug ------找到了 $url 请求 直接返回")
                            return WebResourceResponse(
                                "text/json",
                                "UTF-8",
                                lastSaveDateMap[url]?.toByteArray().let { v ->
                                    ByteArrayInputStream(v)
                                })
                        }

                        // runBlocking holds this callback until cacheDeviceResponse finishes, and
                        // then whatever lastSaveDateMap holds for the url is served. If an
                        // exception reaches the catch instead, the page gets a BaseResponse built
                        // from SUCCESS, null and an empty string.
                        if (url == API_URL.URL.GET_DEVICE_LIST_URL) {
                            try {
                                runBlocking(CoroutineExceptionHandler { _, throwable ->
                                    throwable.printStackTrace()
                                }) {
                                    cacheDeviceResponse(url)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                return WebResourceResponse(
                                    "text/json",
                                    "UTF-8",
                                    gson.toJson(BaseResponse(
                                        SUCCESS,
                                        null,
                                        ""
                                    )).toByteArray().let { v -> ByteArrayInputStream(v) })
                            }
                            return WebResourceResponse(
                                "text/json",
                                "UTF-8",
                                lastSaveDateMap[url]?.toByteArray().let { v ->
                                    ByteArrayInputStream(v)
                                })
                        } else if (url.contains(API_URL.URL.REFRESH_TOKEN_URL)) {
                            Log.e(
                                "refresh",
                                "refresh  ${loginData == null}  ${
                                    loginData?.let { data -> data.login_time?.let { loginTime ->
                                        (Calendar.getInstance().timeInMillis - loginTime) >
                                                (data.expires_in * 1000 - (5
                                            * 60 * 1000))
                                    } }
                                }"
                            )
                            // refreshToken runs in two cases: when no login_info is stored, or
                            // when more time has passed since login_time than expires_in seconds
                            // minus five minutes. With expires_in 7200, that is after 6,900,000 ms
                            // (115 minutes). The page then receives login_info as read after the
                            // refresh.
                            Hawk.get<LoginData>("login_info", null)?.apply {
                                if (Calendar.getInstance().timeInMillis - this.login_time!!
                                    > (this.expires_in * 1000 - (5 * 60 * 1000))
                                )
                                    runBlocking {
                                        refreshToken()
                                    }
                            } ?: kotlin.run {
                                runBlocking {
                                    refreshToken()
                                }
                            }
                            // With nothing stored, Hawk returns null, and toString turns it into
                            // the text "null".
                            return WebResourceResponse(
                                "text/json",
                                "UTF-8",
                                Hawk.get<Any>("login_info", null).toString()
                                    .toByteArray().let { v ->
                                        ByteArrayInputStream(v)
                                    })
                        }
                    }
                }
                return super.shouldInterceptRequest(view, url)
            }

            // After each page load, four things happen. The notice dialogs are launched at most
            // once per activity. The points job is started or stopped depending on whether the
            // jiafu tab is showing. The token is pushed into localStorage. A pending shop-tab
            // click is replayed.
            override fun onPageFinished(view: WebView?, url: String?) {
                val isJiaFuPage = url?.contains("dist/index.html#/jiafu") == true
                // Detail pages opened from an intent (isFromBrowser) never trigger the notice
                // dialogs.
                if (!isFromBrowser && !activityDialogShowed && isJiaFuPage) {
                    activityDialogShowed = true
                    GlobalScope.launch(CoroutineExceptionHandler { _, throwable ->
                        throwable.printStackTrace()
                    }) {
                        showNoticeDialogs()
                    }
                }
                LogUtils.e("积分任务条件判断: $pointsJob $url ${Hawk.get("LAST_POINTS_TIME", 0).toString()}")
                // The points loop starts only on the jiafu page, only when no job is running, and
                // only when LAST_POINTS_TIME is not today. Each round calls delayAndBrowseRewards
                // and then waits five minutes, for at most 10,001 rounds. invokeOnCompletion
                // clears pointsJob when the job ends or is cancelled, so a later load can start it
                // again.
                if (pointsJob == null && isJiaFuPage) {
                    val lastTime = Hawk.get("LAST_POINTS_TIME", 0L)
                    if (!TimeUtils.isToday(lastTime)) {
                        "开启积分任务".apply {
                            LogUtils.e(this)
                        }
                        val job =
                            GlobalScope.launch(CoroutineExceptionHandler { _, throwable ->
                                throwable.printStackTrace()
                            }) {
                                for (i in 0..10000) {
                                    delayAndBrowseRewards()
                                    delay(5 * 60 * 1000L)
                                }
                            }

                        job.invokeOnCompletion { pointsJob = null }
                        pointsJob = job
                    }
                }
                // Finishing any other page cancels the loop, so it runs only while the jiafu tab
                // was the last page to finish loading.
                if (pointsJob != null && !isJiaFuPage) {
                    pointsJob?.cancel()
                    pointsJob = null
                }
                setToken()
                url?.apply {
                    // While isShopClick is set and the loaded page is not the shop, the shop tab
                    // is clicked through jsClickShop two seconds later. Once a shop URL finishes,
                    // finishCount rises and the pending click is cleared. After finishCount passes
                    // 2, no further replays happen.
                    if (isShopClick && !this.contains("shop") && finishCount <= 2) {
                        MainScope().launch {
                            delay(2000)
                            mWebViw?.evaluateJavascript(jsClickShop) {}
                        }
                    } else if (this.contains("shop")) {
                        finishCount++
                        isShopClick = false
                    }
                }
                super.onPageFinished(view, url)
            }
        }
        mWebViw?.webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(
                p0: WebView?,
                p1: Boolean,
                p2: Boolean,
                p3: Message?
            ): Boolean {
                LogUtils.e("onCreateWindow ${p0?.url}")
                return super.onCreateWindow(p0, p1, p2, p3)
            }

            // Undoes onShowCustomView: removes the video view, hides the full_video container,
            // returns to portrait and clears the full-screen flag. Without a customView there is
            // nothing to undo.
            override fun onHideCustomView() {
                LogUtils.e("onHideCustomView")
                customView ?: return// 不是全屏播放状态
                findViewById<FrameLayout>(R.id.full_video).removeView(customView)
                findViewById<FrameLayout>(R.id.full_video).visibility = View.GONE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }

            // Full-screen video from the page is shown by putting the supplied view into
            // full_video, raising that container above the rest and setting the window
            // full-screen. view must be non-null here, or the !! throws.
            override fun onShowCustomView(view: View?, p1: IX5WebChromeClient.CustomViewCallback?) {
                customView = view
                findViewById<FrameLayout>(R.id.full_video).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.full_video).addView(customView)
                findViewById<FrameLayout>(R.id.full_video).bringToFront()
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                view!!.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE
                view.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }

            // Returning true tells the WebView that the app will answer filePathCallback. The
            // callback is kept in uploadMessageAboveL and answered later by openSelector,
            // onActivityResultAboveL, the dialog's cancel path or a permission denial.
            // fileChooserParams must be non-null because of the !!.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri?>>,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                LogUtils.e(fileChooserParams!!.mode.toString())
                uploadMessageAboveL = filePathCallback
                showPhotoDialog()
                return true
            }
        }

        // The call is static, so it switches off remote content debugging for every WebView in the
        // process.
        WebView.setWebContentsDebuggingEnabled(false)
        // Runs before reload so the reloaded page can read the token and status bar height from
        // localStorage.
        setToken()
        mWebViw?.reload()
        findViewById<RelativeLayout>(R.id.web_view_rl).visibility = View.VISIBLE
        // The launch intent goes through the same handling as later intents, so an id or startFrom
        // extra opens its page at startup.
        onNewIntent(intent)
    }

    /**
     * The page's initWebStoreHome() result reaches isFirst only if its callback runs. The polling
     * runnable is removed before the view is destroyed. A fresh view from PreloadWebView goes into
     * mWebViw straight away, and jsApi is released last.
     */
    override fun onDestroy() {
        val data = Hawk.get<LoginData>("login_info", null)
        mWebViw?.evaluateJavascript("initWebStoreHome();") {
            isFirst = it == "null"
        }
        handle.removeCallbacks(runnable)
        mWebViw?.destroy()
        mWebViw = null
        newWebView()
        findViewById<RelativeLayout>(R.id.web_view_rl).removeAllViews()
        LogUtils.e("WebActivity destroy")
        jsApi.destroy()
        super.onDestroy()
    }

    /**
     * Back key handling returns true at once and decides asynchronously. A detail page opened from
     * an intent goes back to the app's index page. Otherwise the page's OnBackPress() is asked
     * first, and any result other than "false" means the page handled it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFromBrowser) {
                isFromBrowser = false
                mWebViw?.loadUrl("file:///android_asset/dist/index.html")
                return true
            }
            mWebViw?.evaluateJavascript("OnBackPress();") { backResult ->
                if (backResult != "false") {
                    LogUtils.e("$backResult 不做处理")
                } else {
                    LogUtils.e(
                        "${mWebViw?.url == "file:///android_asset/dist/index.html#/post?from=myJiafu&postType=image"} ${mWebViw?.canGoBack()} ${mWebViw?.url}"
                    )
                    // On a non-root page the WebView steps back in history and, if a video page
                    // was current, reapplies immersionBar. On the shop root the shop's inner page
                    // decides. On any other root the double-press helper runs.
                    if (mWebViw?.canGoBack() == true) {
                        if (!arrs.contains(mWebViw?.url)) {
                            mWebViw?.goBack()
                            if (currentPageInVideo) {
                                currentPageInVideo = false
                                immersionBar()
                            }
                            return@evaluateJavascript
                        }
                        if (mWebViw?.url == arrs[2]) {
                            // 商城页内先在商城内部回退
                            mWebViw?.evaluateJavascript("getCurrentShopPage();") { shopPage ->
                                LogUtils.e(shopPage.toString())
                                // On an inner shop page that is neither an index page nor in
                                // shopIndexList, the WebView goes back, re-reads the page, and
                                // shows the nav bar again if checkShowWeb accepts it. For example,
                                // a result of "\"pages/goods_cate/goods_cate\"" matches
                                // shopIndexList and falls to the double-press helper instead.
                                if (!checkIndex(shopPage) && !shopIndexList.contains(shopPage)) {
                                    LogUtils.e(" goBack ${checkShowWeb(shopPage)} $shopPage")
                                    mWebViw?.goBack()
                                    mWebViw?.evaluateJavascript("getCurrentShopPage();") { currentPage ->
                                        LogUtils.e(currentPage.toString())
                                        if (checkShowWeb(currentPage)) {
                                            runOnUiThread {
                                                mWebViw?.loadUrl(javascriptShow)
                                            }
                                        }
                                    }
                                } else {
                                    // back2HomeFriendly shows back_again through show() on the
                                    // first press and acts on a second press within 1000 ms.
                                    ClickUtils.back2HomeFriendly(
                                        resources.getString(R.string.back_again),
                                        1000L,
                                        object : ClickUtils.Back2HomeFriendlyListener {
                                            override fun show(text: CharSequence?, duration: Long) {
                                                ToastUtils.showShort(text)
                                            }

                                            override fun dismiss() {}
                                        })
                                }
                            }
                            return@evaluateJavascript
                        }
                    }
                    // Same double-press handling for tab roots other than the shop, and for pages
                    // with no history.
                    ClickUtils.back2HomeFriendly(
                        resources.getString(R.string.back_again),
                        1000L,
                        object : ClickUtils.Back2HomeFriendlyListener {
                            override fun show(text: CharSequence?, duration: Long) {
                                ToastUtils.showShort(text)
                            }

                            override fun dismiss() {}
                        })
                }
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Matches only the home path. checkIndex accepts it too, along with the user and index pages.
     */
    fun checkCurrentWeb(url: String): Boolean {
        return url.contains("pages/index/home")
    }

    fun checkIndex(url: String): Boolean {
        return url.contains("pages/index/home")
                || url.contains("pages/user/index")
                || url.contains("pages/index/index")
    }

    /**
     * Substring match against three API paths.
     */
    private fun checkDismiss(it: String): Boolean {
        return it.contains("api/v2/user/service/record")
                || it.contains("api/order/")
                || it.contains("api/user/member/card/index")
    }

    /**
     * && binds tighter than ||, so "pages/users/" counts only when the url contains none of
     * user_address, user_address_list or order_confirm. Each other path matches on its own. For
     * example, "pages/users/order_confirm" gives false and "pages/users/setting" gives true.
     */
    private fun checkShowWeb(url: String): Boolean {
        return url.contains("pages/index/home")
                || url.contains("pages/goods_list/index")
                || url.contains("pages/index/index")
                || url.contains("pages/customer_list/chat")
                || url.contains("pages/users/")
                && !url.contains("user_address")
                && !url.contains("user_address_list")
                && !url.contains("order_confirm")
                || url.contains("pages/user/index")
    }

    /**
     * Builds the two-item dialog once. The first item is the album, passed on as isFromAlbum, and
     * is opened after the storage permission is granted. Cancelling the dialog replays an activity
     * result with code 120 and RESULT_CANCELED. That result reaches onActivityResultAboveL, which
     * answers the pending array callback with null and clears it.
     */
    private fun showPhotoDialog() {
        if (photoDialog == null) {
            photoDialog = BottomTwoItemShowDialog(this)
            photoDialog?.twoitemClickListener = (object : BottomTwoItemShowDialog.TwoItemClickListener {
                override fun onClick(isFromFirst: Boolean) {
                    LogUtils.e(isFromFirst)
                    PermissionX.isGranted(this@WebViewActivity, WRITE_EXTERNAL_STORAGE)
                    if (PermissionX.isGranted(this@WebViewActivity, WRITE_EXTERNAL_STORAGE)) {
                        openImageChooserActivity(isFromFirst)
                    } else {
                        PermissionX.init(this@WebViewActivity)
                            .permissions(WRITE_EXTERNAL_STORAGE)
                            .request { allGranted, _, _ ->
                                if (allGranted) {
                                    openImageChooserActivity(isFromFirst)
                                }
                            }
                    }
                }
            })
            photoDialog?.setOnCancelListener {
                LogUtils.e("cancel photoDialog")
                onActivityResult(120, Activity.RESULT_CANCELED, Intent())
            }
        }
        // The second label follows isImageChoose, so both labels are set on every show even though
        // the dialog is reused.
        photoDialog?.setContent_1_2(
            getString(R.string.from_album), getString(
                if (isImageChoose) {
                    R.string.take_picture
                } else {
                    R.string.take_video
                }
            )
        )
        photoDialog?.show()
    }

    /**
     * Requests the permission through PermissionX. When it is granted, the selector opens.
     * Otherwise a toast is shown and both callbacks are answered with null.
     */
    fun openImageChooserActivity(isFromFirst: Boolean) {
        PermissionX.init(this)
            .permissions(WRITE_EXTERNAL_STORAGE)
            .request { allGranted, _, _ ->
                if (allGranted) {
                    openSelector(isFromFirst)
                } else {
                    ToastUtils.showShort("暂无读写权限")
                    uploadMessage?.onReceiveValue(null)
                    uploadMessageAboveL?.onReceiveValue(null)
                }
            }
    }

    var photoPath: Uri? = null

    /**
     * Camera capture into a new timestamped .jpg or .mp4 file under DCIM/<app name>. photoPath
     * keeps the file's FileProvider URI, which codes 4369 and 4372 fall back to in
     * onActivityResult. KeepAliveService is started here, and the end of onActivityResult stops
     * it.
     */
    private fun openTakeActivity() {
        ServiceUtils.startService(KeepAliveService::class.java)
        if (isImageChoose) {
            val imagePath = File(
                PathUtils.getExternalDcimPath() + "/" + getString(R.string.app_name),
                "${System.currentTimeMillis()}.jpg"
            )
            photoPath = FileProvider.getUriForFile(
                this,
                "com.zalrevik.smart.fileprovider",
                imagePath
            )
            CameraManager.takePhoto(imagePath.absolutePath, this)
        } else {
            val imagePath = File(
                PathUtils.getExternalDcimPath() + "/" + getString(R.string.app_name),
                "${System.currentTimeMillis()}.mp4"
            )
            photoPath = FileProvider.getUriForFile(
                this,
                "com.zalrevik.smart.fileprovider",
                imagePath
            )
            CameraManager.takeVideo(imagePath.absolutePath, this)
        }
    }

    /**
     * Crop destination path. openSelector and the crop branch below write it, and code 4371 reads
     * it.
     */
    var cutPath = ""
    /**
     * Dispatches by request code. Codes 120, 4370 and 4373 either start a 240×240 crop (when
     * startCropPhoto is set) or answer the file callbacks. Codes 4369 and 4372 answer them with
     * photoPath as a fallback. Codes 100, 2457 and 130 call into jsApi or the page. super,
     * UMShareAPI and stopping KeepAliveService run last, unless an earlier return leaves first.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        dismissDialog()
        LogUtils.e("onActivityResult " + requestCode + " " + resultCode + " " + data)
        // Code 4371 with RESULT_OK passes the crop path to jsApi.sendPicture2Cup.
        if (4371 == requestCode && resultCode == Activity.RESULT_OK) {
            LogUtils.e("cutPath $cutPath")
            jsApi.sendPicture2Cup(cutPath)
        }
        if (requestCode == 120 || requestCode == 4370 || requestCode == 4373) {
            // The crop source is the first clip item, or data.data when there is no clip data. The
            // destination is DCIM/<app name>/jfCrop_<millis><source name> with the extension
            // forced to .jpeg, so IMG_1.png becomes jfCrop_<millis>IMG_1.jpeg. These returns skip
            // the callbacks and the common tail. startCropPhoto is cleared only when no source URI
            // was found.
            if (startCropPhoto) {
                if (data != null) {
                    val clipData = data.clipData
                    if (clipData != null) {
                        cutPath =
                            "${PathUtils.getExternalDcimPath()}/${getString(R.string.app_name)}/jfCrop_${System.currentTimeMillis()}${
                                UriUtils.uri2File(clipData.getItemAt(0).uri).name
                            }"
                        if (!UriUtils.uri2File(clipData.getItemAt(0).uri).name.endsWith(".jpeg")) {
                            cutPath = cutPath.substring(0, cutPath.lastIndexOf(".")) + ".jpeg"
                        }
                        CameraManager.cropPhotoForAlbum(
                            clipData.getItemAt(0).uri,
                            cutPath, true, 240, 240, this
                        )
                        return
                    }
                }
                if (data != null && data.data != null) {
                    cutPath =
                        "${PathUtils.getExternalDcimPath()}/${getString(R.string.app_name)}/jfCrop_${System.currentTimeMillis()}${
                            UriUtils.uri2File(data.data).name
                        }"
                    if (!UriUtils.uri2File(data.data).name.endsWith(".jpeg")) {
                        cutPath = cutPath.substring(0, cutPath.lastIndexOf(".")) + ".jpeg"
                    }
                    CameraManager.cropPhotoForAlbum(
                        data.data,
                        cutPath, true, 240, 240, this
                    )
                    return
                }
                startCropPhoto = false
            }

            // With no pending callback, the method ends here, which also skips the common tail.
            if (uploadMessage == null && uploadMessageAboveL == null) return
            // result is used only by the single-file callback. The array callback builds its own
            // list in onActivityResultAboveL.
            val result =
                if (data == null || resultCode != Activity.RESULT_OK) null else data.data
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data)
            } else if (uploadMessage != null) {
                uploadMessage?.onReceiveValue(result)
                uploadMessage = null
            }
        }
        if (requestCode == 100)
            jsApi.requestAdCode()
        if (requestCode == 4369 || requestCode == 4372) {
            if (uploadMessage == null && uploadMessageAboveL == null) return
            var result = if (data == null || resultCode != Activity.RESULT_OK) null else data.data
            // On success with a photoPath, the media scanner is told about the captured file. A
            // result intent without data falls back to photoPath.
            if (resultCode == Activity.RESULT_OK && photoPath != null) {
                sendBroadcast(
                    Intent(
                        "android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                        photoPath
                    )
                )
            }
            if (result == null && photoPath != null)
                result = photoPath

            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data)
            } else if (uploadMessage != null) {
                uploadMessage?.onReceiveValue(result)
                uploadMessage = null
            }
        }

        //刷新
        if (requestCode == 2457) {
            // Code 2457 asks the page to refresh its scene list through getSceneList().
            mWebViw?.evaluateJavascript(
                "getSceneList()",
                null
            )
        }
        // Code 130 reports jsApi.isClosedJPush() to the page as a string under
        // switchJPushMessageResult.
        if (requestCode == 130) {
            jsApi.setResult(
                SUCCESS, "switchJPushMessageResult", "" + jsApi.isClosedJPush()
            )
        }
        super.onActivityResult(requestCode, resultCode, data)
        /** 注意：onActivityResult方法中添加友盟回调代码  */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        // Pairs with the service start in openTakeActivity.
        ServiceUtils.stopService(KeepAliveService::class.java)
    }

    // 将选择/拍摄结果回传给网页的多文件回调
    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Builds the array for uploadMessageAboveL from the first available source: all clip
        // items, then the single dataString, otherwise null. Two selected files, for example, give
        // an array of two URIs. For 4369 with RESULT_OK, photoPath replaces whatever was found.
        // The callback and photoPath are cleared afterwards, so the next chooser request starts
        // empty.
        if (requestCode != 120 && requestCode != 4369 && requestCode != 4372
            && requestCode != 4370 && requestCode != 4373) return
        if (uploadMessageAboveL == null) return
        var results: Array<Uri?>? = null
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                val dataString = intent.dataString
                val clipData = intent.clipData
                if (clipData != null) {
                    results = arrayOfNulls(clipData.itemCount)
                    for (i in 0 until clipData.itemCount) {
                        val item = clipData.getItemAt(i)
                        results[i] = item.uri
                    }
                }
                if (results == null && dataString != null) results = arrayOf(Uri.parse(dataString))
            }
        }
        if (4369 == requestCode && resultCode == Activity.RESULT_OK) {
            results = arrayOf(photoPath)
        }
        LogUtils.e("result $results")
        uploadMessageAboveL?.onReceiveValue(results)
        uploadMessageAboveL = null
        photoPath = null
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        LogUtils.e("super.onRestoreInstanceState")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the WebView's state into the bundle. onRestoreInstanceState only logs and does
        // not read it back.
        mWebViw?.saveState(outState)
    }
    /**
     * Set when an intent opens a detail page by id. While it is true, onPageFinished skips the
     * notice dialogs and onKeyDown returns to the index page.
     */
    var isFromBrowser = false
    /**
     * Handles the extras of a new or launch intent. An id of the form "<id>&&<fileCode>" opens a
     * detail page: "42&&video" loads jiafuDetailVideo with id=42, and any other code loads
     * jiafuDetailImage. An id without "&&" makes list[1] throw, which is caught, so nothing loads.
     * startFrom values JPush and JPush_device_share open the message and share pages, and
     * OPEN_ACTION.CHE_LIAN opens home.
     */
    override fun onNewIntent(intent: Intent?) {
        intent?.apply {
            LogUtils.e(
                "onNewIntent  ${this.getStringExtra("startFrom")}  ${
                    this.getStringExtra(
                        "id"
                    )
                }  ${this.data?.getQueryParameter("id")}  ${this.extras}"
            )
        }
        intent?.let {
            setIntent(it)
            it.getStringExtra("id")?.apply {
                try {
                    // The literal "null" and empty strings are ignored. open() passes an empty
                    // string by default.
                    if (this != "null" && !TextUtils.isEmpty(this)) {
                        val list = this.split("&&")
                        val id = list[0]
                        val fileCode = list[1]
                        isFromBrowser = true
                        mWebViw?.loadUrl(
                            "file:///android_asset/dist/index.html#/${
                                if (fileCode == "video")
                                    "jiafuDetailVideo"
                                else
                                    "jiafuDetailImage"
                            }?from=jiafu&isSecret&id=$id&from=jiafu&isEdit=true&isSecret&fileTypeCode=$fileCode&pictureUpload&pictureWidth&pictureHeight&jiafuUserId&realPublishId&realPublishAt&type=0&fileUrl="
                        )
                    }
                } catch (e: IndexOutOfBoundsException) {
                }
            }
            when (it.getStringExtra("startFrom")) {
                "JPush" -> {
                    mWebViw?.loadUrl("file:///android_asset/dist/index.html#/userMessage?from=%2Fuser")
                }
                "JPush_device_share" -> {
                    mWebViw?.loadUrl(
                        "file:///android_asset/dist/index.html#/share?from=user"
                    )
                }
            }
            if (it.getSerializableExtra("OPEN_ACTION") == OPEN_ACTION.CHE_LIAN) {
                mWebViw?.loadUrl("file:///android_asset/dist/index.html#/home")
            }
            // startFrom is blanked on the stored intent, so a later pass over the same intent does
            // not reopen the JPush page.
            it.putExtra("startFrom", "")
        }
        super.onNewIntent(intent)
    }

    /**
     * Rebinds jsApi to this activity and calls the page's startNetFlow. onPause calls closeNetFlow
     * to pair with it.
     */
    override fun onResume() {
        super.onResume()
        jsApi.activity = this
        jsApi.loadJsFunction("startNetFlow", ArrayList<Any>())

        // Each flag shows its dialog once, on the first resume after it was set.
        if (showUnbindFlag) {
            showUnbindFlag = !showUnbindFlag
            UnbindDialogFragment(supportFragmentManager).show()
        }
        if (showBindFlag) {
            showBindFlag = !showBindFlag
            UnbindDialogFragment(supportFragmentManager).setContentText("绑定成功").show()
        }

    }

    override fun onPause() {
        super.onPause()
        jsApi.loadJsFunction("closeNetFlow", ArrayList<Any>())
    }

    /**
     * Writes the stored login_info as JSON into localStorage under token, plus statusBarHeight
     * when the height is non-zero. With no login stored, Gson writes null, so the page stores the
     * text "null". From KitKat (API 19) on the script runs through evaluateJavascript; otherwise a
     * javascript: URL is loaded.
     */
    fun setToken() {
        Log.e("Token1", "Token1")
        val token = Hawk.get<LoginData>("login_info", null)
        height = getStatusBarHeight()
        val evaluateScript = if (height == 0) {
            "window.localStorage.setItem('token','${Gson().toJson(token)}');"
        } else {
            "window.localStorage.setItem('token','${Gson().toJson(token)}');window.localStorage.setItem('statusBarHeight','$height');"
        }
        val loadScript = if (height == 0) {
            "javascript:(function({ var localStorage = window.localStorage;localStorage.setItem('token','${Gson().toJson(token)}'); };);"
        } else {
            "javascript:(function({ var localStorage = window.localStorage;localStorage.setItem('token','${Gson().toJson(token)}'); localStorage.setItem('statusBarHeight','$height'); };);"
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebViw?.evaluateJavascript(evaluateScript, null)
        } else {
            mWebViw?.loadUrl(loadScript)
        }
        // The first call with a non-zero height reloads the page once, and reLoadFlag stops any
        // later reloads from here.
        if (height != 0 && reLoadFlag) {
            reLoadFlag = false
            mWebViw?.reload()
        }
    }

    fun initView() {
    }

    override fun immersionBar() {
        immersionBar("#ffffff")
    }

    var reLoadFlag = true

    /**
     * Takes the WebView from PreloadWebView.instance and resets jsApi to the injected instance.
     */
    fun newWebView() {
        jsApi = jsApi1
        mWebViw = PreloadWebView.instance.getWebView(this)
    }

    /**
     * Banner adapter for AdDialogData. Each page's image is sized to 457 dp before being shown,
     * and height keeps the largest value so far so later pages match.
     */
    class MBannerAdapter(mData: MutableList<AdDialogData>, context: AppCompatActivity)  :
        BannerAdapter<AdDialogData, ViewPagerAdapter.DialogHolder>(mData) {

        lateinit var context: AppCompatActivity
        var height = 0

        init {
            this.context = context
        }

        override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ViewPagerAdapter.DialogHolder {
            val inflate = LayoutInflater.from(parent?.context)
                .inflate(R.layout.dialog_full_ad_banner_item, parent, false)
            return ViewPagerAdapter.DialogHolder(inflate)
        }

        override fun onBindView(
            holder: ViewPagerAdapter.DialogHolder?,
            data: AdDialogData?,
            position: Int,
            size: Int
        ) {
            // setIsRecyclable(false) keeps this holder out of the recycled pool.
            holder?.setIsRecyclable(false)
            holder?.itemView?.findViewById<ImageView>(R.id.ad_img)?.apply {
                Glide.with(this)
                    .load(data?.activeIconUrl)
                    .into(object : CustomTarget<Drawable?>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable?>?
                        ) {
                            val width = resource.intrinsicWidth
                            val height = resource.intrinsicHeight
                            // targetHeight is 457 dp in pixels, for example 1371 at density 3. The
                            // adapter's height field only grows, so a smaller later value is
                            // replaced with the stored maximum and every page keeps the same
                            // height.
                            var targetHeight =
                                (457 * ScreenUtils.getScreenDensity()).toInt()
                            if (targetHeight > 457 * ScreenUtils.getScreenDensity())
                                targetHeight = (457 * ScreenUtils.getScreenDensity()).toInt()

                            //作为参考 设置imageview的大小
                            if (targetHeight > this@MBannerAdapter.height) this@MBannerAdapter.height =
                                targetHeight
                            else targetHeight = this@MBannerAdapter.height
                            val params = layoutParams
                            if (params != null) {
                                params.height = targetHeight
                                layoutParams = params
                            }
                            // After the height is set, the same URL is loaded again directly into
                            // the ImageView to display it.
                            Glide.with(this@apply).load(data?.activeIconUrl).into(this@apply)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
                // htmlText opens InnerWebviewActivity with 2 and linkUrl with 0. An item that has
                // both opens two screens.
                this.setOnClickListener {
                    data?.htmlText?.apply { InnerWebviewActivity.open(this@MBannerAdapter.context, this, 2) }
                    data?.linkUrl?.apply { InnerWebviewActivity.open(this@MBannerAdapter.context, this, 0) }
                }
            }
        }

    }
    /**
     * Pager adapter for the same items, where each image's height follows the screen-width scale.
     */
    class ViewPagerAdapter(var data: MutableList<AdDialogData>, context: AppCompatActivity) :
        RecyclerView.Adapter<ViewPagerAdapter.DialogHolder>() {

        lateinit var context: AppCompatActivity
        init {
            this.context = context
        }
        class DialogHolder(view: View) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DialogHolder =
            DialogHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.dialog_full_ad_banner_item, parent, false)
            )

        override fun onBindViewHolder(holder: DialogHolder, position: Int) {
            holder.setIsRecyclable(false)
            holder.itemView.findViewById<ImageView>(R.id.ad_img).apply {
                val item = data[position]
                Glide.with(holder.itemView)
                    .load(item.activeIconUrl)
                    .into(object : CustomTarget<Drawable?>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable?>?
                        ) {
                            // scale fits the image to the app screen width, and the view gets 60%
                            // of the scaled height. A 540×800 image on a 1080 px screen gives
                            // scale 2.0 and a height of 800 × 2.0 × 0.6 = 960 px.
                            val width = resource.intrinsicWidth
                            val height = resource.intrinsicHeight
                            //适配屏幕宽度 根据比例算出适配过的高度
                            val scale = ScreenUtils.getAppScreenWidth() / width.toFloat()

                            //作为参考 设置imageview的大小
                            val params = layoutParams
                            if (params != null) {
                                params.height = (height * scale * 0.6).toInt()
                                layoutParams = params
                            }
                            Glide.with(this@apply).load(item.activeIconUrl).into(this@apply)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
                this.setOnClickListener {
                    item.htmlText?.apply { InnerWebviewActivity.open(this@ViewPagerAdapter.context, this, 2) }
                    item.linkUrl?.apply { InnerWebviewActivity.open(this@ViewPagerAdapter.context, this, 0) }
                }
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }
    }

    /**
     * Posts to the UI thread a long-click handler that offers a Save menu when the hit test
     * reports UNKNOWN_TYPE. Choosing Save downloads longClickUrl, the URL passed in when the
     * handler was installed, once the storage permission is granted. Returning false leaves the
     * long press unconsumed.
     */
    fun setSaveVideo(longClickUrl: String = "") {
        runOnUiThread {
            mWebViw?.setOnLongClickListener {
                val hitTestResult = mWebViw?.hitTestResult

                LogUtils.e("$hitTestResult ${hitTestResult?.type} ${hitTestResult?.extra}")
                if (hitTestResult != null && hitTestResult.type == WebView.HitTestResult.UNKNOWN_TYPE) {
                    BottomMenu.build(this)
                        .setStyle(DialogSettings.STYLE.STYLE_IOS)
                        .setMenuTextList(listOf(getString(R.string.save)))
                        .setCancelButtonText(getString(R.string.cancel))
                        .setOnMenuItemClickListener { _, index ->
                            if (index == 0) {
                                PermissionX.isGranted(this, WRITE_EXTERNAL_STORAGE)
                                if (PermissionX.isGranted(this, WRITE_EXTERNAL_STORAGE)) {
                                    saveVideoToLocal(longClickUrl)
                                } else {
                                    PermissionX.init(this)
                                        .permissions(WRITE_EXTERNAL_STORAGE)
                                        .request { allGranted, _, _ ->
                                            if (allGranted) {
                                                saveVideoToLocal(longClickUrl)
                                            }
                                        }
                                }
                            }
                        }.show()
                }
                false
            }
        }
    }

    /**
     * Same pattern for images. Only IMAGE_TYPE and SRC_IMAGE_ANCHOR_TYPE hits open the menu, and
     * the URL comes from the hit test's extra at press time.
     */
    fun setSaveImage() {
        isBigImgShow = true
        runOnUiThread {
            mWebViw?.setOnLongClickListener {
                val hitTestResult = mWebViw?.hitTestResult
                if (hitTestResult != null) {
                    val type = hitTestResult.type
                    if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        val longClickUrl = hitTestResult.extra
                        BottomMenu.build(this)
                            .setStyle(DialogSettings.STYLE.STYLE_IOS)
                            .setMenuTextList(listOf(getString(R.string.save)))
                            .setCancelButtonText(getString(R.string.cancel))
                            .setOnMenuItemClickListener { _, index ->
                                if (index == 0) {
                                    PermissionX.isGranted(this, WRITE_EXTERNAL_STORAGE)
                                    if (PermissionX.isGranted(this, WRITE_EXTERNAL_STORAGE)) {
                                        saveImgToLocal(this, longClickUrl) { LogUtils.e(it) }
                                    } else {
                                        PermissionX.init(this)
                                            .permissions(WRITE_EXTERNAL_STORAGE)
                                            .request { allGranted, _, _ ->
                                                if (allGranted) {
                                                    saveImgToLocal(this, longClickUrl) { LogUtils.e(it) }
                                                }
                                            }
                                    }
                                }
                            }.show()
                    }
                }
                false
            }
        }
    }

    /**
     * Glide downloads url to a cache file without a view target, and preload() starts the request.
     * On success the file is copied into the album by saveToAlbum, and the new path goes to
     * resultFunc. On failure only the toast runs, and only when needToast is set. Returning false
     * from both methods lets Glide continue its own handling.
     */
    fun saveImgToLocal(
        context: Context,
        url: String,
        needToast: Boolean = true,
        resultFunc: (String) -> Unit
    ) {
        Glide.with(context).downloadOnly().load(url)
            .listener(object : RequestListener<File> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<File>?,
                    isFirstResource: Boolean
                ): Boolean {
                    if (needToast) {
                        ToastUtils.showShort(getString(R.string.save_img_failed))
                    }
                    return false
                }

                override fun onResourceReady(
                    resource: File?,
                    model: Any?,
                    target: Target<File>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    resource?.let {
                        resultFunc(saveToAlbum(context, it.absolutePath, needToast))
                    }
                    return false
                }
            }).preload()
    }

    /**
     * Copies srcPath to DCIM/<app name>/content_<millis>.<mediaFormat> and asks the media scanner
     * to index it. The destination path is returned whether or not the copy succeeded; only the
     * toasts show which happened.
     */
    fun saveToAlbum(
        context: Context,
        srcPath: String,
        needToast: Boolean = true,
        mediaFormat: String = "jpg"
    ): String {
        val dirPath = PathUtils.getExternalDcimPath() + "/" + getString(R.string.app_name)
        val file = File(dirPath, "content_" + System.currentTimeMillis() + "." + mediaFormat)
        if (FileUtils.copy(srcPath, file.absolutePath)) {
            context.sendBroadcast(
                Intent(
                    "android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                    Uri.parse("file://" + file.absolutePath)
                )
            )
            if (needToast) {
                ToastUtils.showShort(getString(R.string.save_img_success))
            }
        } else if (needToast) {
            ToastUtils.showShort(getString(R.string.save_img_failed))
        }
        return file.absolutePath
    }

    private fun saveVideoToLocal(url: String) {
        // The listener names the copy with the url's extension, so a video keeps its own.
        Glide.with(this).downloadOnly().load(url)
            .listener(SaveImgToLocalListener({ LogUtils.e(it) }, this, this, true, url)).preload()
    }

    /**
     * Replaces the long-click listener with one that never consumes the press. This removes the
     * save menus installed by setSaveImage and setSaveVideo.
     */
    fun cancelSetSaveImage() {
        runOnUiThread {
            mWebViw?.setOnLongClickListener { false }
        }
    }

    /**
     * Guard that lets only the first site_config request start the polling runnable.
     */
    var isBottomDismiss = false
    val handle = Handler(Looper.getMainLooper())
    /**
     * Polls the shop page every 200 ms. On an index page (checkIndex) the nav bar is shown. On any
     * other non-empty result except JSON null, it is hidden. The runnable reposts itself without
     * waiting for the JavaScript result, so it keeps running until onDestroy calls
     * removeCallbacks.
     */
    val runnable: Runnable = object : Runnable {
        override fun run() {
            mWebViw?.evaluateJavascript(
                "getCurrentShopPage();"
            ) {
                if (checkIndex(it)) {
                    runOnUiThread {
                        mWebViw?.loadUrl(javascriptShow)
                    }
                } else if (it.isNotEmpty() && it != "null") {
                    runOnUiThread {
                        mWebViw?.loadUrl(javascriptDismiss)
                    }
                }
            }
            handle.postDelayed(this, 200L)
        }
    }

    /**
     * Hides, or with javascriptShow restores, the first element with class nav-bar by changing its
     * display style.
     */
    val javascriptDismiss =
        "javascript:(function() { document.getElementsByClassName('nav-bar')[0].style.display='none';})()"
    val javascriptShow =
        "javascript:(function() { document.getElementsByClassName('nav-bar')[0].style.display='';})()"
    /**
     * Script text defining getCurrentShopPage(), which reads the data-page attribute of the
     * uni-page element inside the first iframe's document.
     */
    val jsGetCurrentPage =
        "javascript:function getCurrentShopPage() { return document.querySelector('iframe').contentDocument.querySelector('uni-page').getAttribute('data-page');}"
    /**
     * Calls the page's navbarChange with '3' and 'shop'. onPageFinished replays it for a pending
     * shop click.
     */
    val jsClickShop = "javascript:navbarChange('3','shop');"

    /**
     * Set once the notice dialogs have been launched, so later page loads in this activity skip
     * them.
     */
    var activityDialogShowed = false
    /**
     * The running points loop, or null when none is running.
     */
    var pointsJob: Job? = null
    /**
     * Response bodies keyed by exact request URL, served by shouldInterceptRequest as text/json.
     */
    var lastSaveDateMap: MutableMap<String, String> = mutableMapOf()

    companion object {
        // Starts the activity from MainScope with the given id as an extra, which onNewIntent
        // turns into a detail page load. The empty default opens no detail page.
        fun open(context: Context, id: String = "") {
            MainScope().launch {
                context.startActivity(
                    Intent(context, WebViewActivity::class.java).putExtra("id", id)
                )
            }
        }

        // onNewIntent compares the OPEN_ACTION extra with CHE_LIAN and loads the home page on a
        // match.
        enum class OPEN_ACTION {
            JIA_FU, CHE_LIAN
        }
    }
}
