/*
 * Carries the WeChat identifiers together with a phone number and phone code for a binding
 * request. No accessors exist, so the values are fixed at construction.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqBindWeChatPhone implements Serializable {
    private String openId;
    private String unionId;
    private String phone;
    private String phoneCode;
    private String name;
    private String icon;

    /**
     * Arguments come in the order openId, unionId, phone, phoneCode, name, icon. Swapping two of
     * these strings still compiles but stores the wrong values.
     */
    public ReqBindWeChatPhone(String openId, String unionId, String phone, String phoneCode, String name, String icon) {
        this.openId = openId;
        this.unionId = unionId;
        this.name = name;
        this.icon = icon;
        this.phone = phone;
        this.phoneCode = phoneCode;
    }
}
