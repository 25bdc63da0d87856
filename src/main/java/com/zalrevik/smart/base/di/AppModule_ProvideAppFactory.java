/*
 * Dagger factory that supplies the Application from AppModule.provideApp. Both get and the static
 * provideApp take the same path, and a null result throws instead of being injected.
 */
package com.zalrevik.smart.base.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppFactory implements Factory<Application> {
    private final AppModule module;

    public AppModule_ProvideAppFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Application get() {
        return provideApp(module);
    }

    public static AppModule_ProvideAppFactory create(AppModule module) {
        return new AppModule_ProvideAppFactory(module);
    }

    public static Application provideApp(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideApp(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
