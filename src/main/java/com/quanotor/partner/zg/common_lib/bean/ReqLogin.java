/*
 * Serializable login request: the three-argument constructor sets phone, code and image code,
 * while the no-argument one leaves them null; the login token is set separately through its
 * setter.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqLogin implements Serializable {
    private String phone;
    private String code;
    private String imageCode;
    private String loginToken;

    public ReqLogin(String phone, String code, String imageCode) {
        this.phone = phone;
        this.code = code;
        this.imageCode = imageCode;
    }

    public ReqLogin() {
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }
}
