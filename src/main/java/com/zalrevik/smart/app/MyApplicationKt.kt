/*
 * Global WeChat API handle shared across the app, created and registered in
 * MyApplication.onCreate.
 */
package com.zalrevik.smart.app

import com.tencent.mm.opensdk.openapi.IWXAPI

var wxApi : IWXAPI? = null
