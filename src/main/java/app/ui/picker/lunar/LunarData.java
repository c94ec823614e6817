package app.ui.picker.lunar;

import android.icu.util.Calendar;
import android.icu.util.ChineseCalendar;
import android.icu.util.GregorianCalendar;

/**
 * Chinese calendar years 1900 to 2099, one int per year, worked out from ICU's ChineseCalendar:
 * bits 0-4 the solar day and bits 5-6 the solar month of the new year, bit 19-i set when the
 * i-th month of the year (leap month counted in order) has 30 days, bits 20-23 the leap month
 * (0 for none).
 */
public final class LunarData {
    public static final int FIRST_YEAR = 1900;
    public static final int LAST_YEAR = 2099;

    /** Days of a common year up to the end of each solar month; index 0 is 0. */
    public static final int[] monthEndDays = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 365};

    public static final int[] lunarInfo = buildLunarInfo();

    private LunarData() {
    }

    private static int[] buildLunarInfo() {
        int[] info = new int[LAST_YEAR - FIRST_YEAR + 1];
        for (int year = FIRST_YEAR; year <= LAST_YEAR; year++) {
            info[year - FIRST_YEAR] = yearInfo(year);
        }
        return info;
    }

    private static int yearInfo(int year) {
        ChineseCalendar lunar = new ChineseCalendar();
        lunar.clear();
        // ICU counts Chinese years from 2637 BC: the year starting in 1984 is 4621.
        int extendedYear = year + 2637;
        lunar.set(Calendar.EXTENDED_YEAR, extendedYear);
        lunar.set(Calendar.MONTH, 0);
        lunar.set(ChineseCalendar.IS_LEAP_MONTH, 0);
        lunar.set(Calendar.DAY_OF_MONTH, 1);

        GregorianCalendar solar = new GregorianCalendar(lunar.getTimeZone());
        solar.setTimeInMillis(lunar.getTimeInMillis());
        int value = solar.get(Calendar.DAY_OF_MONTH) | ((solar.get(Calendar.MONTH) + 1) << 5);

        for (int i = 0; i < 13 && lunar.get(Calendar.EXTENDED_YEAR) == extendedYear; i++) {
            if (lunar.getActualMaximum(Calendar.DAY_OF_MONTH) == 30) {
                value |= 0x80000 >> i;
            }
            if (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
                value |= (lunar.get(Calendar.MONTH) + 1) << 20;
            }
            lunar.add(Calendar.MONTH, 1);
        }
        return value;
    }
}
