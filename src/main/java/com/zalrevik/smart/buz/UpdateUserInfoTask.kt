/*
 * Sends one user-update request through UserBuz, always with the device model and coordinates
 * parsed from the shared currentLocation string, adding the code, the push token, both or neither
 * by which are non-empty.
 */
package com.zalrevik.smart.buz

import com.blankj.utilcode.util.DeviceUtils
import com.zalrevik.smart.http.model.UserUpdateParam
import com.zalrevik.smart.ui.currentLocation

/***
 * 更新用户信息
 */
internal class UpdateUserInfoTask(
    private val code: String?,
    private val jPushToken: String?,
    private val buz: UserBuz,
) {
    suspend fun execute() {
        // Both stay 0.0 unless parsing succeeds; "121.5,31.2" gives longitude 121.5 and latitude
        // 31.2.
        var longitude = 0.0
        var latitude = 0.0
        // A missing comma or a non-numeric part throws and is swallowed; if only the latitude
        // fails, the parsed longitude is kept.
        try {
            longitude = currentLocation.split(",")[0].toDouble()
            latitude = currentLocation.split(",")[1].toDouble()
        } catch (e: Exception) {

        }
        // Empty strings count as absent, just like null.
        if (!code.isNullOrEmpty() || !jPushToken.isNullOrEmpty()) {
            if (code.isNullOrEmpty()) {
                val userJpushToken = UserUpdateParam(
                    mobileModel = DeviceUtils.getModel(),
                    lat = latitude,
                    lng = longitude,
                    jPushToken = jPushToken,
                )
                buz.updateUserInfo(userJpushToken)
            } else if (jPushToken.isNullOrEmpty()) {
                val wechatCode = UserUpdateParam(
                    mobileModel = DeviceUtils.getModel(),
                    lat = latitude,
                    lng = longitude,
                    code = code,
                )
                buz.updateUserInfo(wechatCode)
            } else {
                //mark 一次更新两个字段
                val userJpushToken = UserUpdateParam(
                    mobileModel = DeviceUtils.getModel(),
                    lng = longitude,
                    lat = latitude,
                    jPushToken = jPushToken,
                    code = code

                )

                buz.updateUserInfo(userJpushToken)
            }
        } else {
            // With neither value present, only model and location are sent.
            val userJpushToken = UserUpdateParam(
                mobileModel = DeviceUtils.getModel(),
                lat = latitude,
                lng = longitude,
            )
            buz.updateUserInfo(userJpushToken)
        }
    }
}
