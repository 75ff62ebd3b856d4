/*
 * Dagger factory for GooglePlaceWS, the only service built from the GoogleRetrofitService rather
 * than RetrofitService. Each get() pulls the builder from its Provider, passes it to
 * WebServiceModule.provideGoogleService, and null-checks the Retrofit proxy it returns.
 */
package com.elvinia.logistics.modules;

import com.elvinia.logistics.ws.GooglePlaceWS;
import com.elvinia.logistics.ws.GoogleRetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServiceModule_ProvideGoogleServiceFactory implements Factory<GooglePlaceWS> {
  private final WebServiceModule module;

  /**
   * Holds a Provider rather than a builder so the GoogleRetrofitService is resolved lazily on each
   * get().
   */
  private final Provider<GoogleRetrofitService> googlrRetrofitServiceProvider;

  public WebServiceModule_ProvideGoogleServiceFactory(
      WebServiceModule module, Provider<GoogleRetrofitService> googlrRetrofitServiceProvider) {
    assert module != null;
    this.module = module;
    assert googlrRetrofitServiceProvider != null;
    this.googlrRetrofitServiceProvider = googlrRetrofitServiceProvider;
  }

  @Override
  public GooglePlaceWS get() {
    // Without the null check, a null proxy would reach consumers and fail later at an unrelated
    // call site.
    return Preconditions.checkNotNull(
        module.provideGoogleService(googlrRetrofitServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GooglePlaceWS> create(
      WebServiceModule module, Provider<GoogleRetrofitService> googlrRetrofitServiceProvider) {
    return new WebServiceModule_ProvideGoogleServiceFactory(module, googlrRetrofitServiceProvider);
  }
}
