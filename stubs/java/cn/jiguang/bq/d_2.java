package cn.jiguang.bq;

import android.util.Log;

/**
 * Stand-in for an internal logger of JPush's core SDK (JCore, not served), under the name the
 * code uses: info messages go to logcat.
 */
public class d_2 {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
