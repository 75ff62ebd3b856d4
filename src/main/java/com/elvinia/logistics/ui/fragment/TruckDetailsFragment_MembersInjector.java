/*
 * Copies five dependencies, a common, booking and user DAO plus a user and a quotation web
 * service, from Dagger providers into the matching fields of a TruckDetailsFragment. The
 * constructor, or the static create factory, stores one Provider per dependency. injectMembers
 * then asks each provider for a value in a fixed order and writes it straight into the fragment's
 * fields. The static inject methods do the same for a single field. Because the fields are
 * assigned directly, the fragment's fields must stay visible to this package and cannot be
 * private.
 */
package com.elvinia.logistics.ui.fragment;

import com.elvinia.logistics.dao.BookingDao;
import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.ws.QuotationWebService;
import com.elvinia.logistics.ws.UserWebService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TruckDetailsFragment_MembersInjector
    implements MembersInjector<TruckDetailsFragment> {
  /**
   * A Provider is held instead of the value, so each injectMembers call fetches again through
   * get(); whether that returns a new or a shared instance depends on how the provider is bound.
   */
  private final Provider<CommonDao> commonDaoProvider;

  private final Provider<BookingDao> bookingDaoProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<UserWebService> userWebServiceProvider;

  private final Provider<QuotationWebService> quotationWebServiceProvider;

  public TruckDetailsFragment_MembersInjector(
      Provider<CommonDao> commonDaoProvider,
      Provider<BookingDao> bookingDaoProvider,
      Provider<UserDao> userDaoProvider,
      Provider<UserWebService> userWebServiceProvider,
      Provider<QuotationWebService> quotationWebServiceProvider) {
    // These asserts only run when assertions are enabled on the JVM; otherwise a null provider is
    // stored and only fails later, at get(), with a NullPointerException.
    assert commonDaoProvider != null;
    this.commonDaoProvider = commonDaoProvider;
    assert bookingDaoProvider != null;
    this.bookingDaoProvider = bookingDaoProvider;
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
    assert userWebServiceProvider != null;
    this.userWebServiceProvider = userWebServiceProvider;
    assert quotationWebServiceProvider != null;
    this.quotationWebServiceProvider = quotationWebServiceProvider;
  }

  /**
   * Static factory that only forwards to the constructor, so callers do not need to call the
   * constructor themselves.
   */
  public static MembersInjector<TruckDetailsFragment> create(
      Provider<CommonDao> commonDaoProvider,
      Provider<BookingDao> bookingDaoProvider,
      Provider<UserDao> userDaoProvider,
      Provider<UserWebService> userWebServiceProvider,
      Provider<QuotationWebService> quotationWebServiceProvider) {
    return new TruckDetailsFragment_MembersInjector(
        commonDaoProvider,
        bookingDaoProvider,
        userDaoProvider,
        userWebServiceProvider,
        quotationWebServiceProvider);
  }

  @Override
  public void injectMembers(TruckDetailsFragment instance) {
    // Fails fast with a clear message instead of letting the first field write throw a bare
    // NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are called in this order; if one get() throws, the fields before it keep their
    // new values and the fields after it stay as they were.
    instance.commonDao = commonDaoProvider.get();
    instance.bookingDao = bookingDaoProvider.get();
    instance.userDao = userDaoProvider.get();
    instance.userWebService = userWebServiceProvider.get();
    instance.quotationWebService = quotationWebServiceProvider.get();
  }

  /**
   * Single-field variant; unlike injectMembers it has no null check, so a null fragment throws
   * NullPointerException at the assignment.
   */
  public static void injectCommonDao(
      TruckDetailsFragment instance, Provider<CommonDao> commonDaoProvider) {
    instance.commonDao = commonDaoProvider.get();
  }

  public static void injectBookingDao(
      TruckDetailsFragment instance, Provider<BookingDao> bookingDaoProvider) {
    instance.bookingDao = bookingDaoProvider.get();
  }

  public static void injectUserDao(
      TruckDetailsFragment instance, Provider<UserDao> userDaoProvider) {
    instance.userDao = userDaoProvider.get();
  }

  public static void injectUserWebService(
      TruckDetailsFragment instance, Provider<UserWebService> userWebServiceProvider) {
    instance.userWebService = userWebServiceProvider.get();
  }

  public static void injectQuotationWebService(
      TruckDetailsFragment instance, Provider<QuotationWebService> quotationWebServiceProvider) {
    instance.quotationWebService = quotationWebServiceProvider.get();
  }
}
