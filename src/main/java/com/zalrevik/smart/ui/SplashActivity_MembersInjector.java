/*
 * Fills three fields of a SplashActivity (apiService, userBuz and jsApi1) from three Providers
 * passed to the constructor or to create. Each injectMembers call resolves every provider once, in
 * that fixed order, and routes each value through its own static setter. Other code may call any
 * of these setters alone to set a single field.
 */
package com.zalrevik.smart.ui;

import com.zalrevik.smart.buz.UserBuz;
import com.zalrevik.smart.http.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
    private final Provider<ApiService> apiServiceProvider;

    private final Provider<UserBuz> userBuzProvider;

    // JSApi is referenced without an import, so it belongs to this same ui package.
    private final Provider<JSApi> jsApi1Provider;

    public SplashActivity_MembersInjector(Provider<ApiService> apiServiceProvider,
            Provider<UserBuz> userBuzProvider, Provider<JSApi> jsApi1Provider) {
        this.apiServiceProvider = apiServiceProvider;
        this.userBuzProvider = userBuzProvider;
        this.jsApi1Provider = jsApi1Provider;
    }

    public static MembersInjector<SplashActivity> create(Provider<ApiService> apiServiceProvider,
            Provider<UserBuz> userBuzProvider, Provider<JSApi> jsApi1Provider) {
        return new SplashActivity_MembersInjector(apiServiceProvider, userBuzProvider, jsApi1Provider);
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        // If one provider's get throws, the fields set before it stay set and the later ones stay
        // untouched.
        injectApiService(instance, apiServiceProvider.get());
        injectUserBuz(instance, userBuzProvider.get());
        injectJsApi1(instance, jsApi1Provider.get());
    }

    public static void injectApiService(SplashActivity instance, ApiService apiService) {
        instance.apiService = apiService;
    }

    public static void injectUserBuz(SplashActivity instance, UserBuz userBuz) {
        instance.userBuz = userBuz;
    }

    public static void injectJsApi1(SplashActivity instance, JSApi jsApi1) {
        instance.jsApi1 = jsApi1;
    }
}
