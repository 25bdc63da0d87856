/*
 * Nested inside PushByteCodeBody, holding an optional pay_amount that starts null.
 */
package com.zalrevik.smart.http.model

data class Properties(
    var pay_amount: Double? = null
)
