/*
 * Declares the dependency graph that the web-service and storage modules feed, plus one
 * members-injection entry point for each activity, fragment, adapter, service and helper that
 * draws services or DAOs from it. A caller passes itself to the inject overload for its own type,
 * which fills that object's injected fields from the graph. Those fields stay unset until that
 * call is made.
 */
package com.elvinia.logistics.inject;

import com.elvinia.logistics.modules.StorageModule;
import com.elvinia.logistics.modules.WebServiceModule;
import com.elvinia.logistics.services.AppUpdateService;
import com.elvinia.logistics.services.BackgroundSyncService;
import com.elvinia.logistics.services.CrashReportService;
import com.elvinia.logistics.services.UpdatePushService;
import com.elvinia.logistics.ui.activity.AboutUsActivity;
import com.elvinia.logistics.ui.activity.BookingActivity;
import com.elvinia.logistics.ui.activity.DashBoardActivity;
import com.elvinia.logistics.ui.activity.HistoryActivity;
import com.elvinia.logistics.ui.activity.LoadTruckDetailsActivity;
import com.elvinia.logistics.ui.activity.MainActivity;
import com.elvinia.logistics.ui.activity.ProfileActivity;
import com.elvinia.logistics.ui.activity.SplashActivity;
import com.elvinia.logistics.ui.activity.TrackMapActivity;
import com.elvinia.logistics.ui.adapter.BookingHistoryChildAdapter;
import com.elvinia.logistics.ui.fragment.EditProfileFragment;
import com.elvinia.logistics.ui.fragment.FavouriteVehicleFragment;
import com.elvinia.logistics.ui.fragment.ForgotFragment;
import com.elvinia.logistics.ui.fragment.HistoryViewDetailsFragment;
import com.elvinia.logistics.ui.fragment.LoginFragment;
import com.elvinia.logistics.ui.fragment.RegistrationFragment;
import com.elvinia.logistics.ui.fragment.TruckDetailsFragment;
import com.elvinia.logistics.ui.helper.DownloadTask;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The Singleton scope matches the cached providers in DaggerCommonComponent: there is one instance
 * of each service or DAO per component object. Sharing those instances therefore requires sharing
 * the component.
 */
@Singleton
@Component(modules = {WebServiceModule.class, StorageModule.class})
public interface CommonComponent {
    // Overloads are resolved on the argument's static type at compile time. A subclass of one of
    // these types, or an object typed as a supertype, is injected only with the fields that the
    // chosen overload's type declares.
    void inject(MainActivity obj);

    void inject(SplashActivity obj);

    void inject(DashBoardActivity obj);

    void inject(FavouriteVehicleFragment obj);

    void inject(TruckDetailsFragment obj);

    void inject(LoadTruckDetailsActivity obj);

    void inject(BookingActivity obj);

    void inject(HistoryActivity obj);

    // In DaggerCommonComponent, this overload and the RegistrationFragment and DownloadTask
    // overloads set no fields.
    void inject(LoginFragment obj);

    void inject(RegistrationFragment obj);

    void inject(ForgotFragment obj);

    void inject(HistoryViewDetailsFragment obj);

    void inject(BookingHistoryChildAdapter obj);

    void inject(ProfileActivity obj);

    void inject(EditProfileFragment obj);

    void inject(BackgroundSyncService obj);

    void inject(TrackMapActivity obj);

    void inject(AppUpdateService obj);

    void inject(UpdatePushService obj);

    void inject(CrashReportService obj);

    void inject(DownloadTask obj);

    void inject(AboutUsActivity obj);
}
