package app.common.base.viewmodel;

import android.app.Application;

import com.megvii.common.base.activity_jetpack.MBaseViewModel_AssistedFactory;

import javax.inject.Provider;

/**
 * Builds MBaseViewModel's assisted factory for the activity component (id 4 of its
 * ViewModelDependencyProvider).
 */
public final class MBaseViewModelFactories {
    private MBaseViewModelFactories() {
    }

    public static MBaseViewModel_AssistedFactory newInstance(Provider<Application> application) {
        return new MBaseViewModel_AssistedFactory(application);
    }
}
