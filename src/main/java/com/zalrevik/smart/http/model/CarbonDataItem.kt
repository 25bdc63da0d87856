/*
 * Holds nullable title, time and value strings, each defaulting to empty.
 */
package com.zalrevik.smart.http.model

data class CarbonDataItem(
    var title: String? ="",
    var time: String? ="",
    var value: String? =""
)
