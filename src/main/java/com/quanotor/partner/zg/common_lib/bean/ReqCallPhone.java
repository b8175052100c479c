/*
 * Serializable request built from a phone number and a long time value; the user ID and user type
 * are optional and stay null until their setters run.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqCallPhone implements Serializable {
    private String phone;
    private long time;
    private String userId;
    private Integer userType;

    public ReqCallPhone(String phone, long time) {
        this.phone = phone;
        this.time = time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }
}
