/*
 * Injects QuotationDetailImpl's package-private userDao field from a Provider, which is why it
 * sits in the same package.
 */
package com.elvinia.logistics.ui.impl;

import com.elvinia.logistics.dao.UserDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotationDetailImpl_MembersInjector
    implements MembersInjector<QuotationDetailImpl> {
  private final Provider<UserDao> userDaoProvider;

  public QuotationDetailImpl_MembersInjector(Provider<UserDao> userDaoProvider) {
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
  }

  public static MembersInjector<QuotationDetailImpl> create(Provider<UserDao> userDaoProvider) {
    return new QuotationDetailImpl_MembersInjector(userDaoProvider);
  }

  @Override
  public void injectMembers(QuotationDetailImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new Provider.get() call is made on every injection; whether it returns a shared instance
    // depends on how UserDao is bound.
    instance.userDao = userDaoProvider.get();
  }

  public static void injectUserDao(QuotationDetailImpl instance, Provider<UserDao> userDaoProvider) {
    // Unlike injectMembers, this static form has no null check on instance.
    instance.userDao = userDaoProvider.get();
  }
}
