/*
 * Holds an optional, mutable identifier string and platform name, both defaulting to null.
 */
package com.zalrevik.smart.http.model

data class  Device(
    var idfa:String? =null,
    var platform:String?=null
)
