/*
 * Request wrapping one md5Str string, which is given at construction and can be replaced through
 * setMd5Str.
 */
package com.quanotor.partner.zg.common_lib.bean;

public class ReqMd5 {

    private String md5Str;

    // 请求参数类
    public ReqMd5(String md5Str) {
        this.md5Str = md5Str;
    }

    public String getMd5Str() {
        return md5Str;
    }

    public void setMd5Str(String md5Str) {
        this.md5Str = md5Str;
    }
}
