/*
 * Dagger members injector for BatteryDetailActivityVM: on injectMembers it fetches one DeviceBuz
 * from its Provider and assigns it to the view model's deviceBuz field.
 */
package com.zalrevik.smart.ui.battery;

import com.zalrevik.smart.buz.DeviceBuz;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatteryDetailActivityVM_MembersInjector implements MembersInjector<BatteryDetailActivityVM> {
  private final Provider<DeviceBuz> deviceBuzProvider;

  public BatteryDetailActivityVM_MembersInjector(Provider<DeviceBuz> deviceBuzProvider) {
    this.deviceBuzProvider = deviceBuzProvider;
  }

  public static MembersInjector<BatteryDetailActivityVM> create(
      Provider<DeviceBuz> deviceBuzProvider) {
    return new BatteryDetailActivityVM_MembersInjector(deviceBuzProvider);
  }

  @Override
  public void injectMembers(BatteryDetailActivityVM instance) {
    injectDeviceBuz(instance, deviceBuzProvider.get());
  }

  /**
   * Static, so the field can be set directly without a Provider; the given object is written as
   * is, without checks.
   */
  public static void injectDeviceBuz(BatteryDetailActivityVM instance, DeviceBuz deviceBuz) {
    instance.deviceBuz = deviceBuz;
  }
}
