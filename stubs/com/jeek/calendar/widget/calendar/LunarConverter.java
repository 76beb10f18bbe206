// Stands in for the jeek calendar library's LunarConverter (not served by any registry); the
// conversion itself is handed on to cn.6tail:lunar (Maven Central).
package com.jeek.calendar.widget.calendar;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

public class LunarConverter {

    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] TENS = {"初", "十", "廿", "三"};

    /**
     * Solar date, month 1-based.
     */
    public static class SolarDate {
        public int year;
        public int month;
        public int day;

        public SolarDate(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        /**
         * Takes the first three numbers of a text such as "2026:10:1" or "2026-10-01 08:00:00".
         */
        public SolarDate(String date) {
            String[] parts = date.trim().split("\\D+");
            this.year = Integer.parseInt(parts[0]);
            this.month = Integer.parseInt(parts[1]);
            this.day = Integer.parseInt(parts[2]);
        }
    }

    /**
     * Lunar date: month 1-based (negative for a leap month), day 1-30.
     */
    public static class LunarDate {
        public int year;
        public int month;
        public int day;
        private String monthName;

        /**
         * The month's Chinese name without "月", e.g. "正", "八", "冬", "腊", "闰二".
         */
        public String getMonth() {
            return monthName;
        }
    }

    public static LunarDate toLunar(SolarDate solar) {
        Lunar lunar = Solar.fromYmd(solar.year, solar.month, solar.day).getLunar();
        LunarDate result = new LunarDate();
        result.year = lunar.getYear();
        result.month = lunar.getMonth();
        result.day = lunar.getDay();
        result.monthName = lunar.getMonthInChinese();
        return result;
    }

    /**
     * 1 gives "初一", 10 "初十", 15 "十五", 20 "二十", 21 "廿一", 30 "三十".
     */
    public static String getDayName(int day) {
        if (day == 20 || day == 30) {
            return DIGITS[day / 10 - 1] + "十";
        }
        if (day % 10 == 0) {
            return TENS[day / 10 - 1] + "十";
        }
        return TENS[day / 10] + DIGITS[day % 10 - 1];
    }
}
