/*
 * Turns api.offset over the file's total bytes into a 0..1 fraction, shows it on the dialog on the
 * main thread, and reposts itself on api.handler, dismissing the dialog at completion.
 */
package com.zalrevik.smart.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Polls the transfer progress every second until the whole file has been sent.
class ProgressRunnable(val api: JSApi): Runnable {
    override fun run() {
        // Example: offset 512 of 2048 total bytes gives 0.25.
        val i: Double = api.offset * 1.0 / api.dupFileInfo.fileTotalBytes * 1.0
        val f = i.toFloat()
        GlobalScope.launch(Dispatchers.Main) {
            api.dialog?.setProgress(f)
        }
        // Only an exact 1f ends the loop.
        if (f == 1f) {
            api.handler.removeCallbacks(this)
            GlobalScope.launch(Dispatchers.Main) {
                api.dialog?.dismiss()
            }
        } else {
            api.handler.postDelayed(this, 1000)
        }
    }
}
