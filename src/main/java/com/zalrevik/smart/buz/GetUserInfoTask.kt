/*
 * Fetches user info through UserBuz, stores it in a shared Ref holder, then hands it to a
 * callback; failures propagate to the coroutine's handler.
 */
package com.zalrevik.smart.buz

import com.apkfuns.logutils.LogUtils
import com.zalrevik.smart.http.model.UserInfoData
import kotlin.jvm.internal.Ref

/**
 * 获取用户信息
 */

internal class GetUserInfoTask(
    private val userInfoData: Ref.ObjectRef<UserInfoData?>,
    private val buz: UserBuz,
    private val resultFunc: (userInfo: UserInfoData?) -> Unit,
) {
    suspend fun execute() {
        // Logs the value held before this fetch.
        LogUtils.e(userInfoData.element)
        // The holder is written before the callback runs, so both see the same value.
        userInfoData.element = buz.getUserInfo()
        resultFunc(userInfoData.element)
    }
}
