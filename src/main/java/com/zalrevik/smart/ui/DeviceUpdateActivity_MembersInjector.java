/*
 * Gives a DeviceUpdateActivity its DeviceBuz by field assignment: injectMembers pulls one value
 * from the held provider and passes it to the static injectDeviceBuz.
 */
package com.zalrevik.smart.ui;

import com.zalrevik.smart.buz.DeviceBuz;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceUpdateActivity_MembersInjector implements MembersInjector<DeviceUpdateActivity> {
  private final Provider<DeviceBuz> deviceBuzProvider;

  public DeviceUpdateActivity_MembersInjector(Provider<DeviceBuz> deviceBuzProvider) {
    this.deviceBuzProvider = deviceBuzProvider;
  }

  public static MembersInjector<DeviceUpdateActivity> create(
      Provider<DeviceBuz> deviceBuzProvider) {
    return new DeviceUpdateActivity_MembersInjector(deviceBuzProvider);
  }

  @Override
  public void injectMembers(DeviceUpdateActivity instance) {
    injectDeviceBuz(instance, deviceBuzProvider.get());
  }

  /**
   * Being static, it lets callers that already hold a DeviceBuz set the field without any
   * provider; the direct write needs the field to be visible from this package.
   */
  public static void injectDeviceBuz(DeviceUpdateActivity instance, DeviceBuz deviceBuz) {
    instance.deviceBuz = deviceBuz;
  }
}
