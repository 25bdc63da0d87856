package com.zalrevik.smart.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.apkfuns.logutils.LogUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.permissionx.guolindev.PermissionX
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyApplication
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.app.toast
import com.zalrevik.smart.base.CUP_TYPE
import com.zalrevik.smart.base.loginData
import com.zalrevik.smart.buz.UserBuz
import com.zalrevik.smart.buz.ble.BleConnectBuz
import com.zalrevik.smart.buz.util.CameraManager
import com.zalrevik.smart.buz.util.download.SingleDownloader
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMVideo
import com.umeng.socialize.media.UMWeb
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class JSApi {

    interface mDownloaderListener {
        fun onProgress(progress: Int)

        fun finish(path: String)
    }

    @Inject
    lateinit var userBuz: UserBuz

    private var cupPictureIndex = 0
    var currentCupMac: String = ""
    var currentCupIAaddr: String = ""
    var cupFileUrl: String = ""
    lateinit var dupSn: String
    lateinit var cupFileByteArray: ByteArray
    var needUpdate = false
    var listener: BleConnectBuz.NotifyDataListener? = null


    var downloader: SingleDownloader? = null

    internal fun download(url: String, name: String, listener: mDownloaderListener) {
        val path = File(
            MyApplication.myApplication?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
            name
        )
        downloader =
            SingleDownloader(url, DownloadCallback(listener, path.absolutePath), path.absolutePath)
        downloader?.download()


    }

    @JavascriptInterface
    fun publishVideo() {
        LogUtils.e("publishVideo")
        activity.isImageChoose = false
        avatarChoose = false
        activity.selectCount = 0
    }

    @JavascriptInterface
    fun publishImage() {
        LogUtils.e("publishImage")
        activity.isImageChoose = true
        avatarChoose = false
        activity.selectCount = 0
    }

    @JavascriptInterface
    fun publishImage(selectCount: Int) {
        LogUtils.e("publishImage $selectCount")
        activity.isImageChoose = true
        avatarChoose = false
        activity.selectCount = selectCount
    }

    @JavascriptInterface
    fun publishAvatar() {
        LogUtils.e("publishAvatar")
        activity.isImageChoose = true
        avatarChoose = true
        activity.selectCount = 0
    }

    @JavascriptInterface
    fun sendPicture2Cup(mac: String, iaAddr: String) {
        if (!PermissionX.isGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            activity.runOnUiThread {
                PermissionX.init(activity)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .onExplainRequestReason { scope, deniedList ->
                        scope.showRequestReasonDialog(
                            deniedList,
                            activity.getString(R.string.permission_write_external_reason),
                            activity.getString(R.string.agree),
                            activity.getString(R.string.refuse)
                        )
                    }
                    .request { allGranted, grantedList, deniedList ->
                        if (allGranted) {
                            sendPicture2Cup(mac, iaAddr)
                        } else {
                            toast(activity.getString(R.string.permission_denied))
                        }
                    }
            }
        }

        userInfo

        currentCupIAaddr = iaAddr
        currentCupMac = mac
        cupPictureIndex = 0
        activity.isStartCropPhoto = true
        CameraManager.pickPhoto(activity, false)

    }

    fun sendPicture2Cup(path1: String) {
        activity.showDialog()
        GlobalScope.launch(CoroutineExceptionHandler { _, throwable ->
            toast(throwable.message)
            activity.dismissDialog()
        }) {
            cupFileUrl = userBuz.getSjpg(File(path1), true, "xulian-device-image")
            LogUtils.e(cupFileUrl)
            if (isOnline(currentCupIAaddr)) {
                val onlineJson = JSONObject()
                val jsonData = JSONObject()
                jsonData.put("cmd", "cup_picture")
                jsonData.put("cup_picture", cupFileUrl)
                jsonData.put("iaAddr", currentCupIAaddr)
                onlineJson.put("data", jsonData)
                onlineJson.put("type", type_SET)
                send(CUP_TYPE, currentCupIAaddr, onlineJson)
            } else {
                val fileName = FileUtils.getFileName(path1)
                download(cupFileUrl, fileName, CupPictureDownloadListener(this@JSApi))
            }
        }
    }


    @JavascriptInterface
    fun openBrowser(url: String?) {
        openBrowser(url, activity)
    }

    @JavascriptInterface
    fun openInnerWeb(url: String?) {
        LogUtils.e("openInnerWeb  $url")
        InnerWebviewActivity.open(
            activity,
            "${url!!}${if (url.contains("?")) "&" else "?"}token=${loginData?.access_token}",
            title = 0,
            OPEN_INNERFORM.Other
        )
    }

    @JavascriptInterface
    fun openBrowser(url: String?, act: Activity = activity) {
        LogUtils.e("openBrowser  $url")

        val intent = Intent()
        intent.setAction("android.intent.action.VIEW")
        intent.data = Uri.parse(url)
        if (intent.resolveActivity(act.packageManager) != null) {
            intent.resolveActivity(act.packageManager)
            act.startActivity(Intent.createChooser(intent, "请选择浏览器"))
        } else {
            toast("链接错误或无浏览器")
        }
    }

    @JavascriptInterface
    fun shareToWeibo(json: String) {
        val jsonObject = JSONObject(json)
        val umShareListener = object : UMShareListener {
            override fun onResult(p0: SHARE_MEDIA?) {
                ToastUtils.showShort(activity.getString(R.string.share_success))
                GlobalScope.launch {
                    userBuz.addShareCount(jsonObject.optString("id"))
                }
            }

            override fun onCancel(p0: SHARE_MEDIA?) {
            }

            override fun onStart(p0: SHARE_MEDIA?) {
            }

            override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
            }

        }
        val shareAction = ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
            .setCallback(umShareListener)
        LogUtils.e("shareToWeibo  $jsonObject")

        val pics = jsonObject.optString("pictureUpload")
        when (jsonObject.optString("fileTypeCode")) {
            "image" -> {
                if (!TextUtils.isEmpty(pics)) {
                    val jpegUrl = pics.split(",")[0]
                    if (!TextUtils.isEmpty(jpegUrl)) {
                        shareAction.withText(
                            "${jsonObject.optString("descText", "分享了图片")} http://share.example/image/share_wb.html?id=${
                                jsonObject.optString("id")
                            }"
                        )
                        activity.saveImgToLocal(
                            activity,
                            jpegUrl,
                            false,
                            WeiboSaveImageCallback(shareAction, this)
                        )
                    }
                }
            }
            "text" -> {
                shareAction.withText(
                    "${jsonObject.optString("descText", "")} http://share.example/image/share_wb.html?id=${
                        jsonObject.optString("id")
                    }"
                )
                shareAction.share()
                activity.showDialog()
            }
            "video" -> {
                val fileUrl: String = jsonObject.optString("fileUrl")
                if (fileUrl != null) {
                    val video = UMVideo(fileUrl)
                    val coverUrl = pics.split(",").get(0)
                    video.setThumb(UMImage(activity, coverUrl))
                    video.title = "分享视频"
                    video.description = "${jsonObject.optString("descText", "分享了视频")}"
                    shareAction.withMedia(video).withText(
                        "${jsonObject.optString("descText", "分享了视频")} http://share.example/image/share_wb.html?id=${
                            jsonObject.optString("id")
                        }"
                    )
                }
                shareAction.share()
                activity.showDialog()
            }
        }
    }

    @JavascriptInterface
    fun shareToWechat(json: String) {
        val jsonObject = JSONObject(json)
        val umShareListener = object : UMShareListener {
            override fun onResult(p0: SHARE_MEDIA?) {
                ToastUtils.showShort(activity.getString(R.string.share_success))
                GlobalScope.launch {
                    userBuz.addShareCount(jsonObject.optString("id"))
                }
            }

            override fun onCancel(p0: SHARE_MEDIA?) {
            }

            override fun onStart(p0: SHARE_MEDIA?) {
            }

            override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
            }

        }
        val shareAction = ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
            .setCallback(umShareListener)

        MainScope().launch {
            showToastDialog()
            launch {
                if (isExistWeChat(activity)) {
                    val pics = jsonObject.optString("pictureUpload")
                    val fileTypeCode = jsonObject.optString("fileTypeCode")
                    when (fileTypeCode) {
                        "image" -> {
                            if (!TextUtils.isEmpty(pics)) {
                                val jpegUrl = pics.split(",")[0]
                                if (!TextUtils.isEmpty(jpegUrl)) {
                                    val image = UMWeb(
                                        "http://share.example/image/share_wx.html?id=" +
                                                jsonObject.optString("id")
                                    ).apply {
                                        title = "分享图片"
                                        description =
                                            "${jsonObject.optString("description", "分享了图片")}"
                                        setThumb(UMImage(activity, jpegUrl))
                                    }
                                    shareAction.withMedia(image)
                                    shareAction.share()
                                    activity.showDialog()
                                }
                            }
                        }
                        "text" -> {
                            val image = UMWeb(
                                "http://share.example/image/share_wx.html?id=" +
                                        jsonObject.optString("id")
                            ).apply {
                                title = "孚生纪"
                                description =
                                    "${jsonObject.optString("descText", "")}"
                                setThumb(UMImage(activity, R.mipmap.logo))
                            }
                            shareAction.withMedia(image)
                            shareAction.share()
                            activity.showDialog()
                        }
                        "video" -> {
                            if (!TextUtils.isEmpty(pics)) {
                                val jpegUrl = pics.split(",")[0]
                                if (!TextUtils.isEmpty(jpegUrl)) {
                                    val fileUrl: String = jsonObject.optString("fileUrl")
                                    if (fileUrl != null) {
                                        val video = UMVideo(fileUrl)
                                        video.setThumb(UMImage(activity, jpegUrl))
                                        video.title = "分享视频"
                                        video.description =
                                            "${jsonObject.optString("descText", "分享了视频")}"
                                        shareAction.withMedia(video)
                                            .withText(
                                                "${jsonObject.optString("descText", "分享了视频")} http://share.example/image/share_wx.html?id=${
                                                    jsonObject.optString("id")
                                                }"
                                            )
                                    }
                                    shareAction.share()
                                    activity.showDialog()
                                }
                            }

                        }
                    }
                } else {
                    toast("请安装微信")
                }
            }
        }

    }


    @JavascriptInterface
    fun shareToWechatMoments(json: String) {
        val jsonObject = JSONObject(json)
        val umShareListener = object : UMShareListener {
            override fun onResult(p0: SHARE_MEDIA?) {
                ToastUtils.showShort(activity.getString(R.string.share_success))
                GlobalScope.launch {
                    userBuz.addShareCount(jsonObject.optString("id"))
                }
            }

            override fun onCancel(p0: SHARE_MEDIA?) {
            }

            override fun onStart(p0: SHARE_MEDIA?) {
            }

            override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
            }

        }
        val shareAction = ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            .setCallback(umShareListener)

        LogUtils.e("shareToWC  $jsonObject")

        val pics = jsonObject.optString("pictureUpload")
        val umWeb = UMWeb("http://share.example/image/share_wx.html?id=${jsonObject.optString("id")}")
        when (jsonObject.optString("fileTypeCode")) {
            "image" -> {
                if (!TextUtils.isEmpty(pics)) {
                    val jpegUrl = pics.split(",")[0]
                    if (!TextUtils.isEmpty(jpegUrl)) {
                        activity.saveImgToLocal(
                            activity,
                            jpegUrl,
                            false,
                            WechatMomentsSaveImageCallback(umWeb, this, jsonObject, shareAction)
                        )
                        return
                    }
                }
                umWeb.setThumb(UMImage(activity, R.mipmap.logo))
            }
            "text" -> {
                umWeb.setThumb(UMImage(activity, R.mipmap.logo))
                umWeb.title = "孚生纪"
                umWeb.description = "${jsonObject.optString("descText", "")}"
                shareAction.withMedia(umWeb)
                shareAction.share()
                activity.showDialog()
            }
            "video" -> {
                if (!TextUtils.isEmpty(pics)) {
                    val jpegUrl = pics.split(",")[0]
                    if (!TextUtils.isEmpty(jpegUrl)) {
                        activity.saveImgToLocal(
                            activity,
                            jpegUrl,
                            false,
                            WechatMomentsSaveImageCallback(umWeb, this, jsonObject, shareAction)
                        )
                        return
                    }
                }
                umWeb.setThumb(UMImage(activity, R.mipmap.logo))

            }
        }
    }

    private var toastJob: Job? = null
    fun showToastDialog(act: MyBaseActivity = activity, needShowWait: Boolean = true) {
        if (toastJob?.isActive == true) {  //已经在计时
            return
        }
        toastJob = GlobalScope.launch {
            act.showLoadingDailog(act, false, needShowWait = needShowWait)
            delay(6 * 1000L)
            act.dismissLoadingDialog()
        }

    }
}
