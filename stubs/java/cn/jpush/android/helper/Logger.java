package cn.jpush.android.helper;

import android.util.Log;

/**
 * Stand-in for the JPush client SDK's logger (cn.jpush.android, not served): warnings go to
 * logcat.
 */
public class Logger {
    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void ww(String tag, String msg) {
        Log.w(tag, msg);
    }
}
