package com.zalrevik.smart.http.model

/**
 * Time of day of a cup drink reminder.
 */
data class AlarmAt(
    var hour: Int? = null,
    var minute: Int? = null
)
