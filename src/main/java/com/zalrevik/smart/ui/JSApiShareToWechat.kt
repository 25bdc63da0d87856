/*
 * Shares a link to the share page for the item's id to WeChat. The link's thumbnail depends on
 * fileTypeCode. "text" uses the app logo. "image" and "video" first download the first
 * pictureUpload entry, and ShareToWechatSaveCallback then finishes the share with that file. With
 * no usable picture, they fall back to the logo. The Ref holders let the callback work on the same
 * UMWeb, JSON and ShareAction.
 */
package com.zalrevik.smart.ui

import android.content.Context
import android.text.TextUtils
import com.apkfuns.logutils.LogUtils
import com.zalrevik.smart.R
import com.umeng.socialize.ShareAction
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * 分享到微信
 */
internal suspend fun JSApi.shareToWechat(json: Ref.ObjectRef<JSONObject>, api: JSApi, shareAction: Ref.ObjectRef<ShareAction>) {
    LogUtils.e("shareToWC  $json  ${mWebViw?.url}  http://share-host.example/image/share_wx.html${mWebViw?.url?.dropWhile { it != '?' }}")
    val pictureUpload = json.element.optString("pictureUpload")
    // The id goes unencoded into the query; a missing id gives an empty value.
    val web = UMWeb("http://share-host.example/image/share_wx.html?id=${json.element.optString("id")}")
    // A fileTypeCode other than these three shares nothing and shows no dialog.
    when (json.element.optString("fileTypeCode")) {
        "text" -> {
            web.setThumb(UMImage((api.activity as Context), R.mipmap.logo)) //缩略图
            web.setTitle("孚生纪")
            web.setDescription(json.element.optString("descText", ""))
            shareAction.element.withMedia(web).share()
            (api.activity).showDialog()
        }
        "image", "video" -> {
            // Only the first comma-separated entry is used: "a.jpg,b.jpg" downloads a.jpg, while
            // ",b.jpg" leaves an empty first entry and takes the logo path.
            if (!TextUtils.isEmpty(pictureUpload) && !TextUtils.isEmpty(pictureUpload.split(",")[0])) {
                (api.activity).saveImgToLocal((api.activity as Context), pictureUpload.split(",")[0], false, ShareToWechatSaveCallback(Ref.ObjectRef<UMWeb>().also { it.element = web }, api, json, shareAction))
            } else {
                // Fallback when there is no picture to download; it matches the "text" branch.
                web.setThumb(UMImage((api.activity as Context), R.mipmap.logo)) //缩略图
                web.setTitle("孚生纪")
                web.setDescription(json.element.optString("descText", ""))
                shareAction.element.withMedia(web).share()
                (api.activity).showDialog()
            }
        }
    }
}
