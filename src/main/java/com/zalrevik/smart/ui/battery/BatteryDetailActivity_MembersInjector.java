/*
 * Dagger members injector for BatteryDetailActivity that holds Providers for BleConnectBuz and
 * MqBuz. injectMembers asks each Provider for an instance and writes them into the activity's
 * bleConnectBuz and mqBuz fields, BLE first, then MQ.
 */
package com.zalrevik.smart.ui.battery;

import com.zalrevik.smart.buz.MqBuz;
import com.zalrevik.smart.buz.ble.BleConnectBuz;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatteryDetailActivity_MembersInjector implements MembersInjector<BatteryDetailActivity> {
  private final Provider<BleConnectBuz> bleConnectBuzProvider;

  private final Provider<MqBuz> mqBuzProvider;

  public BatteryDetailActivity_MembersInjector(Provider<BleConnectBuz> bleConnectBuzProvider,
      Provider<MqBuz> mqBuzProvider) {
    this.bleConnectBuzProvider = bleConnectBuzProvider;
    this.mqBuzProvider = mqBuzProvider;
  }

  public static MembersInjector<BatteryDetailActivity> create(
      Provider<BleConnectBuz> bleConnectBuzProvider, Provider<MqBuz> mqBuzProvider) {
    return new BatteryDetailActivity_MembersInjector(bleConnectBuzProvider, mqBuzProvider);
  }

  @Override
  public void injectMembers(BatteryDetailActivity instance) {
    // Whether each get returns a new or a shared instance depends on the scope of the Provider's
    // binding.
    injectBleConnectBuz(instance, bleConnectBuzProvider.get());
    injectMqBuz(instance, mqBuzProvider.get());
  }

  /**
   * The static setters let one field be assigned on its own without going through the Providers.
   */
  public static void injectBleConnectBuz(BatteryDetailActivity instance,
      BleConnectBuz bleConnectBuz) {
    instance.bleConnectBuz = bleConnectBuz;
  }

  public static void injectMqBuz(BatteryDetailActivity instance, MqBuz mqBuz) {
    instance.mqBuz = mqBuz;
  }
}
