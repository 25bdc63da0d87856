/*
 * View models read their component lazily from the application component on first access.
 */
package com.zalrevik.smart.base

import androidx.lifecycle.ViewModel

import com.zalrevik.smart.base.di.VMAComponent

abstract class BaseViewModel : ViewModel() {
    val vmaComponent : VMAComponent by lazy {
        BaseApplication.baseApplication.appComponent.vmaComponent
    }
}
