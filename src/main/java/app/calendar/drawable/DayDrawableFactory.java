/*
 * Supplies calendar day cells with a drawable that only paints a white background, handing out a
 * new DayDrawable from each createDrawable call.
 */
package app.calendar.drawable;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.joda.time.LocalDate;

public class DayDrawableFactory implements DrawableFactory {

    @Override
    public Drawable createDrawable(LocalDate day, int cellWidth, int cellHeight) {
        return new DayDrawable();
    }

    class DayDrawable extends Drawable {

        @Override
        public void draw(@NonNull Canvas canvas) {
            // drawColor fills the canvas's whole clip region, not just this drawable's bounds.
            canvas.drawColor(Color.WHITE);
        }

        @Override
        public void setAlpha(int i) {

        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {

        }

        @Override
        @SuppressLint("WrongConstant")
        public int getOpacity() {
            // A literal is returned rather than a PixelFormat constant, which is why the lint
            // check is suppressed.
            return 0;
        }
    }

}
