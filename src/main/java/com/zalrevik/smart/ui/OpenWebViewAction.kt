/*
 * Starts WebViewActivity with the given id in the "id" extra.
 */
package com.zalrevik.smart.ui

import android.content.Context
import android.content.Intent

private fun openWebViewAction(context: Context, id: String) {
    context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("id", id))
}
