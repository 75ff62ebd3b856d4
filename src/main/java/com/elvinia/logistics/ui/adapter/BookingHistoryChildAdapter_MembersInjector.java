/*
 * Fills the commonDao and userDao fields of a BookingHistoryChildAdapter through Dagger's
 * MembersInjector contract, taking each value from a Provider. The constructor and create store
 * the two providers. injectMembers then sets both fields, while the static injectCommonDao and
 * injectUserDao each set one field from a provider passed in.
 */
package com.elvinia.logistics.ui.adapter;

import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.dao.UserDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookingHistoryChildAdapter_MembersInjector implements MembersInjector<BookingHistoryChildAdapter> {
  private final Provider<CommonDao> commonDaoProvider;

  private final Provider<UserDao> userDaoProvider;

  public BookingHistoryChildAdapter_MembersInjector(Provider<CommonDao> commonDaoProvider,
      Provider<UserDao> userDaoProvider) {
    // These assert checks run only when Java assertions are enabled at runtime.
    assert commonDaoProvider != null;
    this.commonDaoProvider = commonDaoProvider;
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
  }

  public static MembersInjector<BookingHistoryChildAdapter> create(
      Provider<CommonDao> commonDaoProvider, Provider<UserDao> userDaoProvider) {
    return new BookingHistoryChildAdapter_MembersInjector(commonDaoProvider, userDaoProvider);
  }

  @Override
  public void injectMembers(BookingHistoryChildAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so whether the adapter gets a shared or a new DAO
    // depends on how the provider is scoped.
    instance.commonDao = commonDaoProvider.get();
    instance.userDao = userDaoProvider.get();
  }

  public static void injectCommonDao(
      BookingHistoryChildAdapter instance, Provider<CommonDao> commonDaoProvider) {
    instance.commonDao = commonDaoProvider.get();
  }

  public static void injectUserDao(
      BookingHistoryChildAdapter instance, Provider<UserDao> userDaoProvider) {
    instance.userDao = userDaoProvider.get();
  }
}
