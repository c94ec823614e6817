package com.meizu.cloud.pushinternal;

import android.util.Log;

/**
 * Stand-in for the logger of Meizu's push channel SDK (push-internal, not served): errors go to
 * logcat.
 */
public class DebugLogger {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
