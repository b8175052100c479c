/*
 * Wraps a request failure in a checked exception that carries an integer code and a message meant
 * for display. The observers choose the code from the named constants or from a throwable's hash
 * code, then set the message afterwards.
 */
package com.quanotor.partner.zg.common_lib.network;

import android.text.TextUtils;

/**
 * desc：请求异常
 */
public class ApiException extends Exception {

    /**
     * 解析失败
     */
    public final static int PARSE_ERROR = 1001;
    /**
     * 空指针错误
     */
    public final static int NULL_ERROR = 1002;
    /**
     * socket 连接超时
     */
    public final static int SOCKET_TIME_OUT = 1003;
    /**
     * 未知错误
     */
    public final static int UNKNOWN = 1000;

    /**
     * 错误码
     */
    private final int code;
    /**
     * 显示的错误信息
     */
    private String displayMessage;

    public ApiException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        // TextUtils.isEmpty is true for both null and "", so an unset or empty message falls back
        // to a fixed string and this never returns null.
        return TextUtils.isEmpty(displayMessage) ? "displayMessage is null" : displayMessage;
    }

    public void setDisplayMessage(String msg) {
        this.displayMessage = msg;
    }
}
