package com.elvinia.logistics.modules;

import com.elvinia.logistics.ws.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebServiceModule_ProvideRetrofitFactory implements Factory<RetrofitService> {
  private final WebServiceModule module;

  public WebServiceModule_ProvideRetrofitFactory(WebServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RetrofitService get() {
    return Preconditions.checkNotNull(
        module.provideRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RetrofitService> create(WebServiceModule module) {
    return new WebServiceModule_ProvideRetrofitFactory(module);
  }
}
