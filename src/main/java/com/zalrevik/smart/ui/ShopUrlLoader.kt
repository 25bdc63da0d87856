/*
 * Loads activity.jsClickShop into mWebViw; does nothing when mWebViw is null.
 */
package com.zalrevik.smart.ui

private val loadShopUrl: (WebViewActivity) -> Unit = { activity ->
    mWebViw?.loadUrl(activity.jsClickShop)
}
