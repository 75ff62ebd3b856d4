/*
 * Implements CommonComponent by wiring the web-service and storage modules into one graph of
 * cached providers, then handing those providers to per-type member injectors. Builder supplies
 * the two modules, filling in default instances for any left unset, and the private constructor
 * runs initialize once to create every provider and injector. Each service or DAO provider is
 * wrapped so it yields one shared instance for the life of this component. The REST services all
 * sit on the same RetrofitService, while the Google place service has its own
 * GoogleRetrofitService. Each inject overload simply forwards its argument to the injector built
 * for that type, or to a no-op injector.
 */
package com.elvinia.logistics.inject;

import com.elvinia.logistics.dao.BookingDao;
import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.modules.StorageModule;
import com.elvinia.logistics.modules.StorageModule_GetBookingDaoFactory;
import com.elvinia.logistics.modules.StorageModule_GetCommonDaoFactory;
import com.elvinia.logistics.modules.StorageModule_GetUserDaoFactory;
import com.elvinia.logistics.modules.WebServiceModule;
import com.elvinia.logistics.modules.WebServiceModule_ProvideCommonServiceFactory;
import com.elvinia.logistics.modules.WebServiceModule_ProvideCourierServiceFactory;
import com.elvinia.logistics.modules.WebServiceModule_ProvideGoogleRetrofitFactory;
import com.elvinia.logistics.modules.WebServiceModule_ProvideGoogleServiceFactory;
import com.elvinia.logistics.modules.WebServiceModule_ProvideRetrofitFactory;
import com.elvinia.logistics.modules.WebServiceModule_ProvideUserServiceFactory;
import com.elvinia.logistics.services.AppUpdateService;
import com.elvinia.logistics.services.AppUpdateService_MembersInjector;
import com.elvinia.logistics.services.BackgroundSyncService;
import com.elvinia.logistics.services.BackgroundSyncService_MembersInjector;
import com.elvinia.logistics.services.CrashReportService;
import com.elvinia.logistics.services.CrashReportService_MembersInjector;
import com.elvinia.logistics.services.UpdatePushService;
import com.elvinia.logistics.services.UpdatePushService_MembersInjector;
import com.elvinia.logistics.ui.activity.AboutUsActivity;
import com.elvinia.logistics.ui.activity.AboutUsActivity_MembersInjector;
import com.elvinia.logistics.ui.activity.BookingActivity;
import com.elvinia.logistics.ui.activity.BookingActivity_MembersInjector;
import com.elvinia.logistics.ui.activity.DashBoardActivity;
import com.elvinia.logistics.ui.activity.DashBoardActivity_MembersInjector;
import com.elvinia.logistics.ui.activity.HistoryActivity;
import com.elvinia.logistics.ui.activity.HistoryActivity_MembersInjector;
import com.elvinia.logistics.ui.activity.LoadTruckDetailsActivity;
import com.elvinia.logistics.ui.activity.LoadTruckDetailsActivity_MembersInjector;
import com.elvinia.logistics.ui.activity.MainActivity;
import com.elvinia.logistics.ui.activity.MainActivity_MembersInjector;
import com.elvinia.logistics.ui.activity.ProfileActivity;
import com.elvinia.logistics.ui.activity.ProfileActivity_MembersInjector;
import com.elvinia.logistics.ui.activity.SplashActivity;
import com.elvinia.logistics.ui.activity.SplashActivity_MembersInjector;
import com.elvinia.logistics.ui.activity.TrackMapActivity;
import com.elvinia.logistics.ui.activity.TrackMapActivity_MembersInjector;
import com.elvinia.logistics.ui.adapter.BookingHistoryChildAdapter;
import com.elvinia.logistics.ui.adapter.BookingHistoryChildAdapter_MembersInjector;
import com.elvinia.logistics.ui.fragment.EditProfileFragment;
import com.elvinia.logistics.ui.fragment.EditProfileFragment_MembersInjector;
import com.elvinia.logistics.ui.fragment.FavouriteVehicleFragment;
import com.elvinia.logistics.ui.fragment.FavouriteVehicleFragment_MembersInjector;
import com.elvinia.logistics.ui.fragment.ForgotFragment;
import com.elvinia.logistics.ui.fragment.ForgotFragment_MembersInjector;
import com.elvinia.logistics.ui.fragment.HistoryViewDetailsFragment;
import com.elvinia.logistics.ui.fragment.HistoryViewDetailsFragment_MembersInjector;
import com.elvinia.logistics.ui.fragment.LoginFragment;
import com.elvinia.logistics.ui.fragment.RegistrationFragment;
import com.elvinia.logistics.ui.fragment.TruckDetailsFragment;
import com.elvinia.logistics.ui.fragment.TruckDetailsFragment_MembersInjector;
import com.elvinia.logistics.ui.helper.DownloadTask;
import com.elvinia.logistics.ws.CommonWebService;
import com.elvinia.logistics.ws.GooglePlaceWS;
import com.elvinia.logistics.ws.GoogleRetrofitService;
import com.elvinia.logistics.ws.QuotationWebService;
import com.elvinia.logistics.ws.RetrofitService;
import com.elvinia.logistics.ws.UserWebService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every provider and injector is an instance field, so all inject calls on one component share the
 * same cached services and DAOs. A second component built from another Builder gets its own
 * separate set.
 */
