package com.megvii.home.view.meeting.view.widget.calendar;

import android.graphics.Canvas;
import android.graphics.RectF;

import org.joda.time.LocalDate;

/**
 * Draws the day cells of a Miui9Calendar.
 */
public interface CalendarPainter {
    /**
     * Draws date in rect. inMonth is false for the days of the previous and next month that fill
     * the grid; past is true for days before today.
     */
    void onDrawDay(Canvas canvas, RectF rect, LocalDate date, boolean isToday, boolean isChecked,
                   boolean inMonth, boolean past);
}
