/*
 * Dagger module that supplies the three DAOs; each provider builds its DAO with a no-argument
 * constructor, and @Singleton lets the component keep one instance per DAO type.
 */
package com.elvinia.logistics.modules;

import com.elvinia.logistics.dao.BookingDao;
import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.dao.UserDao;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class StorageModule {

    @Provides
    @Singleton
    public CommonDao getCommonDao() {
        return new CommonDao();
    }

    @Provides
    @Singleton
    public UserDao getUserDao() { return new UserDao(); }

    @Provides
    @Singleton
    public BookingDao getBookingDao() { return new BookingDao(); }
}
