/*
 * Coroutine exception handler for the ad request: any uncaught exception in the coroutine is
 * turned into a failed result, so resultFunc receives false with a null StartADEntity instead of
 * the exception.
 */
package com.zalrevik.smart.ui

import com.zalrevik.smart.http.model.StartADEntity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class GetAdExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val resultFunc: (Boolean, StartADEntity?) -> Unit
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        //获取广告失败
        resultFunc(false, null)
    }
}
