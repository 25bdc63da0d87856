/*
 * Compresses a picked video and hands the resulting content URI to whichever upload callback the
 * activity holds. Compression reads the first list entry and writes to activity.cutPath. A
 * progress dialog is shown on start and dismissed on success or failure. On failure, the entry at
 * index i is sent uncompressed instead.
 */
package com.zalrevik.smart.ui

import com.blankj.utilcode.util.LogUtils
import com.iceteck.silicompressorr.VideoCompress
import com.luck.picture.lib.entity.LocalMedia
import com.zalrevik.smart.base.getVideoContentUri

internal fun compressSelectedVideo(
    activity: WebViewActivity,
    list: List<LocalMedia>,
    i: Int
) {
    VideoCompress.compressByCodeRate(
        list[0].realPath!!, activity.cutPath,
        object : VideoCompress.CompressListener {
            override fun onStart() {
                LogUtils.e("onStart")
                // Dialog calls go through runOnUiThread, so they work whatever thread the
                // compressor calls back on.
                activity.runOnUiThread {
                    activity.showDialog()
                }
            }

            override fun onSuccess() {
                activity.runOnUiThread {
                    activity.dismissDialog()
                }
                // The URI is built from cutPath, the compressor's output file.
                val uri = getVideoContentUri(
                    activity,
                    activity.cutPath
                )
                LogUtils.e(uri)
                activity.uploadMessage?.onReceiveValue(uri)
                activity.uploadMessageAboveL?.onReceiveValue(
                    arrayOf(uri)
                )
            }

            override fun onFail() {
                activity.runOnUiThread {
                    activity.dismissDialog()
                }
                val uri = getVideoContentUri(
                    activity,
                    list[i].realPath
                )
                activity.uploadMessageAboveL?.onReceiveValue(
                    arrayOf(uri)
                )
                activity.uploadMessage?.onReceiveValue(uri)
            }

            override fun onProgress(percent: Float) {
            }
        })
}
