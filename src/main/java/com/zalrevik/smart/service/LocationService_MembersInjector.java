/*
 * Injects dependencies into an existing LocationService by assigning its apiService and userBuz
 * fields directly. injectMembers pulls fresh values from both providers and delegates to the
 * static helpers, which the factory also calls. Both injection paths therefore set the same fields
 * in the same order.
 */
package com.zalrevik.smart.service;

import com.zalrevik.smart.buz.UserBuz;
import com.zalrevik.smart.http.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationService_MembersInjector implements MembersInjector<LocationService> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<UserBuz> userBuzProvider;

  public LocationService_MembersInjector(Provider<ApiService> apiServiceProvider,
      Provider<UserBuz> userBuzProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.userBuzProvider = userBuzProvider;
  }

  public static MembersInjector<LocationService> create(Provider<ApiService> apiServiceProvider,
      Provider<UserBuz> userBuzProvider) {
    return new LocationService_MembersInjector(apiServiceProvider, userBuzProvider);
  }

  @Override
  public void injectMembers(LocationService instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectUserBuz(instance, userBuzProvider.get());
  }

  /**
   * Direct field assignment needs apiService to be visible from this package; a later call
   * overwrites an earlier value.
   */
  public static void injectApiService(LocationService instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectUserBuz(LocationService instance, UserBuz userBuz) {
    instance.userBuz = userBuz;
  }
}
