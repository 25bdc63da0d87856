/*
 * Coroutine exception handler that passes uncaught coroutine exceptions to the shared
 * handleException function, using the MyApplication instance, so it needs no activity.
 */
package com.zalrevik.smart.ui

import com.zalrevik.smart.app.MyApplication
import com.zalrevik.smart.base.handleException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class GlobalExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key)
    , CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The argument types differ from this override, so this calls the imported function
            // and does not recurse.
            handleException(exception, MyApplication.getMyApplication())
    }
}
