/*
 * Gives access to the app context, to Retrofit service proxies for the default or a given base
 * URL, and to Room databases by class and optional file name.
 */
package app.inject;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;

public interface ServiceProvider {
    public Context getContext();
    public <T> T getRetrofitService(@NonNull Class<T> clazz);
    public <T> T getRetrofitService(@NonNull String url, @NonNull Class<T> clazz);
    public <T extends RoomDatabase> T getRoomDatabase(@NonNull Class<T> clazz, @Nullable String dbName);
}
