/*
 * Holds one repayment record whose fields map directly to JSON keys. The exception is "id", which
 * lands in repayOnlyId; every other field is matched by its own name. Times, last_num and
 * notify_time are kept as the Strings received, while repeat, type and is_finish are ints. Unlike
 * RemindBean, it implements neither Serializable nor Cloneable, so it cannot be written with Java
 * serialization or copied through clone.
 */
package shark.com.component_data.bean;

import com.google.gson.annotations.SerializedName;

public class RepayBean {
    /**
     * The JSON key "id" fills this field through SerializedName, so code must read the record id
     * from getRepayOnlyId.
     */
    @SerializedName("id")
    private int repayOnlyId;

    private String uuid;
    private String account_uuid;
    private String client_uuid;
    private String title;
    private String last_num;
    private String remark;
    /**
     * repay_time and repeat_endtime stay unparsed Strings here, so any format check is left to the
     * code that reads them.
     */
    private String repay_time;

    private String repeat_endtime;
    private int repeat;
    private int type;

    /**
     * is_finish is an int rather than a boolean, so Gson expects a JSON number for it, not true or
     * false.
     */
    private int is_finish;
    private String notify_time;

    public String getAccount_uuid() {
        return account_uuid;
    }

    public void setAccount_uuid(String account_uuid) {
        this.account_uuid = account_uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getClient_uuid() {
        return client_uuid;
    }

    public void setClient_uuid(String client_uuid) {
        this.client_uuid = client_uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLast_num() {
        return last_num;
    }

    public void setLast_num(String last_num) {
        this.last_num = last_num;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRepay_time() {
        return repay_time;
    }

    public void setRepay_time(String repay_time) {
        this.repay_time = repay_time;
    }

    public String getRepeat_endtime() {
        return repeat_endtime;
    }

    public void setRepeat_endtime(String repeat_endtime) {
        this.repeat_endtime = repeat_endtime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public int getIs_finish() {
        return is_finish;
    }

    public void setIs_finish(int is_finish) {
        this.is_finish = is_finish;
    }

    public String getNotify_time() {
        return notify_time;
    }

    public void setNotify_time(String notify_time) {
        this.notify_time = notify_time;
    }

    public int getRepayOnlyId() {
        return repayOnlyId;
    }

    public void setRepayOnlyId(int repayOnlyId) {
        this.repayOnlyId = repayOnlyId;
    }
}
