/*
 * Fills AboutUsActivity's two injected fields from providers, assigning them directly, so those
 * fields cannot be private. Each injectMembers call asks each provider for a value anew, so
 * whether instances are shared depends on the providers.
 */
package com.elvinia.logistics.ui.activity;

import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.ws.CommonWebService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutUsActivity_MembersInjector implements MembersInjector<AboutUsActivity> {
  private final Provider<CommonWebService> commonWebServiceProvider;
  private final Provider<UserDao> userDaoProvider;

  public AboutUsActivity_MembersInjector(
      Provider<CommonWebService> commonWebServiceProvider, Provider<UserDao> userDaoProvider) {
    // An assert only checks when assertions are enabled; otherwise a null provider is stored and
    // fails later at get().
    assert commonWebServiceProvider != null;
    this.commonWebServiceProvider = commonWebServiceProvider;
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
  }

  public static MembersInjector<AboutUsActivity> create(
      Provider<CommonWebService> commonWebServiceProvider, Provider<UserDao> userDaoProvider) {
    return new AboutUsActivity_MembersInjector(commonWebServiceProvider, userDaoProvider);
  }

  @Override
  public void injectMembers(AboutUsActivity instance) {
    // Injecting into null is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.commonWebService = commonWebServiceProvider.get();
    instance.userDao = userDaoProvider.get();
  }

  /**
   * Sets one field alone, without the null check injectMembers performs.
   */
  public static void injectCommonWebService(
      AboutUsActivity instance, Provider<CommonWebService> commonWebServiceProvider) {
    instance.commonWebService = commonWebServiceProvider.get();
  }

  public static void injectUserDao(AboutUsActivity instance, Provider<UserDao> userDaoProvider) {
    instance.userDao = userDaoProvider.get();
  }
}
