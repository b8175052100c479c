/*
 * Carries a string code, an untyped data payload and a message; each is write-only here, set
 * through its own setter.
 */
package com.quanotor.partner.zg.common_lib.bean.JsBean;

public class JsonDataBean {
    private String code;
    private Object data;
    private String msg;

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
