package com.huawei.hms.support.log;

import android.util.Log;

/**
 * Stand-in for the logger of Huawei's push channel SDK (HMS, not served): errors go to logcat.
 */
public class HMSLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
