/*
 * Declares an empty Dagger subcomponent scoped with FragmentScope.
 */
package com.brivorio.demo.base.di

import com.zalrevik.smart.base.di.FragmentScope

import dagger.Subcomponent

@Subcomponent
@FragmentScope
interface FragmentComponent {
}
