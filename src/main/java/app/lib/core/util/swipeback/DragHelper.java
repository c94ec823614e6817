/*
 * Wraps an androidx ViewDragHelper for a parent view, forwarding each drag callback to the
 * caller's callback while remembering which child and pointer were last captured. That record lets
 * smoothSlideTo move the captured view without the caller passing it. The other methods delegate
 * straight to the helper. Touch events must be fed through shouldInterceptTouchEvent and
 * processTouchEvent, and continueSettling must be called again on each frame while it returns true
 * for a settle or slide to finish.
 */
package app.lib.core.util.swipeback;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

/**
 * Drags and settles the content of a SwipeBackLayout, on androidx's ViewDragHelper.
 * {@link #capturedView} and {@link #activePointerId} are the view being moved and the pointer
 * moving it (-1 for none).
 */
public class DragHelper {
    /**
     * Set on each capture and never cleared here, so it still names the last dragged view after
     * release; null before the first capture.
     */
    public View capturedView;
    /**
     * The pointer of the last capture; it stays -1 until a view is captured.
     */
    public int activePointerId = -1;
    private final ViewDragHelper helper;

    public DragHelper(ViewGroup parent, final ViewDragHelper.Callback callback) {
        // An inner callback is used because ViewDragHelper reports captures only through its
        // callback; the outer callback still receives every event unchanged.
        helper = ViewDragHelper.create(parent, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return callback.tryCaptureView(child, pointerId);
            }

            @Override
            public void onViewCaptured(View child, int pointerId) {
                // Recorded before forwarding, so the caller's onViewCaptured already sees the new
                // values here.
                capturedView = child;
                activePointerId = pointerId;
                callback.onViewCaptured(child, pointerId);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                callback.onViewDragStateChanged(state);
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                callback.onViewPositionChanged(changedView, left, top, dx, dy);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                callback.onViewReleased(releasedChild, xvel, yvel);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return callback.getViewHorizontalDragRange(child);
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return callback.getViewVerticalDragRange(child);
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return callback.clampViewPositionHorizontal(child, left, dx);
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return callback.clampViewPositionVertical(child, top, dy);
            }
        });
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        helper.setEdgeTrackingEnabled(edgeFlags);
    }

    /**
     * True only when that pointer's down event began at one of the edges enabled through
     * setEdgeTrackingEnabled.
     */
    public boolean isEdgeTouched(int edges, int pointerId) {
        return helper.isEdgeTouched(edges, pointerId);
    }

    public boolean shouldInterceptTouchEvent(MotionEvent ev) {
        return helper.shouldInterceptTouchEvent(ev);
    }

    public void processTouchEvent(MotionEvent ev) {
        helper.processTouchEvent(ev);
    }

    /**
     * Advances a settle by one step and returns true while motion remains, so it must be called
     * again on the next frame.
     */
    public boolean continueSettling(boolean deferCallbacks) {
        return helper.continueSettling(deferCallbacks);
    }

    /**
     * As with ViewDragHelper, this is only allowed during the release callback; outside it, the
     * call throws.
     */
    public boolean settleCapturedViewAt(int finalLeft, int finalTop) {
        return helper.settleCapturedViewAt(finalLeft, finalTop);
    }

    public int getViewDragState() {
        return helper.getViewDragState();
    }

    /**
     * Slides {@link #capturedView} to the given position. androidx's helper takes the speed from
     * the distance, so the velocities (0 for a slide the code starts) are not needed.
     */
    public boolean smoothSlideTo(int finalLeft, int finalTop, int xvel, int yvel) {
        // Returns true while the slide still needs further continueSettling calls to reach the
        // target.
        return helper.smoothSlideViewTo(capturedView, finalLeft, finalTop);
    }
}
