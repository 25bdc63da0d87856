/*
 * Carries the same scene fields as SceneBO under different list names, plus a changedFlag that
 * starts false.
 */
package com.zalrevik.smart.http.model

data class SceneDetail (
    val name: String,
    val startingMode: Int,
    var startTime: String? = null,
    var endTime: String? = null,
    var doAt: String? = null,
    var week: String? = null,
    var changedFlag: Boolean = false,
    var deviceTriggerItemBOS: List<TriggerItemBo>? = null,
    var sceneTriggerProcessingBOS: List<TriggerProcessingBo>? = null
)
