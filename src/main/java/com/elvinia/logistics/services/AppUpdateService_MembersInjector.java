/*
 * Dagger members injector that fills AppUpdateService's two Inject fields from providers given at
 * construction. injectMembers sets both fields, while each static helper sets only one. Every call
 * asks its provider for a value anew, so whether instances are shared depends on how those
 * providers are scoped.
 */
package com.elvinia.logistics.services;

import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.ws.CommonWebService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppUpdateService_MembersInjector implements MembersInjector<AppUpdateService> {
  private final Provider<CommonWebService> commonWebServiceProvider;

  private final Provider<UserDao> userDaoProvider;

  public AppUpdateService_MembersInjector(
      Provider<CommonWebService> commonWebServiceProvider, Provider<UserDao> userDaoProvider) {
    // These null checks run only when Java assertions are enabled.
    assert commonWebServiceProvider != null;
    this.commonWebServiceProvider = commonWebServiceProvider;
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
  }

  public static MembersInjector<AppUpdateService> create(
      Provider<CommonWebService> commonWebServiceProvider, Provider<UserDao> userDaoProvider) {
    return new AppUpdateService_MembersInjector(commonWebServiceProvider, userDaoProvider);
  }

  @Override
  public void injectMembers(AppUpdateService instance) {
    // A null instance is rejected before any provider is called; otherwise both fields are
    // overwritten, even if they were already set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.commonWebService = commonWebServiceProvider.get();
    instance.userDao = userDaoProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check on the instance, so a null instance fails with
   * NullPointerException at the assignment.
   */
  public static void injectCommonWebService(
      AppUpdateService instance, Provider<CommonWebService> commonWebServiceProvider) {
    instance.commonWebService = commonWebServiceProvider.get();
  }

  public static void injectUserDao(AppUpdateService instance, Provider<UserDao> userDaoProvider) {
    instance.userDao = userDaoProvider.get();
  }
}
