/*
 * Carries a device id, a name and a share flag, each with a default.
 */
package com.zalrevik.smart.http.model

data class ChangeNameBody(
    var deviceId: String = "",
    var name: String = "",
    var shareFlag: Boolean = false
)
