/*
 * Contract for a store that reports its clearing to listeners, which are added and removed on the
 * main thread.
 */
package app.store;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface ClearableStore
{
    @MainThread
    void addOnClearedListener(@NonNull OnClearedListener listener);

    @MainThread
    void removeOnClearedListener(@NonNull OnClearedListener listener);

    public interface OnClearedListener
    {
        void onCleared();

    }
}
