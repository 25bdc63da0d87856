/*
 * When a download finishes, it loads the file bytes into api.cupFileByteArray, hashes them with
 * MD5, and writes a SendPictureFileRequest carrying the size and digest to the selected cup.
 */
package com.zalrevik.smart.ui

import android.net.Uri
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.zalrevik.smart.buz.protocol.cup.SendPictureFileRequest
import com.zalrevik.smart.buz.util.ByteUtil

class SendPictureDownloadListener(private val api: JSApi) : JSApi.mDownloaderListener {
    override fun onProgress(progress: Int) {

    }

    override fun finish(path: String) {
        val uri = Uri.fromFile(FileUtils.getFileByPath(path))
        api.cupFileByteArray = UriUtils.uri2Bytes(uri)

        val md5 = ByteUtil.md5(api.cupFileByteArray)
        // An MD5 digest is always 16 bytes; any other length throws.
        if (md5.size != 16) {
            throw RuntimeException("校验码长度不是16字节")
        }

        api.cupPhotoMode
        // currentCupIAaddr is parsed as hexadecimal, so "1A" becomes 26.
        api.writeData(SendPictureFileRequest(api.cupFileByteArray.size.toLong(),md5),api.currentCupIAaddr.toLong(16),api.currentCupMac)
    }
}
