/*
 * Serializable request for a phone number with an optional type; the one-argument constructor
 * leaves type null.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ReqLoginCheckCode implements Serializable {
    private String phone;
    private Integer type;

    public ReqLoginCheckCode(String phone) {
        this.phone = phone;
    }

    public ReqLoginCheckCode(String phone, Integer type) {
        this.phone = phone;
        this.type = type;
    }
}
