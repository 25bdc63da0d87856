/*
 * Injects a DeviceBuz and a UserBuz into a ManualInputActivity from two Providers held since
 * construction. injectMembers fetches the DeviceBuz first, then the UserBuz, and writes each
 * through its own static setter, which callers can also use individually.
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
public final class ManualInputActivity_MembersInjector implements MembersInjector<ManualInputActivity> {
    private final Provider<DeviceBuz> deviceBuzProvider;

    private final Provider<UserBuz> userBuzProvider;

    public ManualInputActivity_MembersInjector(Provider<DeviceBuz> deviceBuzProvider,
            Provider<UserBuz> userBuzProvider) {
        this.deviceBuzProvider = deviceBuzProvider;
        this.userBuzProvider = userBuzProvider;
    }

    public static MembersInjector<ManualInputActivity> create(
            Provider<DeviceBuz> deviceBuzProvider, Provider<UserBuz> userBuzProvider) {
        return new ManualInputActivity_MembersInjector(deviceBuzProvider, userBuzProvider);
    }

    @Override
    public void injectMembers(ManualInputActivity instance) {
        // Fields are set one after another with no rollback, so a failure in the UserBuz provider
        // leaves deviceBuz already assigned.
        injectDeviceBuz(instance, deviceBuzProvider.get());
        injectUserBuz(instance, userBuzProvider.get());
    }

    public static void injectDeviceBuz(ManualInputActivity instance, DeviceBuz deviceBuz) {
        instance.deviceBuz = deviceBuz;
    }

    // Stores the value as given, null included.
    public static void injectUserBuz(ManualInputActivity instance, UserBuz userBuz) {
        instance.userBuz = userBuz;
    }
}
