/*
 * Dagger members injector for BatterySettingStandbyActivity: injectMembers obtains an MqBuz from
 * its Provider and writes it into the activity's mqBuz field.
 */
package com.zalrevik.smart.ui.battery;

import com.zalrevik.smart.buz.MqBuz;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatterySettingStandbyActivity_MembersInjector implements MembersInjector<BatterySettingStandbyActivity> {
  private final Provider<MqBuz> mqBuzProvider;

  public BatterySettingStandbyActivity_MembersInjector(Provider<MqBuz> mqBuzProvider) {
    this.mqBuzProvider = mqBuzProvider;
  }

  public static MembersInjector<BatterySettingStandbyActivity> create(
      Provider<MqBuz> mqBuzProvider) {
    return new BatterySettingStandbyActivity_MembersInjector(mqBuzProvider);
  }

  @Override
  public void injectMembers(BatterySettingStandbyActivity instance) {
    injectMqBuz(instance, mqBuzProvider.get());
  }

  /**
   * Static, so the field can be set directly with any MqBuz instance.
   */
  public static void injectMqBuz(BatterySettingStandbyActivity instance, MqBuz mqBuz) {
    instance.mqBuz = mqBuz;
  }
}
