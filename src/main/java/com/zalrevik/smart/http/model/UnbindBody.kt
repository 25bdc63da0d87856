/*
 * Holds a nullable device id and share flag, defaulting to empty and false.
 */
package com.zalrevik.smart.http.model

data class UnbindBody(
    var deviceId: String? = "",
    var shareFlag: Boolean? =false
)
