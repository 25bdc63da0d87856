package com.zalrevik.smart.util

import android.net.Uri

/**
 * Reads the query of a scanned URL.
 */
object UrlUtil {
    /** The value of the query parameter name, or "" when the URL has none. */
    fun getParam(url: String, name: String): String = Uri.parse(url).getQueryParameter(name) ?: ""
}
