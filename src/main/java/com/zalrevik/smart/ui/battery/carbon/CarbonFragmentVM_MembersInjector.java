/*
 * Sets the deviceBuz field of a CarbonFragmentVM: create wraps a Dagger Provider, and each
 * injectMembers call takes one value from it and hands it to injectDeviceBuz, which only assigns
 * the field.
 */
package com.zalrevik.smart.ui.battery.carbon;

import com.zalrevik.smart.buz.DeviceBuz;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarbonFragmentVM_MembersInjector implements MembersInjector<CarbonFragmentVM> {
  private final Provider<DeviceBuz> deviceBuzProvider;

  public CarbonFragmentVM_MembersInjector(Provider<DeviceBuz> deviceBuzProvider) {
    this.deviceBuzProvider = deviceBuzProvider;
  }

  public static MembersInjector<CarbonFragmentVM> create(Provider<DeviceBuz> deviceBuzProvider) {
    return new CarbonFragmentVM_MembersInjector(deviceBuzProvider);
  }

  @Override
  public void injectMembers(CarbonFragmentVM instance) {
    injectDeviceBuz(instance, deviceBuzProvider.get());
  }

  /**
   * Static, so any DeviceBuz can be assigned without building an injector.
   */
  public static void injectDeviceBuz(CarbonFragmentVM instance, DeviceBuz deviceBuz) {
    instance.deviceBuz = deviceBuz;
  }
}
