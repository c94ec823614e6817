/*
 * Base activity that wires a ViewModel-based screen into Hilt injection. It lazily builds one
 * ActivityComponentManager per activity, exposes that manager's generated component, injects the
 * activity through BuildingControlInjector in onCreate, and prefers Hilt's activity ViewModel
 * factory over the default one.
 */
package app.building.control.presenter;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.megvii.common.base.activity.BaseMVVMJetActivity;
import com.megvii.common.base.activity_jetpack.MBaseViewModel;
import com.megvii.home.view.building.view.BuildingControlListActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BuildingControlBaseActivity<VM extends MBaseViewModel> extends BaseMVVMJetActivity<VM> implements GeneratedComponentManager {
    /**
     * Built at most once by getComponentManager; volatile so the double-checked lock sees a fully
     * built manager from any thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;

    public BuildingControlBaseActivity() {
        super();
        this.componentManagerLock = new Object();
    }

    public GeneratedComponentManager componentManager() {
        return this.getComponentManager();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the manager exists, and the
     * inner test stops two threads from both creating one.
     */
    public final ActivityComponentManager getComponentManager() {
        if(this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if(this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Falls back to the superclass factory when Hilt supplies none for this activity.
        Object object = DefaultViewModelFactories.getActivityFactory(this);
        return object == null ? super.getDefaultViewModelProviderFactory() : ((ViewModelProvider.Factory)object);
    }

    /**
     * Needs this to be a BuildingControlListActivity, or the cast throws ClassCastException.
     */
    public void inject() {
        ((BuildingControlInjector)this.generatedComponent()).injectActivity(((BuildingControlListActivity)this));
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate so injected fields are set before the base class's
        // setup.
        this.inject();
        super.onCreate(savedInstanceState);
    }
}
