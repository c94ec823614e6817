/*
 * Draws up to five drawables (left, top, right, bottom and centre) at fixed pixel sizes, placed
 * next to the measured text rather than at the view edges. Three parallel arrays, indexed by the
 * public constants, hold each drawable and its size. The constructor fills them from XML
 * attributes, and setDrawable or setDrawables can replace them later. onDraw first shifts the
 * canvas so the text and its side drawables sit as one centred group, lets the superclass draw the
 * text, then sets each drawable's bounds from the text's half-width and half-height.
 */
package com.megvii.home.view.parking.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.megvii.home.R;

public class DrawableTextView extends AppCompatTextView {
    //下标，若需要自己设置
    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;
    /**
     * The centre slot is drawn over the middle of the text and plays no part in the canvas shift.
     */
    public static final int CENTER = 4;

    /**
     * Slot i of drawable, widths and heights describes one drawable; a null drawable means that
     * slot is skipped and its sizes are ignored.
     */
    private Drawable[] drawable = new Drawable[5];
    private int[] widths = new int[5];
    private int[] heights = new int[5];

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    /**
     * The shift is half of what the side drawables add on one side. With only a left drawable 40
     * wide and padding 10, translateX = (40+10)/2 = 25. With left 40 and right 20, it is (40-20)/2
     * = 10. Integer division truncates odd results.
     */
    private void translateText(Canvas canvas, int compoundDrawablePadding) {
        int translateX = 0;
        int translateY = 0;

        if (drawable[LEFT] != null && drawable[RIGHT] != null) {
            translateX = (widths[LEFT] - widths[RIGHT]) / 2;
        } else if (drawable[LEFT] != null) {
            translateX = (widths[LEFT] + compoundDrawablePadding) / 2;
        } else if (drawable[RIGHT] != null) {
            translateX = -(widths[RIGHT] + compoundDrawablePadding) / 2;
        }

        if (drawable[TOP] != null && drawable[BOTTOM] != null) {
            translateY = (heights[TOP] - heights[BOTTOM]) / 2;
        } else if (drawable[TOP] != null) {
            translateY = (heights[TOP] + compoundDrawablePadding) / 2;
        } else if (drawable[BOTTOM] != null) {
            translateY = -(heights[BOTTOM] + compoundDrawablePadding) / 2;
        }

        // No save/restore wraps this translate, so the shift also applies to the text and to every
        // drawable drawn afterwards in onDraw.
        canvas.translate(translateX, translateY);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int compoundDrawablePadding = getCompoundDrawablePadding();
        translateText(canvas, compoundDrawablePadding);

        // Gravity.CENTER, set in the constructor, centres the text, and the translate above moves
        // it off centre to make room.
        super.onDraw(canvas);

        // Centre of the content area in shifted coordinates: width 200, paddingLeft 20 and
        // paddingRight 0 give centerX 110.
        int centerX = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2;
        int centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2;

        float wordWidth = 0;
        try {
            // An empty text falls back to the hint so a placeholder still gets its drawables
            // spaced around it. If this throws, wordWidth stays 0 and the side drawables sit
            // against the centre.
            String tex = getText().toString().isEmpty() ? getHint().toString() : getText().toString();
            wordWidth = getPaint().measureText(tex) / 2;
        } catch (Exception e) {
        }
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        // Half the line height from ascent to descent; the top and bottom drawables are offset by
        // this from the centre.
        float wordHeight = (fm.descent - fm.ascent) / 2;

        if (drawable[LEFT] != null) {
            // Worked case: view width 200, text width 60 (wordWidth 30), left drawable 40, padding
            // 10. left = 100-10-30-40 = 20, which the shift of 25 turns into 45..85. The text
            // spans 95..155, leaving a 10 px gap, and the group 45..155 is centred on 100.
            int left = (int) (centerX - compoundDrawablePadding - wordWidth - widths[LEFT]);
            int top = (int) (centerY - heights[LEFT] / 2);
            drawable[LEFT].setBounds(
                    left,
                    top,
                    left + widths[LEFT],
                    top + heights[LEFT]);
            // Saving and restoring around each draw keeps any canvas change a drawable makes from
            // carrying over to the next one.
            canvas.save();
            drawable[LEFT].draw(canvas);
            canvas.restore();
        }

        if (drawable[RIGHT] != null) {
            int left = (int) (centerX + wordWidth + compoundDrawablePadding);
            int top = (int) (centerY - heights[RIGHT] / 2);
            drawable[RIGHT].setBounds(
                    left,
                    top,
                    left + widths[RIGHT],
                    top + heights[RIGHT]);
            canvas.save();
            drawable[RIGHT].draw(canvas);
            canvas.restore();
        }

        if (drawable[TOP] != null) {
            int left = (int) (centerX - widths[TOP] / 2);
            // The top drawable's bottom edge sits the padding above the text's top half-line.
            int bottom = (int) (centerY - wordHeight - compoundDrawablePadding);
            drawable[TOP].setBounds(
                    left,
                    bottom - heights[TOP],
                    left + widths[TOP],
                    bottom);
            canvas.save();
            drawable[TOP].draw(canvas);
            canvas.restore();
        }

        if (drawable[BOTTOM] != null) {
            int left = (int) (centerX - widths[BOTTOM] / 2);
            int top = (int) (centerY + wordHeight + compoundDrawablePadding);
            drawable[BOTTOM].setBounds(
                    left,
                    top,
                    left + widths[BOTTOM],
                    top + heights[BOTTOM]);
            canvas.save();
            drawable[BOTTOM].draw(canvas);
            canvas.restore();
        }

        // Drawn last, so it appears on top of the text.
        if (drawable[CENTER] != null) {
            int left = (int) (centerX - widths[CENTER] / 2);
            int top = (int) (centerY - heights[CENTER] / 2);
            drawable[CENTER].setBounds(
                    left,
                    top,
                    left + widths[CENTER],
                    top + heights[CENTER]);
            canvas.save();
            drawable[CENTER].draw(canvas);
            canvas.restore();
        }
    }

