/*
 * Generic response wrapper: a nullable code and message around a payload.
 */
package com.zalrevik.smart.base

data class BaseResponse<T>(val code: Int?, var msg: String?, val data: T)
