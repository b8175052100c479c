/*
 * Read-only holder of an account ID, phone, real name and user ID; with no setter or constructor
 * assigning them, each getter returns null unless reflection fills the field.
 */
package com.quanotor.partner.zg.common_lib.bean.JsBean;

public class OpenIMBean {
    private String accID;
    private String phone;
    private String realName;
    private String userId;

    public String getAccID() {
        return accID;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserId() {
        return userId;
    }
}