    /**
     * drawIndex must be 0..4 or the array store throws. Passing null clears the slot.
     * postInvalidate schedules the redraw, so this may be called off the UI thread.
     */
    public void setDrawable(int drawIndex, Drawable drawable, int drawWidth, int drawHeight) {
        this.drawable[drawIndex] = drawable;
        this.widths[drawIndex] = drawWidth;
        this.heights[drawIndex] = drawHeight;
        postInvalidate();
    }

    public void setDrawables(Drawable[] drawables, int[] widths, int[] heights) {
        // Arrays shorter than five are ignored without any change or redraw.
        if (drawables == null || drawables.length < 5
                || widths == null || widths.length < 5
                || heights == null || heights.length < 5) {
            return;
        }
        // The caller's arrays are stored as they are, so later edits to them show up on the next
        // redraw.
        this.drawable = drawables;
        this.widths = widths;
        this.heights = heights;
        postInvalidate();
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setGravity(Gravity.CENTER);

        // With the one-argument constructor attrs is null, so every drawable reads as null and
        // every size as 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);

        drawable[LEFT] = typedArray.getDrawable(R.styleable.DrawableTextView_leftDrawable);
        drawable[TOP] = typedArray.getDrawable(R.styleable.DrawableTextView_topDrawable);
        drawable[RIGHT] = typedArray.getDrawable(R.styleable.DrawableTextView_rightDrawable);
        drawable[BOTTOM] = typedArray.getDrawable(R.styleable.DrawableTextView_bottomDrawable);
        drawable[CENTER] = typedArray.getDrawable(R.styleable.DrawableTextView_cneterDrawable);

        // A missing size attribute gives 0, which gives that drawable empty bounds while still
        // counting in the shift through the padding.
        widths[LEFT] = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_leftDrawableWidth, 0);
        widths[TOP] = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_topDrawableWidth, 0);
        widths[RIGHT] = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_rightDrawableWidth, 0);
        widths[BOTTOM] = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_bottomDrawableWidth, 0);
        widths[CENTER] = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_bottomDrawableWidth, 0);

        heights[LEFT] = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_leftDrawableHeight, 0);
        heights[TOP] = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_topDrawableHeight, 0);
        heights[RIGHT] = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_rightDrawableHeight, 0);
        heights[BOTTOM] = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_bottomDrawableHeight, 0);
        heights[CENTER] = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_bottomDrawableHeight, 0);

        // The TypedArray must be recycled once every value has been read.
        typedArray.recycle();
    }

}
