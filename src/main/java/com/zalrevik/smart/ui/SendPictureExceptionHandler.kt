/*
 * Coroutine exception handler that hands any uncaught exception, together with the application
 * instance, to handleException.
 */
package com.zalrevik.smart.ui

import android.app.Application
import com.zalrevik.smart.app.MyApplication
import com.zalrevik.smart.base.handleException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Coroutines find their handler by key, so this takes effect only when
 * CoroutineExceptionHandler.Key is passed in.
 */
class SendPictureExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        handleException(exception, MyApplication.myApplication as Application)
    }
}
