/*
 * Fills the dependency fields of a LoadTruckDetailsActivity from six Provider objects: three for
 * data access and three for web services. The providers are captured once, through create or the
 * constructor. Each injectMembers call then calls get() on every provider and writes the result
 * straight into the activity's fields, so those fields must stay visible to this package. The
 * static inject methods set a single field the same way, for callers that hold their own provider.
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

public final class LoadTruckDetailsActivity_MembersInjector
    implements MembersInjector<LoadTruckDetailsActivity> {
  /**
   * Providers are held instead of instances, so a value is requested only when an inject method
   * runs.
   */
  private final Provider<BookingDao> bookingDaoProvider;

  private final Provider<CommonDao> commonDaoProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<QuotationWebService> quotationWebServiceProvider;

  private final Provider<CommonWebService> commonWebServiceProvider;

  private final Provider<UserWebService> userWebServiceProvider;

  public LoadTruckDetailsActivity_MembersInjector(
      Provider<BookingDao> bookingDaoProvider,
      Provider<CommonDao> commonDaoProvider,
      Provider<UserDao> userDaoProvider,
      Provider<QuotationWebService> quotationWebServiceProvider,
      Provider<CommonWebService> commonWebServiceProvider,
      Provider<UserWebService> userWebServiceProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored, and the failure shows up later as a NullPointerException at get().
    assert bookingDaoProvider != null;
    this.bookingDaoProvider = bookingDaoProvider;
    assert commonDaoProvider != null;
    this.commonDaoProvider = commonDaoProvider;
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
    assert quotationWebServiceProvider != null;
    this.quotationWebServiceProvider = quotationWebServiceProvider;
    assert commonWebServiceProvider != null;
    this.commonWebServiceProvider = commonWebServiceProvider;
    assert userWebServiceProvider != null;
    this.userWebServiceProvider = userWebServiceProvider;
  }

  /**
   * Factory equivalent to the constructor. The argument order is the three DAOs, then the three
   * web services. Two arguments cannot be swapped by mistake, because each Provider has a distinct
   * type parameter.
   */
  public static MembersInjector<LoadTruckDetailsActivity> create(
      Provider<BookingDao> bookingDaoProvider,
      Provider<CommonDao> commonDaoProvider,
      Provider<UserDao> userDaoProvider,
      Provider<QuotationWebService> quotationWebServiceProvider,
      Provider<CommonWebService> commonWebServiceProvider,
      Provider<UserWebService> userWebServiceProvider) {
    return new LoadTruckDetailsActivity_MembersInjector(
        bookingDaoProvider,
        commonDaoProvider,
        userDaoProvider,
        quotationWebServiceProvider,
        commonWebServiceProvider,
        userWebServiceProvider);
  }

  @Override
  public void injectMembers(LoadTruckDetailsActivity instance) {
    // Rejects a null activity up front, so the exception names the cause instead of appearing on
    // the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this order, so a provider whose get() throws leaves every later field
    // unset.
    instance.bookingDao = bookingDaoProvider.get();
    instance.commonDao = commonDaoProvider.get();
    instance.userDao = userDaoProvider.get();
    instance.quotationWebService = quotationWebServiceProvider.get();
    instance.commonWebService = commonWebServiceProvider.get();
    instance.userWebService = userWebServiceProvider.get();
  }

  /**
   * Sets only the booking DAO and leaves the other five fields untouched. Unlike injectMembers,
   * there is no null check on instance.
   */
  public static void injectBookingDao(
      LoadTruckDetailsActivity instance, Provider<BookingDao> bookingDaoProvider) {
    instance.bookingDao = bookingDaoProvider.get();
  }

  public static void injectCommonDao(
      LoadTruckDetailsActivity instance, Provider<CommonDao> commonDaoProvider) {
    instance.commonDao = commonDaoProvider.get();
  }

  public static void injectUserDao(
      LoadTruckDetailsActivity instance, Provider<UserDao> userDaoProvider) {
    instance.userDao = userDaoProvider.get();
  }

  public static void injectQuotationWebService(
      LoadTruckDetailsActivity instance,
      Provider<QuotationWebService> quotationWebServiceProvider) {
    instance.quotationWebService = quotationWebServiceProvider.get();
  }

  public static void injectCommonWebService(
      LoadTruckDetailsActivity instance, Provider<CommonWebService> commonWebServiceProvider) {
    instance.commonWebService = commonWebServiceProvider.get();
  }

  public static void injectUserWebService(
      LoadTruckDetailsActivity instance, Provider<UserWebService> userWebServiceProvider) {
    instance.userWebService = userWebServiceProvider.get();
  }
}
