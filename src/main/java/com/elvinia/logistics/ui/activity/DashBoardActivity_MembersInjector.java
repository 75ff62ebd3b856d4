package com.elvinia.logistics.ui.activity;

import com.elvinia.logistics.dao.UserDao;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets DashBoardActivity's userDao field directly, so that field must stay non-private and this
 * class must stay in the same package.
 */
public final class DashBoardActivity_MembersInjector implements MembersInjector<DashBoardActivity> {
  private final Provider<UserDao> userDaoProvider;

  public DashBoardActivity_MembersInjector(Provider<UserDao> userDaoProvider) {
    // Checked only when assertions are enabled.
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
  }

  public static MembersInjector<DashBoardActivity> create(Provider<UserDao> userDaoProvider) {
    return new DashBoardActivity_MembersInjector(userDaoProvider);
  }

  @Override
  public void injectMembers(DashBoardActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a value from the provider on each call; whether it is shared depends on the provider.
    instance.userDao = userDaoProvider.get();
  }

  /**
   * Sets userDao alone, without the null check on the instance.
   */
  public static void injectUserDao(DashBoardActivity instance, Provider<UserDao> userDaoProvider) {
    instance.userDao = userDaoProvider.get();
  }
}
