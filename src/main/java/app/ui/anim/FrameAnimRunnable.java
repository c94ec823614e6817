/*
 * One tick of a frame animation that reposts itself on the state's Handler. While running, it
 * shows the next frame only if the ImageView is on screen, decoding into the reusable bitmap when
 * one exists. Once running turns false or the softly held view is cleared, it stops posting,
 * blanks the view and fires the stop listener.
 */
package app.ui.anim;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class FrameAnimRunnable implements Runnable {
    public final FrameAnimator.FrameAnimState state;

    public FrameAnimRunnable(FrameAnimator.FrameAnimState state) {
        this.state = state;
    }

    @Override
    public void run() {
        ImageView view = (ImageView) this.state.viewRef.get();
        if (view == null) {
            this.state.running = false;
        }

        if (!this.state.running) {
            this.state.visible = false;
            if (view != null) {
                view.setImageBitmap((Bitmap) null);
            }

            if (this.state.onAnimStopListener != null) {
                this.state.onAnimStopListener.onAnimStop();
            }

        } else {
            this.state.visible = true;
            // Posted before drawing, so the loop keeps ticking while the view is hidden; a hidden
            // view just does not advance.
            this.state.handler.postDelayed(this, this.state.frameDelay);
            if (view.isShown()) {
                // frameIndex starts at -1, so the first visible tick shows frame 0.
                ++this.state.frameIndex;
                // Wraps to loopStart, not 0: with 5 frames and loopStart 2, the order is
                // 0,1,2,3,4,2,3,4 and so on.
                if (this.state.frameIndex >= this.state.frameIds.length) {
                    this.state.frameIndex = this.state.loopStart;
                }

                int resId = this.state.frameIds[this.state.frameIndex];
                Bitmap bitmap = null;
                if (this.state.currentBitmap != null) {
                    // Decode into the reused bitmap; fall back to a plain resource on failure
                    try {
                        bitmap = BitmapFactory.decodeResource(view.getResources(), resId, this.state.decodeOptions);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (bitmap != null) {
                        view.setImageBitmap(bitmap);
                    } else {
                        // After a failed decode the reusable bitmap is dropped, so every later
                        // frame takes the setImageResource branch.
                        view.setImageResource(resId);
                        this.state.currentBitmap.recycle();
                        this.state.currentBitmap = null;
                    }
                } else {
                    view.setImageResource(resId);
                }

            }
        }
    }
}
