package com.zalrevik.smart.ui

import android.os.Build

fun evaluateJsFunction(js: String, list: ArrayList<Any>) {
    // Arguments are passed to the page as single-quoted JS strings: 'a','b'
    var params = ""
    for (item in list) {
        // Backslashes are escaped before quotes, so a\'b passes as 'a\\\'b'; an empty list gives
        // js();.
        val escaped = "$item".replace("\\", "\\\\").replace("'", "\\'")
        params += "'$escaped',"
    }
    if (list.size > 0) {
        params = params.substring(0, params.length - 1)
    }
    if (Build.VERSION.SDK_INT >= 19) {
        // evaluateJavascript exists from API 19 on; with no WebView nothing runs.
        mWebViw?.evaluateJavascript("$js($params);", null)
    } else {
        mWebViw?.loadUrl("javascript:$js($params);")
    }
}
