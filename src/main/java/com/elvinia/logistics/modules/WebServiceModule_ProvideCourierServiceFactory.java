/*
 * Dagger factory whose get() produces a QuotationWebService. It fetches a RetrofitService from its
 * provider, passes it to WebServiceModule.provideCourierService and null-checks the returned
 * Retrofit proxy.
 */
package com.elvinia.logistics.modules;

import com.elvinia.logistics.ws.QuotationWebService;
import com.elvinia.logistics.ws.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServiceModule_ProvideCourierServiceFactory implements Factory<QuotationWebService> {
  private final WebServiceModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  public WebServiceModule_ProvideCourierServiceFactory(
      WebServiceModule module, Provider<RetrofitService> retrofitServiceProvider) {
    // Assertions guard the constructor only under -ea; otherwise nulls pass through silently.
    assert module != null;
    this.module = module;
    assert retrofitServiceProvider != null;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public QuotationWebService get() {
    // The RetrofitService provider is consulted on every get(), so its scoping decides whether
    // repeated calls share one builder.
    return Preconditions.checkNotNull(
        module.provideCourierService(retrofitServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QuotationWebService> create(
      WebServiceModule module, Provider<RetrofitService> retrofitServiceProvider) {
    return new WebServiceModule_ProvideCourierServiceFactory(module, retrofitServiceProvider);
  }
}
