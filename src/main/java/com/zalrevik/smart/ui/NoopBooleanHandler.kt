/*
 * Boolean callback that ignores its argument and does nothing.
 */
package com.zalrevik.smart.ui

private val NoopBooleanHandler: (Boolean) -> Unit = {}
