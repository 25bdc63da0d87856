/*
 * Calls the page function named by jsFunName with the code, the message and the data. On KitKat
 * and above it uses evaluateJavascript, and on older versions it uses a javascript: URL.
 */
package com.zalrevik.smart.ui

import android.os.Build
import org.json.JSONObject

/**
 * 调用页面中的 JS 回调函数
 */
internal suspend fun JSApi.setResult(jsFunName: String, code: Int, msg: String?, data: String?) {
    // A string template turns a null msg or data into the text "null" before quoting.
    val msgArg = JSONObject.quote("$msg")
    val dataArg = JSONObject.quote("$data")
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        mWebViw?.evaluateJavascript("$jsFunName($code,$msgArg,$dataArg);", null)
    } else {
        mWebViw?.loadUrl("javascript:$jsFunName($code,$msgArg,$dataArg);")
    }
}
