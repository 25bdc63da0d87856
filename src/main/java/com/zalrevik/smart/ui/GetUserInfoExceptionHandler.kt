/*
 * Coroutine exception handler for the user-info request: an uncaught exception is reported to
 * resultFunc as false, and the exception itself is not passed on.
 */
package com.zalrevik.smart.ui

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class GetUserInfoExceptionHandler(
        key: CoroutineContext.Key<*>,
        private val resultFunc: (Boolean) -> Unit
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            resultFunc(false)
        }
    }
