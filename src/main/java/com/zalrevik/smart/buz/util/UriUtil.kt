package com.zalrevik.smart.buz.util

import android.content.Context
import android.net.Uri
import com.blankj.utilcode.util.UriUtils
import java.io.File

/**
 * Uri helpers for the picked and cropped images.
 */
object UriUtil {
    /** The local file behind a content or file Uri. */
    fun getFileByUri(uri: Uri, context: Context): File = UriUtils.uri2File(uri)

    /** The media-store Uri of an image file. */
    fun getImageContentUri(context: Context, path: String): Uri? =
        com.zalrevik.smart.base.getImageContentUri(context, path)
}
