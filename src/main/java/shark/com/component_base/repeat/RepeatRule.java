package shark.com.component_base.repeat;

import android.text.format.Time;

/**
 * A system-calendar repeat rule (RFC 5545 RRULE, e.g. "FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE")
 * parsed into the fields RepeatDescriber reads. parse() may be called again on the same
 * instance; every field is reset first.
 */
public class RepeatRule {

    // frequency: 1 secondly … 4 daily, 5 weekly, 6 monthly, 7 yearly (0 = none given)
    private static final String[] FREQUENCIES = {"SECONDLY", "MINUTELY", "HOURLY", "DAILY", "WEEKLY", "MONTHLY", "YEARLY"};
    // weekday masks, one bit each from SU (65536) to SA (4194304), in Time.SUNDAY..SATURDAY order
    private static final String[] WEEKDAYS = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};
    private static final int SU = 0x10000;

    public Time startDate;
    public int frequency;
    public int interval;
    public int[] weekdayMasks = new int[0];
    public int weekdayCount;

    public void parse(String rrule) {
        frequency = 0;
        interval = 0;
        weekdayMasks = new int[0];
        weekdayCount = 0;
        String rule = rrule.toUpperCase();
        if (rule.startsWith("RRULE:")) {
            rule = rule.substring(6);
        }
        for (String part : rule.split(";")) {
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String name = part.substring(0, eq);
            String value = part.substring(eq + 1);
            if (name.equals("FREQ")) {
                for (int i = 0; i < FREQUENCIES.length; i++) {
                    if (FREQUENCIES[i].equals(value)) {
                        frequency = i + 1;
                    }
                }
            } else if (name.equals("INTERVAL")) {
                interval = Integer.parseInt(value);
            } else if (name.equals("BYDAY")) {
                String[] days = value.split(",");
                weekdayMasks = new int[days.length];
                for (String day : days) {
                    // an ordinal such as "1MO" or "-1FR" precedes the two-letter day
                    String code = day.substring(day.length() - 2);
                    for (int i = 0; i < WEEKDAYS.length; i++) {
                        if (WEEKDAYS[i].equals(code)) {
                            weekdayMasks[weekdayCount++] = weekdayToMask(i);
                        }
                    }
                }
            }
        }
    }

    /**
     * True for a weekly rule on exactly Monday to Friday.
     */
    public boolean isEveryWeekday() {
        if (frequency != 5 || weekdayCount != 5) {
            return false;
        }
        int all = 0;
        for (int i = 0; i < weekdayCount; i++) {
            all |= weekdayMasks[i];
        }
        return all == (weekdayToMask(1) | weekdayToMask(2) | weekdayToMask(3) | weekdayToMask(4) | weekdayToMask(5));
    }

    /**
     * Time.SUNDAY (0) .. Time.SATURDAY (6) to the weekday mask.
     */
    public static int weekdayToMask(int weekDay) {
        return SU << weekDay;
    }
}
