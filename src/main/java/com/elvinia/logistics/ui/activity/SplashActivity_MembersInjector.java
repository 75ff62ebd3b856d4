/*
 * Fills the six @Inject fields of SplashActivity from Dagger providers. The constructor, or
 * create() which only forwards to it, keeps one provider per field. injectMembers then calls get()
 * on each provider once per injection, in field declaration order, and writes each result straight
 * into the package-private field. Each static inject helper does the same for a single field.
 * Nothing is cached here, so whether repeated injections share instances depends on each provider.
 */
package com.elvinia.logistics.ui.activity;

import com.elvinia.logistics.dao.BookingDao;
import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.ws.CommonWebService;
import com.elvinia.logistics.ws.QuotationWebService;
import com.elvinia.logistics.ws.UserWebService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<UserWebService> userWebServiceProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<CommonWebService> commonWebServiceProvider;

  private final Provider<CommonDao> commonDaoProvider;

  private final Provider<QuotationWebService> quotationWebServiceProvider;

  private final Provider<BookingDao> bookingDaoProvider;

  public SplashActivity_MembersInjector(
      Provider<UserWebService> userWebServiceProvider,
      Provider<UserDao> userDaoProvider,
      Provider<CommonWebService> commonWebServiceProvider,
      Provider<CommonDao> commonDaoProvider,
      Provider<QuotationWebService> quotationWebServiceProvider,
      Provider<BookingDao> bookingDaoProvider) {
    // These Java assert checks run only when assertions are enabled; otherwise a null provider is
    // stored and fails with a NullPointerException at its first get().
    assert userWebServiceProvider != null;
    this.userWebServiceProvider = userWebServiceProvider;
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
    assert commonWebServiceProvider != null;
    this.commonWebServiceProvider = commonWebServiceProvider;
    assert commonDaoProvider != null;
    this.commonDaoProvider = commonDaoProvider;
    assert quotationWebServiceProvider != null;
    this.quotationWebServiceProvider = quotationWebServiceProvider;
    assert bookingDaoProvider != null;
    this.bookingDaoProvider = bookingDaoProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<UserWebService> userWebServiceProvider,
      Provider<UserDao> userDaoProvider,
      Provider<CommonWebService> commonWebServiceProvider,
      Provider<CommonDao> commonDaoProvider,
      Provider<QuotationWebService> quotationWebServiceProvider,
      Provider<BookingDao> bookingDaoProvider) {
    return new SplashActivity_MembersInjector(
        userWebServiceProvider,
        userDaoProvider,
        commonWebServiceProvider,
        commonDaoProvider,
        quotationWebServiceProvider,
        bookingDaoProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null target is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a provider throws, the fields assigned before it keep their new values and the later
    // fields keep their old ones.
    instance.userWebService = userWebServiceProvider.get();
    instance.userDao = userDaoProvider.get();
    instance.commonWebService = commonWebServiceProvider.get();
    instance.commonDao = commonDaoProvider.get();
    instance.quotationWebService = quotationWebServiceProvider.get();
    instance.bookingDao = bookingDaoProvider.get();
  }

  /**
   * Sets only this one field and leaves the other five untouched; both arguments must be non-null,
   * or a NullPointerException follows.
   */
  public static void injectUserWebService(
      SplashActivity instance, Provider<UserWebService> userWebServiceProvider) {
    instance.userWebService = userWebServiceProvider.get();
  }

  public static void injectUserDao(SplashActivity instance, Provider<UserDao> userDaoProvider) {
    instance.userDao = userDaoProvider.get();
  }

  public static void injectCommonWebService(
      SplashActivity instance, Provider<CommonWebService> commonWebServiceProvider) {
    instance.commonWebService = commonWebServiceProvider.get();
  }

  public static void injectCommonDao(
      SplashActivity instance, Provider<CommonDao> commonDaoProvider) {
    instance.commonDao = commonDaoProvider.get();
  }

  public static void injectQuotationWebService(
      SplashActivity instance, Provider<QuotationWebService> quotationWebServiceProvider) {
    instance.quotationWebService = quotationWebServiceProvider.get();
  }

  public static void injectBookingDao(
      SplashActivity instance, Provider<BookingDao> bookingDaoProvider) {
    instance.bookingDao = bookingDaoProvider.get();
  }
}
