/*
 * Dagger factory for CommonDao that delegates to StorageModule.getCommonDao. It holds no cached
 * instance: every get() builds a new DAO through the module.
 */
package com.elvinia.logistics.modules;

import com.elvinia.logistics.dao.CommonDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageModule_GetCommonDaoFactory implements Factory<CommonDao> {
  private final StorageModule module;

  public StorageModule_GetCommonDaoFactory(StorageModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CommonDao get() {
    // A null from the provider method throws NullPointerException with this message instead of
    // reaching the consumer.
    return Preconditions.checkNotNull(
        module.getCommonDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommonDao> create(StorageModule module) {
    return new StorageModule_GetCommonDaoFactory(module);
  }
}
