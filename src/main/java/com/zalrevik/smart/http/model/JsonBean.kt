/*
 * Pairs a name with a mutable ArrayList of City entries.
 */
package com.zalrevik.smart.http.model

import java.util.ArrayList

data class JsonBean constructor(
    val name: String,
    val city: ArrayList<City>
)
