/*
 * Sets the apiService field of an existing DeviceBuz, either from its stored provider via
 * injectMembers or from a given value via the static injectApiService, which DeviceBuz_Factory
 * uses.
 */
package com.zalrevik.smart.buz;

import com.zalrevik.smart.http.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceBuz_MembersInjector implements MembersInjector<DeviceBuz> {
    private final Provider<ApiService> apiServiceProvider;

    public DeviceBuz_MembersInjector(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<DeviceBuz> create(Provider<ApiService> apiServiceProvider) {
        return new DeviceBuz_MembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(DeviceBuz instance) {
        injectApiService(instance, apiServiceProvider.get());
    }

    public static void injectApiService(DeviceBuz instance, ApiService apiService) {
        // A direct field write, so apiService must be visible within this package; any earlier
        // value is overwritten.
        instance.apiService = apiService;
    }
}
