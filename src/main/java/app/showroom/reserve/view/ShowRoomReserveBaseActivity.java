/*
 * Base activity for the reserve screen that wires in Hilt injection. A lazily created
 * ActivityComponentManager supplies the component. inject casts that component to
 * ShowRoomReserveInjector and fills the concrete ShowRoomReserveActivity. onCreate runs injection
 * before the superclass setup. View models come from the Hilt activity factory, or from the
 * superclass default when there is none.
 */
package app.showroom.reserve.view;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.megvii.common.base.activity.BaseMVVMJetActivity;
import com.megvii.common.base.activity_jetpack.MBaseViewModel;
import com.megvii.home.view.showroom.view.ShowRoomReserveActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ShowRoomReserveBaseActivity<VM extends MBaseViewModel> extends BaseMVVMJetActivity<VM> implements GeneratedComponentManager {
    /**
     * Volatile so a thread passing the unlocked null check sees a fully built manager, not a
     * partly published one.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    /**
     * Not final, so a subclass can return another manager. lazyComponentManager calls it at most
     * once per activity.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    // Creates the component manager once, using double-checked locking.
    public final ActivityComponentManager lazyComponentManager() {
        if (this.componentManager == null) {
            synchronized (componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this);
        // Falls back to the superclass factory when the Hilt lookup returns null.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    public void inject() {
        // Throws ClassCastException unless the component implements ShowRoomReserveInjector and
        // this object is a ShowRoomReserveActivity.
        ShowRoomReserveInjector showRoomReserveInjector = (ShowRoomReserveInjector)this.generatedComponent();
        ShowRoomReserveActivity showRoomReserveActivity = (ShowRoomReserveActivity)this;
        showRoomReserveInjector.injectActivity(showRoomReserveActivity);
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        // Injection comes before super.onCreate so injected members are already set when the base
        // class setup runs.
        inject();
        super.onCreate(bundle);
    }
}
