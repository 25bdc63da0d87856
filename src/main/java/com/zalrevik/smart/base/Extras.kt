/*
 * Property delegate that reads a value by key from an activity's intent extras or a fragment's
 * arguments.
 */
package com.zalrevik.smart.base

import android.app.Activity

import androidx.fragment.app.Fragment

import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
class Extras<T>(private val key: String, private val defaultValue: T) {
    operator fun getValue(thisRef: Any, kProperty: KProperty<*>): T {
        return when (thisRef) {
            is Activity -> {
                // The default is used when the intent, bundle or key is missing or the stored
                // value is null; a stored value of the wrong type surfaces only where the result
                // is used.
                thisRef.intent?.extras?.get(key) ?: defaultValue
            }
            is Fragment -> {
                thisRef.arguments?.get(key) ?: defaultValue
            }
            else -> {
                defaultValue
            }
        } as T

    }

}
