// Stand-in for the RxEasyHttp library: the error handed to callbacks (I/O failure or non-2xx answer).
package com.zhouyou.http.exception;

public class ApiException extends Exception {

    private final int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
