/*
 * Gives ForgotFragment its UserWebService by assigning the injected field from a Provider, which
 * is called anew on each injection.
 */
package com.elvinia.logistics.ui.fragment;

import com.elvinia.logistics.ws.UserWebService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotFragment_MembersInjector
    implements MembersInjector<ForgotFragment> {
  private final Provider<UserWebService> userWebServiceProvider;

  public ForgotFragment_MembersInjector(Provider<UserWebService> userWebServiceProvider) {  
    // Java assertions run only when enabled, so a null provider is not always stopped here.
    assert userWebServiceProvider != null;
    this.userWebServiceProvider = userWebServiceProvider;
  }

  public static MembersInjector<ForgotFragment> create(Provider<UserWebService> userWebServiceProvider) {  
    return new ForgotFragment_MembersInjector(userWebServiceProvider);
  }

  @Override
  public void injectMembers(ForgotFragment instance) {  
    // A null instance fails right away, before the provider is called; the static
    // injectUserWebService below does the same assignment without this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userWebService = userWebServiceProvider.get();
  }

  public static void injectUserWebService(
      ForgotFragment instance, Provider<UserWebService> userWebServiceProvider) {
    instance.userWebService = userWebServiceProvider.get();
  }
}
