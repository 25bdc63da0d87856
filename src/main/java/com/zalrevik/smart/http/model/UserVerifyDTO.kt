/*
 * Pairs a boolean existence flag with an integer social-verification status; both must be given at
 * construction and can be reassigned.
 */
package com.zalrevik.smart.http.model

data class UserVerifyDTO(
    var existsFlag: Boolean,
    var socialVerifyStatus:Int
)