public final class DaggerCommonComponent implements CommonComponent {
    /**
     * Root of the REST graph: the courier, user and common service providers all take this
     * provider, so they share one RetrofitService.
     */
    private Provider<RetrofitService> provideRetrofitProvider;
    /**
     * Yields the QuotationWebService built on provideRetrofitProvider. It feeds the main, splash,
     * truck-details, load-truck, booking, history, track-map and background-sync injectors.
     */
    private Provider<QuotationWebService> provideCourierServiceProvider;
    private Provider<CommonDao> getCommonDaoProvider;
    private Provider<UserDao> getUserDaoProvider;
    /**
     * Injector fields are plain fields, not cached providers. Each one holds the providers for its
     * target type's fields and, on every injectMembers call, assigns those fields from the
     * providers' get results.
     */
    private MembersInjector<MainActivity> mainActivityMembersInjector;
    private Provider<UserWebService> provideUserServiceProvider;
    private Provider<CommonWebService> provideCommonServiceProvider;
    private Provider<BookingDao> getBookingDaoProvider;
    private MembersInjector<SplashActivity> splashActivityMembersInjector;
    private MembersInjector<DashBoardActivity> dashBoardActivityMembersInjector;
    private MembersInjector<FavouriteVehicleFragment>
            favouriteVehicleFragmentMembersInjector;
    private MembersInjector<TruckDetailsFragment> truckDetailsFragmentMembersInjector;
    private MembersInjector<LoadTruckDetailsActivity>
            loadTruckDetailsActivityMembersInjector;
    /**
     * A separate Retrofit root used only by provideGoogleServiceProvider, so Google place calls do
     * not share the RetrofitService used by the REST services.
     */
    private Provider<GoogleRetrofitService> provideGoogleRetrofitProvider;
    private Provider<GooglePlaceWS> provideGoogleServiceProvider;
    private MembersInjector<BookingActivity> bookingActivityMembersInjector;
    private MembersInjector<HistoryActivity> historyActivityMembersInjector;
    private MembersInjector<ForgotFragment> forgotFragmentMembersInjector;
    private MembersInjector<HistoryViewDetailsFragment>
            historyViewDetailsFragmentMembersInjector;
    private MembersInjector<BookingHistoryChildAdapter>
            bookingHistoryChildAdapterMembersInjector;
    private MembersInjector<ProfileActivity> profileActivityMembersInjector;
    private MembersInjector<EditProfileFragment> editProfileFragmentMembersInjector;
    private MembersInjector<BackgroundSyncService>
            backgroundSyncServiceMembersInjector;
    private MembersInjector<TrackMapActivity> trackMapActivityMembersInjector;
    private MembersInjector<AppUpdateService> appUpdateServiceMembersInjector;
    private MembersInjector<UpdatePushService>
            updatePushServiceMembersInjector;
    private MembersInjector<CrashReportService>
            crashReportServiceMembersInjector;
    private MembersInjector<AboutUsActivity> aboutUsActivityMembersInjector;

