package shark.com.module_todo.api;

/**
 * Reply of record/create and record/del: code 0 is success.
 */
public class createModifyResult {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
