/*
 * Mutable fixed-mode record whose fields all default to null, so any may be left unset.
 */
package com.zalrevik.smart.http.model

/**
 * Unlike FixedMode, id is a Long here and workMode is an extra field.
 */
data class FixedModeDTO(
    var createdAt: String? = null,
    var greenIconUrl: String? = null,
    var greyIconUrl: String? = null,
    var id: Long? = null,
    var name: String? = null,
    var redIconUrl: String? = null,
    var setTemperature: Int? = null,
    var updatedAt: String? = null,
    var workMode: Int? = null,
    var yellowIconUrl: String? = null
)
