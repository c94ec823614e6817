package app.kit;

import android.os.Handler;
import android.os.Looper;

/**
 * A one-shot timer on the main thread: it starts when made and calls onTimeout once the time is
 * up, unless timeoutTask is removed from it before (removeCallbacks(timeoutTask)).
 */
public abstract class CountdownTimer extends Handler {

    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            onTimeout();
        }
    };

    public CountdownTimer(long countdownMs) {
        super(Looper.getMainLooper());
        postDelayed(timeoutTask, countdownMs);
    }

    public abstract void onTimeout();
}
