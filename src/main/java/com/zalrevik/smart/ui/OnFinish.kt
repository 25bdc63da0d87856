/*
 * Suspending JSApi extension with an empty body, so calling it does nothing.
 */
package com.zalrevik.smart.ui

suspend fun JSApi.onFinish() {

}
