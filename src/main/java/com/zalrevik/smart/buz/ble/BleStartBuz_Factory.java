/*
 * Builds BleStartBuz objects for Dagger. create wraps a BluetoothClient provider. Each get call
 * makes a bare instance with newInstance, then assigns its bleClient field via
 * BleStartBuz_MembersInjector.injectBleClient.
 */
package com.zalrevik.smart.buz.ble;

import com.inuker.bluetooth.library.BluetoothClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BleStartBuz_Factory implements Factory<BleStartBuz> {
  private final Provider<BluetoothClient> bleClientProvider;

  public BleStartBuz_Factory(Provider<BluetoothClient> bleClientProvider) {
    this.bleClientProvider = bleClientProvider;
  }

  @Override
  public BleStartBuz get() {
    BleStartBuz instance = newInstance();
    // The field is set after the constructor returns, so code in the constructor cannot use
    // bleClient.
    BleStartBuz_MembersInjector.injectBleClient(instance, bleClientProvider.get());
    return instance;
  }

  public static BleStartBuz_Factory create(Provider<BluetoothClient> bleClientProvider) {
    return new BleStartBuz_Factory(bleClientProvider);
  }

  public static BleStartBuz newInstance() {
    return new BleStartBuz();
  }
}
