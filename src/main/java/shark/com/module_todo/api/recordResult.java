package shark.com.module_todo.api;

import shark.com.module_todo.data.RecordDataList;

/**
 * Reply of record/all: code 0 is success, data holds all records of the account.
 */
public class recordResult {

    private int code;
    private String msg;
    private RecordDataList data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public RecordDataList getData() {
        return data;
    }
}
