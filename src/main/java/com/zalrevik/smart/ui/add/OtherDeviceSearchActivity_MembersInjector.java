/*
 * Gives an OtherDeviceSearchActivity its three BLE helpers, BleStartBuz, BleConnectBuz and
 * BleReadWriteBuz, each from its own Provider stored at construction. Dagger calls injectMembers,
 * which resolves the providers in start, connect, read-write order and assigns each value through
 * a dedicated static setter. The setters write package-visible fields directly and can be called
 * alone to set one helper without an injector.
 */
package com.zalrevik.smart.ui.add;

import com.zalrevik.smart.buz.ble.BleConnectBuz;
import com.zalrevik.smart.buz.ble.BleReadWriteBuz;
import com.zalrevik.smart.buz.ble.BleStartBuz;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class OtherDeviceSearchActivity_MembersInjector implements MembersInjector<OtherDeviceSearchActivity> {
    // Resolved first in injectMembers; none of the three providers is read before injection.
    private final Provider<BleStartBuz> bleStartBuzProvider;

    private final Provider<BleConnectBuz> bleConnectBuzProvider;

    private final Provider<BleReadWriteBuz> bleReadWriteBuzProvider;

    public OtherDeviceSearchActivity_MembersInjector(Provider<BleStartBuz> bleStartBuzProvider,
            Provider<BleConnectBuz> bleConnectBuzProvider,
            Provider<BleReadWriteBuz> bleReadWriteBuzProvider) {
        this.bleStartBuzProvider = bleStartBuzProvider;
        this.bleConnectBuzProvider = bleConnectBuzProvider;
        this.bleReadWriteBuzProvider = bleReadWriteBuzProvider;
    }

    public static MembersInjector<OtherDeviceSearchActivity> create(
            Provider<BleStartBuz> bleStartBuzProvider, Provider<BleConnectBuz> bleConnectBuzProvider,
            Provider<BleReadWriteBuz> bleReadWriteBuzProvider) {
        return new OtherDeviceSearchActivity_MembersInjector(bleStartBuzProvider, bleConnectBuzProvider, bleReadWriteBuzProvider);
    }

    @Override
    public void injectMembers(OtherDeviceSearchActivity instance) {
        // Each get runs once per call, so a second injection replaces all three fields with
        // freshly fetched values.
        injectBleStartBuz(instance, bleStartBuzProvider.get());
        injectBleConnectBuz(instance, bleConnectBuzProvider.get());
        injectBleReadWriteBuz(instance, bleReadWriteBuzProvider.get());
    }

    public static void injectBleStartBuz(OtherDeviceSearchActivity instance,
            BleStartBuz bleStartBuz) {
        instance.bleStartBuz = bleStartBuz;
    }

    public static void injectBleConnectBuz(OtherDeviceSearchActivity instance,
            BleConnectBuz bleConnectBuz) {
        instance.bleConnectBuz = bleConnectBuz;
    }

    public static void injectBleReadWriteBuz(OtherDeviceSearchActivity instance,
            BleReadWriteBuz bleReadWriteBuz) {
        // No null check: whatever the provider returned ends up in the field.
        instance.bleReadWriteBuz = bleReadWriteBuz;
    }
}
