/*
 * Singleton-scoped Dagger root component built from AppModule; it exposes the Application and
 * several further component types as properties, so callers get them from this one graph.
 */
package com.zalrevik.smart.base.di

import android.app.Application
import com.brivorio.demo.base.di.FragmentComponent
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {
    val application: Application

    val vmaComponent: VMAComponent
    val buzComponent: BuzComponent

    val activityComponent: ActivityComponent

    val fragmentComponent: FragmentComponent

    val serviceComponent: ServiceComponent

}
