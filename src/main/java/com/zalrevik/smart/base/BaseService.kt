/*
 * Gives services a component fetched lazily from the application component on first use.
 */
package com.zalrevik.smart.base

import android.app.Service

import com.zalrevik.smart.base.di.ServiceComponent

abstract class BaseService : Service() {
    val serviceComponent: ServiceComponent by lazy {
        BaseApplication.baseApplication.appComponent.serviceComponent
    }
}
