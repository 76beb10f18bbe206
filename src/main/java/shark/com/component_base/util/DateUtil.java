/*
 * Static helpers that convert between epoch milliseconds, formatted strings and calendar fields,
 * all in the device's default time zone and locale through Calendar and SimpleDateFormat. Several
 * methods drop the time of day by formatting a time with formatTime and parsing it back. Others
 * set Calendar fields directly and rely on its lenient rollover when a day or month goes below
 * range. Failure paths print the stack trace and return 0, so 0 is also the error value of the
 * parsing helpers. shiftByType maps its numeric codes onto subtractUnits, while getDiffByType and
 * addUnits share the codes 16 to 20.
 */
package shark.com.component_base.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    public static long getCurrentTimeMillis() {
        return Calendar.getInstance().getTimeInMillis();
    }

    public static int getCurrentYear() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR);
    }

    /**
     * Returns an empty string for any millis at or below 0; getDateField, getDayStart and
     * toDayMillis turn that into a parse failure and a 0 result. A null or empty pattern falls
     * back to the full date-time pattern. A new SimpleDateFormat is built on each call, so no
     * formatter instance is shared between threads.
     */
    public static String formatTime(long millis, String format) {
        if (millis <= 0) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(new Date(millis));
    }

    /**
     * Any failure is caught, printed and reported as 0, so callers cannot tell a failed parse from
     * the epoch itself. This covers a null string, a null pattern or text that does not match.
     */
    public static long parseTime(String timeStr, String format) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            Date date = formatter.parse(timeStr);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Formats the time as colon-separated fields and picks one by index: 0 year, 1 month
     * (1-based), 2 day, 3 hour, 4 minute, 5 second. For 10:25:30, index 4 yields 25. Non-positive
     * millis give an empty string whose parse throws, and an index above 5 throws as well; both
     * return 0.
     */
    public static int getDateField(long millis, int index) {
        int times = 0;
        try {
            String timeStr = formatTime(millis, "yyyy:MM:dd:HH:mm:ss");
            String[] timeArray = timeStr.split(":");
            times = Integer.parseInt(timeArray[index]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }

    /**
     * Returns how far the dates agree, from coarse to fine: -1 for a different year, 0 for the
     * same year only, 1 for the same month, 2 for the same day. Month is the 0-based Calendar
     * value, so March is 2. Day is checked only after the month matches.
     */
    public static int compareWithDate(long millis, int year, int month, int day) {
        int flag = -1;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        if (calendar.get(Calendar.YEAR) == year) {
            flag = 0;
            if (calendar.get(Calendar.MONTH) == month) {
                flag = 1;
                if (calendar.get(Calendar.DAY_OF_MONTH) == day) {
                    flag = 2;
                }
            }
        }
        return flag;
    }

    /**
     * Uses compareTime's year, month and day as the reference, so the result reads as originTime's
     * agreement with compareTime on the -1 to 2 scale of compareWithDate.
     */
    public static int compareWithMillis(long originTime, long compareTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(compareTime);
        return compareWithDate(originTime, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Tests for the same local calendar day, not a 24-hour window: 23:59 and 00:01 of the next day
     * are different days.
     */
    public static boolean isSameDay(long dateTime1, long dateTime2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTimeInMillis(dateTime1);
        cal2.setTimeInMillis(dateTime2);
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Drops the time of day by formatting to year:month:day and parsing back, which yields local
     * midnight. Millis at or below 0 give an empty string, the parse throws and the result is 0.
     */
    public static long getDayStart(long millis) {
        long res = 0;
        try {
            String timeStr = formatTime(millis, "yyyy:MM:dd");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy:MM:dd");
            Date time = simpleDateFormat.parse(timeStr);
            res = time.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Unlike compareWithDate, month here is 1-based because it is parsed with the MM pattern:
     * month 3, day 5 gives midnight on 5 March of that year. A parse failure returns 0.
     */
    public static long getDayStartFromYmd(int year, int month, int day) {
        long res = 0;
        try {
            String timeStr = year + ":" + month + ":" + day;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy:MM:dd");
            Date time = simpleDateFormat.parse(timeStr);
            res = time.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public static String getChineseWeekday(long time) {
        String result = "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 maps Sunday to
        // case 0 and Saturday to case 6.
        switch (dayOfWeek - 1) {
            case 0:
                result = "周日";
                break;
            case 1:
                result = "周一";
                break;
            case 2:
                result = "周二";
                break;
            case 3:
                result = "周三";
                break;
            case 4:
                result = "周四";
                break;
            case 5:
                result = "周五";
                break;
            case 6:
                result = "周六";
                break;
        }
        return result;
    }

    /**
     * Keeps the local day and sets 23:59:59, with milliseconds forced to 0, so the returned value
     * is 23:59:59.000.
     */
    public static long getDayEnd(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * With fromToday, only month and day are shown; otherwise year, month, day and hour:minute.
     * Non-positive millis give an empty string through formatTime.
     */
    public static String formatDateCn(long dateMillis, boolean fromToday) {
        String format = "yyyy年MM月dd日 HH:mm";
        if (fromToday) {
            format = "MM月dd日";
        }
        return DateUtil.formatTime(dateMillis, format);
    }

    /**
     * Builds a start text, then appends " - " and an end text whose detail depends on how much of
     * the date it shares with the start. For example, a timed event from 09:00 to 11:30 on one
     * day: compareWithMillis returns 2, the end text is 11:30 and the result is 09:00 - 11:30. For
     * an all-day event on one day the end text stays empty, so only the all-day label with its
     * trailing space is returned. An endTime at or below 0 skips the end part.
     */
    public static String formatDateRange(long startTime, long endTime, boolean allDayEvent) {
        String endTimeText = "", startTimeText;
        String timeFormat = allDayEvent ? "" : "HH:mm";
        if (allDayEvent)
            startTimeText = "全天 ";
        else
            startTimeText = DateUtil.formatTime(startTime, timeFormat);
        if (endTime > 0) {
            // The end is compared against the start's date. A different year shows the full date,
            // a shared year or month shows month and day, and the same day shows only the time.
            switch (compareWithMillis(endTime, startTime)) {
                case -1:
                    endTimeText = DateUtil.formatTime(endTime, "yyyy年MM月dd日 " + timeFormat);
                    break;
                case 0:
                case 1:
                    endTimeText = DateUtil.formatTime(endTime, "MM月dd日 " + timeFormat);
                    break;
                case 2:
                    if (allDayEvent)
                        endTimeText = "";
                    else
                        endTimeText = DateUtil.formatTime(endTime, timeFormat);
                    break;
            }
            if (!endTimeText.equals(""))
                startTimeText = startTimeText + " - " + endTimeText;
        }
        return startTimeText;
    }

    /**
     * Compares against the current moment: first the same calendar day, then one day earlier, one
     * day later or two days later by DAY_OF_YEAR. The offset checks require both dates to be in
     * the same year, so a date in the neighbouring year never matches. Any other day returns an
     * empty string.
     */
    public static String getRelativeDayName(long time) {
        String result = "";
        Calendar now = Calendar.getInstance(), comparedTime = Calendar.getInstance();
        comparedTime.setTimeInMillis(time);
        if (comparedTime.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                comparedTime.get(Calendar.MONTH) == now.get(Calendar.MONTH) &&
                comparedTime.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)) {
            result = "今天";
        } else if (comparedTime.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                comparedTime.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) - 1) {
            result = "昨天";
        } else if (comparedTime.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                comparedTime.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) + 1) {
            result = "明天";
        } else if (comparedTime.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                comparedTime.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) + 2) {
            result = "后天";
        }
        return result;
    }

    /**
     * Maps each type code to a moment before timeMillis through subtractUnits. 2 keeps the time;
     * 3, 4 and 5 go back 5, 15 and 30 minutes; 6 and 7 go back 1 and 2 hours; 8, 9 and 10 go back
     * 1, 2 and 7 days. 11 to 14 land at 9:00 on the same day or 1, 2 or 7 days back. Any other
     * type returns 0.
     */
    public static long shiftByType(int type, long timeMillis) {
        long time = 0;
        switch (type) {
            case 2:
                time = timeMillis;
                break;
            case 3:
                time = subtractUnits(timeMillis, 5, 1);
                break;
            case 4:
                time = subtractUnits(timeMillis, 15, 1);
                break;
            case 5:
                time = subtractUnits(timeMillis, 30, 1);
                break;
            case 6:
                time = subtractUnits(timeMillis, 1, 2);
                break;
            case 7:
                time = subtractUnits(timeMillis, 2, 2);
                break;
            case 8:
                time = subtractUnits(timeMillis, 1, 3);
                break;
            case 10:
                time = subtractUnits(timeMillis, 7, 3);
                break;
            case 9:
                time = subtractUnits(timeMillis, 2, 3);
                break;
            case 11:
                time = subtractUnits(timeMillis, 0, 4);
                break;
            case 12:
                time = subtractUnits(timeMillis, 1, 4);
                break;
            case 13:
                time = subtractUnits(timeMillis, 2, 4);
                break;
            case 14:
                time = subtractUnits(timeMillis, 7, 4);
                break;
        }
        return time;
    }

    // unit: 1 分钟, 2 小时, 3 天, 4 按天回退并定在 9:00
    public static long subtractUnits(long value, int amount, int unit) {
        // Units 1 to 3 subtract a fixed span. Each span is computed in int arithmetic before it is
        // subtracted, so for unit 3 it stays in int range only for amounts up to 24 days. Unit 4
        // ignores the time of day: for 15:40 and amount 1 it returns 09:00:00.000 of the previous
        // day. An unknown unit returns 0.
        long res = 0;
        Calendar calendar;
        switch (unit) {
            case 1:
                res = value - (amount * 1) * 60 * 1000;
                break;
            case 2:
                res = value - amount * 60 * 60 * 1000;
                break;
            case 3:
                res = value - amount * 24 * 60 * 60 * 1000;
                break;
            case 4:
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(value);
                calendar.set(Calendar.HOUR_OF_DAY, 9);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // The day is moved after the time fields are set, so the result keeps 9:00.
                // Lenient Calendar rolls a day-of-year below 1 back into the previous year.
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - amount);
                res = calendar.getTimeInMillis();
                break;
        }
        return res;
    }

    // type: 16 每天, 17 每周, 18 每两周, 19 每月, 20 每年
    public static int getDiffByType(int type, long dtstart, long dtend) {
        // Counts occurrences between dtstart and dtend for the recurrence codes, counting both
        // ends. Without a positive dtend it returns 31 for daily (16) and 13 for every other type. A
        // positive dtend with an unlisted type returns 1.
        int result = 1;
        if (dtend > 0) {
            Calendar startTime = Calendar.getInstance(), endTime = Calendar.getInstance();
            int startYear, startMonth, startDay;
            switch (type) {
                case 16:
                    // Whole days between the two instants, plus one: an end 2.5 days after the
                    // start gives 2 + 1 = 3. The weekly and fortnightly cases divide the same way
                    // by 7 and 14 days.
                    result = (int) ((dtend - dtstart) / (86400 * 1000)) + 1;
                    break;
                case 17:
                    result = (int) ((dtend - dtstart) / (86400 * 7 * 1000)) + 1;
                    break;
                case 18:
                    result = (int) ((dtend - dtstart) / (86400 * 14 * 1000)) + 1;
                    break;
                case 19:
                    startTime.setTimeInMillis(dtstart);
                    startYear = startTime.get(Calendar.YEAR);
                    startMonth = startTime.get(Calendar.MONTH);
                    startDay = startTime.get(Calendar.DAY_OF_MONTH);
                    endTime.setTimeInMillis(dtend);
                    int endYear = endTime.get(Calendar.YEAR),
                            endMonth = endTime.get(Calendar.MONTH),
                            endDay = endTime.get(Calendar.DAY_OF_MONTH);
                    // Month difference, plus one more when the end's day of month is past the
                    // start's. A start on 15 January and an end on 20 April of the same year give
                    // 0 + 3 + 1 = 4; an end on 10 April gives 3.
                    result = (endYear - startYear) * 12 + endMonth - startMonth + (endDay > startDay ? 1 : 0);
                    break;
                case 20:
                    startTime.setTimeInMillis(dtstart);
                    startYear = startTime.get(Calendar.YEAR);
                    startMonth = startTime.get(Calendar.MONTH);
                    startDay = startTime.get(Calendar.DAY_OF_MONTH);
                    endTime.setTimeInMillis(dtend);
                    endYear = endTime.get(Calendar.YEAR);
                    endMonth = endTime.get(Calendar.MONTH);
                    endDay = endTime.get(Calendar.DAY_OF_MONTH);
                    // A range inside one year counts as 1. Otherwise month and day are weighed as
                    // month*30+day, and reaching or passing the start's position adds the final
                    // year. A start on 10 March and an end on 10 March three years later give
                    // 2*30+10 >= 70, so 3 + 1 = 4.
                    result = endYear - startYear;
                    if (result == 0) {
                        result = 1;
                    } else {
                        result = endMonth * 30 + endDay >= startMonth * 30 + startDay ? result + 1 : result;
                    }
                    break;
            }
        } else {
            if (dtend <= 0) {
                if (type == 16) {
                    result = 31;
                } else {
                    result = 13;
                }
            }
        }
        return result;
    }

    /**
     * Moves value forward by amount steps of the code in unit. 16, 17 and 18 add 1, 7 and 14 days
     * using long arithmetic, and 20 moves the calendar year. Any other code returns 0.
     */
    public static long addUnits(long value, int amount, int unit, boolean resetDay) {
        long res = 0;
        Calendar calendar = Calendar.getInstance(), time;
        int month, year, day;
        switch (unit) {
            case 16:
                res = value + amount * 24L * 60 * 60 * 1000;
                break;
            case 17:
                res = value + amount * 7L * 24 * 60 * 60 * 1000;//进7天
                break;
            case 18:
                res = value + 2L * amount * 7 * 24 * 60 * 60 * 1000;//进14天
                break;
            case 19:
                calendar.setTimeInMillis(value);
                res = new org.joda.time.DateTime(value).plusMonths(amount).getMillis();
                break;
            case 20:
                time = Calendar.getInstance();
                time.setTimeInMillis(value);
                year = time.get(Calendar.YEAR);
                month = time.get(Calendar.MONTH) + 1;
                day = time.get(Calendar.DAY_OF_MONTH);
                time.set(Calendar.YEAR, year + amount);
                // Here month is 1-based, so 2 means February. With resetDay, a February date lands
                // on the last day of February in the target year: 15 February moved one year into
                // a leap year becomes 29 February.
                if (month == 2 && resetDay) {
                    time.set(Calendar.MONTH, 2 - 1);
                    int dayNum = time.getActualMaximum(Calendar.DAY_OF_MONTH);
                    int dayNumReset = dayNum == 31 ? 28 : dayNum;
                    time.set(Calendar.DAY_OF_MONTH, dayNumReset);
                }
                res = time.getTimeInMillis();
                break;
            default:
                break;
        }
        return res;
    }

    /**
     * Takes the difference between the two local midnights in whole days, so 23:00 one day to
     * 01:00 the next counts as 1. The result is negative when dtend is on an earlier day.
     */
    public static int getDaysBetween(long dtstart, long dtend) {
        long s = startOfDay(dtend) - startOfDay(dtstart);
        return (int) Math.round(s / (24.0 * 60 * 60 * 1000));
    }

    /**
     * Reads the current minute and second through getDateField, adds the minutes left in the hour
     * and removes the seconds. At 10:25:30.400 it adds 35 minutes and subtracts 30 seconds,
     * reaching 11:00:00.400; clearMilliseconds then gives 11:00:00.000.
     */
    public static long getNextHourStart() {
        long nowTime = System.currentTimeMillis();
        int curMinutes = getDateField(nowTime, 4), curSeconds = getDateField(nowTime, 5),
                leftMinutes = 60 - curMinutes;
        long curFireTime = nowTime + (leftMinutes * 60 * 1000) - (curSeconds * 1000);
        curFireTime = clearMilliseconds(curFireTime);
        return curFireTime;
    }

    public static long clearMilliseconds(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Takes the local date from date and the hour, minute and second from time.
     */
    public static long mergeDateTime(long date, long time) {
        long res = 0;
        Calendar dateCalendar = Calendar.getInstance(), timeCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(date);
        timeCalendar.setTimeInMillis(time);
        Calendar merged = Calendar.getInstance();
        merged.set(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH),
                timeCalendar.get(Calendar.HOUR_OF_DAY), timeCalendar.get(Calendar.MINUTE),
                timeCalendar.get(Calendar.SECOND));
        res = merged.getTimeInMillis();
        // The six-field set leaves MILLISECOND as it was in the fresh instance, which is the
        // current clock's milliseconds, so the result must be cleared here.
        return clearMilliseconds(res);
    }

    public static long startOfDay(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * Compares the day with the month's actual maximum, so 28 February counts as the last day only
     * in a non-leap year.
     */
    public static boolean isLastDayOfMonth(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        int day = calendar.get(Calendar.DATE);
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        int last = calendar.get(Calendar.DATE);
        if (day == last) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Moves prevTime by the whole-day distance between oldTime and newTime, ignoring their times
     * of day. With oldTime on the 3rd at 18:00 and newTime on the 5th at 08:00, prevTime moves
     * forward exactly two days.
     */
    public static long shiftByDays(long prevTime, long oldTime, long newTime) {
        oldTime = toDayMillis(oldTime);
        newTime = toDayMillis(newTime);
        return newTime - oldTime + prevTime;
    }

    /**
     * Returns local midnight by formatting and parsing back. A time at or below 0 gives an empty
     * string, parseTime fails and 0 is returned.
     */
    private static long toDayMillis(long time) {
        return parseTime(DateUtil.formatTime(time, "yyyy-MM-dd"), "yyyy-MM-dd");
    }

    /**
     * Unlike shiftByDays, this moves prevTime by the exact millisecond difference, including the
     * time of day.
     */
    public static long shiftByDiff(long prevTime, long oldTime, long newTime) {
        return newTime - oldTime + prevTime;
    }

    /**
     * Splits the year into two-month blocks (January–February, March–April and so on) and returns
     * the first or last moment of the block that contains the time. MONTH is always 0 to 11, so a
     * valid Calendar never reaches the default branch.
     */
    public static long getTwoMonthBlockBound(long timeInMillis, boolean first) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        int month = calendar.get(Calendar.MONTH);
        long bound;
        switch (month) {
            case 0:
            case 1:
                bound = getMonthBound(calendar, first, 0, 1);
                break;
            case 2:
            case 3:
                bound = getMonthBound(calendar, first, 2, 3);
                break;
            case 4:
            case 5:
                bound = getMonthBound(calendar, first, 4, 5);
                break;
            case 6:
            case 7:
                bound = getMonthBound(calendar, first, 6, 7);
                break;
            case 8:
            case 9:
                bound = getMonthBound(calendar, first, 8, 9);
                break;
            case 10:
            case 11:
                bound = getMonthBound(calendar, first, 10, 11);
                break;
            default:
                bound = 0;
                break;
        }
        return bound;
    }

    /**
     * Writes into the caller's calendar. The start bound is the 1st of firstMonth at 00:00:00, and
     * the end bound is the last day of lastMonth at 23:59:59. Milliseconds keep the value from the
     * input time.
     */
    private static long getMonthBound(Calendar calendar, boolean first, int firstMonth,
                                      int lastMonth) {
        long res;
        if (first) {
            calendar.set(Calendar.MONTH, firstMonth);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            res = calendar.getTimeInMillis();
        } else {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.MONTH, lastMonth);
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            res = calendar.getTimeInMillis();
        }
        return res;
    }

    /**
     * Starts from 1 November of year and picks week 5 when the 1st falls on Friday or Saturday
     * (index 5 or 6), otherwise week 4. It returns the day after that week's Wednesday. Week
     * numbering follows the default locale's first day of the week. With Sunday-first weeks and 1
     * November on a Thursday, week 4 runs from the 18th to the 24th, its Wednesday is the 21st and
     * 22 is returned.
     */
    public static int getThanksgivingDay(int year) {
        Calendar calendar = Calendar.getInstance();
        final int weekOfMonth = calendar.get(Calendar.WEEK_OF_MONTH);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, Calendar.NOVEMBER);

        calendar.set(Calendar.DATE, 1);
        int dayOfWeekNov = calendar.get(Calendar.DAY_OF_WEEK) - 1;//sunday 周日为一周中的第一天
        if (dayOfWeekNov > 4) {//number下标从Sunday开始0
            calendar.set(Calendar.WEEK_OF_MONTH, 5);
        } else {
            calendar.set(Calendar.WEEK_OF_MONTH, 4);
        }
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
        return calendar.get(Calendar.DAY_OF_MONTH) + 1;
    }

    /**
     * Returns the day after the Saturday of the second week of May. With Sunday-first weeks and 1
     * May on a Wednesday, week 2 runs from the 5th to the 11th, so 12 is returned.
     */
    public static int getMothersDay(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, Calendar.MAY);
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.WEEK_OF_MONTH, calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 1 : 2);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        return calendar.get(Calendar.DAY_OF_MONTH) + 1;
    }

    /**
     * Works like the May helper but uses the third week of June. With Sunday-first weeks and 1
     * June on a Saturday, week 3 runs from the 9th to the 15th, so 16 is returned.
     */
    public static int getFathersDay(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, Calendar.JUNE);
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.WEEK_OF_MONTH, calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 2 : 3);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        return calendar.get(Calendar.DAY_OF_MONTH) + 1;
    }

    /**
     * Subtracting from MONTH relies on lenient rollover: January (0) becomes -2 and resolves to
     * November of the previous year. The day of month is kept, so a day past the target month's
     * end rolls into the following month.
     */
    public static long getTwoMonthsAgo(long now) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        int month = calendar.get(Calendar.MONTH) - 2;
        calendar.set(Calendar.MONTH, month);
        return calendar.getTimeInMillis();
    }

    /**
     * month is the 0-based Calendar value. The first bound is the 1st at 00:00:00.000. The last
     * bound is the month's last day at 23:59:59, with milliseconds set to 59.
     */
    public static long getMonthBoundMillis(int year, int month, boolean first) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        if (first) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        } else {
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MILLISECOND, 59);
        }
        return calendar.getTimeInMillis();
    }

    //HH:mm
    public static long getTimeOfDayDaysAgo(long originTime, int day, int hourOfDay, int minute) {
        // Sets the hour and minute on originTime's local day, clears seconds and milliseconds,
        // then steps back day days, rolling into the previous year when needed. originTime at
        // 14:10 with day 1 and 8:30 gives 08:30 on the previous day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(originTime);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - day);
        return calendar.getTimeInMillis();
    }
}