    /**
     * Private, so the only way to construct a component is Builder.build, which ensures both
     * modules are non-null before initialize reads them. The assert is checked only when the JVM
     * runs with assertions enabled.
     */
    private DaggerCommonComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Returns a fresh Builder on each call, and each build from it yields an independent set of
     * cached instances.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Shortcut for building with default module instances. Each call returns a new component with
     * its own provider state, so a caller that wants one shared graph must keep and reuse the
     * result.
     */
    public static CommonComponent create() {
        return builder().build();
    }

    /**
     * Builds all providers and injectors in dependency order. Each factory's create receives the
     * current value of the provider fields passed to it, so a provider must be assigned before any
     * line that passes it. For example, moving the provideRetrofitProvider assignment below
     * provideCourierServiceProvider would hand that factory a null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // DoubleCheck.provider caches the first get result and returns it to every later caller.
        // It locks on that first creation, so concurrent first calls still produce one instance.
        this.provideRetrofitProvider = DoubleCheck.provider(
                WebServiceModule_ProvideRetrofitFactory.create(
                        builder.webServiceModule));

        // Worked case: the first get on this provider calls get on provideRetrofitProvider, which
        // builds the RetrofitService once. Later gets on provideUserServiceProvider or
        // provideCommonServiceProvider receive that same RetrofitService, not a new one.
        this.provideCourierServiceProvider = DoubleCheck.provider(
                WebServiceModule_ProvideCourierServiceFactory.create(
                        builder.webServiceModule, provideRetrofitProvider));

        // The three DAO providers depend only on storageModule, so their position relative to the
        // web-service providers does not matter. They must still be assigned before the injectors
        // that take them.
        this.getCommonDaoProvider = DoubleCheck.provider(
                StorageModule_GetCommonDaoFactory.create(builder.storageModule));

        this.getUserDaoProvider = DoubleCheck.provider(
                StorageModule_GetUserDaoFactory.create(builder.storageModule));

        // Injectors capture provider references, not instances, so no service or DAO is created
        // here. Creation happens on the first injectMembers call that reads a given provider.
        this.mainActivityMembersInjector =
                MainActivity_MembersInjector.create(
                        provideCourierServiceProvider,
                        getCommonDaoProvider,
                        getUserDaoProvider);

        this.provideUserServiceProvider = DoubleCheck.provider(
                WebServiceModule_ProvideUserServiceFactory.create(
                        builder.webServiceModule, provideRetrofitProvider));

        this.provideCommonServiceProvider = DoubleCheck.provider(
                WebServiceModule_ProvideCommonServiceFactory.create(
                        builder.webServiceModule, provideRetrofitProvider));

        // Assigned after MainActivity's injector, which does not use it, and before the splash
        // injector, which does.
        this.getBookingDaoProvider = DoubleCheck.provider(
                StorageModule_GetBookingDaoFactory.create(
                        builder.storageModule));

        // Arguments are positional and must follow the order of
        // SplashActivity_MembersInjector.create's parameters.
        this.splashActivityMembersInjector =
                SplashActivity_MembersInjector.create(
                        provideUserServiceProvider,
                        getUserDaoProvider,
                        provideCommonServiceProvider,
                        getCommonDaoProvider,
                        provideCourierServiceProvider,
                        getBookingDaoProvider);

        this.dashBoardActivityMembersInjector =
                DashBoardActivity_MembersInjector.create(getUserDaoProvider, provideCommonServiceProvider);

        this.favouriteVehicleFragmentMembersInjector =
                FavouriteVehicleFragment_MembersInjector.create(
                        getCommonDaoProvider,
                        getUserDaoProvider,
                        provideUserServiceProvider);

        this.truckDetailsFragmentMembersInjector =
                TruckDetailsFragment_MembersInjector.create(
                        getCommonDaoProvider,
                        getBookingDaoProvider,
                        getUserDaoProvider,
                        provideUserServiceProvider,
                        provideCourierServiceProvider);

        this.loadTruckDetailsActivityMembersInjector =
                LoadTruckDetailsActivity_MembersInjector.create(
                        getBookingDaoProvider,
                        getCommonDaoProvider,
                        getUserDaoProvider,
                        provideCourierServiceProvider,
                        provideCommonServiceProvider,
                        provideUserServiceProvider);

        // Built here because nothing before this point needs it, but it must still be assigned
        // before provideGoogleServiceProvider, which receives it.
        this.provideGoogleRetrofitProvider = DoubleCheck.provider(
                WebServiceModule_ProvideGoogleRetrofitFactory.create(
                        builder.webServiceModule));

        this.provideGoogleServiceProvider = DoubleCheck.provider(
                WebServiceModule_ProvideGoogleServiceFactory.create(
                        builder.webServiceModule,
                        provideGoogleRetrofitProvider));

        // BookingActivity's injector takes the most providers, seven, and is the only one that
        // receives the Google place service.
        this.bookingActivityMembersInjector =
                BookingActivity_MembersInjector.create(
                        getUserDaoProvider,
                        provideUserServiceProvider,
                        provideCommonServiceProvider,
                        getCommonDaoProvider,
                        provideCourierServiceProvider,
                        getBookingDaoProvider,
                        provideGoogleServiceProvider);

        this.historyActivityMembersInjector =
                HistoryActivity_MembersInjector.create(
                        getBookingDaoProvider,
                        getCommonDaoProvider,
                        getUserDaoProvider,
                        provideCourierServiceProvider,
                        provideCommonServiceProvider);

        this.forgotFragmentMembersInjector =
                ForgotFragment_MembersInjector.create(
                        provideUserServiceProvider);

        this.historyViewDetailsFragmentMembersInjector =
                HistoryViewDetailsFragment_MembersInjector.create(
                        getBookingDaoProvider, getCommonDaoProvider);

        this.bookingHistoryChildAdapterMembersInjector =
                BookingHistoryChildAdapter_MembersInjector.create(
                        getCommonDaoProvider, getUserDaoProvider);

        this.profileActivityMembersInjector =
                ProfileActivity_MembersInjector.create(getUserDaoProvider);

        this.editProfileFragmentMembersInjector =
                EditProfileFragment_MembersInjector.create(
                        getUserDaoProvider,
                        provideUserServiceProvider,
                        getCommonDaoProvider,
                        provideCommonServiceProvider);

        // Services get injectors just as activities do, from the same cached providers. A
        // background sync and an open activity therefore hold the same DAO and web-service
        // instances.
        this.backgroundSyncServiceMembersInjector =
                BackgroundSyncService_MembersInjector.create(
                        getBookingDaoProvider,
                        getCommonDaoProvider,
                        getUserDaoProvider,
                        provideCourierServiceProvider);

        this.trackMapActivityMembersInjector =
                TrackMapActivity_MembersInjector.create(
                        provideCourierServiceProvider, getUserDaoProvider);

        this.appUpdateServiceMembersInjector =
                AppUpdateService_MembersInjector.create(
                        provideCommonServiceProvider, getUserDaoProvider);

        this.updatePushServiceMembersInjector =
                UpdatePushService_MembersInjector.create(
                        getCommonDaoProvider,
                        provideCommonServiceProvider,
                        provideUserServiceProvider,
                        getUserDaoProvider);

        this.crashReportServiceMembersInjector =
                CrashReportService_MembersInjector.create(
                        getCommonDaoProvider,
                        provideCommonServiceProvider,
                        getUserDaoProvider);

        this.aboutUsActivityMembersInjector =
                AboutUsActivity_MembersInjector.create(
                        provideCommonServiceProvider,
                        getUserDaoProvider);
    }

    /**
     * Each call reassigns MainActivity's fields from the quotation service, common DAO and user
     * DAO providers. Repeated calls hand back the same cached instances.
     */
    @Override
    public void inject(MainActivity obj) {
        mainActivityMembersInjector.injectMembers(obj);
    }

