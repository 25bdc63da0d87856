/*
 * Holds an optional username and uuid, plus a non-null type that defaults to "WX_APP".
 */
package com.zalrevik.smart.http.model

data class VerifyUserBody(
    var username: String? = null,
    var uuid: String? = null,
    var type: String = "WX_APP"
)
