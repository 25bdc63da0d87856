/*
 * Relays downloader events to two receivers. Each event first goes straight to the
 * JSApi.mDownloaderListener on the calling thread. A coroutine on the main dispatcher then runs
 * the matching JSApi method.
 */
package com.zalrevik.smart.ui

import com.apkfuns.logutils.LogUtils
import com.zalrevik.smart.buz.util.download.DownloaderListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class JSApiDownloaderListener(private val listener: JSApi.mDownloaderListener, private val path: String, private val api: JSApi) :
    DownloaderListener {
    override fun onFinish() {
        // The listener receives the path that was stored when this object was built.
        listener.finish(path)
        GlobalScope.launch(Dispatchers.Main) {
            api.onFinish()
        }
    }

    override fun onDownloading(progress: Int) {
        listener.onProgress(progress)
        GlobalScope.launch(Dispatchers.Main) {
            api.onDownloading()
        }

    }

    /**
     * On failure only the error message is logged, and the mDownloaderListener is not called.
     */
    override fun onFail(errorInfo: Exception?) {
        LogUtils.d(errorInfo?.message)
        GlobalScope.launch(Dispatchers.Main) {
            api.onFail()
        }

    }
}
