/*
 * Short-toast helpers that silently ignore null messages, a Context shortcut that routes to them,
 * and a random UUID string generator.
 */
package com.zalrevik.smart.app

import android.app.Application
import android.content.Context

import com.blankj.utilcode.util.ToastUtils

import java.util.UUID

fun toast(msg: String?, application: Application = MyApplication.getMyApplication()) {
    if (msg != null) ToastUtils.showShort(msg)
}

fun Context.toast(message: String?) = toast(msg = message)

fun changeRandomStr(): String {
    return UUID.randomUUID().toString()
}
