/*
 * A no-op callback: it accepts a Boolean and ignores every value.
 */
package com.zalrevik.smart.ui

val autoLoginCallback: (Boolean) -> Unit = { }
