/*
 * Supplies HttpProxy instances for dependency injection, building each one from the Application
 * that the provider yields.
 */
package com.zalrevik.smart.http;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpProxy_Factory implements Factory<HttpProxy> {
  private final Provider<Application> applicationProvider;

  public HttpProxy_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HttpProxy get() {
    // Each get call resolves the Application anew and constructs a fresh HttpProxy; no instance is
    // cached here.
    return newInstance(applicationProvider.get());
  }

  public static HttpProxy_Factory create(Provider<Application> applicationProvider) {
    return new HttpProxy_Factory(applicationProvider);
  }

  public static HttpProxy newInstance(Application application) {
    return new HttpProxy(application);
  }
}
