/*
 * Builds the app-wide Dagger component at startup and publishes this instance through a static
 * field, which every base class reads to reach its scoped component.
 */
package com.zalrevik.smart.base

import android.app.Application

import com.zalrevik.smart.base.di.AppComponent
import com.zalrevik.smart.base.di.AppModule
import com.zalrevik.smart.base.di.DaggerAppComponent

open class BaseApplication : Application() {

    companion object {
        lateinit var baseApplication: BaseApplication
    }

    lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        baseApplication = this
        appComponent = DaggerAppComponent.builder().appModule(AppModule(this)).build()
    }
}
