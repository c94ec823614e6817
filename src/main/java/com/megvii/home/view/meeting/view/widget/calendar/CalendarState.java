package com.megvii.home.view.meeting.view.widget.calendar;

/**
 * Whether a calendar shows a week, a month, or a stretched month; the values are those of the
 * defaultCalendar attribute.
 */
public enum CalendarState {
    WEEK(100),
    MONTH(101),
    MONTH_STRETCH(102);

    private final int value;

    CalendarState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
