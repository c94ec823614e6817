/*
 * Draws a month grid from pageMonth and turns touches into month changes, date checks or a height
 * switch between MONTH and MONTH_STRETCH. onDraw, onTap and rowCount all derive the grid from
 * gridStart() and rowCount(), so drawing and hit-testing place each day in the same cell. Every
 * selection passes through checkDate, which rejects days before today. notifyPage reports each
 * shown month to the listener: once after the view is attached, then after each page turn.
 */
package com.megvii.home.view.meeting.view.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.api.AppUtils;
import app.calendar.drawable.CalendarAttrs;
import app.calendar.drawable.DayDrawableFactory;
import app.calendar.drawable.DrawableFactory;
import app.calendar.drawable.TextDrawable;
import core.lib.home.feature.meeting.view.calendar.helper.MeetingCalendarPainter;
import core.lib.home.feature.meeting.view.calendar.helper.OnCalendarChangedListener;

import org.joda.time.LocalDate;

/**
 * Month calendar: a grid of the shown month's weeks, days of the months around it filling the
 * first and last rows. A tap selects a day, a sideways swipe or toLastPager/toNextPager turns
 * the month, and, when stretching is enabled, a downward pull makes the grid taller (an upward
 * push restores it). Days before today are not selectable. Its settings come from the NCalendar
 * attributes; the days are drawn by a MeetingCalendarPainter.
 */
public class Miui9Calendar extends View {
    public final CalendarAttrs attrs;
    public final CalendarPainter calendarPainter;
    public DrawableFactory backgroundFactory = new DayDrawableFactory();
    public OnCalendarChangedListener onCalendarChangedListener;
    public CheckModel checkModel = CheckModel.SINGLE_DEFAULT_UNCHECKED;
    /**
     * Only MONTH or MONTH_STRETCH is ever assigned here; onMeasure reads it to pick the height.
     */
    public CalendarState calendarState;
    /** The first day of the month shown. */
    public LocalDate pageMonth;
    /**
     * Null until the first accepted checkDate, so no cell is drawn as checked before then.
     */
    public LocalDate checkedDate;
    /**
     * Set by the first notifyPage so that the posted first report never runs twice.
     */
    private boolean pageNotified;
    private float downX;
    private float downY;
    /**
     * In pixels; a swipe must exceed three times this, while a tap must stay within it.
     */
    private final int touchSlop;

