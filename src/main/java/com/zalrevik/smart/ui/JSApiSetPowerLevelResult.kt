/*
 * Reports a power-level change back to the web page. It packs powerLevel and iaAddr into a JSON
 * object, logs the call, then runs two page functions, setPowerLevelResultHome and then
 * setPowerLevelResult, with the same arguments. A null msg is sent as "success".
 */
package com.zalrevik.smart.ui

import android.os.Build
import com.apkfuns.logutils.LogUtils
import org.json.JSONObject

/**
 * 输出功率调节结果，回调给页面
 */
internal suspend fun JSApi.setPowerLevelResult(powerLevel: Int, iaAddr: String, code: Int, msg: String?) {
    val data = JSONObject()
    data.put("powerLevel", powerLevel)
    data.put("iaAddr", iaAddr)
    LogUtils.e("setPowerLevelResult($code,'${msg ?: "success"}','$data');")
    // quote() wraps each value in double quotes and escapes it, so each one arrives as a
    // JavaScript string literal; data reaches the page as a JSON string, not as an object.
    val msgArg = JSONObject.quote(msg ?: "success")
    val dataArg = JSONObject.quote(data.toString())
    // evaluateJavascript exists only from API 19 (KitKat); older WebViews fall back to javascript:
    // URLs.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        mWebViw?.evaluateJavascript("setPowerLevelResultHome($code,$msgArg,$dataArg);", null)
        mWebViw?.evaluateJavascript("setPowerLevelResult($code,$msgArg,$dataArg);", null)
    } else {
        mWebViw?.loadUrl("javascript:setPowerLevelResultHome($code,$msgArg,$dataArg);")
        mWebViw?.loadUrl("javascript:setPowerLevelResult($code,$msgArg,$dataArg);")
    }
}
