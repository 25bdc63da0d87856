/*
 * Reports whether the device runs Android 10 (API 29) or newer.
 */
@file:JvmName("UserBuzKt")

package com.zalrevik.smart.buz

import android.os.Build

fun isMoreThanAndroid10(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
