/*
 * Claims share points: the JSON's id, parsed as a number, and its userId go to userBuz with the
 * signed-in user's id. Without user info, nothing is sent.
 */
package com.zalrevik.smart.ui

import com.zalrevik.smart.http.model.ShareAddPointsBody
import org.json.JSONObject

suspend fun JSApi.shareAddPointsFromJson(json: JSONObject){
    userInfo?.let {
        userBuz.shareAddPoints(
            ShareAddPointsBody(
                json.optString("id").toLong(),
                json.optLong("userId"),
                it.userId.toInt()
            )
        )
    }
}
