/*
 * Wraps a single non-null careUserId, which has no default.
 */
package com.zalrevik.smart.http.model

data class UserCareBody(val careUserId: String)
