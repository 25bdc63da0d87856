/*
 * Coroutine exception handler that reports any failure to its callback as false, like the inline
 * handler in JSApi.updateUserInfo; the caller chooses the context key.
 */
package com.zalrevik.smart.ui

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class JSApiUpdateUserInfoExceptionHandler(
    key: CoroutineContext.Key<*>,
    function: (Boolean) -> Unit
) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    private val resultFunc = function

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        resultFunc(false)
    }
}
