package app.ui.picker.lunar;

/**
 * Lookups in LunarData.
 */
public final class LunarUtils {
    private LunarUtils() {
    }

    /** The leap month of the Chinese year starting in the given year, 0 when it has none. */
    public static int leapMonth(int year) {
        return (LunarData.lunarInfo[year - LunarData.FIRST_YEAR] & 0xf00000) >> 20;
    }
}
