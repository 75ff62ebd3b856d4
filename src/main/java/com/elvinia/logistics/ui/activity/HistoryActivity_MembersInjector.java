/*
 * Dagger member injector for HistoryActivity that fills its five injected fields: three DAOs and
 * two web services. The constructor and create keep one provider per field, injectMembers reads
 * all five in one call, and each static inject method sets a single field on its own. The fields
 * are written directly, so in HistoryActivity they must stay non-private and this class must stay
 * in the same package.
 */
package com.elvinia.logistics.ui.activity;

import com.elvinia.logistics.dao.BookingDao;
import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.ws.CommonWebService;
import com.elvinia.logistics.ws.QuotationWebService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryActivity_MembersInjector implements MembersInjector<HistoryActivity> {
  private final Provider<BookingDao> bookingDaoProvider;

  private final Provider<CommonDao> commonDaoProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<QuotationWebService> quotationWebServiceProvider;

  private final Provider<CommonWebService> commonWebServiceProvider;

  public HistoryActivity_MembersInjector(
      Provider<BookingDao> bookingDaoProvider,
      Provider<CommonDao> commonDaoProvider,
      Provider<UserDao> userDaoProvider,
      Provider<QuotationWebService> quotationWebServiceProvider,
      Provider<CommonWebService> commonWebServiceProvider) {
    // Assertions are off unless enabled, so a null provider is normally stored and fails only when
    // get() is called on it.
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
  }

  public static MembersInjector<HistoryActivity> create(
      Provider<BookingDao> bookingDaoProvider,
      Provider<CommonDao> commonDaoProvider,
      Provider<UserDao> userDaoProvider,
      Provider<QuotationWebService> quotationWebServiceProvider,
      Provider<CommonWebService> commonWebServiceProvider) {
    // Static factory taking the providers in the constructor's argument order.
    return new HistoryActivity_MembersInjector(
        bookingDaoProvider,
        commonDaoProvider,
        userDaoProvider,
        quotationWebServiceProvider,
        commonWebServiceProvider);
  }

  @Override
  public void injectMembers(HistoryActivity instance) {
    // Throws on a null activity before any field is touched, so no partial injection happens here.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this order with one get() per provider per call; if a provider throws,
    // the fields before it stay set.
    instance.bookingDao = bookingDaoProvider.get();
    instance.commonDao = commonDaoProvider.get();
    instance.userDao = userDaoProvider.get();
    instance.quotationWebService = quotationWebServiceProvider.get();
    instance.commonWebService = commonWebServiceProvider.get();
  }

  /**
   * Each static injector sets one field and leaves the other four unchanged, for callers that
   * inject fields one at a time.
   */
  public static void injectBookingDao(
      HistoryActivity instance, Provider<BookingDao> bookingDaoProvider) {
    instance.bookingDao = bookingDaoProvider.get();
  }

  public static void injectCommonDao(
      HistoryActivity instance, Provider<CommonDao> commonDaoProvider) {
    instance.commonDao = commonDaoProvider.get();
  }

  public static void injectUserDao(HistoryActivity instance, Provider<UserDao> userDaoProvider) {
    instance.userDao = userDaoProvider.get();
  }

  public static void injectQuotationWebService(
      HistoryActivity instance, Provider<QuotationWebService> quotationWebServiceProvider) {
    instance.quotationWebService = quotationWebServiceProvider.get();
  }

  public static void injectCommonWebService(
      HistoryActivity instance, Provider<CommonWebService> commonWebServiceProvider) {
    instance.commonWebService = commonWebServiceProvider.get();
  }
}
