/*
 * Coroutine exception handler that only prints the uncaught exception's stack trace and reports no
 * result; the caller supplies its context key.
 */
package com.zalrevik.smart.buz

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

@Suppress("EXPERIMENTAL_API_USAGE")
class Push2ByteCodeExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
