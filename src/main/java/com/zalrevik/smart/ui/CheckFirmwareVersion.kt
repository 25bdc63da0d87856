/*
 * Compares the firmware version a device reports with the one deviceBuz returns and, when the
 * latter is higher, downloads that file to start an update. When the download finishes, the bytes
 * and their MD5 go into dupFileData and dupFileInfo, and that header is written to the device. A
 * progress dialog is then shown on the main thread while runnable is posted to handler.
 */
package com.zalrevik.smart.ui

import android.net.Uri
import com.apkfuns.logutils.LogUtils
import com.blankj.utilcode.util.UriUtils
import com.zalrevik.smart.buz.protocol.FLPHeader
import com.zalrevik.smart.buz.protocol.dup.SendFileRequest
import com.zalrevik.smart.buz.protocol.dup.VersionResponse
import com.zalrevik.smart.buz.util.ByteUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

suspend fun JSApi.checkFirmwareVersion(ia: String?, notifyData: FLPHeader, deviceType: String?) {
    val version = deviceBuz.checkVersion(ia!!, (notifyData as VersionResponse).version.toString())
    // The comparison is numeric: a returned version "12" against a reported 11 triggers a
    // download, while "11" or lower only logs.
    if (version!=null&&version.version.toInt()>(notifyData as VersionResponse).version) {
        LogUtils.e("软件版本不同   升级"+dupMac)
        download(version.fileUrl,version.name, object : JSApi.mDownloaderListener {
            override fun finish(path: String) {
                val file=File(path)
                dupFileData= UriUtils.uri2Bytes(Uri.fromFile(file))
                val md5 = ByteUtil.md5(dupFileData)
                if (md5.size != 16) {
                    throw RuntimeException("校验码长度不是16字节")
                }
                dupFileInfo = SendFileRequest()
                        .fileDeviceType(deviceType!!.toInt())
                        .fileVersion(version.version.toInt())
                        .fileTotalBytes(dupFileData!!.size)
                        .fileMds(md5)
                // dupSn is parsed as a hexadecimal device address.
                writeData(dupFileInfo, dupSn.toLong(16), dupMac)
                GlobalScope.launch(Dispatchers.Main) {
                    dialog?.show()
                    dialog?.setProgress(0f)
                    // Dismissing the dialog removes runnable from handler, which stops the delayed
                    // work posted below.
                    dialog?.setOnDismissListener {
                        handler.removeCallbacks(runnable)
                    }
                }
                handler.postDelayed(runnable, 1000)
            }
            override fun onProgress(progress: Int) {
            }
        })
    }else{
        LogUtils.e("软件版本相同，不升级"+dupMac)
    }
}
