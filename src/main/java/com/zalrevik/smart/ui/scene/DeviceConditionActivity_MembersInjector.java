/*
 * Sets the deviceBuz and userBuz fields of a DeviceConditionActivity from two Dagger Providers
 * held by this injector; injectMembers takes one value from each provider and passes it to the
 * matching static setter, which only assigns its field.
 */
package com.zalrevik.smart.ui.scene;

import com.zalrevik.smart.buz.DeviceBuz;
import com.zalrevik.smart.buz.UserBuz;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceConditionActivity_MembersInjector implements MembersInjector<DeviceConditionActivity> {
  private final Provider<DeviceBuz> deviceBuzProvider;

  private final Provider<UserBuz> userBuzProvider;

  public DeviceConditionActivity_MembersInjector(Provider<DeviceBuz> deviceBuzProvider,
      Provider<UserBuz> userBuzProvider) {
    this.deviceBuzProvider = deviceBuzProvider;
    this.userBuzProvider = userBuzProvider;
  }

  public static MembersInjector<DeviceConditionActivity> create(
      Provider<DeviceBuz> deviceBuzProvider, Provider<UserBuz> userBuzProvider) {
    return new DeviceConditionActivity_MembersInjector(deviceBuzProvider, userBuzProvider);
  }

  @Override
  public void injectMembers(DeviceConditionActivity instance) {
    // deviceBuz is set before userBuz; if a provider's get throws, any field after it stays unset.
    injectDeviceBuz(instance, deviceBuzProvider.get());
    injectUserBuz(instance, userBuzProvider.get());
  }

  public static void injectDeviceBuz(DeviceConditionActivity instance, DeviceBuz deviceBuz) {
    instance.deviceBuz = deviceBuz;
  }

  public static void injectUserBuz(DeviceConditionActivity instance, UserBuz userBuz) {
    instance.userBuz = userBuz;
  }
}
