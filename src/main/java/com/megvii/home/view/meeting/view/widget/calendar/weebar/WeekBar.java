/*
 * Draws seven weekday labels in equal-width cells across the padded area of the view. The
 * constructor reads firstDayOfWeek once into type, and onDraw uses type to choose whether the
 * labels start on 日 or on 一. The first and last cells are painted in one color and the middle five
 * in another.
 */
package com.megvii.home.view.meeting.view.widget.calendar.weebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.megvii.home.R;

public class WeekBar extends AppCompatTextView {
    public String[] days = {"日", "一", "二", "三", "四", "五", "六"};


    private int type;
    private TextPaint textPaint;

    public WeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NCalendar);
        // 300：周日开始，301：周一开始
        type = array.getInt(R.styleable.NCalendar_firstDayOfWeek, 300);
        array.recycle();
        textPaint = getPaint();

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_16));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int wid = (getMeasuredWidth() - paddingRight - paddingLeft);
        int hei = getMeasuredHeight() - paddingTop - paddingBottom;
        for (int i = 0; i < days.length; i++) {
            // Each cell edge is i * wid / days.length in integer math, so the cells tile with no
            // gaps. For wid 703 the edges fall at 0, 100, 200, 301, 401, 502, 602 and 703 past
            // paddingLeft.
            Rect rect = new Rect(paddingLeft + i * wid / days.length, paddingTop, paddingLeft + (i + 1) * wid / days.length, paddingTop + hei);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

            float top = fontMetrics.top;//为基线到字体上边框的距离
            float bottom = fontMetrics.bottom;//为基线到字体下边框的距离

            // top is negative and bottom is positive, so subtracting their average centers the
            // glyphs vertically. With top -40 and bottom 10, the baseline lands 15 px below the
            // cell center.
            int baseLineY = (int) (rect.centerY() - top / 2 - bottom / 2);
            String text;
            // With type 301 each cell shows the next day, and the last cell wraps to index 0, so
            // the row reads 一 to 六 and then 日. Any other value keeps the array order.
            if (type == 301) {
                if ((i + 1) > (days.length - 1)) {
                    text = days[0];
                } else {
                    text = days[(i + 1)];
                }

            } else {
                text = days[i];
            }


            // The color follows the cell position, not the label, so with type 301 the
            // color_E80000 cells hold 一 and 日.
            if (i == 0 || i == (days.length - 1)) {
                textPaint.setColor(getContext().getResources().getColor(R.color.color_E80000));
            } else {
                textPaint.setColor(getContext().getResources().getColor(R.color.color_212121));
            }

            canvas.drawText(text, rect.centerX(), baseLineY, textPaint);
        }
    }
}
