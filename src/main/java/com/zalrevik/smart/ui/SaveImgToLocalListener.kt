/*
 * Glide listener that runs once the image file is downloaded. It saves the file to the album
 * through the activity and passes the saveToAlbum result to resultFunc. Load failures are ignored.
 */
package com.zalrevik.smart.ui

import android.content.Context
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File

class SaveImgToLocalListener(private val resultFunc: (String) -> Unit,
                             private val activity: WebViewActivity,
                             private val context: Context,
                             private val needToast: Boolean,
                             private val url: String): RequestListener<File?> {

    override fun onResourceReady(
        resource: File?,
        model: Any?,
        target: Target<File?>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        val path = resource?.absolutePath.toString()
        // The extension is the text after the last dot, so ".../a.png" gives "png". With no dot,
        // lastIndexOf returns -1 and the whole URL is used.
        val extension: String =
            url.substring(url.lastIndexOf(".") + 1)
        resultFunc(activity.saveToAlbum(context, path, needToast, extension))
        // Returning false lets Glide go on to notify the target as usual.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<File?>?,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
