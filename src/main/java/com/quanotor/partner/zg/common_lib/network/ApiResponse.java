package com.quanotor.partner.zg.common_lib.network;

import java.io.Serializable;

/**
 * desc：接口返回的统一格式 {"code":200,"msg":"...","data":{...}}
 */
public class ApiResponse<T> implements Serializable {

    /**
     * 请求成功的返回码
     */
    public static final int SUCCESS_CODE = 200;

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == SUCCESS_CODE;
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
