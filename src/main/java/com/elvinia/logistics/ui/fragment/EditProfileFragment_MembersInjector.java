/*
 * Fills the four data and web service fields of an EditProfileFragment from Dagger providers.
 * create or the constructor captures the providers, and injectMembers then draws one value from
 * each and assigns it; the static inject methods do the same for a single field. The fragment
 * fields are written directly, so they must be visible within this package.
 */
package com.elvinia.logistics.ui.fragment;

import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.ws.CommonWebService;
import com.elvinia.logistics.ws.UserWebService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfileFragment_MembersInjector implements MembersInjector<EditProfileFragment> {
  private final Provider<UserDao> userDaoProvider;

  private final Provider<UserWebService> userWebServiceProvider;

  private final Provider<CommonDao> commonDaoProvider;

  private final Provider<CommonWebService> commonWebServiceProvider;

  public EditProfileFragment_MembersInjector(
      Provider<UserDao> userDaoProvider,
      Provider<UserWebService> userWebServiceProvider,
      Provider<CommonDao> commonDaoProvider,
      Provider<CommonWebService> commonWebServiceProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, inside injectMembers.
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
    assert userWebServiceProvider != null;
    this.userWebServiceProvider = userWebServiceProvider;
    assert commonDaoProvider != null;
    this.commonDaoProvider = commonDaoProvider;
    assert commonWebServiceProvider != null;
    this.commonWebServiceProvider = commonWebServiceProvider;
  }

  public static MembersInjector<EditProfileFragment> create(
      Provider<UserDao> userDaoProvider,
      Provider<UserWebService> userWebServiceProvider,
      Provider<CommonDao> commonDaoProvider,
      Provider<CommonWebService> commonWebServiceProvider) {
    return new EditProfileFragment_MembersInjector(
        userDaoProvider, userWebServiceProvider, commonDaoProvider, commonWebServiceProvider);
  }

  @Override
  public void injectMembers(EditProfileFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userDao = userDaoProvider.get();
    instance.userWebService = userWebServiceProvider.get();
    instance.commonDao = commonDaoProvider.get();
    instance.commonWebService = commonWebServiceProvider.get();
  }

  /**
   * Sets only userDao. Unlike injectMembers it has no explicit null check, so a null instance
   * throws from the field write.
   */
  public static void injectUserDao(EditProfileFragment instance, Provider<UserDao> userDaoProvider) {
    instance.userDao = userDaoProvider.get();
  }

  public static void injectUserWebService(EditProfileFragment instance, Provider<UserWebService> userWebServiceProvider) {
    instance.userWebService = userWebServiceProvider.get();
  }

  public static void injectCommonDao(EditProfileFragment instance, Provider<CommonDao> commonDaoProvider) {
    instance.commonDao = commonDaoProvider.get();
  }

  public static void injectCommonWebService(EditProfileFragment instance, Provider<CommonWebService> commonWebServiceProvider) {
    instance.commonWebService = commonWebServiceProvider.get();
  }
}
