/*
 * Finishes the image or video branch of shareToWechat once the first picture has been saved. The
 * saved file becomes the UMWeb thumbnail, the title and the descText description are set, and the
 * link is shared. The dialog is shown afterwards, on the same objects the caller built.
 */
package com.zalrevik.smart.ui

import android.content.Context
import com.apkfuns.logutils.LogUtils
import com.blankj.utilcode.util.FileUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import kotlin.jvm.internal.Ref
import org.json.JSONObject

internal class ShareToWechatSaveCallback(
        private val web: Ref.ObjectRef<UMWeb>,
        private val api: JSApi,
        private val json: Ref.ObjectRef<JSONObject>,
        private val shareAction: Ref.ObjectRef<ShareAction>
) : (String) -> Unit {
    override fun invoke(path: String) {
        LogUtils.e("saveSuccess $path")
        // path is the local file written by saveImgToLocal, so the thumbnail comes from disk.
        web.element.setThumb(UMImage(api.activity as Context, FileUtils.getFileByPath(path)))
        web.element.setTitle("孚生纪")
        web.element.setDescription(json.element.optString("descText", ""))
        shareAction.element.withMedia(web.element)
        shareAction.element.share()
        api.activity.showDialog()
    }
}
