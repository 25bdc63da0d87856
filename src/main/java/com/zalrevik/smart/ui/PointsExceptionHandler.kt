/*
 * Coroutine exception handler that prints the stack trace of every exception it receives and, only
 * for ApiException, stores the current time in Hawk under LAST_POINTS_TIME. It is registered under
 * whatever key the caller passes.
 */
package com.zalrevik.smart.ui

import com.orhanobut.hawk.Hawk
import com.zalrevik.smart.http.ApiException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class PointsExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        if (exception is ApiException) {
            Hawk.put("LAST_POINTS_TIME", System.currentTimeMillis())
        }
    }
}
