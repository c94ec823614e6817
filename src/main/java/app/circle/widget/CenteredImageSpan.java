/*
 * ImageSpan that centres its drawable vertically on the text line. draw shifts the canvas so the
 * drawable sits midway between the line's top and bottom. getSize sets font metrics around the
 * drawable's height and returns its right bound as the span's width.
 */
package app.circle.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * ImageSpan 与文字居中对齐
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(@NonNull Drawable b) {
        super(b);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, @NonNull Paint paint) {
        try {
            Drawable b = getDrawable();
            canvas.save();
            // Offset = (line height - drawable bottom) / 2 in integer maths; for top=0, bottom=60
            // and a 40px-tall drawable, it is drawn 10px down.
            canvas.translate(x, top + (bottom - top - b.getBounds().bottom) / 2);//使表情符号和文字居中对齐。
            b.draw(canvas);
            canvas.restore();
        } catch (Exception ignore) {

        }

    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       @Nullable Paint.FontMetricsInt fm) {
        try {
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                // For a 40px drawable and a 32px font: centerY = 20 - 8 = 12, ascent = -28 and
                // descent = 12, so the line is shifted 8px up around the image.
                int centerY = drHeight / 2 - fontHeight / 4;
                fm.ascent = -drHeight / 2 - fontHeight / 4;
                fm.descent = drHeight / 2 - fontHeight / 4;

                fm.top = fm.ascent;
                fm.bottom = centerY;
            }

            // Width is the drawable's right bound, which equals its width only when the left bound
            // is 0.
            return rect.right;
        } catch (Exception e) {
            // Fallback width of 20 when the drawable or metrics throw.
            return 20;
        }

    }

}
