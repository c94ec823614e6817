/*
 * Draws a circular progress ring: a full circle in normalColor as the track, then an arc in
 * progressColor that starts at 12 o'clock and sweeps curProgress/maxProgress of a full turn. The
 * constructor reads styled attributes and builds the paints, onMeasure works out the square
 * arcRect centred in the view, and onDraw paints into that rectangle, so drawing depends on a
 * measure pass having run first. setProgress stores a new value and schedules a redraw.
 */
package com.megvii.modcom.album.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.megvii.modcom.R;

/**
 * 功能描述：自定义圆形进度条
 **/
public class CircleProgressBar extends View {

    public Paint arcPaint;
    public Paint textPaint = null;
    public int viewWidth, viewHeight;

    /**
     * Stroke width in pixels. It is read as a plain integer attribute rather than a dimension, so
     * it is not scaled by screen density, and it also insets arcRect on every side.
     */
    public int strokeWidth = 10;
    public int normalColor = Color.parseColor("#A5A5A5");         //进度条未完成颜色
    public int progressColor = Color.parseColor("#FA9025");        //进度颜色

    /**
     * Field initializers run before the constructor body, so this default is the built-in grey,
     * not a normal_color set in XML.
     */
    public int  textColor = normalColor;
    public float textSize = 20;

    public Paint.Style progressStyle = Paint.Style.STROKE;

    public RectF arcRect;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MCircleProgressBar);
        textSize = a.getDimension(R.styleable.MCircleProgressBar_text_size, textSize);
        textColor = a.getColor(R.styleable.MCircleProgressBar_text_color, textColor);

        strokeWidth = a.getInteger(R.styleable.MCircleProgressBar_stroke_width, strokeWidth);
        normalColor = a.getColor(R.styleable.MCircleProgressBar_normal_color, normalColor);
        progressColor = a.getColor(R.styleable.MCircleProgressBar_progress_color, progressColor);

        // curProgress and maxProgress are declared further down, but their initializers (0 and
        // 100) have already run, so they serve as the defaults here.
        curProgress = a.getInt(R.styleable.MCircleProgressBar_cur_progress, curProgress);
        maxProgress = a.getInt(R.styleable.MCircleProgressBar_max, maxProgress);

        int offset = a.getInt(R.styleable.MCircleProgressBar_progress_style, 0);
        // Attribute value 0 gives a ring outline; any other value fills the arc's area.
        progressStyle = offset == 0 ? Paint.Style.STROKE : Paint.Style.FILL;
        a.recycle();


        arcPaint = new Paint();
        arcPaint.setColor(normalColor);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(progressStyle);
        arcPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        arcPaint.setColor(normalColor);
        // Start angle -90 is the top of the circle, and positive sweeps run clockwise.
        canvas.drawArc(arcRect, -90, 360, false, arcPaint);
        arcPaint.setColor(progressColor);
        // The float cast keeps the ratio fractional: 25 of 100 gives 0.25, a 90 degree sweep
        // ending at 3 o'clock, whereas integer division would give 0 for any progress below the
        // maximum.
        canvas.drawArc(arcRect, -90, 360 * (curProgress / (float) maxProgress), false, arcPaint);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float top = textPaint.ascent();// 基线到字体上边框的距离
        float bottom = textPaint.descent();// 基线到字体下边框的距离


    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The rectangle is the largest square centred along the longer side, inset by strokeWidth.
        // For example, width 300, height 200 and stroke 10 give left 60, top 10, right 240 and
        // bottom 190, a 180 by 180 square.
        if(viewHeight > viewWidth) {
            arcRect = new RectF(strokeWidth,
                    (viewHeight / 2) - ((viewWidth / 2)) + strokeWidth,
                    viewWidth - strokeWidth,
                    (viewHeight / 2) + (viewWidth / 2) - strokeWidth);
        }else if(viewWidth > viewHeight) {
            arcRect = new RectF((viewWidth / 2) - (viewHeight / 2) + strokeWidth,
                    strokeWidth,
                    (viewWidth / 2) + (viewHeight / 2) - strokeWidth,
                    viewHeight - strokeWidth);
        }else {
            arcRect = new RectF(strokeWidth, strokeWidth,
                    viewWidth-strokeWidth,
                    viewHeight-strokeWidth);
        }

        // The rectangle is built from the spec sizes before super records the measured size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public int curProgress = 0;
    public int maxProgress = 100;
    public void setProgress(int newProgress) {
        this.curProgress = newProgress;
        // postInvalidate lets callers update progress from a background thread.
        postInvalidate();
    }

}
