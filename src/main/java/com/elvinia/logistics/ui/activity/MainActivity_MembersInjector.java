/*
 * Fills the three @Inject fields of MainActivity (quotationWebService, commonDao and userDao) from
 * the providers given at construction. Each injectMembers call asks each provider once through
 * get(), so each provider decides whether the activity gets a new object or a shared one. The
 * static inject methods set a single field from a given provider and skip the null check on the
 * activity.
 */
package com.elvinia.logistics.ui.activity;

import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.ws.QuotationWebService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<QuotationWebService> quotationWebServiceProvider;

  private final Provider<CommonDao> commonDaoProvider;

  private final Provider<UserDao> userDaoProvider;

  public MainActivity_MembersInjector(
      Provider<QuotationWebService> quotationWebServiceProvider,
      Provider<CommonDao> commonDaoProvider,
      Provider<UserDao> userDaoProvider) {
    // These asserts reject a null provider only when Java assertions are enabled; otherwise the
    // null is stored and fails at the first get().
    assert quotationWebServiceProvider != null;
    this.quotationWebServiceProvider = quotationWebServiceProvider;
    assert commonDaoProvider != null;
    this.commonDaoProvider = commonDaoProvider;
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.quotationWebService = quotationWebServiceProvider.get();
    instance.commonDao = commonDaoProvider.get();
    instance.userDao = userDaoProvider.get();
  }

  public static MembersInjector<MainActivity> create(
      Provider<QuotationWebService> quotationWebServiceProvider,
      Provider<CommonDao> commonDaoProvider,
      Provider<UserDao> userDaoProvider) {
    return new MainActivity_MembersInjector(
        quotationWebServiceProvider, commonDaoProvider, userDaoProvider);
  }

  public static void injectQuotationWebService(
      MainActivity instance, Provider<QuotationWebService> quotationWebServiceProvider) {
    instance.quotationWebService = quotationWebServiceProvider.get();
  }

  public static void injectCommonDao(
      MainActivity instance, Provider<CommonDao> commonDaoProvider) {
    instance.commonDao = commonDaoProvider.get();
  }

  public static void injectUserDao(
      MainActivity instance, Provider<UserDao> userDaoProvider) {
    instance.userDao = userDaoProvider.get();
  }
}
