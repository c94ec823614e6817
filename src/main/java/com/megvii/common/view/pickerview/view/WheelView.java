/*
 * Keeps a fractional position in items, which touch moves directly during a drag and the
 * OverScroller moves during a fling or snap; onDraw renders rows around it and getCurrentItem
 * rounds it. A release either starts a fling, after which computeScroll starts a snap, or snaps at
 * once; when the snap ends, computeScroll fixes the position on an index and, if it differs from
 * the last one reported or set, posts a WheelSelectRunnable built on this view. setCurrentItem
 * jumps without reporting. Row height comes from the text size times lineSpacingMultiplier and
 * drives measuring, drawing and every pixel-to-item conversion.
 */
package com.megvii.common.view.pickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import app.ui.picker.adapter.WheelAdapter;
import app.ui.picker.listener.OnWheelItemSelectedListener;
import app.ui.picker.time.WheelSelectRunnable;

/**
 * A vertical wheel of items: the item on the centre line is the current one. It is dragged and
 * flung by touch and always comes to rest on an item; then the listener is told the new index.
 */
public class WheelView extends View {
    public WheelAdapter adapter;
    public OnWheelItemSelectedListener onItemSelectedListener;
    /** Rows drawn, the centre one included; odd so the current row sits in the middle. */
    public int itemsVisibleCount = 7;
    /**
     * Row height is the font's ascent-to-descent height times this value.
     */
    public float lineSpacingMultiplier = 2.0f;
    /**
     * When set, rows other than the centre one fade with their distance from the centre.
     */
    public boolean alphaGradient;
    /**
     * True adds the label only to the centre row, false to every row.
     */
    public boolean isCenterLabel = true;
    public String label;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int dividerColor = 0xFFD5D5D5;

    /** Scroll position in items: 2.5 is half way between rows 2 and 3. */
    private float position;
    /**
     * -1 until an index is reported or set, so the first finished snap reports whatever index it
     * lands on.
     */
    private int lastSelected = -1;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private float lastTouchY;
    /**
     * snapping marks a short scroll onto a row whose end reports the selection; flinging marks a
     * fling that must be followed by a snap.
     */
    private boolean snapping;
    private boolean flinging;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18f);
        dividerPaint.setColor(dividerColor);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    /** Keeps the current index; the caller moves it when it falls outside the new items. */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setItemsVisibleCount(int visibleCount) {
        // An even count gets one more row so the current row stays in the middle.
        this.itemsVisibleCount = visibleCount % 2 == 0 ? visibleCount + 1 : visibleCount;
        requestLayout();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public int getCurrentItem() {
        int count = itemCount();
        if (count == 0) {
            return 0;
        }
        // Rounds and clamps into the items: 2.4 gives 2, 2.5 gives 3, a drag's -0.5 gives 0, and
        // count - 0.5, which rounds to count, gives count - 1.
        return Math.max(0, Math.min(count - 1, Math.round(position)));
    }

    /** Moves to index at once, without telling the listener. */
    public void setCurrentItem(int index) {
        // Any running fling or snap is dropped and both flags cleared, so nothing moves the
        // position afterwards or reports on finishing.
        scroller.forceFinished(true);
        snapping = false;
        flinging = false;
        position = index;
        // Storing the index as last selected keeps the next snap from reporting it as new.
        lastSelected = index;
        invalidate();
    }

    private float itemHeight() {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        return (metrics.descent - metrics.ascent) * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height for the visible rows, e.g. 7 rows of 50 px ask for 350 px; the width is what the
        // spec offers.
        int height = (int) Math.ceil(itemHeight() * itemsVisibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemCount();
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Shifts the baseline so the text's ascent-to-descent box is centred on the row's middle.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        // With 7 visible rows half is 4, so rows floor(position) - 4 to floor(position) + 5 are
        // tried, more than are shown so rows sliding in are drawn; indexes outside the adapter are
        // skipped.
        int half = itemsVisibleCount / 2 + 1;
        int first = (int) Math.floor(position) - half;
        for (int i = first; i <= first + 2 * half + 1; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            float offset = (i - position) * itemHeight;
            // Rows more than one row beyond the view's half height cannot be seen.
            if (Math.abs(offset) > centerY + itemHeight) {
                continue;
            }
            boolean center = Math.abs(offset) < itemHeight / 2f;
            // setColor also sets the alpha from the colour, so each row starts opaque before any
            // fade.
            textPaint.setColor(center ? textColorCenter : textColorOut);
            if (alphaGradient && !center) {
                // The fade falls linearly to 0 at the cut-off distance: a row a quarter of the way
                // there is drawn at about 75 % alpha.
                float fade = 1f - Math.min(1f, Math.abs(offset) / (centerY + itemHeight));
                textPaint.setAlpha((int) (255 * fade));
            }
            String text = String.valueOf(adapter.getItem(i));
            if (label != null && (!isCenterLabel || center)) {
                text = text + label;
            }
            canvas.drawText(text, centerX, centerY + offset + baselineShift, textPaint);
        }
        dividerPaint.setColor(dividerColor);
        // The two dividers frame the centre row, half a row above and below the middle.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, dividerPaint);
        textPaint.setColor(Color.BLACK);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items touches are not consumed, so the parent gets them.
        if (itemCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                snapping = false;
                flinging = false;
                lastTouchY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up goes to later items: 25 px up with 50 px rows adds 0.5.
                position += (lastTouchY - event.getY()) / itemHeight;
                // Kept within half a row beyond the first and last item.
                position = Math.max(-0.5f, Math.min(itemCount() - 0.5f, position));
                lastTouchY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    int start = (int) (position * itemHeight);
                    // The scroller works in pixels, position times row height, bounded by the
                    // first and last row; the velocity is negated because a downward fling moves
                    // to earlier items.
                    scroller.fling(0, start, 0, (int) -velocity, 0, 0, 0,
                            (int) ((itemCount() - 1) * itemHeight));
                    snapping = false;
                    flinging = true;
                    invalidate();
                } else {
                    snapToItem();
                }
                return true;
            default:
                return true;
        }
    }

    /** Scrolls smoothly onto the nearest item. */
    private void snapToItem() {
        float itemHeight = itemHeight();
        // E.g. 50 px rows at position 2.4: from 120 to 100, a 20 px scroll over 200 ms.
        int start = (int) (position * itemHeight);
        int end = (int) (getCurrentItem() * itemHeight);
        snapping = true;
        scroller.startScroll(0, start, 0, end - start, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Pixels from the scroller are turned back into items.
            position = scroller.getCurrY() / itemHeight();
            invalidate();
        }
        // Nothing more happens until the scroller has stopped.
        if (!scroller.isFinished()) {
            return;
        }
        if (flinging) {
            // The fling may end between rows: settle on the nearest one.
            flinging = false;
            snapToItem();
            return;
        }
        if (!snapping) {
            return;
        }
        snapping = false;
        // Removes any rounding left by the pixel scroll, so the row sits exactly on the centre
        // line.
        position = getCurrentItem();
        int current = getCurrentItem();
        if (current != lastSelected) {
            lastSelected = current;
            if (onItemSelectedListener != null) {
                // The report is posted, so it runs after this drawing pass rather than inside it.
                post(new WheelSelectRunnable(this));
            }
        }
    }
}
