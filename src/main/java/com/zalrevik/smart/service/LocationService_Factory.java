/*
 * Creates LocationService for dependency injection. get constructs it with no arguments, then
 * fills its apiService and userBuz fields through the members injector's static helpers. Each
 * value is taken from its provider at that moment.
 */
package com.zalrevik.smart.service;

import com.zalrevik.smart.buz.UserBuz;
import com.zalrevik.smart.http.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationService_Factory implements Factory<LocationService> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<UserBuz> userBuzProvider;

  public LocationService_Factory(Provider<ApiService> apiServiceProvider,
      Provider<UserBuz> userBuzProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.userBuzProvider = userBuzProvider;
  }

  @Override
  public LocationService get() {
    // Fields are set only after construction, so LocationService's constructor sees both still
    // unset. Each get returns a new, separately injected instance.
    LocationService instance = newInstance();
    LocationService_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    LocationService_MembersInjector.injectUserBuz(instance, userBuzProvider.get());
    return instance;
  }

  public static LocationService_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<UserBuz> userBuzProvider) {
    return new LocationService_Factory(apiServiceProvider, userBuzProvider);
  }

  public static LocationService newInstance() {
    return new LocationService();
  }
}
