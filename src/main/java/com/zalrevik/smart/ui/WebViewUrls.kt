/*
 * Each call builds a new array of four hash routes into the bundled index.html.
 */
package com.zalrevik.smart.ui

private val WebViewUrls: () -> Array<String> = {
    arrayOf(
        "file:///android_asset/dist/index.html#/user",
        "file:///android_asset/dist/index.html#/home",
        "file:///android_asset/dist/index.html#/shop",
        "file:///android_asset/dist/index.html#/jiafu"
    )
}
