/*
 * Immutable data holder whose twelve properties are all non-null with no defaults, so every
 * constructor call must supply each one; equals, hashCode and copy use all of them.
 */
package com.zalrevik.smart.http.model

data class ChildType(

    val id: Int,
    val dictId: Int,
    val value: String,
    val label: String,
    val type: String,
    val description: String,
    val sort: Int,
    val createTime: String,
    val updateTime: String,
    val remarks: String,
    val delFlag: String,
    val tenantId: Int
)
