/*
 * Supplies ApiService by asking the HttpProxy provider for a proxy on every get() and passing it
 * to AppModule.provideApiService. This factory caches nothing, so each get() calls the module
 * method again.
 */
package com.zalrevik.smart.base.di;

import com.zalrevik.smart.http.ApiService;
import com.zalrevik.smart.http.HttpProxy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideApiServiceFactory implements Factory<ApiService> {
    private final AppModule module;

    private final Provider<HttpProxy> httpProxyProvider;

    public AppModule_ProvideApiServiceFactory(AppModule module, Provider<HttpProxy> httpProxyProvider) {
        this.module = module;
        this.httpProxyProvider = httpProxyProvider;
    }

    @Override
    public ApiService get() {
        return provideApiService(module, httpProxyProvider.get());
    }

    public static AppModule_ProvideApiServiceFactory create(AppModule module, Provider<HttpProxy> httpProxyProvider) {
        return new AppModule_ProvideApiServiceFactory(module, httpProxyProvider);
    }

    public static ApiService provideApiService(AppModule instance, HttpProxy httpProxy) {
        // A null result from the module method becomes a NullPointerException carrying this
        // message instead of being injected.
        return Preconditions.checkNotNull(instance.provideApiService(httpProxy), "Cannot return null from a non-@Nullable @Provides method");
    }
}
