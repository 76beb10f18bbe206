/*
 * Holds a Gregorian calendar date with its festival flag, festival name and solar-term name as
 * public mutable fields, and toString prints them all in one line.
 */
package shark.com.component_base.solar;

/**
 * 公历日期
 */
public class SolarDate {
    public int solarYear;
    public int solarMonth;
    public int solarDay;
    /**
     * 是不是节日
     */
    public boolean isSolarFestival;
    public String solarFestivalName;
    /**
     * 二十四节气
     */
    public String solar24Term;

    @Override
    public String toString() {
        return "Solar [solarDay=" + solarDay + ", solarMonth=" + solarMonth + ", solarYear="
                + solarYear + ", isSFestival=" + isSolarFestival + ", solarFestivalName=" + solarFestivalName
                + ", solar24Term=" + solar24Term + "]";
    }
}
