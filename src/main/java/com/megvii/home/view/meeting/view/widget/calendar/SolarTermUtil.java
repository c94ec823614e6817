package com.megvii.home.view.meeting.view.widget.calendar;

import java.util.Locale;

/**
 * The dates of the 24 solar terms (1901 to 2100), by the usual formula day = [Y * D + C] - L: Y
 * the year within its century (1 to 100), D = 0.2422, C the term's constant for the century and L the number of leap
 * years since the century began (counted to the year before for the January and February terms).
 */
public class SolarTermUtil {
    private static final double D = 0.2422;

    /** The terms in calendar order, each with its month and its 20th and 21st century constants. */
    public enum SolarTermsEnum {
        XIAOHAN(1, 6.11, 5.4055),
        DAHAN(1, 20.84, 20.12),
        LICHUN(2, 4.6295, 3.87),
        YUSHUI(2, 19.4599, 18.73),
        JINGZHE(3, 6.3826, 5.63),
        CHUNFEN(3, 21.4155, 20.646),
        QINGMING(4, 5.59, 4.81),
        GUYU(4, 20.888, 20.1),
        LIXIA(5, 6.318, 5.52),
        XIAOMAN(5, 21.86, 21.04),
        MANGZHONG(6, 6.5, 5.678),
        XIAZHI(6, 22.2, 21.37),
        XIAOSHU(7, 7.928, 7.108),
        DASHU(7, 23.65, 22.83),
        LIQIU(8, 8.35, 7.5),
        CHUSHU(8, 23.95, 23.13),
        BAILU(9, 8.44, 7.646),
        QIUFEN(9, 23.822, 23.042),
        HANLU(10, 9.098, 8.318),
        SHUANGJIANG(10, 24.218, 23.438),
        LIDONG(11, 8.218, 7.438),
        XIAOXUE(11, 23.08, 22.36),
        DAXUE(12, 7.9, 7.18),
        DONGZHI(12, 22.6, 21.94);

        public final int month;
        public final double c20;
        public final double c21;

        SolarTermsEnum(int month, double c20, double c21) {
            this.month = month;
            this.c20 = c20;
            this.c21 = c21;
        }
    }

    /** The date of the named term (a SolarTermsEnum name) in year, as "MMdd". */
    public static String getTerm(int year, String name) {
        SolarTermsEnum term = SolarTermsEnum.valueOf(name);
        boolean century21 = year >= 2001;
        int y = century21 ? year - 2000 : year - 1900;
        double c = century21 ? term.c21 : term.c20;
        int leapBase = term.month <= 2 ? y - 1 : y;
        int day = (int) (y * D + c) - (leapBase < 0 ? 0 : leapBase / 4);
        return String.format(Locale.US, "%02d%02d", term.month, day);
    }
}
