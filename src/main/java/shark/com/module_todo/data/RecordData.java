/*
 * Carries one record as a serializable bean with getters and setters and no other logic. The
 * start, end, repeat-end and sync times are kept as strings. The repeat, all-day, notify time and
 * type values are ints.
 */
package shark.com.module_todo.data;

import java.io.Serializable;

/**
 * There is no constructor, so every string field stays null and every int stays 0 until a setter
 * or deserialization fills it.
 */
public class RecordData implements Serializable {
    private int repeat;
    private String  start_time;
    /**
     * These three string fields are declared on one line but are otherwise independent.
     */
    private String repeat_endtime, remark, uuid;
    private int all_day;
    private String sync_tms;
    private String end_time;
    private String client_uuid;
    private int notify_time;
    private int type;

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getRepeat_endtime() {
        return repeat_endtime;
    }

    public void setRepeat_endtime(String repeat_endtime) {
        this.repeat_endtime = repeat_endtime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getClient_uuid() {
        return client_uuid;
    }

    public void setClient_uuid(String client_uuid) {
        this.client_uuid = client_uuid;
    }

    public int getNotify_time() {
        return notify_time;
    }

    public void setNotify_time(int notify_time) {
        this.notify_time = notify_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
