/*
 * Builds BleConnectBuz objects for Dagger. create wraps a BluetoothClient provider. Each get call
 * constructs a bare object with newInstance, then fills its bleClient field through
 * BleConnectBuz_MembersInjector.injectBleClient.
 */
package com.zalrevik.smart.buz.ble;

import com.inuker.bluetooth.library.BluetoothClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BleConnectBuz_Factory implements Factory<BleConnectBuz> {
  private final Provider<BluetoothClient> bleClientProvider;

  public BleConnectBuz_Factory(Provider<BluetoothClient> bleClientProvider) {
    this.bleClientProvider = bleClientProvider;
  }

  @Override
  public BleConnectBuz get() {
    BleConnectBuz instance = newInstance();
    // The client is assigned only after construction, so the BleConnectBuz constructor runs while
    // bleClient is still unset.
    BleConnectBuz_MembersInjector.injectBleClient(instance, bleClientProvider.get());
    return instance;
  }

  public static BleConnectBuz_Factory create(Provider<BluetoothClient> bleClientProvider) {
    return new BleConnectBuz_Factory(bleClientProvider);
  }

  public static BleConnectBuz newInstance() {
    return new BleConnectBuz();
  }
}
