/*
 * Coroutine exception handler that only prints the stack trace of an uncaught exception; no caller
 * is told that the article request failed.
 */
package com.zalrevik.smart.ui

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class GetArticleByIdExceptionHandler(
        key: CoroutineContext.Key<*>,
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }
