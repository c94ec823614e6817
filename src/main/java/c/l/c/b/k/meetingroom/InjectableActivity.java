package c.l.c.b.k.meetingroom;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import personal.enterprise.api.ViewModelFactories;
import com.megvii.common.base.activity_jetpack.MBaseActivity;
import com.megvii.common.base.activity_jetpack.MBaseViewModel;
import com.megvii.home.view.meeting.view.MyMeetingRoomMvvm2Activity;

import app.component.holder.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base activity that creates its component manager lazily and injects before the base onCreate
 * runs.
 */
public abstract class InjectableActivity<VM extends MBaseViewModel> extends
        MBaseActivity<VM> implements GeneratedComponentManager {


    // Generated component for activity injection. This variable potentially accessed
    // from multiple threads and is therefore volatile.
    private volatile ActivityComponentManager componentManager;

    // This is the lock for componentManager. You should acquire this lock for any
    // attempts to read or write componentManager.
    private final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    public final ActivityComponentManager activityComponentManager() {
        // Double-checked locking. The first read skips the lock once the manager is set. The
        // second check, made under the lock, stops two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    /**
     * Overridable factory; activityComponentManager calls it at most once per activity.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public GeneratedComponentManager componentManager() {
        return activityComponentManager();
    }

    @Override
    public abstract void initView();

    @Override
    public abstract void initData();

    @Override
    public abstract void createObserver();

    /**
     * 返回一个布局id(必须传入)
     */
    @Override
    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = ViewModelFactories.getActivityFactory(this);
        // Falls back to the base factory when getActivityFactory returns null, so ViewModels can
        // still be created.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    /**
     * Both casts are preconditions: the component must implement ActivityInjector and this must be
     * a MyMeetingRoomMvvm2Activity. Otherwise a ClassCastException is thrown.
     */
    public void inject() {
        ((ActivityInjector) generatedComponent()).inject((MyMeetingRoomMvvm2Activity) this);
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        // Injects before super.onCreate so members are already set when the base class setup runs.
        inject();
        super.onCreate(bundle);
    }
}
