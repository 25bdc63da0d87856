/*
 * Fills the deviceBuz and userBuz fields of a ScanActivity from two Providers stored at
 * construction. injectMembers asks the DeviceBuz provider first and the UserBuz provider second,
 * handing each value to a static setter that writes the field directly.
 */
package com.zalrevik.smart.ui.add;

import com.zalrevik.smart.buz.DeviceBuz;
import com.zalrevik.smart.buz.UserBuz;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ScanActivity_MembersInjector implements MembersInjector<ScanActivity> {
    private final Provider<DeviceBuz> deviceBuzProvider;

    private final Provider<UserBuz> userBuzProvider;

    public ScanActivity_MembersInjector(Provider<DeviceBuz> deviceBuzProvider,
                                        Provider<UserBuz> userBuzProvider) {
        this.deviceBuzProvider = deviceBuzProvider;
        this.userBuzProvider = userBuzProvider;
    }

    // Same argument order as the constructor; the two Providers have distinct type arguments, so
    // swapped arguments fail to compile.
    public static MembersInjector<ScanActivity> create(Provider<DeviceBuz> deviceBuzProvider,
                                                       Provider<UserBuz> userBuzProvider) {
        return new ScanActivity_MembersInjector(deviceBuzProvider, userBuzProvider);
    }

    @Override
    public void injectMembers(ScanActivity instance) {
        injectDeviceBuz(instance, deviceBuzProvider.get());
        // Reached only if the DeviceBuz fetch returned normally; an exception there leaves userBuz
        // unset.
        injectUserBuz(instance, userBuzProvider.get());
    }

    public static void injectDeviceBuz(ScanActivity instance, DeviceBuz deviceBuz) {
        instance.deviceBuz = deviceBuz;
    }

    public static void injectUserBuz(ScanActivity instance, UserBuz userBuz) {
        instance.userBuz = userBuz;
    }
}
