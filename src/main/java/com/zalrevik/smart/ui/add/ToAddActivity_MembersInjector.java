/*
 * Supplies a ToAddActivity with a BleStartBuz, a BleConnectBuz and a DeviceBuz from three
 * Providers given at construction. injectMembers resolves them in that order and passes each to a
 * static setter that writes the matching activity field. Because the setters are public and
 * static, a single field can be reset without an injector.
 */
package com.zalrevik.smart.ui.add;

import com.zalrevik.smart.buz.DeviceBuz;
import com.zalrevik.smart.buz.ble.BleConnectBuz;
import com.zalrevik.smart.buz.ble.BleStartBuz;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ToAddActivity_MembersInjector implements MembersInjector<ToAddActivity> {
    private final Provider<BleStartBuz> bleStartBuzProvider;

    private final Provider<BleConnectBuz> bleConnectBuzProvider;

    private final Provider<DeviceBuz> deviceBuzProvider;

    public ToAddActivity_MembersInjector(Provider<BleStartBuz> bleStartBuzProvider,
            Provider<BleConnectBuz> bleConnectBuzProvider, Provider<DeviceBuz> deviceBuzProvider) {
        this.bleStartBuzProvider = bleStartBuzProvider;
        this.bleConnectBuzProvider = bleConnectBuzProvider;
        this.deviceBuzProvider = deviceBuzProvider;
    }

    public static MembersInjector<ToAddActivity> create(Provider<BleStartBuz> bleStartBuzProvider,
            Provider<BleConnectBuz> bleConnectBuzProvider, Provider<DeviceBuz> deviceBuzProvider) {
        return new ToAddActivity_MembersInjector(bleStartBuzProvider, bleConnectBuzProvider, deviceBuzProvider);
    }

    @Override
    public void injectMembers(ToAddActivity instance) {
        // One get per provider per call, so a second injection of the same activity overwrites all
        // three fields.
        injectBleStartBuz(instance, bleStartBuzProvider.get());
        injectBleConnectBuz(instance, bleConnectBuzProvider.get());
        injectDeviceBuz(instance, deviceBuzProvider.get());
    }

    public static void injectBleStartBuz(ToAddActivity instance, BleStartBuz bleStartBuz) {
        instance.bleStartBuz = bleStartBuz;
    }

    public static void injectBleConnectBuz(ToAddActivity instance, BleConnectBuz bleConnectBuz) {
        instance.bleConnectBuz = bleConnectBuz;
    }

    public static void injectDeviceBuz(ToAddActivity instance, DeviceBuz deviceBuz) {
        // When called from injectMembers with a null instance, the NullPointerException comes
        // earlier, at injectBleStartBuz, so no field is written.
        instance.deviceBuz = deviceBuz;
    }
}
