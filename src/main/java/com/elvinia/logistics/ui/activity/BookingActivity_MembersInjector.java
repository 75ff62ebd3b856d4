/*
 * Fills BookingActivity's seven injected fields (two DAOs for user and booking data, a common DAO,
 * and user, common, quotation and place web services) from providers by direct field assignment.
 * The constructor and create take the providers in one fixed order, and injectMembers reads each
 * provider once per call in that same order. The static inject methods each set a single field,
 * letting a caller fill one dependency without building the whole injector.
 */
package com.elvinia.logistics.ui.activity;

import com.elvinia.logistics.dao.BookingDao;
import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.ws.CommonWebService;
import com.elvinia.logistics.ws.GooglePlaceWS;
import com.elvinia.logistics.ws.QuotationWebService;
import com.elvinia.logistics.ws.UserWebService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookingActivity_MembersInjector implements MembersInjector<BookingActivity> {
  private final Provider<UserDao> userDaoProvider;

  private final Provider<UserWebService> userWebServiceProvider;

  private final Provider<CommonWebService> commonWebServiceProvider;

  private final Provider<CommonDao> commonDaoProvider;

  private final Provider<QuotationWebService> quotationWebServiceProvider;

  private final Provider<BookingDao> bookingDaoProvider;

  private final Provider<GooglePlaceWS> googlePlaceWSProvider;

  /**
   * Argument order must match create's parameters exactly; swapping two providers of different
   * types fails to compile, but the order itself is the contract callers rely on.
   */
  public BookingActivity_MembersInjector(
      Provider<UserDao> userDaoProvider,
      Provider<UserWebService> userWebServiceProvider,
      Provider<CommonWebService> commonWebServiceProvider,
      Provider<CommonDao> commonDaoProvider,
      Provider<QuotationWebService> quotationWebServiceProvider,
      Provider<BookingDao> bookingDaoProvider,
      Provider<GooglePlaceWS> googlePlaceWSProvider) {
    // Each assert is active only with assertions enabled; without them, a null provider is kept
    // and the failure surfaces as a NullPointerException at injection time.
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
    assert userWebServiceProvider != null;
    this.userWebServiceProvider = userWebServiceProvider;
    assert commonWebServiceProvider != null;
    this.commonWebServiceProvider = commonWebServiceProvider;
    assert commonDaoProvider != null;
    this.commonDaoProvider = commonDaoProvider;
    assert quotationWebServiceProvider != null;
    this.quotationWebServiceProvider = quotationWebServiceProvider;
    assert bookingDaoProvider != null;
    this.bookingDaoProvider = bookingDaoProvider;
    assert googlePlaceWSProvider != null;
    this.googlePlaceWSProvider = googlePlaceWSProvider;
  }

  /**
   * Static factory that forwards its arguments unchanged to the constructor, in the same order.
   */
  public static MembersInjector<BookingActivity> create(
      Provider<UserDao> userDaoProvider,
      Provider<UserWebService> userWebServiceProvider,
      Provider<CommonWebService> commonWebServiceProvider,
      Provider<CommonDao> commonDaoProvider,
      Provider<QuotationWebService> quotationWebServiceProvider,
      Provider<BookingDao> bookingDaoProvider,
      Provider<GooglePlaceWS> googlePlaceWSProvider) {
    return new BookingActivity_MembersInjector(
        userDaoProvider,
        userWebServiceProvider,
        commonWebServiceProvider,
        commonDaoProvider,
        quotationWebServiceProvider,
        bookingDaoProvider,
        googlePlaceWSProvider);
  }

  @Override
  public void injectMembers(BookingActivity instance) {
    // A null instance is rejected first, so no provider's get() runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in a fixed order; if a provider throws, the fields after it stay unset while
    // earlier ones are already filled.
    instance.userDao = userDaoProvider.get();
    instance.userWebService = userWebServiceProvider.get();
    instance.commonWebService = commonWebServiceProvider.get();
    instance.commonDao = commonDaoProvider.get();
    instance.quotationWebService = quotationWebServiceProvider.get();
    instance.bookingDao = bookingDaoProvider.get();
    instance.googlePlaceWS = googlePlaceWSProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field setters do not check for a null instance, so a null
   * instance fails with a NullPointerException at the field assignment.
   */
  public static void injectUserDao(BookingActivity instance, Provider<UserDao> userDaoProvider) {
    instance.userDao = userDaoProvider.get();
  }

  public static void injectUserWebService(
      BookingActivity instance, Provider<UserWebService> userWebServiceProvider) {
    instance.userWebService = userWebServiceProvider.get();
  }

  public static void injectCommonWebService(
      BookingActivity instance, Provider<CommonWebService> commonWebServiceProvider) {
    instance.commonWebService = commonWebServiceProvider.get();
  }

  public static void injectCommonDao(
      BookingActivity instance, Provider<CommonDao> commonDaoProvider) {
    instance.commonDao = commonDaoProvider.get();
  }

  public static void injectQuotationWebService(
      BookingActivity instance, Provider<QuotationWebService> quotationWebServiceProvider) {
    instance.quotationWebService = quotationWebServiceProvider.get();
  }

  public static void injectBookingDao(
      BookingActivity instance, Provider<BookingDao> bookingDaoProvider) {
    instance.bookingDao = bookingDaoProvider.get();
  }

  /**
   * Calls get() on each use, so repeated calls may assign a different GooglePlaceWS instance
   * depending on the provider.
   */
  public static void injectGooglePlaceWS(
      BookingActivity instance, Provider<GooglePlaceWS> googlePlaceWSProvider) {
    instance.googlePlaceWS = googlePlaceWSProvider.get();
  }
}
