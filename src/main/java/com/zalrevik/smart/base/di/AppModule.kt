/*
 * Dagger module for app-wide singletons: the Application given to its constructor, an ApiService
 * made by HttpProxy, and a BluetoothClient built on that Application, so each is created at most
 * once per component.
 */
package com.zalrevik.smart.base.di

import android.app.Application
import com.inuker.bluetooth.library.BluetoothClient
import com.zalrevik.smart.http.ApiService
import com.zalrevik.smart.http.HttpProxy
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule(private val application: Application) {

    @Singleton
    @Provides
    fun provideApp(): Application {
        return application
    }

    /**
     * HttpProxy is itself injected, so the graph must be able to build it before ApiService can be
     * provided.
     */
    @Singleton
    @Provides
    fun provideApiService(httpProxy: HttpProxy): ApiService {
        return httpProxy.getService(ApiService::class.java)
    }

    @Singleton
    @Provides
    fun provideBleClient(application: Application): BluetoothClient {
        return BluetoothClient(application)
    }
}
