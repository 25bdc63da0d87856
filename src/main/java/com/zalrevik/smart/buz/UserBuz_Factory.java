/*
 * Builds a UserBuz with the no-argument constructor, then sets its apiService field through
 * UserBuz_MembersInjector before handing it out.
 */
package com.zalrevik.smart.buz;

import com.zalrevik.smart.http.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserBuz_Factory implements Factory<UserBuz> {
    private final Provider<ApiService> apiServiceProvider;

    public UserBuz_Factory(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public UserBuz get() {
        UserBuz instance = newInstance();
        UserBuz_MembersInjector.injectApiService(instance, apiServiceProvider.get());
        return instance;
    }

    public static UserBuz_Factory create(Provider<ApiService> apiServiceProvider) {
        return new UserBuz_Factory(apiServiceProvider);
    }

    /**
     * Returns an instance whose apiService is not yet set; callers must inject it themselves.
     */
    public static UserBuz newInstance() {
        return new UserBuz();
    }
}
