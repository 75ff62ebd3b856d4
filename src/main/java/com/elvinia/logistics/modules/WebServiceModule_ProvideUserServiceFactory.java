/*
 * Dagger factory for UserWebService: get() resolves a RetrofitService from the provider, hands it
 * to WebServiceModule.provideUserService, and verifies the result is not null. create simply calls
 * the constructor.
 */
package com.elvinia.logistics.modules;

import com.elvinia.logistics.ws.RetrofitService;
import com.elvinia.logistics.ws.UserWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServiceModule_ProvideUserServiceFactory implements Factory<UserWebService> {
  private final WebServiceModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  public WebServiceModule_ProvideUserServiceFactory(
      WebServiceModule module, Provider<RetrofitService> retrofitServiceProvider) {
    // These asserts are skipped unless assertions are enabled, so a null dependency is only caught
    // when get() uses it.
    assert module != null;
    this.module = module;
    assert retrofitServiceProvider != null;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public UserWebService get() {
    // Calls the provider at request time, so the RetrofitService is resolved for each
    // UserWebService built here.
    return Preconditions.checkNotNull(
        module.provideUserService(retrofitServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserWebService> create(
      WebServiceModule module, Provider<RetrofitService> retrofitServiceProvider) {
    return new WebServiceModule_ProvideUserServiceFactory(module, retrofitServiceProvider);
  }
}
