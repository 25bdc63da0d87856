/*
 * Sets the jsApi1, deviceBuz and userBuz fields of a WebViewActivity from Providers kept since
 * construction. injectMembers resolves the JSApi provider, then DeviceBuz, then UserBuz, and
 * writes each result through a matching static setter. The setters need no injector, so code
 * holding ready values can set one field at a time.
 */
package com.zalrevik.smart.ui;

import com.zalrevik.smart.buz.DeviceBuz;
import com.zalrevik.smart.buz.UserBuz;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
    private final Provider<JSApi> jsApi1Provider;

    private final Provider<DeviceBuz> deviceBuzProvider;

    private final Provider<UserBuz> userBuzProvider;

    public WebViewActivity_MembersInjector(Provider<JSApi> jsApi1Provider,
            Provider<DeviceBuz> deviceBuzProvider, Provider<UserBuz> userBuzProvider) {
        this.jsApi1Provider = jsApi1Provider;
        this.deviceBuzProvider = deviceBuzProvider;
        this.userBuzProvider = userBuzProvider;
    }

    public static MembersInjector<WebViewActivity> create(Provider<JSApi> jsApi1Provider,
            Provider<DeviceBuz> deviceBuzProvider, Provider<UserBuz> userBuzProvider) {
        // Argument order must match the constructor: JSApi, then DeviceBuz, then UserBuz
        // providers. Swapping any two would not compile, because their type arguments differ.
        return new WebViewActivity_MembersInjector(jsApi1Provider, deviceBuzProvider, userBuzProvider);
    }

    @Override
    public void injectMembers(WebViewActivity instance) {
        injectJsApi1(instance, jsApi1Provider.get());
        injectDeviceBuz(instance, deviceBuzProvider.get());
        injectUserBuz(instance, userBuzProvider.get());
    }

    public static void injectJsApi1(WebViewActivity instance, JSApi jsApi1) {
        instance.jsApi1 = jsApi1;
    }

    public static void injectDeviceBuz(WebViewActivity instance, DeviceBuz deviceBuz) {
        instance.deviceBuz = deviceBuz;
    }

    public static void injectUserBuz(WebViewActivity instance, UserBuz userBuz) {
        instance.userBuz = userBuz;
    }
}
