/*
 * Sets the deviceBuz field of a CreateSceneActivity: create wraps a Dagger Provider, and each
 * injectMembers call takes one value from that provider and passes it to injectDeviceBuz, which
 * only assigns the field.
 */
package com.zalrevik.smart.ui.scene;

import com.zalrevik.smart.buz.DeviceBuz;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateSceneActivity_MembersInjector implements MembersInjector<CreateSceneActivity> {
  private final Provider<DeviceBuz> deviceBuzProvider;

  public CreateSceneActivity_MembersInjector(Provider<DeviceBuz> deviceBuzProvider) {
    this.deviceBuzProvider = deviceBuzProvider;
  }

  public static MembersInjector<CreateSceneActivity> create(Provider<DeviceBuz> deviceBuzProvider) {
    return new CreateSceneActivity_MembersInjector(deviceBuzProvider);
  }

  @Override
  public void injectMembers(CreateSceneActivity instance) {
    injectDeviceBuz(instance, deviceBuzProvider.get());
  }

  /**
   * Static, so any DeviceBuz can be assigned without building an injector first.
   */
  public static void injectDeviceBuz(CreateSceneActivity instance, DeviceBuz deviceBuz) {
    instance.deviceBuz = deviceBuz;
  }
}
