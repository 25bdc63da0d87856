/*
 * Wraps a server error's code and message; SUCCESS_CODE is 0.
 */
package com.zalrevik.smart.http

/**
 * 服务返回的异常
 */
data class ApiException(val code:Int?,val msg:String?):Exception() {

    companion object{
        const val SUCCESS_CODE=0
    }

}