    @Override
    public void inject(SplashActivity obj) {
        splashActivityMembersInjector.injectMembers(obj);
    }

    @Override
    public void inject(DashBoardActivity obj) {
        dashBoardActivityMembersInjector.injectMembers(obj);
    }

    @Override
    public void inject(FavouriteVehicleFragment obj) {
        favouriteVehicleFragmentMembersInjector.injectMembers(obj);
    }

    @Override
    public void inject(TruckDetailsFragment obj) {
        truckDetailsFragmentMembersInjector.injectMembers(obj);
    }

    @Override
    public void inject(LoadTruckDetailsActivity loadTruckDetails) {
        loadTruckDetailsActivityMembersInjector.injectMembers(loadTruckDetails);
    }

    @Override
    public void inject(BookingActivity obj) {
        bookingActivityMembersInjector.injectMembers(obj);
    }

    @Override
    public void inject(HistoryActivity obj) {
        historyActivityMembersInjector.injectMembers(obj);
    }

    /**
     * MembersInjectors.noOp sets no fields, so this call leaves the fragment exactly as it was
     * passed in.
     */
    @Override
    public void inject(LoginFragment obj) {
        MembersInjectors.noOp().injectMembers(obj);
    }

    @Override
    public void inject(RegistrationFragment obj) {
        MembersInjectors.noOp().injectMembers(obj);
    }

