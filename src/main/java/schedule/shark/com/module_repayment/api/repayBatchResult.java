package schedule.shark.com.module_repayment.api;

/**
 * Reply of repay/create/batch: code 0 is success, data.records the stored add and update lists.
 */
public class repayBatchResult {

    private int code;
    private String msg;
    private repayBatchDataResult data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public repayBatchDataResult getData() {
        return data;
    }
}
