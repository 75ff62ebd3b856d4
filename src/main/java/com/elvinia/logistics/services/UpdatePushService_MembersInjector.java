/*
 * Sets the four injected fields of an UpdatePushService from the Dagger providers given at
 * construction. `create` or the constructor keeps the providers. `injectMembers` calls each
 * provider's `get()` and writes the result into the matching package-visible field.
 * UpdatePushService reaches this through `InjectHelper.getCommonComponent().inject(this)` on its
 * handler thread, once per handled message. The static `inject*` methods set one field from a
 * caller-supplied provider.
 */
package com.elvinia.logistics.services;

import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.ws.CommonWebService;
import com.elvinia.logistics.ws.UserWebService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdatePushService_MembersInjector
    implements MembersInjector<UpdatePushService> {
  private final Provider<CommonDao> commonDaoProvider;

  private final Provider<CommonWebService> commonWebServicesProvider;

  private final Provider<UserWebService> userWebServicesProvider;

  private final Provider<UserDao> userDaoProvider;

  public UpdatePushService_MembersInjector(
      Provider<CommonDao> commonDaoProvider,
      Provider<CommonWebService> commonWebServicesProvider,
      Provider<UserWebService> userWebServicesProvider,
      Provider<UserDao> userDaoProvider) {
    // These asserts take effect only when the JVM runs with assertions enabled; otherwise a null
    // provider is kept and fails at `get()` during injection.
    assert commonDaoProvider != null;
    this.commonDaoProvider = commonDaoProvider;
    assert commonWebServicesProvider != null;
    this.commonWebServicesProvider = commonWebServicesProvider;
    assert userWebServicesProvider != null;
    this.userWebServicesProvider = userWebServicesProvider;
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
  }

  public static MembersInjector<UpdatePushService> create(
      Provider<CommonDao> commonDaoProvider,
      Provider<CommonWebService> commonWebServicesProvider,
      Provider<UserWebService> userWebServicesProvider,
      Provider<UserDao> userDaoProvider) {
    return new UpdatePushService_MembersInjector(
        commonDaoProvider,
        commonWebServicesProvider,
        userWebServicesProvider,
        userDaoProvider);
  }

  @Override
  public void injectMembers(UpdatePushService instance) {
    // Rejecting null up front reports the cause clearly instead of failing on the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new `get()` runs on every injection. Because UpdatePushService injects once per message, a
    // provider with no scope hands it fresh objects each time.
    instance.commonDao = commonDaoProvider.get();
    instance.commonWebServices = commonWebServicesProvider.get();
    // `userWebServices` and `userDao` are the fields `updatePushKey` and the handler use, so they
    // must be set before the handler reads the user.
    instance.userWebServices = userWebServicesProvider.get();
    instance.userDao = userDaoProvider.get();
  }

  /**
   * These helpers do not check `instance` for null, and a null target fails on the field write.
   */
  public static void injectCommonDao(
      UpdatePushService instance, Provider<CommonDao> commonDaoProvider) {
    instance.commonDao = commonDaoProvider.get();
  }

  public static void injectCommonWebServices(
      UpdatePushService instance, Provider<CommonWebService> commonWebServicesProvider) {
    instance.commonWebServices = commonWebServicesProvider.get();
  }

  public static void injectUserWebServices(
      UpdatePushService instance, Provider<UserWebService> userWebServicesProvider) {
    instance.userWebServices = userWebServicesProvider.get();
  }

  public static void injectUserDao(UpdatePushService instance, Provider<UserDao> userDaoProvider) {
    instance.userDao = userDaoProvider.get();
  }
}
