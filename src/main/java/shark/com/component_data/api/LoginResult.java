package shark.com.component_data.api;

import shark.com.module_todo.data.CalendarUserInfo;

/**
 * Reply of the account endpoints: code "0" is success, msg the server's message, data the account.
 */
public class LoginResult {

    private String code;
    private String msg;
    private CalendarUserInfo data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public CalendarUserInfo getData() {
        return data;
    }
}
