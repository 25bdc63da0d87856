/*
 * Builds BleReadWriteBuz objects for Dagger. create wraps a BluetoothClient provider. Each get
 * call constructs a bare object with newInstance, then sets its bluetoothClient field through
 * BleReadWriteBuz_MembersInjector.injectBluetoothClient.
 */
package com.zalrevik.smart.buz.ble;

import com.inuker.bluetooth.library.BluetoothClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BleReadWriteBuz_Factory implements Factory<BleReadWriteBuz> {
  private final Provider<BluetoothClient> bluetoothClientProvider;

  public BleReadWriteBuz_Factory(Provider<BluetoothClient> bluetoothClientProvider) {
    this.bluetoothClientProvider = bluetoothClientProvider;
  }

  @Override
  public BleReadWriteBuz get() {
    BleReadWriteBuz instance = newInstance();
    // Each get call asks the provider again, so whether instances share one client depends on how
    // that provider is bound.
    BleReadWriteBuz_MembersInjector.injectBluetoothClient(instance, bluetoothClientProvider.get());
    return instance;
  }

  public static BleReadWriteBuz_Factory create(
      Provider<BluetoothClient> bluetoothClientProvider) {
    return new BleReadWriteBuz_Factory(bluetoothClientProvider);
  }

  public static BleReadWriteBuz newInstance() {
    return new BleReadWriteBuz();
  }
}
