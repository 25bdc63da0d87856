/*
 * Suspending JSApi extension whose body does nothing when called.
 */
package com.zalrevik.smart.ui

suspend fun JSApi.onFail() {
}
