/*
 * Provides BleSearchResultActivity with a BleConnectBuz: the injector holds a Provider, and each
 * injectMembers call fetches one instance and stores it in the activity's bleConnectBuz field
 * through the static injectBleConnectBuz.
 */
package com.zalrevik.smart.ui.add;

import com.zalrevik.smart.buz.ble.BleConnectBuz;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class BleSearchResultActivity_MembersInjector implements MembersInjector<BleSearchResultActivity> {
    private final Provider<BleConnectBuz> bleConnectBuzProvider;

    public BleSearchResultActivity_MembersInjector(Provider<BleConnectBuz> bleConnectBuzProvider) {
        this.bleConnectBuzProvider = bleConnectBuzProvider;
    }

    public static MembersInjector<BleSearchResultActivity> create(
            Provider<BleConnectBuz> bleConnectBuzProvider) {
        return new BleSearchResultActivity_MembersInjector(bleConnectBuzProvider);
    }

    @Override
    public void injectMembers(BleSearchResultActivity instance) {
        // The fetch happens at injection time, not at construction, so the provider is asked only
        // when an activity is actually injected.
        injectBleConnectBuz(instance, bleConnectBuzProvider.get());
    }

    public static void injectBleConnectBuz(BleSearchResultActivity instance,
            BleConnectBuz bleConnectBuz) {
        instance.bleConnectBuz = bleConnectBuz;
    }
}
