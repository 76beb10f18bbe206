/*
 * Holds one reminder or schedule entry, as parsed from JSON by Gson and as used for lists, alarms
 * and repeats. Fields with SerializedName take the JSON key it names, such as "notify_time" for
 * rcRemindType and "id" for onlyId. The other fields are matched by their own names or set only in
 * code. Sorting goes through compareTo, which orders by startDayIndex and then by startTime. clone
 * gives a copy that shares nothing mutable with the original.
 */
package shark.com.component_data.bean;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RemindBean implements Serializable, Cloneable, Comparable<RemindBean> {

    @SerializedName("type")
    private int remindType; //提醒类型 0系统提醒 1生日提醒 2自定义提醒
    @SerializedName("title")
    private String remindTitle; //提醒标题
    @SerializedName("remark")
    private String remindRemark; //内容备注
    /**
     * Starts as an empty string rather than null, as do sysRule and manyDaysTips, so reading these
     * before a setter never yields null.
     */
    private String repeatStr = "";//处理后的重复字符串
    @SerializedName("repeat")
    private int repeatType; //重复方式，参照，0不重复，1每天重复，2每周重复，3每月重复，4每年重复，5节假日重复
    private int delRepeatType;//删除重复类型 0：全部 1：全部以后 2：之间 3：此条
    /**
     * startTime is the second sort key in compareTo and is consulted only when two entries share a
     * startDayIndex.
     */
    private long startTime; //日程开始时间毫秒
    private long endTime; //日程结束时间毫秒
    private long stopRepeatTime;//重复日程结束时间毫秒（全部删除用）
    private boolean remidCompleted;//是否完成这个日程
    private boolean isHeader;//是否是列表的头标题 "重复" 和 "单次"
    @SerializedName("notify_time")
    private int rcRemindType; //日程提醒类型，类型，0不提醒，1准时提醒 2提前5分钟，3提前10分钟，4提前30分钟 5提前1小时 6提前1天 7提前2天
    private String exclude;//排除时间

    @SerializedName("id")
    private int onlyId;//闹钟id
    private int gapHeight;//间隔的高度


    /**
     * These snake_case fields have no SerializedName, so Gson fills them from JSON keys of the
     * same spelling. The times here are Strings, kept apart from the long startTime, endTime and
     * stopRepeatTime above.
     */
    private String uuid;
    private int all_day; //是否是全天的提醒 1是 2不是
    private String sync_tms;
    private String start_time;
    private String end_time;
    private String repeat_endtime;
    private String client_uuid;
    private boolean isTimeLine;

    private boolean isEndMonth;//是否是月底

    private int repayType;
    private String repayNum;//还款金额

    private long repayNextTime;

    private String sysRule = "";

    /**
     * Primary sort key in compareTo: entries with a smaller value sort first whatever their
     * startTime.
     */
    private long startDayIndex;//开始日期，粗略时间

    private String manyDaysTips = "";

    public long getManyDaysStartTime() {
        return manyDaysStartTime;
    }

    public void setManyDaysStartTime(long manyDaysStartTime) {
        this.manyDaysStartTime = manyDaysStartTime;
    }

    /**
     * Declared after its accessors; it stays 0 until setManyDaysStartTime is called.
     */
    private long manyDaysStartTime = 0;

    public String getManyDaysTips() {
        return manyDaysTips;
    }

    public void setManyDaysTips(String manyDaysTips) {
        this.manyDaysTips = manyDaysTips;
    }

    public String getSysRule() {
        return sysRule;
    }

    public void setSysRule(String sysRule) {
        this.sysRule = sysRule;
    }

    public String getRepeatStr() {
        return repeatStr;
    }

    public void setRepeatStr(String repeatStr) {
        this.repeatStr = repeatStr;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public String getRemindTitle() {
        return remindTitle;
    }

    public void setRemindTitle(String remindTitle) {
        this.remindTitle = remindTitle;
    }

    public String getRemindRemark() {
        return remindRemark;
    }

    public void setRemindRemark(String remindRemark) {
        this.remindRemark = remindRemark;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isRemidCompleted() {
        return remidCompleted;
    }

    public void setRemidCompleted(boolean remidCompleted) {
        this.remidCompleted = remidCompleted;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public int compareTo(@NonNull RemindBean o) {
        // The day indexes are compared with less-than and equality rather than subtraction, so
        // this step yields exactly -1, 0 or 1. For example, indexes 5 and 6 give -1 whatever the
        // start times are.
        long startDayIndex = this.getStartDayIndex();
        long otherStartDayIndex = o.getStartDayIndex();
        int val = 0;
        if (startDayIndex < otherStartDayIndex) {
            val = -1;
        } else if (startDayIndex == otherStartDayIndex) {
            val = 0;
        } else {
            val = 1;
        }
        // On a day tie the result is the raw millisecond difference rather than -1 or 1. For
        // example, startTime 1000 against 4000 returns -3000, so this entry sorts first. Callers
        // should test only the sign.
        if (val == 0) {
            val = (int) (getStartTime() - o.getStartTime());
        }

        return val;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {

        return super.clone();
    }

    public long getStartDayIndex() {
        return startDayIndex;
    }

    public void setStartDayIndex(long startDayIndex) {
        this.startDayIndex = startDayIndex;
    }

    public long getStopRepeatTime() {
        return stopRepeatTime;
    }

    public void setStopRepeatTime(long stopRepeatTime) {
        this.stopRepeatTime = stopRepeatTime;
    }

    public boolean isEndMonth() {
        return isEndMonth;
    }

    public void setEndMonth(boolean endMonth) {
        isEndMonth = endMonth;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public int getRcRemindType() {
        return rcRemindType;
    }

    public void setRcRemindType(int rcRemindType) {
        this.rcRemindType = rcRemindType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getAll_day() {
        return all_day;
    }

    public void setAll_day(int all_day) {
        this.all_day = all_day;
    }

    public String getSync_tms() {
        return sync_tms;
    }

    public void setSync_tms(String sync_tms) {
        this.sync_tms = sync_tms;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getRepeat_endtime() {
        return repeat_endtime;
    }

    public void setRepeat_endtime(String repeat_endtime) {
        this.repeat_endtime = repeat_endtime;
    }

    public String getClient_uuid() {
        return client_uuid;
    }

    public void setClient_uuid(String client_uuid) {
        this.client_uuid = client_uuid;
    }

    public int getOnlyId() {
        return onlyId;
    }

    public void setOnlyId(int onlyId) {
        this.onlyId = onlyId;
    }

    public boolean isTimeLine() {
        return isTimeLine;
    }

    public void setTimeLine(boolean timeLine) {
        isTimeLine = timeLine;
    }

    public int getGapHeight() {
        return gapHeight;
    }

    public void setGapHeight(int gapHeight) {
        this.gapHeight = gapHeight;
    }

    public int getDelRepeatType() {
        return delRepeatType;
    }

    public void setDelRepeatType(int delRepeatType) {
        this.delRepeatType = delRepeatType;
    }

    public String getExclude() {
        return exclude;
    }

    public void setExclude(String exclude) {
        this.exclude = exclude;
    }

    public int getRepayType() {
        return repayType;
    }

    public void setRepayType(int repayType) {
        this.repayType = repayType;
    }

    public String getRepayNum() {
        return repayNum;
    }

    public void setRepayNum(String repayNum) {
        this.repayNum = repayNum;
    }

    public long getRepayNextTime() {
        return repayNextTime;
    }

    public void setRepayNextTime(long repayNextTime) {
        this.repayNextTime = repayNextTime;
    }
}
