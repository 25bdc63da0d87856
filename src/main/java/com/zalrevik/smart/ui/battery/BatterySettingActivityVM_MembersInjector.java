/*
 * Dagger members injector for BatterySettingActivityVM: injectMembers takes one DeviceBuz from its
 * Provider and stores it in the view model's deviceBuz field.
 */
package com.zalrevik.smart.ui.battery;

import com.zalrevik.smart.buz.DeviceBuz;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatterySettingActivityVM_MembersInjector implements MembersInjector<BatterySettingActivityVM> {
  private final Provider<DeviceBuz> deviceBuzProvider;

  public BatterySettingActivityVM_MembersInjector(Provider<DeviceBuz> deviceBuzProvider) {
    this.deviceBuzProvider = deviceBuzProvider;
  }

  public static MembersInjector<BatterySettingActivityVM> create(
      Provider<DeviceBuz> deviceBuzProvider) {
    return new BatterySettingActivityVM_MembersInjector(deviceBuzProvider);
  }

  @Override
  public void injectMembers(BatterySettingActivityVM instance) {
    injectDeviceBuz(instance, deviceBuzProvider.get());
  }

  /**
   * Static, so a DeviceBuz can be assigned directly, bypassing the stored Provider.
   */
  public static void injectDeviceBuz(BatterySettingActivityVM instance, DeviceBuz deviceBuz) {
    instance.deviceBuz = deviceBuz;
  }
}
