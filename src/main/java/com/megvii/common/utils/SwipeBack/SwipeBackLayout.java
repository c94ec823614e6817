/*
 * Moves an activity's content into this frame and lets a drag from an enabled window edge slide it
 * off; attachToActivity must run first so that contentView and activity are set. Touches go to the
 * DragHelper, which calls the inner DragCallback: it picks the edge, clamps and records the
 * content offset, turns that offset into scrollPercent, and on release settles the content back to
 * zero or past the far side. onLayout places the content at the recorded offset, drawChild paints
 * that edge's shadow beside it, and a scrollPercent of 1 or more finishes the activity with no
 * transition. Registered SwipeListeners hear edge touches, drag state changes and each crossing of
 * the threshold.
 */
package com.megvii.common.utils.SwipeBack;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import app.lib.core.util.swipeback.DragHelper;

import com.megvii.common.R;

import java.util.List;

/**
 * Wraps a screen's content so that dragging it from an edge slides the screen away and finishes
 * it. Edge flags: 1 left, 2 right, 8 bottom.
 */
public class SwipeBackLayout extends FrameLayout {
    /** A slide past this share of the width (or height) finishes the screen on release. */
    private static final float SCROLL_THRESHOLD = 0.3f;
    /** Drawn past the shadow when the screen is slid out, so nothing of it stays visible. */
    private static final int OVERSCROLL_DISTANCE = 10;

