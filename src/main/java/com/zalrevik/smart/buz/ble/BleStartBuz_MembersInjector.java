/*
 * Sets the bleClient field on an existing BleStartBuz. injectMembers fetches a client from the
 * stored provider and delegates to the static injectBleClient, which BleStartBuz_Factory also
 * calls with its own provider's value.
 */
package com.zalrevik.smart.buz.ble;

import com.inuker.bluetooth.library.BluetoothClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BleStartBuz_MembersInjector implements MembersInjector<BleStartBuz> {
  private final Provider<BluetoothClient> bleClientProvider;

  public BleStartBuz_MembersInjector(Provider<BluetoothClient> bleClientProvider) {
    this.bleClientProvider = bleClientProvider;
  }

  public static MembersInjector<BleStartBuz> create(
      Provider<BluetoothClient> bleClientProvider) {
    return new BleStartBuz_MembersInjector(bleClientProvider);
  }

  @Override
  public void injectMembers(BleStartBuz instance) {
    injectBleClient(instance, bleClientProvider.get());
  }

  public static void injectBleClient(BleStartBuz instance, BluetoothClient bleClient) {
    // A bare assignment, so a null client passed in is stored unchanged.
    instance.bleClient = bleClient;
  }
}
