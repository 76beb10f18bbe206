/*
 * Checks the calendar's date rules in DateUtil, LunarConverter and RepeatDescriber with fixed
 * years, so every expected value can be worked out by hand.
 */
package shark.com.component_base;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

import shark.com.component_base.repeat.RepeatDescriber;
import shark.com.component_base.repeat.RepeatRule;
import shark.com.component_base.solar.SolarDate;
import shark.com.component_base.util.DateUtil;
import shark.com.component_base.util.solar.LunarConverter;
import shark.com.component_base.util.solar.LunarDate;

/**
 * The date rules the calendar's festivals and repeats rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class DateRulesTest {

    @Test
    public void mothersAndFathersDayAreTheSecondAndThirdSundayAlsoWhenTheMonthStartsOnSunday() {
        assertEquals(8, DateUtil.getMothersDay(2022));   // 1 May 2022 is a Sunday
        // 1 May 2026 is a Friday, so its Sundays fall on the 3rd and the 10th, and the second is
        // the 10th.
        assertEquals(10, DateUtil.getMothersDay(2026));
        assertEquals(15, DateUtil.getFathersDay(2025)); // 1 June 2025 is a Sunday
        // 1 June 2026 is a Monday, so its Sundays fall on the 7th, 14th and 21st, and the third is
        // the 21st.
        assertEquals(21, DateUtil.getFathersDay(2026));
    }

    @Test
    public void solarTermsCountFromXiaohanAndLunarDaysRunOnPastTheMonthsEnd() {
        // Term index 0 is 小寒, so 立春 is index 2 and 冬至, the last of 24, is index 23.
        assertEquals(5, LunarConverter.getSolarTermDay(2026, 0));  // 小寒 5 January
        assertEquals(4, LunarConverter.getSolarTermDay(2026, 2));  // 立春 4 February
        assertEquals(22, LunarConverter.getSolarTermDay(2026, 23)); // 冬至 22 December
        assertEquals("2026-2-17", solar(2026, 1, 1));  // 春节
        // Lunar day 30 of a 29-day month runs on to the next month's first day, which is the same
        // solar day as 春节.
        assertEquals("2026-2-17", solar(2025, 12, 30)); // 腊月 2025 has 29 days
    }

    @Test
    public void openEndedRepeatsCountADailyMonthOrThirteenOtherwise() {
        long start = DateUtil.parseTime("2026-12-18", "yyyy-MM-dd");
        // An end of 0 leaves the repeat open; type 16 then counts 31 occurrences and type 17
        // counts 13.
        assertEquals(31, DateUtil.getDiffByType(16, start, 0));
        assertEquals(13, DateUtil.getDiffByType(17, start, 0));
    }

    @Test
    public void twoMonthBlocksEndOnTheirLastDayFromAnyDayOfTheFirstMonth() {
        String f = "yyyy-MM-dd HH:mm:ss";
        // From 31 January the block covers January and February and ends at the last second of 28
        // February, since 2026 is not a leap year; from 31 March it ends on 30 April.
        assertEquals(DateUtil.parseTime("2026-02-28 23:59:59", f),
                DateUtil.getTwoMonthBlockBound(DateUtil.parseTime("2026-01-31 10:00:00", f), false));
        assertEquals(DateUtil.parseTime("2026-04-30 23:59:59", f),
                DateUtil.getTwoMonthBlockBound(DateUtil.parseTime("2026-03-31 10:00:00", f), false));
    }

    @Test
    public void daysBetweenCountsWholeDaysOverTheSpringForwardNight() {
        TimeZone zone = TimeZone.getDefault();
        // Berlin moves its clocks forward in the night to 29 March 2026, so these two midnights
        // are 47 hours apart. Dividing by 24 hours would give 1, but the whole calendar days
        // number 2.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            assertEquals(2, DateUtil.getDaysBetween(DateUtil.parseTime("2026-03-28", "yyyy-MM-dd"),
                    DateUtil.parseTime("2026-03-30", "yyyy-MM-dd")));
        } finally {
            // Restoring the default zone keeps later tests in the same JVM on their own zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void weekdayRepeatsReadAsEveryWeekdayWithTheirInterval() {
        RepeatRule rule = new RepeatRule();
        rule.parse("FREQ=WEEKLY;BYDAY=MO,TU,WE,TH,FR");
        assertEquals("每个工作日", RepeatDescriber.formatRepeat(RuntimeEnvironment.getApplication(), rule, false));
        // The same RepeatRule is parsed again, and the interval of 2 goes in front of the weekday
        // phrase.
        rule.parse("FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,TU,WE,TH,FR");
        assertEquals("每2周的每个工作日", RepeatDescriber.formatRepeat(RuntimeEnvironment.getApplication(), rule, false));
    }

    private static String solar(int year, int month, int day) {
        // Fills a LunarDate field by field and formats the solar result without zero padding, for
        // example 2026-2-17.
        LunarDate lunar = new LunarDate();
        lunar.year = year;
        lunar.month = month;
        lunar.day = day;
        SolarDate s = LunarConverter.lunarToSolar(lunar);
        return s.solarYear + "-" + s.solarMonth + "-" + s.solarDay;
    }
}
