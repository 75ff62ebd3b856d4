/*
 * Sets the three injected fields of a CrashReportService from the Dagger providers it is built
 * with. `create` or the constructor stores the providers once. Each call to `injectMembers` then
 * asks every provider for a value and writes it into the target's fields. The static `inject*`
 * methods set one field from a provider passed in by the caller, with no injector instance needed.
 */
package com.elvinia.logistics.services;

import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.ws.CommonWebService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CrashReportService_MembersInjector
    implements MembersInjector<CrashReportService> {
  private final Provider<CommonDao> commonDaoProvider;

  private final Provider<CommonWebService> commonWebServicesProvider;

  private final Provider<UserDao> userDaoProvider;

  public CrashReportService_MembersInjector(
      Provider<CommonDao> commonDaoProvider,
      Provider<CommonWebService> commonWebServicesProvider,
      Provider<UserDao> userDaoProvider) {
    // Java `assert` runs only when assertions are enabled, so a null provider can otherwise be
    // stored and fail later with a NullPointerException at `get()`.
    assert commonDaoProvider != null;
    this.commonDaoProvider = commonDaoProvider;
    assert commonWebServicesProvider != null;
    this.commonWebServicesProvider = commonWebServicesProvider;
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
  }

  public static MembersInjector<CrashReportService> create(
      Provider<CommonDao> commonDaoProvider,
      Provider<CommonWebService> commonWebServicesProvider,
      Provider<UserDao> userDaoProvider) {
    return new CrashReportService_MembersInjector(
        commonDaoProvider, commonWebServicesProvider, userDaoProvider);
  }

  @Override
  public void injectMembers(CrashReportService instance) {
    // The explicit check gives a clear message instead of a bare NullPointerException from the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls `get()` again, so whether two services share one CommonDao depends on
    // the provider's scope, not on this class.
    instance.commonDao = commonDaoProvider.get();
    instance.commonWebServices = commonWebServicesProvider.get();
    instance.userDao = userDaoProvider.get();
  }

  /**
   * Unlike `injectMembers`, these helpers do not check `instance` for null; a null target fails on
   * the field write.
   */
  public static void injectCommonDao(
      CrashReportService instance, Provider<CommonDao> commonDaoProvider) {
    instance.commonDao = commonDaoProvider.get();
  }

  public static void injectCommonWebServices(
      CrashReportService instance, Provider<CommonWebService> commonWebServicesProvider) {
    instance.commonWebServices = commonWebServicesProvider.get();
  }

  public static void injectUserDao(CrashReportService instance, Provider<UserDao> userDaoProvider) {
    instance.userDao = userDaoProvider.get();
  }
}
