/*
 * Injects four dependencies into a SetDeviceWiFiActivity: a BleConnectBuz, a DeviceBuz, a UserBuz
 * and a BleReadWriteBuz, each from its own Provider kept in a final field. Each injectMembers call
 * fetches them in exactly that order and assigns every one through a matching static setter. The
 * four fields are written one by one, with no rollback if a later provider throws. The static
 * setters need no injector instance and can update a single field on an existing activity.
 */
package com.zalrevik.smart.ui.add;

import com.zalrevik.smart.buz.DeviceBuz;
import com.zalrevik.smart.buz.UserBuz;
import com.zalrevik.smart.buz.ble.BleConnectBuz;
import com.zalrevik.smart.buz.ble.BleReadWriteBuz;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SetDeviceWiFiActivity_MembersInjector implements MembersInjector<SetDeviceWiFiActivity> {
    // None of the four providers is resolved before injectMembers runs, so building the injector
    // has no effect on the dependencies.
    private final Provider<BleConnectBuz> bleConnectBuzProvider;

    private final Provider<DeviceBuz> deviceBuzProvider;

    private final Provider<UserBuz> userBuzProvider;

    private final Provider<BleReadWriteBuz> bleReadWriteBuzProvider;

    public SetDeviceWiFiActivity_MembersInjector(Provider<BleConnectBuz> bleConnectBuzProvider,
            Provider<DeviceBuz> deviceBuzProvider, Provider<UserBuz> userBuzProvider,
            Provider<BleReadWriteBuz> bleReadWriteBuzProvider) {
        this.bleConnectBuzProvider = bleConnectBuzProvider;
        this.deviceBuzProvider = deviceBuzProvider;
        this.userBuzProvider = userBuzProvider;
        this.bleReadWriteBuzProvider = bleReadWriteBuzProvider;
    }

    public static MembersInjector<SetDeviceWiFiActivity> create(
            Provider<BleConnectBuz> bleConnectBuzProvider, Provider<DeviceBuz> deviceBuzProvider,
            Provider<UserBuz> userBuzProvider, Provider<BleReadWriteBuz> bleReadWriteBuzProvider) {
        // Parameter order is connect, device, user, read-write, matching both the constructor and
        // the order in which the fields are filled.
        return new SetDeviceWiFiActivity_MembersInjector(bleConnectBuzProvider, deviceBuzProvider, userBuzProvider, bleReadWriteBuzProvider);
    }

    @Override
    public void injectMembers(SetDeviceWiFiActivity instance) {
        injectBleConnectBuz(instance, bleConnectBuzProvider.get());
        injectDeviceBuz(instance, deviceBuzProvider.get());
        injectUserBuz(instance, userBuzProvider.get());
        injectBleReadWriteBuz(instance, bleReadWriteBuzProvider.get());
    }

    public static void injectBleConnectBuz(SetDeviceWiFiActivity instance,
            BleConnectBuz bleConnectBuz) {
        instance.bleConnectBuz = bleConnectBuz;
    }

    public static void injectDeviceBuz(SetDeviceWiFiActivity instance, DeviceBuz deviceBuz) {
        instance.deviceBuz = deviceBuz;
    }

    public static void injectUserBuz(SetDeviceWiFiActivity instance, UserBuz userBuz) {
        instance.userBuz = userBuz;
    }

    public static void injectBleReadWriteBuz(SetDeviceWiFiActivity instance,
            BleReadWriteBuz bleReadWriteBuz) {
        instance.bleReadWriteBuz = bleReadWriteBuz;
    }
}
