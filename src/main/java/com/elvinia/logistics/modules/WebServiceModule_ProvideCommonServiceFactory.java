/*
 * Dagger factory for CommonWebService. Each get() asks the injected Provider for a
 * RetrofitService, hands it to WebServiceModule.provideCommonService and rejects a null result.
 * The static create method is shorthand for the constructor.
 */
package com.elvinia.logistics.modules;

import com.elvinia.logistics.ws.CommonWebService;
import com.elvinia.logistics.ws.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServiceModule_ProvideCommonServiceFactory implements Factory<CommonWebService> {
  private final WebServiceModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  public WebServiceModule_ProvideCommonServiceFactory(
      WebServiceModule module, Provider<RetrofitService> retrofitServiceProvider) {
    // Both checks run only when assertions are enabled; without them a null argument is stored and
    // surfaces later as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert retrofitServiceProvider != null;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public CommonWebService get() {
    // Resolving the provider here, not in the constructor, means no RetrofitService is obtained
    // until a CommonWebService is first requested.
    return Preconditions.checkNotNull(
        module.provideCommonService(retrofitServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommonWebService> create(
      WebServiceModule module, Provider<RetrofitService> retrofitServiceProvider) {
    return new WebServiceModule_ProvideCommonServiceFactory(module, retrofitServiceProvider);
  }
}
