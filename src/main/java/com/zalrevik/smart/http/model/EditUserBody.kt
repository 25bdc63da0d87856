/*
 * Carries an area code as the only field of a user edit body.
 */
package com.zalrevik.smart.http.model

data class EditUserBody(
    val areaCode: String
)