    public Miui9Calendar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        attrs = AppUtils.readCalendarAttrs(context, attributeSet);
        // Any defaultCalendar value other than MONTH_STRETCH's, including WEEK's, starts as MONTH.
        calendarState = attrs.defaultCalendar == CalendarState.MONTH_STRETCH.getValue()
                ? CalendarState.MONTH_STRETCH : CalendarState.MONTH;
        pageMonth = new LocalDate().withDayOfMonth(1);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        calendarPainter = new MeetingCalendarPainter(this);
    }

    public CalendarPainter getCalendarPainter() {
        return calendarPainter;
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.onCalendarChangedListener = listener;
    }

    public void setCheckMode(CheckModel checkModel) {
        this.checkModel = checkModel;
    }

    public void setStretchCalendarEnable(boolean enable) {
        attrs.stretchCalendarEnable = enable;
        // Turning stretching off while stretched returns to the normal height, or the grid would
        // stay tall with no gesture to shrink it.
        if (!enable && calendarState == CalendarState.MONTH_STRETCH) {
            calendarState = CalendarState.MONTH;
            requestLayout();
        }
    }

    /** Redraws the days, for instance after the painter's data changed. */
    public void notifyCalendar() {
        invalidate();
    }

    public void toLastPager() {
        showMonth(pageMonth.minusMonths(1), true);
    }

    public void toNextPager() {
        showMonth(pageMonth.plusMonths(1), true);
    }

    private void showMonth(LocalDate month, boolean defaultCheck) {
        // Normalising to the 1st keeps pageMonth usable as the grid anchor, since tapped dates
        // arrive here mid-month.
        pageMonth = month.withDayOfMonth(1);
        // The row count and so the cell height can change between months.
        requestLayout();
        invalidate();
        notifyPage(defaultCheck);
    }

    /** Reports the shown month and, in SINGLE_DEFAULT_CHECKED mode, checks its default day. */
    private void notifyPage(boolean defaultCheck) {
        pageNotified = true;
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarChange(pageMonth.getYear(), pageMonth.getMonthOfYear());
        }
        if (defaultCheck && checkModel == CheckModel.SINGLE_DEFAULT_CHECKED) {
            // Today in the current month, the 1st in the others.
            LocalDate today = new LocalDate();
            boolean thisMonth = today.getYear() == pageMonth.getYear()
                    && today.getMonthOfYear() == pageMonth.getMonthOfYear();
            // For a past month the 1st is before today, so checkDate reports
            // onCalendarSelectBefore and checks nothing.
            checkDate(thisMonth ? today : pageMonth);
        }
    }

    /** Selects date unless it is before today. */
    public void checkDate(LocalDate date) {
        // Compared with today's date at call time; today itself passes.
        if (date.isBefore(new LocalDate())) {
            if (onCalendarChangedListener != null) {
                onCalendarChangedListener.onCalendarSelectBefore(date.toDate());
            }
            return;
        }
        checkedDate = date;
        invalidate();
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarSelect(date.toDate());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!pageNotified) {
            // After the screen has set the listener and the check mode.
            post(new Runnable() {
                @Override
                public void run() {
                    if (!pageNotified) {
                        notifyPage(true);
                    }
                }
            });
        }
    }

    /** The first day of the grid: the week start on or before the 1st. */
    private LocalDate gridStart() {
        // With 301 the grid starts on the Joda Monday of the 1st's week; any other value defers to
        // AppUtils.getWeekStart.
        if (attrs.firstDayOfWeek == 301) {
            return pageMonth.withDayOfWeek(1);
        }
        return AppUtils.getWeekStart(pageMonth);
    }

    private int rowCount() {
        if (attrs.allMonthSixLine) {
            return 6;
        }
        // lead counts the grid days before the 1st. Example: 31 days with lead 5 gives (5 + 31 +
        // 6) / 7 = 6 rows; 28 days with lead 0 gives 34 / 7 = 4. The added 6 rounds a partial last
        // week up.
        int lead = org.joda.time.Days.daysBetween(gridStart(), pageMonth).getDays();
        int days = pageMonth.dayOfMonth().getMaximumValue();
        return (lead + days + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps this height unless the parent's spec forbids it.
        int height = calendarState == CalendarState.MONTH_STRETCH ? attrs.stretchCalendarHeight
                : attrs.calendarHeight;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        Drawable background = attrs.calendarBackground != null ? attrs.calendarBackground
                : backgroundFactory.createDrawable(pageMonth, width, height);
        background.setBounds(0, 0, width, height);
        background.draw(canvas);
        if (attrs.showNumberBackground) {
            TextDrawable number = new TextDrawable(attrs.numberBackgroundTextSize);
            number.paint.setColor(attrs.numberBackgroundTextColor);
            number.text = String.valueOf(pageMonth.getMonthOfYear());
            number.setBounds(0, 0, width, height);
            number.draw(canvas);
        }

        // Cells fill the whole view, so a 4-row month gets taller cells than a 6-row one.
        int rows = rowCount();
        float cellWidth = width / 7f;
        float cellHeight = height / (float) rows;
        LocalDate today = new LocalDate();
        LocalDate day = gridStart();
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < 7; column++) {
                RectF rect = new RectF(column * cellWidth, row * cellHeight,
                        (column + 1) * cellWidth, (row + 1) * cellHeight);
                // Only the month of year is compared, which marks the leading and trailing days of
                // neighbouring months.
                boolean inMonth = day.getMonthOfYear() == pageMonth.getMonthOfYear();
                calendarPainter.onDrawDay(canvas, rect, day, day.equals(today), day.equals(checkedDate),
                        inMonth, day.isBefore(today));
                day = day.plusDays(1);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Claiming ACTION_DOWN is what makes the view receive the matching ACTION_UP.
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // Horizontal needs over three slops and must dominate; a rightward swipe (dx > 0)
                // shows the previous month.
                if (Math.abs(dx) > touchSlop * 3 && Math.abs(dx) > Math.abs(dy)) {
                    if (dx > 0) {
                        toLastPager();
                    } else {
                        toNextPager();
                    }
                } else if (Math.abs(dy) > touchSlop * 3 && attrs.stretchCalendarEnable) {
                    // A downward pull stretches and an upward push restores, but only while
                    // stretching is enabled.
                    calendarState = dy > 0 ? CalendarState.MONTH_STRETCH : CalendarState.MONTH;
                    requestLayout();
                } else if (Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop) {
                    onTap(event.getX(), event.getY());
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void onTap(float x, float y) {
        int rows = rowCount();
        // Clamped so touches on the edge map to a real cell. Example: width 700, x = 250 gives
        // cell width 100 and column 2.
        int column = Math.min(6, Math.max(0, (int) (x / (getWidth() / 7f))));
        int row = Math.min(rows - 1, Math.max(0, (int) (y / (getHeight() / (float) rows))));
        LocalDate date = gridStart().plusDays(row * 7 + column);
        if (date.getMonthOfYear() != pageMonth.getMonthOfYear()) {
            if (!attrs.lastNextMonthClickEnable) {
                return;
            }
            // Turning the page first without default checking, so the tapped day, not the default,
            // becomes checked.
            showMonth(date, false);
        }
        checkDate(date);
    }
}
