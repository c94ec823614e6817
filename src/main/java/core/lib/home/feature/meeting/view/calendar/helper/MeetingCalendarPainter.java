/*
 * Draws each day cell of the calendar it is given. Paints are configured once from calendar.attrs.
 * onDrawDay then draws, in order: a background if the day is checked, the day number centered in
 * the cell, and, when lunarColorMap has an entry for the date, that value below the number. All
 * layers share one alpha, chosen from whether the day is outside the month or in the past.
 */
package core.lib.home.feature.meeting.view.calendar.helper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.api.AppUtils;
import app.calendar.drawable.CalendarAttrs;

import com.megvii.home.view.meeting.view.widget.calendar.CalendarPainter;
import com.megvii.home.view.meeting.view.widget.calendar.Miui9Calendar;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.LocalDate;

/**
 * Paints a meeting room's month: the day number, the checked day's background, and under the
 * number the value lunarColorMap holds for the day (the room's booking count), in place of the
 * lunar date.
 */
public class MeetingCalendarPainter implements CalendarPainter {
    public final Miui9Calendar calendar;
    /** Per-day values drawn under the day number; the screen fills it, then notifyCalendar. */
    public final Map<LocalDate, Integer> lunarColorMap = new HashMap<>();
    private final Paint solarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lunarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MeetingCalendarPainter(Miui9Calendar calendar) {
        this.calendar = calendar;
        // Text size and boldness are read only here, so later changes to attrs do not reach the
        // paints. Colors, by contrast, are read on every draw.
        CalendarAttrs attrs = calendar.attrs;
        solarPaint.setTextAlign(Paint.Align.CENTER);
        solarPaint.setTextSize(attrs.solarTextSize);
        solarPaint.setTypeface(attrs.solarTextBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        lunarPaint.setTextAlign(Paint.Align.CENTER);
        lunarPaint.setTextSize(attrs.lunarTextSize);
        lunarPaint.setTypeface(attrs.lunarTextBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    @Override
    public void onDrawDay(Canvas canvas, RectF rect, LocalDate date, boolean isToday, boolean isChecked,
                          boolean inMonth, boolean past) {
        CalendarAttrs attrs = calendar.attrs;
        // Being outside the month takes precedence over being past: a past day of the previous
        // month gets lastNextMonthAlphaColor. Days in the month that are not past are fully opaque
        // at 255.
        int alpha = !inMonth ? attrs.lastNextMonthAlphaColor : past ? attrs.disabledAlphaColor : 255;
        // Truncated to whole pixels; the cell center anchors all three layers.
        int cx = (int) rect.centerX();
        int cy = (int) rect.centerY();

        if (isChecked) {
            // The drawable is fetched on each draw of a checked day, with a separate one for
            // today. A missing drawable skips the background without error.
            Drawable background = ContextCompat.getDrawable(calendar.getContext(),
                    isToday ? attrs.todayCheckedBackground : attrs.defaultCheckedBackground);
            if (background != null) {
                Rect bounds = AppUtils.getDrawableBounds(cx, cy, background);
                background.setBounds(bounds);
                background.setAlpha(alpha);
                background.draw(canvas);
            }
        }

        int solarColor;
        // Four text colors: today or not, times checked or not.
        if (isToday) {
            solarColor = isChecked ? attrs.todayCheckedSolarTextColor : attrs.todayUnCheckedSolarTextColor;
        } else {
            solarColor = isChecked ? attrs.defaultCheckedSolarTextColor : attrs.defaultUnCheckedSolarTextColor;
        }
        solarPaint.setColor(solarColor);
        // Must follow setColor, because setColor also replaces the paint's alpha with the color's
        // own alpha.
        solarPaint.setAlpha(alpha);
        Paint.FontMetrics metrics = solarPaint.getFontMetrics();
        // Centers the text vertically. Ascent is negative and descent positive, so subtracting
        // their mean lowers the baseline by half the glyph height. For example, ascent -28 and
        // descent 8 give a baseline of cy + 10.
        float baseline = cy - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(String.valueOf(date.getDayOfMonth()), cx, baseline, solarPaint);

        // A day without an entry shows only its number. A value is drawn as decimal text, so 3
        // draws "3".
        Integer value = lunarColorMap.get(date);
        if (value != null) {
            // Only the default lunar colors are used, including on today.
            lunarPaint.setColor(isChecked ? attrs.defaultCheckedLunarTextColor
                    : attrs.defaultUnCheckedLunarTextColor);
            lunarPaint.setAlpha(alpha);
            // Drawn lunarDistance below the cell center on the same horizontal center. Unlike the
            // day number, its baseline gets no font-metric correction.
            canvas.drawText(String.valueOf(value), cx, cy + attrs.lunarDistance, lunarPaint);
        }
    }
}