    /**
     * Callbacks for the screen using the layout; each is called only while swipeListeners, a
     * public field that callers fill, is non-null.
     */
    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }

    public List<SwipeListener> swipeListeners;
    public View contentView;
    public DragHelper dragHelper;
    /**
     * Bit flags of the edges a drag may start from, only the left edge by default; the helper gets
     * them once in the constructor, while capture and drag ranges read this field each time.
     */
    public int edgeFlags = ViewDragHelper.EDGE_LEFT;
    /** The edge the current drag started from. */
    public int currentEdge;
    public Drawable leftShadow;
    public Drawable rightShadow;
    public Drawable bottomShadow;

    private Activity activity;
    private boolean enable = true;
    /**
     * Share of the slide done for the current edge, from 0 with the content in place up to and
     * past 1 once it is fully out.
     */
    private float scrollPercent;
    /**
     * Offset from the drag, reapplied by onLayout so that a layout pass in the middle of a drag
     * keeps the content where it was slid.
     */
    private int contentLeft;
    private int contentTop;
    private boolean inLayout;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = new DragHelper(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
        leftShadow = ContextCompat.getDrawable(context, R.drawable.shadow_left);
        rightShadow = ContextCompat.getDrawable(context, R.drawable.shadow_right);
        bottomShadow = ContextCompat.getDrawable(context, R.drawable.shadow_bottom);
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    /**
     * Moves the activity's content into this layout, which takes its place in the window.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        // The theme's window background goes onto the moved content so it stays opaque while
        // sliding; a theme without one yields 0, which clears the content's background.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child is taken as the content, so the window must already have built
        // its views.
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        decorChild.setBackgroundResource(background);
        // The child leaves the decor before it is added here, as a view can have only one parent.
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enable) {
            return false;
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            // A pointer index the helper no longer tracks: the event is not a drag.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable) {
            return false;
        }
        // Every event goes to the helper and is consumed, so a captured drag keeps getting its
        // move and up events.
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The flag makes requestLayout do nothing while the content is placed, so moving it does
        // not schedule another layout pass.
        inLayout = true;
        if (contentView != null) {
            contentView.layout(contentLeft, contentTop, contentLeft + contentView.getMeasuredWidth(),
                    contentTop + contentView.getMeasuredHeight());
        }
        inLayout = false;
    }

    @Override
    public void requestLayout() {
        if (!inLayout) {
            super.requestLayout();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean ret = super.drawChild(canvas, child, drawingTime);
        // The shadow is drawn only beside the content, only once it has moved, and only while the
        // helper is dragging or settling.
        if (child == contentView && scrollPercent > 0 && dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            drawShadow(canvas, child);
        }
        return ret;
    }

    private void drawShadow(Canvas canvas, View child) {
        // Each shadow sits outside the content's moving edge: left of it, right of it or below it,
        // sized by the drawable's own width or height.
        if ((currentEdge & ViewDragHelper.EDGE_LEFT) != 0 && leftShadow != null) {
            leftShadow.setBounds(child.getLeft() - leftShadow.getIntrinsicWidth(), child.getTop(), child.getLeft(), child.getBottom());
            leftShadow.draw(canvas);
        } else if ((currentEdge & ViewDragHelper.EDGE_RIGHT) != 0 && rightShadow != null) {
            rightShadow.setBounds(child.getRight(), child.getTop(), child.getRight() + rightShadow.getIntrinsicWidth(), child.getBottom());
            rightShadow.draw(canvas);
        } else if ((currentEdge & ViewDragHelper.EDGE_BOTTOM) != 0 && bottomShadow != null) {
            bottomShadow.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + bottomShadow.getIntrinsicHeight());
            bottomShadow.draw(canvas);
        }
    }

    @Override
    public void computeScroll() {
        // Advances a settle started in onViewReleased one step at a time; true means it is not
        // finished, so another frame is requested.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void notifyScrollState(int state) {
        if (swipeListeners != null) {
            for (SwipeListener listener : swipeListeners) {
                listener.onScrollStateChange(state, scrollPercent);
            }
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        private boolean overThreshold;

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Left is tested before right and bottom, so it wins when several enabled edges are
            // touched at once.
            boolean edgeTouched = dragHelper.isEdgeTouched(edgeFlags, pointerId);
            if (edgeTouched) {
                if (dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId)) {
                    currentEdge = ViewDragHelper.EDGE_LEFT;
                } else if (dragHelper.isEdgeTouched(ViewDragHelper.EDGE_RIGHT, pointerId)) {
                    currentEdge = ViewDragHelper.EDGE_RIGHT;
                } else if (dragHelper.isEdgeTouched(ViewDragHelper.EDGE_BOTTOM, pointerId)) {
                    currentEdge = ViewDragHelper.EDGE_BOTTOM;
                }
                if (swipeListeners != null) {
                    for (SwipeListener listener : swipeListeners) {
                        listener.onEdgeTouch(currentEdge);
                    }
                }
                // Arms the one-shot threshold notification for this drag.
                overThreshold = true;
            }
            // Listeners hear onEdgeTouch even when the touched child is not the content and
            // capture is refused.
            return child == contentView && edgeTouched;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // Non-zero only when a left or right edge is enabled, e.g. 1 for the default left
            // flag.
            return edgeFlags & (ViewDragHelper.EDGE_LEFT | ViewDragHelper.EDGE_RIGHT);
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // 8 when the bottom edge is enabled, otherwise 0.
            return edgeFlags & ViewDragHelper.EDGE_BOTTOM;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if ((currentEdge & ViewDragHelper.EDGE_LEFT) != 0) {
                // The shadow's width counts in the full distance: with 1080 px of content and a 20
                // px shadow, left 550 gives 0.5, and 1.0 needs left 1100, past the drag clamp of
                // 1080.
                scrollPercent = Math.abs((float) left / (contentView.getWidth() + leftShadow.getIntrinsicWidth()));
            } else if ((currentEdge & ViewDragHelper.EDGE_RIGHT) != 0) {
                scrollPercent = Math.abs((float) left / (contentView.getWidth() + rightShadow.getIntrinsicWidth()));
            } else if ((currentEdge & ViewDragHelper.EDGE_BOTTOM) != 0) {
                scrollPercent = Math.abs((float) top / (contentView.getHeight() + bottomShadow.getIntrinsicHeight()));
            }
            contentLeft = left;
            contentTop = top;
            invalidate();
            // Falling back under the threshold re-arms the notification, so each upward crossing
            // during a drag fires it once.
            if (scrollPercent < SCROLL_THRESHOLD && !overThreshold) {
                overThreshold = true;
            }
            if (swipeListeners != null && dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING
                    && scrollPercent >= SCROLL_THRESHOLD && overThreshold) {
                overThreshold = false;
                for (SwipeListener listener : swipeListeners) {
                    listener.onScrollOverThreshold();
                }
            }
            // With a shadow of positive width the drag clamp keeps the share below 1, so the
            // release settle past the far side is what gets here; the zero transition keeps an
            // exit animation from playing after the slide.
            if (scrollPercent >= 1 && activity != null && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int childWidth = releasedChild.getWidth();
            int childHeight = releasedChild.getHeight();
            int left = 0;
            int top = 0;
            if ((currentEdge & ViewDragHelper.EDGE_LEFT) != 0) {
                // Any rightward velocity, or a still release past 30 %, slides out to width plus
                // shadow plus 10, e.g. 1080 + 20 + 10 = 1110; every other release, a leftward
                // fling included, settles back to 0.
                left = xvel > 0 || (xvel == 0 && scrollPercent > SCROLL_THRESHOLD)
                        ? childWidth + leftShadow.getIntrinsicWidth() + OVERSCROLL_DISTANCE : 0;
            } else if ((currentEdge & ViewDragHelper.EDGE_RIGHT) != 0) {
                // The mirror case: a leftward fling, or a still release past the threshold, slides
                // the content out to the left.
                left = xvel < 0 || (xvel == 0 && scrollPercent > SCROLL_THRESHOLD)
                        ? -(childWidth + rightShadow.getIntrinsicWidth() + OVERSCROLL_DISTANCE) : 0;
            } else if ((currentEdge & ViewDragHelper.EDGE_BOTTOM) != 0) {
                // A bottom-edge drag moves the content up, so an upward fling or a still release
                // past the threshold sends it off the top.
                top = yvel < 0 || (yvel == 0 && scrollPercent > SCROLL_THRESHOLD)
                        ? -(childHeight + bottomShadow.getIntrinsicHeight() + OVERSCROLL_DISTANCE) : 0;
            }
            // The helper animates the content to this target, and computeScroll keeps it moving
            // frame by frame.
            dragHelper.settleCapturedViewAt(left, top);
            invalidate();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if ((currentEdge & ViewDragHelper.EDGE_LEFT) != 0) {
                // Left-edge drags stay between 0 and the content width, right-edge drags between
                // minus the width and 0; any other edge keeps x at 0.
                return Math.min(child.getWidth(), Math.max(left, 0));
            } else if ((currentEdge & ViewDragHelper.EDGE_RIGHT) != 0) {
                return Math.min(0, Math.max(left, -child.getWidth()));
            }
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if ((currentEdge & ViewDragHelper.EDGE_BOTTOM) != 0) {
                // A bottom-edge drag may only move the content up, as far as minus its height;
                // other edges keep y at 0.
                return Math.min(0, Math.max(top, -child.getHeight()));
            }
            return 0;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Forwards each helper state change together with the current scrollPercent.
            notifyScrollState(state);
        }
    }
}
