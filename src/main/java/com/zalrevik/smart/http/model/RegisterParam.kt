/*
 * Bundles five non-null, read-only strings, such as username and password.
 */
package com.zalrevik.smart.http.model

data class RegisterParam (
        val username:String,
        val password:String,
        val code :String,
        val randomStr:String,
        val phone :String
    )
