/*
 * Dagger factory that yields a BookingDao by calling StorageModule.getBookingDao. Each get() call
 * runs the module method again, which builds a new DAO, so sharing one instance is the component's
 * job.
 */
package com.elvinia.logistics.modules;

import com.elvinia.logistics.dao.BookingDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageModule_GetBookingDaoFactory implements Factory<BookingDao> {
  private final StorageModule module;

  public StorageModule_GetBookingDaoFactory(StorageModule module) {
    // This check runs only when assertions are enabled; otherwise a null module is stored and
    // fails on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public BookingDao get() {
    return Preconditions.checkNotNull(
        module.getBookingDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BookingDao> create(StorageModule module) {
    return new StorageModule_GetBookingDaoFactory(module);
  }
}
