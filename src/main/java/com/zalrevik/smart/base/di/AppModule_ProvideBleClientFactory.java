/*
 * Supplies the Bluetooth client by handing the Application from its provider to
 * AppModule.provideBleClient on every get(); this factory keeps no instance, so each call asks the
 * module again.
 */
package com.zalrevik.smart.base.di;

import android.app.Application;

import com.inuker.bluetooth.library.BluetoothClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBleClientFactory implements Factory<BluetoothClient> {
    private final AppModule module;

    private final Provider<Application> applicationProvider;

    public AppModule_ProvideBleClientFactory(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public BluetoothClient get() {
        return provideBleClient(module, applicationProvider.get());
    }

    /**
     * Only stores its arguments; no provider is read until get() runs.
     */
    public static AppModule_ProvideBleClientFactory create(AppModule module, Provider<Application> applicationProvider) {
        return new AppModule_ProvideBleClientFactory(module, applicationProvider);
    }

    public static BluetoothClient provideBleClient(AppModule instance, Application application) {
        // Turns a null from the module into a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideBleClient(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
