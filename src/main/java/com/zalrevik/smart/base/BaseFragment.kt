/*
 * Gives fragments a component taken lazily from the application's component on first access.
 */
package com.zalrevik.smart.base

import androidx.fragment.app.Fragment

import com.brivorio.demo.base.di.FragmentComponent

abstract class BaseFragment : Fragment() {
    val fragmentComponent: FragmentComponent by lazy {
        BaseApplication.baseApplication.appComponent.fragmentComponent
    }
}
