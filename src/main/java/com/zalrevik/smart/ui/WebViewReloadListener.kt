/*
 * On success, reloads the web view on the main thread, but only when its current URL contains
 * statics?deviceId. A false result does nothing.
 */
package com.zalrevik.smart.ui

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object WebViewReloadListener: (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            MainScope().launch {
                val url = mWebViw?.url
                if (url!=null) {
                    if (url.contains("statics?deviceId")) {
                        mWebViw?.reload()
                    }
                }
            }
        }
    }
}
