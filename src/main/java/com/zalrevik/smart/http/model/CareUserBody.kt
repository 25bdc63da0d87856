/*
 * Carries user avatar, nickname and id, an optional remark and a recommend status.
 */
package com.zalrevik.smart.http.model

data class CareUserBody(
    val avatar: String,
    val nickname: String,
    val userId: String,
    val remark: String? = null,
    var recommendStatus: Int = 0
)
