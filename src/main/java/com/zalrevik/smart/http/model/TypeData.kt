/*
 * Four nullable lists of ChildType, one per snake_case key.
 */
package com.zalrevik.smart.http.model

data class TypeData(
    val power_level: List<ChildType>?,
    val air_quality: List<ChildType>?,
    val cup_scene_trigger_item: List<ChildType>?,
    val air_scene_trigger_item:List<ChildType>?
)
