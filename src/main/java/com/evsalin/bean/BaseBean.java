package com.evsalin.bean;

/**
 * The envelope of every answer from the service: code 0 for success, else the server's msg.
 */
public class BaseBean<T> {

    private int code;
    private String msg;
    private T data;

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
