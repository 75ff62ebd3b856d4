/*
 * Dagger members injector that fills BackgroundSyncService's four Inject fields from providers
 * given at construction. injectMembers sets all four at once, while each static helper sets a
 * single field. Every call asks its provider for a value anew, so whether instances are shared
 * depends on how those providers are scoped.
 */
package com.elvinia.logistics.services;

import com.elvinia.logistics.dao.BookingDao;
import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.ws.QuotationWebService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackgroundSyncService_MembersInjector
    implements MembersInjector<BackgroundSyncService> {
  /**
   * One provider per injected field. The constructor stores each one, and nothing here replaces
   * them afterwards.
   */
  private final Provider<BookingDao> bookingDaoProvider;

  private final Provider<CommonDao> commonDaoProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<QuotationWebService> quotationWebServiceProvider;

  public BackgroundSyncService_MembersInjector(
      Provider<BookingDao> bookingDaoProvider,
      Provider<CommonDao> commonDaoProvider,
      Provider<UserDao> userDaoProvider,
      Provider<QuotationWebService> quotationWebServiceProvider) {
    // These null checks run only when Java assertions are enabled, so with assertions off a null
    // provider fails later, on its first get.
    assert bookingDaoProvider != null;
    this.bookingDaoProvider = bookingDaoProvider;
    assert commonDaoProvider != null;
    this.commonDaoProvider = commonDaoProvider;
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
    assert quotationWebServiceProvider != null;
    this.quotationWebServiceProvider = quotationWebServiceProvider;
  }

  /**
   * Static factory that only forwards to the constructor, with the providers in the same order.
   */
  public static MembersInjector<BackgroundSyncService> create(
      Provider<BookingDao> bookingDaoProvider,
      Provider<CommonDao> commonDaoProvider,
      Provider<UserDao> userDaoProvider,
      Provider<QuotationWebService> quotationWebServiceProvider) {
    return new BackgroundSyncService_MembersInjector(
        bookingDaoProvider, commonDaoProvider, userDaoProvider, quotationWebServiceProvider);
  }

  @Override
  public void injectMembers(BackgroundSyncService instance) {
    // A null instance is rejected before any provider is called. Otherwise all four fields are
    // overwritten in turn, even if they were already set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bookingDao = bookingDaoProvider.get();
    instance.commonDao = commonDaoProvider.get();
    instance.userDao = userDaoProvider.get();
    instance.quotationWebService = quotationWebServiceProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field helpers have no null check on the instance, so a null
   * instance fails with NullPointerException at the assignment.
   */
  public static void injectBookingDao(
      BackgroundSyncService instance, Provider<BookingDao> bookingDaoProvider) {
    instance.bookingDao = bookingDaoProvider.get();
  }

  public static void injectCommonDao(
      BackgroundSyncService instance, Provider<CommonDao> commonDaoProvider) {
    instance.commonDao = commonDaoProvider.get();
  }

  public static void injectUserDao(
      BackgroundSyncService instance, Provider<UserDao> userDaoProvider) {
    instance.userDao = userDaoProvider.get();
  }

  public static void injectQuotationWebService(
      BackgroundSyncService instance, Provider<QuotationWebService> quotationWebServiceProvider) {
    instance.quotationWebService = quotationWebServiceProvider.get();
  }
}
