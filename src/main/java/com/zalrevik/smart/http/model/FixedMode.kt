/*
 * Holds one fixed mode: a set temperature, four coloured icon URLs and timestamps, none nullable.
 */
package com.zalrevik.smart.http.model

data class FixedMode(
    val id: String,
    val name: String,
    val setTemperature: Int,
    val yellowIconUrl: String,
    val greenIconUrl: String,
    val redIconUrl: String,
    val greyIconUrl: String,
    val createdAt: String,
    val updatedAt: String
)
