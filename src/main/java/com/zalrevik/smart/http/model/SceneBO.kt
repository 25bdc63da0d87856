/*
 * Holds a scene's required name and integer starting mode; all other fields are mutable and
 * default to null.
 */
package com.zalrevik.smart.http.model

data class SceneBO (
    val name: String,
    val startingMode: Int,
    var startTime: String? = null,
    var endTime: String? = null,
    var week: String? = null,
    var id: String? = null,
    var doAt: String? = null,
    var sceneDeviceTriggerItemBOList: List<TriggerItemBo>? = null,
    var sceneTriggerProcessingList: List<TriggerProcessingBo>? = null
)
