/*
 * Destroys the shared WebView and clears the reference, so later null checks skip it.
 */
package com.zalrevik.smart.ui

suspend fun clearWebView(){
    mWebViw?.destroy()
    mWebViw = null
}
