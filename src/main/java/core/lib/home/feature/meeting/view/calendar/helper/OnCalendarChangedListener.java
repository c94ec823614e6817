package core.lib.home.feature.meeting.view.calendar.helper;

import java.util.Date;

/**
 * Told about a calendar's page and selection.
 */
public interface OnCalendarChangedListener {
    /** The calendar now shows this month (1 to 12) of year. */
    void onCalendarChange(int year, int month);

    /** date was selected. */
    void onCalendarSelect(Date date);

    /** date, before today, was picked; it is not selected. */
    void onCalendarSelectBefore(Date date);
}
