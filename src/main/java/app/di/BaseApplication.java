/*
 * Application base class that owns one Hilt ApplicationComponentManager, created in the
 * constructor with a ComponentFactoryImpl supplier bound to this instance. generatedComponent()
 * asks that manager for the component. The supplier builds it as an AppComponentImpl around an
 * ApplicationContextModule for this application. onCreate first casts the component to AppInjector
 * and calls injectApp, then runs MyApp's onCreate.
 */
package app.di;

import androidx.annotation.CallSuper;

import com.megvii.qingqiu.App;
import com.megvii.qingqiu.MyApp;

public abstract class BaseApplication extends MyApp implements dagger.hilt.internal.GeneratedComponentManager
{
    private final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager;
    
    public BaseApplication() {
        this.componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new ComponentFactoryImpl(this));
    }

    /**
     * Builds the application's component for the application it holds (the component manager's
     * supplier; app.component.holder.ComponentProvider reads its application too).
     */
    public static final class ComponentFactoryImpl implements dagger.hilt.android.internal.managers.ComponentSupplier, app.component.holder.ComponentHolder {
        public final BaseApplication application;

        public ComponentFactoryImpl(BaseApplication application) {
            this.application = application;
        }

        @Override
        public Object get() {
            // Every get() builds a new component with a new module. Keeping a single component for
            // the app is left to the manager that calls this supplier.
            return AppComponentImpl.builder()
                    .applicationContextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(application))
                    .build();
        }
    }
    
    /**
     * Returns the same manager object as componentProvider().
     */
    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return this.componentProvider();
    }
    
    @Override
    public final Object generatedComponent() {
        return this.componentProvider().generatedComponent();
    }
    
    @Override
    @CallSuper
    public void onCreate() {
        ((AppInjector)this.generatedComponent()).injectApp((App)this);
        super.onCreate();
    }
    
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentProvider() {
        return this.componentManager;
    }
}
