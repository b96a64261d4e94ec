package com.evsafen.biz;

/**
 * Stand-in for the company's response library: a code, a message and the data.
 */
public class APIResponse<T> {
    private int code;
    private String msg;
    private T data;

    public static <T> APIResponse<T> error(int code, String msg) {
        APIResponse<T> response = new APIResponse<>();
        response.code = code;
        response.msg = msg;
        return response;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
