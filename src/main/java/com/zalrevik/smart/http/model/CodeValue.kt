/*
 * Mutable pair of a content string and an enable flag; both can be reassigned after construction.
 */
package com.zalrevik.smart.http.model

data class CodeValue (
    var content : String,
    var shouldEnable : Boolean
)
