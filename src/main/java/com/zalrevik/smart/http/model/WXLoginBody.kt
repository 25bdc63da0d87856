/*
 * Holds optional credential and verification fields, all null by default except type, which starts
 * as "WX_APP".
 */
package com.zalrevik.smart.http.model

data class WXLoginBody(
    var username: String? = null,
    var password: String? = null,
    var grant_type: String? = null,
    var scope: String? = null,
    var type: String = "WX_APP",
    var accessCode: String? = null,
    var uuid: String? = null,
    var verifyCode: String? = null
)
