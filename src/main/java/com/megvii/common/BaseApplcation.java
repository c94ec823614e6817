package com.megvii.common;

import android.app.Application;

/**
 * Base of the app's Application: keeps the running instance in {@link #myApp} for the code that
 * needs a context and has none at hand (stored user, request subscribers, paths, strings).
 */
public class BaseApplcation extends Application {
    /**
     * Set in onCreate, before any screen or request runs.
     */
    public static BaseApplcation myApp;

    @Override
    public void onCreate() {
        super.onCreate();
        myApp = this;
    }
}
