/*
 * Gathers a city code, a city name, a login status and a phone number, all strings written through
 * their own setters and never read back by anything in this class.
 */
package com.quanotor.partner.zg.common_lib.bean.JsBean;

public class LoginStatusBean {
    private String cityCode;
    private String cityName;
    private String loginStatus;
    private String phone;

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setLoginStatus(String loginStatus) {
        this.loginStatus = loginStatus;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
