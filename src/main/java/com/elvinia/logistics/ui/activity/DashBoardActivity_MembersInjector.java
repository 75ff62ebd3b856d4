/*
 * Dagger member injector for DashBoardActivity: injectMembers fills both injected fields from
 * their providers, and the static helper sets userDao alone.
 */
package com.elvinia.logistics.ui.activity;

import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.ws.CommonWebService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets DashBoardActivity's userDao and commonWebService fields directly, so those fields must stay
 * non-private and this class must stay in the same package.
 */
public final class DashBoardActivity_MembersInjector implements MembersInjector<DashBoardActivity> {
  private final Provider<UserDao> userDaoProvider;

  private final Provider<CommonWebService> commonWebServiceProvider;

  public DashBoardActivity_MembersInjector(
      Provider<UserDao> userDaoProvider, Provider<CommonWebService> commonWebServiceProvider) {
    // Java assertions are off by default, so these null checks run only when assertions are
    // enabled.
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
    assert commonWebServiceProvider != null;
    this.commonWebServiceProvider = commonWebServiceProvider;
  }

  public static MembersInjector<DashBoardActivity> create(
      Provider<UserDao> userDaoProvider, Provider<CommonWebService> commonWebServiceProvider) {
    return new DashBoardActivity_MembersInjector(userDaoProvider, commonWebServiceProvider);
  }

  @Override
  public void injectMembers(DashBoardActivity instance) {
    // A null activity fails here, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again; whether the same object comes back depends on their
    // scoping.
    instance.userDao = userDaoProvider.get();
    instance.commonWebService = commonWebServiceProvider.get();
  }

  /**
   * Sets userDao only and leaves commonWebService as it was.
   */
  public static void injectUserDao(DashBoardActivity instance, Provider<UserDao> userDaoProvider) {
    instance.userDao = userDaoProvider.get();
  }
}
