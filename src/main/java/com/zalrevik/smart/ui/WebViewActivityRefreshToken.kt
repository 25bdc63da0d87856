/*
 * Refreshes the token with the stored credentials. setToken runs, on the UI thread, only when the
 * refresh succeeds.
 */
package com.zalrevik.smart.ui

import android.util.Log
import com.zalrevik.smart.app.MyApplication
import com.zalrevik.smart.http.credentials
import com.zalrevik.smart.http.refreshTokenPreRequest

internal fun WebViewActivity.refreshToken() {
    Log.e("refresh", "refresh")
    refreshTokenPreRequest(credentials, MyApplication.myApplication!!) {
        if (it)
            runOnUiThread {
                setToken()
            }
    }
}
