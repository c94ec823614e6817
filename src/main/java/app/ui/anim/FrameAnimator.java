/*
 * Holds per-animation state for FrameAnimRunnable: frame ids, the current index, the target view
 * behind a SoftReference, timing, and a blank bitmap that frames decode into. FrameAnimState is an
 * inner class, so creating one needs a FrameAnimator.
 */
package app.ui.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * 逐帧动画
 */
public class FrameAnimator {
    public static FrameAnimator instance;
    public Context context;

    public FrameAnimator(Context context) {
        this.context = context.getApplicationContext();
    }

    public interface OnAnimStopListener {
        void onAnimStop();
    }

    public class FrameAnimState {
        public int[] frameIds;
        public int frameIndex;
        public SoftReference<ImageView> viewRef;
        public boolean running;
        public BitmapFactory.Options decodeOptions;
        public int frameDelay;
        public int loopStart = 0;
        public boolean visible;
        public Bitmap currentBitmap = null;
        /**
         * The no-argument Handler binds to the constructing thread's Looper, so build the state on
         * the UI thread.
         */
        public Handler handler = new Handler();
        public OnAnimStopListener onAnimStopListener;

        public FrameAnimState(ImageView view, int[] frameIds, int fps, int loopStart) {
            this.frameIds = frameIds;
            this.frameIndex = -1;
            this.loopStart = loopStart;
            this.viewRef = new SoftReference<>(view);
            this.running = false;
            this.visible = false;
            // Integer milliseconds per frame: 25 fps gives 40 and 30 gives 33, while fps 0 throws
            // ArithmeticException.
            this.frameDelay = 1000 / fps;
            view.setImageResource(frameIds[0]);
            // Frame 0 is shown at once and must be a bitmap resource, because its drawable is cast
            // to BitmapDrawable to size the reuse buffer.
            Bitmap firstFrame = ((BitmapDrawable) view.getDrawable()).getBitmap();
            this.currentBitmap = Bitmap.createBitmap(firstFrame.getWidth(), firstFrame.getHeight(), firstFrame.getConfig());
            this.decodeOptions = new BitmapFactory.Options();
            this.decodeOptions.inBitmap = this.currentBitmap;
            this.decodeOptions.inMutable = true;
            this.decodeOptions.inSampleSize = 1;
        }

        public void setOnAnimStopListener(OnAnimStopListener onAnimStopListener) {
            this.onAnimStopListener = onAnimStopListener;
        }
    }
}