    @Override
    public void inject(ForgotFragment obj) {
        forgotFragmentMembersInjector.injectMembers(obj);
    }

    @Override
    public void inject(HistoryViewDetailsFragment obj) {
        historyViewDetailsFragmentMembersInjector.injectMembers(obj);
    }

    @Override
    public void inject(BookingHistoryChildAdapter obj) {
        bookingHistoryChildAdapterMembersInjector.injectMembers(obj);
    }

    @Override
    public void inject(ProfileActivity obj) {
        profileActivityMembersInjector.injectMembers(obj);
    }

    @Override
    public void inject(EditProfileFragment obj) {
        editProfileFragmentMembersInjector.injectMembers(obj);
    }

    @Override
    public void inject(BackgroundSyncService obj) {
        backgroundSyncServiceMembersInjector.injectMembers(obj);
    }

    @Override
    public void inject(TrackMapActivity obj) {
        trackMapActivityMembersInjector.injectMembers(obj);
    }

    @Override
    public void inject(AppUpdateService obj) {
        appUpdateServiceMembersInjector.injectMembers(obj);
    }

    @Override
    public void inject(UpdatePushService obj) {
        updatePushServiceMembersInjector.injectMembers(obj);
    }

    @Override
    public void inject(CrashReportService obj) {
        crashReportServiceMembersInjector.injectMembers(obj);
    }

    /**
     * DownloadTask also gets the no-op injector, so this call changes nothing on it.
     */
    @Override
    public void inject(DownloadTask obj) {
        MembersInjectors.noOp().injectMembers(obj);
    }

    @Override
    public void inject(AboutUsActivity obj) {
        aboutUsActivityMembersInjector.injectMembers(obj);
    }

    /**
     * Collects the two modules before construction. Both setters return the builder, so calls can
     * be chained.
     */
    public static final class Builder {
        private WebServiceModule webServiceModule;

        private StorageModule storageModule;

        private Builder() {
        }

        /**
         * Only modules that were left unset are replaced with default instances. Calling build
         * twice on one builder reuses the same module objects but creates a second component with
         * separate cached providers.
         */
        public CommonComponent build() {
            if (webServiceModule == null) {
                this.webServiceModule = new WebServiceModule();
            }
            if (storageModule == null) {
                this.storageModule = new StorageModule();
            }
            return new DaggerCommonComponent(this);
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException on null, so a null module is
         * rejected here and never reaches build.
         */
        public Builder webServiceModule(WebServiceModule webServiceModule) {
            this.webServiceModule = Preconditions.checkNotNull(
                    webServiceModule);
            return this;
        }

        public Builder storageModule(StorageModule storageModule) {
            this.storageModule = Preconditions.checkNotNull(storageModule);
            return this;
        }
    }
}
