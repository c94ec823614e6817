/*
 * Implements ServiceProvider: the context is the injected Application, and Retrofit services come
 * from HttpClientFactory, defaulting to the middle API base URL. Room databases are built on first
 * request and cached by class in an LRU cache of up to 60 entries.
 */
package app.inject;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;

public class AppServiceProvider implements ServiceProvider {
    public Application mApplication;
    private LruCache<String, Object> mRoomDatabaseCache = new LruCache<>(60);

    public AppServiceProvider() {
    }

    @Override
    public Context getContext() {
        return mApplication;
    }

    @Override
    public <T> T getRetrofitService(@NonNull Class<T> clazz) {
        return HttpClientFactory.createService(ApiConfig.getMiddleApiUrl(),clazz);
    }

    @Override
    public <T> T getRetrofitService(@NonNull String url, @NonNull Class<T> clazz) {
        return HttpClientFactory.createService(url,clazz);
    }

    @Override
    public <T extends RoomDatabase> T getRoomDatabase(@NonNull Class<T> clazz, @Nullable String dbName) {
        if (mRoomDatabaseCache == null) {
            mRoomDatabaseCache = new LruCache<>(60);
        }
        // Double-checked lookup keyed by canonical class name: a read without the lock, then a
        // re-read inside it, so concurrent first calls build the database only once.
        RoomDatabase database = (RoomDatabase) mRoomDatabaseCache.get(clazz.getCanonicalName());
        if (database == null) {
            synchronized (mRoomDatabaseCache) {
                database = (RoomDatabase) mRoomDatabaseCache.get(clazz.getCanonicalName());
                if (database == null) {
                    // A null or empty dbName falls back to the default database file name;
                    // getContext() must already be injected here.
                    database = Room.databaseBuilder(getContext().getApplicationContext(), clazz, TextUtils.isEmpty(dbName) ? "xuanyuan-db" : dbName)
                            .build();
                    mRoomDatabaseCache.put(clazz.getCanonicalName(), database);
                }
            }

        }
        return (T) database;
    }
}
