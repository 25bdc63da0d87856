/*
 * Coroutine exception handler with an empty body, so an uncaught failure in its coroutine is
 * dropped with no log and no callback.
 */
package com.zalrevik.smart.buz

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

@Suppress("EXPERIMENTAL_API_USAGE")
class UpdateUserInfoExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {

    }
}
