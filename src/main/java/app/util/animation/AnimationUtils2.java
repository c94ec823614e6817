/*
 * Attaches a listener that forwards an Animation's start, repeat and end events to an
 * AnimationCallback, and separately schedules the callback's onDelayElapsed 500 ms later on a
 * shared Handler.
 */
package app.util.animation;

import android.os.Handler;
import android.view.animation.Animation;

public class AnimationUtils2 {

    public interface AnimationCallback extends Animation.AnimationListener {
        void onDelayElapsed();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that first loads this class, so
     * that thread needs a Looper.
     */
    public static Handler mainHandler = new Handler();

    public static void attachListener(Animation animation, final AnimationCallback callback) {
        if (callback == null)
            return;

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                callback.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                callback.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                callback.onAnimationStart(animation);
            }
        });

        // Fires once 500 ms after attaching, whether or not the animation has started or ended by
        // then.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onDelayElapsed();
            }
        }, 500);
    }

}
