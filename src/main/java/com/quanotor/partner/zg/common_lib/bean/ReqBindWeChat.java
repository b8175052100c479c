/*
 * Carries WeChat profile fields for a binding request. No getters or setters exist, so the values
 * come only from the constructor.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqBindWeChat implements Serializable {
    private String icon;
    private String name;
    private String openId;
    private String unionId;
    public ReqBindWeChat(String icon, String name, String openId, String unionId) {
        this.icon = icon;
        this.name = name;
        this.openId = openId;
        this.unionId = unionId;
    }
}
