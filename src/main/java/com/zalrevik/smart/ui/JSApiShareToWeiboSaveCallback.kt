/*
 * Finishes a Weibo share once an image has been saved locally. It shares the saved file itself as
 * the media, not a web link, and then shows the activity's dialog.
 */
package com.zalrevik.smart.ui

import android.content.Context
import com.apkfuns.logutils.LogUtils
import com.blankj.utilcode.util.FileUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.media.UMImage
import kotlin.jvm.internal.Ref

internal class ShareToWeiboSaveCallback(
        private val shareAction: Ref.ObjectRef<ShareAction>,
        private val api: JSApi
) : (String) -> Unit {
    override fun invoke(path: String) {
        LogUtils.e("saveSuccess ${path}")
        // Only the downloaded file is attached, with no title or description.
        val image = UMImage(api.activity as Context, FileUtils.getFileByPath(path))
        shareAction.element.withMedia(image).share()
        (api.activity).showDialog()
    }

}
