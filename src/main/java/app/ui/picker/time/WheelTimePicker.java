/*
 * Holds the wheels of a date-time picker and turns their selected indices into a year-month-day
 * hour:minute:second string. formatTime takes one of two paths. The lunar path maps the month
 * wheel to a month and leap flag and converts that date to a solar one through the LunarData
 * tables. The solar path offsets the indices by minYear, minMonth and minDay. adjustDayWheel
 * rebuilds the day wheel's range for a year and month, and bindSelectListener makes each selection
 * on a wheel call onTimeChanged. The wheels and itemAdapter are public fields that these methods
 * read but the constructor never sets.
 */
package app.ui.picker.time;

import android.view.View;

import app.text.TextHelper;
import app.ui.picker.adapter.WheelAdapter;
import app.ui.picker.listener.OnWheelItemSelectedListener;
import app.ui.picker.listener.SelectCallback;
import app.ui.picker.lunar.LunarData;
import app.ui.picker.lunar.LunarUtils;

import com.megvii.common.view.pickerview.view.WheelView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class WheelTimePicker {

    /**
     * Year index 0 is minYear in both branches of formatTime; minMonth and minDay are used only by
     * the solar branch when startYear equals minYear.
     */
    public int minYear = 1900;
    public int maxYear = 2100;
    public int minMonth = 1;
    public int maxMonth = 12;
    public int minDay = 1;
    public int maxDay = 31;
    public boolean isLunar;

    public WheelAdapter itemAdapter;
    public View rootView;
    public WheelView yearWheel;
    public WheelView monthWheel;
    public WheelView dayWheel;
    public WheelView hourWheel;
    public WheelView minuteWheel;
    public WheelView secondWheel;
    public SelectCallback selectListener;
    public int startYear;
    public boolean[] supportFields;

    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public String formatTime() {
        if (isLunar) {
            StringBuilder builder = new StringBuilder();
            int year = minYear + yearWheel.getCurrentItem();
            int month;
            int day = dayWheel.getCurrentItem() + 1;
            boolean isLeap;
            // A leapMonth of 0 reads the month wheel as twelve plain months.
            if (LunarUtils.leapMonth(year) == 0) {
                month = monthWheel.getCurrentItem() + 1;
                isLeap = false;
            } else {
                // In a leap year an extra item follows the leap month. With leap month 4: index 3
                // is month 4, index 4 is leap month 4 with isLeap set, and index 5 is month 5.
                if (monthWheel.getCurrentItem() + 1 - LunarUtils.leapMonth(year) > 0) {
                    if (monthWheel.getCurrentItem() + 1 - LunarUtils.leapMonth(year) == 1) {
                        month = monthWheel.getCurrentItem();
                        isLeap = true;
                    } else {
                        month = monthWheel.getCurrentItem();
                        isLeap = false;
                    }
                } else {
                    month = monthWheel.getCurrentItem() + 1;
                    isLeap = false;
                }
            }
            // convert the lunar date to a solar date
            int[] lunarInfo = LunarData.lunarInfo;
            if (year < 1900 || year > 2099 || month < 1 || month > 12 || day < 1 || day > 30) {
                throw new IllegalArgumentException("Illegal lunar date, must be like that:\n\tyear : 1900~2099\n\tmonth : 1~12\n\tday : 1~30");
            }
            int yearIndex = year - 1900;
            // day of the solar year on which the lunar year starts
            int dayOfYear = (lunarInfo[yearIndex] & 0x1f) - 1;
            if ((lunarInfo[yearIndex] & 0x60) >> 5 == 2) {
                dayOfYear += 31;
            }
            // a set bit marks a 30-day month
            for (int m = 1; m < month; m++) {
                // Shift binds tighter than &, and subtraction tighter than shift, so month m tests
                // bit 20 − m: month 1 reads bit 19 and month 12 reads bit 8.
                if ((524288 >> m - 1 & lunarInfo[yearIndex]) == 0) {
                    dayOfYear += 29;
                } else {
                    dayOfYear += 30;
                }
            }
            dayOfYear += day;
            // Bits 20 to 23 give the year's leap month, 0 when there is none.
            int leapMonth = (lunarInfo[yearIndex] & 0xf00000) >> 20;
            // The leap month's days count for months after it, or for the leap month itself when
            // isLeap is set; the 29 or 30 comes from the selected month's bit.
            if (leapMonth != 0 && (month > leapMonth || month == leapMonth && isLeap)) {
                if ((524288 >> month - 1 & lunarInfo[yearIndex]) == 0) {
                    dayOfYear += 29;
                } else {
                    dayOfYear += 30;
                }
            }
            // Rolls the day count into the next year. Example: year 2023 with day 370 becomes 2024
            // and 370 − 365 = 5; year 2020 with day 370 becomes 2021, whose remainder is 1, so 370
            // − 366 = 4.
            if (dayOfYear > 366 || year % 4 != 0 && dayOfYear > 365) {
                year++;
                if (year % 4 == 1) {
                    dayOfYear -= 366;
                } else {
                    dayOfYear -= 365;
                }
            }
            int[] solarDate = new int[3];
            int solarMonth = 1;
            // Treats each monthEndDays entry as the day of the year on which that month ends, with
            // entry 0 standing before month 1; if no month matches, month and day stay 0.
            while (solarMonth < 13) {
                int[] monthEndDays = LunarData.monthEndDays;
                int monthEnd = monthEndDays[solarMonth];
                int yearRemainder = year % 4;
                // In a year divisible by four, entries from March on move one day later, and the
                // day just past February's entry is reported as February, day dayOfYear − 31.
                if (yearRemainder == 0 && solarMonth > 2) {
                    monthEnd++;
                }
                if (yearRemainder == 0 && solarMonth == 2 && monthEnd + 1 == dayOfYear) {
                    solarDate[1] = solarMonth;
                    dayOfYear -= 31;
                    solarDate[2] = dayOfYear;
                    break;
                }
                if (monthEnd < dayOfYear) {
                    solarMonth++;
                    continue;
                }
                solarDate[1] = solarMonth;
                int previousMonth = solarMonth - 1;
                int previousEnd = monthEndDays[previousMonth];
                if (yearRemainder == 0 && solarMonth > 2) {
                    previousEnd++;
                }
                // Past the previous month's end, the day is the difference. Exactly on it, the day
                // is the month's full length from the table, plus one for February in such a year.
                // Below it, dayOfYear is used as is.
                if (dayOfYear > previousEnd) {
                    solarDate[2] = dayOfYear - previousEnd;
                } else if (dayOfYear == previousEnd) {
                    if (yearRemainder == 0 && solarMonth == 2) {
                        solarDate[2] = monthEndDays[solarMonth] - monthEndDays[previousMonth] + 1;
                    } else {
                        solarDate[2] = monthEndDays[solarMonth] - monthEndDays[previousMonth];
                    }
                } else {
                    solarDate[2] = dayOfYear;
                }
                break;
            }
            solarDate[0] = year;
            // No zero padding, e.g. 2024-3-5 9:7:0; hour, minute and second are raw wheel indices
            // here.
            builder.append(solarDate[0]).append("-").append(solarDate[1]).append("-").append(solarDate[2]).append(" ");
            builder.append(hourWheel.getCurrentItem()).append(":");
            builder.append(minuteWheel.getCurrentItem()).append(":");
            builder.append(secondWheel.getCurrentItem());
            return builder.toString();
        }
        StringBuilder builder = new StringBuilder();
        if (startYear == minYear) {
            // Only month index 0 starts the day at minDay. Example: with minMonth 3 and minDay 10,
            // day index 2 gives 3-12, but at month index 1 it gives 4-3.
            if (monthWheel.getCurrentItem() + minMonth == minMonth) {
                builder.append(yearWheel.getCurrentItem() + minYear)
                        .append("-")
                        .append(monthWheel.getCurrentItem() + minMonth)
                        .append("-")
                        .append(dayWheel.getCurrentItem() + minDay)
                        .append(" ");
                builder.append(hourWheel.getCurrentItem())
                        .append(":");
                // The minute is itemAdapter's item at the minute wheel's index, not the index
                // itself as in the lunar branch.
                builder.append(itemAdapter.getItem(minuteWheel.getCurrentItem()))
                        .append(":");
                builder.append(secondWheel.getCurrentItem());
            } else {
                builder.append(yearWheel.getCurrentItem() + minYear)
                        .append("-")
                        .append(monthWheel.getCurrentItem() + minMonth)
                        .append("-")
                        .append(dayWheel.getCurrentItem() + 1)
                        .append(" ");
                builder.append(hourWheel.getCurrentItem())
                        .append(":");
                builder.append(itemAdapter.getItem(minuteWheel.getCurrentItem()))
                        .append(":");
                builder.append(secondWheel.getCurrentItem());
            }
        } else {
            // When startYear differs from minYear, month and day are plain index + 1.
            builder.append(yearWheel.getCurrentItem() + minYear)
                    .append("-")
                    .append(monthWheel.getCurrentItem() + 1)
                    .append("-")
                    .append(dayWheel.getCurrentItem() + 1)
                    .append(" ");
            builder.append(hourWheel.getCurrentItem())
                    .append(":");
            builder.append(itemAdapter.getItem(minuteWheel.getCurrentItem()))
                    .append(":");
            builder.append(secondWheel.getCurrentItem());
        }
        return builder.toString();
    }

    /**
     * The listener is installed only if selectListener is already set at call time. Each selection
     * then calls onTimeChanged whatever the index, and the cast throws ClassCastException unless
     * selectListener is a TimeChangeCallback.
     */
    public final void bindSelectListener(WheelView wheelView) {
        if (selectListener != null) {
            wheelView.setOnItemSelectedListener(new OnWheelItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    ((TimeChangeCallback) WheelTimePicker.this.selectListener).onTimeChanged();
                }
            });
        }
    }

    public WheelTimePicker(View view, boolean[] type, int textSize, int itemsSize) {
        this.rootView = view;
        this.supportFields = type;
    }

    /**
     * Returns the first index whose item, parsed as an integer from toString, equals val. No match
     * also gives 0, and a non-numeric item throws NumberFormatException. Example: items 00, 15 and
     * 30 with val 30 give 2.
     */
    public final int indexOfItem(int val) {
        for (int i = 0; i < itemAdapter.getItems().size(); i++) {
            if (Integer.valueOf(itemAdapter.getItems().get(i).toString()).intValue() == val) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Months are matched as String.valueOf(month), so both lists must hold strings such as "4".
     * Big months cap maxDay at 31 and small ones at 30. Any other month caps at 29 in a Gregorian
     * leap year and at 28 otherwise.
     */
    public static void adjustDayWheel(WheelTimePicker picker, int year, int month, int minDay, int maxDay, List months_big, List months_small) {
        int currentIndex = picker.dayWheel.getCurrentItem();
        if (months_big.contains(String.valueOf(month))) {
            TextHelper.setNumericAdapter(minDay, maxDay > 31 ? 31 : maxDay, picker.dayWheel);
        } else if (months_small.contains(String.valueOf(month))) {
            TextHelper.setNumericAdapter(minDay, maxDay > 30 ? 30 : maxDay, picker.dayWheel);
        } else {
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                TextHelper.setNumericAdapter(minDay, maxDay > 29 ? 29 : maxDay, picker.dayWheel);
            } else {
                TextHelper.setNumericAdapter(minDay, maxDay > 28 ? 28 : maxDay, picker.dayWheel);
            }
        }
        // Clamps the old selection into the rebuilt adapter: index 30 with 30 items becomes 29.
        if (currentIndex > picker.dayWheel.getAdapter().getItemsCount() - 1) {
            currentIndex = picker.dayWheel.getAdapter().getItemsCount() - 1;
            picker.dayWheel.setCurrentItem(currentIndex);
        }
    }

    public final void applyTextSize() {
        dayWheel.setTextSize(18F);
        monthWheel.setTextSize(18F);
        yearWheel.setTextSize(18F);
        hourWheel.setTextSize(18F);
        minuteWheel.setTextSize(18F);
        secondWheel.setTextSize(18F);
    }

}
