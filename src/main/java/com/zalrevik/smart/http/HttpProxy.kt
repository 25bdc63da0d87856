/*
 * Holds one client and Retrofit, built by createOkHttpClient and createRetrofit, so every service
 * from getService shares the token interceptor and cache.
 */
package com.zalrevik.smart.http

import android.app.Application
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Singleton
class HttpProxy @Inject constructor(application: Application) {
    private val app:Application=application
    private val client: OkHttpClient
    private val retrofit: Retrofit

    init {
         client= createOkHttpClient(application)
         retrofit = createRetrofit(client)
    }

    /**
     * 返回动态创建的实例
     */
    fun<S : Any> getService(serviceClass: Class<S>) = createService(serviceClass,retrofit)
}
