/*
 * Callback for the Tencent X5 QbSdk pre-initialisation. When view init finishes, a main-scope
 * coroutine stores a WebView from PreloadWebView into mWebViw, whatever isFinish is. Both
 * callbacks log their event under the "App" tag.
 */
package com.zalrevik.smart.ui

import android.util.Log

import com.zalrevik.smart.util.PreloadWebView
import com.tencent.smtt.sdk.QbSdk

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SplashInitCallback(
    val activity: SplashActivity
) : QbSdk.PreInitCallback {
    override fun onViewInitFinished(isFinish: Boolean) {
        //x5內核初始化完成回调, 为 true 表示 x5 内核加载成功
        MainScope().launch(block = {
            mWebViw = PreloadWebView.instance.getWebView(activity)
        })
        Log.e("App", " Application init QQ x5 success = $isFinish")
    }

    override fun onCoreInitFinished() {
        Log.e("App", "Application = onCoreInitFinished()")
    }
}
