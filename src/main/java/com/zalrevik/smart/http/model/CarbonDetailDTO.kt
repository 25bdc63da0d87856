package com.zalrevik.smart.http.model

import kotlin.collections.emptyList

/**
 * Paging counts (current, pages, size, total) are strings.
 */
data class CarbonDetailDTO(
    var countId: String = "",
    var current: String = "",
    var hitCount: Boolean = false,
    var maxLimit: String = "",
    var optimizeCountSql: Boolean = false,
    var orders: List<Any?> = emptyList(),
    var pages: String = "",
    var records: List<Record> = emptyList(),
    var searchCount: Boolean = false,
    var size: String = "",
    var total: String = ""
)
