/*
 * Wires the app's Hilt dependency graph in three nested scopes: one AppComponentImpl per
 * application, a new ActivityRetainedComponentImpl from each retained builder, and an
 * ActivityComponentImpl for each Activity built through that component's builder. The application
 * scope holds the ApplicationContextModule and lazily creates a single AppServiceProvider that
 * every model constructor receives. Each activity component caches its model and view-model
 * factory providers in volatile fields. getActivityViewModelFactory maps view-model class names to
 * the factory providers. The numbered cases of ViewModelDependencyProvider do the actual
 * construction.
 */
package app.di;

import android.app.Activity;
import android.app.Application;

import androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory;
import androidx.lifecycle.ViewModelProvider;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.megvii.common.base.activity_jetpack.MBaseViewModel_AssistedFactory;
import com.megvii.home.view.building.model.BuildingControlModel;
import com.megvii.home.view.building.view.BuildingControlListActivity;
import com.megvii.home.view.building.viewmodel.BuildingControlViewModel_AssistedFactory;
import com.megvii.home.view.meeting.model.MeetingMvvmModel;
import com.megvii.home.view.meeting.view.MyMeetingRoomMvvm2Activity;
import com.megvii.home.view.meeting.viewmodel.MeetingMvvmViewModel_AssistedFactory;
import com.megvii.home.view.parking.model.LongRentModel;
import com.megvii.home.view.parking.model.ParkingFeeModel;
import com.megvii.home.view.parking.model.ParkingHomeModel;
import com.megvii.home.view.parking.model.ParkingVehicleBindingAddModel;
import com.megvii.home.view.parking.model.ParkingVehicleBindingModel;
import com.megvii.home.view.parking.model.ReserveHistoryModel;
import com.megvii.home.view.parking.model.ReserveParkingModel;
import com.megvii.home.view.parking.view.LongRentApplyActivity;
import com.megvii.home.view.parking.view.LongRentChooseCarActivity;
import com.megvii.home.view.parking.view.LongRentDetailActivity;
import com.megvii.home.view.parking.view.LongRentListActivity;
import com.megvii.home.view.parking.view.ParkingFeeActivity;
import com.megvii.home.view.parking.view.ParkingHomeActivity;
import com.megvii.home.view.parking.view.ParkingVehicleBindingActivity;
import com.megvii.home.view.parking.view.ParkingVehicleBindingAddActivity;
import com.megvii.home.view.parking.view.ReserveHistoryActivity;
import com.megvii.home.view.parking.view.ReserveParkingActivity;
import com.megvii.home.view.parking.viewmodel.LongRentViewModel_AssistedFactory;
import com.megvii.home.view.parking.viewmodel.ParkingFeeViewModel_AssistedFactory;
import com.megvii.home.view.parking.viewmodel.ParkingHomeViewModel_AssistedFactory;
import com.megvii.home.view.parking.viewmodel.ParkingVehicleBindingAddViewModel_AssistedFactory;
import com.megvii.home.view.parking.viewmodel.ParkingVehicleBindingViewModel_AssistedFactory;
import com.megvii.home.view.parking.viewmodel.ReserveHistoryViewModel_AssistedFactory;
import com.megvii.home.view.parking.viewmodel.ReserveParkingViewModel_AssistedFactory;
import com.megvii.home.view.showroom.model.ShowRoomReserveModel;
import com.megvii.home.view.showroom.view.ShowRoomReserveActivity;
import com.megvii.home.view.showroom.view.ShowRoomReserveCancelResultActivity;
import com.megvii.home.view.showroom.view.ShowRoomReserveDetailActivity;
import com.megvii.home.view.showroom.view.ShowRoomReserveHomeActivity;
import com.megvii.home.view.showroom.view.ShowRoomReserveMyActivity;
import com.megvii.home.view.showroom.view.ShowRoomReserveResultActivity;
import com.megvii.home.view.showroom.viewmodel.ShowRoomReserveViewModel_AssistedFactory;
import com.megvii.qingqiu.App;

import java.util.Set;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

import app.inject.AppServiceProvider;
import app.inject.AppServiceProviderFactory;
import app.inject.AppServiceProviderMembersInjector;
import app.common.base.viewmodel.MBaseViewModelFactories;

public final class AppComponentImpl extends ApplicationComponentBase {
    /**
     * The module handed in by Builder. Every Application lookup in this file reads it through
     * ApplicationContextModule_ProvideApplicationFactory.provideApplication, including lookups
     * from the nested activity components via AppComponentImpl.this.
     */
    public final dagger.hilt.android.internal.modules.ApplicationContextModule appModule;
    /**
     * Filled by getApplicationProvider() on first use and then reused by every view-model factory
     * case in every activity component under this application component.
     */
    public volatile javax.inject.Provider<Application> applicationProvider;
    /**
     * Holds either the MemoizedSentinel set by the constructor or, once getMApplication() has run,
     * the single AppServiceProvider. It is typed Object so both can be stored.
     */
    public volatile Object mApplicationLazy;

