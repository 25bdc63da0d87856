/*
 * Coroutine exception handler for the version check. It passes each failure, with the application
 * context, to the shared base handler, and when that returns true it shows the same
 * already-current toast as a successful check.
 */
package com.zalrevik.smart.ui

import com.zalrevik.smart.app.MyApplication
import com.zalrevik.smart.app.toast
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class VersionCheckExceptionHandler(key:CoroutineContext.Key<CoroutineExceptionHandler>): AbstractCoroutineContextElement(key),CoroutineExceptionHandler{
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if(com.zalrevik.smart.base.handleException(exception, MyApplication.getMyApplication())){
            toast(msg = "已是最新版本")
        }
    }

}
