/*
 * Coroutine exception handler for the user-info fetch: any uncaught failure in its coroutine
 * becomes a null result passed to the supplied callback.
 */
package com.zalrevik.smart.buz

import com.zalrevik.smart.http.model.UserInfoData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

@Suppress("EXPERIMENTAL_API_USAGE")
class GetUserInfoExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val resultFunc: (userInfo: UserInfoData?) -> Unit,
) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * The exception is neither logged nor passed on; callers see only null.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        resultFunc(null)

    }
}
