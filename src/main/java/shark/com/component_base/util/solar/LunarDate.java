/*
 * Plain holder for a lunar year, month and day.
 */
package shark.com.component_base.util.solar;

/**
 * 农历日期，month 1-12（闰月为负）
 */
public class LunarDate {
    public int year;
    public int month;
    public int day;
}
