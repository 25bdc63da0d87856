/*
 * Holds one credit-change entry whose properties are non-nullable and default to empty strings or
 * zero.
 */
package com.zalrevik.smart.http.model

data class Record(
    var createdAt: String = "",
    var creditChangeName: String = "",
    var creditChangeValue: Int = 0,
    var deviceId: String = "",
    var id: String = "",
    var operationType: Int = 0,
    var operationTypeName: String = "",
    var userId: String = "",
    var username: String = ""
)
