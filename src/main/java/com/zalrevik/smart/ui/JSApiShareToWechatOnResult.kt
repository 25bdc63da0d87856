/*
 * Requests share points after a WeChat share. It sends the item id, the JSON's userId and the
 * current user's id as fromId, and does nothing when userInfo is null.
 */
package com.zalrevik.smart.ui

import com.zalrevik.smart.http.model.ShareAddPointsBody
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * 分享到微信
 */
internal suspend fun JSApi.shareToWechatOnResult(api: JSApi, json: Ref.ObjectRef<JSONObject>) {
    //接口 分享获取积分
    api.userInfo?.let {
        val fromId = it.userId.toInt()
        // A missing "id" gives "" and toLong() throws; a missing "userId" becomes 0.
        api.userBuz.shareAddPoints(ShareAddPointsBody(json.element.optString("id").toLong(), json.element.optLong("userId"), fromId))
    }
}
