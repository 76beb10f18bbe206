package shark.com.module_todo.api;

/**
 * Reply of record/create/batch: code 0 is success, data.records the stored add and update lists.
 */
public class createBatchResult {

    private int code;
    private String msg;
    private batchDataResult data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public batchDataResult getData() {
        return data;
    }
}
