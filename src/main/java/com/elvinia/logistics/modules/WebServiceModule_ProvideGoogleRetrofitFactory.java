/*
 * Dagger factory for the GoogleRetrofitService builder, calling
 * WebServiceModule.provideGoogleRetrofit on each get(); it needs no other dependencies.
 */
package com.elvinia.logistics.modules;

import com.elvinia.logistics.ws.GoogleRetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebServiceModule_ProvideGoogleRetrofitFactory implements Factory<GoogleRetrofitService>{
  private final WebServiceModule module;

  public WebServiceModule_ProvideGoogleRetrofitFactory(WebServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GoogleRetrofitService get() {
    // Each call constructs a new GoogleRetrofitService through the module; the null check turns a
    // null result into an immediate NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGoogleRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoogleRetrofitService> create(WebServiceModule module) {
    return new WebServiceModule_ProvideGoogleRetrofitFactory(module);
  }
}
