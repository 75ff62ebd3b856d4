/*
 * Fills the two injected DAO fields of a HistoryViewDetailsFragment from the providers it was
 * created with, assigning the fragment's package-visible fields directly. injectMembers sets both
 * fields, while the static helpers each set one field from a given provider.
 */
package com.elvinia.logistics.ui.fragment;

import com.elvinia.logistics.dao.BookingDao;
import com.elvinia.logistics.dao.CommonDao;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link HistoryViewDetailsFragment}
 */
public final class HistoryViewDetailsFragment_MembersInjector
    implements MembersInjector<HistoryViewDetailsFragment> {
  private final Provider<BookingDao> courierDaoProvider;

  private final Provider<CommonDao> commonDaoProvider;

  public HistoryViewDetailsFragment_MembersInjector(
      Provider<BookingDao> courierDaoProvider, Provider<CommonDao> commonDaoProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails later in injectMembers.
    assert courierDaoProvider != null;
    this.courierDaoProvider = courierDaoProvider;
    assert commonDaoProvider != null;
    this.commonDaoProvider = commonDaoProvider;
  }

  public static MembersInjector<HistoryViewDetailsFragment> create(
      Provider<BookingDao> courierDaoProvider, Provider<CommonDao> commonDaoProvider) {
    return new HistoryViewDetailsFragment_MembersInjector(courierDaoProvider, commonDaoProvider);
  }

  @Override
  public void injectMembers(HistoryViewDetailsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether fragments share a DAO instance depends on how
    // each provider is scoped.
    instance.courierDao = courierDaoProvider.get();
    instance.commonDao = commonDaoProvider.get();
  }

  public static void injectCourierDao(
      HistoryViewDetailsFragment instance, Provider<BookingDao> courierDaoProvider) {
    instance.courierDao = courierDaoProvider.get();
  }

  public static void injectCommonDao(
      HistoryViewDetailsFragment instance, Provider<CommonDao> commonDaoProvider) {
    instance.commonDao = commonDaoProvider.get();
  }
}
