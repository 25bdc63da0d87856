/*
 * Coroutine exception handler that hands every uncaught coroutine exception, with the application
 * taken from the API's activity, to the shared handleException function.
 */
package com.zalrevik.smart.ui

import com.zalrevik.smart.base.handleException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ActivityExceptionHandler(coroutineContext: CoroutineContext.Key<*>, private val api: JSApi) :
        AbstractCoroutineContextElement(coroutineContext), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The arguments are a Throwable and an application, so this resolves to the imported
        // handleException, not this override.
        handleException(exception, api.activity.application)
    }
}
