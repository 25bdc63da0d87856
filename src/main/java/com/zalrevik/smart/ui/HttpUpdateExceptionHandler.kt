/*
 * Handles exceptions for the HTTP upgrade coroutine in DeviceUpdateActivity; its empty body leaves
 * any exception it receives without any effect.
 */
package com.zalrevik.smart.ui

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class HttpUpdateExceptionHandler(key: CoroutineContext.Key<CoroutineExceptionHandler>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }
}
