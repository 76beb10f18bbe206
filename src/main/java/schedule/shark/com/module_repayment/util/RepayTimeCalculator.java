package schedule.shark.com.module_repayment.util;

import java.util.Calendar;

import shark.com.component_base.util.DateUtil;
import shark.com.component_base.util.LogUtil;
import shark.com.component_data.bean.RepayBean;

public class RepayTimeCalculator {

    /**
     * Keeps the notify time's hour and minute, and moves oldTime back by as many whole days as the
     * notify date is before the repay time. Example: a repay time 3 days 10 h after the start of
     * the notify day gives 82 h, and 82 / 24 = 3 days back.
     */
    public static long alignToNotifyDate(RepayBean taskBean, long oldTime) {
        long repayTime = DateUtil.parseTime(taskBean.getRepay_time(), "yyyy-MM-dd HH:mm:ss");
        long notifyTime = DateUtil.parseTime(taskBean.getNotify_time(), "yyyy-MM-dd HH:mm:ss");
        Calendar tempC = Calendar.getInstance();
        tempC.setTimeInMillis(notifyTime);
        int hours = tempC.get(Calendar.HOUR_OF_DAY);
        int mins = tempC.get(Calendar.MINUTE);
        tempC.setTimeInMillis(oldTime);
        long offsetTime = repayTime - DateUtil.startOfDay(notifyTime);
        // Integer division drops any part of a day, and Calendar moves across year ends when the
        // day of year goes below 1.
        tempC.set(Calendar.DAY_OF_YEAR, tempC.get(Calendar.DAY_OF_YEAR) - (int) (offsetTime / 3600000) / 24);
        tempC.set(Calendar.HOUR_OF_DAY, hours);
        tempC.set(Calendar.MINUTE, mins);
        return tempC.getTimeInMillis();
    }

    public static String formatNextRepayTime(RepayBean taskBean) {
        long nextRepayTime = calcNextRepayTime(taskBean);
        return formatDate(nextRepayTime);
    }

    /**
     * Repeat 15 returns the stored repay time unchanged; any other type moves forward from it by
     * repeat units until it reaches today or the repeat end.
     */
    public static long calcNextRepayTime(RepayBean taskBean) {
        int repeatType = taskBean.getRepeat();
        long nextTime = DateUtil.parseTime(taskBean.getRepay_time(), "yyyy-MM-dd HH:mm:ss");
        if (repeatType == 15) {
            return nextTime;
        } else {
            long endTime = 0;
            // A null or empty end time leaves endTime at 0, which means the repeat has no end.
            if (taskBean.getRepeat_endtime() != null && !taskBean.getRepeat_endtime().equals(""))
                endTime = DateUtil.parseTime(taskBean.getRepeat_endtime(), "yyyy-MM-dd HH:mm:ss");
            boolean isLastDayOfMonth = DateUtil.isLastDayOfMonth(nextTime);
            long oldTime = nextTime;
            // Each step is counted from the original time with a growing count i, not from the
            // last result, so an end-of-month date is not shifted by shorter months in between.
            nextTime = DateUtil.addUnits(oldTime, 0, repeatType, isLastDayOfMonth);
            LogUtil.log("--ss-- getNextRepayTime " + "下一条时间：" + formatDate(nextTime));
            long today = DateUtil.startOfDay(System.currentTimeMillis());
            int i = 0;
            while (nextTime < today && (endTime == 0 || nextTime < endTime)) {
                i++;
                long candidate = DateUtil.addUnits(oldTime, i, repeatType, isLastDayOfMonth);
                // 超过结束时间时保留上一次的时间
                if (endTime > 0 && candidate > endTime)
                    break;
                // A result of 0 is passed back as it is and stops the loop.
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
