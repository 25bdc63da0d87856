/*
 * Sets the deviceBuz field of a CarbonActivityVM: create wraps a Dagger Provider, and each
 * injectMembers call takes one value from that provider and passes it to injectDeviceBuz, which
 * only assigns the field.
 */
package com.zalrevik.smart.ui.battery.carbon;

import com.zalrevik.smart.buz.DeviceBuz;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarbonActivityVM_MembersInjector implements MembersInjector<CarbonActivityVM> {
  private final Provider<DeviceBuz> deviceBuzProvider;

  public CarbonActivityVM_MembersInjector(Provider<DeviceBuz> deviceBuzProvider) {
    this.deviceBuzProvider = deviceBuzProvider;
  }

  public static MembersInjector<CarbonActivityVM> create(Provider<DeviceBuz> deviceBuzProvider) {
    return new CarbonActivityVM_MembersInjector(deviceBuzProvider);
  }

  @Override
  public void injectMembers(CarbonActivityVM instance) {
    injectDeviceBuz(instance, deviceBuzProvider.get());
  }

  /**
   * Static, so a DeviceBuz can be set without building an injector.
   */
  public static void injectDeviceBuz(CarbonActivityVM instance, DeviceBuz deviceBuz) {
    instance.deviceBuz = deviceBuz;
  }
}
