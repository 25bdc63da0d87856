/*
 * Two optional lists, custom and fixed modes, both null unless set.
 */
package com.zalrevik.smart.http.model

data class ModeSetting(
    var customModeSettingDTOList: List<CustomModeSettingDTO>? = null,
    var fixedModeDTOList: List<FixedModeDTO>? = null
)
