/*
 * Holds the calendar widget's settings as public mutable fields, with no logic and no defaults of
 * its own. Until the reader assigns them, numbers are 0, booleans are false, and strings and
 * drawables are null. Most visual properties come in fours for the combinations of today or
 * another day with checked or unchecked.
 */
package app.calendar.drawable;

import android.graphics.drawable.Drawable;

/**
 * The calendar widget's settings, read from its XML attributes by AppUtils.readCalendarAttrs.
 * Colours are ARGB values; backgrounds and points are drawable resource ids.
 */
public class CalendarAttrs {
    /**
     * The two backgrounds cover only the checked state: one for today and one for other days.
     */
    public int todayCheckedBackground;
    public int defaultCheckedBackground;
    /**
     * Text colours always follow the same order: today checked, today unchecked, other day
     * checked, other day unchecked. The lunar, holiday and workday colours repeat this order.
     */
    public int todayCheckedSolarTextColor;
    public int todayUnCheckedSolarTextColor;
    public int defaultCheckedSolarTextColor;
    public int defaultUnCheckedSolarTextColor;
    public float solarTextSize;
    public boolean solarTextBold;
    public boolean showLunar;
    public int todayCheckedLunarTextColor;
    public int todayUnCheckedLunarTextColor;
    public int defaultCheckedLunarTextColor;
    public int defaultUnCheckedLunarTextColor;
    public float lunarTextSize;
    public boolean lunarTextBold;
    public float lunarDistance;
    public int pointLocation;
    public float pointDistance;
    /**
     * The four point fields follow the same today/other and checked/unchecked order as the
     * colours.
     */
    public int todayCheckedPoint;
    public int todayUnCheckedPoint;
    public int defaultCheckedPoint;
    public int defaultUnCheckedPoint;
    public boolean showHoliday;
    /**
     * Holiday and workday marks are held as Drawable objects, unlike the int ids used for
     * backgrounds and points.
     */
    public Drawable todayCheckedHoliday;
    public Drawable todayUnCheckedHoliday;
    public Drawable defaultCheckedHoliday;
    public Drawable defaultUnCheckedHoliday;
    public Drawable todayCheckedWorkday;
    public Drawable todayUnCheckedWorkday;
    public Drawable defaultCheckedWorkday;
    public Drawable defaultUnCheckedWorkday;
    public float holidayWorkdayTextSize;
    public boolean holidayWorkdayTextBold;
    public float holidayWorkdayDistance;
    public int holidayWorkdayLocation;
    /**
     * These label strings stay null until assigned.
     */
    public String holidayText;
    public String workdayText;
    public int todayCheckedHolidayTextColor;
    public int todayUnCheckedHolidayTextColor;
    public int defaultCheckedHolidayTextColor;
    public int defaultUnCheckedHolidayTextColor;
    public int todayCheckedWorkdayTextColor;
    public int todayUnCheckedWorkdayTextColor;
    public int defaultCheckedWorkdayTextColor;
    public int defaultUnCheckedWorkdayTextColor;
    public boolean showNumberBackground;
    public float numberBackgroundTextSize;
    public int numberBackgroundTextColor;
    public int disabledAlphaColor;
    public int firstDayOfWeek;
    public boolean allMonthSixLine;
    public boolean lastNextMonthClickEnable;
    public Drawable calendarBackground;
    public int lastNextMonthAlphaColor;
    /**
     * This string, like the others, remains null until the reader sets it.
     */
    public String disabledString;
    public int defaultCalendar;
    public int calendarHeight;
    public int animationDuration;
    public boolean stretchCalendarEnable;
    public int stretchCalendarHeight;
    public float stretchTextSize;
    public boolean stretchTextBold;
    public int stretchTextColor;
    public float stretchTextDistance;
}
