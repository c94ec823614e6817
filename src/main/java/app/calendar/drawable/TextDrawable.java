/*
 * Draws one line of text centred in its bounds over a white background, using a Paint set up once
 * in the constructor. Callers assign text before the drawable is drawn, and alpha and color
 * filters go to that Paint.
 */
package app.calendar.drawable;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TextDrawable extends Drawable {

    public Paint paint;

    public String text;

    public TextDrawable(float size) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(size);
        // Centre alignment makes the x passed to drawText the horizontal middle of the text.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        // The white fill covers the whole clip and ignores the paint's alpha and color filter,
        // which apply only to the text.
        canvas.drawColor(Color.WHITE);
        float centerX = bounds.centerX();
        // Baseline placement: with a bounds centre of 50, top -40 and bottom 10, half the font
        // height is 25, so the baseline is 50 - 25 + 40 = 65 and the glyph box spans 25 to 75,
        // centred on 50.
        float centerY = bounds.centerY() - (paint.getFontMetrics().bottom - paint.getFontMetrics().top) / 2 - paint.getFontMetrics().top;
        canvas.drawText(text, centerX, centerY, paint);
    }

    @Override
    public void setAlpha(int i) {
        paint.setAlpha(i);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    @SuppressLint("WrongConstant")
    public int getOpacity() {
        return 0;
    }

}
