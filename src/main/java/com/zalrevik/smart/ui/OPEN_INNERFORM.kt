package com.zalrevik.smart.ui

/**
 * Reordering the entries changes their ordinal values.
 */
enum class OPEN_INNERFORM {
    // 启动页
    Splash,
    // 启动页跳转到登陆注册
    LoginOrReg,
    // 其它情况
    Other
}
