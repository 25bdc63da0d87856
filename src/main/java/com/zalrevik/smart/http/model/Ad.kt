/*
 * Mutable holder of two optional values, both null until assigned.
 */
package com.zalrevik.smart.http.model

data class Ad (
    var callback: String? = null,
    var match_type: Int? = null
)
