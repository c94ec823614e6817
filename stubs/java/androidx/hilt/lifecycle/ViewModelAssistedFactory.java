package androidx.hilt.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Stand-in for androidx.hilt's lifecycle artifact (androidx.hilt:hilt-lifecycle-viewmodel), which
 * is not served in a version usable here: the factory a generated {@code X_AssistedFactory}
 * implements to build its view model with the screen's saved state.
 */
public interface ViewModelAssistedFactory<T extends ViewModel> {
    @NonNull
    T create(@NonNull SavedStateHandle handle);
}
