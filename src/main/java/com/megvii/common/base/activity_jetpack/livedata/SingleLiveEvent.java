/*
 * A MutableLiveData that delivers each set value at most once. setValue raises the shared mPending
 * flag, and each observer wrapper clears it with compareAndSet before passing the value on. With
 * several observers registered, only the first wrapper to run after a setValue forwards the value,
 * which is why a warning is logged.
 */
package com.megvii.common.base.activity_jetpack.livedata;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.util.log.Logger2;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        if (hasActiveObservers()) {
            Logger2.log("Multiple observers registered but only one will be notified of changes.",2);
        }

        // Observe the internal MutableLiveData
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // After a delivery the flag stays false, so a re-dispatch of the same stored value
                // is dropped, for example when an owner becomes active again or a new observer
                // registers.
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    @MainThread
    public void setValue(@Nullable T t) {
        // The flag must be raised before super.setValue, which dispatches to active observers
        // within the call; raising it afterwards would let the wrappers see false and drop the
        // value.
        mPending.set(true);
        super.setValue(t);
    }


    /**
     * 调用setValue()方法，手动让值类型为 Void 的 SingleLiveEvent 发生变化
     */
    @MainThread
    public void call() {
        setValue(null);
    }
}
