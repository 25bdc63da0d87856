package com.zalrevik.smart.http.model

/**
 * 登录返回
 */
data class LoginData constructor(
    var access_token: String,
    val token_type: String,
    val expires_in: Long,
    var refresh_token: String,
    val user_id: Int?,
    var nickname: String?,
    val username: String,
    var login_time: Long?=null
)
