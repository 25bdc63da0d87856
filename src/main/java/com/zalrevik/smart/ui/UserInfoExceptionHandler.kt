/*
 * Coroutine exception handler that passes any uncaught exception from coroutines carrying it to
 * the base handleException, together with the application instance held in
 * MyApplication.myApplication.
 */
package com.zalrevik.smart.ui

import android.app.Application
import com.zalrevik.smart.app.MyApplication
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class UserInfoExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        com.zalrevik.smart.base.handleException(exception, MyApplication.myApplication as Application)
    }
}
