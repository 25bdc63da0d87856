/*
 * Holds a login type, username and optional password, which defaults to null.
 */
package com.zalrevik.smart.http.model

data class UserParam(val type: String, val username:String, val pwd:String? = null)
