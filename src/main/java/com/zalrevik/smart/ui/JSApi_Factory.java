/*
 * Builds JSApi objects that are ready to use: get creates one through newInstance with the
 * no-argument constructor, then fills six fields by calling the static setters of
 * JSApi_MembersInjector with a value taken from each held provider. The constructor and create
 * only store the providers, so no dependency is fetched until get runs.
 */
package com.zalrevik.smart.ui;

import com.zalrevik.smart.buz.DeviceBuz;
import com.zalrevik.smart.buz.MqBuz;
import com.zalrevik.smart.buz.UserBuz;
import com.zalrevik.smart.buz.ble.BleConnectBuz;
import com.zalrevik.smart.buz.ble.BleReadWriteBuz;
import com.zalrevik.smart.http.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JSApi_Factory implements Factory<JSApi> {
  private final Provider<BleConnectBuz> bleConnectBuzProvider;

  private final Provider<DeviceBuz> deviceBuzProvider;

  private final Provider<BleReadWriteBuz> bleReadWriteBuzProvider;

  private final Provider<UserBuz> userBuzProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<MqBuz> mqBuzProvider;

  public JSApi_Factory(Provider<BleConnectBuz> bleConnectBuzProvider,
      Provider<DeviceBuz> deviceBuzProvider,
      Provider<BleReadWriteBuz> bleReadWriteBuzProvider, Provider<UserBuz> userBuzProvider,
      Provider<ApiService> apiServiceProvider, Provider<MqBuz> mqBuzProvider) {
    this.bleConnectBuzProvider = bleConnectBuzProvider;
    this.deviceBuzProvider = deviceBuzProvider;
    this.bleReadWriteBuzProvider = bleReadWriteBuzProvider;
    this.userBuzProvider = userBuzProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.mqBuzProvider = mqBuzProvider;
  }

  @Override
  public JSApi get() {
    // Nothing is cached here, so each get call returns a distinct new JSApi.
    JSApi instance = newInstance();
    // The six writes follow the same order as JSApi_MembersInjector.injectMembers; if any provider
    // throws, get fails and the partly filled instance is never returned.
    JSApi_MembersInjector.injectBleConnectBuz(instance, bleConnectBuzProvider.get());
    JSApi_MembersInjector.injectDeviceBuz(instance, deviceBuzProvider.get());
    JSApi_MembersInjector.injectBleReadWriteBuz(instance, bleReadWriteBuzProvider.get());
    JSApi_MembersInjector.injectUserBuz(instance, userBuzProvider.get());
    JSApi_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    JSApi_MembersInjector.injectMqBuz(instance, mqBuzProvider.get());
    return instance;
  }

  public static JSApi_Factory create(Provider<BleConnectBuz> bleConnectBuzProvider,
      Provider<DeviceBuz> deviceBuzProvider,
      Provider<BleReadWriteBuz> bleReadWriteBuzProvider, Provider<UserBuz> userBuzProvider,
      Provider<ApiService> apiServiceProvider, Provider<MqBuz> mqBuzProvider) {
    return new JSApi_Factory(bleConnectBuzProvider, deviceBuzProvider, bleReadWriteBuzProvider, userBuzProvider, apiServiceProvider, mqBuzProvider);
  }

  /**
   * Kept apart from get, so a caller can obtain a bare JSApi with none of the six fields set by
   * this class.
   */
  public static JSApi newInstance() {
    return new JSApi();
  }
}
