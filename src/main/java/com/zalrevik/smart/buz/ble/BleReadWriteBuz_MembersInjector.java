/*
 * Sets the bluetoothClient field on an existing BleReadWriteBuz. injectMembers takes a client from
 * the stored provider and hands it to the static injectBluetoothClient. BleReadWriteBuz_Factory
 * calls that same method right after constructing each instance.
 */
package com.zalrevik.smart.buz.ble;

import com.inuker.bluetooth.library.BluetoothClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BleReadWriteBuz_MembersInjector implements MembersInjector<BleReadWriteBuz> {
  private final Provider<BluetoothClient> bluetoothClientProvider;

  public BleReadWriteBuz_MembersInjector(Provider<BluetoothClient> bluetoothClientProvider) {
    this.bluetoothClientProvider = bluetoothClientProvider;
  }

  public static MembersInjector<BleReadWriteBuz> create(
      Provider<BluetoothClient> bluetoothClientProvider) {
    return new BleReadWriteBuz_MembersInjector(bluetoothClientProvider);
  }

  @Override
  public void injectMembers(BleReadWriteBuz instance) {
    injectBluetoothClient(instance, bluetoothClientProvider.get());
  }

  /**
   * Direct field write with no checks, so a null client is stored as is.
   */
  public static void injectBluetoothClient(
      BleReadWriteBuz instance, BluetoothClient bluetoothClient) {
    instance.bluetoothClient = bluetoothClient;
  }
}
