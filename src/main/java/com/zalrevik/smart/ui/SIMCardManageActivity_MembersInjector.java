/*
 * Assigns a DeviceBuz, obtained from a Provider given at construction, to the deviceBuz field of a
 * SIMCardManageActivity whenever Dagger calls injectMembers. The static injectDeviceBuz does the
 * assignment and can be used on its own.
 */
package com.zalrevik.smart.ui;

import com.zalrevik.smart.buz.DeviceBuz;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SIMCardManageActivity_MembersInjector implements MembersInjector<SIMCardManageActivity> {
    private final Provider<DeviceBuz> deviceBuzProvider;

    public SIMCardManageActivity_MembersInjector(Provider<DeviceBuz> deviceBuzProvider) {
        this.deviceBuzProvider = deviceBuzProvider;
    }

    public static MembersInjector<SIMCardManageActivity> create(
            Provider<DeviceBuz> deviceBuzProvider) {
        return new SIMCardManageActivity_MembersInjector(deviceBuzProvider);
    }

    @Override
    public void injectMembers(SIMCardManageActivity instance) {
        // The provider is consulted on each call, so injecting the same activity twice overwrites
        // the field with a second fetched value.
        injectDeviceBuz(instance, deviceBuzProvider.get());
    }

    public static void injectDeviceBuz(SIMCardManageActivity instance, DeviceBuz deviceBuz) {
        instance.deviceBuz = deviceBuz;
    }
}