    /**
     * Injects nothing: BaseApplication.onCreate calls this before MyApp's onCreate, but no member
     * of App is assigned here.
     */
    @Override
    public void injectApp(App app) {
    }

    private AppComponentImpl(dagger.hilt.android.internal.modules.ApplicationContextModule appModule) {
        // getMApplication() builds the provider only while this field holds a MemoizedSentinel.
        // Left null, it would return null instead of creating one.
        this.mApplicationLazy = new dagger.internal.MemoizedSentinel();
        this.appModule = appModule;
    }

    /**
     * Each call returns a fresh, empty builder, and the module has to be set before build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The application's builder: BaseApplication's ComponentSupplier hands it the application
     * through an ApplicationContextModule.
     */
    public static final class Builder {
        /**
         * Null until applicationContextModule(...) is called, and build() will not proceed while
         * it is still null.
         */
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        /**
         * Rejects null at once with a NullPointerException, so an unset module can only come from
         * never calling this method. Returns the builder for chaining.
         */
        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = dagger.internal.Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException when the module was never set.
         * Calling build() twice gives two components that share one module, each with its own
         * AppServiceProvider.
         */
        public AppComponentImpl build() {
            dagger.internal.Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new AppComponentImpl(applicationContextModule);
        }
    }

    /**
     * Returns a new builder on every call. Each build() on it creates a separate
     * ActivityRetainedComponentImpl with its own lifecycle cache.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilderImpl();
    }

    // Double-checked lazy creation; the sentinel marks "not created yet".
    public static AppServiceProvider getMApplication(AppComponentImpl component) {
        // Fast path: the volatile field is read once, and once it holds the built provider no lock
        // is taken at all.
        Object lazy = component.mApplicationLazy;
        if (lazy instanceof dagger.internal.MemoizedSentinel) {
            // The lock is the sentinel object itself, one per component, so only first-time
            // creators contend. The re-read below catches a thread that finished creating it while
            // this one waited.
            synchronized (lazy) {
                lazy = component.mApplicationLazy;
                if (lazy instanceof dagger.internal.MemoizedSentinel) {
                    // The provider is populated with the application on the next line before it is
                    // published. Other threads cannot see it until the field assignment that
                    // follows.
                    lazy = AppServiceProviderFactory.newInstance();
                    AppServiceProviderMembersInjector.injectMApplication((AppServiceProvider) lazy, ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule));
                    // Dagger's reentrantCheck throws IllegalStateException if the field already
                    // holds a different non-sentinel instance. That could only happen if creating
                    // the provider re-entered this method and stored one first.
                    dagger.internal.DoubleCheck.reentrantCheck(component.mApplicationLazy, lazy);
                    component.mApplicationLazy = lazy;
                }
            }
        }
        // Example: the first call on a fresh component finds the sentinel, builds and stores
        // provider P, and returns P. Every later call, from any thread, returns the same P.
        return (AppServiceProvider) lazy;
    }

    /**
     * Creates the provider lazily without a lock, with null meaning none yet. Two threads on a
     * first call may each create and store one, with the later store winning; both read the same
     * appModule when asked for the application.
     */
    public static javax.inject.Provider getApplicationProvider(AppComponentImpl component) {
        javax.inject.Provider provider;
        if ((provider = component.applicationProvider) == null) {
            // component.new binds the inner provider to this component, so its get() reads this
            // component's appModule.
            provider = component.new ApplicationContextProvider<>(0);
            component.applicationProvider = provider;
        }
        return provider;
    }

    /**
     * Non-static, so get() can reach the enclosing component's appModule. The instance cached in
     * applicationProvider is what each view-model factory case receives.
     */
    public final class ApplicationContextProvider<T> implements javax.inject.Provider<T> {
        // The id is not used; there is only one dependency here.
        public ApplicationContextProvider(int id) {
        }

