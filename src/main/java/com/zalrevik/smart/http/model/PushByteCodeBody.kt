/*
 * Event record whose context, type, weight, Properties and timestamp default to null.
 */
package com.zalrevik.smart.http.model

data class PushByteCodeBody(
    var context: Context? = null,
    var event_type: String? = null,
    var event_weight: Double? = null,
    var properties: Properties? = null,
    var timestamp: Long? = null
)
