/*
 * Builds a DeviceBuz with the no-argument constructor, then sets its apiService field through
 * DeviceBuz_MembersInjector before handing it out.
 */
package com.zalrevik.smart.buz;

import com.zalrevik.smart.http.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceBuz_Factory implements Factory<DeviceBuz> {
    private final Provider<ApiService> apiServiceProvider;

    public DeviceBuz_Factory(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public DeviceBuz get() {
        DeviceBuz instance = newInstance();
        DeviceBuz_MembersInjector.injectApiService(instance, apiServiceProvider.get());
        return instance;
    }

    public static DeviceBuz_Factory create(Provider<ApiService> apiServiceProvider) {
        return new DeviceBuz_Factory(apiServiceProvider);
    }

    /**
     * Returns an instance whose apiService is not yet set; callers must inject it themselves.
     */
    public static DeviceBuz newInstance() {
        return new DeviceBuz();
    }
}