        /**
         * Asks the module on every call instead of caching the result. The cast to T is unchecked,
         * so callers must treat this provider as yielding the Application.
         */
        @Override
        public T get() {
            return (T) ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponentImpl.this.appModule);
        }
    }

    /**
     * Takes no inputs: build() can be called straight away, and each call creates a new retained
     * component.
     */
    public final class ActivityRetainedComponentBuilderImpl implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        @Override
        public dagger.hilt.android.components.ActivityRetainedComponent build() {
            return new ActivityRetainedComponentImpl();
        }
    }

    /**
     * Sits between the application component and the per-activity components. Its inner
     * ActivityComponentImpl instances reach appModule through AppComponentImpl.this.
     */
    public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
        /**
         * Holds the sentinel until getActivityRetainedLifecycle() first builds the lifecycle
         * object, then that object for the rest of this component's life.
         */
        public volatile Object componentLazy;

        /**
         * Returns a fresh builder on each call. It needs a non-null Activity through activity(...)
         * before build(), or build() throws.
         */
        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            return new FragmentComponentBuilderImpl();
        }

        /**
         * Uses the same double-checked pattern as getMApplication, locking on this component's
         * sentinel. The first call creates the lifecycle through
         * ActivityRetainedComponentManager_Lifecycle_Factory, and every later call returns that
         * same instance.
         */
        @Override
        public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            Object value = this.componentLazy;
            if (value instanceof dagger.internal.MemoizedSentinel) {
                synchronized (value) {
                    value = this.componentLazy;
                    if (value instanceof dagger.internal.MemoizedSentinel) {
                        // Unlike getMApplication, the new object needs no member injection before
                        // it is stored.
                        value = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
                        dagger.internal.DoubleCheck.reentrantCheck(this.componentLazy, value);
                        this.componentLazy = value;
                    }
                }
            }
            return (dagger.hilt.android.ActivityRetainedLifecycle) value;
        }

        /**
         * The sentinel must be set here; a null field would make getActivityRetainedLifecycle() return null.
         */
        private ActivityRetainedComponentImpl() {
            this.componentLazy = new dagger.internal.MemoizedSentinel();
        }

        /**
         * Collects the one required input, the Activity. A builder can be reused: each build()
         * makes a new ActivityComponentImpl for the activity set last.
         */
        public final class FragmentComponentBuilderImpl implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
            /**
             * Null until activity(...) is called; build() checks it before constructing the
             * component.
             */
            public Activity activity;

            @Override
            public FragmentComponentBuilderImpl activity(Activity activity) {
                // checkNotNull throws NullPointerException on null, so once filled this field
                // never goes back to null.
                this.activity = dagger.internal.Preconditions.checkNotNull(activity);
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityComponent build() {
                // Throws IllegalStateException when activity(...) was never called on this
                // builder.
                dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
                return new ActivityComponentImpl(activity);
            }
        }

        /**
         * Per-activity component that owns one cached provider per model and per view-model
         * assisted factory. Repeated getActivityViewModelFactory() calls on the same component
         * reuse the same provider objects.
         */
        public final class ActivityComponentImpl extends HomeViewInjectorBase
        {
            /**
             * Passed to the view-model factory in getActivityViewModelFactory(); it is fixed for this component's lifetime.
             */
            public final Activity activity;
            /**
             * Each provider field below starts null and is filled by the private method of the
             * same name on first use. Model providers are read only by the matching view-model
             * factory case of ViewModelDependencyProvider.get().
             */
            public volatile javax.inject.Provider<BuildingControlModel> buildingControlModelProvider;
            public volatile javax.inject.Provider<BuildingControlViewModel_AssistedFactory> buildingControlViewModelProvider;
            public volatile javax.inject.Provider<LongRentModel> longRentModelProvider;
            public volatile javax.inject.Provider<LongRentViewModel_AssistedFactory> longRentViewModelProvider;
            /**
             * Has no model counterpart: case 4 builds this factory from the Application provider
             * alone.
             */
            public volatile javax.inject.Provider<MBaseViewModel_AssistedFactory> mBaseViewModelProvider;
            public volatile javax.inject.Provider<MeetingMvvmModel> meetingMvvmModelProvider;
            public volatile javax.inject.Provider<MeetingMvvmViewModel_AssistedFactory> meetingMvvmViewModelProvider;
            public volatile javax.inject.Provider<ParkingFeeModel> parkingFeeModelProvider;
            public volatile javax.inject.Provider<ParkingFeeViewModel_AssistedFactory> parkingFeeViewModelProvider;
            public volatile javax.inject.Provider<ParkingHomeModel> parkingHomeModelProvider;
            public volatile javax.inject.Provider<ParkingHomeViewModel_AssistedFactory> parkingHomeViewModelProvider;
            public volatile javax.inject.Provider<ParkingVehicleBindingAddModel> parkingVehicleBindingAddModelProvider;
            public volatile javax.inject.Provider<ParkingVehicleBindingAddViewModel_AssistedFactory> parkingVehicleBindingAddViewModelProvider;
            public volatile javax.inject.Provider<ParkingVehicleBindingModel> parkingVehicleBindingModelProvider;
            public volatile javax.inject.Provider<ParkingVehicleBindingViewModel_AssistedFactory> parkingVehicleBindingViewModelProvider;
            public volatile javax.inject.Provider<ReserveHistoryModel> reserveHistoryModelProvider;
            public volatile javax.inject.Provider<ReserveHistoryViewModel_AssistedFactory> reserveHistoryViewModelProvider;
            public volatile javax.inject.Provider<ReserveParkingModel> reserveParkingModelProvider;
            public volatile javax.inject.Provider<ReserveParkingViewModel_AssistedFactory> reserveParkingViewModelProvider;
            public volatile javax.inject.Provider<ShowRoomReserveModel> showRoomReserveModelProvider;
            public volatile javax.inject.Provider<ShowRoomReserveViewModel_AssistedFactory> showRoomReserveViewModelProvider;

            /**
             * Called from FragmentComponentBuilderImpl.build(), which has already checked that the
             * activity is set.
             */
            private ActivityComponentImpl(final Activity activity) {
                this.activity = activity;
            }
            
            /**
             * The body is empty, as it is for every injectActivity and inject override in this
             * class, so this component sets no field on any of these activities.
             */
            @Override
            public void injectActivity(final BuildingControlListActivity buildingControlListActivity) {
            }
            
            @Override
            public void injectActivity(final ShowRoomReserveActivity showRoomReserveActivity) {
            }
            
            @Override
            public void injectActivity(final ShowRoomReserveCancelResultActivity showRoomReserveCancelResultActivity) {
            }
            
            @Override
            public void injectActivity(final ShowRoomReserveDetailActivity showRoomReserveDetailActivity) {
            }
            
            @Override
            public void injectActivity(final ShowRoomReserveHomeActivity showRoomReserveHomeActivity) {
            }
            
            @Override
            public void injectActivity(final ShowRoomReserveMyActivity showRoomReserveMyActivity) {
            }
            
            @Override
            public void injectActivity(final ShowRoomReserveResultActivity showRoomReserveResultActivity) {
            }
            
            /**
             * Each call builds a new map and a new one-element set, but the values are the cached
             * provider fields, so providers are shared across calls. ImmutableMap.Builder.build()
             * throws IllegalArgumentException on a duplicate key. The expected size of 11 is only
             * a hint, matching the 11 entries put. Adding a view model means a new field, a
             * provider method with an unused id, a switch case and an entry here.
             */
            @Override
            public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
                // The activity and the Application from appModule go to the view-model factory
                // together with the class-name map.
                final Activity activity = this.activity;
                // Keys are fully qualified class names written as strings, so they do not follow a
                // rename of the view-model class. Values are Provider objects cast to Object so
                // the raw builder accepts them.
                return ImmutableSet.of(ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(activity, ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponentImpl.this.appModule), ((ImmutableMap.Builder) ImmutableMap.builderWithExpectedSize(11)).put("com.megvii.home.view.building.viewmodel.BuildingControlViewModel", (Object)this.buildingControlViewModelProvider()).put("com.megvii.home.view.parking.viewmodel.LongRentViewModel", (Object)this.longRentViewModelProvider()).put("com.megvii.common.base.activity_jetpack.MBaseViewModel", (Object)this.mBaseViewModelProvider()).put("com.megvii.home.view.meeting.viewmodel.MeetingMvvmViewModel", (Object)this.meetingMvvmViewModelProvider()).put("com.megvii.home.view.parking.viewmodel.ParkingFeeViewModel", (Object)this.parkingFeeViewModelProvider()).put("com.megvii.home.view.parking.viewmodel.ParkingHomeViewModel", (Object)this.parkingHomeViewModelProvider()).put("com.megvii.home.view.parking.viewmodel.ParkingVehicleBindingAddViewModel", (Object)this.parkingVehicleBindingAddViewModelProvider()).put("com.megvii.home.view.parking.viewmodel.ParkingVehicleBindingViewModel", (Object)this.parkingVehicleBindingViewModelProvider()).put("com.megvii.home.view.parking.viewmodel.ReserveHistoryViewModel", (Object)this.reserveHistoryViewModelProvider()).put("com.megvii.home.view.parking.viewmodel.ReserveParkingViewModel", (Object)this.reserveParkingViewModelProvider()).put("com.megvii.home.view.showroom.viewmodel.ShowRoomReserveViewModel", (Object)this.showRoomReserveViewModelProvider()).build()));
            }
            
            @Override
            public void inject(final LongRentApplyActivity longRentApplyActivity) {
            }
            
            @Override
            public void inject(final LongRentChooseCarActivity longRentChooseCarActivity) {
            }
            
            @Override
            public void inject(final LongRentDetailActivity longRentDetailActivity) {
            }
            
            @Override
            public void inject(final LongRentListActivity longRentListActivity) {
            }
            
            @Override
            public void inject(final ParkingFeeActivity parkingFeeActivity) {
            }
            
            @Override
            public void inject(final ParkingHomeActivity parkingHomeActivity) {
            }
            
            @Override
            public void inject(final ParkingVehicleBindingActivity parkingVehicleBindingActivity) {
            }
            
            @Override
            public void inject(final ParkingVehicleBindingAddActivity parkingVehicleBindingAddActivity) {
            }
            
            @Override
            public void inject(final ReserveHistoryActivity reserveHistoryActivity) {
            }
            
            @Override
            public void inject(final ReserveParkingActivity reserveParkingActivity) {
            }
            
            @Override
            public void inject(final MyMeetingRoomMvvm2Activity myMeetingRoomMvvm2Activity) {
            }
            
            /**
             * Every provider method below has this shape: read the volatile field once, create a
             * ViewModelDependencyProvider with the method's fixed id if the field is null, store
             * it and return it. No lock is taken, so two first callers may each create one. Each
             * holds only its id, so either one dispatches to the same switch case.
             */
            private javax.inject.Provider<BuildingControlViewModel_AssistedFactory> buildingControlViewModelProvider() {
                Object buildingControlViewModelProvider = this.buildingControlViewModelProvider;
                if (buildingControlViewModelProvider == null) {
                    // Id 0 selects the case that builds a BuildingControlViewModel_AssistedFactory
                    // from the Application provider and buildingControlModelProvider(), which is
                    // id 1.
                    buildingControlViewModelProvider = new ViewModelDependencyProvider(0);
                    this.buildingControlViewModelProvider = (javax.inject.Provider<BuildingControlViewModel_AssistedFactory>)buildingControlViewModelProvider;
                }
                return (javax.inject.Provider<BuildingControlViewModel_AssistedFactory>)buildingControlViewModelProvider;
            }

            /**
             * Id 1: case 1 builds a new BuildingControlModel on every get(), each handed the one
             * shared AppServiceProvider.
             */
            private javax.inject.Provider<BuildingControlModel> buildingControlModelProvider() {
                Object buildingControlModelProvider = this.buildingControlModelProvider;
                if (buildingControlModelProvider == null) {
                    buildingControlModelProvider = new ViewModelDependencyProvider(1);
                    this.buildingControlModelProvider = (javax.inject.Provider<BuildingControlModel>)buildingControlModelProvider;
                }
                return (javax.inject.Provider<BuildingControlModel>)buildingControlModelProvider;
            }
            
            private javax.inject.Provider<LongRentViewModel_AssistedFactory> longRentViewModelProvider() {
                Object longRentViewModelProvider = this.longRentViewModelProvider;
                if (longRentViewModelProvider == null) {
                    longRentViewModelProvider = new ViewModelDependencyProvider(2);
                    this.longRentViewModelProvider = (javax.inject.Provider<LongRentViewModel_AssistedFactory>)longRentViewModelProvider;
                }
                return (javax.inject.Provider<LongRentViewModel_AssistedFactory>)longRentViewModelProvider;
            }

            private javax.inject.Provider<LongRentModel> longRentModelProvider() {
                Object longRentModelProvider = this.longRentModelProvider;
                if (longRentModelProvider == null) {
                    longRentModelProvider = new ViewModelDependencyProvider(3);
                    this.longRentModelProvider = (javax.inject.Provider<LongRentModel>)longRentModelProvider;
                }
                return (javax.inject.Provider<LongRentModel>)longRentModelProvider;
            }
            
            /**
             * Id 4 has no model partner, which shifts the pairing. Ids 0 to 3 put view-model
             * factories on even ids and models on odd ids. From 5 to 20, factories take odd ids
             * and their models the next even id.
             */
            private javax.inject.Provider<MBaseViewModel_AssistedFactory> mBaseViewModelProvider() {
                Object mBaseViewModelProvider = this.mBaseViewModelProvider;
                if (mBaseViewModelProvider == null) {
                    mBaseViewModelProvider = new ViewModelDependencyProvider(4);
                    this.mBaseViewModelProvider = (javax.inject.Provider<MBaseViewModel_AssistedFactory>)mBaseViewModelProvider;
                }
                return (javax.inject.Provider<MBaseViewModel_AssistedFactory>)mBaseViewModelProvider;
            }
            
            private javax.inject.Provider<MeetingMvvmViewModel_AssistedFactory> meetingMvvmViewModelProvider() {
                Object meetingMvvmViewModelProvider = this.meetingMvvmViewModelProvider;
                if (meetingMvvmViewModelProvider == null) {
                    meetingMvvmViewModelProvider = new ViewModelDependencyProvider(5);
                    this.meetingMvvmViewModelProvider = (javax.inject.Provider<MeetingMvvmViewModel_AssistedFactory>)meetingMvvmViewModelProvider;
                }
                return (javax.inject.Provider<MeetingMvvmViewModel_AssistedFactory>)meetingMvvmViewModelProvider;
            }

            private javax.inject.Provider<MeetingMvvmModel> meetingMvvmModelProvider() {
                Object meetingMvvmModelProvider = this.meetingMvvmModelProvider;
                if (meetingMvvmModelProvider == null) {
                    meetingMvvmModelProvider = new ViewModelDependencyProvider(6);
                    this.meetingMvvmModelProvider = (javax.inject.Provider<MeetingMvvmModel>)meetingMvvmModelProvider;
                }
                return (javax.inject.Provider<MeetingMvvmModel>)meetingMvvmModelProvider;
            }
            
            /**
             * Worked trace: the ParkingFeeViewModel key maps to this provider. Its get() hits case
             * 7, which builds a ParkingFeeViewModel_AssistedFactory from the Application provider
             * and parkingFeeModelProvider() (id 8). That provider's get() constructs a new
             * ParkingFeeModel with the shared AppServiceProvider.
             */
            private javax.inject.Provider<ParkingFeeViewModel_AssistedFactory> parkingFeeViewModelProvider() {
                Object parkingFeeViewModelProvider = this.parkingFeeViewModelProvider;
                if (parkingFeeViewModelProvider == null) {
                    parkingFeeViewModelProvider = new ViewModelDependencyProvider(7);
                    this.parkingFeeViewModelProvider = (javax.inject.Provider<ParkingFeeViewModel_AssistedFactory>)parkingFeeViewModelProvider;
                }
                return (javax.inject.Provider<ParkingFeeViewModel_AssistedFactory>)parkingFeeViewModelProvider;
            }

            private javax.inject.Provider<ParkingFeeModel> parkingFeeModelProvider() {
                Object parkingFeeModelProvider = this.parkingFeeModelProvider;
                if (parkingFeeModelProvider == null) {
                    parkingFeeModelProvider = new ViewModelDependencyProvider(8);
                    this.parkingFeeModelProvider = (javax.inject.Provider<ParkingFeeModel>)parkingFeeModelProvider;
                }
                return (javax.inject.Provider<ParkingFeeModel>)parkingFeeModelProvider;
            }
            
            private javax.inject.Provider<ParkingHomeViewModel_AssistedFactory> parkingHomeViewModelProvider() {
                Object parkingHomeViewModelProvider = this.parkingHomeViewModelProvider;
                if (parkingHomeViewModelProvider == null) {
                    parkingHomeViewModelProvider = new ViewModelDependencyProvider(9);
                    this.parkingHomeViewModelProvider = (javax.inject.Provider<ParkingHomeViewModel_AssistedFactory>)parkingHomeViewModelProvider;
                }
                return (javax.inject.Provider<ParkingHomeViewModel_AssistedFactory>)parkingHomeViewModelProvider;
            }

            private javax.inject.Provider<ParkingHomeModel> parkingHomeModelProvider() {
                Object parkingHomeModelProvider = this.parkingHomeModelProvider;
                if (parkingHomeModelProvider == null) {
                    parkingHomeModelProvider = new ViewModelDependencyProvider(10);
                    this.parkingHomeModelProvider = (javax.inject.Provider<ParkingHomeModel>)parkingHomeModelProvider;
                }
                return (javax.inject.Provider<ParkingHomeModel>)parkingHomeModelProvider;
            }
            
            private javax.inject.Provider<ParkingVehicleBindingAddViewModel_AssistedFactory> parkingVehicleBindingAddViewModelProvider() {
                Object parkingVehicleBindingAddViewModelProvider = this.parkingVehicleBindingAddViewModelProvider;
                if (parkingVehicleBindingAddViewModelProvider == null) {
                    parkingVehicleBindingAddViewModelProvider = new ViewModelDependencyProvider(11);
                    this.parkingVehicleBindingAddViewModelProvider = (javax.inject.Provider<ParkingVehicleBindingAddViewModel_AssistedFactory>)parkingVehicleBindingAddViewModelProvider;
                }
                return (javax.inject.Provider<ParkingVehicleBindingAddViewModel_AssistedFactory>)parkingVehicleBindingAddViewModelProvider;
            }

            private javax.inject.Provider<ParkingVehicleBindingAddModel> parkingVehicleBindingAddModelProvider() {
                Object parkingVehicleBindingAddModelProvider = this.parkingVehicleBindingAddModelProvider;
                if (parkingVehicleBindingAddModelProvider == null) {
                    parkingVehicleBindingAddModelProvider = new ViewModelDependencyProvider(12);
                    this.parkingVehicleBindingAddModelProvider = (javax.inject.Provider<ParkingVehicleBindingAddModel>)parkingVehicleBindingAddModelProvider;
                }
                return (javax.inject.Provider<ParkingVehicleBindingAddModel>)parkingVehicleBindingAddModelProvider;
            }
            
            private javax.inject.Provider<ParkingVehicleBindingViewModel_AssistedFactory> parkingVehicleBindingViewModelProvider() {
                Object parkingVehicleBindingViewModelProvider = this.parkingVehicleBindingViewModelProvider;
                if (parkingVehicleBindingViewModelProvider == null) {
                    parkingVehicleBindingViewModelProvider = new ViewModelDependencyProvider(13);
                    this.parkingVehicleBindingViewModelProvider = (javax.inject.Provider<ParkingVehicleBindingViewModel_AssistedFactory>)parkingVehicleBindingViewModelProvider;
                }
                return (javax.inject.Provider<ParkingVehicleBindingViewModel_AssistedFactory>)parkingVehicleBindingViewModelProvider;
            }

            private javax.inject.Provider<ParkingVehicleBindingModel> parkingVehicleBindingModelProvider() {
                Object parkingVehicleBindingModelProvider = this.parkingVehicleBindingModelProvider;
                if (parkingVehicleBindingModelProvider == null) {
                    parkingVehicleBindingModelProvider = new ViewModelDependencyProvider(14);
                    this.parkingVehicleBindingModelProvider = (javax.inject.Provider<ParkingVehicleBindingModel>)parkingVehicleBindingModelProvider;
                }
                return (javax.inject.Provider<ParkingVehicleBindingModel>)parkingVehicleBindingModelProvider;
            }
            
            private javax.inject.Provider<ReserveHistoryViewModel_AssistedFactory> reserveHistoryViewModelProvider() {
                Object reserveHistoryViewModelProvider = this.reserveHistoryViewModelProvider;
                if (reserveHistoryViewModelProvider == null) {
                    reserveHistoryViewModelProvider = new ViewModelDependencyProvider(15);
                    this.reserveHistoryViewModelProvider = (javax.inject.Provider<ReserveHistoryViewModel_AssistedFactory>)reserveHistoryViewModelProvider;
                }
                return (javax.inject.Provider<ReserveHistoryViewModel_AssistedFactory>)reserveHistoryViewModelProvider;
            }

            private javax.inject.Provider<ReserveHistoryModel> reserveHistoryModelProvider() {
                Object reserveHistoryModelProvider = this.reserveHistoryModelProvider;
                if (reserveHistoryModelProvider == null) {
                    reserveHistoryModelProvider = new ViewModelDependencyProvider(16);
                    this.reserveHistoryModelProvider = (javax.inject.Provider<ReserveHistoryModel>)reserveHistoryModelProvider;
                }
                return (javax.inject.Provider<ReserveHistoryModel>)reserveHistoryModelProvider;
            }
            
            private javax.inject.Provider<ReserveParkingViewModel_AssistedFactory> reserveParkingViewModelProvider() {
                Object reserveParkingViewModelProvider = this.reserveParkingViewModelProvider;
                if (reserveParkingViewModelProvider == null) {
                    reserveParkingViewModelProvider = new ViewModelDependencyProvider(17);
                    this.reserveParkingViewModelProvider = (javax.inject.Provider<ReserveParkingViewModel_AssistedFactory>)reserveParkingViewModelProvider;
                }
                return (javax.inject.Provider<ReserveParkingViewModel_AssistedFactory>)reserveParkingViewModelProvider;
            }

            private javax.inject.Provider<ReserveParkingModel> reserveParkingModelProvider() {
                Object reserveParkingModelProvider = this.reserveParkingModelProvider;
                if (reserveParkingModelProvider == null) {
                    reserveParkingModelProvider = new ViewModelDependencyProvider(18);
                    this.reserveParkingModelProvider = (javax.inject.Provider<ReserveParkingModel>)reserveParkingModelProvider;
                }
                return (javax.inject.Provider<ReserveParkingModel>)reserveParkingModelProvider;
            }
            
            private javax.inject.Provider<ShowRoomReserveViewModel_AssistedFactory> showRoomReserveViewModelProvider() {
                Object showRoomReserveViewModelProvider = this.showRoomReserveViewModelProvider;
                if (showRoomReserveViewModelProvider == null) {
                    showRoomReserveViewModelProvider = new ViewModelDependencyProvider(19);
                    this.showRoomReserveViewModelProvider = (javax.inject.Provider<ShowRoomReserveViewModel_AssistedFactory>)showRoomReserveViewModelProvider;
                }
                return (javax.inject.Provider<ShowRoomReserveViewModel_AssistedFactory>)showRoomReserveViewModelProvider;
            }

            /**
             * Uses the highest id, 20. A new provider needs an id not yet taken, such as 21, plus
             * a matching case, because any id without a case makes get() throw AssertionError.
             */
            private javax.inject.Provider<ShowRoomReserveModel> showRoomReserveModelProvider() {
                Object showRoomReserveModelProvider = this.showRoomReserveModelProvider;
                if (showRoomReserveModelProvider == null) {
                    showRoomReserveModelProvider = new ViewModelDependencyProvider(20);
                    this.showRoomReserveModelProvider = (javax.inject.Provider<ShowRoomReserveModel>)showRoomReserveModelProvider;
                }
                return (javax.inject.Provider<ShowRoomReserveModel>)showRoomReserveModelProvider;
            }
            
            // Creates the dependency selected by providerId.
            public final class ViewModelDependencyProvider<T> implements javax.inject.Provider<T>
            {
                /**
                 * Fixed at construction and read on every get(). It alone decides what is built,
                 * so two instances with the same id behave the same.
                 */
                public final int providerId;
                
                public ViewModelDependencyProvider(final int providerId) {
                    this.providerId = providerId;
                }
                
                /**
                 * Nothing is cached here: each get() constructs a new object for its case. Caching
                 * happens one level up, for the provider objects and for the AppServiceProvider
                 * passed to models. The order of cases in the switch has no effect.
                 */
                @Override
                public T get() {
                    final int providerId = this.providerId;
                    switch (providerId) {
                        default: {
                            // Reached for any id outside 0 to 20, with the unmatched id as the
                            // error's detail.
                            throw new AssertionError(this.providerId);
                        }
                        case 20: {
                            // Model cases such as this one call getMApplication on the outer
                            // application component, so models built under any activity component
                            // share one AppServiceProvider.
                            return (T)new ShowRoomReserveModel(getMApplication(AppComponentImpl.this));
                        }
                        case 19: {
                            // View-model factory cases pass providers, not instances. They hand
                            // over the Application provider and this activity component's cached
                            // model provider, so no model is built at this point.
                            return (T)new ShowRoomReserveViewModel_AssistedFactory((javax.inject.Provider)getApplicationProvider(AppComponentImpl.this), (javax.inject.Provider)ActivityComponentImpl.this.showRoomReserveModelProvider());
                        }
                        case 18: {
                            return (T)new ReserveParkingModel(getMApplication(AppComponentImpl.this));
                        }
                        case 17: {
                            return (T)new ReserveParkingViewModel_AssistedFactory((javax.inject.Provider)getApplicationProvider(AppComponentImpl.this), (javax.inject.Provider)ActivityComponentImpl.this.reserveParkingModelProvider());
                        }
                        case 16: {
                            return (T)new ReserveHistoryModel(getMApplication(AppComponentImpl.this));
                        }
                        case 15: {
                            return (T)new ReserveHistoryViewModel_AssistedFactory((javax.inject.Provider)getApplicationProvider(AppComponentImpl.this), (javax.inject.Provider)ActivityComponentImpl.this.reserveHistoryModelProvider());
                        }
                        case 14: {
                            return (T)new ParkingVehicleBindingModel(getMApplication(AppComponentImpl.this));
                        }
                        case 13: {
                            return (T)new ParkingVehicleBindingViewModel_AssistedFactory((javax.inject.Provider)getApplicationProvider(AppComponentImpl.this), (javax.inject.Provider)ActivityComponentImpl.this.parkingVehicleBindingModelProvider());
                        }
                        case 12: {
                            return (T)new ParkingVehicleBindingAddModel(getMApplication(AppComponentImpl.this));
                        }
                        case 11: {
                            return (T)new ParkingVehicleBindingAddViewModel_AssistedFactory((javax.inject.Provider)getApplicationProvider(AppComponentImpl.this), (javax.inject.Provider)ActivityComponentImpl.this.parkingVehicleBindingAddModelProvider());
                        }
                        case 10: {
                            return (T)new ParkingHomeModel(getMApplication(AppComponentImpl.this));
                        }
                        case 9: {
                            return (T)new ParkingHomeViewModel_AssistedFactory((javax.inject.Provider)getApplicationProvider(AppComponentImpl.this), (javax.inject.Provider)ActivityComponentImpl.this.parkingHomeModelProvider());
                        }
                        case 8: {
                            return (T)new ParkingFeeModel(getMApplication(AppComponentImpl.this));
                        }
                        case 7: {
                            return (T)new ParkingFeeViewModel_AssistedFactory((javax.inject.Provider)getApplicationProvider(AppComponentImpl.this), (javax.inject.Provider)ActivityComponentImpl.this.parkingFeeModelProvider());
                        }
                        case 6: {
                            return (T)new MeetingMvvmModel(getMApplication(AppComponentImpl.this));
                        }
                        case 5: {
                            return (T)new MeetingMvvmViewModel_AssistedFactory((javax.inject.Provider)getApplicationProvider(AppComponentImpl.this), (javax.inject.Provider)ActivityComponentImpl.this.meetingMvvmModelProvider());
                        }
                        case 4: {
                            // Id 4 builds the base view-model factory through
                            // MBaseViewModelFactories.newInstance, using only the Application
                            // provider.
                            return (T)MBaseViewModelFactories.newInstance((javax.inject.Provider)getApplicationProvider(AppComponentImpl.this));
                        }
                        case 3: {
                            return (T)new LongRentModel(getMApplication(AppComponentImpl.this));
                        }
                        case 2: {
                            return (T)new LongRentViewModel_AssistedFactory((javax.inject.Provider)getApplicationProvider(AppComponentImpl.this), (javax.inject.Provider)ActivityComponentImpl.this.longRentModelProvider());
                        }
                        case 1: {
                            return (T)new BuildingControlModel(getMApplication(AppComponentImpl.this));
                        }
                        case 0: {
                            return (T)new BuildingControlViewModel_AssistedFactory((javax.inject.Provider)getApplicationProvider(AppComponentImpl.this), (javax.inject.Provider)ActivityComponentImpl.this.buildingControlModelProvider());
                        }
                    }
                }
            }
        }
    }
}
