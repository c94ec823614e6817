package app.im.session;

import android.content.Context;

/**
 * Process-wide holder; context is not set here.
 */
public class IMContextHolder {
    public volatile static IMContextHolder instance;
    public Context context;

    public static IMContextHolder getInstance() {
        // The lock keeps two threads from both creating an instance.
        synchronized (IMContextHolder.class) {
            if (instance == null) {
                instance = new IMContextHolder();
            }
        }
        return instance;
    }
}
