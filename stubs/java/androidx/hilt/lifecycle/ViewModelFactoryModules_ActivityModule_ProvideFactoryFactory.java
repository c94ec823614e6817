package androidx.hilt.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

import javax.inject.Provider;

/**
 * Stand-in for androidx.hilt's lifecycle artifact: the activity's default view-model factory.
 * A view model whose class name is a key of the map is built by that assisted factory, with a
 * SavedStateHandle made from the activity's saved state and intent extras (as
 * AbstractSavedStateViewModelFactory makes it); any other class goes to a
 * SavedStateViewModelFactory.
 */
public final class ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory {

    /**
     * Only the static provideFactory is offered here: the class cannot be instantiated and has no
     * get(), unlike Dagger's factory class of this name, which implements Factory and has a public
     * constructor taking providers.
     */
    private ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory() {
    }

    public static ViewModelProvider.Factory provideFactory(Activity activity, Application application,
            Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
        SavedStateRegistryOwner owner = (ComponentActivity) activity;
        Bundle defaultArgs = activity.getIntent() != null ? activity.getIntent().getExtras() : null;
        ViewModelProvider.Factory delegate = new SavedStateViewModelFactory(application, owner, defaultArgs);
        return new AssistedViewModelFactory(owner, defaultArgs, delegate, viewModelFactories);
    }

    static final class AssistedViewModelFactory extends AbstractSavedStateViewModelFactory {
        private final ViewModelProvider.Factory delegate;
        private final Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories;

        AssistedViewModelFactory(SavedStateRegistryOwner owner, Bundle defaultArgs, ViewModelProvider.Factory delegate,
                Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
            super(owner, defaultArgs);
            this.delegate = delegate;
            this.viewModelFactories = viewModelFactories;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass,
                @NonNull SavedStateHandle handle) {
            Provider<ViewModelAssistedFactory<? extends ViewModel>> factory = viewModelFactories.get(modelClass.getName());
            if (factory == null) {
                return delegate.create(modelClass);
            }
            return (T) factory.get().create(handle);
        }
    }
}
