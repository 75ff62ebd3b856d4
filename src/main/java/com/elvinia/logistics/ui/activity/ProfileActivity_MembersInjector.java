/*
 * Sets the single @Inject field userDao of ProfileActivity by calling get() on the stored provider
 * each time injectMembers runs; ProfileActivity.injectDependency reads userDao, so injection has
 * to happen first.
 */
package com.elvinia.logistics.ui.activity;

import com.elvinia.logistics.dao.UserDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<UserDao> userDaoProvider;

  public ProfileActivity_MembersInjector(Provider<UserDao> userDaoProvider) {
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userDao = userDaoProvider.get();
  }

  public static MembersInjector<ProfileActivity> create(Provider<UserDao> userDaoProvider) {
    return new ProfileActivity_MembersInjector(userDaoProvider);
  }

  /**
   * Unlike injectMembers there is no null check here, so a null activity fails with a
   * NullPointerException at the assignment.
   */
  public static void injectUserDao(ProfileActivity instance, Provider<UserDao> userDaoProvider) {
    instance.userDao = userDaoProvider.get();
  }
}
