/*
 * Sets the deviceBuz field of a ShareActivityVM: create wraps a Dagger Provider, and each
 * injectMembers call takes one value from that provider and passes it to injectDeviceBuz, which
 * only assigns the field.
 */
package com.zalrevik.smart.ui.device;

import com.zalrevik.smart.buz.DeviceBuz;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareActivityVM_MembersInjector implements MembersInjector<ShareActivityVM> {
  private final Provider<DeviceBuz> deviceBuzProvider;

  public ShareActivityVM_MembersInjector(Provider<DeviceBuz> deviceBuzProvider) {
    this.deviceBuzProvider = deviceBuzProvider;
  }

  public static MembersInjector<ShareActivityVM> create(Provider<DeviceBuz> deviceBuzProvider) {
    return new ShareActivityVM_MembersInjector(deviceBuzProvider);
  }

  @Override
  public void injectMembers(ShareActivityVM instance) {
    injectDeviceBuz(instance, deviceBuzProvider.get());
  }

  /**
   * Static, so a DeviceBuz can be set without building an injector.
   */
  public static void injectDeviceBuz(ShareActivityVM instance, DeviceBuz deviceBuz) {
    instance.deviceBuz = deviceBuz;
  }
}
