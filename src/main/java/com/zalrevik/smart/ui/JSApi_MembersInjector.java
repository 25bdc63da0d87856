/*
 * Sets the six collaborator fields of a JSApi that already exists: injectMembers draws one value
 * from each held provider and passes it to the matching static inject method, which writes the
 * field directly. JSApi_Factory calls the same static methods after it creates a JSApi, so both
 * ways of filling an instance go through these six assignments.
 */
package com.zalrevik.smart.ui;

import com.zalrevik.smart.buz.DeviceBuz;
import com.zalrevik.smart.buz.MqBuz;
import com.zalrevik.smart.buz.UserBuz;
import com.zalrevik.smart.buz.ble.BleConnectBuz;
import com.zalrevik.smart.buz.ble.BleReadWriteBuz;
import com.zalrevik.smart.http.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JSApi_MembersInjector implements MembersInjector<JSApi> {
  /**
   * Each provider is kept for the injector's whole life and read once per injectMembers call.
   */
  private final Provider<BleConnectBuz> bleConnectBuzProvider;

  private final Provider<DeviceBuz> deviceBuzProvider;

  private final Provider<BleReadWriteBuz> bleReadWriteBuzProvider;

  private final Provider<UserBuz> userBuzProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<MqBuz> mqBuzProvider;

  public JSApi_MembersInjector(Provider<BleConnectBuz> bleConnectBuzProvider,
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

  /**
   * Returns the interface type, so callers see only injectMembers; otherwise it matches the
   * constructor.
   */
  public static MembersInjector<JSApi> create(Provider<BleConnectBuz> bleConnectBuzProvider,
      Provider<DeviceBuz> deviceBuzProvider,
      Provider<BleReadWriteBuz> bleReadWriteBuzProvider, Provider<UserBuz> userBuzProvider,
      Provider<ApiService> apiServiceProvider, Provider<MqBuz> mqBuzProvider) {
    return new JSApi_MembersInjector(bleConnectBuzProvider, deviceBuzProvider, bleReadWriteBuzProvider, userBuzProvider, apiServiceProvider, mqBuzProvider);
  }

  /**
   * Fields are assigned in declaration order, from bleConnectBuz first to mqBuz last; a provider
   * that throws stops the sequence, leaving the earlier fields set and the later ones untouched.
   */
  @Override
  public void injectMembers(JSApi instance) {
    injectBleConnectBuz(instance, bleConnectBuzProvider.get());
    injectDeviceBuz(instance, deviceBuzProvider.get());
    injectBleReadWriteBuz(instance, bleReadWriteBuzProvider.get());
    injectUserBuz(instance, userBuzProvider.get());
    injectApiService(instance, apiServiceProvider.get());
    injectMqBuz(instance, mqBuzProvider.get());
  }

  /**
   * Each static injector is a bare assignment with no check, so passing null clears the field and
   * a second call replaces the earlier value.
   */
  public static void injectBleConnectBuz(JSApi instance, BleConnectBuz bleConnectBuz) {
    instance.bleConnectBuz = bleConnectBuz;
  }

  public static void injectDeviceBuz(JSApi instance, DeviceBuz deviceBuz) {
    instance.deviceBuz = deviceBuz;
  }

  public static void injectBleReadWriteBuz(JSApi instance, BleReadWriteBuz bleReadWriteBuz) {
    instance.bleReadWriteBuz = bleReadWriteBuz;
  }

  public static void injectUserBuz(JSApi instance, UserBuz userBuz) {
    instance.userBuz = userBuz;
  }

  public static void injectApiService(JSApi instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectMqBuz(JSApi instance, MqBuz mqBuz) {
    instance.mqBuz = mqBuz;
  }
}
