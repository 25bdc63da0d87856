/*
 * Another string callback that ignores its argument and returns nothing.
 */
package com.zalrevik.smart.ui

internal object NoOpStringCallback2 : (String) -> Unit {
    override fun invoke(it: String) { }
}
