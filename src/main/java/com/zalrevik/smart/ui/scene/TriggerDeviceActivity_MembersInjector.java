/*
 * Sets the userBuz and deviceBuz fields of a TriggerDeviceActivity from two Dagger Providers held
 * by this injector; injectMembers takes one value from each provider and passes it to the matching
 * static setter, which only assigns its field.
 */
package com.zalrevik.smart.ui.scene;

import com.zalrevik.smart.buz.DeviceBuz;
import com.zalrevik.smart.buz.UserBuz;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TriggerDeviceActivity_MembersInjector implements MembersInjector<TriggerDeviceActivity> {
  private final Provider<UserBuz> userBuzProvider;

  private final Provider<DeviceBuz> deviceBuzProvider;

  public TriggerDeviceActivity_MembersInjector(Provider<UserBuz> userBuzProvider,
      Provider<DeviceBuz> deviceBuzProvider) {
    this.userBuzProvider = userBuzProvider;
    this.deviceBuzProvider = deviceBuzProvider;
  }

  /**
   * Takes the UserBuz provider first, the reverse of DeviceConditionActivity_MembersInjector, so
   * arguments must follow this order.
   */
  public static MembersInjector<TriggerDeviceActivity> create(Provider<UserBuz> userBuzProvider,
      Provider<DeviceBuz> deviceBuzProvider) {
    return new TriggerDeviceActivity_MembersInjector(userBuzProvider, deviceBuzProvider);
  }

  @Override
  public void injectMembers(TriggerDeviceActivity instance) {
    // userBuz is set before deviceBuz; if its get throws, deviceBuz stays unset.
    injectUserBuz(instance, userBuzProvider.get());
    injectDeviceBuz(instance, deviceBuzProvider.get());
  }

  public static void injectUserBuz(TriggerDeviceActivity instance, UserBuz userBuz) {
    instance.userBuz = userBuz;
  }

  public static void injectDeviceBuz(TriggerDeviceActivity instance, DeviceBuz deviceBuz) {
    instance.deviceBuz = deviceBuz;
  }
}
