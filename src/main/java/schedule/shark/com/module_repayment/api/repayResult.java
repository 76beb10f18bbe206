package schedule.shark.com.module_repayment.api;

import shark.com.module_todo.data.RepayDataList;

/**
 * Reply of repay/all: code 0 is success, data holds all repayments of the account.
 */
public class repayResult {

    private int code;
    private String msg;
    private RepayDataList data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public RepayDataList getData() {
        return data;
    }
}
