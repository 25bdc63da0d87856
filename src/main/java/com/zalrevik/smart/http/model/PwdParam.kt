/*
 * Username, newpassword1 and code are fixed once built; only randomStr can be reassigned.
 */
package com.zalrevik.smart.http.model

data class PwdParam(
    val username: String,
    val newpassword1: String,
    val code: String,
    var randomStr: String
)
