package cn.jiguang.y;

import android.util.Log;

/**
 * Stand-in for an internal logger of JPush's core SDK (JCore, not served), under the name the
 * code uses: its error messages go to logcat.
 */
public class a_2 {
    public static void f(String tag, String msg) {
        Log.e(tag, msg);
    }
}
