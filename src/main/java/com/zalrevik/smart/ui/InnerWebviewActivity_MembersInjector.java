/*
 * Hands an InnerWebviewActivity its ApiService by writing the field directly; injectMembers reads
 * the provider kept from construction and leaves the write to the static injectApiService.
 */
package com.zalrevik.smart.ui;

import com.zalrevik.smart.http.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InnerWebviewActivity_MembersInjector implements MembersInjector<InnerWebviewActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public InnerWebviewActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<InnerWebviewActivity> create(
      Provider<ApiService> apiServiceProvider) {
    return new InnerWebviewActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(InnerWebviewActivity instance) {
    // The provider is queried each time, so injecting two activities makes two get() calls, whose
    // results may or may not be the same object.
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(InnerWebviewActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
