/*
 * An empty suspend function; calling it does nothing and returns at once.
 */
package com.zalrevik.smart.ui

suspend fun autoLoginStep() {
}
