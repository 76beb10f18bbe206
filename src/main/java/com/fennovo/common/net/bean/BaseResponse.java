package com.fennovo.common.net.bean;

/**
 * Plain reply with no data: code 0 is success, msg the server's message.
 */
public class BaseResponse {

    private int code;
    private String msg;

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMessage() {
        return msg;
    }
}
