/*
 * Pairs a name with an area list; the reference is read-only, but the ArrayList itself can still
 * be changed.
 */
package com.zalrevik.smart.http.model

data class City (
    val name : String,
    val area : ArrayList<String>
)
