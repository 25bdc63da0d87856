package com.zalrevik.smart.http.model

/**
 * 登录请求
 */
data class LoginBody constructor(
    val username: String,
    val password: String,
    val grant_type: String = "password",
    val scope: String = "server"
)
