package com.zalrevik.smart.app

import android.app.Application

import com.blankj.utilcode.util.ToastUtils

import java.util.UUID

fun toast(application: Application = MyApplication.myApplication, msg: String?) {
    // A null message shows nothing; the application argument is not read.
    if (msg != null) ToastUtils.showShort(msg)
}

fun changeRandomStr(): String {
    // Returns a new random UUID string each call: 36 characters, hyphens included.
    return UUID.randomUUID().toString()
}
