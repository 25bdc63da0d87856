/*
 * Sets the bleClient field on an already built BleConnectBuz. injectMembers pulls a client from
 * the held provider and passes it to the static injectBleClient. BleConnectBuz_Factory also calls
 * injectBleClient directly with a value from its own provider.
 */
package com.zalrevik.smart.buz.ble;

import com.inuker.bluetooth.library.BluetoothClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BleConnectBuz_MembersInjector implements MembersInjector<BleConnectBuz> {
  private final Provider<BluetoothClient> bleClientProvider;

  public BleConnectBuz_MembersInjector(Provider<BluetoothClient> bleClientProvider) {
    this.bleClientProvider = bleClientProvider;
  }

  public static MembersInjector<BleConnectBuz> create(
      Provider<BluetoothClient> bleClientProvider) {
    return new BleConnectBuz_MembersInjector(bleClientProvider);
  }

  @Override
  public void injectMembers(BleConnectBuz instance) {
    injectBleClient(instance, bleClientProvider.get());
  }

  /**
   * Plain field assignment, so whatever value is passed, null included, ends up in bleClient.
   */
  public static void injectBleClient(BleConnectBuz instance, BluetoothClient bleClient) {
    instance.bleClient = bleClient;
  }
}
