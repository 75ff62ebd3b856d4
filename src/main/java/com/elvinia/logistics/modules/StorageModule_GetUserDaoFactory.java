/*
 * Dagger factory for UserDao that forwards each get() to StorageModule.getUserDao, which builds a
 * new instance every time.
 */
package com.elvinia.logistics.modules;

import com.elvinia.logistics.dao.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageModule_GetUserDaoFactory implements Factory<UserDao> {
  private final StorageModule module;

  public StorageModule_GetUserDaoFactory(StorageModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserDao get() {
    // Null-checks the module's result so a provider returning null fails here with a clear
    // message.
    return Preconditions.checkNotNull(
        module.getUserDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserDao> create(StorageModule module) {
    return new StorageModule_GetUserDaoFactory(module);
  }
}
