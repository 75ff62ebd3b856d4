/*
 * A Dagger members injector that fills TrackMapActivity's quotationWebService and userDao fields
 * from two providers, either together through injectMembers or one field at a time through the
 * static helpers.
 */
package com.elvinia.logistics.ui.activity;

import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.ws.QuotationWebService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackMapActivity_MembersInjector implements MembersInjector<TrackMapActivity> {
  private final Provider<QuotationWebService> quotationWebServiceProvider;

  private final Provider<UserDao> userDaoProvider;

  public TrackMapActivity_MembersInjector(
      Provider<QuotationWebService> quotationWebServiceProvider,
      Provider<UserDao> userDaoProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // kept.
    assert quotationWebServiceProvider != null;
    this.quotationWebServiceProvider = quotationWebServiceProvider;
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
  }

  public static MembersInjector<TrackMapActivity> create(
      Provider<QuotationWebService> quotationWebServiceProvider,
      Provider<UserDao> userDaoProvider) {
    return new TrackMapActivity_MembersInjector(quotationWebServiceProvider, userDaoProvider);
  }

  @Override
  public void injectMembers(TrackMapActivity instance) {
    // A null target fails at once with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked again on every injection, so whether instances are shared depends on
    // the provider's scope.
    instance.quotationWebService = quotationWebServiceProvider.get();
    instance.userDao = userDaoProvider.get();
  }

  public static void injectQuotationWebService(
      TrackMapActivity instance, Provider<QuotationWebService> quotationWebServiceProvider) {
    instance.quotationWebService = quotationWebServiceProvider.get();
  }

  public static void injectUserDao(TrackMapActivity instance, Provider<UserDao> userDaoProvider) {
    instance.userDao = userDaoProvider.get();
  }
}
