/*
 * Two nullable FixedMode lists defaulting to null; null and an empty list are distinct states.
 */
package com.zalrevik.smart.http.model

data class CupMode(
    val fixedModeDTOList: List<FixedMode>?= null,
    val customModeSettingDTOList: List<FixedMode>?= null
)
