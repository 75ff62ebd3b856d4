/*
 * Copies a CommonDao, a UserDao and a UserWebService, each taken from its own Provider, into a
 * FavouriteVehicleFragment's fields. It can set all three at once through injectMembers, or one at
 * a time through the static inject methods.
 */
package com.elvinia.logistics.ui.fragment;

import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.ws.UserWebService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Providers are kept as given, and get() is called again on every injection. Whether two fragments
 * share an instance therefore depends on how each provider is scoped.
 */
public final class FavouriteVehicleFragment_MembersInjector implements MembersInjector<FavouriteVehicleFragment> {
  private final Provider<CommonDao> commonDaoProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<UserWebService> userWebServiceProvider;

  public FavouriteVehicleFragment_MembersInjector(Provider<CommonDao> commonDaoProvider,
      Provider<UserDao> userDaoProvider, Provider<UserWebService> userWebServiceProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider fails
    // later, at its first get().
    assert commonDaoProvider != null;
    this.commonDaoProvider = commonDaoProvider;
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
    assert userWebServiceProvider != null;
    this.userWebServiceProvider = userWebServiceProvider;
  }

  public static MembersInjector<FavouriteVehicleFragment> create(
      Provider<CommonDao> commonDaoProvider,
      Provider<UserDao> userDaoProvider,
      Provider<UserWebService> userWebServiceProvider) {
    return new FavouriteVehicleFragment_MembersInjector(
        commonDaoProvider, userDaoProvider, userWebServiceProvider);
  }

  @Override
  public void injectMembers(FavouriteVehicleFragment instance) {
    // A null target fails immediately, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so they must not be private in FavouriteVehicleFragment.
    instance.commonDao = commonDaoProvider.get();
    instance.userDao = userDaoProvider.get();
    instance.userWebService = userWebServiceProvider.get();
  }

  /**
   * Unlike injectMembers, the static injectors do not check the instance for null.
   */
  public static void injectCommonDao(
      FavouriteVehicleFragment instance, Provider<CommonDao> commonDaoProvider) {
    instance.commonDao = commonDaoProvider.get();
  }

  public static void injectUserDao(
      FavouriteVehicleFragment instance, Provider<UserDao> userDaoProvider) {
    instance.userDao = userDaoProvider.get();
  }

  public static void injectUserWebService(
      FavouriteVehicleFragment instance, Provider<UserWebService> userWebServiceProvider) {
    instance.userWebService = userWebServiceProvider.get();
  }
}
