/*
 * Sets up Hilt injection for a LongRentDetailActivity. Injection happens at the start of onCreate,
 * using the component of an ActivityComponentManager created lazily on first use. View models use
 * Hilt's activity factory when it is non-null, otherwise the superclass default.
 */
package app.parking.home.ui;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.megvii.common.base.activity.BaseMVVMJetActivity;
import com.megvii.common.base.activity_jetpack.MBaseViewModel;
import com.megvii.home.view.parking.view.LongRentDetailActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class LongRentDetailBaseActivity<VM extends MBaseViewModel> extends
    BaseMVVMJetActivity<VM> implements GeneratedComponentManager {
  /**
   * Volatile so a reader outside the lock never sees a manager that is only partly built.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Dedicated private lock, so manager creation cannot be blocked by code locking on the activity.
   */
  private final Object componentManagerLock = new Object();

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Invoked at most once per instance, under the lock in getComponentManager; an override decides
   * which manager is used from then on.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Throws ClassCastException unless the component implements LongRentDetailInjector and this
   * object is a LongRentDetailActivity.
   */
  public void inject() {
    ((LongRentDetailInjector) generatedComponent()).inject((LongRentDetailActivity) this);
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Injecting before super.onCreate means the injected fields are already set while the
    // superclass onCreate runs.
    inject();
    super.onCreate(savedInstanceState);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this);
    return null != factory ? factory : super.getDefaultViewModelProviderFactory();
  }

  public GeneratedComponentManager componentManager() {
    return this.getComponentManager();
  }

  // Creates the component manager once, using double-checked locking.
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
