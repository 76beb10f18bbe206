/*
 * Works out repayment times from the text fields of a RepayBean. Both methods parse these fields
 * as yyyy-MM-dd HH:mm:ss through DateUtil. getRepayTimeOnDay puts the notify hour and minute on a
 * given day, moved back by the whole days the notify day comes before the repay time.
 * getNextRepayTime steps a repeating repayment forward from its first repay time until it reaches
 * today or its repeat end.
 */
package shark.com.module_todo.schedule;

import java.util.Calendar;

import shark.com.component_base.util.DateUtil;
import shark.com.component_base.util.LogUtil;
import shark.com.component_data.bean.RepayBean;

public class RepayTimeCalculator {
    public static long getRepayTimeOnDay(RepayBean bean, long dayStart) {
        long repayTimeMillis = DateUtil.parseTime(bean.getRepay_time(), "yyyy-MM-dd HH:mm:ss");
        long notifyTime = DateUtil.parseTime(bean.getNotify_time(), "yyyy-MM-dd HH:mm:ss");
        Calendar notifyCal = Calendar.getInstance();
        notifyCal.setTimeInMillis(notifyTime);
        int nh = notifyCal.get(Calendar.HOUR_OF_DAY);
        int nm = notifyCal.get(Calendar.MINUTE);
        Calendar calSource = Calendar.getInstance();
        calSource.setTimeInMillis(dayStart);
        // Hours from the start of the notify day to the repay time. For example, a repay time at
        // 10:00 three days after the notify day gives 82 hours, and 82 / 24 = 3, so the result
        // lands three days before dayStart. Seconds are not reset, so they stay as they were in
        // dayStart.
        int diff = (int) ((repayTimeMillis - DateUtil.startOfDay(notifyTime)) / (60 * 60 * 1000L));
        // Calendar is lenient by default, so a day of year below 1 rolls back into the previous
        // year.
        calSource.set(Calendar.DAY_OF_YEAR, calSource.get(Calendar.DAY_OF_YEAR) - diff / 24);
        calSource.set(Calendar.HOUR_OF_DAY, nh);
        calSource.set(Calendar.MINUTE, nm);
        return calSource.getTimeInMillis();
    }

    public static long getNextRepayTime(RepayBean bean) {
        int repeatCode = bean.getRepeat();
        long start = DateUtil.parseTime(bean.getRepay_time(), "yyyy-MM-dd HH:mm:ss");
        long end = 0;

        if (bean.getRepeat_endtime() != null && !bean.getRepeat_endtime().equals("")) {
            end = DateUtil.parseTime(bean.getRepeat_endtime(), "yyyy-MM-dd HH:mm:ss");
        }
        boolean isLastDay = DateUtil.isLastDayOfMonth(start);
        long result = DateUtil.addUnits(start, 0, repeatCode, isLastDay);
        // If addUnits returns zero for step 0, the method returns the first repay time itself.
        if (result == 0) return start;

        LogUtil.log("--ss-- getNextRepayTime 下一条时间：" + formatDate(result));
        long todayStart = DateUtil.startOfDay(System.currentTimeMillis());
        int loopCount = 0;
        while (result < todayStart && (end == 0 || result < end)) {
            // Each step is computed from the original start with a growing count, not from the
            // previous result.
            long nextResult = DateUtil.addUnits(start, ++loopCount, repeatCode, isLastDay);
            // If the next step would pass the repeat end, the last result within the end is kept,
            // even when it is still before today.
            if (end > 0 && nextResult > end) break;
            // A zero from addUnits is returned as the result, so callers can get 0 back.
            if (nextResult == 0) {
                result = nextResult;
                break;
            }
            result = nextResult;
            LogUtil.log("--ss-- getNextRepayTime 循环" + loopCount + "次，本次时间：" + formatDate(result));
        }
        return result;
    }

    private static String formatDate(long ms) {
        return DateUtil.formatTime(ms, "yyyy-MM-dd");
    }
}
