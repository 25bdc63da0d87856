package com.zalrevik.smart.ui

import com.zalrevik.smart.base.handleException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Passes uncaught coroutine exceptions to handleException with the application, so the activity
 * instance itself is not handed on.
 */
class ActivityExceptionHandler(key: CoroutineContext.Key<*>, private val activity: WebViewActivity) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        handleException(
            exception,
            activity.application
        )
    }

}
