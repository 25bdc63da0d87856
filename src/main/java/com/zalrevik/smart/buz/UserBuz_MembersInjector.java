/*
 * Sets the apiService field of an existing UserBuz, either from its stored provider via
 * injectMembers or from a given value via the static injectApiService, which UserBuz_Factory uses.
 */
package com.zalrevik.smart.buz;

import com.zalrevik.smart.http.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserBuz_MembersInjector implements MembersInjector<UserBuz> {
    private final Provider<ApiService> apiServiceProvider;

    public UserBuz_MembersInjector(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<UserBuz> create(Provider<ApiService> apiServiceProvider) {
        return new UserBuz_MembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(UserBuz instance) {
        injectApiService(instance, apiServiceProvider.get());
    }

    public static void injectApiService(UserBuz instance, ApiService apiService) {
        // A direct field write, so apiService must be visible within this package; any earlier
        // value is overwritten.
        instance.apiService = apiService;
    }
}
