// Stands in for the jeek calendar library's WorkDayHelper (not served by any registry): tells
// whether a day is an official rest day or a shifted work day. The official adjustments are the
// legal holiday data of cn.6tail:tyme4j where it has the year (it holds 2002 to 2026), else the
// holiday data of cn.6tail:lunar where it has the year (it holds up to 2023); for other years this
// is a plain stand-in: the statutory holidays are rest days and no shifted work days are known.
package com.jeek.calendar.widget.calendar;

import android.content.Context;

import com.nlf.calendar.Holiday;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.HolidayUtil;
import com.tyme.holiday.LegalHoliday;

public class WorkDayHelper {

    private static WorkDayHelper instance;

    public static synchronized WorkDayHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WorkDayHelper();
        }
        return instance;
    }

    /**
     * date is "yyyy-MM-dd". 0 = an ordinary day, 1 = an official rest day, 2 = a shifted work day.
     */
    public int getDayType(String date) {
        String[] parts = date.split("-");
        int year = Integer.parseInt(parts[0]);
        if (LegalHoliday.fromYmd(year, 1, 1) != null) { // 元旦 is in every year tyme4j holds
            LegalHoliday legal = LegalHoliday.fromYmd(year, Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
            return legal == null ? 0 : legal.isWork() ? 2 : 1;
        }
        if (!HolidayUtil.getHolidays(year).isEmpty()) {
            Holiday holiday = HolidayUtil.getHoliday(date);
            if (holiday == null) {
                return 0;
            }
            return holiday.isWork() ? 2 : 1;
        }
        Solar solar = Solar.fromYmd(year, Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        return isStatutoryHoliday(solar) ? 1 : 0;
    }

    /**
     * 元旦, 除夕 and 春节 (正月初一 to 初三), 清明, 劳动节 (5/1-5/2), 端午, 中秋, 国庆 (10/1-10/3).
     */
    private boolean isStatutoryHoliday(Solar solar) {
        int month = solar.getMonth();
        int day = solar.getDay();
        if ((month == 1 && day == 1) || (month == 5 && day <= 2) || (month == 10 && day <= 3)) {
            return true;
        }
        Lunar lunar = solar.getLunar();
        int lunarMonth = lunar.getMonth();
        int lunarDay = lunar.getDay();
        if ((lunarMonth == 1 && lunarDay <= 3) || (lunarMonth == 5 && lunarDay == 5)
                || (lunarMonth == 8 && lunarDay == 15)) {
            return true;
        }
        if (lunarMonth == 12 && solar.next(1).getLunar().getMonth() == 1) {
            return true;
        }
        return "清明".equals(lunar.getJieQi());
    }
}
