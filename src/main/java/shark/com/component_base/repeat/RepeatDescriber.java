/*
 * Turns a RepeatRule into a short human-readable recurrence label. formatRepeat picks a branch by
 * the rule's frequency code and clamps the interval to at least 1. It then builds the text from
 * fixed strings or app resources. For weekly rules it joins weekday labels, each produced by
 * mapping a single-bit mask through weekdayName. Frequency codes other than the four handled ones
 * yield null.
 */
package shark.com.component_base.repeat;

import android.content.Context;
import android.content.res.Resources;

import shark.com.component_base.R;

public class RepeatDescriber {

    /**
     * Creates the static repeating text based on repeating parameters.
     */
    public static String formatRepeat(Context context, RepeatRule rule, boolean addMissingOccasionally) {
        String result = null;
        Resources appRes = context.getResources();
        // An interval of 0 or below is treated as 1, so a rule with interval 0 reads as every day
        // or week instead of passing 0 to the plural lookup.
        int interval = rule.interval <= 1 ? 1 : rule.interval;

        // A frequency code matched by no case leaves result null. So does a weekly rule with
        // neither weekday masks nor a start date.
        switch (rule.frequency) {
            // daily
            case 4:
                result = interval == 1
                        ? "每天"
                        : appRes.getQuantityString(R.plurals.daily, interval, interval);
                break;

            // weekly
            case 5:
                if (rule.isEveryWeekday()) {
                    // With interval 1 this reads as the every_weekday string; otherwise it goes
                    // into the weekly text with the interval.
                    result = interval == 1
                            ? appRes.getString(R.string.every_weekday)
                            : appRes.getQuantityString(R.plurals.weekly, interval, interval, appRes.getString(R.string.every_weekday));
                } else {
                    boolean weekdayTextIsShort = rule.weekdayCount == 1;
                    int weekdayTextRawResInt = weekdayTextIsShort ? 10 : 20;
                    StringBuilder weekdaysNames = new StringBuilder();
                    String weekdayText;
                    if (rule.weekdayCount > 0) {
                        // Appends every mask except the last with a ", " separator, then appends
                        // the last alone. Three masks give three labels joined by ", " with no
                        // trailing separator.
                        for (int i = 0, n = rule.weekdayCount - 1; i < n; i++) {
                            weekdaysNames.append(formatWeekdayMask(rule.weekdayMasks[i], weekdayTextRawResInt)).append(", ");
                        }
                        weekdaysNames.append(formatWeekdayMask(rule.weekdayMasks[rule.weekdayCount - 1], weekdayTextRawResInt));
                        weekdayText = weekdaysNames.toString();
                    } else if (rule.startDate == null) {
                        break;
                    } else {
                        weekdayText = formatWeekdayMask(RepeatRule.weekdayToMask(rule.startDate.weekDay), 10);
                    }
                    result = interval == 1
                            ? "每周的" + weekdayText
                            : appRes.getQuantityString(R.plurals.weekly, interval, interval, weekdayText);
                }
                break;

            // monthly
            case 6:
                // Monthly and yearly text ignore the interval, so an interval of 3 gives the same
                // plain label as 1.
                result = appRes.getString(R.string.monthly);
                break;

            // yearly
            case 7:
                result = appRes.getString(R.string.yearly_plain);
                break;
        }
        return result;
    }

    private static String formatWeekdayMask(int mask, int textRawResInt) {
        return weekdayName(mask);
    }

    /**
     * Maps a single weekday bit to its Chinese short label: 65536 (1 << 16) is Sunday, and each
     * higher bit up to 4194304 (1 << 22) is the next day through Saturday. A combined mask or any
     * other value matches no case and returns the empty string.
     */
    private static String weekdayName(int mask) {
        switch (mask) {
            case 65536:
                return "周日";
            case 131072:
                return "周一";
            case 262144:
                return "周二";
            case 524288:
                return "周三";
            case 1048576:
                return "周四";
            case 2097152:
                return "周五";
            case 4194304:
                return "周六";
        }
        return "";
    }
}
