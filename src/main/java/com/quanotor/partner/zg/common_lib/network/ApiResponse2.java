package com.quanotor.partner.zg.common_lib.network;

/**
 * desc：与ApiResponse相同的返回格式，data可以是列表等非Serializable类型
 */
public class ApiResponse2<T> {

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == ApiResponse.SUCCESS_CODE;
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
