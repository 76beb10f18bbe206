package shark.com.component_base.util.solar;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;

import shark.com.component_base.solar.SolarDate;

/**
 * 农历与公历转换、二十四节气；计算交给 cn.6tail:lunar。
 */
public class LunarConverter {

    /**
     * The solar date of a lunar date; a day past the month's end runs on into the next month
     * (so 腊月三十 of a 29-day month gives 正月初一). solarMonth is 1-based.
     */
    public static SolarDate lunarToSolar(LunarDate lunar) {
        Solar solar = Lunar.fromYmd(lunar.year, lunar.month, 1).getSolar().next(lunar.day - 1);
        SolarDate result = new SolarDate();
        result.solarYear = solar.getYear();
        result.solarMonth = solar.getMonth();
        result.solarDay = solar.getDay();
        return result;
    }

    /**
     * Day of month of the solar term termIndex in year: 0 = 小寒, 1 = 大寒, 2 = 立春 ... 23 = 冬至.
     */
    public static int getSolarTermDay(int year, int termIndex) {
        // The lunar year's table starts with the previous 大雪 and 冬至, so 小寒 is at index 2.
        double julianDay = LunarYear.fromYear(year).getJieQiJulianDays().get(termIndex + 2);
        return Solar.fromJulianDay(julianDay).getDay();
    }
}
