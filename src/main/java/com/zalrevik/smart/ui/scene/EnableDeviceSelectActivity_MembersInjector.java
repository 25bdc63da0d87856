/*
 * Sets the deviceBuz field of an EnableDeviceSelectActivity: create wraps a Dagger Provider, and
 * each injectMembers call takes one value from that provider and passes it to injectDeviceBuz,
 * which only assigns the field.
 */
package com.zalrevik.smart.ui.scene;

import com.zalrevik.smart.buz.DeviceBuz;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnableDeviceSelectActivity_MembersInjector implements MembersInjector<EnableDeviceSelectActivity> {
  private final Provider<DeviceBuz> deviceBuzProvider;

  public EnableDeviceSelectActivity_MembersInjector(Provider<DeviceBuz> deviceBuzProvider) {
    this.deviceBuzProvider = deviceBuzProvider;
  }

  public static MembersInjector<EnableDeviceSelectActivity> create(
      Provider<DeviceBuz> deviceBuzProvider) {
    return new EnableDeviceSelectActivity_MembersInjector(deviceBuzProvider);
  }

  @Override
  public void injectMembers(EnableDeviceSelectActivity instance) {
    injectDeviceBuz(instance, deviceBuzProvider.get());
  }

  /**
   * Static, so a DeviceBuz can be assigned directly without building an injector.
   */
  public static void injectDeviceBuz(EnableDeviceSelectActivity instance, DeviceBuz deviceBuz) {
    instance.deviceBuz = deviceBuz;
  }
}
