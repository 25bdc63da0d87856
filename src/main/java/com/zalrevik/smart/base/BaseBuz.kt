/*
 * Gives business classes lazy access to the app's business-layer component.
 */
package com.zalrevik.smart.base

import com.zalrevik.smart.base.di.BuzComponent

abstract class BaseBuz {
    val buzComponent: BuzComponent by lazy {
        BaseApplication.baseApplication.appComponent.buzComponent
    }
}
