/*
 * Date arithmetic for repayments, reading times in yyyy-MM-dd HH:mm:ss form. alignToNotifyDate
 * moves a time by a repay's notify offset and sets its notify clock time. calcNextRepayTime rolls
 * the repay time forward by its repeat unit to today or the end time.
 */
package schedule.shark.com.module_repayment.util;

import java.util.Calendar;

import shark.com.component_base.util.DateUtil;
import shark.com.component_base.util.LogUtil;
import shark.com.component_data.bean.RepayBean;

public class RepayTimeCalculator {

    public static long alignToNotifyDate(RepayBean repay, long oldTime) {
        long repayTime = DateUtil.parseTime(repay.getRepay_time(), "yyyy-MM-dd HH:mm:ss");
        long notifyTime = DateUtil.parseTime(repay.getNotify_time(), "yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(notifyTime);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int mins = calendar.get(Calendar.MINUTE);
        calendar.setTimeInMillis(oldTime);
        // Days the notify day lies before the repay time: repay at 10:00 with notify at 20:00
        // three days earlier gives 82 hours, 82 / 24 = 3, so three days before oldTime at 20:00.
        long offsetTime = repayTime - DateUtil.startOfDay(notifyTime);
        // The default lenient Calendar carries a negative or out-of-range day of year into the
        // adjoining year.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - (int) (offsetTime / 3600000) / 24);
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, mins);
        return calendar.getTimeInMillis();
    }

    public static String formatNextRepayTime(RepayBean repay) {
        return formatDate(calcNextRepayTime(repay));
    }

    public static long calcNextRepayTime(RepayBean repay) {
        int repeatType = repay.getRepeat();
        long nextTime = DateUtil.parseTime(repay.getRepay_time(), "yyyy-MM-dd HH:mm:ss");
        if (repeatType == 15) {
            return nextTime;
        } else {
            // 0 means no end time; a null or empty string leaves it at 0.
            long endTime = 0;
            if (repay.getRepeat_endtime() != null && !repay.getRepeat_endtime().equals(""))
                endTime = DateUtil.parseTime(repay.getRepeat_endtime(), "yyyy-MM-dd HH:mm:ss");
            boolean isLastDayOfMonth = DateUtil.isLastDayOfMonth(nextTime);
            long oldTime = nextTime;
            nextTime = DateUtil.addUnits(oldTime, 0, repeatType, isLastDayOfMonth);
            LogUtil.log("--ss-- getNextRepayTime " + "下一条时间：" + formatDate(nextTime));
            long today = DateUtil.startOfDay(System.currentTimeMillis());
            int i = 0;
            // Each candidate is computed from the first time with a growing count i; the loop
            // stops on reaching today's start, passing endTime, or a candidate of 0, which is
            // returned.
            while (nextTime < today && (endTime == 0 || nextTime < endTime)) {
                i++;
                long candidate = DateUtil.addUnits(oldTime, i, repeatType, isLastDayOfMonth);
                // 超过结束时间时保留上一次的时间
                if (endTime > 0 && candidate > endTime)
                    break;
                if (candidate == 0) {
                    nextTime = candidate;
                    break;
                }
                LogUtil.log("--ss-- getNextRepayTime " + "循环" + i + "次，本次时间：" + formatDate(candidate));
                nextTime = candidate;
            }
        }
        return nextTime;
    }

    private static String formatDate(long timestamp) {
        return DateUtil.formatTime(timestamp, "yyyy-MM-dd");
    }

}
