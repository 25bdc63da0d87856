/*
 * Both Ad and Device default to null, so Context() with no arguments is valid.
 */
package com.zalrevik.smart.http.model

data class Context (

    var ad: Ad? = null, var device: Device? = null
)
